package com.brivitra.patientengagement.todo.enums;

/**
 * The TodoStatus class represents the possible statuses (or lack of completeness) for To-Do
 * items.
 */
public enum TodoStatus {

    /**
     * Correlates to -99, unknown status
     */
    UNKNOWN(-99),

    /**
     * Correlates to -1, error
     */
    ERROR(-1),

    /**
     * Correlates to 0, not started status
     */
    NOT_STARTED(0),

    /**
     * Correlates to 1, in progress status
     */
    IN_PROGRESS(1),

    /**
     * Correlates to 2, completed status
     */
    COMPLETED(2);

    /**
     * The method to compare the int value when we are looking for an
     * enum value from an int value.
     *
     * @param value Value expecting to be in the enum.
     *
     * @return The TodoStatus that corresponds with the value, or UNKNOWN if none matches.
     */
    public static TodoStatus valueOf(int value) {
        // Linear scan over the five constants; an unmatched code, including any new server value,
        // maps to UNKNOWN rather than throwing.
        for (TodoStatus v : values()) {
            if (v.getValue() == value) {
                return v;
            }
        }

        // UNKNOWN is also what a literal -99 maps to, so callers cannot tell an explicit -99 from
        // an unrecognised code.
        return UNKNOWN;
    }

    /**
     * Each constant's code must be unique, since valueOf returns the first match in declaration
     * order.
     */
    private TodoStatus(int value) {
        _val = value;
    }

    /**
     * Used to get the corresponding int value of the enum.
     *
     * @return int of the enum value.
     */
    public int getValue() {
        return _val;
    }

    private int _val;
}
