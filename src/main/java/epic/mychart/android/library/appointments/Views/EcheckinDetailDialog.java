/*
 * Check-in version of the appointment selection dialog, listing EcheckinDetailView rows from an
 * EcheckinSelectionDialogViewModel. Two view model events carrying an appointment are forwarded to
 * one EcheckinDetailListener: details requests go to onDetailRequested and check-in requests go to
 * onCheckinRequested. That listener also receives dismissal through the base class, and when it is
 * null every callback is skipped.
 */
package epic.mychart.android.library.appointments.Views;

import android.view.View;

import com.brivitra.patientengagement.core.mvvmObserver.IPEEventInfoListener;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.ViewModels.EcheckinDetailViewModel;
import epic.mychart.android.library.appointments.ViewModels.EcheckinSelectionDialogViewModel;

/**
 * A dialog for showing details about the checkin for an appointment.
 */
public class EcheckinDetailDialog extends AppointmentSelectionDialog<EcheckinDetailViewModel, EcheckinSelectionDialogViewModel> {

    @SuppressWarnings("unused")
    public EcheckinDetailDialog() {
        super(new EcheckinSelectionDialogViewModel());
    }

    /**
     * Set by newInstance or setListener; it is not stored in the arguments.
     */
    private EcheckinDetailListener listener;

    /**
     * The listener argument may be null; the appointment goes into the arguments for
     * onCreateDialog to load.
     */
    public static EcheckinDetailDialog newInstance(Appointment appointment, EcheckinDetailListener toBlockingCopayDetailDialogListenerOrNull) {
        EcheckinDetailDialog toReturn = new EcheckinDetailDialog();
        toReturn.setArguments(AppointmentSelectionDialog.createArguments(appointment));
        toReturn.listener = toBlockingCopayDetailDialogListenerOrNull;
        return toReturn;
    }

    /**
     * The call back interface to respond to dismissal, detail and check-in events.
     */
    public interface EcheckinDetailListener extends DismissListener {

        /**
         * Called when the details of an appointment are requested.
         *
         * @param appointment The selected Appointment
         */
        void onDetailRequested(Appointment appointment);

        /**
         * Called when check-in for an appointment is requested.
         *
         * @param appointment The selected Appointment
         */
        void onCheckinRequested(Appointment appointment);
    }

    @Override
    protected void bindViewModel(final EcheckinSelectionDialogViewModel viewModel) {
        // Super runs first because it clears every binding of this dialog; both event bindings are
        // added after it so they are kept.
        super.bindViewModel(viewModel);
        viewModel.detailsEvent.bind(this, new IPEEventInfoListener<EcheckinDetailDialog, Appointment>() {
            @Override
            public void onEvent(EcheckinDetailDialog sender, Appointment contentData) {
                EcheckinDetailListener listener = EcheckinDetailDialog.this.listener;
                // Only a set listener and a non-null appointment lead to the detail callback.
                if (listener != null && contentData != null) {
                    listener.onDetailRequested(contentData);
                }            }
        });
        viewModel.checkInEvent.bind(this, new IPEEventInfoListener<EcheckinDetailDialog, Appointment>() {
            @Override
            public void onEvent(EcheckinDetailDialog sender, Appointment contentData) {
                EcheckinDetailListener listener = EcheckinDetailDialog.this.listener;
                // Same guard as the details event, but routed to the check-in callback instead.
                if (listener != null && contentData != null) {
                    listener.onCheckinRequested(contentData);
                }            }
        });
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setListener(EcheckinDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected DismissListener getDismissListener() {
        // The one listener doubles as the dismissal listener, so clearing it also stops dismissal
        // notices.
        return listener;
    }

    @Override
    protected View createRowView(EcheckinDetailViewModel rowViewModel) {
        // Each row is a fresh EcheckinDetailView bound to its row view model.
        EcheckinDetailView toReturn = new EcheckinDetailView(getContext());
        toReturn.setViewModel(rowViewModel);
        return toReturn;
    }
}
