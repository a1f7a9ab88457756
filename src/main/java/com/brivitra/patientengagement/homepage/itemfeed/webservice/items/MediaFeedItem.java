/*
 * Feed item that adds a media URL and a media icon key, both read by Gson from "MediaUrl" and
 * "MediaIconKey", and is shown with the media layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

public class MediaFeedItem extends FeedItem {
    @SerializedName("MediaIconKey")
    private String _mediaIconKey;
    @SerializedName("MediaUrl")
    private String _mediaUrl;

    public String getMediaIconKey(){
        return _mediaIconKey;
    }

    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_media;
    }

    public String getMediaUrl() {
        return _mediaUrl;
    }

}
