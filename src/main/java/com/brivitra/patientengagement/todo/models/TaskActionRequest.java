/*
 * Builds a Gson request body that reports an action on one task instance, using the task code from
 * the task's definition, its instant string and the integer value of the action type.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

public class TaskActionRequest {

    /**
     * The task definition must be set, because its code becomes TaskID.
     */
    public TaskActionRequest(TodoTask2 todoTask2, TaskActionType taskActionType){
        this.taskId = todoTask2.getTaskDefinition().getCode();
        this.taskInstant = todoTask2.getTaskInstant();
        action = taskActionType.getIntegerValue();
    }

    @SerializedName("TaskID")
    private String taskId;
    @SerializedName("TaskInstant")
    private String taskInstant;
    @SerializedName("Action")
    private int action;


    public enum TaskActionType{
        TASK_INSTANCE_VIEWED(21);

        private final int _value;

        TaskActionType(int value){
            _value = value;
        }

        public int getIntegerValue(){
            return _value;
        }
    }
}
