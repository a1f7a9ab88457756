package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneSettings {

    @SerializedName("AlertWhenTimeZoneDiffers")
    private boolean alertWhenTimeZoneDiffers = false;

    @SerializedName("AvailableTimeZones")
    private List<String> availableTimeZones = new ArrayList<>();

    @SerializedName("NotificationTimeZoneTitle")
    private String notificationTimeZoneTitle;

    @SerializedName("ServerTimeZoneTitle")
    private String serverTimeZoneTitle;

    /**
     * Gson runs this no-argument constructor before filling fields, so both titles default to the
     * local zone and JSON values overwrite them.
     */
    public TimeZoneSettings() {
        notificationTimeZoneTitle = TodoUtils.getLocalUtcOffset().getTimeZoneId();
        serverTimeZoneTitle = TodoUtils.getLocalUtcOffset().getTimeZoneId();
    }

    public List<String> getAvailableTimeZones() {
        return availableTimeZones;
    }

    /**
     * Builds a new TimeZoneItem on each call; a blank title returns the local zone without storing
     * it.
     */
    public TimeZoneItem getNotificationTimeZone() {
        if (StringUtils.isNullOrWhiteSpace(notificationTimeZoneTitle)) {
            return TodoUtils.getLocalUtcOffset();
        }
        return new TimeZoneItem(notificationTimeZoneTitle);
    }

    /**
     * Unlike getNotificationTimeZone, this stores the local fallback ID, so later calls return it
     * even if the local zone changes.
     */
    public String getNotificationTimeZoneTitle() {
        if (StringUtils.isNullOrWhiteSpace(notificationTimeZoneTitle)) {
            this.notificationTimeZoneTitle = TodoUtils.getLocalUtcOffset().getTimeZoneId();
        }
        return notificationTimeZoneTitle;
    }

    public TimeZoneItem getServerTimeZone() {
        if (StringUtils.isNullOrWhiteSpace(serverTimeZoneTitle)) {
            return TodoUtils.getLocalUtcOffset();
        }
        return new TimeZoneItem(serverTimeZoneTitle);
    }

    public boolean isAlertWhenTimeZoneDiffers() {
        return this.alertWhenTimeZoneDiffers;
    }

    /**
     * Takes only the IDs; the alert flag keeps its default of false.
     */
    public TimeZoneSettings(TimeZoneItem notificationTimeZone, TimeZoneItem serverTimeZone) {
        this.notificationTimeZoneTitle = notificationTimeZone.getTimeZoneId();
        this.serverTimeZoneTitle = serverTimeZone.getTimeZoneId();
    }

    public void setNotificationTimeZone(TimeZoneItem notificationTimeZone) {
        this.notificationTimeZoneTitle = notificationTimeZone.getTimeZoneId();
    }

    /**
     * Titles are stored as given, blank ones included; the getters apply the local fallback later.
     */
    public TimeZoneSettings(String notificationTimeZone, String serverTimeZone, boolean alert) {
        this.notificationTimeZoneTitle = notificationTimeZone;
        this.serverTimeZoneTitle = serverTimeZone;
        this.alertWhenTimeZoneDiffers = alert;
    }

    public void setNotificationTimeZoneTitle(String notificationTimeZoneTitle) {
        this.notificationTimeZoneTitle = notificationTimeZoneTitle;
    }

    public void setAlertWhenTimeZoneDiffers(boolean alertWhenTimeZoneDiffers) {
        this.alertWhenTimeZoneDiffers = alertWhenTimeZoneDiffers;
    }
}
