package epic.mychart.android.library.healthsummary;

/**
 * A public interface used to identify fragments for the health summary feature.
 */
public interface HealthSummaryFragment {
    /**
     * Reloads the information shown by the fragment.
     */
    public void reload();
}
