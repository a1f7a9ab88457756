/*
 * Declares a final class with no members, holding no state.
 */
package epic.mychart.android.library.appointments.ViewModels;

public final class PlaceholderViewModel {
}
