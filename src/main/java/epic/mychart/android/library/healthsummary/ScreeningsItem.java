package epic.mychart.android.library.healthsummary;

/**
 * A marker item with no data that stands for the screenings header row.
 */
public class ScreeningsItem extends HealthSummaryItem {
    // dummy object, no data needed
}
