package epic.mychart.android.library.alerts;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;

import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is responsible for logic related to delivering proxy alerts to listeners.  The basic process is as follows:
 *   -  A listener is able to attach onto the alert cache.  The listener can be associated with specific patients, or all patients.
 *   -  If the listener attaches, a refresh may be queued if alerts haven't been cached for the user yet either directly
 *        or by other listeners.
 *   -  Once a refresh is queued and finished loading, a callback will launch to all listeners that were registered.  A reference to the updated alerts
 *        only will be sent to listeners relevant to that set of alerts.
 *   -  If a listener is garbage collected or is otherwise removed, the listener is removed from the cache
 *   -  If the patient's state changes, or alerts status changes, the cache can be invalidated manually using refreshPatient() or refreshAllPatients().
 */
public class PatientAlertCache {

    /**
     * This is an eager singleton. All state lives here and is guarded by synchronized methods on
     * this instance.
     */
    private static final PatientAlertCache INSTANCE = new PatientAlertCache();

    /**
     * Keyed by patient index. A listener registered for several patients appears once per patient,
     * wrapped in a separate WeakReference each time.
     */
    private final SparseArray<List<WeakReference<AlertsListener>>> listenersByPatient;
    /**
     * Ordered by each patient's position in the session's patient list, so getAlerts returns
     * alerts grouped in that order.
     */
    private final SortedMap<PatientAccess, PatientAlerts> alertsByPatient;
    /**
     * FIFO queue with no duplicates. Only the head is ever being loaded, and refreshes run one at
     * a time.
     */
    private final List<PatientAccess> pendingPatients;

    /**
     * Class used to store result of alert fetch, as well as any local overloads that we need to keep on the client
     */
    private static class PatientAlerts {
        List<BaseAlert> alerts = new ArrayList<>();
        List<BaseAlert> addedAlerts = new ArrayList<>();

        /**
         * Alerts as they were loaded, before any changes were made (ie, dismissal of alerts)
         */
        List<BaseAlert> originalAlerts = new ArrayList<>();

        /**
         * True if we have loaded alerts at some point in the past
         */
        boolean loaded = false;

        /**
         * Gets set to false when we need to refresh the alerts
         */
        private void clearLoadedFlag() {
            loaded = false;
        }

        /**
         * This returns a fresh list on every call, so callers can modify it without touching the
         * cached lists.
         */
        public List<BaseAlert> getAllAlerts() {
            List<BaseAlert> returnedAlerts = new ArrayList<>();
            returnedAlerts.addAll(addedAlerts); //Client added alerts first
            returnedAlerts.addAll(alerts); //Server alerts second
            return returnedAlerts;
        }

        public boolean isLoaded() {
            return loaded;
        }

        private PatientAlerts() { }

        /**
         * The originalAlerts are kept unfiltered, while alerts already has duplicates and possibly
         * dismissed alerts removed.
         */
        private void setLoadedAlerts(List<BaseAlert> alerts, List<BaseAlert> originalAlerts) {
            this.alerts = alerts;
            this.originalAlerts = originalAlerts;
            loaded = true;
        }

        private PatientAlerts(List<BaseAlert> loadedAlerts, List<BaseAlert> originalAlerts) {
            setLoadedAlerts(loadedAlerts, originalAlerts);
        }

        private void addLocalAlert(BaseAlert alert) {
            addedAlerts.add(alert);
        }

        private void removeLocalAlertsOfType(AlertType type) {
            for (int i = addedAlerts.size() - 1; i >= 0; i--) {
                if (addedAlerts.get(i).getAlertType().equals(type)) {
                    addedAlerts.remove(i);
                }
            }
        }
    }

