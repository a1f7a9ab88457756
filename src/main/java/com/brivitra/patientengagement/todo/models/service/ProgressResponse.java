/*
 * Wraps a server list of per-category progress and looks up entries by task category. A lookup
 * never returns null.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.ContentProgress;
import com.brivitra.patientengagement.todo.models.TodoItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProgressResponse {

    @SerializedName("ProgressList")
    private List<ContentProgress> progressList;

    public ProgressResponse(){
        progressList = new ArrayList<>();
    }

    /**
     * Scans in order and returns the first entry whose content type matches. A category the server
     * did not send gets a fresh empty ContentProgress, which lets callers always fill every row.
     */
    public ContentProgress getProgress(TodoItem.TaskCategory progressFor) {
        for (int i = 0; i < progressList.size(); i++){
            if (progressList.get(i).getContentType() == progressFor){
                return progressList.get(i);
            }
        }

        return new ContentProgress(progressFor);
    }

    public List<ContentProgress> getProgressList() {
        return progressList;
    }
}
