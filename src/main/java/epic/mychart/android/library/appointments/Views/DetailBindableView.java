package epic.mychart.android.library.appointments.Views;

import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;

/**
 * A view of one get-ready item. Item views are created by reflection through a constructor that
 * takes only a Context, then handed their view model.
 */
public interface DetailBindableView<T extends GetReadyItemViewModel> {
    void setViewModel(T viewModel);
}
