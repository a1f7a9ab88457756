package com.brivitra.patientengagement.mychartnow.models;

import com.google.gson.annotations.SerializedName;

/**
 * The badge count of one Now activity, as Now/GetBadgeCount returns it.
 */
public class ActivityResponse {
    @SerializedName("BadgeCount")
    private int badgeCount;

    public int getBadgeCount() {
        return badgeCount;
    }
}
