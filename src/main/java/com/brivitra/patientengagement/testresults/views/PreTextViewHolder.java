package com.brivitra.patientengagement.testresults.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.testresults.R;
import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;

/**
 * This View Holder is meant to display pre text for test results. When the text is truncated, a show more button is shown,
 * and clicking the text or the button passes the full text to the listener. If the text is not truncated, only the pre text is shown.
 */
public class PreTextViewHolder extends RecyclerView.ViewHolder {
    private final TextView preText;
    private final Button showMoreButton;

    public PreTextViewHolder(View viewHolder) {
        super(viewHolder);
        preText = viewHolder.findViewById(R.id.wp_testresults_pretext);
        showMoreButton = viewHolder.findViewById(R.id.wp_testresults_pretext_showmorebutton);
    }

    /**
     * Static accessors let the package-private truncation listener reach the views without
     * exposing them publicly.
     */
    static TextView getPreText(PreTextViewHolder holder) {
        return holder.preText;
    }

    static Button getShowMoreButton(PreTextViewHolder holder) {
        return holder.showMoreButton;
    }

    //Bindings for a pre text
    public void bind(String text, TestResultsListener listener){
        preText.setText(text);
        // Set on every bind because holders are recycled and the label must not depend on earlier
        // state.
        showMoreButton.setText(R.string.wp_generic_show_more);
        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no organization theme the button keeps its layout text color.
        if(theme != null) {
            showMoreButton.setTextColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.LINK_COLOR));
        }
        // Truncation is only known after layout, so the check is deferred to a global layout
        // listener; each bind adds another listener and none is removed here.
        preText.getViewTreeObserver().addOnGlobalLayoutListener(new TruncationListener(this, listener, text));
    }

}
