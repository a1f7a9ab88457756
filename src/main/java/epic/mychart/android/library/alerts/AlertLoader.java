package epic.mychart.android.library.alerts;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.EncryptionUtil;

import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.alerts.models.DummyAlert;
import epic.mychart.android.library.alerts.models.VisitSummaryAlert;
import epic.mychart.android.library.api.alerts.IWPNewFeatureAlert;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AccessStatus;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Manager class for loading alerts from the server and deciding how they should be displayed to the user.
 */
public final class AlertLoader {
    /**
     * interface for async callback method for loading alerts from the server.
     */
    public interface AlertsCallback {
        /**
         * a method called after successfully loading and filtering the alerts from the server.
         *
         * @param alerts The list of filtered alerts
         */
        void onSuccess(List<BaseAlert> alerts);

        /**
         * a method called if there was a problem completing the service call.
         *
         * @param patient The patient for who we were loading alerts
         * @param response The session issue response that caused the error
         */
        void onError(IWPPatient patient, ServiceResponse response);
    }

    /**
     * Checks if alerts should be loaded at all for the current user
     *
     * @return        {@literal true} if alerts should be loaded; {@literal false} otherwise
     */
    public static boolean isEnabledForPatient(final IWPPatient patient){
        // Alerts are loaded only when the session grants the ALERTS attribute to this patient; any
        // other result means no alerts service call should be made.
        return Session.hasPatientAttribute("ALERTS", patient);
    }

    /**
     * Collects the alerts from a result list, filtering them as needed,
     * and returns them as a list of {@link BaseAlert}s.
     *
     */
    static List collectAlerts(Context context, ResultList resultList, IWPPatient patient){
        return buildAlertList(context, resultList, patient);
    }

    /**
     * Loads alerts from the server
     *
     * @param context The context used for loading strings
     * @param patient The patient for who we wish to load alerts
     * @param callback The callback that contains the alerts if the call is successful
     */
    public static void loadAlerts(final Context context, final IWPPatient patient, final AlertsCallback callback) {
        // Create and execute the call
        final CustomAsyncTask<ResultList<DummyAlert>> task = new CustomAsyncTask<ResultList<DummyAlert>>(new ThrowingProcessor<ResultList<DummyAlert>>() {
            @Override
            public void processValue(ResultList<DummyAlert> response) {
                // Runs on success with the parsed result; callback is not null-checked here,
                // unlike processSession, so a null callback fails on success.
                callback.onSuccess(collectAlerts(context, response, patient));
            }

            @Override
            public void processSession(ServiceResponse sessionIssueResponse) {
                // Make sure callback exists
                if (callback != null && !sessionIssueResponse.isCacheHit()){
                    // Cache hits are not reported as errors, so a stale cached result with a
                    // session issue does not surface to the caller.
                    callback.onError(patient, sessionIssueResponse);
                }
            }
        });

        // Change namespace if needed
        if (isAlertsFeatureAvailable()){
            // Without the 2016 alerts feature the task keeps its default namespace, which changes
            // how DummyAlert parses the type tag.
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        }

        // Allows a cached response to be used when the service cannot be reached; such responses
        // are the cache hits skipped in processSession.
        task.setOfflineFallback(true);

        // Call with the correct params
        task.requestListFull("alerts", null, DummyAlert.class,"Alert",Session.indexOfPatient(patient), true);
    }

    /**
     *  Removes new community connection alerts from a list of alerts
     * @param alerts    the collection of alerts
     */
    private static void removeNewCommunityConnections(final List<BaseAlert> alerts) {
        // Remove all NewCommunityConnection alerts
        for (int i = alerts.size() - 1; i >= 0; i--) {
            // Iterates from the end so removing an element never shifts an index still to be
            // visited.
            if (alerts.get(i).getAlertType() == AlertType.NEW_COMMUNITY_CONNECTION) {
                alerts.remove(i);
            }
        }
    }

