/*
 * Shows a horizontal row of text segments built once from at least two strings, with exactly one
 * segment filled in the tint color and given off-color text while the rest are the reverse. After
 * enableTouch, touches on a segment reach onTouch, which selects that index, recolors every
 * segment and notifies the handler only when the index changes. Text size, tint, off color and the
 * starting selection are applied when the segments are built, so they must be set before
 * setSegments, and enableTouch must follow it. Later recoloring reads the current tint and off
 * color, but the border stroke keeps the tint that was current at build time.
 */
package com.brivitra.patientengagement.todo.shared;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.brivitra.patientengagement.todo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutually exclusive conjoined {@link TextView}s
 */

public class SegmentedControl extends LinearLayout implements View.OnTouchListener{
    /**
     * Its touch handling returns the result of callOnClick, which reports whether a click listener
     * was run.
     */
    private class SegmentView extends AppCompatTextView {
        public SegmentView(Context context) {
            super(context);
        }

        //Forward on touch event to class for style updating
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            return callOnClick();
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    /**
     * Passed to setTextSize(float), which treats the value as scaled pixels.
     */
    private int textSize = 14;
    private int tintColor = Color.rgb(0,128,255);
    private int offColor = Color.rgb(233,233,233);
    /**
     * Index filled when the segments are built; later changed only by setSelection.
     */
    private int selection = 0;
    private SegmentSelectionListener handler;

    private List<SegmentView> segments = new ArrayList<>();

    public SegmentedControl(Context context) {
        this(context,null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SegmentSelectionListener{
        void onSegmentSelected(int idx);
    }

    public void disableTouch() {
        setOnTouchListener(null);
        for(SegmentView segment : segments) {
            segment.setOnTouchListener(null);
        }
    }

    /**
     * Only segments that already exist get the listener, so this must be called after setSegments.
     */
    public void enableTouch() {
        setOnTouchListener(this);
        for(SegmentView segment : segments) {
            segment.setOnTouchListener(this);
        }
    }

    public int getSelection() {
        return selection;
    }

    //Forward all view touching to this class
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires for every touch event, including down, move and up, so one gesture can call
        // setSelection several times; the handler still hears about it only once, when the index
        // changes.
        this.performClick();
        // The touched view is matched by identity; a touch on the container itself matches no
        // segment and returns false.
        for (int i = 0; i < segments.size(); i++) {
            if(segments.get(i) == v) {
                setSelection(i);
                segments.get(i).performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setHandler(SegmentSelectionListener handler) {
        this.handler = handler;
    }

    public void setOffColor(int offColor) {
        this.offColor = offColor;
    }

    public void setSelection(int index) {
        updateSegmentColors(index);
        // The handler is called before selection is stored, so reading getSelection inside it
        // still gives the old index.
        if (this.selection!=index) {
            handler.onSegmentSelected(index);
        }
        this.selection = index;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    private void updateSegmentColors(int selectedIndex) {
        for (SegmentView s : segments) {
            // The cast holds because setSegments gives every segment a GradientDrawable
            // background.
            GradientDrawable drawable = (GradientDrawable) s.getBackground();
            drawable.setColor(offColor);
            s.setTextColor(tintColor);
        }
        SegmentView selectedSelection = segments.get(selectedIndex);
        GradientDrawable drawable = (GradientDrawable) selectedSelection.getBackground();
        drawable.setColor(tintColor);
        selectedSelection.setTextColor(offColor);
    }


    public void setSegments(List<String> options) {
        // Only the first call that builds segments has an effect; later calls are ignored.
        if (segments.size()!=0) {
            return;
        }
        // Lists with fewer than two options build nothing.
        if (options.size()<2) {
            return;
        }
        for (int i = 0; i<options.size(); i++) {
            String option = options.get(i);
            SegmentView segmentView = new SegmentView(getContext());
            Configuration configuration = getContext().getResources().getConfiguration();
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // Negative side margins of 2 px make neighboring segments overlap, so their borders
            // overlap instead of sitting side by side.
            layoutParams.setMargins(-2, 0, -2, 0);
            segmentView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // Padding values are in raw pixels.
            segmentView.setPadding(0, 15, 0, 15);
            segmentView.setTextSize(textSize);
            segmentView.setText(option);
            segmentView.setTextColor(tintColor);
            Drawable background;
            if(i == 0) {
                 // The end drawables are swapped in right-to-left layouts, so the drawable named
                 // for the left edge always sits at the visual start.
                 if (configuration.getLayoutDirection() == LAYOUT_DIRECTION_RTL)
                     background = ResourcesCompat.getDrawable(getResources(), R.drawable.wp_segmented_control_right_segment, null);
                 else
                     background = ResourcesCompat.getDrawable(getResources(), R.drawable.wp_segmented_control_left_segment, null);
            } else if(i != options.size()-1) {
                background = ResourcesCompat.getDrawable(getResources(), R.drawable.wp_segmented_control_mid_segment, null);
            } else {
                if (configuration.getLayoutDirection() == LAYOUT_DIRECTION_RTL)
                    background = ResourcesCompat.getDrawable(getResources(), R.drawable.wp_segmented_control_left_segment, null);
                else
                    background = ResourcesCompat.getDrawable(getResources(), R.drawable.wp_segmented_control_right_segment, null);
            }
            segmentView.setLayoutParams(layoutParams);
            segmentView.setBackground(background);

            // mutate() gives this segment its own drawable state, so the stroke and fill changes
            // here do not reach other views using the same resource.
            GradientDrawable drawable = (GradientDrawable) segmentView.getBackground().mutate();
            drawable.setStroke(4, tintColor);
            // The starting selection is styled directly, without notifying the handler.
            if (i == selection) {
                drawable.setColor(tintColor);
                segmentView.setTextColor(offColor);
            }
            this.addView(segmentView);
            segmentView.setFocusable(true);
            segments.add(segmentView);
        }
    }
}
