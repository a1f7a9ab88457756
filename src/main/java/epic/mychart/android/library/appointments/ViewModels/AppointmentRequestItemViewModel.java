/*
 * Models one row in the appointment request list. A row is built either as a summary from a
 * pending count or as a detail row from a single AppointmentRequest. Each constructor fills only
 * the DisplayText fields that apply, and the Context-taking getters return null for the rest, so
 * unset lines can be left out. Taps and dismissals go to the AppointmentRequestListener given at
 * construction. The summary row leaves its request null, so a tap on it reports null.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.AppointmentRequest;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * AppointmentRequestItemViewModel represents a list item for a single appointment request,
 * or for the count of pending appointment requests.
 */

public class AppointmentRequestItemViewModel implements AppointmentItemViewModel {

    // region - AppointmentRequestsListener
    /**
     * The listener to perform events/actions on this view model to
     */
    public interface AppointmentRequestListener {
        void onRequestSelected(AppointmentRequest request);
        void onRequestDismissed();
    }
    // endregion

    // region Properties
    private AppointmentRequestListener listener;

    private DisplayText scheduleText;

    /**
     * True only for a summary row built with a positive count; detail rows stay false.
     */
    private Boolean expanded = false;
    public Boolean getExpanded() { return this.expanded; }

    /**
     * The request behind a detail row; null for a summary row.
     */
    private AppointmentRequest appointment;

    public AppointmentRequest getAppointment() {
        return this.appointment;
    }

    private DisplayText requestText;

    private DisplayText submittedDateText;

    private DisplayText statusText;

    private DisplayText phoneInstructionsText;

    private DisplayText actionsInstructionsText;

    private DisplayText actionsDetailsText;

    // region  calculated display text
    public String getSubmittedDateText(Context context) { return submittedDateText == null ? null : submittedDateText.getText(context); }

    public String getPhoneInstructionsText(Context context) { return phoneInstructionsText == null ? null : phoneInstructionsText.getText(context); }

    public String getScheduleText(Context context) { return scheduleText == null ? null : scheduleText.getText(context); }

    public String getStatusText(Context context) { return statusText == null ? null : statusText.getText(context); }

    public String getRequestText(Context context) { return requestText == null ? null : requestText.getText(context); }

    public String getActionsDetailsText(Context context) { return actionsDetailsText == null ? null : actionsDetailsText.getText(context); }

    public String getActionsInstructionsText(Context context) { return actionsInstructionsText == null ? null : actionsInstructionsText.getText(context); }

    // endregion display text
    // endregion Properties

    // region callable actions
    public void onRequestTapped() {
        // With no listener, as for a summary row built with a count of zero or less, the tap is
        // ignored.
        if (listener == null) { return; }

        listener.onRequestSelected(this.appointment);
    }

    public void notifyDismissed() {
        if (listener == null) { return; }

        listener.onRequestDismissed();
    }

    // endregion actions


    // region Init
    // item for the count of pending requests
    public AppointmentRequestItemViewModel(final int count, AppointmentRequestListener listener) {
        // A count of zero or less returns before anything is stored, leaving the row with no
        // listener, no text and expanded false.
        if (count <= 0) {
            return;
        }

        expanded = true;
        this.listener = listener;

        // calculate for multiple pending requests, show the count
        scheduleText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                // The plural form depends on count under the locale's quantity rules; for example,
                // in English a count of 1 picks the singular wording and 4 the plural.
                return context.getResources().getQuantityString(
                        R.plurals.wp_appointments_list_appointment_requests_schedule_text,
                        count);
            }
        });
    }

    // item for a single request
    public AppointmentRequestItemViewModel(final AppointmentRequest appointmentRequest, AppointmentRequestListener listener) {
        this.appointment = appointmentRequest;
        this.listener = listener;

        // The name is read each time the text is resolved; a null or empty name shows the
        // pending-request label instead.
        requestText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                // provide a special phrase when the request does not have a name
                return TextHelper.isNullOrEmpty(appointmentRequest.getName()) ?
                        context.getString(R.string.wp_appointments_list_appointment_requests_pending_label) :
                        appointmentRequest.getName();
            }
        });

        // add a date submitted value
        final String dateString = DateUtil.getDateString(appointmentRequest.getOrderedDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        // The date is formatted once at construction in the core DateUtil's medium month-date-year
        // style. An empty result leaves submittedDateText null, so no submitted line is produced.
        if (!TextHelper.isNullOrEmpty(dateString)) {
            submittedDateText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                @Override
                public String getString(Context context) {
                    return context.getString(R.string.wp_appointments_list_appointment_requests_submitted_date_text, dateString);
                }
            });
        }

        // The status line and the phone line are each created only when their value is non-empty
        // at construction, but their text calls the getter again when resolved.
        if (!TextHelper.isNullOrEmpty(appointmentRequest.getStatus())) {
            statusText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                @Override
                public String getString(Context context) {
                    return context.getString(R.string.wp_appointments_list_appointment_requests_status_text, appointmentRequest.getStatus());
                }
            });
        }

        if (!TextHelper.isNullOrEmpty(appointmentRequest.getResponsiblePhone())) {
            phoneInstructionsText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                @Override
                public String getString(Context context) {
                    return context.getString(R.string.wp_appointments_list_appointment_requests_responsible_phone_instructions, appointmentRequest.getResponsiblePhone());
                }
            });
        }

        // only set these values when the request belongs to an FDI action
        if (!TextHelper.isNullOrEmpty(appointmentRequest.getFdiId())) {

            // Both action texts are fixed strings with no arguments, and they appear together only
            // for requests whose getFdiId is non-empty.
            actionsInstructionsText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                @Override
                public String getString(Context context) {
                    return context.getString(R.string.wp_appointments_list_appointment_requests_additional_actions_instructions);
                }
            });

            actionsDetailsText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                @Override
                public String getString(Context context) {
                    return context.getString(R.string.wp_appointments_list_appointment_requests_additional_actions_details);
                }
            });

        }
    }

    // endregion
}
