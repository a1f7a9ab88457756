/*
 * Builds the home page's own menu entries as MenuFeature objects, each holding an id, display text
 * and a launch URI that the page handles itself. The localized entries take their text from the
 * component's string resources through the given Context. The two internal entries use fixed
 * English text and need no Context. Each URI is shared by two ids, so callers must tell entries
 * apart by id, not by URI.
 */
package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * The home page's own menu entries, which the page handles itself rather than the deep links:
 * open the menu (also the quick links' "view all"), log out, switch organization, and the two
 * entries of the internal tools group.
 */
public final class AccountMenuItems {
    /**
     * Each of these URIs is carried by two entries: open menu and view all, logout and internal
     * logout, switch organization and internal switch organization.
     */
    private static final String OPEN_MENU_URI = "epichttp://menu";
    private static final String LOGOUT_URI = "epichttp://logout";
    private static final String SWITCH_ORG_URI = "epichttp://switchorg";

    /**
     * There are no instances; only the static factories are used.
     */
    private AccountMenuItems() {
    }

    /**
     * This entry has the same URI as getOpenMenuItem, so "view all" opens the same menu; only the
     * id and label differ.
     */
    public static MenuFeature getViewAllMenusItem(Context context) {
        return new AccountMenuItem("view_all_menus", context.getString(R.string.wp_hmp_menu_view_all), OPEN_MENU_URI);
    }

    public static MenuFeature getOpenMenuItem(Context context) {
        return new AccountMenuItem("open_menu", context.getString(R.string.wp_hmp_menu_open), OPEN_MENU_URI);
    }

    public static MenuFeature getLogoutItem(Context context) {
        return new AccountMenuItem("logout", context.getString(R.string.wp_hmp_menu_logout), LOGOUT_URI);
    }

    public static MenuFeature getSwitchOrgItem(Context context) {
        return new AccountMenuItem("switch_org", context.getString(R.string.wp_hmp_menu_switch_org), SWITCH_ORG_URI);
    }

    /**
     * This text is fixed rather than read from resources. Its id differs from getSwitchOrgItem's
     * even though both launch the same URI.
     */
    public static MenuFeature getPrimaryInternalFeature() {
        return new AccountMenuItem("internal_switch_org", "Switch organization", SWITCH_ORG_URI);
    }

    public static MenuFeature getSecondaryInternalFeature() {
        return new AccountMenuItem("internal_logout", "Log out", LOGOUT_URI);
    }

    /**
     * An immutable holder. Each factory call returns a new instance.
     */
    private static final class AccountMenuItem implements MenuFeature {
        private final String id;
        private final String displayText;
        private final String launchUri;

        AccountMenuItem(String id, String displayText, String launchUri) {
            this.id = id;
            this.displayText = displayText;
            this.launchUri = launchUri;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getDisplayText() {
            return displayText;
        }

        @Override
        public IImageDataSource getIcon(Context context) {
            // A null icon means the entry has no image.
            return null;
        }

        @Override
        public String[] getSynonyms() {
            // This returns an empty array rather than null, so callers can loop over it without a
            // null check.
            return new String[0];
        }

        @Override
        public String getLaunchUri() {
            return launchUri;
        }
    }
}
