package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

/**
 * The book of one education title, as Education/GetEducationTitles returns it for a TitleId.
 */
public class EducationDetail {
    @SerializedName("Book")
    private EducationBook book;

    public EducationBook getBook() {
        return book;
    }
}
