package epic.mychart.android.library.trackmyhealth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps the readings of a row onto what the graphs show: the readings in a range, and the Calendar fields that
 * tell the intervals of a period apart.
 */
final class FlowsheetDataMapper {
    private FlowsheetDataMapper() {
    }

    /**
     * Interval codes (comma separated: 1 minute, 2 hour, 3 day, 4 week, 5 month) to the Calendar fields two dates
     * must share, beyond the year, to fall in the same interval.
     */
    static int[] parseIntervalCodes(String codes) {
        Set<Integer> fields = new LinkedHashSet<>();
        for (String code : codes.split(",")) {
            switch (code.trim()) {
                case "1":
                    fields.add(Calendar.MINUTE);
                case "2":
                    fields.add(Calendar.HOUR_OF_DAY);
                case "3":
                    fields.add(Calendar.DAY_OF_YEAR);
                    break;
                case "4":
                    fields.add(Calendar.WEEK_OF_YEAR);
                    break;
                case "5":
                    fields.add(Calendar.MONTH);
                    break;
            }
        }
        int[] result = new int[fields.size()];
        int i = 0;
        for (int field : fields) {
            result[i++] = field;
        }
        return result;
    }

    /**
     * The readings of the row taken on or after the start of the range.
     */
    static List<FlowsheetReading> mapRangeData(FlowsheetRowWithReadings row, Date start) {
        List<FlowsheetReading> inRange = new ArrayList<>();
        for (FlowsheetReading reading : row.getReadings()) {
            if (reading.getDate() != null && !reading.getDate().before(start)) {
                inRange.add(reading);
            }
        }
        return inRange;
    }
}
