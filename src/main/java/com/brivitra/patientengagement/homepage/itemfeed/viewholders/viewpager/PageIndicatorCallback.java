package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager;

/**
 * Told which page a paged feed card has snapped to, so its page indicator can follow.
 */
public interface PageIndicatorCallback {
    void updatePageIndicator(int position);
}
