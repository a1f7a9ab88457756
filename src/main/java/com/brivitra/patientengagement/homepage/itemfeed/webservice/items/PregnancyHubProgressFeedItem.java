/*
 * Feed item holding pregnancy progress text read from JSON: gestation age, a size comparison with
 * its icon key, and a formatted due date, plus a care plan self-enrollment flag. Each getter
 * returns its field unchanged, and the item is shown with its own progress layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

public class PregnancyHubProgressFeedItem extends FeedItem {
    @SerializedName(value="GestationAgeDisplayText")
    private String _gestationAgeDisplayText;
    @SerializedName(value="SizeComparisonDisplayText")
    private String _sizeComparisonDisplayText;
    @SerializedName(value="SizeComparisonIconKey")
    private String _sizeComparisonIconKey;
    /**
     * When "HasSelfEnrolledInCarePlan" is missing from the JSON, the primitive stays at its
     * default of false.
     */
    @SerializedName(value="HasSelfEnrolledInCarePlan")
    private boolean _hasSelfEnrolledInCarePlan;
    @SerializedName(value="DueDateFormattedDisplayText")
    private String _dueDateFormattedDisplayText;

    public String getDueDateFormattedDisplayText(){return _dueDateFormattedDisplayText;}

    public String getGestationAgeDisplayText()
    {
        return _gestationAgeDisplayText;
    }

    public boolean getHasSelfEnrolledInCarePlan(){ return _hasSelfEnrolledInCarePlan; }

    public String getSizeComparisonDisplayText(){
        return _sizeComparisonDisplayText;
    }

    public String getSizeComparisonIconKey() {
        return _sizeComparisonIconKey;
    }

    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_pregnancy_hub_progress;
    }
}
