package com.brivitra.patientengagement.education.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The assigned titles of a patient or an encounter, in the order the server gave them, looked up
 * by title ID.
 */
public class TitleBookMap {
    private final Map<String, BookProgress> titles = new LinkedHashMap<>();

    public TitleBookMap(List<BookProgress> progressList) {
        if (progressList != null) {
            for (BookProgress progress : progressList) {
                titles.put(progress.getTitleId(), progress);
            }
        }
    }

    public BookProgress getProgressForTitle(String titleId) {
        return titles.get(titleId);
    }

    public List<BookProgress> getTitles() {
        return new ArrayList<>(titles.values());
    }
}
