package epic.mychart.android.library.trackmyhealth;

/**
 * Where a reading that the patient did not type in came from; its value is the ExternalSource
 * code sent with external readings.
 */
public enum FlowsheetReadingExternalSource {
    GOOGLE_FIT(1);

    private final int value;

    FlowsheetReadingExternalSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
