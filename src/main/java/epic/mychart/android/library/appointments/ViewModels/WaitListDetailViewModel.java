/*
 * Sets up a visit's wait-list detail row and switches the visit onto or off the wait list through
 * AppointmentService. refresh fills the title, message and button from the visit's isOnWaitList
 * flag, and the constructor calls it so the row is ready at once. handleActionClick shows the
 * loading state, asks the service for the opposite of the current flag, and in each callback
 * updates the flag on success and calls refresh. Failures also call refresh, then report a message
 * to the listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * The wait-list row of a visit: whether the patient is on the wait list for an earlier time, with
 * a button to get on it or off it.
 */
public class WaitListDetailViewModel extends FutureDetailItemViewModel {

    /**
     * Implemented by the screen. This row only calls onMessage, with an error title and text.
     */
    public interface WaitListDetailListener {
        void onMessage(String title, String text);

        void onDismissed();
    }

    private final Appointment appointment;
    private final WaitListDetailListener listener;

    public WaitListDetailViewModel(Appointment appointment, WaitListDetailListener listener) {
        // appointment must be non-null, because refresh reads it during construction.
        this.appointment = appointment;
        this.listener = listener;
        refresh();
    }

    /** Shown for visits that are on the wait list or may be added to it. */
    public static boolean shouldShow(Appointment appointment) {
        // When auto wait-list is off, the row is never shown, whatever the visit's flags are.
        return appointment != null && AppointmentService.isAutoWaitListEnabled()
                && (appointment.isOnWaitList() || appointment.isCanAddToWaitList());
    }

    /**
     * Every text depends only on isOnWaitList. For example, a visit on the list gets the on-list
     * header and message and a remove button. refresh always ends with setIncompleteState, so each
     * callback moves the row out of the loading state.
     */
    public void refresh() {
        boolean onList = appointment.isOnWaitList();
        setTitle(new DisplayText.LocalizedString(onList ? R.string.wp_future_appointment_on_waitlist_detail_header : R.string.wp_future_appointment_off_waitlist_detail_header));
        setMessage(new DisplayText.LocalizedString(onList ? R.string.wp_future_appointment_on_waitlist_detail_message : R.string.wp_future_appointment_off_waitlist_detail_message));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(onList ? R.string.wp_future_appointment_remove_from_wait_list_button_title
                : R.string.wp_future_appointment_get_on_wait_list_button_title), R.drawable.wp_icon_clock));
        setIncompleteState();
    }

    /** Adds the visit to the wait list or takes it off, and shows the new state. */
    public void handleActionClick() {
        // The action is fixed from the flag at click time, so a visit already on the list is sent
        // REMOVE.
        final boolean remove = appointment.isOnWaitList();
        setLoadingState();
        AppointmentService.updateWaitList(appointment, remove ? AppointmentService.WaitListUpdateAction.REMOVE : AppointmentService.WaitListUpdateAction.ADD,
                new AppointmentService.WaitListUpdateListener() {
                    @Override
                    public void onAdded() {
                        // The local flag is changed only after the server confirms, and the row
                        // then shows the new state.
                        appointment.setOnWaitList(true);
                        refresh();
                    }

                    @Override
                    public void onAddError(ServiceResponse errorResponse) {
                        // On failure the flag is left as it was, so the row goes back to its state
                        // before the click before the error is reported.
                        refresh();
                        showError(R.string.wp_appointments_error_adding_wait_list_alert_message);
                    }

                    @Override
                    public void onRemoved() {
                        appointment.setOnWaitList(false);
                        refresh();
                    }

                    @Override
                    public void onRemoveError(ServiceResponse errorResponse) {
                        refresh();
                        showError(R.string.wp_appointments_error_removing_wait_list_alert_message);
                    }
                });
    }

    private void showError(int messageResId) {
        Context context = MyChartManager.applicationContext;
        // Without a listener or an application context, the error is dropped silently.
        if (listener != null && context != null) {
            listener.onMessage(context.getString(R.string.wp_generic_failure_title), context.getString(messageResId));
        }
    }
}
