package epic.mychart.android.library.appointments.ViewModels;

/**
 * Empty placeholder section.
 */
public final class PlaceholderViewModelTwo {
}
