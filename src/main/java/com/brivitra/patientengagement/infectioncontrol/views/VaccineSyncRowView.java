/*
 * Inflates an organization row and, on each bind, sets the name and switches between a warning
 * icon with visible warning text and a check icon with the warning hidden, depending on whether
 * the organization has unreconciled vaccinations.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.UnreconciledOrganizationInfo;

/**
 * A row showing an organization's vaccine sync status.
 */
public class VaccineSyncRowView extends LinearLayout {

    private ImageView icon;
    private TextView titleView;
    private TextView warningView;

    public VaccineSyncRowView(Context context) {
        super(context);
        bindViews(context);
    }

    /**
     * bindViews inflates whatever layout this returns and attaches it to this row.
     */
    int getLayoutId() {
        return R.layout.vaccine_sync_enabled_organization_row;
    }
    private void bindViews(Context context) {
        View rootView = View.inflate(context, getLayoutId(), this);
        icon = rootView.findViewById(R.id.covid_vaccine_sync_row_icon);
        titleView = rootView.findViewById(R.id.covid_vaccine_sync_row_title);
        warningView = rootView.findViewById(R.id.covid_vaccine_sync_row_warning);
    }

    /**
     * With no context the row keeps whatever it showed before; unreconciledOrganizationInfo must
     * be non-null.
     */
    public void bind(UnreconciledOrganizationInfo unreconciledOrganizationInfo) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        titleView.setText(unreconciledOrganizationInfo.getOrganizationName());
        // The warning state sets both the icon's description and the warning text, so neither
        // keeps an earlier value.
        if (unreconciledOrganizationInfo.getHasUnreconciledVaccinations()) {
            icon.setImageResource(R.drawable.warning_banner_icon);
            icon.setContentDescription(context.getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
            warningView.setText(context.getString(R.string.wp_infection_control_update_sources_warning_unreconciled_vaccines));
            warningView.setVisibility(View.VISIBLE);
        } else {
            icon.setImageResource(R.drawable.wp_icon_circle_check_outline);
            // Text is cleared and the view hidden so a reused row does not keep an old warning.
            // The check icon has its content description cleared.
            icon.setContentDescription(null);
            warningView.setText("");
            warningView.setVisibility(View.GONE);
        }
    }
}
