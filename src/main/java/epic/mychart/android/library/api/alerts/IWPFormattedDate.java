package epic.mychart.android.library.api.alerts;

/**
 * A date of an alert, as the alert shows it.
 */
public interface IWPFormattedDate {

    String getFormattedDate();

    /** The time of day, or an empty string when only the date is known. */
    String getFormattedTime();

    /** Whether the date is the current day of the device. */
    boolean isToday();
}
