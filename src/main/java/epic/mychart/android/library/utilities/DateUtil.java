package epic.mychart.android.library.utilities;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates of the web services and formats dates for display, in the device's locale and
 * time zone unless a time zone is given.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * How a date is written. The SERVER and ISO kinds are the services' own formats; the others
     * follow the device's locale.
     */
    public enum DateFormatType {
        TIME,
        TIME_24,
        DATE,
        MEDIUM,
        LONG,
        FULL,
        DATETIME,
        MEDIUM_DATE_AND_TIME,
        FULL_DATE_AND_TIME,
        FULL_WITHOUT_TIME_OR_YEAR,
        DAY_IN_WEEK_AND_MONTH,
        DAY_IN_WEEK_AND_FULL_MONTH,
        RELATIVE,
        DAY_WITH_RELATIVE_DATE,
        SERVER,
        SERVER_DATE,
        SERVER_TIME,
        ISO_8601
    }

    /**
     * Locale patterns that a screen reads to lay out a date's parts.
     */
    public enum DateFormatStringType {
        MEDIUM_DATE,
        MONTH_DATE_SHORT
    }

    private static final String SERVER_PATTERN = "M/d/yyyy h:mm:ss a";
    private static final String SERVER_DATE_PATTERN = "M/d/yyyy";
    private static final String SERVER_TIME_PATTERN = "h:mm:ss a";
    private static final String ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

    // region formatting

    /**
     * The date in the given format and time zone (the device's when null). The server formats
     * need no Context.
     */
    public static String formatDate(Context context, Date date, DateFormatType type, TimeZone timeZone) {
        if (date == null) {
            return "";
        }
        if (type == DateFormatType.RELATIVE || type == DateFormatType.DAY_WITH_RELATIVE_DATE) {
            // Today, tomorrow and yesterday are named; DAY_WITH_RELATIVE_DATE adds the date to the name.
            String medium = formatDate(context, date, DateFormatType.MEDIUM, timeZone);
            if (!(isToday(date) || isTomorrow(date) || isYesterday(date))) {
                return medium;
            }
            String relative = android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(),
                    System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS).toString();
            return type == DateFormatType.RELATIVE ? relative : relative + ", " + medium;
        }
        DateFormat format = getFormat(type);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(date);
    }

    public static String formatDate(Context context, Date date, DateFormatType type) {
        return formatDate(context, date, type, null);
    }

    /**
     * The medium date, as most screens show a date.
     */
    public static String formatDate(Context context, Date date) {
        return formatDate(context, date, DateFormatType.MEDIUM, null);
    }

    public static String format(Context context, Date date, DateFormatType type, TimeZone timeZone) {
        return formatDate(context, date, type, timeZone);
    }

    public static String format(Context context, Date date, DateFormatType type) {
        return formatDate(context, date, type, null);
    }

    public static String formatDateInTimeZone(Context context, Date date, DateFormatType type, TimeZone timeZone) {
        return formatDate(context, date, type, timeZone);
    }

    public static String formatDateWithType(Context context, Date date, DateFormatType type) {
        return formatDate(context, date, type, null);
    }

    public static String formatDateTime(Context context, Date date, DateFormatType type) {
        return formatDate(context, date, type, null);
    }

    public static String getFormattedDate(Context context, Date date, DateFormatType type) {
        return formatDate(context, date, type, null);
    }

    public static String formatDateDefault(Context context, Date date) {
        return formatDate(context, date);
    }

    public static String formatDisplayDate(Context context, Date date) {
        return formatDate(context, date);
    }

    /**
     * The date in a pattern of SimpleDateFormat, in the device's locale.
     */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatPattern(Date date, String pattern) {
        return format(date, pattern);
    }

    public static DateFormat getDateFormat(DateFormatStringType type) {
        switch (type) {
            case MONTH_DATE_SHORT:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), Locale.getDefault());
            case MEDIUM_DATE:
            default:
                return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        }
    }

    private static DateFormat getFormat(DateFormatType type) {
        Locale locale = Locale.getDefault();
        switch (type) {
            case TIME:
                return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            case TIME_24:
                return new SimpleDateFormat("HH:mm", locale);
            case DATE:
                return DateFormat.getDateInstance(DateFormat.SHORT, locale);
            case LONG:
                return DateFormat.getDateInstance(DateFormat.LONG, locale);
            case FULL:
                return DateFormat.getDateInstance(DateFormat.FULL, locale);
            case DATETIME:
                return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
            case MEDIUM_DATE_AND_TIME:
                return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
            case FULL_DATE_AND_TIME:
                return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, locale);
            case FULL_WITHOUT_TIME_OR_YEAR:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "EEEEMMMMd"), locale);
            case DAY_IN_WEEK_AND_MONTH:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "EEEMMMd"), locale);
            case DAY_IN_WEEK_AND_FULL_MONTH:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "EEEEMMMMdyyyy"), locale);
            case SERVER:
                return new SimpleDateFormat(SERVER_PATTERN, Locale.US);
            case SERVER_DATE:
                return new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
            case SERVER_TIME:
                return new SimpleDateFormat(SERVER_TIME_PATTERN, Locale.US);
            case ISO_8601:
                return new SimpleDateFormat(ISO_8601_PATTERN, Locale.US);
            case MEDIUM:
            default:
                return DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        }
    }

    // endregion

    // region parsing

    /**
     * Reads a date written in the given format; null for an empty or unreadable text.
     */
    public static Date parseDate(String text, DateFormatType type) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return getFormat(type).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads a date of the services: a date and time, else a date alone, else an ISO 8601 instant.
     */
    public static Date parseDate(String text) {
        Date date = parseDate(text, DateFormatType.SERVER);
        if (date == null) {
            date = parseDate(text, DateFormatType.SERVER_DATE);
        }
        return date == null ? parseDate(text, DateFormatType.ISO_8601) : date;
    }

    public static Date parse(String text, DateFormatType type) {
        return parseDate(text, type);
    }

    public static Date parseIso8601(String text, DateFormatType type) {
        return parseDate(text, type);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text);
    }

    public static Date parseServerDate(String text) {
        return parseDate(text);
    }

    /**
     * The day of the given date, at its start.
     */
    public static Date toDate(Date date) {
        return date == null ? null : getStartOfDay(date);
    }

    // endregion

    // region comparing

    public static boolean isSameDay(Date one, Date two) {
        if (one == null || two == null) {
            return false;
        }
        Calendar first = calendar(one);
        Calendar second = calendar(two);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMinute(Date one, Date two) {
        return one != null && two != null && one.getTime() / 60000L == two.getTime() / 60000L;
    }

    public static boolean isSameDateTime(Date one, Date two) {
        return isSameMinute(one, two);
    }

    /**
     * True when both dates fall in the same year and agree on each of the given Calendar fields.
     */
    public static boolean isSameInterval(Date one, Date two, int[] calendarFields) {
        if (one == null || two == null) {
            return false;
        }
        Calendar first = calendar(one);
        Calendar second = calendar(two);
        if (first.get(Calendar.YEAR) != second.get(Calendar.YEAR)) {
            return false;
        }
        for (int field : calendarFields) {
            if (first.get(field) != second.get(field)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isTomorrow(Date date) {
        return isSameDay(date, addDays(new Date(), 1));
    }

    private static boolean isYesterday(Date date) {
        return isSameDay(date, addDays(new Date(), -1));
    }

    public static boolean isWeekend(Date date) {
        int day = calendar(date).get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * The number of days from the earlier date to the later, both counted (the 1st to the 3rd is 3), at most max.
     */
    public static int getDaysBetween(Date start, Date end, int max) {
        long days = (Math.abs(getStartOfDay(end).getTime() - getStartOfDay(start).getTime()) + 12 * 3600000L) / (24 * 3600000L) + 1;
        return (int) Math.min(days, max);
    }

    // endregion

    // region dates

    public static Date getStartOfDay(Date date) {
        Calendar calendar = calendar(date);
        clearTimeOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * The day of date at the time of day of time.
     */
    public static Date combineDateAndTime(Date date, Date time) {
        Calendar day = calendar(date);
        Calendar clock = calendar(time);
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, clock.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /**
     * The start of the range that a history load reaches back to.
     */
    public static Date getEarliestDate() {
        return new Date(0);
    }

    /**
     * The start of today a week ago: the first day that a new list of readings shows.
     */
    public static Date getDefaultStartDate() {
        return addDays(getStartOfDay(new Date()), -7);
    }

    /**
     * The start of the day a week ago (the day range of a week view ends today).
     */
    public static Date getStartOfWeek() {
        return addDays(getStartOfDay(new Date()), -6);
    }

    public static Date getStartOfMonth() {
        Calendar calendar = calendar(getStartOfDay(new Date()));
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getStartOfYear() {
        Calendar calendar = calendar(getStartOfDay(new Date()));
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * A number that names a day, such as 20240131 for January 31, 2024 (month counted from 0 as in
     * Calendar).
     */
    public static int getDayKey(int year, int month, int day) {
        return year * 10000 + (month + 1) * 100 + day;
    }

    /**
     * A number that names a minute: the day's key followed by hour and minute.
     */
    public static long getMinuteKey(int year, int month, int day, int hour, int minute) {
        return getDayKey(year, month, day) * 10000L + hour * 100L + minute;
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // endregion
}
