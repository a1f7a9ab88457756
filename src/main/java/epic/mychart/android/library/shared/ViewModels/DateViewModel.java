package epic.mychart.android.library.shared.ViewModels;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * View Model for a DateView: the month, day and year of a date, read in the given time zone (the
 * device's when none is given).
 */
public class DateViewModel {
    private final String monthText;
    private final String monthContentDescription;
    private final String dayText;
    private final String yearText;

    public DateViewModel(Date date, TimeZone timeZone) {
        monthText = format(date, timeZone, "MMM");
        monthContentDescription = format(date, timeZone, "MMMM");
        dayText = format(date, timeZone, "d");
        yearText = format(date, timeZone, "yyyy");
    }

    private static String format(Date date, TimeZone timeZone, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(date);
    }

    public String getMonthText() {
        return monthText;
    }

    public String getMonthContentDescription() {
        return monthContentDescription;
    }

    public String getDayText() {
        return dayText;
    }

    public String getYearText() {
        return yearText;
    }
}
