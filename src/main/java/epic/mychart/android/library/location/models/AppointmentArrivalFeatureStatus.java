package epic.mychart.android.library.location.models;

/**
 * Whether arrival check-in is ready to run, as AppointmentLocationManager.getFeatureStatus works it out.
 */
public enum AppointmentArrivalFeatureStatus {
    /** Arrival was never set up, or its setup was declined. */
    NOT_SET_UP,
    /** Set up, but turned off by the user or lacking a permission or service that monitoring needs. */
    DISABLED,
    /** Turned on, with everything that monitoring needs. */
    ENABLED
}
