package epic.mychart.android.library.trackmyhealth;

import java.util.Date;

/**
 * The header of a day among the readings of a row.
 */
class FlowsheetReadingSectionHeader extends FlowsheetReading {
    FlowsheetReadingSectionHeader(Date date) {
        super();
        setDate(date);
    }

    @Override
    public boolean isPlaceholder() {
        return true;
    }
}
