/*
 * Lets callers ask an organization's theme for a colour by role, keyed by BrandedColor. It also
 * gives a background image URL and whether the to-do theme is turned off.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

/**
 * The branding of an organization: its colours and background image.
 */
public interface IPETheme {
    String getBackgroundImageUrl();

    /**
     * Takes a Context along with the role and returns the colour as an int.
     */
    int getBrandedColor(Context context, BrandedColor color);

    boolean shouldTurnOffToDoTheme(Context context);

    /**
     * The declaration order fixes each constant's ordinal. Anything that stores ordinals breaks if
     * the constants are reordered or inserted mid-list.
     */
    enum BrandedColor {
        BACKGROUND_COLOR,
        TINT_COLOR,
        HEADER_TEXT_COLOR,
        HEADER_BACKGROUND_COLOR,
        BAR_TINT_COLOR,
        BAR_TEXT_COLOR,
        BAR_BUTTON_COLOR,
        STATUS_BAR_TINT_COLOR,
        TAB_BAR_SELECTED_ITEM_COLOR,
        LINK_COLOR,
        POSITIVE_BUTTON_COLOR,
        POSITIVE_BUTTON_TEXT_COLOR,
        NEGATIVE_BUTTON_COLOR,
        NEGATIVE_BUTTON_TEXT_COLOR,
        NEUTRAL_BUTTON_COLOR,
        NEUTRAL_BUTTON_TEXT_COLOR,
        LOGIN_BUTTON_COLOR,
        LOGIN_BUTTON_TEXT_COLOR,
        POSITIVE_TEXT_COLOR,
        NEGATIVE_TEXT_COLOR,
        POSITIVE_BACKGROUND_COLOR,
        NEGATIVE_BACKGROUND_COLOR,
        WARNING_BACKGROUND_COLOR,
        INFORMATIONAL_BACKGROUND_COLOR,
        UNREAD_INDICATOR_COLOR,
        UNREAD_INDICATOR_DOT_COLOR,
        /**
         * Seven person colours follow, then seven person text colours, each numbered 1 to 7.
         */
        PERSON_COLOR_1,
        PERSON_COLOR_2,
        PERSON_COLOR_3,
        PERSON_COLOR_4,
        PERSON_COLOR_5,
        PERSON_COLOR_6,
        PERSON_COLOR_7,
        PERSON_TEXT_COLOR_1,
        PERSON_TEXT_COLOR_2,
        PERSON_TEXT_COLOR_3,
        PERSON_TEXT_COLOR_4,
        PERSON_TEXT_COLOR_5,
        PERSON_TEXT_COLOR_6,
        PERSON_TEXT_COLOR_7
    }
}
