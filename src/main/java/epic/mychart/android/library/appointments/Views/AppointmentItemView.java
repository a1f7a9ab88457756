package epic.mychart.android.library.appointments.Views;

import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;

/**
 * A row view of the appointments list; the adapter hands it the row's view model on bind.
 */
public interface AppointmentItemView {
    void setViewModel(AppointmentItemViewModel viewModel);
}
