package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A feed item used to populate the avs items in the feed
 */
public class AvsFeedItem extends FeedItem {

    /**
     * View holder layout id
     */
    @Override
    public int getViewHolderLayoutId() {
        // Layout for the after-visit summary card.
        return R.layout.wp_hmp_feed_avs;
    }

    @SerializedName("FeatureNameDisplayText")
    private String _featureNameDisplayText;

    /**
     * Returns the feature name display text
     */
    public String getFeatureNameDisplayText() {
        return _featureNameDisplayText;
    }

    /**
     * Null when the "VisitDetails" key is missing, so callers must check before use.
     */
    @SerializedName("VisitDetails")
    private VisitDisplayDetails _visitDetails;

    /**
     * Returns the visit details object associated with the AVS
     */
    public VisitDisplayDetails getVisitDetails() {
        return _visitDetails;
    }

}
