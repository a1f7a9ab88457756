/*
 * Builds the display state and action buttons for changing an appointment, then turns button taps
 * into listener calls. The constructor gets the cancel/reschedule availability from
 * AppointmentService once and uses it to choose the primary button's label, icon and accessibility
 * text. Standard visits also get an add-to-calendar secondary button. Title, description and some
 * labels are ComputedText, so their strings are built from a Context each time a getter runs. On a
 * tap, onActionTapped asks the service for availability again, and in the cancel case
 * dispatchCancel chooses the direct, request, none or call path by cancellation type.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * AppointmentCancelRescheduleViewModel exposes the text and action buttons for canceling or rescheduling an appointment,
 * and for adding it to a calendar. Actions are passed to an AppointmentCancelRescheduleListener.
 */
public class AppointmentCancelRescheduleViewModel {
    // region - AppointmentCancelRescheduleListener
    public interface AppointmentCancelRescheduleListener {
        void onCancel(Appointment appt);
        void onReschedule(Appointment appt);
        void onAddToCalendar(Appointment appt);
        void onViewDetails(Appointment appt);
        void onCancelReschedule(Appointment appt);
        void onCall(Appointment appointment);
        void onCancelDirect(Appointment appt);
        void onCancelRequest(Appointment appt);
        void onCancelNone(Appointment appt);

        void onAppointmentSelected(Appointment selection);
        void onMessage(String title, String text);
    }
    // endregion AppointmentCancelRescheduleListener

    // region Properties
    private DisplayText title;
    public void setTitle(DisplayText title) { this.title = title; }

    private DisplayText subtitle;
    public void setSubtitle(DisplayText subtitle) { this.subtitle = subtitle; }

    private DisplayText description;
    public void setDescription(DisplayText description) { this.description = description; }

    /**
     * Both buttons stay null when nothing applies: primaryButton when availability is NONE, and
     * secondaryButton when the appointment is not a standard visit, unless a setter is called
     * later.
     */
    private IconTextButtonViewModel primaryButton;
    private IconTextButtonViewModel secondaryButton;

    /**
     * The constructor sets this in the same switch cases as primaryButton, so after construction
     * it is null exactly when no primary button was built.
     */
    private DisplayText primaryButtonAccessibilityText;

    /**
     * Starts as NONE and is overwritten in the constructor with the service's result;
     * onActionTapped asks the service again instead of reading this field.
     */
    private AppointmentService.CancelRescheduleAvailability availability = AppointmentService.CancelRescheduleAvailability.NONE;

    private Appointment appointment;
    private AppointmentCancelRescheduleListener listener;

    // region ViewModel Exposed State
    // region DisplayText
    public String getTitle(final Context context) { return title == null ? null : title.getText(context); }
    public String getDescription(final Context context) { return description == null ? null : description.getText(context); }
    public String getSubtitle(final Context context) { return subtitle == null ? null : subtitle.getText(context); }

    public String getPrimaryButtonAccessibilityText(final Context context) {
        return primaryButtonAccessibilityText == null ? null : primaryButtonAccessibilityText.getText(context);
    }
    // endregion display text

    // region Button
    public IconTextButtonViewModel getPrimaryButton() { return primaryButton; }

    public void setPrimaryButton(IconTextButtonViewModel button) { this.primaryButton = button; }

    public IconTextButtonViewModel getSecondaryButton() { return secondaryButton; }

    public void setSecondaryButton(IconTextButtonViewModel button) { this.secondaryButton = button; }
    // endregion Button
    // endregion State
    // endregion Properties

