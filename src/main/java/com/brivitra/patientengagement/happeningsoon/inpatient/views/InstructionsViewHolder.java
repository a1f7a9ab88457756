/*
 * Shows instructions in a reusable row as either plain text or HTML, with each setter hiding the
 * other form so only one is visible.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.happeningsoon.R;

public class InstructionsViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private TextView plainTextView;
    private FrameLayout htmlContainer;

    /**
     * Both child views are looked up once here, so the setters below assume they exist.
     */
    public InstructionsViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        bindViews();
    }

    private void bindViews() {
        plainTextView = rootView.findViewById(R.id.wp_event_details_plain_text_instructions);
        htmlContainer = rootView.findViewById(R.id.wp_event_details_html_instructions_container);
    }

    /**
     * Hides the HTML container but leaves any WebView inside it, so switching back to HTML
     * replaces it rather than reusing it.
     */
    public void setPlainText(String plainText) {
        htmlContainer.setVisibility(View.GONE);
        plainTextView.setVisibility(View.VISIBLE);
        plainTextView.setText(plainText);
    }

    /**
     * A new HtmlInstructionsView is added on every call after removing earlier ones, so the
     * container holds only the latest view.
     */
    public void setHtmlText(String html, EncounterContext encounterContext) {
        // The HTML is loaded into the new view before it is attached to the container.
        HtmlInstructionsView htmlInstructionsView = new HtmlInstructionsView(rootView.getContext());
        htmlInstructionsView.loadHtml(html, encounterContext);
        plainTextView.setVisibility(View.GONE);
        htmlContainer.setVisibility(View.VISIBLE);
        htmlContainer.removeAllViews();
        htmlContainer.addView(htmlInstructionsView);
    }
}
