/*
 * Draws a vertical bar of fixed width along one side of the view: the right edge for left-to-right
 * layouts, and the left edge when the wp_is_right_to_left resource is true. The bar is painted as
 * a top piece, a middle piece and a bottom piece. A rounded end is a pill-shaped cap inset by the
 * margin, while an unrounded end runs to the view's edge. The color and corner setters only store
 * values, which take effect on the next draw.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.homepage.R;

/**
 * View for displaying a side bar line with optional rounded corners.
 */
public class SideBarLineView extends View {
    /**
     * Both dimensions are read from resources in initPaint, which every constructor calls.
     */
    private int lineWidth;
    private int margin;
    private int lineColor = Color.BLACK;
    /**
     * The default None draws square ends that run to the top and bottom edges of the view.
     */
    private CornerPosition roundedCornerPosition = CornerPosition.None;
    private Paint paint;

    public SideBarLineView(Context context) {
        super(context);
        initPaint();
    }

    public SideBarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SideBarLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);

        lineWidth = getResources().getDimensionPixelSize(R.dimen.wp_feed_side_bar_line_width);
        margin = getResources().getDimensionPixelSize(R.dimen.wp_general_margin);
    }

    private boolean isTopRounded() {
        return roundedCornerPosition == CornerPosition.Top || roundedCornerPosition == CornerPosition.Both;
    }

    private boolean isBottomRounded() {
        return roundedCornerPosition == CornerPosition.Bottom || roundedCornerPosition == CornerPosition.Both;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color is copied from lineColor on each draw, so setLineColor only has to store the
        // value.
        paint.setColor(lineColor);

        // check if the current language reads right-to-left
        final boolean isRightToLeft = getContext().getResources().getBoolean(R.bool.wp_is_right_to_left);

        // align the x-coordinates of the left and right edge to the correct side
        // depending on whether the language reads right-to-left or not
        // default to reading left-to-right
        final int left  = isRightToLeft ? 0 : getWidth() - lineWidth;
        final int right = isRightToLeft ? lineWidth : getWidth();

        // With height 200, margin 16 and lineWidth 8, the top cap spans 16 to 24 and the bottom
        // cap spans 176 to 184.
        int topStartY = margin;
        int topEndY = topStartY + lineWidth;
        int bottomEndY = getHeight() - margin;
        int bottomStartY = bottomEndY - lineWidth;

        if (isTopRounded()) {
            // A radius of half the width turns the lineWidth-square cap into a circle. Integer
            // division rounds odd widths down, so a width of 7 gives a radius of 3.
            canvas.drawRoundRect(left, topStartY, right, topEndY, lineWidth / 2, lineWidth / 2, paint);
        } else {
            canvas.drawRect(left, 0, right, topEndY, paint);
        }

        // The middle overlaps each cap by half the width (20 to 180 in the example above), so no
        // seam shows where it meets a rounded cap.
        canvas.drawRect(left, topEndY - (lineWidth / 2), right, bottomStartY + (lineWidth / 2), paint);

        if (isBottomRounded()) {
            canvas.drawRoundRect(left, bottomStartY, right, bottomEndY, lineWidth / 2, lineWidth / 2, paint);
        } else {
            canvas.drawRect(left, bottomStartY, right, getHeight(), paint);
        }
    }

    /**
     * Set the line color.
     */
    public void setLineColor(int color) {
        lineColor = color;
    }

    /**
     * Set the rounded corner position.
     */
    public void setRoundedCornerPosition(CornerPosition startAndEnd) {
        this.roundedCornerPosition = startAndEnd;
    }

    /**
     * Describes the position of the rounded corner.
     */
    public enum CornerPosition {
        Top,
        Bottom,
        Both,
        None
    }
}
