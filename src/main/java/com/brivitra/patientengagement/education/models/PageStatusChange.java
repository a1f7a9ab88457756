/*
 * Immutable record of one status a page took and when; EducationPage reports the last entry of its
 * change list as the page's status, and uses its own Status field only when that list is empty.
 */
package com.brivitra.patientengagement.education.models;

import com.brivitra.patientengagement.education.enums.PageStatus;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One change of a page's status and when it happened.
 */
public class PageStatusChange {
    @SerializedName("Status")
    private final PageStatus status;
    @SerializedName("Time")
    private final Date time;

    public PageStatusChange(PageStatus status, Date time) {
        this.status = status;
        this.time = time;
    }

    public PageStatus getStatus() {
        return status;
    }

    public Date getTime() {
        return time;
    }
}
