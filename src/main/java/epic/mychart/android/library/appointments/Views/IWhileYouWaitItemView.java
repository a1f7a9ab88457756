package epic.mychart.android.library.appointments.Views;

import epic.mychart.android.library.appointments.ViewModels.WhileYouWaitItemViewModel;

/**
 * A view of one while-you-wait item, created by reflection through a constructor that takes only
 * a Context.
 */
public interface IWhileYouWaitItemView {
    void setViewModel(WhileYouWaitItemViewModel viewModel);
}
