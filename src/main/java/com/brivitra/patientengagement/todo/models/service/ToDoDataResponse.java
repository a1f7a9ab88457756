/*
 * Receives the To-Do reply: appointments, health advisories, tasks, a notification flag and time
 * zone settings. Each field gets a default in the constructor, so keys missing from the JSON leave
 * empty lists, notifications on and default settings. addTimeZone writes the chosen notification
 * zone into the stored settings.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.Appointment2;
import com.brivitra.patientengagement.todo.models.HealthMaintenanceItem;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.models.TodoItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 Model which represents the JSON response from the To-Do web service.
 */
public class ToDoDataResponse {
    @SerializedName("Appointments")
    private List<Appointment2> appointments;
    @SerializedName("HealthAdvisories")
    private List<HealthMaintenanceItem> healthAdvisories;
    @SerializedName("Tasks")
    private List<TodoItem> tasks;
    @SerializedName("IsNotifOn")
    private boolean notifOn;
    @SerializedName("AdditionalTimeZoneSettings")
    private TimeZoneSettings timeZoneSettings;
    /**
     * Has no serialized name and starts empty. Callers get this same list from getExtraItems and
     * can add to it.
     */
    private List<Object> extraItems;

    /**
     * The constructor is private, so instances come only from deserialization.
     */
    private ToDoDataResponse() {
        appointments = new ArrayList<>();
        healthAdvisories = new ArrayList<>();
        tasks = new ArrayList<>();
        // Notifications count as on unless the reply says otherwise.
        notifOn = true;
        timeZoneSettings = new TimeZoneSettings();
        extraItems = new ArrayList<>();
    }

    public List<Appointment2> getAppointments() {
        return appointments;
    }

    public List<HealthMaintenanceItem> getHealthAdvisories() {
        return healthAdvisories;
    }

    public boolean isNotifOn(){
        return notifOn;
    }

    public List<TodoItem> getTasks() {
        return tasks;
    }

    public List<Object> getExtraItems() {
        return extraItems;
    }

    /**
     * An explicit JSON null leaves the field null. In that case a new default object is returned
     * but not stored, so changes to it are lost.
     */
    public TimeZoneSettings getTimeZoneSettings() {
        return  this.timeZoneSettings != null? this.timeZoneSettings: new TimeZoneSettings();
    }

    /**
     * This writes into the stored field itself, not into the fallback that getTimeZoneSettings may
     * create.
     */
    public void addTimeZone(TimeZoneItem timeZoneItem){
        timeZoneSettings.setNotificationTimeZone(timeZoneItem);
    }
}
