/*
 * A get-ready row whose action opens the patient's visit guide through its view model.
 * setViewModel passes every model to the superclass but keeps it only when it is a
 * VisitGuideDetailViewModel. onActionClick forwards the tap to that model and does not call the
 * superclass's click handling, so a tap before a matching model is set does nothing.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.VisitGuideDetailViewModel;

/**
 * The get-ready row that opens the patient's visit guide.
 */
public class VisitGuideDetailView extends FutureDetailItemView {
    /**
     * Null until a VisitGuideDetailViewModel is passed to setViewModel.
     */
    private VisitGuideDetailViewModel viewModel;

    @Keep
    public VisitGuideDetailView(Context context) {
        super(context);
    }

    @Override
    protected void onActionClick() {
        if (viewModel != null) {
            viewModel.onVisitGuideClicked();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel vm) {
        super.setViewModel(vm);
        if (vm instanceof VisitGuideDetailViewModel) {
            viewModel = (VisitGuideDetailViewModel) vm;
        }
    }
}
