/*
 * Turns a visit's copay into a get-ready row. bindAppointment takes the visit's own copay, or when
 * it has none sums its parts' copays through CompositeCopay, then sets the title, message, button
 * and state on the FutureDetailItemViewModel base. openCopayPayment sends a tap to the listener.
 * It opens the panel dialog only when the visit has no copay of its own. The listener can be set
 * through the typed setter or through setListener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.Copay;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The copay item of a visit: what is due, with a button to pay it, or a check mark once paid. For
 * a panel visit the button opens the list of its parts' copays.
 */
public class CopayDetailViewModel extends FutureDetailItemViewModel implements GetReadyItemViewModel {

    public interface CopayDetailListener {
        void onCopaySelected(Appointment appointment);

        void launchCompositeCopaySelectionDialog(Appointment appointment);
    }

    /** The copays of a panel visit's parts, with their totals. */
    public static class CompositeCopay {
        /**
         * Only parts that carry a copay are kept, in component order.
         */
        private final List<Appointment> appointments = new ArrayList<>();
        /**
         * Plain double sums; for example, parts due 10.00 and 15.50 plus a part without a copay
         * give totalDue 25.50 and two appointments.
         */
        private double totalDue;
        private double totalPaid;

        public CompositeCopay(Appointment appointment) {
            for (Appointment component : appointment.getComponentAppointments()) {
                Copay copay = component.getCopay();
                if (copay != null) {
                    appointments.add(component);
                    totalDue += copay.getAmountDue();
                    totalPaid += copay.getAmountPaid();
                }
            }
        }

        public List<Appointment> getAppointments() {
            return appointments;
        }

        public double getTotalDue() {
            return totalDue;
        }

        public double getTotalPaid() {
            return totalPaid;
        }
    }

    private Appointment appointment;
    private CopayDetailListener listener;

    /**
     * Leaves the row empty until bind is called.
     */
    public CopayDetailViewModel() {
    }

    public CopayDetailViewModel(Appointment appointment) {
        bindAppointment(appointment);
    }

    /**
     * Shows the row when the visit has its own copay or when its parts have copays.
     */
    public static boolean isItemDisplayed(AppointmentViewModelInput input) {
        Appointment appointment = input.appointment;
        return appointment != null && (appointment.getCopay() != null || appointment.hasCompositeCopays());
    }

    public void setCopayDetailListener(CopayDetailListener listener) {
        this.listener = listener;
    }

    /**
     * An object of any other type is ignored and the current listener is kept.
     */
    @Override
    public void setListener(Object listener) {
        if (listener instanceof CopayDetailListener) {
            this.listener = (CopayDetailListener) listener;
        }
    }

    @Override
    public void bind(AppointmentViewModelInput input) {
        bindAppointment(input.appointment);
    }

    private void bindAppointment(Appointment appointment) {
        this.appointment = appointment;
        double due;
        double paid;
        // The visit's own copay takes precedence; the composite is built only when it is null.
        if (appointment.getCopay() != null) {
            due = appointment.getCopay().getAmountDue();
            paid = appointment.getCopay().getAmountPaid();
        } else {
            CompositeCopay composite = new CompositeCopay(appointment);
            due = composite.getTotalDue();
            paid = composite.getTotalPaid();
        }
        // Two decimals in the default locale, so 25.5 becomes "25.50", or "25,50" in a locale that
        // uses a decimal comma.
        String dueText = String.format(Locale.getDefault(), "%.2f", due);
        // Any amount above zero counts as owing; zero or less shows the paid title with the amount
        // paid and the complete state.
        if (due > 0) {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_copay_amount_due_title, dueText));
            setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_copay_unpaid_details_message_string, dueText));
            setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_pay_copay_button_title), R.drawable.wp_icon_statements));
            setIncompleteState();
        } else {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_copay_paid_title));
            setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_copay_paid_details, String.format(Locale.getDefault(), "%.2f", paid)));
            setCompleteState();
        }
    }

    /**
     * Does nothing until both a listener and a visit are present.
     */
    public void openCopayPayment() {
        if (listener == null || appointment == null) {
            return;
        }
        // The dialog opens only when the visit lacks its own copay and its parts have copays;
        // every other case takes the single payment path.
        if (appointment.getCopay() == null && appointment.hasCompositeCopays()) {
            listener.launchCompositeCopaySelectionDialog(appointment);
        } else {
            listener.onCopaySelected(appointment);
        }
    }
}
