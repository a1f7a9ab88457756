/*
 * Questionnaire version of the appointment selection dialog, listing QuestionnaireDetailView rows
 * from a QuestionnaireDetailDialogViewModel. The view model's organization selection event carries
 * a questionnaire id with its organization, and the dialog forwards it to a
 * QuestionnaireDetailListener when the id is usable. That listener also receives dismissal through
 * the base class, so one nullable field controls both callbacks.
 */
package epic.mychart.android.library.appointments.Views;

import android.view.View;

import com.brivitra.patientengagement.core.mvvmObserver.IPEEventInfoListener;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.ViewModels.AppointmentDetailsViewModel2;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel2;
import epic.mychart.android.library.appointments.ViewModels.QuestionnaireDetailDialogViewModel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * A dialog for showing details about the questionnaire for an appointment.
 */
public class QuestionnaireDetailDialog extends AppointmentSelectionDialog<AppointmentItemViewModel2, QuestionnaireDetailDialogViewModel> {

    @SuppressWarnings("unused")
    public QuestionnaireDetailDialog() {
        super(new QuestionnaireDetailDialogViewModel());
    }

    /**
     * Set by newInstance or setListener and not kept in the arguments, so it is null unless one of
     * those sets it.
     */
    private QuestionnaireDetailListener listener;

    /**
     * The listener argument may be null; only the appointment is stored in the arguments for
     * onCreateDialog.
     */
    public static QuestionnaireDetailDialog newInstance(Appointment appointment, QuestionnaireDetailListener toBlockingCopayDetailDialogListenerOrNull) {
        QuestionnaireDetailDialog toReturn = new QuestionnaireDetailDialog();
        toReturn.setArguments(AppointmentSelectionDialog.createArguments(appointment));
        toReturn.listener = toBlockingCopayDetailDialogListenerOrNull;
        return toReturn;
    }

    /**
     * The call back interface to respond to dismissal and questionnaire selection events.
     */
    public interface QuestionnaireDetailListener extends DismissListener {

        /**
         * Called when a questionnaire is selected.
         *
         * @param questionnaireId The string ID of the selected questionnaire
         */
        void onQuestionnaireSelected(String questionnaireId, OrganizationInfo organizationInfo);
    }

    @Override
    protected void bindViewModel(final QuestionnaireDetailDialogViewModel viewModel) {
        // Super runs first because it removes all of this dialog's bindings, after which the
        // selection binding is added.
        super.bindViewModel(viewModel);
        viewModel.organizationSelectionEvent.bind(this, new IPEEventInfoListener<QuestionnaireDetailDialog, AppointmentDetailsViewModel2.OrganizationMessage>() {
            @Override
            public void onEvent(QuestionnaireDetailDialog sender, AppointmentDetailsViewModel2.OrganizationMessage contentData) {
                QuestionnaireDetailListener listener = QuestionnaireDetailDialog.this.listener;
                // A selection is forwarded only when a listener is set, the message exists and its
                // id has at least one non-whitespace character; the organization is passed on
                // without a check.
                if (listener != null && contentData != null && !StringUtils.isNullOrWhiteSpace(contentData.id)) {
                    listener.onQuestionnaireSelected(contentData.id, contentData.organization);
                }
            }
        });
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setListener(QuestionnaireDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected DismissListener getDismissListener() {
        // The same listener object is returned for dismissal events.
        return listener;
    }

    @Override
    protected View createRowView(AppointmentItemViewModel2 rowViewModel) {
        // A new QuestionnaireDetailView per row, bound to that row's view model.
        QuestionnaireDetailView toReturn = new QuestionnaireDetailView(getContext());
        toReturn.setViewModel(rowViewModel);
        return toReturn;
    }
}
