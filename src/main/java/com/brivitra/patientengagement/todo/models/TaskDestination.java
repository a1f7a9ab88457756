/*
 * Four named places a task can be routed to in the app.
 */
package com.brivitra.patientengagement.todo.models;

public enum TaskDestination {
    MEDS_BUCKET_TASK_HOST,
    MANAGE_REMINDER_HOST,
    MANAGE_REMINDER_SCHEDULE_HOST,
    PATIENT_CREATED_TASK
}
