/*
 * Extends FutureDetailItemView so that, after the base action handling runs, tapping the action
 * also opens the questionnaire of the bound AppointmentItemViewModel2.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel2;
import epic.mychart.android.library.appointments.ViewModels.FutureDetailItemViewModel;

/**
 * View for individual questionnaire appointments
 */
public class QuestionnaireDetailView extends FutureDetailItemView {
    @Keep
    public QuestionnaireDetailView(Context context) {super(context);}
    public QuestionnaireDetailView(Context context, AttributeSet attrs) {super(context, attrs);}
    public QuestionnaireDetailView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    /**
     * Assigned only when the model is an AppointmentItemViewModel2; a model of another type leaves
     * any earlier value in place.
     */
    private AppointmentItemViewModel2 questionnaireViewModel;

    @Override
    protected void onActionClick() {
        // Base handling runs first. The questionnaire opens only when a matching model has been
        // set.
        super.onActionClick();
        if (questionnaireViewModel != null) {
            questionnaireViewModel.openQuestionnaire();
        }
    }

    @Override
    public void setViewModel(FutureDetailItemViewModel viewModel) {
        super.setViewModel(viewModel);
        if (viewModel instanceof AppointmentItemViewModel2) {
            questionnaireViewModel = (AppointmentItemViewModel2) viewModel;
        }
    }
}
