/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package epic.mychart.android.library.appointments.Models;

public final class AppointmentModelConstants {
}
