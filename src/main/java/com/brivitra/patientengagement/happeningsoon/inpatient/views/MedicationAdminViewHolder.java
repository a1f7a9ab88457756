/*
 * Binds one medication administration row in the inpatient event details list: the medication name
 * with a proxy-visibility note, the dose text, the ordering provider, the administration status
 * and who documented it. The constructor looks up the child views once through bindViews. The
 * adapter then calls onEventAction on each bind, and calls setInlineEducation separately to wire
 * up the info button. Most branches in onEventAction set visibility, text or a listener on both
 * sides, because a recycled holder still carries the previous medication's view state. Tapping the
 * ordering provider block or the administration block passes that Provider2 to the supplied
 * ProviderSelectionListener.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.InlineEducationView;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.EventActionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetails;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;

import java.util.List;

/**
 * Receives its row data through the EventActionListener callback rather than through a bind method
 * of its own.
 */
public class MedicationAdminViewHolder extends RecyclerView.ViewHolder implements EventActionListener {

    /**
     * The item view passed to the constructor; every view lookup and every Context or resource
     * access goes through it.
     */
    private View rootView;
    private TextView medName;
    private TextView doseRouteFrequency;
    private View divider;
    private ConstraintLayout infoContainer;
    private InlineEducationView infoButton;
    private ImageView hiddenIcon;

    /**
     * Administration status block; adminContainer is the tap target that opens the administering
     * provider.
     */
    private ConstraintLayout adminContainer;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView statusProvider;

    /**
     * Ordering provider block; the whole container is clickable and is hidden when the medication
     * has no ordering provider.
     */
    private ConstraintLayout orderingProviderContainer;
    private TextView orderingProviderName;
    private ProviderImageView orderingProviderImage;
    private ImageView orderingProviderChevron;

    private ImageView statusProviderChevron;
    /**
     * Made visible when administration is complete.
     */
    private ConstraintLayout providerDivider;

