/*
 * Models one task or medication entry read by Gson from JSON, and turns its completion fields into
 * display values. The icon and completion text depend first on isComplete and then on the status
 * code. The completed time comes from the ISO string when it parses, otherwise from the plain
 * Date. Frequency text is built only when a frequency string is present.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EventTask {
    @SerializedName("Status")
    private TaskStatus status;

    public TaskStatus getStatus() { return status; }

    @SerializedName("IsComplete")
    private Boolean isComplete;

    public Boolean getIsComplete() { return isComplete; }

    @SerializedName("CompletedByProvider")
    private Provider2 completedByProvider;

    public Provider2 getCompletedByProvider() {
        return completedByProvider;
    }

    @SerializedName("CompletedInstant")
    private Date completedInstant;

    @SerializedName("CompletedInstantISO")
    private String completedInstantIso;

    @SerializedName("Comments")
    private String comments;

    public String getComments() {
        return comments;
    }

    @SerializedName("Frequency")
    private String frequency;

    /**
     * Returns the complete drawable only when isComplete is true and status is COMPLETED. A
     * complete task with any other status, such as CANCELED, gets the incomplete drawable. A task
     * that is not complete returns -1 instead of a drawable id.
     */
    public int getCompletionIconRes() {
        if (isComplete) {
            if (status == TaskStatus.COMPLETED) {
                return R.drawable.complete_task_or_med;
            } else {
                return R.drawable.incomplete_task_or_med;
            }
        }

        return -1;
    }

    /**
     * Returns an empty string unless isComplete is true. Canceled and skipped tasks get fixed
     * strings. Other complete tasks get a timestamp only when completedInstant is set.
     */
    public String getCompletionText(Context context) {
        String completionText = "";
        if (isComplete) {
            if (status == TaskStatus.CANCELED) {
                completionText = context.getString(R.string.wp_happening_soon_task_details_canceled);
            } else if (status == TaskStatus.SKIPPED) {
                completionText = context.getString(R.string.wp_happening_soon_task_details_skipped);
            } else if (completedInstant != null) {
                // The ISO string is parsed first; when that yields null, the already checked
                // completedInstant is used instead.
                Date completedDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(completedInstantIso);
                if (completedDate == null) {
                    completedDate = completedInstant;
                }

                completionText = context.getString(R.string.wp_happening_soon_task_details_completed, DateUtil.getDateString(completedDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES));
            }
        }

        return completionText;
    }

    public String getFrequencyText(Context context) {
        String returnString = "";
        if (!StringUtils.isNullOrWhiteSpace(frequency)) {
            // The frequency is lowercased before formatting, so Daily becomes daily in the
            // message.
            returnString = context.getString(R.string.wp_happening_soon_task_details_frequency, frequency.toLowerCase());
        }
        return returnString;
    }

    /**
     * Gson maps status codes 0 through 5 to these constants by their SerializedName values.
     */
    public enum TaskStatus {
        @SerializedName("0")
        INCOMPLETE,
        @SerializedName("1")
        COMPLETED,
        @SerializedName("2")
        CANCELED,
        @SerializedName("3")
        REMOVED,
        @SerializedName("4")
        FORWARDED,
        @SerializedName("5")
        SKIPPED

    }
}
