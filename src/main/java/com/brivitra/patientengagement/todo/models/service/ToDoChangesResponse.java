package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.ChangeDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToDoChangesResponse {

    @SerializedName("ToDoChanges")
    private List<ChangeDetails> toDoChanges;


    /**
     * The list is not initialised here, so it stays null when the reply has no such key.
     */
    public ToDoChangesResponse() {
    }

    public List<ChangeDetails> getToDoChanges() {
        return toDoChanges;
    }
}
