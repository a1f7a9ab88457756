package epic.mychart.android.library.location.interfaces;

/**
 * Told by the arrival onboarding and permissions screens how arrival setup ended.
 */
public interface AppointmentArrivalListener {

    /**
     * @param isEnabled true if the user turned arrival check-in on, false if declined or backed out.
     */
    void onArrivalSetupResult(boolean isEnabled);
}
