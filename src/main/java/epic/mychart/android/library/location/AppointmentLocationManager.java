package epic.mychart.android.library.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.google.android.gms.common.api.ResolvableApiException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus;
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.activities.AppointmentArrivalCheckInActivity;
import epic.mychart.android.library.location.interfaces.ArrivalLocationCallback;
import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker;
import epic.mychart.android.library.location.models.AppointmentArrivalFeatureStatus;
import epic.mychart.android.library.location.models.CheckInData;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.pushnotifications.NotificationActivity;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The library's face of arrival check-in: whether the feature may run, picking the upcoming visit to
 * monitor, what happens when the patient arrives, and the intents of the check-in screens.
 * {@link AppointmentArrivalMonitoringManager} keeps the alarms and the arrival service.
 */
public class AppointmentLocationManager {

    /** Told when the patient arrives for a monitored appointment; the host app may hand one in. */
    public interface ArrivalListener {
        void onArrived(Context context, MonitoredForArrivalAppointment appointment);
    }

    /** Told how a check-in workflow ended. */
    public interface CheckInWorkflowListener {
        void didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus status);

        void didCancelCheckInWorkflow();
    }

    /**
     * The numbers the server gives self-arrival mechanisms: 1 the patient, 2 the clinic's beacons.
     */
    public static final class SelfArrivalMechanism {
        private SelfArrivalMechanism() {
        }

        public static int getValue(@Nullable WPAPIAppointmentSelfArrivalMechanism mechanism) {
            if (mechanism == null) {
                return 0;
            }
            return mechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS ? 2 : 1;
        }

        public static WPAPIAppointmentSelfArrivalMechanism fromValue(int value) {
            return value == 2 ? WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS : WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED;
        }
    }

    private static final AppointmentLocationManager instance = new AppointmentLocationManager();
    private static final String ARRIVAL_BLACKLIST_KEY = "wp_arrival_blacklist";
    private static final int ARRIVAL_NOTIFICATION_ID = 18421;

    private static Context appContext;
    private static ArrivalListener arrivalListener;
    private static CheckInWorkflowListener checkInWorkflowListener;
    private static ArrivalLocationCallback drivingDistanceListener;
    private static boolean monitoring;
    private static boolean checkInPending;
    private static boolean checkInWorkflowInProgress;

    public static AppointmentLocationManager getInstance() {
        return instance;
    }

    private static void keepContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    //region Access
    /**
     * ACCESS_ALLOWED when arrival is allowed, turned on and has what monitoring needs;
     * MISSING_APP_PERMISSION when turned on but a permission, service or alarm grant is missing;
     * FEATURE_SETTING_DISABLED when allowed but turned off; MISSING_SECURITY otherwise.
     */
    public static AccessResult getAccessResult(Context context) {
        keepContext(context);
        if (context == null || !LocationUtil.hasArrivalAccess()) {
            return AccessResult.MISSING_SECURITY;
        }
        if (!LocationUtil.isArrivalFlagSet()) {
            return AccessResult.FEATURE_SETTING_DISABLED;
        }
        if (!LocationUtil.isArrivalReady(context) || !LocationUtil.isBluetoothAndAlarmReady(context)) {
            return AccessResult.MISSING_APP_PERMISSION;
        }
        return AccessResult.ACCESS_ALLOWED;
    }

    public static AccessResult checkLocationAccess(Context context) {
        return getAccessResult(context);
    }

    public static AppointmentArrivalFeatureStatus getFeatureStatus(Context context) {
        switch (LocationUtil.getArrivalFeatureStatus()) {
            case FEATURE_ENABLED:
                return getAccessResult(context) == AccessResult.ACCESS_ALLOWED ? AppointmentArrivalFeatureStatus.ENABLED : AppointmentArrivalFeatureStatus.DISABLED;
            case FEATURE_USER_DISABLED:
                return AppointmentArrivalFeatureStatus.DISABLED;
            default:
                return AppointmentArrivalFeatureStatus.NOT_SET_UP;
        }
    }
    //endregion

    //region Setup
    /** Arrival setup ended with the feature turned on: monitoring starts. */
    public static void enableArrivalMonitoring(Context context) {
        LocationUtil.enableArrivalMonitoring();
        LocationUtil.setArrivalFlag(true);
        startMonitoring(context);
    }

    /**
     * Stores how arrival setup ended: on, off, or null when it was declined, which keeps setup as
     * seen but leaves arrival off and stops any monitoring.
     */
    public static void setArrivalSetupStatus(Context context, @Nullable Boolean enabled) {
        LocationUtil.enableArrivalMonitoring();
        if (enabled != null && enabled) {
            LocationUtil.setArrivalFlag(true);
            startMonitoring(context);
        } else {
            if (LocationUtil.isArrivalFlagSet()) {
                LocationUtil.setArrivalFlag(false);
            }
            AppointmentArrivalMonitoringManager.stopMonitoringAll(context);
            monitoring = false;
        }
    }
    //endregion

    //region Monitoring
    public static boolean isMonitoring() {
        return monitoring;
    }

    /**
     * Loads the patient's upcoming visits and tracks the first whose arrival window comes, of those
     * eligible and not marked for a check-in error.
     */
    public static void startMonitoring(Context context) {
        keepContext(context);
        if (getAccessResult(context) != AccessResult.ACCESS_ALLOWED) {
            return;
        }
        monitoring = true;
        final Context trackContext = appContext;
        final int patientIndex = Session.getLocalUserIndex();
        AppointmentService.loadFutureAppointments(patientIndex, new AppointmentService.StringResponseListener() {
            @Override
            public void onSuccess(String response) {
                Set<String> errorCsns = PreferenceStore.getStringSet(ARRIVAL_BLACKLIST_KEY);
                Appointment next = null;
                for (Appointment appointment : XmlParserUtil.parseResultList(response, "Appointment", Appointment.class).getList()) {
                    if (errorCsns.contains(appointment.getCsn()) || !LocationUtil.isEligibleForArrivalMonitoring(appointment)) {
                        continue;
                    }
                    if (next == null || appointment.getArrivalWindowStartDateTime().before(next.getArrivalWindowStartDateTime())) {
                        next = appointment;
                    }
                }
                if (next != null) {
                    AppointmentArrivalMonitoringManager.markVisitTracked(trackContext, new MonitoredForArrivalAppointment(next, patientIndex));
                }
            }

            @Override
            public void onError(@Nullable ServiceResponse errorResponse) {
                monitoring = false;
            }
        });
    }

    /**
     * Drops the monitored visit, for a change of the patient's visits; with restart, monitoring
     * picks again at once, otherwise when the next screen checks location access.
     */
    public static void refreshMonitoring(boolean restart) {
        monitoring = false;
        if (appContext == null) {
            return;
        }
        AppointmentArrivalMonitoringManager.restartMonitoring(appContext);
        if (restart) {
            startMonitoring(appContext);
        }
    }

    public static void refreshMonitoring(Context context) {
        keepContext(context);
        refreshMonitoring(true);
    }

    /** A listener for the location provider that checks the patient in on reaching the monitored visit. */
    public static ArrivalLocationCallback getLocationListener(Context context) {
        keepContext(context);
        drivingDistanceListener = new ArrivalLocationCallback() {
            @Override
            public void onLocationChanged(Location location) {
                MonitoredForArrivalAppointment appointment = AppointmentArrivalMonitoringManager.getCurrentAppointment(appContext);
                if (appointment != null && appointment.isEligibleForArrival() && appointment.intersects(location)) {
                    getInstance().onAppointmentArrival(appContext, appointment);
                }
            }

            @Override
            public void onLocationAvailable() {
            }

            @Override
            public void onLocationUnavailable() {
            }

            @Override
            public void onResolutionRequired(ResolvableApiException e) {
            }
        };
        return drivingDistanceListener;
    }

    /** Forgets the location listener; with stopUpdates the location provider stops listening too. */
    public static void clearDrivingDistanceListener(boolean stopUpdates) {
        if (drivingDistanceListener != null && stopUpdates && appContext != null) {
            LocationProvider.getInstance(appContext).stopListening();
        }
        drivingDistanceListener = null;
    }
    //endregion

    //region Arrival
    public static void setArrivalListener(@Nullable ArrivalListener listener) {
        arrivalListener = listener;
    }

    /**
     * The patient arrived for a monitored appointment: monitoring of it ends, the host app's
     * listener is told, and unless a check-in is already waiting the patient is asked to check in,
     * by the foreground screen and by a notification.
     */
    public void onAppointmentArrival(Context context, MonitoredForArrivalAppointment appointment) {
        if (context == null || appointment == null) {
            return;
        }
        keepContext(context);
        AppointmentArrivalEventTracker.Companion.recordAppointmentEvent(context, AppointmentArrivalEventTracker.ArrivalEventType.VISIT_NOTIFIED, appointment);
        AppointmentArrivalMonitoringManager.stopMonitoring(context, appointment);
        if (arrivalListener != null) {
            arrivalListener.onArrived(context, appointment);
        }
        if (checkInPending || checkInWorkflowInProgress) {
            return;
        }
        checkInPending = true;

        Intent arrived = new Intent("epic.mychart.android.library.location.ARRIVED");
        arrived.setPackage(context.getPackageName());
        arrived.putExtra("appt", appointment.serialize());
        context.sendBroadcast(arrived);

        Intent open = new Intent(context, NotificationActivity.class);
        open.putExtra("epic.mychart.android.library.device.notificationactivity#arrivedappt", appointment.serialize());
        String time = DateUtil.formatDate(context, appointment.getDisplayTime(), DateUtil.DateFormatType.TIME);
        NotificationHelper.showGeneralNotification(context, context.getString(R.string.wp_appointment_arrival_notification_title),
                context.getString(R.string.wp_appointment_arrival_location_correct_time_notification, time), ARRIVAL_NOTIFICATION_ID, open, 0);
    }

    /** The patient opened the arrival notification: the check-in screen opens. */
    public static void onAppointmentArrived(MonitoredForArrivalAppointment appointment) {
        checkInPending = false;
        if (appContext == null || appointment == null) {
            return;
        }
        WPAPIAppointmentSelfArrivalMechanism mechanism = appointment.getSelfArrivalMechanism();
        Intent intent = createArrivalIntent(appContext, appointment.getCsn(), appointment.getDisplayTime(), appointment.getPatient(),
                mechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS, false, true, appointment);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /** The snooze alarm went off: the patient is asked again. */
    public static void endSnooze(Context context, MonitoredForArrivalAppointment appointment) {
        checkInPending = false;
        getInstance().onAppointmentArrival(context, appointment);
    }

    /** The patient turned down a reminder: the snooze alarm and the monitoring of the visit end. */
    public static void cancelCheckInSnooze(Context context, String csn) {
        if (context != null) {
            AppointmentArrivalMonitoringManager.refreshMonitoring(context, csn);
        }
    }

    /** The patient declined checking in: the visit is no longer monitored, nor picked again. */
    public static void clearCurrentAppointment(Context context, String csn) {
        if (context == null || TextHelper.isNullOrEmpty(csn)) {
            return;
        }
        Set<String> declined = PreferenceStore.getStringSet(ARRIVAL_BLACKLIST_KEY);
        declined.add(csn);
        PreferenceStore.putStringSet(ARRIVAL_BLACKLIST_KEY, declined);
        AppointmentArrivalMonitoringManager.refreshMonitoring(context, csn);
    }
    //endregion

    //region Check-in workflow
    @Nullable
    public static CheckInWorkflowListener getCheckInWorkflowListener() {
        return checkInWorkflowListener;
    }

    /** Forgets the workflow listener, telling it first that the workflow was cancelled when asked to. */
    public static void clearCheckInWorkflowListener(boolean notifyCancelled) {
        if (notifyCancelled && checkInWorkflowListener != null) {
            checkInWorkflowListener.didCancelCheckInWorkflow();
        }
        checkInWorkflowListener = null;
        checkInPending = false;
    }

    public static void setCheckInPending(boolean pending) {
        checkInPending = pending;
    }

    public static void setCheckInWorkflowInProgress(boolean inProgress) {
        checkInWorkflowInProgress = inProgress;
    }

    /** The check-in workflow finished: the visit lists are told that arrival status changed. */
    public static void onCheckInWorkflowComplete(Context context) {
        checkInWorkflowInProgress = false;
        checkInPending = false;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("APPOINTMENT_ARRIVAL_STATUS_CHANGED"));
        }
    }
    //endregion

    //region Intents
    /** The check-in screen for a visit the patient chose to check in for. */
    public static Intent createArrivalIntent(Context context, String csn, MonitoredForArrivalAppointment appointment, PatientAccess patient,
                                             boolean isInitiatedWithBeacons, boolean isUserInitiated) {
        return createArrivalIntent(context, csn, appointment == null ? null : appointment.getDisplayTime(), patient,
                isInitiatedWithBeacons, isUserInitiated, false, appointment);
    }

    /**
     * The check-in screen; null without a CSN or patient. fromMonitoring tells that monitoring
     * noticed the arrival, by geofence unless by beacons.
     */
    @Nullable
    public static Intent createArrivalIntent(Context context, String csn, Date displayTime, PatientAccess patient, boolean isInitiatedWithBeacons,
                                             boolean isUserInitiated, boolean fromMonitoring, @Nullable MonitoredForArrivalAppointment appointment) {
        if (context == null || TextHelper.isNullOrEmpty(csn) || patient == null) {
            return null;
        }
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
        CheckInData data = new CheckInData(csn, displayTime, patient.getPatientIndex(), appointment, isInitiatedWithBeacons,
                fromMonitoring && !isInitiatedWithBeacons && !isUserInitiated);
        return AppointmentArrivalCheckInActivity.createIntent(context, patientContext, data);
    }

    /** The check-in screen reached from a link. */
    @Nullable
    public static Intent createCheckInIntent(Context context, String csn, Date startTime, PatientAccess patientAccess,
                                             boolean isInitiatedWithBeacons, boolean isUserInitiated) {
        return createArrivalIntent(context, csn, startTime, patientAccess, isInitiatedWithBeacons, isUserInitiated, false, null);
    }

    /**
     * The server's self-arrival workflow for a visit of the current patient, a web page that
     * {@link CheckInWebViewManager} follows; it needs only the CSN.
     */
    @Nullable
    public static Intent createSelfArrivalIntent(Context context, String csn, boolean isUserInitiated, WPAPIAppointmentSelfArrivalMechanism mechanism) {
        PatientContext patientContext = Session.getPatientContext();
        if (context == null || patientContext == null || TextHelper.isNullOrEmpty(csn)) {
            return null;
        }
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("csn", csn));
        parameters.add(new Parameter("selfArrivalMechanism", String.valueOf(SelfArrivalMechanism.getValue(mechanism))));
        parameters.add(new Parameter("isUserInitiated", Boolean.toString(isUserInitiated)));
        CheckInData data = new CheckInData(csn, null, Session.getLocalUserIndex(), null,
                mechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS, false);
        MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(new MyChartWebArgs(patientContext, patientContext, "SelfArrival", parameters),
                new CheckInWebViewManager(data), context.getString(R.string.wp_appointment_arrival_notification_title), MyChartWebViewFragment.ButtonStyle.CLOSE);
        return ComponentActivity.createIntent(context, fragment);
    }
    //endregion
}
