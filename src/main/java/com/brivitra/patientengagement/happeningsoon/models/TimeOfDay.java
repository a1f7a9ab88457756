/*
 * Sorts a moment into one of four parts of the day by its hour in the default time zone, and maps
 * each part to a localized label.
 */
package com.brivitra.patientengagement.happeningsoon.models;

import android.content.Context;

import com.brivitra.patientengagement.happeningsoon.R;

import java.util.Calendar;
import java.util.Date;

public enum TimeOfDay {
    MORNING,
    AFTERNOON,
    EVENING,
    NIGHT;

    public static TimeOfDay fromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hour ranges: 0–11 MORNING, 12–15 AFTERNOON, 16–19 EVENING, 20–23 NIGHT; for example
        // 15:59 is AFTERNOON and 16:00 is EVENING.
        if (hour < 12) {
            return MORNING;
        } else if (hour < 16) {
            return AFTERNOON;
        } else if (hour < 20) {
            return EVENING;
        } else {
            return NIGHT;
        }
    }

    public static String getDisplayName(TimeOfDay timeOfDay, Context context) {
        int id;
        switch (timeOfDay) {
            case MORNING:
                id = R.string.wp_happening_soon_time_morning;
                break;
            case AFTERNOON:
                id = R.string.wp_happening_soon_time_afternoon;
                break;
            case EVENING:
                id = R.string.wp_happening_soon_time_evening;
                break;
            case NIGHT:
                id = R.string.wp_happening_soon_time_night;
                break;
            // None of the four constants reaches this branch; a null argument throws at the switch
            // instead.
            default:
                return "";
        }
        return context.getString(id);
    }
}
