package com.brivitra.patientengagement.homepage.menu.webservice.items;

/**
 * How well a menu item matches a search, best first: results sort by this order, and a lower
 * value is a better match. Matches in the item's name have odd values, matches in a synonym even
 * ones: MenuSearchFilter.findMatches shows a synonym's match under the name. As MenuSearchFilter.rateItem
 * keeps it, a match in the name beats any in a synonym but one at the synonym's start.
 */
public enum SearchRating {
    START_OF_ITEM(1),
    START_OF_SYNONYM(2),
    WORD_IN_ITEM(3),
    TEXT_IN_ITEM(5),
    WORD_IN_SYNONYM(6),
    TEXT_IN_SYNONYM(8),
    NO_MATCH(9);

    private final int value;

    SearchRating(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
