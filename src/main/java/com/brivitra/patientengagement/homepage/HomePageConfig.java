package com.brivitra.patientengagement.homepage;

import android.content.Context;

/**
 * Sizes and switches of the home page's layout, from the component's resources.
 */
public final class HomePageConfig {
    private HomePageConfig() {
    }

    public static int getStandardSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.wp_hmp_standard_spacing);
    }

    public static int getQuickLinkMinimumMargin(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.wp_hmp_quicklink_minimum_margin);
    }

    public static int getQuickLinkExpandedSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_expanded);
    }

    public static int getQuickLinkCollapsedSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_small);
    }

    public static int getQuickLinkStackedRowSpacing(Context context) {
        return getStandardSpacing(context);
    }

    /**
     * When on, the quick links may wrap to a second row instead of shrinking.
     */
    public static boolean isQuickLinkStackingEnabled() {
        return true;
    }

    public static int getPersonItemWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.wp_hmp_person_item_width);
    }

    /**
     * The size of a person's picture, as a percentage of its view.
     */
    public static int getPersonImageSize(Context context) {
        return 100;
    }

    public static int getPersonImageStyle(Context context) {
        return getPersonImageSize(context);
    }

    public static int getSplashScreenOffset(Context context) {
        return HomePageMetrics.getStatusBarHeight(context) + 3 * getStandardSpacing(context);
    }

    /**
     * The menu is drawn as a rounded card over the page rather than as a flat sheet.
     */
    public static boolean useRoundedMenu() {
        return false;
    }

    public static int getMenuTopMargin(Context context) {
        return HomePageMetrics.getStatusBarHeight(context);
    }
}
