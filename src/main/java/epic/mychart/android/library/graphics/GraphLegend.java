package epic.mychart.android.library.graphics;

/**
 * What the graph's legend tells apart.
 */
public final class GraphLegend {

    /**
     * The kind of extra information a reading carries, which the legend names: when a blood
     * glucose was taken relative to a meal, or how a VO2 max was tested.
     */
    public enum MetadataType {
        BLOOD_GLUCOSE,
        VO2_MAX
    }

    private GraphLegend() {
    }
}
