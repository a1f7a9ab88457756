package epic.mychart.android.library.graphics;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws insulin doses as thin bars, the second value (another kind of insulin) in its own colour
 * beside the first.
 */
public class InsulinGraphView extends GraphDataView {

    public InsulinGraphView(Context context) {
        super(context);
    }

    @Override
    protected void drawPoints(Canvas canvas) {
        float halfWidth = getResources().getDisplayMetrics().density * 2;
        for (DataPoint point : points) {
            float x = xFor(point.getDate());
            if (point.getValue() != null) {
                paint.setColor(NORMAL_COLOR);
                canvas.drawRect(x - 2 * halfWidth, yFor(point.getValue()), x, baseline(), paint);
            }
            if (point.getSecondValue() != null) {
                paint.setColor(SECOND_VALUE_COLOR);
                canvas.drawRect(x, yFor(point.getSecondValue()), x + 2 * halfWidth, baseline(), paint);
            }
        }
    }
}
