package epic.mychart.android.library.trackmyhealth;

/**
 * A header (active, completed) among the flowsheets of the list.
 */
class FlowsheetSectionHeader extends Flowsheet {
    private final String title;

    FlowsheetSectionHeader(String title) {
        super();
        this.title = title;
    }

    @Override
    String getTitle() {
        return title;
    }
}
