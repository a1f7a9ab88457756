package epic.mychart.android.library.graphics;

import java.util.Date;
import java.util.List;

/**
 * One reading to plot: its time, its value, and for a two-value reading such as a blood pressure
 * its second value. An abnormal reading is drawn in the warning colour.
 */
public class DataPoint {

    private final Date date;
    private final Double value;
    private final Double secondValue;
    private boolean abnormal;

    public DataPoint(Date date, Double value) {
        this(date, value, null);
    }

    public DataPoint(Date date, Double value, Double secondValue) {
        this.date = date;
        this.value = value;
        this.secondValue = secondValue;
    }

    /**
     * True when no point of the list has a value to plot.
     */
    public static boolean hasNoValues(List<DataPoint> points) {
        if (points == null) {
            return true;
        }
        for (DataPoint point : points) {
            if (point != null && point.getDate() != null && (point.getValue() != null || point.getSecondValue() != null)) {
                return false;
            }
        }
        return true;
    }

    public Date getDate() {
        return date;
    }

    public Double getValue() {
        return value;
    }

    public Double getSecondValue() {
        return secondValue;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }
}
