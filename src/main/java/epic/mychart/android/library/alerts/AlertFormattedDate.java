package epic.mychart.android.library.alerts;

import android.content.Context;

import epic.mychart.android.library.alerts.models.DummyAlert;
import epic.mychart.android.library.api.alerts.IWPFormattedDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date of a loaded alert (its Date option), formatted for the alert's text.
 */
public class AlertFormattedDate implements IWPFormattedDate {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd", "MM/dd/yyyy HH:mm", "MM/dd/yyyy"};

    private final Date date;
    private final String formattedDate;
    private final String formattedTime;

    private AlertFormattedDate(Date date, boolean hasTime, boolean dateOnly) {
        this.date = date;
        DateFormat format = (hasTime && !dateOnly)
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        this.formattedDate = format.format(date);
        this.formattedTime = hasTime ? DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date) : "";
    }

    public static AlertFormattedDate fromAlert(Context context, DummyAlert alert) {
        return fromAlert(context, alert, false);
    }

    /**
     * @param dateOnly true to leave the time of day out of the text
     * @return the alert's date, or null when the alert has none that can be read
     */
    public static AlertFormattedDate fromAlert(Context context, DummyAlert alert, boolean dateOnly) {
        String value = alert == null ? null : alert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.DATE);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
                parser.setLenient(false);
                Date date = parser.parse(value.trim());
                return new AlertFormattedDate(date, pattern.contains("HH"), dateOnly);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * @return the time of day, or an empty string when the alert gives only a date
     */
    public String getFormattedTime() {
        return formattedTime;
    }

    /**
     * @return true when the date is the current day of the device
     */
    public boolean isToday() {
        Calendar day = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public String toString() {
        return formattedDate;
    }
}
