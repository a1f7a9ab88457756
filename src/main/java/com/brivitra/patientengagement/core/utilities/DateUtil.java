package com.brivitra.patientengagement.core.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates for display and reads the dates that the server sends.
 */
public class DateUtil {

    /**
     * The display formats; SERVER_DATE is the date form the server reads and writes.
     */
    public enum DateFormatStyle {
        SHORT_HOURS_MINUTES,
        SHORT_MONTH_DATE_YEAR,
        MEDIUM_MONTH_DATE_YEAR,
        LONG_MONTH_DATE_YEAR,
        MEDIUM_MONTH_DATE,
        LONG_MONTH_DATE,
        MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS,
        SERVER_DATE
    }

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private static DateFormat getDateFormat(DateFormatStyle style) {
        Locale locale = LocaleUtil.getFormatterLocale();
        switch (style) {
            case SHORT_HOURS_MINUTES:
                return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            case SHORT_MONTH_DATE_YEAR:
                return DateFormat.getDateInstance(DateFormat.SHORT, locale);
            case LONG_MONTH_DATE_YEAR:
                return DateFormat.getDateInstance(DateFormat.LONG, locale);
            case MEDIUM_MONTH_DATE:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMd"), locale);
            case LONG_MONTH_DATE:
                return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
            case MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS:
                return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
            case SERVER_DATE:
                return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
            case MEDIUM_MONTH_DATE_YEAR:
            default:
                return DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        }
    }

    /**
     * @return the date in the given style, in the device's time zone; "" for a null date
     */
    public static String getDateString(Date date, DateFormatStyle style) {
        return getDateString(date, style, TimeZone.getDefault());
    }

    public static String getDateString(Date date, DateFormatStyle style, TimeZone timeZone) {
        if (date == null) {
            return "";
        }
        DateFormat format = getDateFormat(style);
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(date);
    }

    /**
     * @return the hour alone, two digits, in the device's 12 or 24 hour setting
     */
    public static String getDateStringShortHour(Date date, Context context) {
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH" : "hh";
        return new SimpleDateFormat(pattern, LocaleUtil.getFormatterLocale()).format(date);
    }

    /**
     * Reads a server date such as "2024-03-05"; a longer value keeps only its date part. Null when it can't be read.
     */
    public static Date getDateFromServerDateFormat(String dateString) {
        if (StringUtils.isNullOrWhiteSpace(dateString) || dateString.length() < SERVER_DATE_FORMAT.length()) {
            return null;
        }
        return parse(dateString.substring(0, SERVER_DATE_FORMAT.length()), SERVER_DATE_FORMAT, TimeZone.getDefault());
    }

    /**
     * Reads a server date and time without a zone, such as "2024-03-05T14:30:00", as device time.
     */
    public static Date getDateTimeFromServerDateFormat(String dateString) {
        if (StringUtils.isNullOrWhiteSpace(dateString) || dateString.length() < 19) {
            return null;
        }
        return parse(dateString.substring(0, 19), SERVER_DATE_TIME_FORMAT, TimeZone.getDefault());
    }

    /**
     * Reads an ISO 8601 date and time with its offset, such as "2024-03-05T14:30:00-05:00" or "...Z".
     * Without an offset it is read as device time.
     */
    public static Date getDateTimeWithTimeZoneFromServerDateFormat(String dateString) {
        if (StringUtils.isNullOrWhiteSpace(dateString)) {
            return null;
        }
        String value = dateString.trim().replaceFirst("\\.\\d+", "");
        Date date = parse(value, SERVER_DATE_TIME_FORMAT + "XXX", null);
        return date != null ? date : getDateTimeFromServerDateFormat(value);
    }

    private static Date parse(String value, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Clears the hours, minutes, seconds and milliseconds of the calendar.
     */
    public static void stripTimeFromCalendar(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * @return midnight at the start of the date's day, in the device's time zone
     */
    public static Date getBeginningOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        stripTimeFromCalendar(calendar);
        return calendar.getTime();
    }

    private static long daysFromToday(Date date) {
        LocalDate day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        return ChronoUnit.DAYS.between(LocalDate.now(), day);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return date1 != null && date2 != null && getBeginningOfDay(date1).equals(getBeginningOfDay(date2));
    }

    public static boolean isDateYesterday(Date date) {
        return date != null && daysFromToday(date) == -1;
    }

    public static boolean isDateToday(Date date) {
        return date != null && daysFromToday(date) == 0;
    }

    public static boolean isDateTomorrow(Date date) {
        return date != null && daysFromToday(date) == 1;
    }

    public static boolean isToday(Date date) {
        return isDateToday(date);
    }

    public static boolean isTomorrow(Date date) {
        return isDateTomorrow(date);
    }

    /**
     * @return true when the date is before tomorrow's midnight, so any time today or earlier
     */
    public static boolean isDateBeforeTomorrow(Date date) {
        return date != null && daysFromToday(date) < 1;
    }

    /**
     * @return true when the moment has passed
     */
    public static boolean isDateInPast(Date date) {
        return date != null && date.before(new Date());
    }
}
