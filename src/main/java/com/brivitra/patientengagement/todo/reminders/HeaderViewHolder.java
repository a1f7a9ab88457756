/*
 * Holds the header row's text view. When the session has an organization with a theme, it paints
 * the view in that theme's branded background and header-text colors; otherwise the layout's own
 * colors stay. The adapter sets the wording on every bind through setHeaderText.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.todo.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView headerView;

    public HeaderViewHolder(View theView) {
        super(theView);

        headerView = theView.findViewById(R.id.wp_reminder_schedule_info_header);

        // Each link of the chain is checked, so a missing context, organization or theme leaves
        // the default colors instead of failing.
        if (ContextProvider.get().getContext() != null
                && ContextProvider.get().getContext().getOrganization() != null
                && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization org = ContextProvider.get().getContext().getOrganization();
            headerView.setBackgroundColor(org.getTheme().getBrandedColor(theView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            headerView.setTextColor(org.getTheme().getBrandedColor(theView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    public void setHeaderText(String text) {
        headerView.setText(text);
    }
}
