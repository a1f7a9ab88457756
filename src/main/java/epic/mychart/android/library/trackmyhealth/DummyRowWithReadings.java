package epic.mychart.android.library.trackmyhealth;

/**
 * Stands for a group header among the rows of a flowsheet, keeping headers and rows in display order.
 */
class DummyRowWithReadings extends FlowsheetRowWithReadings {
    private final String title;

    DummyRowWithReadings(String title) {
        super();
        this.title = title;
    }

    String getTitle() {
        return title;
    }
}
