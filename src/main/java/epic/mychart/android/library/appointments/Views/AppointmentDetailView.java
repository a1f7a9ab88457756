package epic.mychart.android.library.appointments.Views;

import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;

/**
 * A section view of the future appointment details screen. Section views are created by
 * reflection through a constructor that takes only a Context, then handed their view model.
 */
public interface AppointmentDetailView {
    void setViewModel(SectionViewModel viewModel);
}
