package epic.mychart.android.library.appointments.Models;

/**
 * How the patient may schedule visits; AppointmentService.getSchedulingType permits one at a time.
 */
public enum SchedulingType {
    NATIVE,
    WEB,
    UNALLOWED
}