    private PatientAlertCache() {
        listenersByPatient = new SparseArray<>();
        pendingPatients = new LinkedList<>();
        // Two keys compare equal when they share a session index. Keys whose index changes after
        // insertion would make lookups unreliable.
        alertsByPatient = new TreeMap<>(new Comparator<PatientAccess>() {
            @Override
            public int compare(PatientAccess o1, PatientAccess o2) {
                int index1 = Session.indexOfPatient(o1);
                int index2 = Session.indexOfPatient(o2);

                if (index1 == index2)
                    return 0;
                else if (index1 > index2)
                    return 1;
                else
                    return -1;
            }
        });
    }

    public static PatientAlertCache getInstance() {
        return INSTANCE;
    }

    /**
     * Invalidates the alerts of every cached patient and queues a new fetch.
     * All listeners will still be updated.
     */
    public synchronized void refreshAllPatients(Context context) {
        if (context == null) {
            return;
        }
        // Only patients already in the cache are re-fetched. The feed is notified once below,
        // rather than once per patient.
        for (PatientAccess patientAccess :  alertsByPatient.keySet()) {
            invalidatePatient(context, patientAccess, false);
        }

        IHomePageComponentAPI feedAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if(feedAPI != null) {
            feedAPI.notifyFeedInvalidated(context);
        }
    }

    public synchronized void refreshPatient(Context context, PatientAccess patientAccess) {
        invalidatePatient(context, patientAccess, true);
    }


    /**
     * Patients that were never cached are not queued. The feed can still be told to refresh.
     */
    private synchronized void invalidatePatient(Context context, PatientAccess patientAccess, boolean updateFeed) {
        if (alertsByPatient.containsKey(patientAccess)) {
            alertsByPatient.get(patientAccess).clearLoadedFlag();
            queueRefresh(context, patientAccess);
            broadcastAlertsInvalidated(context, patientAccess);
        }

        if(updateFeed) {
            IHomePageComponentAPI feedAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            if (feedAPI != null) {
                feedAPI.notifyFeedInvalidated(context);
            }
        }
    }

    /**
     * Attaches a listener to the alert cache.  The listener will be notified when alerts for the target patient have changed.
     * Listeners are weak references to prevent memory leaks.  For this reason, it's important that you remember
     * to call removeListener when you no longer need the listener.
     * If you wish to access alerts without listeners attached at any point in time, check getAlerts / getAlertsFor.
     * @param listener A callback that contains the updated list of alerts.
     * @param patients The patients to register.
     */
    public synchronized void registerListenerForPatients(AlertsListener listener, List<IWPPatient> patients) {
        for (IWPPatient patient : patients) {
            int index = Session.getPatientAccessList().indexOf(patient);
            if (index >= 0) {
                registerListener(listener, Session.getPatientAccessList().get(index));
            }
        }
    }

    /**
     * Attaches a listener to the overall cache.  This will let the user retrieve all of the alerts for all patients
     */
    public synchronized void registerListenerForAllPatients(AlertsListener listener) {
        registerListener(listener, null);
    }

    /**
     * Queues a refresh of an user's alerts.  Pending refreshes are processed one at a time.
     * @param patient - Patient to Query
     */
    private synchronized void queueRefresh(final Context context, final PatientAccess patient) {

        // This must be read before adding. If a refresh is already underway, its completion chain
        // will reach the new entry, and starting another would load twice.
        boolean noPendingRefresh = pendingPatients.isEmpty();
        if (!pendingPatients.contains(patient)) {
            pendingPatients.add(patient);
        }

        if (noPendingRefresh) {
            processPendingRefreshes(context);
        }
    }

