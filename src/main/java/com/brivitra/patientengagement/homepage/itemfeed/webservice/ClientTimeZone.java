/*
 * Captures the device's time zone and clock format at construction as a Gson-serialized snapshot
 * that ItemFeedRequest sends to the server.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class ClientTimeZone
{
    @SerializedName("OffsetFromUTC")
    private int offsetFromUtc;
    @SerializedName("TimeZoneMarker")
    private String timeZoneMarker;
    @SerializedName("Use24HourFormat")
    private boolean use24HourFormat;
    @SerializedName("TimeZoneIdentifier")
    private String timeZoneIdentifier;

    ClientTimeZone(Context context)
    {
        // A single instant drives both the offset and the daylight-saving flag, so they describe
        // the same moment.
        Date date = new Date();
        long time = date.getTime();

        TimeZone tz = TimeZone.getDefault();
        boolean isDaylightSavingsTime = tz.inDaylightTime(date);

        // Setting the data for a mobile device
        offsetFromUtc = (int)TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(time));
        // The daylight flag picks the summer or standard short name; the offset above already
        // includes daylight saving and is cut to seconds, e.g. -14400000 ms becomes -14400.
        timeZoneMarker = tz.getDisplayName(isDaylightSavingsTime, TimeZone.SHORT);
        use24HourFormat = DateFormat.is24HourFormat(context);
        timeZoneIdentifier = tz.getID();
    }
}
