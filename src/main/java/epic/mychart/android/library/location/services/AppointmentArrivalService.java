/*
 * Runs a foreground service that watches for a patient reaching an appointment. Each start command
 * carries a serialized appointment, which is first checked against the last known location. The
 * appointment is then watched with a Play services geofence when it has coordinates, and with an
 * AltBeacon region when it has a monitored address. An arrival found by any path (an immediate
 * location match, a geofence broadcast routed through the in-app receiver, or a beacon region
 * entry) is reported to AppointmentLocationManager. A Timer task set for the latest appointment
 * time seen ends the service, while stop broadcasts remove monitoring for a single appointment;
 * scheduledTime and the foreground flag are shared by the main thread and the timer thread.
 */
package epic.mychart.android.library.location.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.LocationProvider;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

public class AppointmentArrivalService extends Service implements MonitorNotifier {
    /**
     * Atomic because onStartCommand writes it on the main thread and the stop task reads it on the
     * Timer thread; it becomes true only after startForeground has returned in the current
     * command.
     */
    private final AtomicBoolean foregroundFlag = new AtomicBoolean(false); // flag to decide whether we have gone foreground

    private MonitoredForArrivalAppointment currentAppointment;
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private BeaconManager beaconManager;
    private GeofencingClient geofencingClient;

    private Notification foregroundNotification;
    /**
     * Appointment time, in epoch milliseconds, that the pending stop task is set for; it stays
     * zero until the first appointment is scheduled, and stopIfIdle tests for zero to decide the
     * service has nothing to wait for.
     */
    private long scheduledTime;
    /**
     * The one pending stop task; it is cancelled and replaced whenever an appointment later than
     * scheduledTime comes in.
     */
    private TimerTask checkTask;

    private static final String TAG = AppointmentArrivalService.class.getName();

    // Set up receiver for "stop monitoring appointment" events and geolocation triggering events
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String intentAction = intent.getAction();
            if (intentAction == null) {
                return;
            }

