package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A blank stretch of the feed, of the height the item gives, without a side bar.
 */
public class SpacerFeedItem extends FeedItem {
    @SerializedName(value="Height")
    private int _height;

    public int getHeight() {
        return _height;
    }

    @Override
    public boolean shouldShowSideBar() {
        return false;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_spacer;
    }
}
