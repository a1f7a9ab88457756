/*
 * Inflates and fills a provider detail layout: photo, name, role, specialty, an
 * external-organization badge and list, and message and schedule buttons. Each button is either
 * hidden or wired to this object's click handler. The choice depends on the constructor flags, the
 * provider's organizations and the session's features. Clicks are forwarded to a
 * ProviderActionListener, which must be set through setListener first; until then clicks do
 * nothing.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

public class ProviderDetailView implements View.OnClickListener {
    private ProviderActionListener listener;
    private Provider provider;
    private View rootView;

    /**
     * Receives the provider being shown when its message or schedule button is clicked.
     */
    public interface ProviderActionListener {
        void onMessageClicked(Provider provider);
        void onScheduleClicked(Provider provider);
    }

    public ProviderDetailView(Context context, Provider provider, boolean showMessage, boolean showSchedule) {
        this.provider = provider;
        // Inflated without a parent, so the caller places getRootView into a container such as a
        // dialog.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.wp_spr_patient_providers_detail_fragment, (ViewGroup) null);
        ProviderImageView providerImageView = (ProviderImageView) this.rootView.findViewById(R.id.wp_fragment_pt_providers_photo);
        // Providers whose image cannot be loaded have the photo view removed from the layout.
        if (ProviderImageLoader.isProviderLoadable(this.provider)) {
            providerImageView.loadImage(this.provider, this.provider.getName());
        } else {
            providerImageView.setVisibility(View.GONE);
        }
        // The external-data badge and the padding beside the photo apply only when the H2G feature
        // is on and the provider's primary org is enabled.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.wp_fragment_provider_external_data_badge);
            if (this.provider.isPrimaryOrgEnabled()) {
                RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.wp_fragment_pt_providers_detail_photo_group);
                float density = context.getResources().getDisplayMetrics().density;
                // Converts 8dp to pixels with rounding: at density 2.0, 8*2+0.5=16.5, which
                // truncates to 16.
                relativeLayout.setPaddingRelative(0, 0, (int) ((8.0f * density) + 0.5f), 0);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        ((TextView) this.rootView.findViewById(R.id.wp_fragment_pt_providers_title)).setText(this.provider.getName());
        ViewTextUtil.setText((TextView) this.rootView.findViewById(R.id.wp_fragment_pt_providers_type), this.provider.getDisplayRole(context));
        ViewTextUtil.setText((TextView) this.rootView.findViewById(R.id.wp_fragment_pt_providers_specialty), this.provider.getDisplaySpecialty());
        Button button = (Button) this.rootView.findViewById(R.id.wp_fragment_pt_providers_detail_message);
        // The message button needs message orgs and showMessage. It is also hidden for
        // primary-org-enabled providers when the session lacks H2G actions.
        if (this.provider.hasMessageOrgs() && showMessage) {
            if (this.provider.isPrimaryOrgEnabled() && !Session.hasH2GActions()) {
                button.setVisibility(View.GONE);
            } else {
                button.setOnClickListener(this);
            }
        } else {
            button.setVisibility(View.GONE);
        }
        if (this.provider.isPrimaryOrgEnabled()) {
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.wp_fragment_pt_providers_external_org_list);
            // Each of the provider's organizations gets one secondary-styled, start-aligned text
            // row.
            for (OrganizationInfo organizationInfo : this.provider.getOrgInfoList()) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.wp_empty_text_view, (ViewGroup) null);
                textView.setText(organizationInfo.getOrganizationName());
                textView.setTextAppearance(context, R.style.WP_Text_Subhead_Secondary);
                textView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                linearLayout.addView(textView);
            }
        }
        Button scheduleButton = (Button) this.rootView.findViewById(R.id.wp_fragment_pt_providers_detail_schedule);
        // Any failing condition hides the button and ends the constructor. The conditions are the
        // flag, at least one direct-schedule or request-appointment org, web scheduling being
        // allowed, the scheduling feature, and canDirectSchedule.
        if (!showSchedule || (!this.provider.hasDirectScheduleOrgs() && !this.provider.hasRequestAppointmentOrgs()) || !AppointmentService.isWebSchedulingAllowed() || !Session.hasFeature2017(AuthenticateResponse.Available2017Features.CARETEAM_SCHEDULING) || !this.provider.canDirectSchedule()) {
            scheduleButton.setVisibility(View.GONE);
            return;
        }
        // Direct scheduling takes priority for the label, so a provider with both kinds of orgs
        // shows the schedule text.
        if (this.provider.hasDirectScheduleOrgs()) {
            scheduleButton.setText(R.string.wp_fragment_pt_providers_detail_schedule);
        } else if (this.provider.hasRequestAppointmentOrgs()) {
            scheduleButton.setText(R.string.wp_fragment_pt_providers_detail_request);
        }
        // Follows the same H2G rule as the message button.
        if (this.provider.isPrimaryOrgEnabled() && !Session.hasH2GActions()) {
            scheduleButton.setVisibility(View.GONE);
        } else {
            scheduleButton.setOnClickListener(this);
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // Dispatches by view id, so only the two wired buttons reach the listener.
            if (view.getId() == R.id.wp_fragment_pt_providers_detail_message) {
                this.listener.onMessageClicked(this.provider);
            } else if (view.getId() == R.id.wp_fragment_pt_providers_detail_schedule) {
                this.listener.onScheduleClicked(this.provider);
            }
        }
    }

    public void setListener(ProviderActionListener providerActionListener) {
        this.listener = providerActionListener;
    }
}
