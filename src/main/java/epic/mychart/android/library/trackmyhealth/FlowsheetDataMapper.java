package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.graphics.DataPoint;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps the readings of a row onto what the graphs show: the readings in a range, and the Calendar fields that
 * tell the intervals of a period apart.
 */
public final class FlowsheetDataMapper {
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
     * The points the graph of a row draws from the start of the range on, oldest first: the numeric readings
     * (with the second value of blood pressure taken at the same instant, or the bolus doses beside the basal
     * ones), one total a day for rows of daily totals.
     */
    public static List<DataPoint> mapGraphPoints(FlowsheetRowWithReadings row, Date start) {
        List<DataPoint> points = new ArrayList<>();
        if (row instanceof FlowsheetInsulinRowWithReadings) {
            for (FlowsheetReading reading : mapRangeData(((FlowsheetInsulinRowWithReadings) row).getBasalRow(), start)) {
                points.add(toPoint(reading, numeric(reading), null));
            }
            for (FlowsheetReading reading : mapRangeData(((FlowsheetInsulinRowWithReadings) row).getBolusRow(), start)) {
                points.add(toPoint(reading, null, numeric(reading)));
            }
        } else if (row instanceof FlowsheetTwoRowsWithReadings) {
            List<FlowsheetReading> seconds = new ArrayList<>();
            for (FlowsheetReading second : ((FlowsheetTwoRowsWithReadings) row).getSecondReadings()) {
                if (second.isNumeric() && second.getDate() != null && !second.getDate().before(start)) {
                    seconds.add(second);
                }
            }
            for (FlowsheetReading reading : mapRangeData(row, start)) {
                Double secondValue = null;
                for (FlowsheetReading second : seconds) {
                    if (second.getDate().equals(reading.getDate())) {
                        secondValue = second.getNumericValue();
                        seconds.remove(second);
                        break;
                    }
                }
                points.add(toPoint(reading, numeric(reading), secondValue));
            }
            for (FlowsheetReading second : seconds) {
                points.add(toPoint(second, null, second.getNumericValue()));
            }
        } else if (row.isDailyTotal()) {
            for (FlowsheetReading reading : mapRangeData(row, start)) {
                if (!reading.isNumeric()) {
                    continue;
                }
                Date day = DateUtil.getStartOfDay(reading.getDate());
                DataPoint total = points.isEmpty() ? null : points.get(points.size() - 1);
                if (total != null && total.getDate().equals(day)) {
                    points.set(points.size() - 1, new DataPoint(day, total.getValue() + reading.getNumericValue()));
                } else {
                    points.add(new DataPoint(day, reading.getNumericValue()));
                }
            }
        } else {
            for (FlowsheetReading reading : mapRangeData(row, start)) {
                points.add(toPoint(reading, numeric(reading), null));
            }
        }
        Collections.sort(points, new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint first, DataPoint second) {
                return first.getDate().compareTo(second.getDate());
            }
        });
        return points;
    }

    private static Double numeric(FlowsheetReading reading) {
        return reading.isNumeric() ? reading.getNumericValue() : null;
    }

    private static DataPoint toPoint(FlowsheetReading reading, Double value, Double secondValue) {
        DataPoint point = new DataPoint(reading.getDate(), value, secondValue);
        point.setAbnormal(reading.isAbnormal());
        return point;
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
