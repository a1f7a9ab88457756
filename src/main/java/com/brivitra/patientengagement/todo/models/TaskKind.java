/*
 * Four task kinds, each tied to a fixed integer from 0 to 3 for callers.
 */
package com.brivitra.patientengagement.todo.models;

public enum TaskKind {
    APPOINTMENT(0),
    HEALTHADVISORY(1),
    UPCOMINGORDERS(2),
    TASKS(3);

    private final int value;
    private TaskKind(int value) {
        this.value = value;
    }
    public int getIntegerValue(){
        return value;
    }
}
