/*
 * Gson fills a title, an added-tasks text, a contacted text and two notification flags from the
 * item's JSON. The getters return them unchanged; the flags default to false and the strings to
 * null when their keys are absent. Only the cell layout is chosen here.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * Changes to the patient's to-do list: tasks added and who on the care team was told.
 */
public class ToDoChangesFeedItem extends FeedItem {
    @SerializedName(value="TitleDisplayText")
    private String _titleDisplayText;
    @SerializedName(value="AddedTasksText")
    private String _addedTasksText;
    @SerializedName(value="ContactedText")
    private String _contactedText;
    /**
     * The two flags are independent: both, either or neither may be true, and nothing here ties
     * them to the contacted text.
     */
    @SerializedName(value="IsClinicNotified")
    private boolean _isClinicNotified;
    @SerializedName(value="IsPcpNotified")
    private boolean _isPcpNotified;

    public String getTitleDisplayText() {
        return _titleDisplayText;
    }

    public String getAddedTasksText() {
        return _addedTasksText;
    }

    public String getContactedText() {
        return _contactedText;
    }

    public boolean isClinicNotified() {
        return _isClinicNotified;
    }

    public boolean isPcpNotified() {
        return _isPcpNotified;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_todo_changes;
    }
}
