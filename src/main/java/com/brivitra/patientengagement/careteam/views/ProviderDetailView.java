/*
 * Builds the content of the outpatient care-team provider popup for one CareTeamProvider. The
 * constructor inflates the layout, fills the photo, name, role, specialty, hidden and
 * external-organization indicators, and decides which action buttons appear (message, schedule,
 * view details, hide or unhide) from provider flags and organization features. Each button that is
 * wired forwards its click, together with the stored provider, to a ProviderDetailActionListener.
 * The host takes the finished view from getRootView() and supplies the listener through
 * setListener(); the click handlers call the listener without a null check, so it must be set
 * before any visible button is tapped.
 */
package com.brivitra.patientengagement.careteam.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.CareTeamProvider;
import com.brivitra.patientengagement.careteam.models.ProviderOrganization;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * ProviderDetailView is the view used by the popup provider detail dialogs inside the Outpatient Care Team.
 * */
public class ProviderDetailView {

    /**
     * Inflated once in the constructor with no parent, so the host has to attach it to a dialog or
     * container itself.
     */
    private final View rootView;
    /**
     * Stays null until setListener is called; it is read at click time, not at construction.
     */
    private ProviderDetailActionListener listener;
    private final CareTeamProvider provider;

    public ProviderDetailView(Context context, CareTeamProvider provider, PatientContext patientContext, boolean showUnableToHideText){
        this.provider = provider;
        // Because no parent is given, layout parameters from the layout's root element are not
        // applied until the view is added somewhere.
        rootView = LayoutInflater.from(context).inflate(R.layout.wp_careteam_outpatient_providerdetail_fragment, null);

        ProviderImageView image = (ProviderImageView) rootView.findViewById(R.id.wp_fragment_pt_providers_photo);
        // The photo is shown only when ImageLoader allows loading it for this provider and patient
        // context; otherwise it is removed from the layout.
        if (ImageLoader.canLoadImage(provider, patientContext)) {
            image.setProviderImage(provider, provider.getName(), patientContext);
        }
        else {
            image.setVisibility(View.GONE);
        }

        // The external-data badge is shown only when the organization exists, offers
        // HAPPY_TOGETHER and the provider is external; in every other case the badge keeps its
        // visibility from the layout.
        if (patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.HAPPY_TOGETHER)) {
            ImageView externalDataIndicator = (ImageView) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_external_data_badge);
            if (provider.isExternalOrganization()) {
                RelativeLayout layout = (RelativeLayout)rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_photo_group);
                // Converts 8 dp to pixels and rounds to the nearest pixel, giving the photo group
                // end padding beside the badge: a density of 2.0 gives 16.5, which becomes 16; a
                // density of 1.5 gives 12.5, which becomes 12.
                int scale = (int)(context.getResources().getDisplayMetrics().density * 8 + 0.5f);
                layout.setPaddingRelative(0, 0, scale, 0);
                externalDataIndicator.setVisibility(View.VISIBLE);
            }
        }
        ImageView hiddenProviderImage = (ImageView) rootView.findViewById(R.id.wp_careteam_providerlist_item_hidden_provider_icon);
        // The hidden-provider icon is set explicitly in both directions, so the layout's default
        // visibility never decides it.
        if (provider.isHidden()) {
            hiddenProviderImage.setVisibility(View.VISIBLE);
        } else {
            hiddenProviderImage.setVisibility(View.GONE);
        }

        TextView providerName = (TextView) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_name);
        providerName.setText(provider.getName());

        TextView role = (TextView) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_role);
        String rolesText = provider.getRolesText(role.getContext());
        // Role and specialty lines are removed when their text is null or whitespace.
        if (!StringUtils.isNullOrWhiteSpace(rolesText)) {
            role.setText(rolesText);
        } else {
            role.setVisibility(View.GONE);
        }

        TextView speciality = (TextView) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_specialty);
        String specialityText = provider.getSpecialtyName();
        if (!StringUtils.isNullOrWhiteSpace(specialityText)) {
            speciality.setText(specialityText);
        } else {
            speciality.setVisibility(View.GONE);
        }

        // If the provider is from an external organization, show the list of external organizations and the reason 'cant hide'.
        if (provider.isExternalOrganization()) {
            LinearLayout extOrgsList = (LinearLayout)rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_external_org_list);
            // A null organization array simply leaves the list empty. Each name gets its own
            // TextView, inflated against the list for layout parameters but not attached, so it is
            // added explicitly after styling.
            if(provider.getOrganizations() != null) {
                for (ProviderOrganization o : provider.getOrganizations()) {
                    TextView extOrg = (TextView) LayoutInflater.from(context).inflate(R.layout.wp_empty_text_view, extOrgsList, false);
                    extOrg.setText(o.getOrganizationName());
                    extOrg.setTextAppearance(context, R.style.WP_Text_Subhead_Secondary);
                    extOrg.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    extOrgsList.addView(extOrg);
                }
            }
            if (showUnableToHideText) {
                TextView cantHide = (TextView) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_cant_hide_provider);
                cantHide.setVisibility(View.VISIBLE);
                String cantHideText;

                // The message starts as the "organization does not support hiding" text. It names
                // the provider's organization only when more than one organization is listed; a
                // single organization gives the generic wording.
                if (provider.getOrganizations().length > 1) {
                    cantHideText = context.getResources().getString(R.string.wp_care_team_popup_org_not_support_hide_provider_with_org_name, provider.getOrganization().getOrganizationName());
                } else {
                    cantHideText = context.getResources().getString(R.string.wp_care_team_popup_org_not_support_hide_provider);
                }

                // For a hideable provider, the message is replaced according to the current state.
                // For example, a hidden provider with two organizations gets the "can't unhide"
                // text naming the organization, while a visible provider with one organization
                // gets the plain "can't hide" text.
                if (provider.isHideable()) {
                    if (provider.isHidden()) {
                        if (provider.getOrganizations().length > 1) {
                            cantHideText = context.getResources().getString(R.string.wp_care_team_popup_cant_unhide_provider_with_org_name, provider.getOrganization().getOrganizationName());
                        } else {
                            cantHideText = context.getResources().getString(R.string.wp_care_team_popup_cant_unhide_provider);
                        }
                    } else {
                        if (provider.getOrganizations().length > 1) {
                            cantHideText = context.getResources().getString(R.string.wp_care_team_popup_cant_hide_provider_with_org_name, provider.getOrganization().getOrganizationName());
                        } else {
                            cantHideText = context.getResources().getString(R.string.wp_care_team_popup_cant_hide_provider);
                        }
                    }
                }

                // If the chosen string resolves to blank text, the notice that was just made
                // visible is hidden again.
                if (!StringUtils.isNullOrWhiteSpace(cantHideText)) {
                    cantHide.setText(cantHideText);
                } else {
                    cantHide.setVisibility(View.GONE);
                }
            }
        }
        CoreButton messageProviderButton = (CoreButton) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_messagebutton);
        // Messaging is hidden when the provider can't be messaged, or when the provider is
        // external and the organization is missing or lacks H2G_ACTIONS.
        if (!provider.canMessageProvider() || (provider.isExternalOrganization() && (patientContext.getOrganization() == null || !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.H2G_ACTIONS)))) {
            messageProviderButton.setVisibility(View.GONE);
        }
        else{
            messageProviderButton.setOnClickListener(this::onMessageClick);
        }

        //set schedule button
        CoreButton scheduleButton = (CoreButton) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_schedulebutton);
        // Scheduling needs direct scheduling or an appointment request to be allowed, a non-null
        // organization with CARETEAM_SCHEDULING, and the provider's new-scheduling flag; if any of
        // these is missing, the button is hidden.
        if ((provider.isDirectScheduleAllowed() || provider.canRequestAppointmentProvider())
                && patientContext.getOrganization() != null
                && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.CARETEAM_SCHEDULING)
                && provider.isNewSchedulingEnabledFlag())
        {
            // When both are allowed, the direct "schedule" label wins over the "request" label.
            if(provider.isDirectScheduleAllowed()) {
                scheduleButton.setText(R.string.wp_care_team_popup_schedule_appointment);
            } else if (provider.canRequestAppointmentProvider()) {
                scheduleButton.setText(R.string.wp_care_team_popup_request_appointment);
            }

            // The organization is already known to be non-null from the enclosing condition, so it
            // is dereferenced here without another check.
            if (provider.isExternalOrganization() && !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.H2G_ACTIONS)) {
                scheduleButton.setVisibility(View.GONE);
            }
            else {
                scheduleButton.setOnClickListener(this::onScheduleClick);
            }
        }
        else {
            scheduleButton.setVisibility(View.GONE);
        }

        CoreButton viewDetailsButton = (CoreButton) rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_viewdetailsbutton);
        // View details appears only when a non-null organization offers MO_PROVIDER_DETAILS and
        // the provider allows viewing details.
        if (patientContext.getOrganization() == null || !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_PROVIDER_DETAILS)
                || !provider.canViewDetails()) {
            viewDetailsButton.setVisibility(View.GONE);
        }
        else {
            viewDetailsButton.setOnClickListener(this::onViewDetailsClick);
        }

        CoreButton hideButton = (CoreButton)rootView.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_hidebutton);
        // External or non-hideable providers never get the hide button. Otherwise its label and
        // icon reflect the current state: a hidden provider is offered "unhide" with the open-eye
        // icon, and a visible one is offered "hide" with the crossed-out eye.
        if(provider.isExternalOrganization() || !provider.isHideable()) {
            hideButton.setVisibility(View.GONE);
        } else {
            hideButton.setOnClickListener(this::onHideClick);

            if (provider.isHidden()) {
                hideButton.setText(R.string.wp_care_team_popup_unhide_provider);
                hideButton.setIcon(context.getResources().getDrawable(R.drawable.wp_eye));
            }
            else {
                hideButton.setText(R.string.wp_care_team_popup_hide_provider);
                // This icon comes from the core module's resources rather than this module's R
                // class.
                hideButton.setIcon(context.getResources().getDrawable(com.brivitra.patientengagement.core.R.drawable.wp_eye_crossed_out));
            }
        }
    }

    /**
     * Each click handler ignores the clicked view and passes the provider from the constructor to
     * the matching listener method.
     */
    private void onScheduleClick(View v) {
        listener.onSchedule(provider);
    }

    private void onViewDetailsClick(View v) {
        listener.onViewDetails(provider);
    }

    private void onHideClick(View v) {
        listener.onHide(provider);
    }

    public View getRootView() {
        return rootView;
    }

    private void onMessageClick(View view){
        listener.onMessage(provider);
    }
    /**
     * Replaces any earlier listener. It can be called after construction because the handlers look
     * up the listener only when clicked.
     */
    public void setListener(ProviderDetailActionListener listener) {
        this.listener = listener;
    }

    //Action listener interface for this view model
    public interface ProviderDetailActionListener {
        /**
         * The host implements these four methods, one per action button, and each receives the
         * provider this view was built for.
         */
        void onSchedule(CareTeamProvider provider);
        void onHide(CareTeamProvider provider);
        void onViewDetails(CareTeamProvider provider);
        void onMessage(CareTeamProvider provider);
    }

}
