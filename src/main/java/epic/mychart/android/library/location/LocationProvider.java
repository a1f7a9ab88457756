/*
 * Wraps the fused location provider behind a process-wide singleton that keeps the best recent fix
 * and reports it to a single ArrivalLocationCallback. startListening stores the listener and asks
 * the settings client whether a high-accuracy and a balanced request can be served. Success calls
 * onLocationAvailable and refreshes; a resolution-required failure passes the exception to
 * onResolutionRequired; any other failure calls onLocationUnavailable. A refresh reuses the cached
 * fix if it is at most ten minutes old, otherwise it asks for the last known location and, when
 * that is null, requests live updates until the first result. Each new fix replaces the cached one
 * only if it wins on age or accuracy, and the listener then receives the cached fix.
 */
package epic.mychart.android.library.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import epic.mychart.android.library.location.interfaces.ArrivalLocationCallback;
import epic.mychart.android.library.utilities.PermissionUtil;

public class LocationProvider {
    @SuppressLint("StaticFieldLeak")
    private static LocationProvider instance;

    /**
     * Holds whichever context was passed to the first getInstance call; contexts passed to later
     * calls are ignored.
     */
    private final Context context;
    private FusedLocationProviderClient locationClient;
    private ArrivalLocationCallback listener;

    /**
     * Best fix seen so far. It is replaced by applyLocation only when isBetterLocation accepts the
     * new fix, and by cacheLocation with any non-null value.
     */
    private Location lastLocation;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Live updates end after the first result because applyLocation removes this callback
            // before evaluating the fix.
            applyLocation(locationResult.getLastLocation());
        }
    };

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized LocationProvider getInstance(final Context context){
        if (instance == null) {
            instance = new LocationProvider(context);
        }
        return instance;
    }

    public LocationProvider(Context context) {
        this.context = context;
        if (locationClient==null){
            locationClient = LocationServices.getFusedLocationProviderClient(context);
        }
    }

    /**
     * Unlike applyLocation, this stores any non-null fix without comparing it to the current one
     * and does not notify the listener.
     */
    private void cacheLocation(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    private void checkLocationSettings() {
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(buildSettingsRequest()).addOnCompleteListener(this::handleSettingsResult);
    }

    /**
     * A null listener keeps the current one and only triggers a refresh.
     */
    public void updateListener(ArrivalLocationCallback listener) {
        if (listener != null) {
            this.listener = listener;
        }
        refreshLocation();
    }

    public void stopListening() {
        this.listener = null;
    }

    @SuppressLint("MissingPermission")
    private void refreshLocation() {
        // Without any permission from the location group the refresh ends silently and the
        // listener hears nothing.
        if (locationClient == null || !PermissionUtil.hasAnyPermission(context, PermissionGroup.LOCATION)) {
            return;
        }
        // A fix at most ten minutes old is handed straight to the listener with no call to the
        // location client.
        if (isStale(lastLocation)) {
            locationClient.getLastLocation().addOnSuccessListener(this::onLastLocation).addOnFailureListener(this::onLocationFailure);
        } else if (listener != null) {
            listener.onLocationChanged(lastLocation);
        }
    }

    /**
     * A null last-known location triggers live high-accuracy updates every 10 s, and at most every
     * 5 s; the first result arrives through locationCallback.
     */
    private void onLastLocation(Location location) {
        if (location == null) {
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10 * 1000) // interval
                    .setFastestInterval(5 * 1000);  // fastest interval

            // Results are delivered on the main thread through the main looper.
            locationClient.requestLocationUpdates(request, locationCallback, context.getMainLooper());
        } else {
            applyLocation(location);
        }
    }

    private void applyLocation(Location location) {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }

        // The listener below is given lastLocation, so when the new fix loses the comparison it
        // still receives the older cached fix.
        if (isBetterLocation(location)) {
            lastLocation = location;
        }

        if (listener != null) {
            listener.onLocationChanged(lastLocation);
        }
    }


    /**
     * Returns the cached fix at once, possibly null. When it is null and every location permission
     * is held, it starts an asynchronous fetch that fills the cache for a later call.
     */
    public Location getLastLocation() {
        if (lastLocation == null && PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION)) {
            locationClient.getLastLocation().addOnSuccessListener(this::cacheLocation);
        }
        return lastLocation;
    }

    public void startListening(ArrivalLocationCallback listener) {
        this.listener = listener;
        checkLocationSettings();
    }

    /**
     * Both requests go into one settings check, so the result reflects what the device settings
     * allow for high-accuracy 10 s updates and for balanced hourly updates.
     */
    private LocationSettingsRequest buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000) // interval
                .setFastestInterval(5 * 1000);  // fastest interval

        LocationRequest balancedRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60 * 60 * 1000) // interval
                .setFastestInterval(60 * 1000);  // fastest interval

        builder.addLocationRequest(request)
                .addLocationRequest(balancedRequest);

        return builder.build();
    }

    private static final int TWO_MINUTES = 1000 * 60 * 2;
    private static final int TEN_MINUTES = 1000 * 60 * 10;

    /**
     * A null fix counts as stale. Example: a fix taken 11 minutes ago gives 660000 ms, which is
     * greater than 600000, so it is stale; a fix 9 minutes old is reused.
     */
    private boolean isStale(Location location) {
        if (location == null) {
            return true;
        }
        long timeDelta = System.currentTimeMillis() - location.getTime();
        return timeDelta > TEN_MINUTES;
    }

    private void handleSettingsResult(Task<?> task) {
        try {
            // getResult throws the ApiException carried by a failed task, which sends control to
            // the status-code switch below.
            task.getResult(ApiException.class);
            if (listener != null) {
                listener.onLocationAvailable();
            }
            refreshLocation();
        } catch (ApiException apiException) {
            switch (apiException.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    if (listener != null) {
                        listener.onResolutionRequired((ResolvableApiException)apiException);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onLocationUnavailable();
                    }
                break;
            }
        }
    }

    /**
     * A failed last-location lookup reports null to the listener and requests no live updates.
     */
    private void onLocationFailure(Exception e) {
        if (listener != null) {
            listener.onLocationChanged(null);
        }
    }

    /**
     * Decides by age first and then by accuracy. Example: a fix 3 minutes newer always wins, and
     * one 3 minutes older always loses. A fix 1 minute newer whose accuracy radius is 15 m against
     * 10 m is less accurate by 5, not by more than 200, so it wins.
     */
    private boolean isBetterLocation(Location location) {
        if (lastLocation == null) {
            return true;
        }
        else {
            long timeDelta = location.getTime() - lastLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
            boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                return true;
            } else if (isSignificantlyOlder) {
                return false;
            }

            // Location accuracy is a radius in metres, so a positive delta means the new fix is
            // worse. The cast truncates, so 25.9 against 10 gives 15.
            int accuracyDelta = (int)(location.getAccuracy() - lastLocation.getAccuracy());
            boolean isLessAccurate = accuracyDelta > 0;
            boolean isSignificantlyLessAccurate = accuracyDelta > 200;
            boolean isMoreAccurate = accuracyDelta < 0;

            // A more accurate fix wins whatever its age within the two-minute window, while an
            // older fix that is equally or less accurate falls through to false.
            if (isMoreAccurate) {
                return true;
            } else if (isNewer && !isLessAccurate) {
                return true;
            } else if (isNewer && !isSignificantlyLessAccurate) {
                return true;
            }
        }

        return false;
    }
}
