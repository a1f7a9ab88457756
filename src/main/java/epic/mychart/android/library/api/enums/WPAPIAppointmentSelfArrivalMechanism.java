package epic.mychart.android.library.api.enums;

/**
 * How the patient told of their arrival for an appointment.
 */
public enum WPAPIAppointmentSelfArrivalMechanism {
    /** The patient signed in from the app. */
    USER_INITIATED,
    /** The app noticed the clinic's beacons. */
    BLUETOOTH_BEACONS
}