    // region Init
    public AppointmentCancelRescheduleViewModel(final Appointment appointment, AppointmentCancelRescheduleListener listener) {
        this.appointment = appointment;
        this.listener = listener;

        // The title and description sources capture the appointment and rebuild the expected-time
        // and arrival-time text on every getText call.
        setTitle(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                return AppointmentDisplayHelper.getExpectedTimeText(context, appointment);
            }
        }));

        setDescription(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                return AppointmentDisplayHelper.getArrivalTimeText(context, appointment);
            }
        }));

        setSubtitle(AppointmentDisplayHelper.getDurationText(appointment));

        // The buttons reflect availability as it was at construction, while onActionTapped acts on
        // a fresh lookup.
        availability = AppointmentService.getCancelRescheduleAvailability(appointment);
        setAvailability(availability);


        // Cancel, Cancel and Reschedule, and Reschedule Options
        switch(availability) {
            case CANCEL_RESCHEDULE:
                // Display Cancel and Reschedule
                DisplayText cancelAndReschedule = new DisplayText.LocalizedString(
                        R.string.wp_future_appointment_change_appointment_button_title_cancel_reschedule);
                setPrimaryButton(new IconTextButtonViewModel(
                        cancelAndReschedule,
                        R.drawable.wp_icon_change_appointment));

                primaryButtonAccessibilityText = new DisplayText.LocalizedString(R.string.wp_appointment_acc_cancel_reschedule_appointment_button);
                break;
            case RESCHEDULE:
                // Display Reschedule
                DisplayText reschedule = new DisplayText.LocalizedString(
                        R.string.wp_future_appointment_change_appointment_button_title_reschedule);
                setPrimaryButton(new IconTextButtonViewModel(
                        reschedule,
                        R.drawable.wp_icon_change_appointment));


                primaryButtonAccessibilityText = new DisplayText.LocalizedString(R.string.wp_appointment_acc_reschedule_appointment_button);
                break;

            case CANCEL:
                // Counts component appointments for the plural lookup and uses 1 when there are
                // none. For example, a visit with three component appointments picks the plural
                // form for 3, while a plain appointment picks the form for 1.
                final int numberOfAppointments = appointment.hasComponentAppointments() ? appointment.getComponentAppointments().size() : 1;
                DisplayText cancel = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                    @Override
                    public String getString(Context context) {
                        // The label is chosen in this order: when isUpcomingEd is true, the visit
                        // cancel text; for an e-visit, the e-visit text filled with the configured
                        // e-visit title; otherwise the plural appointment text.
                        if (appointment != null && appointment.isUpcomingEd()) {
                            return context.getResources().getString(R.string.wp_future_visit_change_visit_button_title_cancel);
                        } else if (appointment != null && appointment.isEVisit()) {
                            return context.getResources().getString(R.string.wp_future_appointment_change_appointment_button_title_cancel_evisit,
                                    CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE));
                        } else {
                            return context.getResources().getQuantityString(
                                    R.plurals.wp_future_appointment_change_appointment_button_title_cancel,
                                    numberOfAppointments);
                        }
                    }
                });

                setPrimaryButton(new IconTextButtonViewModel(
                        cancel,
                        R.drawable.wp_icon_cancel));

                // The accessibility text uses the same isUpcomingEd test but has no e-visit
                // branch, so an e-visit falls through to the plural appointment wording.
                primaryButtonAccessibilityText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                    @Override
                    public String getString(Context context) {
                        if (appointment != null && appointment.isUpcomingEd()) {
                            return context.getResources().getString(R.string.wp_visit_acc_cancel_visit_button);
                        } else {
                            return context.getResources().getQuantityString(R.plurals.wp_appointment_acc_cancel_appointment_button, numberOfAppointments);
                        }
                    }
                });

                break;
            // NONE falls through to default, which leaves primaryButton and its accessibility text
            // null.
            case NONE:
                // don't display anything
            default:
                break;
        }

        // standard visits get add to calendar as a secondary action button
        if (AppointmentDisplayHelper.isStandardVisit(appointment)) {
            // Only standard visits get the add-to-calendar button; for any other appointment,
            // getSecondaryButton returns null unless a caller sets one.
            DisplayText addToCalText = new DisplayText.LocalizedString(
                    R.string.wp_appointments_add_to_calendar_alert_action_title);
            setSecondaryButton(new IconTextButtonViewModel(
                    addToCalText,
                    R.drawable.wp_icon_add_to_cal));
        }
    }

    // endregion

    // region Action Dispatch
    private void dispatchCancel() {
        // With no listener, the cancel tap is ignored before the cancellation type is looked up.
        if (listener == null) { return; }

        final AppointmentService.AppointmentCancellationType dispatchType = AppointmentService.getCancellationType(appointment);
        switch (dispatchType) {
            case DIRECT:
                listener.onCancelDirect(appointment);
                return;
            case REQUEST:
                listener.onCancelRequest(appointment);
                return;
            case NONE:
                listener.onCancelNone(appointment);
                return;
            case CALL:
                // For a call-type cancellation, a blank department or provider name leads to a
                // details request instead; otherwise onCall is sent.
                if (StringUtils.isNullOrWhiteSpace(appointment.getDepartmentOrProviderName())) {
                    listener.onViewDetails(appointment);
                } else {
                    listener.onCall(appointment);
                }
                return;
            default:
                break;
        }
    }
    // endregion Action Dispatch

    // region Public Actions
    public void onActionTapped() {
        // Availability is looked up again at tap time instead of reusing the constructor's result,
        // so the action follows the service's current answer.
        AppointmentService.CancelRescheduleAvailability availability = AppointmentService.getCancelRescheduleAvailability(appointment);
        switch (availability) {
            case CANCEL_RESCHEDULE:
                // Only the cancel case goes through dispatchCancel. Cancel-and-reschedule and
                // reschedule go straight to the listener when one is set, and NONE does nothing.
                if (listener != null) {
                    listener.onCancelReschedule(appointment);
                }
                break;
            case CANCEL:
                dispatchCancel();
                break;
            case RESCHEDULE:
                if (listener != null) {
                    listener.onReschedule(appointment);
                }
                break;
            case NONE:
            default:
                // do nothing
                break;
        }
    }

    public void onAddToCalendarTapped() {
        if (listener == null) { return; }


        listener.onAddToCalendar(appointment);
    }
    // endregion Public Actions

    // region callable actions
    public boolean hasShareableDetails(Context context) {
        // Details count as shareable only when both the early-arrival reason and the arrival time
        // text are non-blank; if either is missing, the result is false.
        boolean hasReason = ! StringUtils.isNullOrWhiteSpace(appointment.getEarlyArrivalReason());
        boolean hasArrivalTime = ! StringUtils.isNullOrWhiteSpace(AppointmentDisplayHelper.getArrivalTimeText(context, appointment));

        return hasReason && hasArrivalTime;
    }

    public void shareDetails(Context context) {
        if (listener == null) { return; }

        // The message uses the early-arrival reason as its title and the description, which
        // resolves to the arrival time text, as its body. The listener is called only when both
        // are non-blank, the same test hasShareableDetails makes.
        final String title = appointment.getEarlyArrivalReason();
        final String message = getDescription(context);
        if (!StringUtils.isNullOrWhiteSpace(title) &&
                !StringUtils.isNullOrWhiteSpace(message)) {
            listener.onMessage(title, message);
        }
    }
    // endregion callable actions

    // region Set Availability (Non-User-Interactive State)
    public void setAvailability(AppointmentService.CancelRescheduleAvailability availability) {
        // Replaces the stored availability but does not rebuild the buttons the constructor
        // already created.
        this.availability = availability;
    }
    // endregion Set Availability (Non-User-Interactive State)
}
