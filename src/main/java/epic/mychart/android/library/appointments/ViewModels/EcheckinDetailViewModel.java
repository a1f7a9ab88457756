/*
 * Fills a get-ready row from a visit's eCheck-in status and routes its button tap. shouldDisplay
 * covers the visit itself, and isItemDisplayed also shows the row when only a child visit is
 * eligible. setAppointment picks either the complete state with a details message or the
 * incomplete state with a start or continue button. onActionButtonClicked then calls the listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * The eCheck-in item of a visit: start or continue it, or a check mark once it is complete. For a
 * panel visit the button lets the patient pick the part to check in for.
 */
public class EcheckinDetailViewModel extends FutureDetailItemViewModel implements GetReadyItemViewModel {

    public interface EcheckinDetailListener {
        void onCheckInTapped(Appointment appointment);

        void onDetailsTapped(Appointment appointment);

        void onSelectionTapped(Appointment appointment);

        void onCompositeTapped(Appointment appointment);
    }

    private Appointment appointment;
    private EcheckinDetailListener listener;

    /**
     * A completed check-in shows the row even when the visit is no longer eligible.
     */
    public static boolean shouldDisplay(Appointment appointment) {
        return appointment != null && (AppointmentDisplayHelper.isECheckinEligible(appointment)
                || appointment.getECheckInStatus() == Appointment.ECheckInStatus.Completed);
    }

    public static boolean isItemDisplayed(AppointmentViewModelInput input) {
        // The second test covers a panel visit that is not eligible itself but has an eligible
        // part.
        return shouldDisplay(input.appointment) || (input.appointment != null && AppointmentDisplayHelper.hasEligibleChildECheckin(input.appointment));
    }

    @Override
    public void setListener(Object listener) {
        // An object of any other type is ignored and the current listener is kept.
        if (listener instanceof EcheckinDetailListener) {
            this.listener = (EcheckinDetailListener) listener;
        }
    }

    @Override
    public void bind(AppointmentViewModelInput input) {
        setAppointment(input.appointment);
    }

    public void setAppointment(final Appointment appointment) {
        this.appointment = appointment;
        // The text is computed later with a context, from the visit captured here.
        setTitle(new DisplayText.ComputedText(context -> AppointmentDisplayHelper.getECheckinTitle(context, appointment)));
        // A completed check-in returns early and sets no button.
        if (appointment.getECheckInStatus() == Appointment.ECheckInStatus.Completed) {
            setMessage(new DisplayText.ComputedText(context -> AppointmentDisplayHelper.getECheckinDetailsText(context, appointment)));
            setCompleteState();
            return;
        }
        // Any status other than Completed or InProgress is treated as not started, with the start
        // title.
        boolean started = appointment.getECheckInStatus() == Appointment.ECheckInStatus.InProgress;
        setMessage(new DisplayText.LocalizedString(started ? R.string.wp_future_appointment_echeckin_in_progress_details_message
                : R.string.wp_future_appointment_echeckin_not_started_details_message));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(started ? R.string.wp_future_appointment_echeckin_continue_button_title
                : R.string.wp_future_appointment_start_echeckin_button_title), R.drawable.wp_icon_check_in_online));
        setIncompleteState();
    }

    /** A panel visit asks which part to check in for; a single visit starts eCheck-in. */
    public void onActionButtonClicked() {
        // Does nothing until both a listener and a visit are present.
        if (listener == null || appointment == null) {
            return;
        }
        // Checked at tap time, so a visit with parts always goes to onCompositeTapped.
        if (appointment.hasComponentAppointments()) {
            listener.onCompositeTapped(appointment);
        } else {
            listener.onCheckInTapped(appointment);
        }
    }
}