            // Stop requests carry the appointment in the "apptstop" extra; geofence broadcasts
            // come from the PendingIntent built in createGeofencePendingIntent.
            if (intentAction.equals("epic.mychart.android.library.location.stopMonitoringAppointment")) {
                handleStopIntent(context, intent);
            } else if (intentAction.equals("epic.mychart.android.library.location.geolocationTriggered")) {
                handleLocationResult(context, intent);
            }
        }
    };

    public AppointmentArrivalService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients cannot bind to it.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means the system never calls onRebind.
        return false;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public void onCreate() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The callback only passes results to the superclass, so the updates requested in
        // addGeofence get no handling of their own here.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
            }
        };

        createLocationRequest();

        IntentFilter filter = new IntentFilter();
        filter.addAction("epic.mychart.android.library.location.stopMonitoringAppointment");
        filter.addAction("epic.mychart.android.library.location.geolocationTriggered");
        // On Android 13 and later the receiver is registered as not exported, so it accepts only
        // this app's broadcasts, such as the package-targeted geofence intent; it lives only
        // between this registration and onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);

        // Cancelling the pending task keeps it from calling startForeground or stopSelf after the
        // service is gone.
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
        locationClient.removeLocationUpdates(locationCallback);

        if (beaconManager != null) {
            // Iterates over a copy because stopMonitoring removes regions from the set being
            // walked; each failure is ignored so the remaining regions still stop.
            for (Region region : new ArrayList<>(beaconManager.getMonitoredRegions())) {
                try {
                    beaconManager.stopMonitoring(region);
                } catch (Exception ignored) { }
            }
            // Foreground scanning is turned off only when no other consumer is bound, which
            // mirrors the condition under which configureBeaconManager turned it on.
            if (!beaconManager.isAnyConsumerBound()) {
                beaconManager.disableForegroundServiceScanning();
            }
            beaconManager.removeAllMonitorNotifiers();
            beaconManager = null;
        }

        foregroundNotification = null;
        currentAppointment = null;
        geofencingClient = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on every command so that stopIfIdle and the stop task can tell whether this
        // command reached startForeground.
        setInForeground(false); // default to foreground being off unless it is explicitly set otherwise later in the function

        // A null intent, as delivered on a sticky restart, or a missing or empty "appt" extra
        // leaves nothing to monitor.
        if (intent == null) {
            return stopIfIdle();
        }

        String appointmentString = intent.getStringExtra("appt");
        MonitoredForArrivalAppointment appointment = TextHelper.isNullOrEmpty((CharSequence) appointmentString) ? null : new MonitoredForArrivalAppointment(appointmentString);
        if (appointment == null) {
            return stopIfIdle();
        }

        // Built once, from the first appointment, and reused afterwards; configureBeaconManager
        // hands it to beacon foreground scanning, so it must be set before that call.
        if (foregroundNotification == null) {
            foregroundNotification = NotificationHelper.createArrivalNotification(
                    this,
                    LocationUtil.hasMonitoredAddress(appointment));
        }
        // The same notification id is used in every startForeground call and in beacon foreground
        // scanning, so they all share one notification.
        startForeground(18420, foregroundNotification);
        setInForeground(true); // we have successfully gone into the foreground

        boolean hasCoordinates = LocationUtil.hasCoordinates(appointment);
        boolean hasAddress = LocationUtil.hasMonitoredAddress(appointment);
        // The service is already in the foreground here, so stopIfIdle stops it only when no stop
        // task was scheduled by an earlier command.
        if (!hasCoordinates && !hasAddress) {
            return stopIfIdle();
        }

        if (hasCoordinates) {
            // If the appointment intersects the user's last known location and is eligible for arrival, geofencing is not needed. Just inform the location manager and move on.
            boolean intersectsLatestKnownLocation = appointment.intersects(LocationProvider.getInstance(this).getLastLocation());
            // When the location matches but the appointment is not yet eligible, the geofence is
            // still added below.
            if (intersectsLatestKnownLocation && appointment.isEligibleForArrival()) {
                AppointmentLocationManager.getInstance().onAppointmentArrival(this, appointment);
                return stopIfIdle();
            }

            // Otherwise, we'll set up a fence.
            addGeofence(appointment);
        }

        // If the appointment time is later than the current schedule, reschedule the stop task
        final long apptTime = appointment.getAppointmentTime();
        // Only a later time moves the stop. With scheduledTime at T1, an appointment at T0 < T1
        // leaves the task alone, while one at T2 > T1 cancels it and schedules a new task for T2,
        // so the service runs until the latest appointment seen; Timer runs a task whose date is
        // already past at once.
        if (apptTime > scheduledTime) {
            if (checkTask != null) {
                checkTask.cancel();
            }
            checkTask = createMonitorTask();
            new Timer().schedule(checkTask, new Date(apptTime));
            scheduledTime = apptTime;
        }

        if (hasAddress) {
            // Initialize beacon manager
            configureBeaconManager();

            currentAppointment = appointment;
            Region region = createRegion(appointment);
            try {
                // Region entries are delivered to didEnterRegion; a failure to start monitoring is
                // ignored, and the command still returns sticky.
                beaconManager.startMonitoring(region);
            } catch (Exception ignored) { /* Should we throw security error? */ }
            currentAppointment = null;
        }

        // START_STICKY has the system restart a killed service with a null intent, which then goes
        // through stopIfIdle.
        return START_STICKY;
    }

    /**
     * Stops the service only when no stop task has been scheduled; otherwise the service stays up
     * for that task. If this command never went foreground, the method first enters the foreground
     * with a plain notification, logging the error if that fails and stopping anyway. It always
     * returns START_NOT_STICKY, so the command itself causes no restart.
     */
    private int stopIfIdle() {
        if (scheduledTime == 0) {
            if (foregroundFlag.get()) {
                stopSelf();
            } else {
                try {
                    startForeground(18420, NotificationHelper.createArrivalNotification(this, false));
                } catch (Exception e) {
                    Log.e(TAG, "Could not enter the foreground before stopping", e);
                }
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    public void setInForeground(boolean isForeground) {
        foregroundFlag.set(isForeground);
    }

    /**
     * Parses the appointment from the "apptstop" extra and removes its monitoring; a null or empty
     * extra is ignored.
     */
    private void handleStopIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String stopAppointmentString = intent.getStringExtra("apptstop");
        if (TextHelper.isNullOrEmpty((CharSequence) stopAppointmentString)) {
            return;
        }
        MonitoredForArrivalAppointment stopAppointment = new MonitoredForArrivalAppointment(stopAppointmentString);
        stopMonitoringAppointment(stopAppointment);
    }

    /**
     * Builds the task that runs on the Timer thread at the scheduled time. Either way it ends the
     * service: it removes location updates if the command went foreground, and otherwise enters
     * the foreground before stopping.
     */
    private TimerTask createMonitorTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (foregroundFlag.get()) { // If we've gone foreground then we need to go to the background
                    stopSelf();
                    locationClient.removeLocationUpdates(locationCallback);
                } else { //otherwise we need to go to the foreground
                    startForeground(18420, NotificationHelper.createArrivalNotification(AppointmentArrivalService.this, false));
                    stopSelf();
                }
            }
        };
    }

    /**
     * Takes the application-wide BeaconManager and makes this service its only monitor notifier.
     * It must run after foregroundNotification is set, because that notification is passed to
     * foreground service scanning.
     */
    private void configureBeaconManager() {
        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(this);
        }

        //Remove any old notifiers.
        beaconManager.removeAllMonitorNotifiers();

        // To detect proprietary beacons, you must add a line like below corresponding to your beacon
        // type.  Do a web search for "setBeaconLayout" to get the proper expression.
        BeaconParser beaconParser = new BeaconParser().setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconManager.getBeaconParsers().add(beaconParser);

        // Scan as often as possible: no pause between background scans and an 1100ms scan period.
        beaconManager.setBackgroundBetweenScanPeriod(0);
        beaconManager.setBackgroundScanPeriod(1100);

        if (!beaconManager.isAnyConsumerBound()) { // no consumer is bound yet, so enable foreground service scanning
            beaconManager.setEnableScheduledScanJobs(false);
            beaconManager.enableForegroundServiceScanning(foregroundNotification, 18420);
        }
        beaconManager.addMonitorNotifier(this);
    }

    /**
     * The region is rebuilt with createRegion, so its id matches the region started in
     * onStartCommand; the geofence is removed by the appointment's geofence id.
     */
    private void stopMonitoringAppointment(MonitoredForArrivalAppointment appointment) {
        // Both kinds of monitoring are removed: an appointment with both a beacon region and
        // coordinates loses its region and its geofence.
        if (LocationUtil.hasMonitoredAddress(appointment) && beaconManager != null) {
            // The appointment has a beacon region, so stop beacon monitoring at it.
            Region region = createRegion(appointment);
            try {
                beaconManager.stopMonitoring(region);
            } catch (Exception ignored) { /* Should we throw security error? */ }
        }
        if (LocationUtil.hasCoordinates(appointment)) {
            // The appointment has coordinates, so remove the geofence tied to it.
            removeGeofence(appointment);
        }

        // If this appointment set the current schedule, leave the foreground and stop foreground scanning
        if (appointment.getAppointmentTime() == scheduledTime) {
            // scheduledTime and the pending stop task are left unchanged, so the service still
            // stops at that time.
            if (foregroundFlag.get()) {
                stopForeground(true);
            }
            if (beaconManager != null && !beaconManager.isAnyConsumerBound()) {
                beaconManager.disableForegroundServiceScanning();
            }
        }
    }

    /**
     * Wraps a broadcast with the geofence action, aimed at this app's package, which the receiver
     * routes to handleLocationResult. With request code 0 and FLAG_UPDATE_CURRENT, each call
     * updates the extras of one shared PendingIntent; FLAG_MUTABLE on Android 12 and later lets
     * Play services add the geofencing event to it.
     */
    private PendingIntent createGeofencePendingIntent(MonitoredForArrivalAppointment appointment) {
        Intent intent = new Intent("epic.mychart.android.library.location.geolocationTriggered");
        intent.setPackage(getPackageName());
        intent.putExtra("appt", appointment.serialize());
        return PendingIntent.getBroadcast(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The region id is the serialized appointment, which didEnterRegion turns back into an
     * appointment. An empty major or minor becomes a null identifier, which matches any value, so
     * the region then covers every beacon with that UUID (and major, if set).
     */
    private Region createRegion(MonitoredForArrivalAppointment appointment) {
        String regionId = appointment.serialize();
        Identifier uuidIdentifier = Identifier.parse(appointment.getBeaconUuid());
        Identifier majIdentifier = TextHelper.isNullOrEmpty((CharSequence) appointment.getBeaconMajor()) ? null : Identifier.parse(appointment.getBeaconMajor());
        Identifier minIdentifier = TextHelper.isNullOrEmpty((CharSequence) appointment.getBeaconMinor()) ? null : Identifier.parse(appointment.getBeaconMinor());
        return new Region(regionId, uuidIdentifier, majIdentifier, minIdentifier);
    }

    /**
     * Errors are logged with a localized message and dropped, and transitions other than the two
     * checked are ignored. Only the first triggering geofence is used, looked up by its request
     * id.
     */
    private void handleLocationResult(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            String message = getGeofenceErrorMessage(this, geofencingEvent.getErrorCode());
            Log.e(TAG, message);
            return;
        }

        int transition = geofencingEvent.getGeofenceTransition();
        // Test that the reported transition was of interest.
        if (transition == 1 || transition == 4) { // User entered the geofence or showed up on app open WHILE inside it.
            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            if (triggeringGeofences.size() > 0) {
                // We should only get a single ID back for the geofence we made, which in this case is the appointment we were monitoring.
                MonitoredForArrivalAppointment appointment = AppointmentArrivalMonitoringManager.findAppointment(this, triggeringGeofences.get(0).getRequestId(), true);
                AppointmentLocationManager.getInstance().onAppointmentArrival(context, appointment);
            }
        }
    }

    /**
     * Asks for an update every 10 s and accepts them as often as every 5 s.
     */
    private void createLocationRequest() {
        locationRequest = LocationRequest.create()
                .setInterval(10000)
                .setFastestInterval(5000)
                .setPriority(100);
    }

    /**
     * Without location permission nothing is removed; the client is created lazily, as in
     * addGeofence.
     */
    private void removeGeofence(MonitoredForArrivalAppointment appointment) {
        if (geofencingClient == null) {
            geofencingClient = LocationServices.getGeofencingClient(this);
        }
        if (PermissionUtil.hasAllPermissions(this, PermissionGroup.LOCATION)) {
            List<String> goneRegionString = new ArrayList<>();
            goneRegionString.add(appointment.getGeofenceId());
            geofencingClient.removeGeofences(goneRegionString);
        }
    }

    /**
     * The three specific status codes get their own strings; any other code gets the generic
     * message.
     */
    private static String getGeofenceErrorMessage(Context context, int errorCode) {
        Resources mResources = context.getResources();
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return mResources.getString(R.string.wp_geofence_not_available_error);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return mResources.getString(R.string.wp_geofence_too_many_fence_error);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return mResources.getString(R.string.wp_geofence_too_many_pendingintent_error);
            default:
                return mResources.getString(R.string.wp_geofence_generic_error);
        }
    }

    /**
     * Registers the appointment's geofence, with an initial trigger on enter or dwell, and starts
     * location updates on the calling thread's looper. Nothing happens without location
     * permission, and a permission revoked by the time of the request is ignored.
     */
    @SuppressLint("MissingPermission")
    private void addGeofence(MonitoredForArrivalAppointment appointment) {
        if (geofencingClient == null) {
            geofencingClient = LocationServices.getGeofencingClient(this);
        }
        if (PermissionUtil.hasAllPermissions(this, PermissionGroup.LOCATION)) {
            GeofencingRequest.Builder geofenceRequestBuilder = new GeofencingRequest.Builder();
            geofenceRequestBuilder.addGeofence(appointment.getGeofence());
            geofenceRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER + GeofencingRequest.INITIAL_TRIGGER_DWELL); // Ensures that if the user opens the app inside the geofence, we will get a response.
            geofencingClient.addGeofences(geofenceRequestBuilder.build(), createGeofencePendingIntent(appointment));
            try {
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            } catch (SecurityException unlikely) {
                // the permissions have been removed from settings
            }
        }
    }

    /**
     * The region id carries the serialized appointment from createRegion, so it is parsed directly
     * without a lookup; an empty id is ignored.
     */
    @Override
    public void didEnterRegion(Region region) {
        String monitoredKey = region.getUniqueId();
        if (TextHelper.isNullOrEmpty((CharSequence) monitoredKey)) {
            return;
        }

        MonitoredForArrivalAppointment appointment = new MonitoredForArrivalAppointment(monitoredKey);
        AppointmentLocationManager.getInstance().onAppointmentArrival(this, appointment);
    }

    /**
     * Leaving a region and state changes need no handling, since only entry is reported as an
     * arrival.
     */
    @Override
    public void didExitRegion(Region region) {

    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {

    }
}
