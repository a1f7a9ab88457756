package epic.mychart.android.library.healthsummary;

/**
 * An entry of the immunizations tab: an immunization, a screening, or the row that stands for
 * the screenings when no immunizations are on file.
 */
public abstract class HealthSummaryItem {
}
