/*
 * Gson-filled holder of one title's ordered pages and its completion flag; it has no setters.
 */
package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one education title, in reading order.
 */
public class EducationBook {
    @SerializedName("TitleId")
    private String titleId;
    @SerializedName("Pages")
    private List<EducationPage> pages;
    @SerializedName("IsCompleted")
    private boolean completed;

    public String getTitleId() {
        return titleId;
    }

    /**
     * Never returns null: a missing Pages field becomes an empty list stored in the field, so
     * later additions to it are kept.
     */
    public List<EducationPage> getPages() {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        return pages;
    }

    public boolean isCompleted() {
        return completed;
    }
}
