package com.brivitra.patientengagement.core.model;

/**
 * A run of list indexes: from the lower bound, length items.
 */
public class PEIndexRange {
    private final int _lowerBound;
    private final int _length;

    public PEIndexRange(int lowerBound, int length) {
        _lowerBound = lowerBound;
        _length = length;
    }

    public int getLowerBound() {
        return _lowerBound;
    }

    public int getLength() {
        return _length;
    }

    public int getUpperBoundExclusive() {
        return _lowerBound + _length;
    }
}
