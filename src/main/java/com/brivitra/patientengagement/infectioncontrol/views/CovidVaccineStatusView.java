/*
 * Shows a patient's COVID vaccine status as a detail row and drives the banner under it that lets
 * the patient pull vaccine records from an immunization registry or an external sync. bindRecord
 * fills the status text, icon, dates and dose list from a CovidStatus, then calls updateDisplay,
 * which picks a banner from the progress status stored in the record. The organization's
 * H2G_COVID_VACCINE_SYNC feature chooses between two parallel request paths: loadSyncData,
 * onSyncResponse and onSyncDataStatus, polling every 3 s, or queryRegistry, onRegistryResponse and
 * onRegistryDataStatus, polling every 2 s. Both paths write the returned info back into
 * vaccineRecord and share retryCount, which a request with the loading banner resets and each
 * retry raises. Banner buttons notify the status listener of a dismissal, open the learn-more
 * bottom sheet, or start a new request.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import static android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.fragments.LearnMoreBottomSheetFragment;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.AdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.ProgressStatus;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncInfo;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncResponse;
import com.brivitra.patientengagement.infectioncontrol.models.QueryInfoResponse;
import com.brivitra.patientengagement.infectioncontrol.models.RegistryQueryInfo;
import com.brivitra.patientengagement.infectioncontrol.models.UnreconciledOrganizationInfo;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextUtil;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads patientContext, screeningListener, animationsDisabled, infoBannerTitle, primaryText and
 * icon from the parent row and assigns none of them except through their own setters.
 */
public class CovidVaccineStatusView extends CovidStatusDetailRow {

    /**
     * Set only by bindRecord and null before the first bind; most methods return early on null.
     * Responses replace its query info or sync info in place, so later banner choices read the
     * newest status.
     */
    private CovidStatus vaccineRecord;
    /**
     * Reset to the plain syringe at every bind so a warning or check icon from an earlier record
     * does not carry over.
     */
    private int iconResId = R.drawable.syringe;
    /**
     * When true, updateDisplay shows the submitted banner ahead of every other banner choice.
     */
    private boolean isRefreshing = false;
    /**
     * Set only to true in this class, by showVaccineDetails when a dose has just been discarded;
     * once set, updateDisplay skips the query and sync status banners for this view.
     */
    private boolean hasPendingDetails = false;
    /**
     * Counts polling retries in one session: set to 0 when a request starts with the loading
     * banner, raised by 1 before each retry, and compared with the cap of 10 when a response is
     * still in progress.
     */
    private int retryCount = 0;

    public CovidVaccineStatusView(Context context, PatientContext patientContext, CovidStatusListener screeningListener, boolean animationsDisabled) {
        super(context, patientContext, screeningListener, animationsDisabled);
    }

    /**
     * Builds the headline from the status and the number of doses given, so the same status can
     * read differently for different dose counts.
     */
    private static String getStatusText(Context context, CovidStatus vaccineRecord) {
        return CovidStatusTextUtil.getVaccineStatusText(context, vaccineRecord.getVaccineStatus(), vaccineRecord.getVaccineDosesAdministered(), false);
    }

    /**
     * Formats the date in the medium month, day and year style and places it into the localized
     * booster sentence; the two methods below differ only in the string resource used.
     */
    private String getNextBoosterSubtitle(Date date) {
        String boosterDateText = DateUtil.getDateString(date, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_next_booster_subtitle, boosterDateText);
    }

    private String getNextDoseSubtitle(Date date) {
        String boosterDateText = DateUtil.getDateString(date, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_next_dose_subtitle, boosterDateText);
    }

    private String getLastDoseSubtitle(Date date) {
        String boosterDateText = DateUtil.getDateString(date, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_last_dose_subtitle, boosterDateText);
    }

    /**
     * Runs a one-time request whose success handlers ignore the response body and only hide the
     * banner and move focus to the status text. It needs the record to hold registry query info
     * even when the sync path is taken, otherwise nothing is sent.
     */
    private void fetchVaccineData() {
        if (patientContext == null || patientContext.getOrganization() == null || vaccineRecord == null
                || vaccineRecord.getQueryInfo() == null) {
            return;
        }

        WebService webService;

        // The sync call here passes false for every option and an empty organization list, unlike
        // loadSyncData, which passes flags read from the stored sync info.
        if (patientContext.getOrganization().isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC)) {
            webService = (WebService) InfectionControlServices.getInstance().queryAndSyncExternalCovidVaccines(patientContext, true, false, false, false, new ArrayList<>(), false);
            webService.setCompleteListener((OnWebServiceCompleteListener<QueryAndSyncResponse>) this::onSyncResponseDone);
            // A failed sync redraws the prompt from the sync info already stored, while a failed
            // registry request falls back to the default query banner.
            webService.setErrorListener(this::onSyncError);

        } else {
            webService = (WebService) InfectionControlServices.getInstance().queryImmunizationRegistry(patientContext, true);
            webService.setCompleteListener((OnWebServiceCompleteListener<QueryInfoResponse>) this::onRegistryResponseDone);
            webService.setErrorListener(this::onSyncErrorDefault);
        }

