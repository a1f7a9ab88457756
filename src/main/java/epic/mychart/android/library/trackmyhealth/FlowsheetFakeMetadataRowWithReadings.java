package epic.mychart.android.library.trackmyhealth;

/**
 * The row, among the rows readings are entered in, that takes the metadata of the row before it.
 */
class FlowsheetFakeMetadataRowWithReadings extends FlowsheetRowWithReadings {
    FlowsheetFakeMetadataRowWithReadings(FlowsheetFakeMetadataRow row) {
        super(row);
    }
}
