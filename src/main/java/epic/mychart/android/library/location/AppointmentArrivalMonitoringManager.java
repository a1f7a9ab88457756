package epic.mychart.android.library.location;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.location.services.AppointmentArrivalService;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry point for appointment arrival monitoring. Schedules alarms for monitored appointments and starts an
 * {@link AppointmentArrivalService} once an appointment's arrival window has begun.
 * <p>
 * This class can also stop monitoring for appointments and cancel their alarms.
 */
public class AppointmentArrivalMonitoringManager extends BroadcastReceiver
{
    private static final String EXTRA_APPOINTMENT = "appt";
    private static final String EXTRA_SNOOZE = "apptsnooze";
    private static final String EXTRA_STOP_APPOINTMENT = "apptstop";
    /**
     * Shared request code for every snooze PendingIntent, so one snooze alarm at a time replaces
     * another, and cancelAllAlarms can match it.
     */
    private static final int ARRIVAL_PENDING_INTENT_ID = 766693;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String appt = intent.getStringExtra(EXTRA_APPOINTMENT);
        if (!TextHelper.isNullOrEmpty(appt)) {
            // A snooze alarm ends the snooze; any other alarm carrying an appointment starts the
            // arrival service.
            if (intent.getBooleanExtra(EXTRA_SNOOZE, false)) {
                AppointmentLocationManager.endSnooze(context, new MonitoredForArrivalAppointment(appt));
            }
            else {
                startArrivalService(context, appt);
            }
        }
    }

    /**
     * Refreshes arrival monitoring for the specified appointment.
     * @param context The context.
     * @param csn The visit CSN of the appointment's whose monitoring is requested refresh.
     */
    public static void refreshMonitoring(final Context context, final String csn) {
        // With no organization prefix only the snooze alarm is cancelled, and no appointment
        // monitoring is stopped.
        String orgPrefix = getOrganizationPrefix();
        if (!TextHelper.isNullOrEmpty(orgPrefix)) {
            refreshAppointment(context, orgPrefix, csn);
        }

        cancelAllAlarms(context);
    }

    /**
     * Refresh a monitored appointment. If the visit CSN is specified, the appointment will stop monitoring only if the CSNs of the appointment and the monitored appointment match.
     * If no appointment is found or the CSNs do not match, monitoring is stopped for all appointments.
     * @param context The context.
     * @param organizationPrefix The organization's prefix.
     * @param csn The visit CSN of the appointments that need to refresh their monitoring status.
     */
    private static void refreshAppointment(final Context context, String organizationPrefix, String csn) {
        MonitoredForArrivalAppointment appt = AppointmentArrivalRepository.getInstance().getAppointment(context, organizationPrefix, false);

        // If the passed appt is null or the visit CSN does not match
        if (appt == null || (!StringUtils.isNullOrWhiteSpace(csn) && !appt.getCsn().equals(csn))) {
            stopMonitoringAll(context);
        } else {
            stopMonitoring(context, appt);
        }
    }

    /**
     * Get the {@link MonitoredForArrivalAppointment} for the current organization prefix, if it exists.
     *
     * @param context The context.
     * @return The monitored appointment.
     */
    public static MonitoredForArrivalAppointment getCurrentAppointment(final Context context) {
        String orgPrefix = getOrganizationPrefix();
        if (TextHelper.isNullOrEmpty(orgPrefix)) {
            return null;
        }

        return findAppointment(context, orgPrefix, false);
    }

    /**
     * Check for appointments that need to either schedule an arrival monitoring alarm or start an arrival monitoring service immediately.
     * @param context The context.
     */
    public static void processMonitoredAppointments(Context context) {
        // Get and process all appointments
        List<MonitoredForArrivalAppointment> toProcess = AppointmentArrivalRepository.getInstance().takeAppointments(context);
        for (MonitoredForArrivalAppointment appt : toProcess) {
            if (appt.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ALARM_MANAGER) {
                AppointmentArrivalRepository.getInstance().saveAppointment(context, appt);
                scheduleAlarm(context, appt);
            }
            else if (appt.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
                AppointmentArrivalRepository.getInstance().saveAppointment(context, appt);
                startArrivalWindow(context, appt);
            }
        }
    }

    /**
     * Stop monitoring all appointments.
     * @param context The context.
     */
    public static void stopMonitoringAll(final Context context) {
        // Appointments taken here are never saved back, and each non-null one also gets its alarm
        // cancelled and a stop broadcast.
        List<MonitoredForArrivalAppointment> toStop = AppointmentArrivalRepository.getInstance().takeAppointments(context);
        for (MonitoredForArrivalAppointment appt : toStop) {
            if (appt != null) {
                stopMonitoring(context, appt);
            }
        }

        cancelAllAlarms(context);
    }

    /**
     * Restart monitoring for appointments.
     * @param context The context.
     */
    public static void restartMonitoring(final Context context) {
        // A null csn means any stored appointment for the organization is stopped and none is
        // compared.
        refreshMonitoring(context, null);
    }

    /**
     * Snoozes arrival monitoring for an appointment for two minutes.
     * <p />
     * This method has no effect if the appointment is null or its end time is before the snooze end time.
     * @param context The context
     * @param appointment The appointment to snooze.
     */
    public static void snoozeAppointment(final Context context, final MonitoredForArrivalAppointment appointment) {
        if (appointment == null) { return; }

        // Two minutes from now
        long snoozeTime = System.currentTimeMillis() + 120000L;
        // Skips the snooze when the appointment ends within the next two minutes, since the alarm
        // would fire after it ended.
        if (appointment.getEndTime() < snoozeTime) { return; }

        appointment.setSnoozed(true);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setExact(AlarmManager.RTC_WAKEUP, snoozeTime, buildSnoozeIntent(context, appointment));
    }

    /**
     * Marks a visit as tracked for arrival.
     * @param context The context.
     * @param visit The visit.
     */
    public static void markVisitTracked(Context context, MonitoredForArrivalAppointment visit) {
        // The phase is read before saving, and decides whether to schedule an alarm or start the
        // arrival window now.
        MonitoredForArrivalAppointment.MonitoringPhase phase = visit.getMonitoringPhase();
        AppointmentArrivalRepository.getInstance().saveAppointment(context, visit);

        AppointmentArrivalEventTracker.Companion.recordEvent(context, AppointmentArrivalEventTracker.ArrivalEventType.VISIT_TRACKED, visit.getCsn(), visit.getPatientIndex(), visit.getSelfArrivalMechanism());

        if (phase == MonitoredForArrivalAppointment.MonitoringPhase.ALARM_MANAGER) {
            scheduleAlarm(context, visit);
        }
        else if (phase == MonitoredForArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
            startArrivalWindow(context, visit);
        }
    }

    /**
     * Stops monitoring for an appointment: removes it from the repository, cancels its alarm and broadcasts the stop.
     * @param context The context.
     * @param visit The visit to stop.
     */
    public static void stopMonitoring(final Context context, final MonitoredForArrivalAppointment visit) {
        AppointmentArrivalRepository.getInstance().removeAppointment(context, visit);
        cancelAlarm(context, visit);

        broadcastStop(context, visit);
    }

    private static void broadcastStop(final Context context, final MonitoredForArrivalAppointment appointment) {
        Intent intent = new Intent();
        // The whole serialized appointment is sent so receivers can tell which appointment
        // stopped; setPackage keeps the broadcast inside this app.
        intent.putExtra(EXTRA_STOP_APPOINTMENT, appointment.serialize());
        intent.setAction("epic.mychart.android.library.location.stopMonitoringAppointment");
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    /**
     * Attempts to find a {@link MonitoredForArrivalAppointment} in the repository for the given organization prefix.
     *
     * @param context The calling context. Must exist.
     * @param organizationPrefix The prefix identifying the organization to monitor for arrival.
     * @param remove Passed on to the repository lookup.
     * @return The appointment for the specified organization prefix, if it exists and is being monitored. Otherwise null.
     */
    public static MonitoredForArrivalAppointment findAppointment(Context context, String organizationPrefix, boolean remove) {
        MonitoredForArrivalAppointment appointment = AppointmentArrivalRepository.getInstance().getAppointment(context, organizationPrefix, remove);
        if (appointment == null) {
            return null;
        }

        // Appointments in any phase other than ALARM_MANAGER or ARRIVAL_WINDOW count as not
        // monitored and return null.
        if (appointment.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ALARM_MANAGER || appointment.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
            return appointment;
        }
        else {
            return null;
        }
    }

    /**
     * Get and return the current organizations prefix.
     * @return The organizations prefix.
     */
    public static String getOrganizationPrefix() {
        String orgPrefix = null;
        if(ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getIdentifier() != null) {
            orgPrefix = ContextProvider.get().getContext().getOrganization().getIdentifier();
        }

        // Keeps only the text before the first hyphen, so "ABC-1" gives "ABC".
        if (!TextHelper.isNullOrEmpty(orgPrefix) && orgPrefix.contains("-")) {
            orgPrefix = orgPrefix.split("-")[0];
        }
        return orgPrefix;
    }

    /**
     * Gets a list of the active appointments.
     * @param context The context.
     * @return The active appointments.
     */
    public static List<MonitoredForArrivalAppointment> getActiveAppointments(Context context) {
        List<MonitoredForArrivalAppointment> allAppointments = AppointmentArrivalRepository.getInstance().getAppointments(context);
        List<MonitoredForArrivalAppointment> activeAppointments = new ArrayList<>();

        for (MonitoredForArrivalAppointment appt : allAppointments) {
            if (appt != null &&
                    (appt.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ALARM_MANAGER || appt.getMonitoringPhase() == MonitoredForArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW)) {
                activeAppointments.add(appt);
            }
        }

        return activeAppointments;
    }

    private static void scheduleAlarm(Context context, final MonitoredForArrivalAppointment appointment) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setExact(AlarmManager.RTC_WAKEUP, appointment.getAlarmTime(), buildAlarmIntent(context, appointment));
    }

    private static PendingIntent buildSnoozeIntent(Context context, MonitoredForArrivalAppointment appointment) {
        Intent intent = new Intent(context, AppointmentArrivalMonitoringManager.class);
        if (appointment != null) {
            intent.putExtra(EXTRA_APPOINTMENT, appointment.serialize());
        }
        intent.putExtra(EXTRA_SNOOZE, true);

        // FLAG_CANCEL_CURRENT replaces any earlier snooze intent; FLAG_IMMUTABLE is required for
        // apps targeting Android 12 and later.
        return PendingIntent.getBroadcast(context, ARRIVAL_PENDING_INTENT_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static PendingIntent buildAlarmIntent(Context context, MonitoredForArrivalAppointment appointment) {
        Intent intent = new Intent(context, AppointmentArrivalMonitoringManager.class);
        intent.putExtra(EXTRA_APPOINTMENT, appointment.serialize());

        // The request code comes from the CSN, so each appointment gets its own alarm and the same
        // CSN always rebuilds a matching PendingIntent for cancelAlarm. A CSN that is not a number
        // throws NumberFormatException.
        return PendingIntent.getBroadcast(context, (int) Long.parseLong(appointment.getCsn()) % Integer.MAX_VALUE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void startArrivalWindow(Context context, MonitoredForArrivalAppointment appointment) {
        String apptString = appointment.serialize();
        if (!TextHelper.isNullOrEmpty(apptString)) {
            startArrivalService(context, apptString);
        }
    }

    private static void cancelAlarm(Context context, MonitoredForArrivalAppointment appointment) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
        // Cancelling works by rebuilding a PendingIntent with the same component and request code,
        // which the AlarmManager treats as equal to the scheduled one.
        alarmManager.cancel(buildAlarmIntent(context, appointment));
    }

    /**
     * Cancels the snooze alarm for visit arrival monitoring.
     * @param context The context.
     */
    public static void cancelAllAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
        // A null appointment is fine here because extras do not count when PendingIntents are
        // compared.
        alarmManager.cancel(buildSnoozeIntent(context, null));
    }

    /**
     * Handles the result for location permissions. If the app permission is missing while appointment arrival is enabled,
     * disables it, stops monitoring, notifies listeners and shows a message.
     * @param context The context.
     * @param permissionResult The result of the location permission check.
     */
    public static void handleLocationPermissionResult(Context context, AccessResult permissionResult) {
        if (permissionResult == AccessResult.MISSING_APP_PERMISSION) {
            if (LocationUtil.isArrivalFlagSet()) {
                // The setting is cleared before monitoring is stopped and listeners are notified,
                // so a receiver reading it sees the disabled state.
                LocationUtil.setArrivalFlag(false);

                AppointmentArrivalMonitoringManager.stopMonitoringAll(context);

                // Notify other classes
                Intent intent = new Intent("APPOINTMENT_ARRIVAL_SETTING_CHANGED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                Toast.makeText(context, R.string.wp_appointment_arrival_disabled_notification_missing_permissions, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Start the Appointment arrival service for a specific appointment.
     * On Android 12 and later, shows an error notification if the foreground service cannot be started.
     * @param context The context.
     * @param appointmentString The serialized String of an appointment.
     */
    private static void startArrivalService(Context context, String appointmentString) {
        if (!TextHelper.isNullOrEmpty(appointmentString)) {
            MonitoredForArrivalAppointment appointment = new MonitoredForArrivalAppointment(appointmentString);

            long currentTimestamp = System.currentTimeMillis();
            // Appointments that have already ended are dropped without starting a service.
            if (appointment.getEndTime() < currentTimestamp) {
                return;
            }

            Intent svc = new Intent(context, AppointmentArrivalService.class);
            svc.putExtra(EXTRA_APPOINTMENT, appointmentString);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a foreground service cannot be started from the background
                // except in exempt cases; the failure is shown to the user as a notification
                // instead of crashing.
                try {
                    context.startForegroundService(svc);
                } catch (ForegroundServiceStartNotAllowedException e) {
                    NotificationHelper.showApplicationErrorNotification(context, context.getString(R.string.wp_appointment_arrival_service_error, MyChartManager.getApplicationName(context)), appointment.getNotificationTag());
                }
            }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(svc);
            }else {
                context.startService(svc);
            }
        }
    }
}
