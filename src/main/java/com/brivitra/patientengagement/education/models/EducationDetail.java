package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

/**
 * The book of one education title, as Education/GetEducationDetail returns it.
 */
public class EducationDetail {
    @SerializedName("Book")
    private EducationBook book;

    public EducationBook getBook() {
        return book;
    }
}
