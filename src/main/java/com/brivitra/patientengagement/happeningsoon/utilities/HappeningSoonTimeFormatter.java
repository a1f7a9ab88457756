/*
 * Turns event dates into localized display strings, either a single time through getTimeString or
 * a start-to-end span through getTimeSpanString, at one of the four TimeSpanStyle levels of
 * detail. Minute differences, rounding to the hour and the TimeOfDay bucket feed format and plural
 * resources, while relative day names come from DateUtil checks. Every method is static and keeps
 * no state.
 */
package com.brivitra.patientengagement.happeningsoon.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.models.TimeOfDay;
import com.brivitra.patientengagement.happeningsoon.models.TimeSpanStyle;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HappeningSoonTimeFormatter {

    /**
     * Truncates toward zero: 119,999 ms gives 1 minute, and an end before the start gives a
     * negative count.
     */
    private static int getMinutesBetween(Date startTime, Date endTime) {
        long millis = endTime.getTime() - startTime.getTime();
        return (int) TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS);
    }

    private static int getRoundedHoursBetween(Date startTime, Date endTime) {
        int minutes = getMinutesBetween(startTime, endTime);
        int hours = minutes / 60;
        // Only a remainder above 30 rounds up: 90 minutes stays 1 hour while 91 minutes becomes 2.
        if (minutes % 60 > 30) {
            hours++;
        }
        return hours;
    }

    public static String getRelativeDayString(Date date, Context context) {
        // Checks yesterday, today and tomorrow in that order, and any other day falls back to a
        // medium month-and-date string.
        if (DateUtil.isDateYesterday(date)) {
            return context.getString(R.string.wp_happening_soon_time_yesterday);
        } else if (DateUtil.isDateToday(date)) {
            return context.getString(R.string.wp_happening_soon_time_today);
        } else if (DateUtil.isDateTomorrow(date)) {
            return context.getString(R.string.wp_happening_soon_time_tomorrow);
        } else {
            DateUtil.DateFormatStyle style = DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE;
            return DateUtil.getDateString(date, style);
        }
    }

    private static String getShortHourString(Date date, Context context) {
        Date roundedTime = roundToNearestHour(date);
        String shortHours = DateUtil.getDateStringShortHour(roundedTime, context);
        // Removes one leading '0', so a string starting "09" becomes "9".
        if (shortHours.charAt(0) == '0') { // Drop a leading zero on single-digit hours
            shortHours = shortHours.substring(1);
        }
        return shortHours;
    }

    public static String getTimeString(Date time, TimeSpanStyle style, Context context) {
        switch (style) {
            case EXACT: {
                String shortTime = DateUtil.getDateString(time, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
                return context.getString(R.string.wp_happening_soon_time_exact, shortTime);
            }
            case NEARBY:
                // The time is first rounded to the nearest hour, so 2:40 is shown as 3:00 and 2:20
                // as 2:00.
                String shortHourString = getShortHourString(time, context);
                return context.getString(R.string.wp_happening_soon_time_nearby, shortHourString);
            case TIME_OF_DAY: {
                TimeOfDay timeOfDay = TimeOfDay.fromDate(time);
                return TimeOfDay.getDisplayName(timeOfDay, context);
            }
            case DAY_ONLY:
                return getRelativeDayString(time, context);
        }
        // Reached only if no case returned a value.
        return "";
    }

    // Formats the span between two times; long spans are shown in rounded hours
    public static String getTimeSpanString(Date startTime, Date endTime, TimeSpanStyle style, Context context) {
        // Computed once and used by the NEARBY and TIME_OF_DAY branches; EXACT ignores it.
        int minutesDuration = getMinutesBetween(startTime, endTime);
        switch (style) {
            case EXACT: {
                DateUtil.DateFormatStyle formatStyle = DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES;
                String shortStartTime = DateUtil.getDateString(startTime, formatStyle);
                String shortEndTime = DateUtil.getDateString(endTime, formatStyle);
                return context.getString(R.string.wp_happening_soon_timespan_exact, shortStartTime, shortEndTime);
            }
            case NEARBY: {
                String shortHourString = getShortHourString(startTime, context);
                // Example: 10:00 to 11:30 is 90 minutes and stays in minutes; 10:00 to 11:45 is
                // 105 minutes, switches to hours and rounds to 2.
                if (minutesDuration > 90) { // Just over an hour and a half  - time to switch to hours
                    int roundedHours = getRoundedHoursBetween(startTime, endTime);
                    // The count selects the plural form; the format arguments are the rounded
                    // start hour and then the same count.
                    return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_nearby_hours, roundedHours, shortHourString, roundedHours);
                } else {
                    return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_nearby_minutes, minutesDuration, shortHourString, minutesDuration);
                }
            }
            case TIME_OF_DAY: {
                // The bucket comes from the start time only, so a span from 11:00 to 13:00 is
                // still labelled as morning.
                TimeOfDay timeOfDay = TimeOfDay.fromDate(startTime);
                if (minutesDuration > 90) { // Just over an hour and a half  - time to switch to hours
                    int roundedHours = getRoundedHoursBetween(startTime, endTime);
                    // If no inner case returns, control falls out of the TIME_OF_DAY case to the
                    // empty string at the end.
                    switch (timeOfDay) {
                        case MORNING:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_morning_hours, roundedHours, roundedHours);
                        case AFTERNOON:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_afternoon_hours, roundedHours, roundedHours);
                        case EVENING:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_evening_hours, roundedHours, roundedHours);
                        case NIGHT:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_night_hours, roundedHours, roundedHours);
                    }
                } else {
                    switch (timeOfDay) {
                        case MORNING:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_morning_minutes, minutesDuration, minutesDuration);
                        case AFTERNOON:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_afternoon_minutes, minutesDuration, minutesDuration);
                        case EVENING:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_evening_minutes, minutesDuration, minutesDuration);
                        case NIGHT:
                            return context.getResources().getQuantityString(R.plurals.wp_happening_soon_timespan_timeofday_night_minutes, minutesDuration, minutesDuration);
                    }
                }
            }
        }
        // DAY_ONLY has no case in this method, so it always ends here with an empty string.
        return "";
    }

    /**
     * Rounds at the minute: 2:30 stays 2:00 and 2:31 becomes 3:00; seconds are cleared, but
     * milliseconds are left as they were.
     */
    private static Date roundToNearestHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.MINUTE) > 30) {
            // Adding to HOUR carries into the date, so 23:45 becomes midnight of the next day.
            calendar.add(Calendar.HOUR, 1);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }
}
