/*
 * Holds one graph's points and maps time and value to pixels inside the view's padding. setData
 * keeps only the points inside the range that have a value, and records the smallest and largest
 * of all first and second values. xFor, yFor and baseline turn those into coordinates for a
 * subclass's drawPoints, which onDraw calls before the optional last-reading line. Every shape
 * shares one paint, so each draw sets its colour first.
 */
package epic.mychart.android.library.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The plotting area of a graph: the points between a start and an end time, scaled between the
 * smallest and largest value. Subclasses draw the points their own way.
 */
public abstract class GraphDataView extends View {

    protected static final int NORMAL_COLOR = Color.rgb(0x15, 0x65, 0xC0);
    protected static final int ABNORMAL_COLOR = Color.rgb(0xC6, 0x28, 0x28);
    protected static final int SECOND_VALUE_COLOR = Color.rgb(0x00, 0x89, 0x7B);

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<DataPoint> points = new ArrayList<>();
    private long startTime;
    private long endTime;
    private double minValue;
    private double maxValue;
    private boolean showLastReadingLine;

    protected GraphDataView(Context context) {
        super(context);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setData(List<DataPoint> newPoints, Date start, Date end) {
        points.clear();
        // Starting at the extremes lets the first value set both bounds. With no values at all,
        // min becomes min(0, MAX) = 0 and max is then raised to 1, giving a 0–1 scale.
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        for (DataPoint point : newPoints) {
            // Points with no date, or dated outside the range, are dropped. Dates equal to start
            // or end are kept.
            if (point == null || point.getDate() == null || point.getDate().before(start) || point.getDate().after(end)) {
                continue;
            }
            if (point.getValue() == null && point.getSecondValue() == null) {
                continue;
            }
            points.add(point);
            for (Double value : new Double[] {point.getValue(), point.getSecondValue()}) {
                if (value != null) {
                    minValue = Math.min(minValue, value);
                    maxValue = Math.max(maxValue, value);
                }
            }
        }
        // Bars and lines start from zero unless values go below it.
        minValue = Math.min(0, minValue);
        // Keeps maxValue - minValue positive, so yFor never divides by zero; for example, all
        // readings of 0 give a 0–1 scale.
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
        startTime = start.getTime();
        // Keeps the span at least 1 ms, so xFor never divides by zero.
        endTime = Math.max(end.getTime(), startTime + 1);
        invalidate();
    }

    public boolean hasVisibleData() {
        return !points.isEmpty();
    }

    public boolean hasAbnormalReadings() {
        for (DataPoint point : points) {
            if (point.isAbnormal()) {
                return true;
            }
        }
        return false;
    }

    public void setShowLastReadingLine(boolean show) {
        showLastReadingLine = show;
        invalidate();
    }

    /**
     * Where the x position lies across the plotting area, from 0 at its start to 1 at its end.
     */
    public double getPositionFraction(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Before layout the width is zero, so -1 means there is no position yet. The result is
            // not clamped, so an x inside the padding gives a value below 0 or above 1.
            return -1;
        }
        return (x - getPaddingLeft()) / (double) width;
    }

    protected float xFor(Date date) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, with start 0, end 100, width 200 and left padding 10, a date at 25 maps to
        // 10 + 0.25 × 200 = 60.
        return getPaddingLeft() + (float) ((date.getTime() - startTime) / (double) (endTime - startTime) * width);
    }

    protected float yFor(double value) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Canvas y grows downward, so maxValue maps to the top padding. For example, with min 0,
        // max 80, height 100 and top 8, the value 60 maps to 8 + 20/80 × 100 = 33.
        return getPaddingTop() + (float) ((maxValue - value) / (maxValue - minValue) * height);
    }

    protected float baseline() {
        // minValue is at most 0, so bars rise from the bottom edge of the plot, or from below zero
        // when readings are negative.
        return yFor(minValue);
    }

    protected int colorOf(DataPoint point) {
        return point.isAbnormal() ? ABNORMAL_COLOR : NORMAL_COLOR;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoints(canvas);
        if (showLastReadingLine && !points.isEmpty()) {
            // The points keep their input order, so the latest is found by scanning rather than by
            // taking the last element.
            DataPoint last = points.get(0);
            for (DataPoint point : points) {
                if (point.getDate().after(last.getDate())) {
                    last = point;
                }
            }
            paint.setColor(Color.GRAY);
            float x = xFor(last.getDate());
            // Drawn after drawPoints, so the line sits over the readings across the plot's full
            // height.
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
        }
    }

    protected abstract void drawPoints(Canvas canvas);
}
