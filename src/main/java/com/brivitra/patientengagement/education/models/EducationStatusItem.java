/*
 * Immutable request item pairing a page's IedId with its new status and time; Gson writes the
 * status as the enum constant's serialized name, which is the numeric code string.
 */
package com.brivitra.patientengagement.education.models;

import com.brivitra.patientengagement.education.enums.PageStatus;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One page status change as Education/UpdateEducationStatus takes it.
 */
public class EducationStatusItem {
    @SerializedName("IedId")
    private final String iedId;
    @SerializedName("Status")
    private final PageStatus status;
    @SerializedName("Time")
    private final Date time;

    /**
     * All three values are fixed at construction; nothing here checks them for null.
     */
    public EducationStatusItem(String iedId, PageStatus status, Date time) {
        this.iedId = iedId;
        this.status = status;
        this.time = time;
    }

    public String getIedId() {
        return iedId;
    }

    public PageStatus getStatus() {
        return status;
    }

    public Date getTime() {
        return time;
    }
}
