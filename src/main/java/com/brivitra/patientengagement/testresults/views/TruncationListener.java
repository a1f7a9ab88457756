/*
 * Runs after a layout pass of a pre-text row and decides, from whether its TextView is truncated,
 * if the Show More button and tap handling are turned on. It reaches the holder's private views
 * through PreTextViewHolder's static accessors. It also holds the listener and full text that
 * ShowMoreClickListener reads when tapped.
 */
package com.brivitra.patientengagement.testresults.views;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;

/**
 * Global layout listener that checks for text truncation. If truncated, we show the "Show More" button and apply a listener.
 * If not truncated, we hide the "Show More" button.
 * @see TestResultsListener#onTextClicked(String)
 */

class TruncationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PreTextViewHolder preTextViewHolder;
    /**
     * May be null; ShowMoreClickListener then ignores taps.
     */
    final TestResultsListener listener;
    final String text;

    TruncationListener(PreTextViewHolder preTextViewHolder, TestResultsListener listener, String text) {
        this.preTextViewHolder = preTextViewHolder;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        // Both the text and the button share one ShowMoreClickListener, so tapping either one
        // passes the full text.
        if (UiUtil.isTextViewTruncated(PreTextViewHolder.getPreText(preTextViewHolder))) {
            PreTextViewHolder.getShowMoreButton(preTextViewHolder).setVisibility(View.VISIBLE);
            ShowMoreClickListener showMoreClickListener = new ShowMoreClickListener(this);
            PreTextViewHolder.getPreText(preTextViewHolder).setOnClickListener(showMoreClickListener);
            PreTextViewHolder.getShowMoreButton(preTextViewHolder).setOnClickListener(showMoreClickListener);
        }
        else {
            // Clearing both listeners makes a reused row whose earlier text was truncated stop
            // reacting to taps.
            PreTextViewHolder.getShowMoreButton(preTextViewHolder).setVisibility(View.GONE);
            PreTextViewHolder.getPreText(preTextViewHolder).setOnClickListener(null);
            PreTextViewHolder.getShowMoreButton(preTextViewHolder).setOnClickListener(null);
        }
    }
}
