/*
 * Drives three views from the binding: background, filler and progress. Colour setters paint each
 * view directly. The completion fraction only sets the progress view's width during measuring, so
 * setting it asks for a new layout.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.databinding.WpProgressBarLayoutBinding;

/**
 * A flat bar whose completed part fills from the start by the completion percentage; the rest shows the empty colour
 * over the background.
 */
public class ProgressBar extends FrameLayout {
    private final WpProgressBarLayoutBinding _binding;
    private float _completionPercentage;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _binding = WpProgressBarLayoutBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * @param completionPercentage from 0 to 1
     */
    public void setCompletionPercentage(float completionPercentage) {
        // Clamps to 0..1. It calls requestLayout rather than invalidate because the fraction only
        // takes effect in onMeasure.
        _completionPercentage = Math.max(0f, Math.min(1f, completionPercentage));
        requestLayout();
    }

    public void setBackgroundBarColor(int color) {
        _binding.wpProgressBarBackgroundView.setBackgroundColor(color);
    }

    public void setEmptyBarColor(int color) {
        _binding.wpProgressBarFillerView.setBackgroundColor(color);
    }

    public void setCompletionBarColor(int color) {
        _binding.wpProgressBarProgressView.setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame measures first to fix its own size. The three children are then measured again
        // with exact sizes, which overrides what super gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        _binding.wpProgressBarBackgroundView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        _binding.wpProgressBarFillerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        // The width is rounded, so 0.333 of a 300-pixel bar gives round(99.9) = 100 pixels. At 0
        // the view is zero wide, and at 1 it matches the others.
        _binding.wpProgressBarProgressView.measure(MeasureSpec.makeMeasureSpec(Math.round(width * _completionPercentage), MeasureSpec.EXACTLY), exactHeight);
    }
}
