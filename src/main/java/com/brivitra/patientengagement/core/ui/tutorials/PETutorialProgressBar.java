/*
 * Shows one dot per tutorial step in a horizontal row. setSize builds the dots and setSelection
 * marks one, so setSize must be called first, and calling it again drops the selection.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivitra.patientengagement.core.databinding.WpTutorialProgressDotBinding;

/**
 * A row of dots, one a tutorial step; the current step's dot is selected.
 */
public class PETutorialProgressBar extends LinearLayout {

    public PETutorialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSize(int size) {
        // Removes the old dots so that a new count replaces them instead of adding to them.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            WpTutorialProgressDotBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }
    }

    public void setSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0 to size minus 1 leaves every dot unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
