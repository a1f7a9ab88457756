package com.brivitra.patientengagement.education.models;

import com.brivitra.patientengagement.education.enums.PageStatus;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an education book: the education item it shows and the reader's status on it. The
 * status is the last one recorded.
 */
public class EducationPage {
    @SerializedName("IedId")
    private String iedId;
    @SerializedName("IedKey")
    private String iedKey;
    @SerializedName("Title")
    private String title;
    @SerializedName("Status")
    private PageStatus status;
    @SerializedName("StatusChanges")
    private List<PageStatusChange> statusChanges;

    public String getIedId() {
        return iedId;
    }

    public String getIedKey() {
        return iedKey;
    }

    public String getTitle() {
        return title;
    }

    public PageStatus getStatus() {
        List<PageStatusChange> changes = getStatusChanges();
        return changes.isEmpty() ? status : changes.get(changes.size() - 1).getStatus();
    }

    public List<PageStatusChange> getStatusChanges() {
        if (statusChanges == null) {
            statusChanges = new ArrayList<>();
        }
        return statusChanges;
    }
}
