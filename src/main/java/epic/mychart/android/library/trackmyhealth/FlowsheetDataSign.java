package epic.mychart.android.library.trackmyhealth;

/**
 * The sign that values of a flowsheet data type may take.
 */
public enum FlowsheetDataSign {
    POSITIVE_ONLY
}
