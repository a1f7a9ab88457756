/*
 * Lays children out row by row. onMeasure and onLayout share the column count from getColumnCount
 * and walk the children the same way. Both skip GONE children, wrap after the last column and
 * advance by the tallest child in the row. Children are forced to the column width, but their
 * heights are free.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, as many columns as items of the set width fit across, each column sharing the
 * width left over evenly.
 */
public class SmartGridLayout extends ViewGroup {
    private int _itemWidth;

    public SmartGridLayout(Context context) {
        super(context);
    }

    public SmartGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemWidth(int itemWidth) {
        _itemWidth = itemWidth;
        requestLayout();
    }

    private int getColumnCount(int width) {
        // With no item width set there is one column. Otherwise floor division with a minimum of
        // one applies, so a 350-wide content area with 100-wide items gives 3 columns.
        return _itemWidth > 0 ? Math.max(1, width / _itemWidth) : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = getColumnCount(width - getPaddingLeft() - getPaddingRight());
        // Each column gets the padded content width divided by the column count: 350 / 3 = 116,
        // leaving 2 pixels unused at the end.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Exact column width with unbounded height, so each child picks its own height.
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // At the last column the row's height is added and the next row starts.
            if (++column == columns) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        // rowHeight still holds a partly filled last row, so it is added here. resolveSize then
        // applies the parent's height constraint.
        setMeasuredDimension(width, resolveSize(height + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the columns from the final bounds rather than the measure spec. The children
        // keep the sizes measured in onMeasure.
        int columns = getColumnCount(r - l - getPaddingLeft() - getPaddingRight());
        int columnWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + column * columnWidth;
            // Places each child at its column's left edge and its row's top, at its measured size.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columns) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
