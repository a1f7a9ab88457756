/*
 * Gson fills the visit's identifier, type text and monitoring note, plus a nested
 * VisitDisplayDetails parsed from the VisitDetails object. The getters return each value as
 * parsed; a missing key leaves null.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A coming visit: its type, its details and, while the visit is monitored, a note saying so.
 */
public class UpcomingVisitFeedItem extends FeedItem {
    @SerializedName(value="Csn")
    private String _csn;
    @SerializedName(value="VisitTypeDisplayText")
    private String _visitTypeDisplayText;
    /**
     * Null when the key is absent. This class itself never decides whether a visit is monitored.
     */
    @SerializedName(value="VisitBeingMonitoredDisplayText")
    private String _visitBeingMonitoredDisplayText;
    /**
     * A nested object that is null when the JSON has no VisitDetails, so callers of
     * getVisitDetails must allow for null.
     */
    @SerializedName(value="VisitDetails")
    private VisitDisplayDetails _visitDetails;

    public String getCsn() {
        return _csn;
    }

    public String getVisitTypeDisplayText() {
        return _visitTypeDisplayText;
    }

    public String getVisitBeingMonitoredDisplayText() {
        return _visitBeingMonitoredDisplayText;
    }

    public VisitDisplayDetails getVisitDetails() {
        return _visitDetails;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_upcoming_visit;
    }
}
