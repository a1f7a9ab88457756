/*
 * Drives the confirm item for a future appointment. canConfirm decides eligibility, bind stores
 * the appointment and sets the button and title/message, and confirmAppointment calls the service
 * and moves from loading into the complete or incomplete state. Title and message switch between
 * multiple-item and single-item wording by hasComponentAppointments. On success the appointment's
 * status is set to Confirmed locally; on failure an optional ConfirmationListener is told. bind
 * must run before confirmAppointment, which does nothing without an appointment.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.Session;

public class FutureAppointmentConfirmViewModel extends FutureDetailItemViewModel implements GetReadyItemViewModel {
    public interface ConfirmationListener {
        void onConfirmationFailed(ServiceResponse error, Appointment appointment);
    }

    private Appointment appointment;
    private ConfirmationListener listener;

    /**
     * Checks run in order and the first failing one returns false. For example, a surgery visit
     * returns false even when the patient attribute is present and the status allows confirming.
     */
    public static boolean canConfirm(final AppointmentViewModelInput input) {
        if (!Session.hasCurrentPatientAttribute("APPTCONFIRM")) return false;
        if (input.appointment.hasCustomAction() && !Session.allowsCustomActionConfirm()) return false;
        if (input.appointment.getConfirmStatus() == Appointment.AppointmentConfirmStatus.CannotBeConfirmed) return false;
        if (input.appointment.isSurgeryVisit()) return false;
        if (input.appointment.isCanceled()) return false;
        if ((input.appointment.getArrivalStatus() == Appointment.ArrivalStatus.CHECKEDIN)) return false;
        if (input.appointment.isArrived()) return false;
        return true;
    }

    @Override
    public void setListener(final Object listener) {
        // Objects of other types are ignored, leaving any earlier listener in place.
        if (listener instanceof ConfirmationListener) {
            this.listener = (ConfirmationListener) listener;
        }
    }

    @Override
    public void setCompleteState() {
        // Base state is applied first; the text below then overrides its title and message.
        super.setCompleteState();
        if (appointment != null && appointment.hasComponentAppointments()) {
            setTitle(new DisplayText.LocalizedString(R.string.wp_appointment_confirmation_multiple_item_confirmed_title));
            setMessage(new DisplayText.LocalizedString(R.string.wp_appointment_confirmation_item_confirmed_message_panels));
        } else {
            setTitle(new DisplayText.LocalizedString(R.string.wp_appointment_confirmation_item_confirmed_title));
            setMessage(new DisplayText.LocalizedString(R.string.wp_appointment_confirmation_item_confirmed_message));
        }
    }

    @Override
    public void setIncompleteState() {
        super.setIncompleteState();
        if (appointment != null && appointment.hasComponentAppointments()) {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_multiple_detail_title));
            setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_multiple_detail_message));
        } else {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_detail_title));
            setMessage(new DisplayText.CustomStringText(CustomStrings.StringType.APPOINTMENT_CONFIRM_DETAILS));
        }
    }

    @Override
    public void setLoadingState() {
        // Loading shows the same not-confirmed texts as setIncompleteState.
        super.setLoadingState();
        if (appointment != null && appointment.hasComponentAppointments()) {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_multiple_detail_title));
            setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_multiple_detail_message));
        } else {
            setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_not_confirmed_detail_title));
            setMessage(new DisplayText.CustomStringText(CustomStrings.StringType.APPOINTMENT_CONFIRM_DETAILS));
        }
    }

    public void confirmAppointment() {
        if (appointment == null) {
            return;
        }

        // Loading state is shown before the asynchronous call starts.
        setLoadingState();
        AppointmentService.confirmAppointment(appointment, new AppointmentService.ConfirmAppointmentListener() {
            @Override
            public void onSuccess() {
                // Loading is cleared before the final state, so the two never overlap.
                clearLoadingState();
                setCompleteState();
                // The appointment field is read when the callback runs, not when the request
                // started, and the status is changed after the UI state.
                getAppointment(FutureAppointmentConfirmViewModel.this).setConfirmStatus(Appointment.AppointmentConfirmStatus.Confirmed);
            }

            @Override
            public void onError(ServiceResponse error) {
                clearLoadingState();
                setIncompleteState();
                // Listener is optional; a failure with no listener only resets the UI to the
                // incomplete state.
                final ConfirmationListener listener = getListener(FutureAppointmentConfirmViewModel.this);
                if (listener != null) {
                    listener.onConfirmationFailed(error, getAppointment(FutureAppointmentConfirmViewModel.this));
                }
            }
        });
    }

    @Override
    public void bind(final AppointmentViewModelInput input) {
        // Stored even when canConfirm fails, so the state methods and confirmAppointment can still
        // use it.
        this.appointment = input.appointment;

        if (!canConfirm(input)) {
            return;
        }

        // Clears any loading left from a previous binding before the button and state are set.
        clearLoadingState();
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_confirm_button_title),
                Integer.valueOf(R.drawable.wp_icon_confirm)));

        // Only a Confirmed status starts in the complete state; any other eligible status starts
        // incomplete.
        if (input.appointment.getConfirmStatus() == Appointment.AppointmentConfirmStatus.Confirmed) {
            setCompleteState();
        } else {
            setIncompleteState();
        }
    }

    /**
     * Static accessors used by the anonymous service callback to reach this instance's fields.
     */
    static Appointment getAppointment(FutureAppointmentConfirmViewModel viewModel) {
        return viewModel.appointment;
    }

    static ConfirmationListener getListener(FutureAppointmentConfirmViewModel viewModel) {
        return viewModel.listener;
    }
}
