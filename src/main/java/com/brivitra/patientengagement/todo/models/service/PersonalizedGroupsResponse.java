/*
 * Holds the server's personalized task groups plus three time zone values read from JSON.
 * getTimeZoneSettings packs the three time zone values into a new TimeZoneSettings on each call.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PersonalizedGroupsResponse {

    @SerializedName("PersonalizedGroups")
    private List<TaskBucket> personalizedGroups;

    @SerializedName("NotificationTimeZoneTitle")
    String notificationTimeZoneTitle;

    @SerializedName("ServerTimeZoneTitle")
    String serverTimeZoneTitle;

    @SerializedName("AlertWhenTimeZoneDiffers")
    boolean alertWhenTimeZoneDiffers;

    /**
     * The defaults are an empty list, empty titles and no alert, and they stay in place when the
     * JSON lacks a key.
     */
    public PersonalizedGroupsResponse(){
        personalizedGroups = new ArrayList<>(); notificationTimeZoneTitle = "";
        serverTimeZoneTitle = "";
        alertWhenTimeZoneDiffers = false;
    }

    /**
     * Gets the personalized task groups returned by the server.
     */
    public List<TaskBucket> getPersonalizedGroups() {
        return personalizedGroups;
    }

    /**
     * This returns a new object on each call, so changes made to it are not written back to this
     * response.
     */
    public TimeZoneSettings getTimeZoneSettings() {return  new TimeZoneSettings(notificationTimeZoneTitle,serverTimeZoneTitle,alertWhenTimeZoneDiffers);}
}