        webService.run();
    }

    /**
     * Runs from the delayed handler post; showLoading is false so the loading banner stays as it
     * is and retryCount is not reset, which is what lets the cap of 10 be reached.
     */
    private void retryLoadSyncData() {
        retryCount++;
        loadSyncData(false);
    }

    private void retryQueryRegistry() {
        retryCount++;
        queryRegistry(false);
    }

    /**
     * Moves accessibility focus to the banner title so screen readers announce the new banner;
     * callers post it with a 500 ms delay.
     */
    private void focusStatusView() {
        infoBannerTitle.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void focusStatusViewOnRetry() {
        infoBannerTitle.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * Picks the banner for the current record and does nothing when animations are disabled, when
     * there is no patient context, record or organization, or when the organization lacks
     * COVID_REGISTRY_QUERY. It runs after the dose list is built so that hasPendingDetails is
     * already set.
     */
    private void updateDisplay() {
        if (animationsDisabled)
            return;

        if (patientContext == null)
            return;

        IPEOrganization organization = patientContext.getOrganization();
        if (organization == null || !organization.isFeatureAvailable(SupportedFeature.COVID_REGISTRY_QUERY) || vaccineRecord == null)
            return;

        boolean canQueryOrSyncVaccines =  organization.isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC);
        RegistryQueryInfo queryInfo = vaccineRecord.getQueryInfo();
        QueryAndSyncInfo queryAndSyncInfo = vaccineRecord.getQueryAndSyncInfo();

        // Each path checks its own info object, so a record with registry info but no sync info
        // shows no banner in an organization with H2G sync. The null checks here also ensure the
        // switch below finds the info it reads non-null.
        boolean canShowQuerySync = canQueryOrSyncVaccines ? queryAndSyncInfo != null && queryAndSyncInfo.getCanShowUpdateBanner() :
                queryInfo != null && queryInfo.getCanShowQueryBanner();

        if (!canShowQuerySync)
            return;
        // Order sets precedence: a refresh in progress wins over a pending patient update, which
        // wins over the query or sync status banners.
        if (isRefreshing)
            showSubmittedAndRefresh();
        else if(vaccineRecord.hasPendingPatientUpdate())
            showRequestSubmitted();
        else // a reconcilable vaccine or changed doses keep the query status banner hidden
            if (!vaccineRecord.hasReconcilableVaccine() && !hasPendingDetails) {
            if (canQueryOrSyncVaccines) {
                // InProgress resumes polling with the loading banner and a fresh retry count; any
                // status not listed, such as NotStarted, falls to handleSyncData, which picks the
                // default prompt.
                switch (queryAndSyncInfo.getQueryAndSyncStatus()) {
                    case InProgress:
                        loadSyncData(true);
                        break;
                    case Disabled:
                        showReconciliationPrompt();
                        break;
                    case CompleteNewData:
                        showSyncSuccess(true);
                        break;
                    case CompleteNoData:
                        showSyncIssue();
                        break;
                    default:
                        handleSyncData(queryAndSyncInfo);
                }
            } else {
                // Same mapping as the sync path, except no-data shows the query failure banner and
                // unlisted statuses show the default query banner directly.
                switch (vaccineRecord.getQueryInfo().getRegistryQueryStatus()) {
                    case InProgress:
                        queryRegistry(true);
                        break;
                    case Disabled:
                        showReconciliationPrompt();
                        break;
                    case CompleteNewData:
                        showSyncSuccess(false);
                        break;
                    case CompleteNoData:
                        showQueryFailed();
                        break;
                    default:
                        showDefaultQuery();
                        break;
                }
            }
            }
    }

    /**
     * Uses the loading variant of showBanner with no buttons, shown while a request started with
     * showLoading is running.
     */
    private void showLoadingState() {
        super.showBanner(getContext().getString(R.string.wp_infection_control_loading_query_title),
                getContext().getString(R.string.wp_infection_control_loading_query_message), null, null,
                BannerStyle.INFORMATIONAL, true);
    }

    /**
     * Informational style with no buttons and no focus change, unlike the success-style banner
     * shown while refreshing.
     */
    private void showRequestSubmitted() {
        super.showBanner(getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_title),
                getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_message), null, null, BannerStyle.INFORMATIONAL);
    }

    /**
     * Builds the banner for a sync that timed out or found no data, from three inputs: timeout,
     * whether organizations were queried last time, and whether the record has a questionnaire
     * URL. A null button text hides that button, and every branch uses the informational style.
     */
    private void showSyncIssue() {
        // Show Learn More and Enter Details button
        String bannerTitleText, bannerMessageText, primaryButtonText, secondaryButtonText;
        View.OnClickListener primaryOnClickListener, secondaryOnClickListener;
        BannerStyle bannerStyle;

        Context context = getContext();
        if (vaccineRecord == null || context == null) {
            return;
        }

        QueryAndSyncInfo queryAndSyncInfo = vaccineRecord.getQueryAndSyncInfo();

        if (queryAndSyncInfo == null)
            return;

        // A non-blank questionnaire URL is what makes the enter-details button appear in every
        // branch below.
        boolean isQuestionnairePeQPresent = !StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl());
        primaryButtonText = context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
        List<UnreconciledOrganizationInfo> organizations = queryAndSyncInfo.getLastQueriedOrganizations();
        // Null and empty lists both count as no queried organizations; only a list with at least
        // one entry adds the learn-more or edit path.
        boolean hasUnreconciledOrganizations = organizations != null && organizations.size() > 0;
        secondaryButtonText = context.getString(R.string.wp_infection_control_learn_more_button);

            // Example: a timed-out sync with two queried organizations and no questionnaire URL
            // shows the failed-sync title, the failed-query message and only a learn-more button
            // that opens the sheet read-only.
            if (queryAndSyncInfo.isQueryAndSyncTimedOut()) {
                // error scenario
                if (hasUnreconciledOrganizations) {
                    // Show error
                    bannerTitleText = context.getString(R.string.wp_infection_control_failed_sync_title);
                    if (isQuestionnairePeQPresent) {
                        primaryOnClickListener = this::onDismissClicked;
                        bannerMessageText = context.getString(R.string.wp_infection_control_failed_sync_try_again_or_enter_details);
                        secondaryOnClickListener = this::onEditDetailsClicked;
                    } else {
                        bannerMessageText = context.getString(R.string.wp_infection_control_failed_query_message);
                        secondaryOnClickListener = this::onLearnMoreClicked; // Learn more
                        primaryOnClickListener = null;
                        primaryButtonText = null; // wont be shown
                    }
                    bannerStyle = BannerStyle.INFORMATIONAL;
                } else {
                    // Show error
                    bannerTitleText = context.getString(R.string.wp_infection_control_failed_query_title);
                    if (isQuestionnairePeQPresent) {
                        bannerMessageText = context.getString(R.string.wp_infection_control_failed_sync_try_again_or_enter_details);
                        primaryOnClickListener = this::onDismissSyncClicked;
                        secondaryButtonText = null; // wont be shown
                        secondaryOnClickListener = null;
                    } else {
                        bannerMessageText = context.getString(R.string.wp_infection_control_failed_query_message);
                        primaryOnClickListener = null;
                        secondaryOnClickListener = null;
                        primaryButtonText = null; // wont be shown
                        secondaryButtonText = null;
                    }
                    bannerStyle = BannerStyle.INFORMATIONAL;
                }
            } else {
                // The sync finished without timing out but found nothing, so the no-data titles
                // are used; with a URL the secondary button opens the sheet with editing allowed.
                if (hasUnreconciledOrganizations) {
                    bannerTitleText = context.getString(R.string.wp_infection_control_no_data_sync_title);
                    if (isQuestionnairePeQPresent) {
                        bannerMessageText = context.getString(R.string.wp_infection_control_no_data_sync_enter_details);
                        primaryOnClickListener = this::onDismissQueryClicked;
                        secondaryOnClickListener = this::onEditDetailsFromSyncClicked;
                    } else {
                        bannerMessageText = context.getString(R.string.wp_infection_control_no_data_sync_contact_provider);
                        secondaryOnClickListener = this::onLearnMoreFromSyncClicked; // Learn more
                        primaryOnClickListener = null;
                        primaryButtonText = null; // wont be shown
                    }
                    bannerStyle = BannerStyle.INFORMATIONAL;

                } else {
                    // Show no data
                    bannerTitleText = context.getString(R.string.wp_infection_control_no_data_query_title);
                    if (isQuestionnairePeQPresent) {
                        bannerMessageText = context.getString(R.string.wp_infection_control_no_data_sync_enter_details);
                        primaryOnClickListener = this::onDismissNoDataClicked;
                        secondaryOnClickListener = null; // wont be shown
                        secondaryButtonText = null;
                    } else {
                        bannerMessageText = context.getString(R.string.wp_infection_control_no_data_sync_contact_provider);
                        primaryOnClickListener = null;
                        secondaryOnClickListener = null;
                        primaryButtonText = null;
                        secondaryButtonText = null;
                    }
                    bannerStyle = BannerStyle.INFORMATIONAL;
                }
            }

        // The seven-argument form takes both buttons; the branches above make sure every text and
        // listener is assigned, which lets the compiler accept the locals.
        super.showBanner(bannerTitleText, bannerMessageText, primaryButtonText, primaryOnClickListener,
                secondaryButtonText, secondaryOnClickListener, bannerStyle);
    }

    /**
     * Shows the default prompt whose primary button starts a sync or a registry query, depending
     * on the organization's H2G feature. Its secondary button always runs the one-time fetch.
     */
    private void showDefaultQuery() {
        Context context = getContext();
        if (context == null)
            return;

        IPEOrganization organization = patientContext.getOrganization();

        View.OnClickListener onClickListener= organization != null && organization.isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC) ?
                this::onSyncClicked : this::onQueryClicked;

        super.showBanner(context.getString(R.string.wp_infection_control_default_query_title),
                context.getString(R.string.wp_infection_control_default_query_message), context.getString(R.string.wp_infection_control_query_primary_button_text),
                onClickListener, context.getString(R.string.wp_infection_control_query_secondary_button_text), this::onFetchClicked, BannerStyle.INFORMATIONAL);
    }

    /**
     * Shows the registry failure banner, adding an enter-details button only when the record has a
     * questionnaire URL. The record must be non-null, because it is read without a check.
     */
    private void showQueryFailed() {
        String bannerTitleText, bannerMessageText, primaryButtonText;
        View.OnClickListener primaryOnClickListener;
        BannerStyle bannerStyle;

        if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
            // Show Error and Enter Details
            bannerTitleText = getContext().getString(R.string.wp_infection_control_failed_query_title);
            bannerMessageText = getContext().getString(R.string.wp_infection_control_failed_query_try_again_or_enter_details);
            primaryButtonText = getContext().getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
            primaryOnClickListener = this::onDismissFailedClicked;
            bannerStyle = BannerStyle.INFORMATIONAL;
        } else {
            // Show Ok
            bannerTitleText = getContext().getString(R.string.wp_infection_control_failed_query_title);
            bannerMessageText = getContext().getString(R.string.wp_infection_control_failed_query_message);
            primaryButtonText = null; // wont be shown
            primaryOnClickListener = null;
            bannerStyle = BannerStyle.INFORMATIONAL;
        }
        super.showBanner(bannerTitleText, bannerMessageText, primaryButtonText, primaryOnClickListener, bannerStyle);
    }

    /**
     * Used when the stored status is Disabled; with no questionnaire URL neither branch calls
     * showBanner, so whatever banner was shown before stays.
     */
    private void showReconciliationPrompt() {
        Context context = getContext();
        if (vaccineRecord == null || context == null)
            return;

        QueryAndSyncInfo queryAndSync = vaccineRecord.getQueryAndSyncInfo();
        List<UnreconciledOrganizationInfo> organizations = queryAndSync != null
                ? queryAndSync.getLastQueriedOrganizations(): null;
        boolean hasRecon = organizations!= null && organizations.size() > 0;

        // Show Learn More, Dismiss and Enter Details
        String bannerTitleText, bannerMessageText, primaryButtonText, secondaryButtonText;
        View.OnClickListener primaryOnClickListener, secondaryOnClickListener;
        BannerStyle bannerStyle;

        // With queried organizations, a learn-more button is added that opens the sheet with
        // editing allowed; without them only the enter-details button is shown.
        if ( hasRecon) {
            if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
                bannerTitleText = context.getString(R.string.wp_infection_control_default_query_title);
                bannerMessageText = context.getString(R.string.wp_infection_control_recon_enter_details);
                primaryButtonText = context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
                primaryOnClickListener = this::onDismissDetailsClicked;
                bannerStyle = BannerStyle.INFORMATIONAL;
                secondaryButtonText = getContext().getString(R.string.wp_infection_control_learn_more_button);
                secondaryOnClickListener = this::onReconEditClicked;
                super.showBanner(bannerTitleText,bannerMessageText, primaryButtonText, primaryOnClickListener, secondaryButtonText, secondaryOnClickListener, bannerStyle);
            }
        } else {
            if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
                bannerTitleText = context.getString(R.string.wp_infection_control_default_query_title);
                bannerMessageText = context.getString(R.string.wp_infection_control_recon_enter_details);
                primaryButtonText = context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
                primaryOnClickListener = this::onDismissReconClicked;
                bannerStyle = BannerStyle.INFORMATIONAL;
                super.showBanner(bannerTitleText, bannerMessageText, primaryButtonText, primaryOnClickListener, bannerStyle);
            }
        }
    }

    /**
     * Shown while the record is refreshing; the delayed focus gives the new banner time to lay out
     * before screen readers are pointed at its title.
     */
    private void showSubmittedAndRefresh() {
        super.showBanner(getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_title),
                getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_message), null, null, BannerStyle.SUCCESS);
        infoBannerTitle.postDelayed(this::focusStatusView, 500);
    }

    /**
     * Secondary button of the default sync prompt; repeats the one-time fetch rather than the
     * polling sync.
     */
    private void onRetryClicked(View v) {
        fetchVaccineData();
    }

    /**
     * Falls back to the sync issue banner when the stored sync info is missing or says vaccines
     * cannot be queried or synced; otherwise starts polling with the loading banner.
     */
    private void onRefreshClicked(View v) {
        if (getContext() == null || patientContext == null || vaccineRecord == null ||
                vaccineRecord.getQueryAndSyncInfo() == null
                || !vaccineRecord.getQueryAndSyncInfo().canQueryOrSyncVaccines()) {
            showSyncIssue();
            return;
        }
        loadSyncData(true);
    }

    /**
     * Each dismiss handler below only notifies the status listener, so the listener decides what
     * happens to the banner or row.
     */
    private void onDismissClicked(View v) {
        screeningListener.onDismissed();
    }

    private void onDismissReconClicked(View v) {
        screeningListener.onDismissed();
    }

    /**
     * The success banner's learn-more opens the sheet flagged as having a pending update and
     * without editing.
     */
    private void onSuccessLearnMoreClicked(View v) {
        openLearnMoreSheet(true, false);
    }

    private void onEditDetailsClicked(View v) {
        openLearnMoreSheet(false, true);
    }

    private void onLearnMoreClicked(View v) {
        openLearnMoreSheet(false, false);
    }

    private void onDismissSyncClicked(View v) {
        screeningListener.onDismissed();
    }

    private void onDismissQueryClicked(View v) {
        screeningListener.onDismissed();
    }

    private void onEditDetailsFromSyncClicked(View v) {
        openLearnMoreSheet(false, true);
    }

    private void onLearnMoreFromSyncClicked(View v) {
        openLearnMoreSheet(false, false);
    }

    private void onDismissNoDataClicked(View v) {
        screeningListener.onDismissed();
    }

    private void onDismissFailedClicked(View v) {
        screeningListener.onDismissed();
    }

    /**
     * Primary button of the default query banner on the sync path; it requires the stored sync
     * info to allow registry queries before polling starts.
     */
    private void onSyncClicked(View v) {
        if (vaccineRecord.getQueryAndSyncInfo() == null || !vaccineRecord.getQueryAndSyncInfo().getCanQueryRegistry()) {
            showSyncIssue();
            return;
        }
        loadSyncData(true);
    }

    /**
     * Registry counterpart: it needs registry query info that allows querying, otherwise it shows
     * the failure banner at once without sending a request.
     */
    private void onQueryClicked(View v) {
        if (vaccineRecord.getQueryInfo() == null || !vaccineRecord.getQueryInfo().getCanQueryRegistry()) {
            showQueryFailed();
            return;
        }
        queryRegistry(true);
    }

    private void onFetchClicked(View v) {
        fetchVaccineData();
    }

    private void onDismissDetailsClicked(View v) {
        screeningListener.onDismissed();
    }

    private void onReconEditClicked(View v) {
        openLearnMoreSheet(false, true);
    }

    /**
     * A null response or one without query info counts as a failure and shows the failure banner
     * rather than changing the stored info.
     */
    private void onRegistryResponse(QueryInfoResponse response) {
        if( response == null || response.getQueryInfo() == null) {
            showQueryFailed();
            return;
        }
        onRegistryDataStatus(response.getQueryInfo());
    }

    /**
     * Success handler of the one-time fetch; it drops the banner and focuses the status text
     * without reading the response.
     */
    private void onRegistryResponseDone(QueryInfoResponse response) {
        super.hideInfoBanner();
        primaryText.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * The record must already hold registry query info, because the previous status is read from
     * it before the stored info is replaced.
     */
    private void onRegistryDataStatus(RegistryQueryInfo queryInfo) {
        if (queryInfo == null)
            return;

        ProgressStatus previousStatus = vaccineRecord.getQueryInfo().getRegistryQueryStatus();
        ProgressStatus updatedStatus = queryInfo.getRegistryQueryStatus();
        // Focus moves only when the status changed, so repeated in-progress polls do not keep
        // pulling a screen reader back to the banner.
        boolean shouldAccessibilityFocus = previousStatus != updatedStatus;

        vaccineRecord.setQueryInfo(queryInfo);

            switch (queryInfo.getRegistryQueryStatus()) {
                case InProgress:
                    // retryCount is incremented in the retry methods and reset when a new query
                    // starts, so the cap of 10 counts the retries of one polling session. At
                    // 2000 ms per wait the query polls for at most about 20 s plus request time
                    // before it gives up and shows the failure banner.
                    if (retryCount >= 10) {
                        showQueryFailed();
                        shouldAccessibilityFocus = true;
                        break;
                    }

                    final Handler handler = new Handler();
                    handler.postDelayed(this::retryQueryRegistry, 2000);
                    break;
                case CompleteNoData:
                case NotStarted:
                    showQueryFailed();
                    break;
                case CompleteNewData:
                    // New data is handed to the status listener and the method returns before the
                    // focus step, leaving any later redraw to the listener.
                    if (screeningListener != null)
                        screeningListener.onStatusUpdated(null);
                    return;
                default:
                    showDefaultQuery();
                    break;
            }

            // Also true when the retry cap was hit, so the failure banner is announced even if the
            // status itself did not change.
            if (shouldAccessibilityFocus)
                infoBannerTitle.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * A null response or missing sync info shows the sync issue banner, but only when a record is
     * bound, because that banner reads the record.
     */
    private void onSyncResponse(QueryAndSyncResponse response) {
        if (response == null || response.getQueryAndSyncInfo() == null) {
            if (vaccineRecord != null)
            showSyncIssue();
            return;
        }
        onSyncDataStatus(response.getQueryAndSyncInfo());
    }

    /**
     * Same as the registry handler: the one-time sync fetch only clears the banner and focuses the
     * status text.
     */
    private void onSyncResponseDone(QueryAndSyncResponse response) {
        super.hideInfoBanner();
        primaryText.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * Requires the stored record to hold sync info, which loadSyncData checks before sending the
     * request.
     */
    private void onSyncDataStatus(QueryAndSyncInfo syncInfo) {
        if (syncInfo == null)
            return;

        ProgressStatus previousStatus = vaccineRecord.getQueryAndSyncInfo().getQueryAndSyncStatus();
        ProgressStatus updatedStatus = syncInfo.getQueryAndSyncStatus();
        boolean shouldAccessibilityFocus = previousStatus != updatedStatus;

        vaccineRecord.setQueryAndSyncInfo(syncInfo);

        // set accessibility focus based on last status
        switch (syncInfo.getQueryAndSyncStatus()) {
            case InProgress:
                // retry if attempt less than 10
                if (retryCount >= 10) {
                    showSyncIssue();
                    shouldAccessibilityFocus = true;
                    break;
                }

                // The handler posts to the looper of the thread that received the response;
                // nothing cancels the post, so it still runs if the view is detached in the
                // meantime.
                final Handler handler = new Handler();
                handler.postDelayed(this::retryLoadSyncData, 3000);
                break;
            case NotStarted:
            case CompleteNoData:
                showSyncIssue();
                break;
            // As on the registry path, fresh data goes to the listener and the focus step is
            // skipped.
            case CompleteNewData:
                if (screeningListener != null)
                    screeningListener.onStatusUpdated(null);
                return;
            default:
                handleSyncData(syncInfo);
                break;
        }

        if (shouldAccessibilityFocus)
            infoBannerTitle.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * Used for the one-time fetch on the sync path: on failure it redraws the default prompt from
     * the sync info already stored.
     */
    private void onSyncError(WebServiceFailedException error) {
        if (vaccineRecord != null)
            handleSyncData(vaccineRecord.getQueryAndSyncInfo());
    }

    /**
     * Error handler of the polling sync; any failed request, including a retry, ends polling with
     * the sync issue banner.
     */
    private void onSyncErrorIssue(WebServiceFailedException error) {
        if (vaccineRecord != null)
        showSyncIssue();
    }

    private void onSyncErrorDefault(WebServiceFailedException error) {
        showDefaultQuery();
    }

    /**
     * Both buttons are fixed; canQuery only changes the message, naming registry query as well as
     * sync when both are allowed.
     */
    private void showDefaultSyncPrompt(boolean canQuery) {
        Context context = getContext();
        if (context == null)
            return;

        String bannerMessageId;

        if (canQuery) {
            bannerMessageId = context.getString(R.string.wp_infection_control_default_query_and_sync_message);

        } else {
            bannerMessageId = context.getString(R.string.wp_infection_control_default_sync_message);
        }

        super.showBanner(context.getString(R.string.wp_infection_control_default_query_title),
                bannerMessageId, context.getString(R.string.wp_infection_control_query_primary_button_text),
                this::onRefreshClicked, context.getString(R.string.wp_infection_control_query_secondary_button_text),
                this::onRetryClicked, BannerStyle.INFORMATIONAL);
    }

    /**
     * Sends a sync request using the flags and organization lists stored in the record; it returns
     * without sending when the context, user, record or sync info is missing.
     */
    private void loadSyncData (boolean showLoading)
    {
        if (getContext() == null || patientContext == null || patientContext.getUser() == null || vaccineRecord == null ||
                vaccineRecord.getQueryAndSyncInfo() == null)
            return;

        // Only a user-started request resets retryCount and shows the loading banner; retries pass
        // false so the count keeps growing towards the cap.
        if (showLoading) {
            retryCount = 0;
            showLoadingState();
        }

        QueryAndSyncInfo queryAndSyncInfo = vaccineRecord.getQueryAndSyncInfo();

        // The options come from the stored sync info and the record's sync organization list, so
        // they reflect the newest reply stored by onSyncDataStatus.
        WebService webService = (WebService) InfectionControlServices.getInstance()
                .queryAndSyncExternalCovidVaccines(patientContext, false, queryAndSyncInfo.getCanSyncH2GVaccines(), queryAndSyncInfo.getCanQueryRegistry(), showLoading,
                        vaccineRecord.getVaccineSyncOrganizations(), vaccineRecord.hasVaccineSyncDisabledOrganizations());
        webService.setCompleteListener((OnWebServiceCompleteListener<QueryAndSyncResponse>) this::onSyncResponse);
        webService.setErrorListener(this::onSyncErrorIssue);
        webService.run();
    }

    /**
     * Unlike loadSyncData it does not check the record or its query info, although
     * onRegistryDataStatus later reads the stored query info.
     */
    private void queryRegistry(boolean showLoading) {
        if ( getContext() == null || patientContext == null || patientContext.getUser() == null) {
            return;
        }
        if (showLoading) {
            retryCount = 0;
            showLoadingState();
        }

        WebService webService = (WebService) InfectionControlServices.getInstance().queryImmunizationRegistry(patientContext, false);
        webService.setCompleteListener((OnWebServiceCompleteListener<QueryInfoResponse>) this::onRegistryResponse);
        // Any failed registry request, including a retry, ends polling with the failure banner.
        webService.setErrorListener(this::onQueryFailed);
        webService.run();
    }

    private void onQueryFailed(WebServiceFailedException error) {
        showQueryFailed();
    }

    /**
     * The context is read without a null check, so this must only run while the view is attached.
     */
    private void showSyncSuccess(boolean hasNewData) {
        Context context = getContext();

        boolean hasRecon = false;
        // Queried organizations are only checked for new data, so the registry path, which passes
        // false, never gets the learn-more button.
        if (hasNewData) {
            QueryAndSyncInfo queryAndSync = vaccineRecord.getQueryAndSyncInfo();
            List<UnreconciledOrganizationInfo> organizations = queryAndSync != null
                    ? queryAndSync.getLastQueriedOrganizations() : null;
            hasRecon = organizations != null && organizations.size() > 0;
        }

        if (hasRecon)
            super.showBanner(context.getString(R.string.wp_infection_control_success_query_title),
                    context.getString(R.string.wp_infection_control_success_query_message),null,null,
                    context.getString(R.string.wp_infection_control_learn_more_button), this::onSuccessLearnMoreClicked, BannerStyle.SUCCESS);
        else
            super.showBanner(context.getString(R.string.wp_infection_control_success_query_title),
                    context.getString(R.string.wp_infection_control_success_query_message),null,null, BannerStyle.SUCCESS);

        // Delayed like the refresh banner so the success title is laid out before it takes
        // accessibility focus.
        infoBannerTitle.postDelayed(this::focusStatusViewOnRetry, 500);
    }

    /**
     * Chooses between the default query banner and the default sync prompt, and shows nothing when
     * the sync info does not allow the update banner.
     */
    private void handleSyncData(QueryAndSyncInfo syncInfo) {
        if (vaccineRecord == null || syncInfo == null || !syncInfo.getCanShowUpdateBanner())
            return;

        boolean canQuery = false;

        // Example: registry query allowed, H2G sync not allowed and an external status
        // organization gives the sync prompt with the sync-only message; the same flags with an
        // internal organization give the default query banner.
        if (syncInfo.getCanQueryRegistry() && syncInfo.getCanSyncH2GVaccines())
            canQuery = true;
        else if (syncInfo.getCanQueryRegistry() && !vaccineRecord.getVaccineStatusOrganization().isExternal()) {
            showDefaultQuery();
            return;
        }

        showDefaultSyncPrompt(canQuery);
    }

    /**
     * Sets whether a refresh of the record is under way; the next bind shows the refreshing banner
     * while it is.
     */
    public void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    /**
     * Resets icon, description and refresh flag, then fills the row for the status; the Unknown,
     * NotStarted, Completed and InProgress cases each set the row details, and other statuses hide
     * the row without setting details. The local primaryText hides the inherited view field, so
     * this.primaryText is needed to reach the view.
     */
    public void bindRecord(CovidStatus status, IPETheme theme, boolean isRefreshing) {
        super.setTheme(theme);
        vaccineRecord = status;
        this.isRefreshing = isRefreshing;
        this.iconResId = R.drawable.syringe;
        icon.setContentDescription(null);
        Context context = getContext();

        String primaryText;
        String nextVaccineDueText = null;
        String lastVaccineDateText = null;
        String subtext = null;

        // Unknown shows a warning banner directly and never calls updateDisplay, so no query or
        // sync banner can replace it during this bind.
        switch (status.getVaccineStatus()) {
            case Unknown:
                primaryText = getStatusText(context, status);
                subtext = getResources().getString(R.string.wp_infection_control_covid_vaccine_status_unknown_subtext);
                super.showBanner(getResources().getString(R.string.wp_infection_control_covid_vaccine_status_incomplete_banner_text),
                        BannerStyle.WARNING);
                break;

            case NotStarted:
                primaryText = getStatusText(context, status);
                // The dose list is read without a null check, so a NotStarted record must carry a
                // list, even an empty one.
                if (vaccineRecord.getAdministeredVaccines().size() > 0) {
                    showVaccineDetails(vaccineRecord.getAdministeredVaccines(), theme);
                    updateDisplay();
                } else {
                    subtext = getContext().getString(R.string.wp_infection_control_covid_vaccine_status_not_started_subtext_with_org,
                            status.getOrganizationName());
                    updateDisplay();
                }
                break;

            case Completed:
                primaryText = getStatusText(context, status);
                // Built before updateDisplay runs so that a just-discarded dose can set
                // hasPendingDetails and keep the status banners hidden.
                showVaccineDetails(status.getAdministeredVaccines(), theme);

                if (patientContext != null && patientContext.getOrganization() != null
                        && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)
                        && vaccineRecord.hasUnreconciledVaccine()) {
                    this.iconResId = R.drawable.syringe_yield;
                    icon.setContentDescription(getResources()
                            .getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
                }
                // Applied after the reconciliation warning, so a green-light record shows the
                // check icon and completed text colour even when an unreconciled vaccine set the
                // warning icon first.
                if (status.isShowVaccineGreenLight()) {
                    this.primaryText.setTextColor(CovidBannerUtil.completedTextColor);
                    this.iconResId = R.drawable.wp_icon_circle_check;
                    icon.setContentDescription(null);
                }

                // Only completed series can show a booster subtitle; the in-progress case below
                // always uses the next-dose wording.
                if (status.getNextVaccineDueDate() != null) {
                    if (status.isNextVaccineBooster()) {
                        nextVaccineDueText = getNextBoosterSubtitle(status.getNextVaccineDueDate());
                    } else {
                        nextVaccineDueText = getNextDoseSubtitle(status.getNextVaccineDueDate());
                    }
                }

                if (status.getLastDoseReceivedDate() != null) {
                    lastVaccineDateText = getLastDoseSubtitle(status.getLastDoseReceivedDate());
                }
                updateDisplay();
                break;

            case InProgress:
                primaryText = getStatusText(context, status);
                if (status.getNextVaccineDueDate() != null) {
                    nextVaccineDueText = getNextDoseSubtitle(status.getNextVaccineDueDate());
                }
                if (status.getLastDoseReceivedDate() != null) {
                    lastVaccineDateText = getLastDoseSubtitle(status.getLastDoseReceivedDate());
                }
                showVaccineDetails(status.getAdministeredVaccines(), theme);

                if (patientContext != null && patientContext.getOrganization() != null
                        && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)
                        && vaccineRecord.hasUnreconciledVaccine()) {
                    this.iconResId = R.drawable.syringe_yield;
                    icon.setContentDescription(getResources()
                            .getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
                }
                updateDisplay();
                break;

            // Other statuses hide the row and return before setDetails, so the row keeps whatever
            // text it showed before.
            default:
                setVisibility(View.GONE);
                return;
        }

        // Uses the icon chosen above, the plain syringe unless the warning or check icon replaced
        // it.
        super.setDetails(primaryText, nextVaccineDueText, lastVaccineDateText, subtext, this.iconResId, null);
        super.setOrg(status.getVaccineStatusOrganization());
    }

    /**
     * Builds one dose row per administered vaccine in a vertical layout and places it as the row's
     * custom subtext. Nothing is built when the list is empty or the context, record or theme is
     * missing.
     */
    private void showVaccineDetails(List<AdministeredVaccine> vaccines, IPETheme theme) {
        if (vaccines == null || vaccines.isEmpty() || patientContext == null
                || vaccineRecord == null || theme == null)
            return;

        boolean showNotice = false;

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        CovidVaccineDoseSubtextView dose;

        for (AdministeredVaccine vaccine : vaccines) {
            dose = new CovidVaccineDoseSubtextView(getContext(), patientContext, vaccineRecord, screeningListener);
            dose.updateDose(vaccine, CovidBannerUtil.canEditVaccines(vaccineRecord, patientContext), theme, animationsDisabled);
            linearLayout.addView(dose);
            // A just-added or just-discarded dose opens the row so the patient sees the change;
            // only a discarded dose also hides the status banners.
            if (vaccine.hasJustBeenAdded()) {
                showNotice = true;
            } else if (vaccine.hasJustBeenDiscarded()) {
                showNotice = true;
                hasPendingDetails = true; // to prevent query stauts view call to override the this updated details
            }
        }
        super.setCustomSubtext(linearLayout);

        IPEOrganization organization = patientContext.getOrganization();
        boolean reconciliationPending = organization != null
                && organization.isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)
                && vaccineRecord.hasUnreconciledVaccine();
        // The row is also opened when the reconciliation feature is on and the record has an
        // unreconciled vaccine.
        if (reconciliationPending || showNotice)
            super.expand(false);
    }

    /**
     * Despite its name it removes the given sheet in a new transaction, so a click on the sheet's
     * content closes it.
     */
    private static void showLearnMoreSheet(FragmentManager fragmentManager, LearnMoreBottomSheetFragment learnMoreBottomSheetFragment, View v) {
        fragmentManager.beginTransaction().remove(learnMoreBottomSheetFragment).commit();
    }

    /**
     * Only an activity with a support fragment manager can host the sheet; in any other context,
     * or without a patient context or record, the click does nothing.
     */
    private void openLearnMoreSheet(boolean hasPendingUpdate, boolean canEditVaccine) {
        if (getContext() instanceof FragmentActivity && patientContext != null && vaccineRecord != null) {
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            LearnMoreBottomSheetFragment fragment = LearnMoreBottomSheetFragment.newInstance(patientContext, vaccineRecord, hasPendingUpdate, canEditVaccine);
            // The lambda captures this fragment instance so a content click removes the same sheet
            // that was shown.
            fragment.setContentClickListener((view) -> showLearnMoreSheet(fragmentManager, fragment, view));
            fragment.show(fragmentManager, "covidVaccineSyncLearnMoreBottomSheet");
        }
    }
}
