/*
 * Sorts a copy of the points by date and walks through them. Each value is joined to the previous
 * point's value by a segment, and then a dot is drawn on it. Second values get their own line in a
 * separate colour.
 */
package epic.mychart.android.library.graphics;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the readings as a line through the points in time order, with a second line for second
 * values.
 */
public class LineGraphView extends GraphDataView {

    public LineGraphView(Context context) {
        super(context);
    }

    @Override
    protected void drawPoints(Canvas canvas) {
        // Sorting a copy leaves the shared list in setData's order.
        List<DataPoint> ordered = new ArrayList<>(points);
        Collections.sort(ordered, (a, b) -> a.getDate().compareTo(b.getDate()));
        float radius = getResources().getDisplayMetrics().density * 3;
        DataPoint previous = null;
        for (DataPoint point : ordered) {
            float x = xFor(point.getDate());
            if (point.getValue() != null) {
                // A segment joins only neighbours that both have this value. For example, values
                // at t1 and t3 with none at t2 give no segment at all, because at t3 the previous
                // point is t2.
                if (previous != null && previous.getValue() != null) {
                    paint.setColor(NORMAL_COLOR);
                    canvas.drawLine(xFor(previous.getDate()), yFor(previous.getValue()), x, yFor(point.getValue()), paint);
                }
                paint.setColor(colorOf(point));
                // The dot comes after the segment, so it sits on top.
                canvas.drawCircle(x, yFor(point.getValue()), radius, paint);
            }
            if (point.getSecondValue() != null) {
                if (previous != null && previous.getSecondValue() != null) {
                    paint.setColor(SECOND_VALUE_COLOR);
                    canvas.drawLine(xFor(previous.getDate()), yFor(previous.getSecondValue()), x, yFor(point.getSecondValue()), paint);
                }
                // An abnormal reading colours both of its dots with the warning colour.
                paint.setColor(point.isAbnormal() ? ABNORMAL_COLOR : SECOND_VALUE_COLOR);
                canvas.drawCircle(x, yFor(point.getSecondValue()), radius, paint);
            }
            previous = point;
        }
    }
}
