package epic.mychart.android.library.trackmyhealth;

/**
 * What a flowsheet detail cell shows in place of its graph, which decides what a tap on it does.
 */
enum FlowsheetGraphDisplayType {
    DATA_DISPLAYED,
    EMPTY_NO_DATA_IN_RANGE,
    EMPTY_TAP_TO_ADD_READINGS,
    EMPTY_NO_DATA
}
