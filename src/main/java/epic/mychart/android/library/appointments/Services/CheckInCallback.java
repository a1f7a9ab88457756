package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * Told how a check-in request ended: the raw response XML on success, the failure otherwise.
 */
public interface CheckInCallback {
    void onSuccess(String response);

    void onError(ServiceResponse response);
}
