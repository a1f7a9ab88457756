package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * Feed card showing a title, body and optional image from the server.
 */
public class AnnouncementFeedItem extends FeedItem {

    /**
     * The layout id to use when populating the view
     */
    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_announcement;
    }

    /**
     * Display fields are null when absent from the JSON.
     */
    @SerializedName("TitleDisplayText")
    private String _titleDisplayText;

    /**
     * Returns the title associated with the announcement
     */
    public String getTitleDisplayText() {
        return _titleDisplayText;
    }

    @SerializedName("BodyDisplayText")
    private String _bodyDisplayText;

    /**
     * Returns the body text associated with the announcement
     */
    public String getBodyDisplayText() {
        return _bodyDisplayText;
    }

    @SerializedName("ImageUrl")
    private String _imageUrl;

    /**
     * Returns the url of the announcement image
     */
    public String getImageUrl() {
        return _imageUrl;
    }

}
