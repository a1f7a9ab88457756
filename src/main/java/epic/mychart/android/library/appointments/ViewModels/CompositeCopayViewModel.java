/*
 * Builds a collapsed list of per-appointment copay rows for an appointment with composite copays,
 * with a payment title and a due/paid summary, and publishes it through the inherited state
 * observable. Each row gets this object as its listener, so row selection is re-fired as an event
 * on selectedCopay. A composite row selecting another composite is only logged.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEEventInfoObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.ErrorLogger;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.ArrayList;
import java.util.List;

public class CompositeCopayViewModel extends AppointmentRowsViewModel<CopayDetailViewModel> implements CopayDetailViewModel.CopayDetailListener {
    /**
     * Fired with the child appointment each time a row reports a selection.
     */
    public final PEEventInfoObservable<Appointment> selectedCopay = new PEEventInfoObservable<>();

    @Override
    public void loadAppointment(final Appointment appointment) {
        // Returns without touching state, so any previously published rows remain.
        if (!appointment.hasCompositeCopays()) {
            return;
        }

        final CopayDetailViewModel.CompositeCopay composite = new CopayDetailViewModel.CompositeCopay(appointment);
        // An empty composite also leaves state unchanged rather than publishing an empty list.
        if (composite.getAppointments().size() == 0) {
            return;
        }

        final RowsState<CopayDetailViewModel> rowsState = new RowsState<>();
        // Rows start collapsed.
        rowsState.setExpanded(false);

        final List<CopayDetailViewModel> rows = new ArrayList<>();
        for (final Appointment child : composite.getAppointments()) {
            CopayDetailViewModel copayVM =  new CopayDetailViewModel(child);
            // Registering this object routes each row's clicks to onCopaySelected.
            copayVM.setCopayDetailListener(this);
            rows.add(copayVM);
        }
        rowsState.setRows(rows);

        // Totals are formatted as currency once here; the ComputedText below reuses these strings
        // and only looks up the surrounding resource text per Context.
        final String totalDue = ViewTextUtil.formatCurrency(java.math.BigDecimal.valueOf(composite.getTotalDue()));
        final String totalPaid = ViewTextUtil.formatCurrency(java.math.BigDecimal.valueOf(composite.getTotalPaid()));
        rowsState.setSecondaryText(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(final Context context) {
                // Due and paid amounts appear on two lines joined by a newline.
                return context.getString(R.string.wp_composite_appointment_total_payment_due, totalDue) + "\n" +
                        context.getString(R.string.wp_composite_appointment_total_payment_paid, totalPaid);
            }
        }));

        rowsState.setPrimaryText(new DisplayText.LocalizedString(R.string.wp_appointment_payment_name));

        // Set last, so observers receive a fully built RowsState.
        state.setValue(rowsState);
    }

    @Override
    public void onCopaySelected(final Appointment appointment) {
        selectedCopay.fire(appointment);
    }

    @Override
    public void launchCompositeCopaySelectionDialog(final Appointment appointment) {
        // Only logs an error; no dialog is opened.
        ErrorLogger.getInstance().logError("launchCompositeCopaySelectionDialog should never get called in CopaySelectionDialogViewModel. We may have a panel appointment containing another panel appointment.");
    }
}
