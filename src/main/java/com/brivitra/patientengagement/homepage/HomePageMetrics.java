package com.brivitra.patientengagement.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

/**
 * Measures of the home page that depend on the screen: the display and the system insets last
 * seen, the header's heights and the quick links' place.
 */
public final class HomePageMetrics {
    /**
     * Screens at least this wide, in dp, show the menu beside the feed.
     */
    private static final int WIDE_LAYOUT_MIN_WIDTH_DP = 600;

    private static DisplayMetrics displayMetrics;
    private static int statusBarInset = -1;

    private HomePageMetrics() {
    }

    public static void setDisplayMetrics(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    public static void setWindowInsets(WindowInsets insets) {
        if (insets != null) {
            statusBarInset = insets.getSystemWindowInsetTop();
        }
    }

    public static boolean isWideLayout() {
        return displayMetrics != null && displayMetrics.widthPixels / displayMetrics.density >= WIDE_LAYOUT_MIN_WIDTH_DP;
    }

    /**
     * The top inset last applied, else the system's status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarInset >= 0) {
            return statusBarInset;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public static int getHeaderPadding(Context context) {
        return HomePageConfig.getStandardSpacing(context);
    }

    public static int getCollapsedHeaderHeight(Context context) {
        return getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.wp_hmp_collapsed_header_height);
    }

    /**
     * How far right of the screen's centre the quick links are centred; in the wide layout they
     * centre over the feed, right of the menu.
     */
    public static int getQuickLinksCenterOffset(Context context) {
        if (!isWideLayout()) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.wp_hmp_menu_width) / 2;
    }
}
