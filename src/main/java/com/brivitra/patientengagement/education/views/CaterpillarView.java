/*
 * Draws a horizontal bar split into count equal slots, each colored by a polarity from a
 * DataProvider. setDataProvider sorts slot indices into positive, negative and default lists,
 * updateRects merges consecutive indices into one rounded rect per run, and onDraw paints a
 * background fill and then those rects. Rect bounds depend on the measured size and on radius,
 * which onSizeChanged sets to half the height, so rects are rebuilt both when data changes and
 * when the size changes. The view is clipped to a rounded outline with the same radius.
 */
package com.brivitra.patientengagement.education.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.brivitra.patientengagement.education.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CaterpillarView extends View {
    /**
     * Slot indices per polarity, in ascending order because updateIndices scans from 0;
     * updateRects relies on that order to find runs.
     */
    private ArrayList<Integer> defaultIndices = new ArrayList<>();
    private ArrayList<Integer> positiveIndices = new ArrayList<>();
    private ArrayList<Integer> negativeIndices = new ArrayList<>();

    /**
     * One rect per run of consecutive indices, reused between updates; default slots have no rect
     * list because they are painted as a full background fill.
     */
    private ArrayList<RectF> positiveRects = new ArrayList<>();
    private ArrayList<RectF> negativeRects = new ArrayList<>();

    /**
     * Half the measured height, giving each run rounded ends; it stays 0 until the first size
     * change.
     */
    private float radius;

    private Paint defaultPaint;
    private Paint positivePaint;
    private Paint negativePaint;

    private DataProvider dataProvider = null;
    private int count = 0;

    public CaterpillarView(Context context) {
        super(context);
        init(context, null);
    }

    public CaterpillarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CaterpillarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CaterpillarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public interface DataProvider {
        int getCount();

        Polarity getPolarity(int index);
    }

    public enum Polarity {
        POSITIVE,
        NEGATIVE,
        DEFAULT
    }

    private void init(Context context, AttributeSet attrs) {
        // Missing attributes fall back to the RGB defaults below, and recycling in finally
        // releases the TypedArray even if a setter throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CaterpillarView, 0, 0);

        positivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        negativePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        try {
            setPositiveColor(a.getColor(R.styleable.CaterpillarView_positive_color, Color.rgb(0, 255, 0)));
            setNegativeColor(a.getColor(R.styleable.CaterpillarView_negative_color, Color.rgb(127, 0, 127)));
            setDefaultColor(a.getColor(R.styleable.CaterpillarView_default_color, Color.rgb(217, 217, 217)));
        } finally {
            a.recycle();
        }

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses radius as it is when the outline is computed, matching the rounded ends of
                // the runs.
                outline.setRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius);
            }
        });
        setClipToOutline(true);

        if (isInEditMode()) {
            // In the layout editor a fixed eight-slot sample is loaded so the preview has
            // something to draw.
            initPreviewData();
        }
    }

    /**
     * Trims from the end; the remaining RectF objects are reused and their bounds are set again
     * by the caller.
     */
    private void resizeRects(ArrayList<RectF> rects, int count) {
        if (rects.size() < count) {
            int toAdd = count - rects.size();
            for (int i = 0; i < toAdd; ++i) {
                rects.add(new RectF());
            }
        } else if (rects.size() > count) {
            int toRemove = rects.size() - count;
            for (int i = 0; i < toRemove; ++i) {
                rects.remove(rects.size() - 1);
            }
        }
    }

    private void drawFull(Canvas canvas, Paint paint) {
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    private void drawRects(Canvas canvas, ArrayList<RectF> rects, Paint paint) {
        for (RectF rect : rects) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    private boolean isAllPositive() {
        return count == positiveIndices.size();
    }

    private boolean isAllDefault() {
        return count == defaultIndices.size();
    }

    private boolean hasDefaultItems() {
        return defaultIndices.size() != 0;
    }

    private void setRectBounds(RectF rect, float startIndex, float endIndex) {
        float height = getMeasuredHeight();
        float width = getMeasuredWidth();
        // Each slot is width divided by count wide, and endIndex + 1 makes the rect cover the last
        // slot: with width 800 and count 8, a run from 1 to 2 spans 100 to 300.
        float albumWidth = width / (float) count;

        rect.set(startIndex * albumWidth, 0, (endIndex + 1) * albumWidth, height);
    }

    private RectF getRectAt(ArrayList<RectF> rects, int index) {
        // Grows the list so index is valid, letting updateRects write past the previous number of
        // runs.
        if (index >= rects.size()) {
            resizeRects(rects, index + 1);
        }
        return rects.get(index);
    }

    // Merges runs of consecutive indices into one rect each
    private void updateRects(ArrayList<Integer> indices, ArrayList<RectF> rects) {
        if (indices.size() == 0) {
            rects.clear();
            return;
        }
        // Before the first size change radius is 0, so bounds are not computed and the rects keep
        // their old contents until onSizeChanged calls this again.
        if (radius <= 0) {
            return;
        }

        Iterator<Integer> it = indices.iterator();
        int prev = it.next();
        int rectIndex = 0;
        int startIndex = prev;
        int current = 0;
        while (it.hasNext()) {
            current = it.next();
            // A gap ends the current run: with positives 1, 2, 5 and 7 the runs are 1 to 2, 5, and
            // 7, giving three rects.
            if (current != prev + 1) {
                setRectBounds(getRectAt(rects, rectIndex), startIndex, prev);
                startIndex = current;
                rectIndex++;
            }
            prev = current;
        }

        // The last run is closed after the loop, since no gap follows it.
        setRectBounds(getRectAt(rects, rectIndex), startIndex, prev);
        rectIndex++;

        // Drops rects left over from an earlier update that had more runs.
        resizeRects(rects, rectIndex);
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;

        updateIndices();
    }

    private void updateIndices() {
        // Everything is reset first, so a null provider leaves count at 0 and all lists empty.
        count = 0;
        defaultIndices.clear();
        positiveIndices.clear();
        negativeIndices.clear();

        if (dataProvider == null) {
            return;
        }

        count = dataProvider.getCount();
        for (int i = 0; i < count; ++i) {
            ArrayList<Integer> targetList;

            switch (dataProvider.getPolarity(i)) {
                case DEFAULT:
                    targetList = defaultIndices;
                    break;
                case POSITIVE:
                    targetList = positiveIndices;
                    break;
                case NEGATIVE:
                    targetList = negativeIndices;
                    break;
                default:
                    continue;
            }

            targetList.add(i);
        }

        updateRects(positiveIndices, positiveRects);
        updateRects(negativeIndices, negativeRects);

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // An unchanged size means the existing bounds still hold.
        if (w == oldw && h == oldh) {
            return;
        }

        radius = (float) getMeasuredHeight() / 2.0f;

        updateRects(positiveIndices, positiveRects);
        updateRects(negativeIndices, negativeRects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With count 0, as when no provider is set, the positive list size also equals count, so
        // this branch fills the whole view with the positive color.
        if (isAllPositive()) {
            drawFull(canvas, positivePaint);
            return;
        } else if (isAllDefault()) {
            drawFull(canvas, defaultPaint);
            return;
        }

        // With default slots present, default fills the background and positive runs are drawn
        // over it; with none, every non-negative slot is positive, so a positive fill replaces the
        // positive rects.
        if (hasDefaultItems()) {
            drawFull(canvas, defaultPaint);
            drawRects(canvas, positiveRects, positivePaint);
        } else {
            drawFull(canvas, positivePaint);
        }

        // Negative runs are drawn last so they sit on top of either background.
        drawRects(canvas, negativeRects, negativePaint);
    }

    private void initPreviewData() {
        setDataProvider(new DataProvider() {
            @Override
            public int getCount() {
                return 8;
            }

            @Override
            public Polarity getPolarity(int index) {
                switch (index) {
                    case 1:
                    case 2:
                    case 5:
                    case 7:
                        return Polarity.POSITIVE;
                    case 3:
                    case 4:
                    case 6:
                        return Polarity.NEGATIVE;
                    default:
                        return Polarity.DEFAULT;
                }
            }
        });
    }

    public int getDefaultColor() {
        return defaultPaint.getColor();
    }

    public int getNegativeColor() {
        return negativePaint.getColor();
    }

    public int getPositiveColor() {
        return positivePaint.getColor();
    }

    /**
     * Each color setter invalidates so the new color shows on the next draw; init calls these too,
     * after the paints are created.
     */
    public void setDefaultColor(int color) {
        defaultPaint.setColor(color);
        invalidate();
    }

    public void setNegativeColor(int color) {
        negativePaint.setColor(color);
        invalidate();
    }

    public void setPositiveColor(int color) {
        positivePaint.setColor(color);
        invalidate();
    }
}
