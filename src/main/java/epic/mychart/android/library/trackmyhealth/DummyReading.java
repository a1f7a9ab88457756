/*
 * A FlowsheetReading that always reports a string type, is never numeric, is flagged as a
 * placeholder, and displays its given text, "-" by default.
 */
package epic.mychart.android.library.trackmyhealth;

/**
 * A placeholder reading that shows a fixed text value.
 */
class DummyReading extends FlowsheetReading {
    private String value;

    public DummyReading() {
        this("-");
    }

    public DummyReading(String value) {
        this.value = value;
    }

    @Override
    public FlowsheetRowValueType getValueType() {
        return FlowsheetRowValueType.STRING;
    }

    @Override
    public String getDisplayValue() {
        return this.value;
    }

    @Override
    public boolean isNumericValue() {
        return false;
    }

    @Override
    public boolean isPlaceholder() {
        return true;
    }
}
