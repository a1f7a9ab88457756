/*
 * Reads time zone names as plain strings from JSON and hands them out as TimeZoneItem objects.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.TimeZoneItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeZoneListResponse {

    @SerializedName("TimeZones")
    private ArrayList<String> timeZones;

    public TimeZoneListResponse(){
        timeZones = new ArrayList<>();
    }

    /**
     * Builds a new list on every call by wrapping each name in order, so edits to the returned
     * list don't touch the stored names.
     */
    public ArrayList<TimeZoneItem> getTimeZones(){
        final ArrayList<TimeZoneItem> timeZoneList = new ArrayList<>();
        for(String tZ : timeZones){
            timeZoneList.add(new TimeZoneItem(tZ));
        }
        return timeZoneList;
    }
}