    /**
     * Checks if the alerts feature is available for user's org
     *
     * @return {@code True} if feature is available, {@code false} otherwise
     */
    public static boolean isAlertsFeatureAvailable() {
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.ALERTS);
    }

    /**
     * From a SAXS ResultList of alerts, returns an ArrayList of filtered alerts for the patient with the given patientIndex.
     *
     * @param context          The context to use
     * @param resultList       The ResultList of alerts
     * @param patient the patient
     * @return                 An ArrayList of filtered alerts for this patient
     */
    private static List<BaseAlert> buildAlertList(final Context context, final ResultList<DummyAlert> resultList, final IWPPatient patient) {
        // A null result list yields an empty list, so the later steps still run and may add
        // expiring access or new feature alerts.
        List<BaseAlert> alerts = AlertHelper.createAlertsFromDummies(context, resultList == null
                ? new ArrayList<DummyAlert>()
                : extractPatientAlerts(resultList, Session.indexOfPatient(patient)));
        // Only older servers without the 2016 alerts feature get local removal of navigable
        // alerts.
        if (!isAlertsFeatureAvailable())//if we are 2014
        {
            removeDismissedAlerts(alerts);
        }
        // Viewed encounter filtering is done locally only when the server lacks the recent
        // encounter alert feature; this step may return a new list.
        if (!Session.hasFeature2018(AuthenticateResponse.Available2018Features.RECENT_ENCOUNTER_ALERT)) {
            // Filter out alerts for documents we've already seen
            alerts = filterViewedEncounterAlerts(alerts, patient);
        }
        // Added after filtering so the expiring access alert is never removed by the steps above;
        // it is inserted at the front.
        addExpiringAccessAlert(context, Session.indexOfPatient(patient), alerts);

        if (!WebSessionUtil.isMobileOptimizedWebEnabled()) {
            // Runs after the expiring access alert is added, but that alert is not of this type,
            // so it stays.
            removeNewCommunityConnections(alerts);
        }

        // New feature alerts are added only for the patient at index zero, so they are not
        // repeated for other patients.
        if (Session.indexOfPatient(patient) == 0){
            addNewFeatureAlerts(alerts, context);
        }

        return alerts;
    }

    /**
     * Extract alerts from a SAXS alert resultlist
     *
     * @param resultList A ResultList of alerts
     * @param patientIndex The index of the patient for which to extract alerts
     * @return An ArrayList of alerts for the specified patient
     */
    private static List<DummyAlert> extractPatientAlerts(final ResultList<DummyAlert> resultList, final int patientIndex) {
        List<DummyAlert> alerts = resultList.getItems();
        // Overwrites any patientindex parsed from the XML with the index of the patient the call
        // was made for.
        assignPatientIndex(patientIndex, alerts);
        return alerts;
    }

    /**
     * Assigns a patient index to the passed list of alerts
     */
    private static void assignPatientIndex(final int patientIndex, final Iterable<? extends DummyAlert> alerts){
        for(DummyAlert alert: alerts){
            alert.setPatientIndex(patientIndex);
        }
    }

    /**
     * Adds an expiring access alert to the list if the patient's access is expiring soon
     *
     * @param context  The context to use
     * @param patientIndex The index of the patient whose alerts are being loaded
     * @param alertList The ArrayList of alerts
     */
    private static void addExpiringAccessAlert(final Context context, final int patientIndex, final List<BaseAlert> alertList) {
        PatientAccess access = Session.getPatientAccess(patientIndex);
        if ((access != null) && (access.getAccessStatus() != null) && (access.getAccessStatus().equals(AccessStatus.EXPIRING_SOON))){
            // Inserted at position zero so it shows first, ahead of any server alert.
            alertList.add(0, AlertHelper.createIndexedAlert(patientIndex, access.getExpiringAccessMessage(context)));
        }
    }

    /**
     * Removes any dismissed alerts from the alert list.
     *
     * @param alerts The ArrayList of alerts from which to remove dismissed alerts.
     */
    private static void removeDismissedAlerts(final List<BaseAlert> alerts) {
        // Remove all dismissed alerts
        for (int i = alerts.size() - 1; i >= 0; i--) {
            // Removes every navigable alert; non-navigable alerts are kept.
            if (alerts.get(i).isNavigable()) {
                alerts.remove(i);
            }
        }
    }

    /**
     * Adds any new feature alert needed.
     *
     * @param alerts The ArrayList of alerts to which the new feature alert may be added.
     */
    private static void addNewFeatureAlerts(List<BaseAlert> alerts, Context context) {
        if (AlertHelper.isNewFeatureAlertNeeded(IWPNewFeatureAlert.WPAPINewFeatureKey.HappyTogether)) {
            BaseAlert happyTogetherFeatureAlert = AlertHelper.createNewFeatureAlert(context, IWPNewFeatureAlert.WPAPINewFeatureKey.HappyTogether);
            if (happyTogetherFeatureAlert != null) {
                // Each alert added at index zero pushes earlier ones down, so a FamilyAccess alert
                // added next ends up ahead of this one.
                alerts.add(0, happyTogetherFeatureAlert);
            }
        }

        if (AlertHelper.isNewFeatureAlertNeeded(IWPNewFeatureAlert.WPAPINewFeatureKey.FamilyAccess)) {
            BaseAlert happyTogetherFeatureAlert = AlertHelper.createNewFeatureAlert(context, IWPNewFeatureAlert.WPAPINewFeatureKey.FamilyAccess);
            if (happyTogetherFeatureAlert != null) {
                alerts.add(0, happyTogetherFeatureAlert);
            }
        }
    }

    /**
     * Filters any encounter summary alerts out of the given alerts list
     * that are for itemIDs that have been viewed.
     *
     * @param alerts The alert list to run through the filter
     * @param currentPatient the current patient
     */
    private static List<BaseAlert> filterViewedEncounterAlerts(final List<BaseAlert> alerts, final IWPPatient currentPatient) {
        // Get the dats encrypted from preference, if any
        String key = EncryptionUtil.encrypt(Session.getWebServer().getOrgId() + "-" + Session.getCurrentAccountId() + "-" + currentPatient.getAccountId() + "-AVS_Alert_Viewed", EncryptionUtil.WP_SCRAMBLE_KEY);
        Set<String> viewedIds = PreferenceStore.getStringSet(key);
        // With nothing stored the list is returned unchanged, and the stored set is left as is.
        if (viewedIds.isEmpty()) {
            // No visit summary alerts were viewed, so we're done
            return alerts;
        }

        Set<String> baseViewedIds = new HashSet<>();
        List<BaseAlert> newAlerts = new LinkedList<>();

        for (BaseAlert alert : alerts) {
            // Add any non-encounter-summary alerts to newAlerts for returning at the end
            if (alert.getAlertType() != AlertType.RECENT_ENCOUNTER) {
                // Non-encounter alerts always pass through in their original order.
                newAlerts.add(alert);
                continue;
            }

            // This is a visit summary alert, so check if the itemID has been viewed
            String visitDAT = ((VisitSummaryAlert)alert).getVisitDAT();
            if (!viewedIds.contains(visitDAT)) {
                // This DAT wasn't viewed, so add the alert
                newAlerts.add(alert);
            } else {
                // This visit was viewed, but it might show up later if alert count increases for whatever reason.
                // In that case, this alert should be viewed again.  So add this ID to the base hash, which has had
                // all non-viewed alerts removed already.  Then store the intersection of these to the preferences
                baseViewedIds.add(visitDAT);
            }
        }

        // Stores only IDs still present as alerts, so IDs for alerts that no longer appear are
        // dropped; if none match, an empty set is written.
        PreferenceStore.putStringSet(key, baseViewedIds);

        // Replace the existing alerts list with the newly filtered alerts
        return newAlerts;
    }
}
