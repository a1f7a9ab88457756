package epic.mychart.android.library.googlefit;

/**
 * How the fitness REST service stores a data point's value; the string is the key of the value
 * in the point's JSON.
 */
public enum GoogleFitValueType {
    INTEGER_VALUE("intVal"),
    FLOAT_POINT_VALUE("fpVal");

    private final String valueTypeString;

    GoogleFitValueType(String valueTypeString) {
        this.valueTypeString = valueTypeString;
    }

    public String getValueTypeString() {
        return valueTypeString;
    }
}
