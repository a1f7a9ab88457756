/*
 * Builds a screen that explains the outcome of a COVID vaccine sync. newInstance packs the patient
 * context, the CovidStatus and two flags into the argument Bundle. onCreateView inflates the
 * layout, finds the views, attaches any waiting close listener and calls refreshUi. refreshUi
 * first copies the arguments into fields with readArguments; populateTexts, populateVaccineRows
 * and applyTheme then read those fields, so they must run after it. A close listener can be given
 * before or after the views exist: setCloseClickListener either attaches it at once or parks it in
 * a field for onCreateView.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncInfo;
import com.brivitra.patientengagement.infectioncontrol.models.UnreconciledOrganizationInfo;
import com.brivitra.patientengagement.infectioncontrol.views.VaccineSyncRowView;

import java.util.List;

public class CovidVaccineSyncLearnMoreFragment extends Fragment {

    /**
     * Inner container whose background applyTheme paints with the same branded color as rootView.
     */
    private LinearLayout mainView;

    /**
     * The inflated layout returned from onCreateView, kept so applyTheme can recolor it.
     */
    private View rootView;

    /**
     * The two warning views get text and VISIBLE when their flag is set, and empty text and GONE
     * when it is not, so they take no space when unused.
     */
    private TextView titleText;
    private TextView moreInfoText;
    private TextView updateSourcesText;
    private TextView unreconciledWarningText;
    private TextView unsupportedWarningText;

    /**
     * Receives one VaccineSyncRowView per queried organization, appended in list order.
     */
    private LinearLayout updateSourcesRows;
    /**
     * Shown only when hasRegistryResult is true; populateVaccineRows sets its visibility.
     */
    private LinearLayout queryRegistryRow;
    private ImageView queryRegistryIcon;
    private TextView queryRegistryTitle;
    /**
     * Null until onCreateView runs; setCloseClickListener checks it to decide whether to attach or
     * store the listener.
     */
    private ImageView closeButton;

    /**
     * These fields are filled by readArguments; without arguments, or without QueryAndSyncInfo in
     * the status, they keep their defaults (null or false).
     */
    private PatientContext patientContext;
    /**
     * Organization name from the CovidStatus, empty when the status has no organization info;
     * populateTexts falls back to the patient organization's brand name when this is blank.
     */
    private String brandName;
    private boolean updateSuccessful;
    private boolean canEnterDetails;
    /**
     * Organizations from the last query; stays null when the status has no query info, and then no
     * rows are added.
     */
    private List<UnreconciledOrganizationInfo> syncOrganizations;
    private boolean hasRegistryResult = false;
    /**
     * Derived, not passed in: true once any organization in syncOrganizations reports unreconciled
     * vaccinations.
     */
    private boolean hasUnreconciledVaccines = false;
    private boolean hasUnsupportedOrgs;

    /**
     * Holds a listener only while closeButton does not exist yet; onCreateView attaches it.
     */
    private View.OnClickListener closeClickListener;

    /**
     * Public no-argument constructor, as Android needs to re-create fragments; all state travels
     * through the arguments instead.
     */
    public CovidVaccineSyncLearnMoreFragment(){}

    /**
     * Create a new Fragment
     * @param patientContext The appropriate PatientContext for COVID.
     * @param vaccineStatus Report information on the COVID vaccine sync
     */
    public static CovidVaccineSyncLearnMoreFragment newInstance(PatientContext patientContext, CovidStatus vaccineStatus, boolean updateSuccessful, boolean canEnterDetails) {
        CovidVaccineSyncLearnMoreFragment fragment = new CovidVaccineSyncLearnMoreFragment();
        Bundle arguments = new Bundle();
        // These four keys must match the ones readArguments reads. PatientContext goes in as a
        // Parcelable and CovidStatus as a Serializable.
        arguments.putParcelable(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.KEY_PATIENT_CONTEXT", patientContext);
        arguments.putSerializable(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.KEY_COVID_STATUS", vaccineStatus);
        arguments.putBoolean(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.UPDATE_SUCCESSFUL", updateSuccessful);
        arguments.putBoolean(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.CAN_ENTER_DETAILS", canEnterDetails);
        // Stored as arguments rather than fields so the values survive when the framework
        // re-creates the fragment.
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Copies the arguments into fields and derives hasUnreconciledVaccines. For organizations
     * whose unreconciled flags are [false, true, false], the loop sets the flag at the second one
     * and stops there.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            patientContext = (PatientContext) arguments.getParcelable(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.KEY_PATIENT_CONTEXT");
            CovidStatus covidStatus = (CovidStatus)arguments.getSerializable(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.KEY_COVID_STATUS");
            // When the status has no QueryAndSyncInfo, the organization list stays null and both
            // query flags keep their false defaults.
            QueryAndSyncInfo query = covidStatus.getQueryAndSyncInfo();
            if (query != null) {
                syncOrganizations = query.getLastQueriedOrganizations();
                hasRegistryResult = query.getLastQueryIncludedRegistries();
                hasUnsupportedOrgs = query.getLastQueryHadUnsupportedOrgs();
            }
            if (syncOrganizations != null && !syncOrganizations.isEmpty()) {
                for (UnreconciledOrganizationInfo orgInfo : syncOrganizations) {
                    if (orgInfo.getHasUnreconciledVaccinations()) {
                        hasUnreconciledVaccines = true;
                        break;
                    }
                }
            }
            brandName = covidStatus.getOrganizationName();
            // getBoolean gives false for a missing key, so both flags default to the failure and
            // contact-provider wording.
            updateSuccessful = arguments.getBoolean(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.UPDATE_SUCCESSFUL");
            canEnterDetails = arguments.getBoolean(".infectioncontrol.CovidVaccineSyncLearnMoreFragment.CAN_ENTER_DETAILS");
        }
    }

    /**
     * Tries three sources in order: the theme of the patient context's organization, then the
     * current organization's theme from ContextProvider, then the default theme of the MyChartRef
     * component. It returns null when none of them is available.
     */
    private IPETheme resolveTheme() {
        if (patientContext != null
        && patientContext.getOrganization() != null
        && patientContext.getOrganization().getTheme() != null) {
            return patientContext.getOrganization().getTheme();
        } else if (ContextProvider.getThemeForCurrentOrganization() != null) {
            return ContextProvider.getThemeForCurrentOrganization();
        } else {
            IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (myChartRefComponentAPI != null) {
                return myChartRefComponentAPI.getDefaultTheme();
            }
        }
        return null;
    }

    /**
     * readArguments must come first, because the three later steps read only the fields it fills.
     */
    private void refreshUi() {
        readArguments();
        populateTexts();
        populateVaccineRows();
        applyTheme();
    }

    /**
     * Does nothing unless there is a context, the MyChartRef API, a patient context and its
     * organization. The organization name shown comes from brandName, or from the patient
     * organization's brand name when brandName is null or blank. For example, a status without
     * organization info gives "", so the patient organization's name is used.
     */
    private void populateTexts() {
        Context context = getContext();
        IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (context != null && myChartRefAPI != null && patientContext != null && patientContext.getOrganization() != null) {
            String orgName;
            if (!StringUtils.isNullOrWhiteSpace(brandName)) {
                orgName = brandName;
            } else {
                orgName = patientContext.getOrganization().getMyChartBrandName();
            }
            String myChartName = myChartRefAPI.getAppDisplayName(context);
            titleText.setText(context.getString(R.string.wp_infection_control_vaccine_sync_learn_more_title, myChartName));
            updateSourcesText.setText(context.getString(R.string.wp_infection_control_update_sources_text, myChartName));
            // The row title is the organization's custom state-registry name. When that is blank,
            // the title is a default string formatted with orgName.
            if (hasRegistryResult) {
                String registryName = patientContext.getOrganization().getCustomString(context, IPEOrganization.OrganizationCustomString.COVID_STATE_REGISTRY_NAME);
                if (StringUtils.isNullOrWhiteSpace(registryName)) {
                    registryName = context.getString(R.string.wp_infection_control_update_sources_query_registry, orgName);
                }
                queryRegistryTitle.setText(registryName);
                queryRegistryIcon.setImageResource(R.drawable.wp_icon_circle_check_outline);
            } else {
                // Cleared for the no-registry case; populateVaccineRows also hides the whole row.
                queryRegistryTitle.setText("");
            }
            if (hasUnreconciledVaccines) {
                unreconciledWarningText.setText(R.string.wp_infection_control_learn_more_warning_unreconciled_vaccines);
                unreconciledWarningText.setVisibility(View.VISIBLE);
            } else {
                unreconciledWarningText.setText("");
                unreconciledWarningText.setVisibility(View.GONE);
            }
            if(hasUnsupportedOrgs){
                unsupportedWarningText.setText(R.string.wp_infection_control_learn_more_warning_unsupported_orgs);
                unsupportedWarningText.setVisibility(View.VISIBLE);
            } else {
                unsupportedWarningText.setText("");
                unsupportedWarningText.setVisibility(View.GONE);
            }
            // A successful update names the organization. Otherwise canEnterDetails chooses
            // between the enter-details and the contact-provider wording.
            if (updateSuccessful) {
                moreInfoText.setText(context.getString(R.string.wp_infection_control_vaccine_sync_updated_information_text, orgName));
            } else {
                moreInfoText.setText(context.getString(canEnterDetails ? R.string.wp_infection_control_vaccine_sync_try_again_or_enter_details : R.string.wp_infection_control_vaccine_sync_try_again_or_contact_provider));
            }
            // Gives the icon-only close button a spoken label for accessibility tools.
            closeButton.setContentDescription(context.getString(R.string.wp_core_mychartweb_close));
        }
    }

    /**
     * Sets the registry row's visibility even when there is no context. It then creates, binds and
     * appends a new row view for each organization. Rows are appended to whatever the container
     * already holds.
     */
    private void populateVaccineRows() {
        queryRegistryRow.setVisibility(hasRegistryResult ? View.VISIBLE : View.GONE);
        Context context = getContext();
        if (syncOrganizations != null && context != null) {
            resolveTheme();
            for (UnreconciledOrganizationInfo orgInfo : syncOrganizations) {
                VaccineSyncRowView vaccineRowView = new VaccineSyncRowView(context);
                vaccineRowView.bind(orgInfo);
                updateSourcesRows.addView(vaccineRowView);
                vaccineRowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.vaccine_sync_learn_more_fragment, container, false);
        mainView = rootView.findViewById(R.id.covid_vaccine_sync_learn_more_main_view);
        titleText = rootView.findViewById(R.id.covid_vaccine_sync_learn_more_title);
        moreInfoText = rootView.findViewById(R.id.covid_vaccine_sync_more_info_text);
        updateSourcesText = rootView.findViewById(R.id.covid_vaccine_sync_update_sources_text);
        unreconciledWarningText = rootView.findViewById(R.id.covid_vaccine_sync_unreconciled_warning_text);
        updateSourcesRows = rootView.findViewById(R.id.covid_vaccine_sync_update_sources_rows);
        queryRegistryRow = rootView.findViewById(R.id.covid_vaccine_sync_query_registry_row);
        queryRegistryIcon = rootView.findViewById(R.id.covid_vaccine_sync_query_registry_row_icon);
        queryRegistryTitle = rootView.findViewById(R.id.covid_vaccine_sync_query_registry_row_title);
        unsupportedWarningText = rootView.findViewById(R.id.covid_vaccine_sync_unsupported_warning_text);

        closeButton = rootView.findViewById(R.id.covid_vaccine_sync_learn_more_close);
        // Attaches a listener that was handed over before the view existed.
        if (closeClickListener != null) {
            closeButton.setOnClickListener(closeClickListener);
        }

        // Runs after every view field above is assigned, since refreshUi writes to all of them.
        refreshUi();

        return rootView;
    }

    /**
     * Paints rootView and mainView with the theme's background color and sets the title color from
     * the header text color. It skips everything when there is no theme or no context.
     */
    private void applyTheme() {
        IPETheme theme = resolveTheme();
        Context context = getContext();
        if (theme != null && context != null) {
            int backgroundColor = theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR);

            rootView.setBackgroundColor(backgroundColor);
            mainView.setBackgroundColor(backgroundColor);

            int headerTextColor = theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            titleText.setTextColor(headerTextColor);
        }
    }

    /**
     * Attaches the listener at once when the button exists; otherwise it stores it for
     * onCreateView to attach.
     */
    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(closeClickListener);
        } else {
            this.closeClickListener = closeClickListener;
        }
    }
}
