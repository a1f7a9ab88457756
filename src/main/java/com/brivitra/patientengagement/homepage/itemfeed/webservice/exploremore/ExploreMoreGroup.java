/*
 * Gson-mapped feed entry that groups explore-more cards under a header, with its own layout and no
 * side bar. Its getters turn a missing item list into an empty one and strip HTML from the header
 * text.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExploreMoreGroup extends AbstractFeedItem{

    @SerializedName("HeaderIconKey")
    private String headerIconKey;

    @SerializedName("HeaderDisplayText")
    private String headerDisplayText;

    @SerializedName("ExploreMoreItems")
    private List<ExploreMoreItem> exploreMoreItems;

    public List<ExploreMoreItem> getExploreMoreItems() {
        // A null list yields a fresh empty list on each call, so items added to the returned list
        // are not kept by the group.
        return exploreMoreItems == null? new ArrayList<ExploreMoreItem>() : exploreMoreItems;
    }

    public String getHeaderIconKey() {
        return headerIconKey;
    }

    public String getHeaderDisplayText(){
        // HTML is removed on every call, while the stored field keeps the raw server text.
        return StringUtils.removeHtml(headerDisplayText);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_explore_more_group;
    }

    @Override
    public boolean shouldShowSideBar() {
        return false;
    }
}
