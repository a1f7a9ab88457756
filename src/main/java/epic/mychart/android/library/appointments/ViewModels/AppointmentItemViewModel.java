package epic.mychart.android.library.appointments.ViewModels;

/**
 * Marks a view model that the appointments list shows as one row; AppointmentListItemType picks the
 * row's view from its class.
 */
public interface AppointmentItemViewModel {
}
