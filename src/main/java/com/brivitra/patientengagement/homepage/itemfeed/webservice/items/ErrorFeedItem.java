package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;

/**
 * The feed item for displaying errors if FeedItems cannot be loaded properly.
 */
public class ErrorFeedItem extends FeedItem {


    @Override
    public boolean shouldShowSideBar() {
        // Error cards render without the side bar.
        return false;
    }

    /**
     * The layout id to use when populating the view
     */
    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_error;
    }

    /**
     * Sets the display text an error message will have.
     */
    public void setDisplayText(String displayText) {
        _displayText = displayText;
    }

    /**
     * Sets a reload action with the given display text for an error message to use.
     */
    public void setErrorAction(String displayText) {
        // The "reload" URI with type RELOAD marks this as a retry action; the icon key is empty.
        _primaryAction = new Action("reload", displayText, Action.ActionUriType.RELOAD, "");
    }

}
