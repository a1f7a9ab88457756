/*
 * Binds a section title string into a header row, sets the same text as its spoken description,
 * and colors it with the organization's branded header color when one is available.
 */
package com.brivitra.patientengagement.careteam.views;

import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;

public class SectionHeaderViewHolder  extends CareTeamViewHolder {

    private final TextView titleText;

    public SectionHeaderViewHolder(View itemView){
        super(itemView);
        titleText = (TextView)itemView.findViewById(R.id.wp_careteam_sectionheader_textview);
    }

    @Override
    public void bind(Object item, PatientContext patientContext) {

        // Any item that is not a String leaves the header as it was, keeping text from an earlier
        // binding.
        String sectionName = item instanceof String ? (String)item : null;
        if (sectionName == null) {
            return;
        }
        titleText.setText(sectionName);
        titleText.setContentDescription(sectionName);
        // Without an organization or a theme, the text keeps its current color.
        IPEOrganization organization = patientContext.getOrganization();
        IPETheme orgTheme = (organization != null ? organization.getTheme() : null);
        if (orgTheme != null) {
            titleText.setTextColor(orgTheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }
}
