/*
 * Declares an empty final class that has no fields or methods.
 */
package epic.mychart.android.library.appointments.ViewModels;

public final class AppointmentsConstantsHolderThree {}
