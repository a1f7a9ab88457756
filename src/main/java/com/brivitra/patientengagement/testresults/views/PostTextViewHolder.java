package com.brivitra.patientengagement.testresults.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.testresults.R;

/**
 * This View Holder is meant to display post text for test results.
 */
public class PostTextViewHolder extends RecyclerView.ViewHolder {
    private final TextView bindText;

    /**
     * The view must contain a TextView with the post text id, otherwise bindText is null and
     * binding throws.
     */
    public PostTextViewHolder(View viewHolder) {
        super(viewHolder);
        bindText = viewHolder.findViewById(R.id.wp_testresults_posttext);
    }

    /**
     * Replaces any earlier text, so a recycled holder never shows stale post text.
     */
    public void bindText(String text) {
        bindText.setText(text);
    }
}
