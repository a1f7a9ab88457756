package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The assigned education titles, as Education/GetEducationTitles returns them.
 */
public class EducationTitleList {
    @SerializedName("Titles")
    private List<BookProgress> titles;

    public TitleBookMap getTitleBookMap() {
        return new TitleBookMap(titles);
    }
}
