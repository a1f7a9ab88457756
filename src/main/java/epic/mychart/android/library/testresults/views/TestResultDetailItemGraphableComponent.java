package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestComponent;

/**
 * A numeric result component with its normal range drawn as a band and its value as a dot on it
 * (red when outside the range). The last graph of a section carries a note that the graph is also
 * given as text.
 */
public class TestResultDetailItemGraphableComponent extends TestResultDetailItemPlainComponent {

    private final RangeGraph graph;
    private final TextView disclaimerView;

    public TestResultDetailItemGraphableComponent(Context context) {
        super(context);
        graph = new RangeGraph(context);
        addView(graph, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * context.getResources().getDisplayMetrics().density)));
        disclaimerView = new TextView(context);
        disclaimerView.setText(R.string.wp_testdetail_graphview_accesibility_string);
        disclaimerView.setVisibility(GONE);
        addView(disclaimerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindComponent(TestComponent component) {
        super.bindComponent(component);
        graph.setValues(component.getNumericLow(), component.getNumericHigh(), component.getNumericValue());
    }

    public void showAccessibilityDisclaimer() {
        disclaimerView.setVisibility(VISIBLE);
    }

    /** The band spans the middle half of the width; the scale reaches a quarter range beyond each end. */
    private static class RangeGraph extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private double low;
        private double high;
        private double value;

        RangeGraph(Context context) {
            super(context);
        }

        void setValues(double low, double high, double value) {
            this.low = low;
            this.high = high;
            this.value = value;
            setContentDescription(String.valueOf(value));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            float middle = getHeight() / 2f;
            double span = high - low;
            double min = Math.min(low - span / 2, value);
            double max = Math.max(high + span / 2, value);
            float bandStart = (float) ((low - min) / (max - min) * width);
            float bandEnd = (float) ((high - min) / (max - min) * width);
            float dot = (float) ((value - min) / (max - min) * width);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, middle - 2, width, middle + 2, paint);
            paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
            canvas.drawRect(bandStart, middle - 6, bandEnd, middle + 6, paint);
            paint.setColor(value < low || value > high ? Color.rgb(0xd3, 0x2f, 0x2f) : Color.rgb(0x1e, 0x5a, 0xa8));
            canvas.drawCircle(Math.max(middle / 2, Math.min(width - middle / 2, dot)), middle, middle / 2, paint);
        }
    }
}
