/*
 * Copay version of the appointment selection dialog: its view model lists copay details as
 * CopayDetailView rows, and each selectedCopay event carrying an appointment is passed to a
 * CopayDetailListener. The same listener serves as the dismissal listener, so one object receives
 * both kinds of callback, and a null listener silences both.
 */
package epic.mychart.android.library.appointments.Views;

import android.view.View;

import com.brivitra.patientengagement.core.mvvmObserver.IPEEventInfoListener;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.ViewModels.CompositeCopayViewModel;
import epic.mychart.android.library.appointments.ViewModels.CopayDetailViewModel;

/**
 * A dialog for showing details about copays.
 */
public class CopayDetailDialog extends AppointmentSelectionDialog<CopayDetailViewModel, CompositeCopayViewModel> {

    @SuppressWarnings("unused")
    public CopayDetailDialog() {
        // Each instance builds its own view model; this no-argument form is also the one the
        // fragment framework uses when it recreates the dialog.
        super(new CompositeCopayViewModel());
    }

    /**
     * Held only in this field and not in the arguments, so a dialog that is not built by
     * newInstance has none until setListener is called.
     */
    private CopayDetailListener listener;

    /**
     * The appointment travels in the arguments so that onCreateDialog can load it; the listener
     * may be null.
     */
    public static CopayDetailDialog newInstance(Appointment appointment, CopayDetailListener listener) {
        CopayDetailDialog toReturn = new CopayDetailDialog();
        toReturn.setArguments(AppointmentSelectionDialog.createArguments(appointment));
        toReturn.listener = listener;
        return toReturn;
    }

    /**
     * The call back interface to respond to dismissal and copay detail retrieval events.
     */
    public interface CopayDetailListener extends DismissListener {

        /**
         * Called when the copay detail of an appointment is requested.
         *
         * @param appointment The Appointment associated with which the copay detail was requested
         */
        void onCopayDetailRequested(Appointment appointment);
    }

    @Override
    protected void bindViewModel(final CompositeCopayViewModel viewModel) {
        // Super must run first because it removes all of this dialog's bindings; the copay binding
        // is added afterwards so that it survives.
        super.bindViewModel(viewModel);
        viewModel.selectedCopay.bind(this, new IPEEventInfoListener<CopayDetailDialog, Appointment>() {
            @SuppressWarnings("Convert2Diamond")
            @Override
            public void onEvent(CopayDetailDialog sender, Appointment contentData) {
                CopayDetailListener listener = CopayDetailDialog.this.listener;
                // Events without an appointment are dropped, as are all events while no listener
                // is set.
                if (listener != null && contentData != null) {
                    listener.onCopayDetailRequested(contentData);
                }
            }
        });
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setListener(CopayDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected DismissListener getDismissListener() {
        return listener;
    }

    @Override
    protected View createRowView(CopayDetailViewModel rowViewModel) {
        // A new CopayDetailView per row, given its row view model straight away.
        CopayDetailView toReturn = new CopayDetailView(getContext());
        toReturn.setCopayDetailViewModel(rowViewModel);
        return toReturn;
    }
}
