package epic.mychart.android.library.api.alerts;

/**
 * A date of an alert, as the alert shows it.
 */
public interface IWPFormattedDate {
}
