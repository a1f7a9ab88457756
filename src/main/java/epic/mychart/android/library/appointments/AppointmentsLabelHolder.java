/*
 * Declares an empty final class with no members or behavior.
 */
package epic.mychart.android.library.appointments;

public final class AppointmentsLabelHolder extends Object {

}
