/*
 * Declares an empty final class with no fields or methods.
 */
package epic.mychart.android.library.appointments.ViewModels;

public final class AppointmentViewModelHelper {

}
