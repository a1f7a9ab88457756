/*
 * Declares an empty final class with no members, constants or state.
 */
package epic.mychart.android.library.appointments.ViewModels;

public final class EcheckinConstants {}
