package com.brivitra.patientengagement.homepage.menu.webservice.items;

/**
 * How well a menu item matches a search, best first: results sort by this order, and a lower
 * value is a better match.
 */
public enum SearchRating {
    START_OF_ITEM(0),
    WORD_IN_ITEM(1),
    START_OF_SYNONYM(2),
    WORD_IN_SYNONYM(3),
    TEXT_IN_ITEM(4),
    TEXT_IN_SYNONYM(5),
    NO_MATCH(6);

    private final int value;

    SearchRating(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
