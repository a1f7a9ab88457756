package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

/**
 * An entry of the home page's feed: each kind names the layout of its cell and whether the cell
 * shows the side bar.
 */
public abstract class AbstractFeedItem {
    public abstract int getViewHolderLayoutId();

    public abstract boolean shouldShowSideBar();
}