    /**
     * The RecyclerView ViewHolder constructor
     *
     * @param itemView a view containing the RecyclerView item elements
     */
    public MedicationAdminViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Runs after rootView is assigned, so the lookups search this item's layout; doing them
        // once here keeps findViewById out of every bind.
        bindViews();
    }

    /**
     * Hands the education source to the InlineEducationView. Its boolean result decides whether
     * the button is shown and whether taps on the surrounding container are wired up.
     */
    public void setInlineEducation(IInlineEducationSource inlineEducationSource, IComponentHost componentHost,
                                   EncounterContext encounterContext, Fragment fragment) {

        boolean setSuccessfully = infoButton.setInlineEducationSource(inlineEducationSource, componentHost, encounterContext, encounterContext, fragment);
        if (setSuccessfully) {
            // Taps anywhere on infoContainer are routed to the button's own click handler, so the
            // container acts as the touch target for the button.
            infoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoButton.onInlineEducationViewClick();
                }
            });
            infoButton.setVisibility(View.VISIBLE);
        } else {
            infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventAction(final InpatientEventDetails.Medication2 medication,
                              EncounterContext encounterContext,
                              Boolean showInfo,
                              IPETheme iPETheme,
                              final ProviderSelectionListener providerSelectionListener,
                              Boolean showDivider,
                              InpatientEventDetails inpatientEventDetails) {

        // The divider is set both ways on every bind, so a recycled row does not keep the previous
        // row's divider state.
        if (showDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        medName.setText(medication.getName());
        // The name colour is set on every bind rather than left to the layout, so any colour
        // applied earlier to this recycled view is overwritten.
        medName.setTextColor(rootView.getContext().getResources().getColor(R.color.wp_Black));

        // For a medication hidden from proxies, builds an accessibility phrase that names who
        // cannot see it and appends that phrase to the name's content description.
        if (medication.isHiddenFromProxies()) {
            hiddenIcon.setVisibility(View.VISIBLE);
            List<String> proxiesWhoCantAccessConfidentialMeds = inpatientEventDetails.getProxiesWhoCantAccessConfMeds();
            String hiddenMedsContent = "";

            // Worked cases: ["A"] gives the one-proxy string with A; ["A","B"] gives the two-proxy
            // string with both names; ["A","B","C"] gives A plus the count "2" for the rest. A
            // null or empty list falls to the all-proxies string.
            if (proxiesWhoCantAccessConfidentialMeds != null && proxiesWhoCantAccessConfidentialMeds.size() > 0) {
                switch (proxiesWhoCantAccessConfidentialMeds.size()) {
                    case 1:
                        hiddenMedsContent = rootView.getContext().getString(
                                R.string.wp_happening_soon_medication_hidden_from_one_proxy_accessibility,
                                proxiesWhoCantAccessConfidentialMeds.get(0));
                        break;
                    case 2:
                        hiddenMedsContent = rootView.getContext().getString(
                                R.string.wp_happening_soon_medication_hidden_from_two_proxies_accessibility,
                                proxiesWhoCantAccessConfidentialMeds.get(0),
                                proxiesWhoCantAccessConfidentialMeds.get(1));
                        break;
                    // Three or more proxies: only the first is named and the remainder is passed
                    // as a number, size minus one.
                    default:
                        hiddenMedsContent = rootView.getContext().getString(
                                R.string.wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility,
                                proxiesWhoCantAccessConfidentialMeds.get(0),
                                String.valueOf(proxiesWhoCantAccessConfidentialMeds.size() - 1));
                        break;
                }
            } else {
                hiddenMedsContent = rootView.getContext().getString(R.string.wp_happening_soon_medications_hidden_all_accessibility);
            }

            // The content description is only set in the hidden branch. A row whose medication is
            // not hidden has its description cleared.
            medName.setContentDescription(medName.getText().toString() + ", " + hiddenMedsContent);
        } else {
            hiddenIcon.setVisibility(View.GONE);
            medName.setContentDescription(null);
        }

        // A null, empty or whitespace-only dose description hides the line completely, so no blank
        // row is left in the layout.
        String doseRouteFrequencyMarkup = medication.getDoseDescription();
        if (!StringUtils.isNullOrWhiteSpace(doseRouteFrequencyMarkup)) {
            doseRouteFrequency.setText(doseRouteFrequencyMarkup);
            doseRouteFrequency.setVisibility(View.VISIBLE);
            doseRouteFrequency.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.wp_SlightlySubtleTextColor));
        } else {
            doseRouteFrequency.setVisibility(View.GONE);
        }

        // The listener calls getOrderingProvider at tap time through the final medication
        // parameter. It is attached even when there is no provider, but in that case the container
        // is GONE and cannot be tapped.
        View.OnClickListener orderingProviderListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                providerSelectionListener.onProviderSelected(medication.getOrderingProvider());
            }
        };

        orderingProviderContainer.setOnClickListener(orderingProviderListener);
        // Uses the shared static helper, which mutates the drawable first, so tinting this chevron
        // does not recolour other users of the same resource.
        TaskStatusViewHolder.tintIcon(orderingProviderChevron,
                itemView.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));

        Provider2 orderingProvider = medication.getOrderingProvider();
        if (orderingProvider != null) {
            orderingProviderContainer.setVisibility(View.VISIBLE);
            orderingProviderImage.setProviderImage(orderingProvider, orderingProvider.getName(), encounterContext);
            // The "ordered by" text and its colour are applied only when the root view has a
            // Context.
            if (rootView.getContext() != null) {
                orderingProviderName.setText(rootView.getContext().getString(R.string.wp_happening_soon_medications_ordered_by, orderingProvider.getName()));
                orderingProviderName.setTextColor(itemView.getContext().getResources()
                        .getColor(R.color.wp_SlightlySubtleTextColor));
            }
        } else {
            orderingProviderContainer.setVisibility(View.GONE);
        }

        TaskStatusViewHolder.tintIcon(statusProviderChevron, itemView.getContext().getResources()
                .getColor(R.color.wp_SlightlySubtleTextColor));
        // The status block is shown only for completed administrations; the icon and the localized
        // status text both come from the medication.
        if (medication.isAdministrationComplete()) {
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            providerDivider.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(medication.getIconResId());
            String medStatus = medication.getStatusText(rootView.getContext());
            statusText.setText(medStatus);
            // The status is wrapped in a separate accessibility format string, so spoken feedback
            // can differ from the visible text.
            statusText.setContentDescription(rootView.getContext().getString(R.string.wp_happening_soon_acc_medication_status, medStatus));

            // Colouring needs both a theme and an admin status. COMPLETED gets the positive
            // branded colour and any other status gets the negative one. If either is null, the
            // text and icon keep the colours they already had.
            if (iPETheme != null && medication.getAdminStatus() != null) {
                switch (medication.getAdminStatus()) {
                    case COMPLETED:
                        statusText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                        TaskStatusViewHolder.tintIcon(statusIcon, iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                        break;

                    default:
                        statusText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
                        TaskStatusViewHolder.tintIcon(statusIcon, iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
                        break;
                }
            }

        } else {
            statusIcon.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        // Set before the provider check, so the colour applies whether or not the line ends up
        // visible.
        statusProvider.setTextColor(itemView.getContext().getResources()
                .getColor(R.color.wp_SlightlySubtleTextColor));
        // The admin container listener is only set when a provider exists and is cleared
        // otherwise.
        if (medication.getAdministeringProvider() != null) {
            // The visible text uses the "documented by" string, while the content description uses
            // a separate "status set by" string built from the same provider name.
            statusProvider.setText(rootView.getContext().getString(R.string.wp_happening_soon_task_details_documented_by, medication.getAdministeringProvider().getName()));
            statusProvider.setContentDescription(rootView.getContext().getString(R.string.wp_happening_soon_medication_status_set_by, medication.getAdministeringProvider().getName()));
            statusProvider.setVisibility(View.VISIBLE);

            statusProviderChevron.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls getAdministeringProvider again when tapped, rather than capturing the
                    // provider at bind time.
                    providerSelectionListener.onProviderSelected(medication.getAdministeringProvider());
                }
            };

            adminContainer.setOnClickListener(listener);
        } else {
            statusProvider.setVisibility(View.GONE);
            statusProviderChevron.setVisibility(View.GONE);
            adminContainer.setOnClickListener(null);
        }
    }

    /**
     * Each id must exist in the item layout with the cast type: a wrong type throws
     * ClassCastException here, and a missing id leaves the field null for later binds.
     */
    private void bindViews() {
        medName = (TextView) rootView.findViewById(R.id.event_details_med_admin_med_name);
        doseRouteFrequency = (TextView) rootView.findViewById(R.id.event_details_med_admin_dose_route_frequency);
        divider = rootView.findViewById(R.id.event_details_med_admin_divider_line);
        infoButton = (InlineEducationView) rootView.findViewById(R.id.event_details_med_admin_info_button);
        infoContainer = (ConstraintLayout) rootView.findViewById(R.id.event_details_med_info_container);

        hiddenIcon = (ImageView) rootView.findViewById(R.id.event_details_hidden_medications_icon);

        orderingProviderContainer = (ConstraintLayout) rootView.findViewById(R.id.event_details_med_admin_ordering_provider_container);
        orderingProviderName = (TextView) rootView.findViewById(R.id.event_details_med_admin_ordering_provider_name);
        orderingProviderImage =(ProviderImageView) rootView.findViewById(R.id.event_details_med_admin_ordering_provider_image);
        orderingProviderChevron = (ImageView) rootView.findViewById(R.id.event_details_med_admin_ordering_provider_chevron);

        providerDivider = (ConstraintLayout) rootView.findViewById(R.id.event_details_med_provider_divider);

        adminContainer = (ConstraintLayout) rootView.findViewById(R.id.event_details_med_admin_container);
        statusIcon = (ImageView) rootView.findViewById(R.id.event_details_med_admin_status_icon);
        statusText = (TextView) rootView.findViewById(R.id.event_details_med_admin_status_text);
        statusProvider = (TextView) rootView.findViewById(R.id.event_details_med_admin_status_provider);

        statusProviderChevron = (ImageView) rootView.findViewById(R.id.event_details_med_admin_status_provider_chevron);

    }
}
