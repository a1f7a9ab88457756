/*
 * Feed item whose fields hold display strings for department, encounter reason, start date, end
 * date and what's-new text, along with a context ID. Gson sets each field from the JSON name in
 * its annotation. The getters return the values unchanged, and the item renders with its own
 * layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

public class MyChartNowFeedItem extends FeedItem {
    @SerializedName("DepartmentDisplayText")
    private String _departmentDisplayText;
    @SerializedName("EncounterReasonDisplayText")
    private String _encounterReasonDisplayText;
    @SerializedName("EndDateDisplayText")
    private String _endDateDisplayText;
    @SerializedName("StartDateDisplayText")
    private String _startDateDisplayText;
    /**
     * This is the only identifier among the fields; every other field is display text.
     */
    @SerializedName("NowContextId")
    private String _nowContextId;
    @SerializedName("WhatsNewDisplayText")
    private String _whatsNewDisplayText;

    public String getDepartmentDisplayText(){
        return _departmentDisplayText;
    }

    public String getEncounterReasonDisplayText(){
        return _encounterReasonDisplayText;
    }

    public String getEndDateDisplayText(){
        return _endDateDisplayText;
    }

    public String getNowContextId() {
        return _nowContextId;
    }

    public String getStartDateDisplayText(){
        return _startDateDisplayText;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_mychart_now;
    }

    public String getWhatsNewDisplayText(){
        return _whatsNewDisplayText;
    }
}
