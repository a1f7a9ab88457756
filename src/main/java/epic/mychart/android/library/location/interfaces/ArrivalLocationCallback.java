package epic.mychart.android.library.location.interfaces;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Receives what LocationProvider learns: a new fix, and whether the device's location settings allow
 * one.
 */
public interface ArrivalLocationCallback {

    void onLocationChanged(Location location);

    void onLocationAvailable();

    void onLocationUnavailable();

    /**
     * The location settings can be fixed by the user through the exception's resolution.
     */
    void onResolutionRequired(ResolvableApiException e);
}
