package epic.mychart.android.library.graphics;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws each reading as a bar from the baseline up to its value, such as a daily total.
 */
public class BarGraphView extends GraphDataView {

    public BarGraphView(Context context) {
        super(context);
    }

    @Override
    protected void drawPoints(Canvas canvas) {
        float halfWidth = getResources().getDisplayMetrics().density * 3;
        for (DataPoint point : points) {
            if (point.getValue() == null) {
                continue;
            }
            float x = xFor(point.getDate());
            paint.setColor(colorOf(point));
            canvas.drawRect(x - halfWidth, yFor(point.getValue()), x + halfWidth, baseline(), paint);
        }
    }
}
