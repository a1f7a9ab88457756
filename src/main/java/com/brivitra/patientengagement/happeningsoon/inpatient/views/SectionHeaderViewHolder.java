/*
 * Drives one header TextView used for two kinds of heading: linked-medication group titles and
 * plain string titles. bindSection hides the header when the group is null or has no medications,
 * and otherwise shows the name of the group's order link type. bindHeader shows a given string in
 * upper case. When a theme is supplied, both methods apply the branded background and header text
 * colours.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetails;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private TextView headerText;

    /**
     * The RecyclerView ViewHolder constructor
     *
     * @param itemView a view containing the RecyclerView item elements
     */
    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        headerText = (TextView) rootView.findViewById(R.id.event_details_med_admin_section_header_text);
    }

    public void bindSection(InpatientEventDetails.LinkedMedicationGroup section, IPETheme iPETheme) {
        // A null group, a null medication list or an empty list all collapse the header to GONE,
        // so an empty group takes no space.
        if (section == null || section.getMedications() == null || section.getMedications().size() <= 0) {
            headerText.setVisibility(View.GONE);
        } else {
            // The title comes from the group's order link type, resolved into a localized name
            // with the view's Context.
            headerText.setText(section.getOrderLinkType().getName(rootView.getContext()));
            headerText.setVisibility(View.VISIBLE);
            if (iPETheme != null) {
                headerText.setBackgroundColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
                headerText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
        }
    }

    public void bindHeader(String headerString, IPETheme iPETheme) {
        // Does not touch visibility, so a header hidden earlier by bindSection stays hidden when
        // the holder is rebound through here. The upper-casing uses the default locale, and
        // headerString must be non-null.
        headerText.setText(headerString.toUpperCase());
        if (iPETheme != null) {
            headerText.setBackgroundColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            headerText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }
}
