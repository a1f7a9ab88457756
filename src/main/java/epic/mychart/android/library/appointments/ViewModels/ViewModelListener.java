package epic.mychart.android.library.appointments.ViewModels;

/**
 * Marks a delegate that a list section view model accepts through attachDelegate; each section keeps
 * only the delegate type it knows.
 */
public interface ViewModelListener {
}