    /**
     * Returns true if any of the listener's registered patients has a refresh in queue as defined in queueRefresh.  This is useful to determine
     * if the alerts for a listener are about to be updated.
     */
    public synchronized boolean hasPendingRefresh(AlertsListener alertsListener) {
        for (PatientAccess patientAccess : getPatientsForListener(alertsListener)) {
            if (pendingPatients.contains(patientAccess)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Registers a listener for alerts updates.
     * For more documentation, see registerListenerForPatients.
     * A null patient registers the listener for all patients.
     */
    public synchronized void registerListener(AlertsListener listener, PatientAccess patient) {
        List<Integer> indexesForPatients;
        if (patient == null) {
            indexesForPatients = new ArrayList<>();
            for (PatientAccess patientAccess : Session.getPatientAccessList()) {
                indexesForPatients.add(patientAccess.getPatientIndex());
            }
        } else {
            // When patient is null, the snapshot covers only the patients in the session at this
            // moment. Patients added later are not included.
            indexesForPatients = Collections.singletonList(patient.getPatientIndex());
        }
        for (Integer index : indexesForPatients) {

            if (listenersByPatient.get(index) == null) {
                listenersByPatient.put(index, new ArrayList<WeakReference<AlertsListener>>());
            }
            // Registering the same listener twice adds a second reference. A single removeListener
            // clears both.
            listenersByPatient.get(index).add(new WeakReference<>(listener));
        }
    }

    private synchronized void broadcastAlertsInvalidated(Context context, PatientAccess patientAccess) {
        Intent alertsInvalidatedIntent = new Intent("WPAPIAlerts.Patient_Alert_Invalidated");
        alertsInvalidatedIntent.putExtra("patient_intent_index_key", patientAccess.getPatientIndex());
        // The invalidation event carries the patient index under the same key that
        // getPatientFromIntent reads.
        LocalBroadcastManager.getInstance(context).sendBroadcast(alertsInvalidatedIntent);
    }

    /**
     * Determines if there are any pending calls to the server for any patient.  This means that eventually a refresh will queue.
     * A refresh can queue multiple times in a row, so if we are about to refresh, this will return true.
     */
    public synchronized boolean hasPendingRefreshes() {
        return pendingPatients.size() > 0;
    }


    private synchronized void processPendingRefreshes(final Context context) {
        // This is only called when the queue is non-empty. An empty queue here would throw.
        final PatientAccess patient = pendingPatients.get(0);
        // A patient that is already loaded, or that cannot be loaded, is dequeued immediately. Its
        // listeners then get onAlertsFailed, even when cached data exists.
        if (!hasLoadedAlerts(patient) && AlertLoader.isEnabledForPatient(patient)) {
            AlertLoader.loadAlerts(context, patient, new AlertLoader.AlertsCallback() {
                @Override
                public void onSuccess(List<BaseAlert> alerts) {
                    onAlertsLoaded(context, alerts, patient);
                }

                @Override
                public void onError(IWPPatient failedPatient, ServiceResponse errorInfo) {
                    // A failure is passed on as null alerts. The cache keeps any earlier data, and
                    // the queue keeps moving.
                    onAlertsLoaded(context, null, patient);
                }
            });
        } else {
            pendingPatients.remove(0);
            notifyListeners(context, patient, false);
            if (pendingPatients.size() > 0) {
                processPendingRefreshes(context);
            }
        }
    }

    /**
     * Refreshes the alerts for a listener.
     * When alerts are refreshed, a callback will trigger to relevant listeners that have been attached.
     * If alerts have already been loaded for a patient, a new server call will not queue.
     */
    public synchronized void refreshForListener(Context context, AlertsListener listener) {
        for (PatientAccess patientAccess : getPatientsForListener(listener)) {
            // Cached data is delivered synchronously. Otherwise a fetch is queued, and the
            // listener hears back through notifyListeners.
            if (alertsByPatient.containsKey(patientAccess) && alertsByPatient.get(patientAccess).isLoaded()) {
                listener.onAlertsUpdated(patientAccess, getAlertsFor(patientAccess));
            } else {
                queueRefresh(context, patientAccess);
            }
        }
    }

    private synchronized void notifyListeners(Context context, PatientAccess patient, boolean success) {
        if (patient != null) {
            int patientIndex = patient.getPatientIndex();
            if (listenersByPatient.get(patientIndex) != null) {
                // The list is read by index each pass. A listener that registers from inside its
                // callback is appended and also gets called.
                for (int i = 0; i < listenersByPatient.get(patientIndex).size(); i++) {
                    AlertsListener listener = listenersByPatient.get(patientIndex).get(i).get();
                    if (listener != null) {
                        if (success) {
                            listener.onAlertsUpdated(patient, getAlertsFor(patient));
                        } else {
                            listener.onAlertsFailed(patient);
                        }
                    }
                }
            }
            // Broadcast even on failure, so receivers see every completed attempt.
            broadcastAlertsInvalidated(context, patient);
        }
        removeDeadListeners();
    }

    /**
     * getAlertsFor returns the overloaded result of calling getAlerts (this contains both remote and local alerts).
     * Note that it's not necessary to fetch alerts in order to call this method.  Because of this, the first
     * call to this method will likely be an empty list.
     * @param patient The patient's alerts to retrieve
     * @return Cached list of alerts for a patient.
     */
    public synchronized List<BaseAlert> getAlertsFor(PatientAccess patient) {
        List<BaseAlert> alerts;
        if (alertsByPatient.containsKey(patient)) {
            alerts = new ArrayList<>(alertsByPatient.get(patient).getAllAlerts());
        } else {
            // The returned list is immutable. Only the copy in the other branch may be changed by
            // the caller.
            alerts = Collections.emptyList();
        }
        return alerts;
    }

    /**
     * Returns all cached alerts for logged-in patients.  Alerts are ordered by patient index.
     */
    public synchronized List<BaseAlert> getAlerts() {
        List<BaseAlert> allAlerts = new ArrayList<>();
        for (PatientAccess patientAccess : alertsByPatient.keySet()) {
            allAlerts.addAll(alertsByPatient.get(patientAccess).getAllAlerts());
        }
        return allAlerts;
    }

    /**
     * Adds a local alert to a patient's list of alerts.  This alert will not persist across log-outs.
     * Listeners of the patient are notified afterwards.
     *
     * @param alert The local alert to add to the list.
     */
    public synchronized void addAlert(Context context, BaseAlert alert) {
        // Alerts for a patient index that is not in the session are silently ignored.
        PatientAccess patient = Session.getPatientAccess(alert.getPatientIndex());
        if (patient != null) {
            if (!alertsByPatient.containsKey(patient)) {
                // This creates an entry with loaded still false. A later refreshForListener will
                // therefore still fetch from the server and keep the local alert.
                alertsByPatient.put(patient, new PatientAlerts());
            }
            alertsByPatient.get(patient).addLocalAlert(alert);
            notifyListeners(context, patient, true);
        }
    }

    /**
     * Removes all local alerts that match an {@link AlertType} for a patient.
     *
     * @param patient A given patient to filter by
     * @param alertType The type of local alert to remove.  Must be a value listed in AlertType
     */
    public synchronized void removeAlertsOfType(Context context, PatientAccess patient, AlertType alertType) {
        if (alertsByPatient.containsKey(patient)) {
            alertsByPatient.get(patient).removeLocalAlertsOfType(alertType);
            notifyListeners(context, patient, true);
        }
    }

    private synchronized boolean hasLoadedAlerts(PatientAccess patient) {
        return alertsByPatient.containsKey(patient) && alertsByPatient.get(patient).isLoaded();
    }

    /**
     * Removes a registered listener from being called
     * @param listener to remove
     */
    public synchronized void removeListener(AlertsListener listener) {
        for (int i = 0; i < listenersByPatient.size(); i++) {
            int index = listenersByPatient.keyAt(i);
            if (listenersByPatient.get(index) != null) {
                for (int j = listenersByPatient.get(index).size() - 1; j >= 0; j--) {
                    AlertsListener registeredListener = listenersByPatient.get(index).get(j).get();
                    // Matching uses equals, not identity. Cleared references are skipped here and
                    // pruned later in removeDeadListeners.
                    if (registeredListener != null && registeredListener.equals(listener)) {
                        listenersByPatient.get(index).remove(j);
                    }
                }
            }
        }
    }

    /**
     * Removes all listeners, cached alerts and pending refreshes
     */
    public synchronized void clear() {
        alertsByPatient.clear();
        pendingPatients.clear();
        listenersByPatient.clear();
    }

    private synchronized void onAlertsLoaded(Context context, List<BaseAlert> alerts, PatientAccess patient) {
        if (alerts != null) {

            //Make a copy before modification
            List<BaseAlert> originalAlerts = new ArrayList<>(alerts);

            //Remove duplicate or dismissed alerts
            AlertHelper.removeDuplicateAppointmentAlerts(alerts);
            // Suppressed alerts are only filtered on the client when the alerts feature is
            // unavailable.
            if (!AlertLoader.isAlertsFeatureAvailable()) {
                AlertHelper.removeDismissedAlerts(alerts);
            }

            if (alertsByPatient.containsKey(patient)) {
                alertsByPatient.get(patient).setLoadedAlerts(alerts, originalAlerts);
            } else {
                alertsByPatient.put(patient, new PatientAlerts(alerts, originalAlerts));
            }
        }
        // The patient is removed by value, not by head, and this happens before notifying. That
        // way, hasPendingRefresh is already false inside listener callbacks.
        pendingPatients.remove(patient);
        notifyListeners(context, patient, alerts != null);
        // This continues the chain that queueRefresh started. Without it, the remaining queued
        // patients would never load.
        if (pendingPatients.size() > 0) {
            processPendingRefreshes(context);
        }
    }

    /**
     * Gets the IWPPatient for the patient workflow intent.
     * If the patient index is specified, the patient user will be returned.  In other cases, null will be returned.
     * @param intent The built and ready-to-fire workflow intent.
     * @return The IWPPatient that is either a proxy or the logged-in patient
     */
    public static IWPPatient getPatientFromIntent(Intent intent) {
        if (intent.hasExtra("patient_intent_index_key")) {
            // The default of 0 is never used, because the extra is known to be present here.
            return Session.getPatientAccess(intent.getIntExtra("patient_intent_index_key", 0));
        }

        return null;
    }

    private synchronized List<PatientAccess> getPatientsForListener(AlertsListener listenerToLookFor) {
        List<Integer> patientIndexes = new ArrayList<>();
        for (int i = 0; i < listenersByPatient.size(); i++) {
            Integer patientIndex = listenersByPatient.keyAt(i);
            if (listenersByPatient.get(patientIndex) != null) {
                for (WeakReference<AlertsListener> registeredListenerRef : listenersByPatient.get(patientIndex)) {
                    AlertsListener registeredListener = registeredListenerRef.get();
                    if (registeredListener != null && registeredListener.equals(listenerToLookFor)) {
                        patientIndexes.add(patientIndex);
                        break;
                    }
                }
            }
        }
        List<PatientAccess> patients;
        if (patientIndexes.isEmpty()) {
            patients = Collections.emptyList();
        } else {
            patients = new ArrayList<>();
            for (Integer index : patientIndexes) {
                // getPatientAccess can return null for an index no longer in the session, so the
                // returned list may contain nulls.
                patients.add(Session.getPatientAccess(index));
            }
        }

        return patients;
    }

    private synchronized void removeDeadListeners() {
        for (int i = 0; i < listenersByPatient.size(); i++) {
            int index = listenersByPatient.keyAt(i);
            if (listenersByPatient.get(index) != null) {
                for (int j = listenersByPatient.get(index).size() - 1; j >= 0; j--) {
                    if (listenersByPatient.get(index).get(j).get() == null) {
                        listenersByPatient.get(index).remove(j);
                    }
                }
            }
        }
    }

    /**
     * Interface used for callbacks with this class
     */
    public interface AlertsListener {

        /**
         * The method to call when the cache's alerts have been updated
         */
        void onAlertsUpdated(PatientAccess patientAccess, List<BaseAlert> alerts);

        /**
         * Calls when the alert fails to fetch.
         */
        void onAlertsFailed(PatientAccess patientAccess);
    }
}
