package epic.mychart.android.library.api.enums;

/**
 * Where the arrival workflow of an appointment ended.
 */
public enum WPAPIAppointmentArrivalStatus {
    SIGNED_IN,
    CHECKED_IN,
    ERROR
}
