package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One assigned education title and how far the reader got in it; a negative page index means the
 * reader has not opened it yet.
 */
public class BookProgress {
    @SerializedName("TitleId")
    private String titleId;
    @SerializedName("Title")
    private String title;
    @SerializedName("AssignedDate")
    private Date assignedDate;
    @SerializedName("CurrentPageIndex")
    private int currentPageIndex = -1;
    @SerializedName("IsComplete")
    private boolean complete;

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public Date getAssignedDate() {
        return assignedDate;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
