/*
 * Builds and shows appointment dialogs from a Context, either by delegating to
 * AppointmentDisplayHelper and DialogUtils or by assembling AlertDialogs directly. Confirmation
 * dialogs perform no work themselves. They report the user's choice through
 * OnActionCompleteListener, OnCheckInRequestedListener or OnChangeTypeSelectedListener, leaving
 * the caller to make the service call and later pass its RespondToOfferResponse to
 * showRespondToOfferResult. The wait-list offer dialogs format dates in the department time zone
 * when one is known and add a zone label when the appointment's zone differs from the device
 * default. Missing offer or appointment data makes those dialogs return without showing anything.
 */
package epic.mychart.android.library.appointments.DisplayManagers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.AutoWaitListAppointment;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.OnActionCompleteListener;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.RespondToOfferResponse;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.Date;
import java.util.TimeZone;

/******************************
 * AppointmentDialogs
 * For displaying mostly static dialogs of simple dialogs related to appointments
 ******************************/
public final class AppointmentDialogs {
    /**
     * Fired by showEcheckinAlert only when the positive button is pressed, carrying the
     * appointment that was passed in.
     */
    public interface OnCheckInRequestedListener {
        void onCheckInRequested(Appointment appointment);
    }

    /**
     * Receives RESCHEDULE or CANCEL according to the tapped list row of
     * showChangeAppointmentOptions, or NONE for any other index.
     */
    public interface OnChangeTypeSelectedListener {
        void onChangeTypeSelected(AppointmentService.ChangeAppointmentType getChangeType);
    }

    /**
     * @param context Context where the dialog will be displayed
     * @param actionType Action to display
     */
    public static void showActionForType(Context context, int actionType) {
        // The helper returns its own alert object, which is displayed through its show(context)
        // method rather than through an AlertDialog built here.
        AppointmentDisplayHelper.createVideoTooEarlyAlert(context, actionType).show(context);
    }

   /**
    * @param context Context where the dialog will be displayed
    */
   public static void showOfferAction(Context context) {
       // Takes only a context; the alert's text comes entirely from
       // AppointmentDisplayHelper.createVideoInitFailedAlert.
       AppointmentDisplayHelper.createVideoInitFailedAlert(context).show(context);
   }

   /**
    * @param context Context where the dialog will be displayed
    */
   public static void showRescheduleAction(Context context) {
       // The alert content comes entirely from
       // AppointmentDisplayHelper.createCannotJoinVideoAlert; nothing about a specific appointment
       // is passed.
       AppointmentDisplayHelper.createCannotJoinVideoAlert(context).show(context);
   }

   /**
    * @param context Context where the dialog will be displayed
    */
   public static void showCancelAction(Context context) {
       // The alert content comes entirely from
       // AppointmentDisplayHelper.createNotAllowedToJoinVideoAlert.
       AppointmentDisplayHelper.createNotAllowedToJoinVideoAlert(context).show(context);
   }

   /**
    * @param context Context where the dialog will be displayed
    */
   public static void showDefaultAction(Context context) {
       // The alert content comes entirely from
       // AppointmentDisplayHelper.createVideoTestSucceededAlert.
       AppointmentDisplayHelper.createVideoTestSucceededAlert(context).show(context);
   }

    /**
     * Displays alert indicating scheduling has failed.
     * @param context Context where the dialog will be displayed
     */
   public static void showSchedulingFailedAlert(Context context) {
       // Uses DialogUtils' message-only dialog, so no callback reaches the caller when it is
       // closed.
       DialogUtils.showMessageDialog(
               context,
               context.getString(R.string.wp_appointment_alert_scheduling_failed_title),
               context.getString(R.string.wp_appointment_alert_scheduling_failed_message));
   }

   /**
    * @param context Context where the dialog will be displayed
    */
    public static void showDefaultAlert(Context context) {
        // The alert content comes entirely from
        // AppointmentDisplayHelper.createVideoConferenceFullAlert.
        AppointmentDisplayHelper.createVideoConferenceFullAlert(context).show(context);
    }

    /**
     * Shows an alert for if the user wants to decline a wait list offer.
     * @param context Context where the dialog will be displayed.
     * @param entry The wait list entry.
     * @param listener Listener action for when the alert has been responded to.
     */
    public static void showDeclineOfferAlert(
            final Context context,
            WaitListEntry entry,
            final OnActionCompleteListener listener) {

        String title = context.getString(R.string.wp_appointment_wait_list_decline_offer_alert_title);
        String message = "";

        // Picks the appointment the message describes. A linked appointment means the entry is
        // tied to an existing booking, so the regular decline message is used. Without one, the
        // best offer's appointment is used with the standalone message.
        AutoWaitListAppointment relevantApt = entry.getLinkedAppointment();
        if (relevantApt == null) {
            Offer bestOffer = entry.getBestOffer();
            relevantApt = bestOffer == null ? null : bestOffer.getAppointment();
            // Neither a linked appointment nor an offered one exists, so no dialog appears and the
            // listener is never called.
            if (relevantApt == null) {
                // Cannot populate the dialog text as information is missing, return early
                return;
            }

            String appointmentDate;
            String appointmentTime;

            Date startDate = relevantApt.getDateTime();
            TimeZone timeZone = relevantApt.getTimeZone();
            TimeZone departmentTimeZone = relevantApt.getDeptTimeZone();

            // Time zone rule: format in the department zone when it is known, otherwise in the
            // appointment's own zone.
            if (departmentTimeZone == null) {
                appointmentDate = DateUtil.format(context, startDate, DateUtil.DateFormatType.FULL, timeZone);
                appointmentTime = DateUtil.format(context, startDate, DateUtil.DateFormatType.TIME, timeZone);
            } else {
                appointmentDate = DateUtil.format(context, startDate, DateUtil.DateFormatType.FULL, departmentTimeZone);
                appointmentTime = DateUtil.format(context, startDate, DateUtil.DateFormatType.TIME, departmentTimeZone);

                // The check compares the device default with the appointment's zone, but the label
                // names the department zone. For example, a device in New York with appointment
                // and department zones in Chicago gets the Chicago time plus a Chicago label. If
                // the appointment zone equals the device default, no label is added even when the
                // department zone differs.
                if (!TimeZone.getDefault().equals(timeZone)) {
                    String timeZoneText = AppointmentService.getTimeZoneDisplayName(departmentTimeZone, startDate);
                    // When no display name is available, the time is shown without a zone label.
                    if (!TextHelper.isNullOrEmpty(timeZoneText)) {
                        appointmentTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, appointmentTime, timeZoneText);
                    }
                }
            }

            message = context.getString(
                    R.string.wp_appointment_decline_standalone_wait_list_offer_message,
                    appointmentDate,
                    appointmentTime);
        } else {
            // Same formatting rule as above, applied to the linked appointment, so the message
            // names the booking the entry is attached to.
            String appointmentDate;
            String appointmentTime;

            Date startDate = relevantApt.getDateTime();
            TimeZone timeZone = relevantApt.getTimeZone();
            TimeZone departmentTimeZone = relevantApt.getDeptTimeZone();

            if (departmentTimeZone == null) {
                appointmentDate = DateUtil.format(context, startDate, DateUtil.DateFormatType.FULL, timeZone);
                appointmentTime = DateUtil.format(context, startDate, DateUtil.DateFormatType.TIME, timeZone);
            } else {
                appointmentDate = DateUtil.format(context, startDate, DateUtil.DateFormatType.FULL, departmentTimeZone);
                appointmentTime = DateUtil.format(context, startDate, DateUtil.DateFormatType.TIME, departmentTimeZone);

                if (!TimeZone.getDefault().equals(timeZone)) {
                    String timeZoneText = AppointmentService.getTimeZoneDisplayName(departmentTimeZone, startDate);
                    if (!TextHelper.isNullOrEmpty(timeZoneText)) {
                        appointmentTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, appointmentTime, timeZoneText);
                    }
                }
            }

            message = context.getString(
                    R.string.wp_appointment_wait_list_decline_offer_alert_message,
                    appointmentDate,
                    appointmentTime);
        }

        String actionTitle = context.getString(R.string.wp_appointment_wait_list_decline_offer_alert_action_title);
        String cancelTitle = context.getString(R.string.wp_generic_go_back);

        // One listener serves both buttons; only the positive button triggers onActionComplete.
        DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onActionComplete();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE: // Fall through
                    default:
                        // No action for other buttons.
                        break;
                }

                // Dismissed after the switch so that the negative and any other button also close
                // the dialog.
                dialogInterface.dismiss();
            }
        };

        // Cancelable, so the back button closes the dialog without any onClick, meaning the
        // listener is not called.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionTitle, actionListener)
                .setNegativeButton(cancelTitle, actionListener)
                .setCancelable(true);

        alertBuilder.create().show();
    }

    /**
     * Shows a confirmation alert for accepting an entry's current best offer.
     * @param context Context where the dialog will be displayed.
     * @param entry Wait list entry to accept an offer for.
     * @param listener Listener action for when the alert has been responded to.
     */
    public static void showAcceptOfferAlert(
            final Context context,
            WaitListEntry entry,
            final OnActionCompleteListener listener) {

        // Accepting needs a best offer with an appointment; if either is missing the method
        // returns silently and shows nothing.
        Offer bestOffer = entry.getBestOffer();
        if (bestOffer == null) {
            return;
        }

        final String title = context.getString(R.string.wp_appointment_wait_list_accept_offer_alert_title);
        String message = "";

        AutoWaitListAppointment offerAppt = bestOffer.getAppointment();
        if (offerAppt == null) {
            return;
        }

        String offeredApptDate;
        String offeredApptTime;

        Date offeredStartDate = offerAppt.getDateTime();
        TimeZone offeredTimeZone = offerAppt.getTimeZone();
        TimeZone offeredDepartmentTimeZone = offerAppt.getDeptTimeZone();

        // Offered time uses the department zone when known, otherwise the appointment zone, with
        // the same device-default label check used in the decline dialog.
        if (offeredDepartmentTimeZone == null) {
            offeredApptDate = DateUtil.format(context, offeredStartDate, DateUtil.DateFormatType.FULL, offeredTimeZone);
            offeredApptTime = DateUtil.format(context, offeredStartDate, DateUtil.DateFormatType.TIME, offeredTimeZone);
        } else {
            offeredApptDate = DateUtil.format(context, offeredStartDate, DateUtil.DateFormatType.FULL, offeredDepartmentTimeZone);
            offeredApptTime = DateUtil.format(context, offeredStartDate, DateUtil.DateFormatType.TIME, offeredDepartmentTimeZone);

            if (!TimeZone.getDefault().equals(offeredTimeZone)) {
                String timeZoneText = AppointmentService.getTimeZoneDisplayName(offeredDepartmentTimeZone, offeredStartDate);
                if (!TextHelper.isNullOrEmpty(timeZoneText)) {
                    offeredApptTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, offeredApptTime, timeZoneText);
                }
            }
        }

        // Without a linked appointment the standalone message uses only the offered date and time.
        // With one, the message takes four values in order: original date, original time, offered
        // date, offered time.
        AutoWaitListAppointment originalAppt = entry.getLinkedAppointment();
        if (originalAppt == null) {
            message = context.getString(
                    R.string.wp_appointment_accept_standalone_wait_list_offer_message,
                    offeredApptDate,
                    offeredApptTime);
        } else {
            String originalApptDate;
            String originalApptTime;

            Date originalStartDate = originalAppt.getDateTime();
            TimeZone originalTimeZone = originalAppt.getTimeZone();
            TimeZone originalDepartmentTimeZone = originalAppt.getDeptTimeZone();
            // The original appointment is formatted under the same department-zone and label rule
            // as the offer.
            if (originalDepartmentTimeZone == null) {
                originalApptDate = DateUtil.format(context, originalStartDate, DateUtil.DateFormatType.FULL, originalTimeZone);
                originalApptTime = DateUtil.format(context, originalStartDate, DateUtil.DateFormatType.TIME, originalTimeZone);
            } else {
                originalApptDate = DateUtil.format(context, originalStartDate, DateUtil.DateFormatType.FULL, originalDepartmentTimeZone);
                originalApptTime = DateUtil.format(context, originalStartDate, DateUtil.DateFormatType.TIME, originalDepartmentTimeZone);

                if (!TimeZone.getDefault().equals(originalTimeZone)) {
                    String timeZoneText = AppointmentService.getTimeZoneDisplayName(originalDepartmentTimeZone, originalStartDate);
                    if (!TextHelper.isNullOrEmpty(timeZoneText)) {
                        originalApptTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, originalApptTime, timeZoneText);
                    }
                }
            }

            message = context.getString(
                    R.string.wp_appointment_wait_list_accept_offer_alert_message,
                    originalApptDate,
                    originalApptTime,
                    offeredApptDate,
                    offeredApptTime);
        }

        String actionTitle = context.getString(R.string.wp_appointment_wait_list_accept_offer_schedule_alert_action_title);
        String cancelTitle = context.getString(R.string.wp_generic_go_back);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        // Like the decline dialog, only the positive button reports completion, and every button
        // dismisses.
        DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onActionComplete();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE: // Fall through
                    default:
                        // No action for other buttons.
                        break;
                }

                dialogInterface.dismiss();
            }
        };

        alertBuilder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionTitle, actionListener)
                .setNegativeButton(cancelTitle, actionListener)
                .setCancelable(true);

        alertBuilder.create().show();
    }

    /**
     * Shows a message dialog corresponding to the status of the response.
     * @param context Context where the dialog will be displayed.
     * @param result The response from the WEBSVC call RespondToOffer.
     * @param isAccept A flag indicating whether the original action was to accept the offer.
     */
    public static void showRespondToOfferResult(
            final Context context,
            RespondToOfferResponse result,
            boolean isAccept) {

        // These stay empty for combinations that need no message; the check at the end then skips
        // the dialog.
        String title = "";
        String message = "";

        // The overall status decides first. Only statuses other than Success and Pending fall
        // through to the offer status for the reason.
        switch (result.getStatus()) {
            case Success:
                // Success on a decline leaves title and message empty, so nothing is shown. The
                // inner break only runs for an accept.
                if (isAccept) {
                    Appointment offeredAppointment = result.getAppointment();

                    // Show the arrival window information if present.
                    String offeredApptDate;
                    String offeredApptTime;
                    // If the arrival window is visible, the arrival time is shown instead of the
                    // adjusted start. An appointment at 10:00 with a 9:45 arrival therefore shows
                    // 9:45.
                    Date offeredApptDateTime = offeredAppointment.isArrivalWindowVisible() ? offeredAppointment.getArrivalDateTime() : offeredAppointment.getAdjustedDateTime();
                    // Unlike the confirmation dialogs, this uses only the appointment's own zone,
                    // and the label names that same zone.
                    TimeZone timeZone = offeredAppointment.getTimeZone();

                    offeredApptDate = DateUtil.format(context, offeredApptDateTime, DateUtil.DateFormatType.FULL, timeZone);
                    offeredApptTime = DateUtil.format(context, offeredApptDateTime, DateUtil.DateFormatType.TIME, timeZone);

                    if (!TimeZone.getDefault().equals(timeZone)) {
                        String timeZoneText = AppointmentService.getTimeZoneDisplayName(timeZone, offeredApptDateTime);
                        if (!TextHelper.isNullOrEmpty(timeZoneText)) {
                            offeredApptTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, offeredApptTime, timeZoneText);
                        }
                    }

                    title = context.getString(R.string.wp_futureappointment_alert_offersuccess_title);
                    message = context.getString(R.string.wp_futureappointment_alert_offersuccess, offeredApptDate, offeredApptTime);
                    break;
                }

                break;
            // Pending means the response was not final yet, so accept and decline each get their
            // own title and message.
            case Pending:
                if (isAccept) {
                    title = context.getString(R.string.wp_futureappointment_alert_respondpending_accept_title);
                    message = context.getString(R.string.wp_futureappointment_alert_respondpending_accept);
                } else {
                    title = context.getString(R.string.wp_futureappointment_alert_respondpending_decline_title);
                    message = context.getString(R.string.wp_futureappointment_alert_respondpending_decline);
                }
                break;

            default:
                switch (result.getOfferStatus()) {
                    // The offer is still active, so the attempted accept or decline did not take
                    // effect.
                    case Active:
                        if (isAccept) {
                            title = context.getString(R.string.wp_wait_list_appointment_not_scheduled_alert_title);
                            message = context.getString(R.string.wp_wait_list_appointment_not_scheduled_alert_message);
                        } else {
                            title = context.getString(R.string.wp_wait_list_decline_offer_failure_alert_title);
                            message = context.getString(R.string.wp_wait_list_decline_offer_failure_alert_message);
                        }
                        break;

                    // An already-accepted offer is reported only for a decline; an accept in this
                    // state shows nothing.
                    case Accepted:
                        if (!isAccept) {
                            title = context.getString(R.string.wp_wait_list_offer_already_accept_alert_title);
                            message = context.getString(R.string.wp_wait_list_offer_already_accept_alert_message);
                        }
                        break;

                    // An already-declined offer is reported only for an accept.
                    case Declined:
                        if (isAccept) {
                            title = context.getString(R.string.wp_wait_list_offer_already_declined_alert_title);
                            message = context.getString(R.string.wp_wait_list_offer_already_declined_alert_message);
                        }
                        break;

                    // An expired offer on an accept reuses the not-scheduled title with an expiry
                    // message; a decline shows nothing.
                    case Expired:
                        if (isAccept) {
                            title = context.getString(R.string.wp_wait_list_appointment_not_scheduled_alert_title);
                            message = context.getString(R.string.wp_wait_list_offer_expired_alert_message);
                        }
                        break;

                    // Any other offer status shows a generic retry message with no title.
                    default:
                        message = context.getString(R.string.wp_futureappointment_alert_respondfail_tryagain);
                        break;
                }
                break;
        }

        // The dialog appears when at least one of title or message has non-blank text.
        if (StringUtils.isNullOrWhiteSpace(title) && StringUtils.isNullOrWhiteSpace(message)) {
            return;
        }

        DialogUtils.showMessageDialog(context, title, message);
    }

    /**
     * Displays an alert that the appointment could not be canceled.
     * @param context Context for the alert.
     * @param wrapper The {@link Appointment}.
     */
    public static void showCancelErrorAlert(Context context, Appointment wrapper) {
        // An upcoming ED visit gets visit wording in the message; the title is the same either
        // way.
        int messageId = (wrapper.isUpcomingEd()) ? R.string.wp_visit_error_cancel_alert_message : R.string.wp_appointment_error_cancel_alert_message;
        DialogUtils.showMessageDialog(context, R.string.wp_appointment_error_cancel_alert_title, messageId);
    }

    /**
     * Shows a dialog offering to call to cancel a future appointment.
     * @param context The activity context.
     * @param wrapper The {@link Appointment}.
     *
     * If the given appointment has no phone number, nothing is shown.
     */
    public static void showCancelPhoneAlert(final Context context, Appointment wrapper) {
        // The department's phone number is shown and dialed; a blank value shows nothing.
        final String phoneNumber = wrapper.getContactPhone();

        if (StringUtils.isNullOrWhiteSpace(phoneNumber)) {
            return;
        }


        // The dialog has no title. The message wording depends on isUpcomingEd and the phone
        // number is inserted into it.
        DialogUtils.showYesNoDialog(context, null,
                context.getString(wrapper.isUpcomingEd() ? R.string.wp_visit_cancel_phone_alert_message : R.string.wp_futureappointment_calltocancel, phoneNumber),
                context.getString(R.string.wp_futureappointment_makecall),
                context.getString(R.string.wp_futureappointment_donotmakecall),
                new DialogUtils.YesNoListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        // Dialing needs a MyChartActivity; from any other context the positive
                        // button only closes the dialog.
                        if (context instanceof MyChartActivity) {
                            ViewTextUtil.dialPhoneNumber((MyChartActivity)context, phoneNumber);
                        }
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                        // Nothing happens
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Nothing happens
                    }
                });
    }

    /**
     * Shows a dialog prompt for initiating a check in request.
     * @param context The context to display from.
     * @param wrapper The {@link Appointment}.
     * @param listener A callback to invoke when the request is confirmed.
     *
     * If the mobile optimized web is not enabled, a message pointing to the website is shown instead.
     */
    public static void showEcheckinAlert(
            final Context context,
            final Appointment wrapper,
            final OnCheckInRequestedListener listener) {

        // The e-checkin title text is reused inside the dialog title, the message and the go-to
        // button label.
        String checkinText = AppointmentDisplayHelper.getECheckinTitle(context, wrapper);
        String goToText = context.getString(R.string.wp_futureappointment_goto_echeckin, checkinText);
        String laterText = context.getString(R.string.wp_futureappointment_notnow_echeckin);
        String noertText = context.getString(R.string.wp_futureappointment_echeckin_title, checkinText);
        // With mobile-optimized web disabled, only a message pointing to the website is shown and
        // the listener is never called.
        if(WebSessionUtil.isMobileOptimizedWebEnabled()) {
            DialogUtils.showYesNoDialog(context, noertText,
                    context.getString(R.string.wp_futureappointment_echeckin_message_alert, checkinText), goToText, laterText, new DialogUtils.YesNoListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog, int which) {
                            listener.onCheckInRequested(wrapper);
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog, int which) {

                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }
            );
        } else {
            DialogUtils.showMessageDialog(context, noertText, context.getString(R.string.wp_futureappointment_echeckin_website_message_alert, checkinText));
        }
    }

    /**
     * Shows an alert to confirm that the user wants to leave the wait list.
     * @param context The context to display from.
     * @param listener A callback for the confirm action being complete.
     */
    public static void showRetryAlert(
            final Context context,
            final OnActionCompleteListener listener) {

        // The text comes from the helper's wait-list removal dialog. The "get off" action is the
        // positive button and "stay on" is the negative.
        AppointmentDisplayHelper.WaitListRemovalText dialogText = AppointmentDisplayHelper.createWaitListRemovalDialog(context);
        DialogUtils.showYesNoDialog(context, dialogText.title, dialogText.message, dialogText.getOffActionTitle, dialogText.stayOnActionTitle, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which) {
                // Only confirming removal reports completion; the negative button and dismissal do
                // nothing.
                listener.onActionComplete();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which) {
                // Nothing happens
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Nothing happens
            }
        });
    }

    /**
     * Displays a dialog prompting the user to specify whether they want to reschedule
     * or cancel their appointment.
     * @param context The context.
     * @param changeTypeSelectedListener A callback for handling the selection.
     */
    public static void showChangeAppointmentOptions(
            final Context context,
            final OnChangeTypeSelectedListener changeTypeSelectedListener) {

        AppointmentDisplayHelper.ChangeAppointmentTypeText changeText = AppointmentDisplayHelper.createChangeAppointmentTypeDialog(context);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // Array order fixes the index mapping used below: 0 is reschedule and 1 is cancel.
        String[] optionsArray = new String[] {changeText.rescheduleActionTitle, changeText.cancelActionTitle};

        alertBuilder
                .setTitle(changeText.title)
                .setItems(optionsArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0:
                                changeTypeSelectedListener.onChangeTypeSelected(AppointmentService.ChangeAppointmentType.RESCHEDULE);
                                break;
                            case 1:
                                changeTypeSelectedListener.onChangeTypeSelected(AppointmentService.ChangeAppointmentType.CANCEL);
                                break;
                            default:
                                changeTypeSelectedListener.onChangeTypeSelected(AppointmentService.ChangeAppointmentType.NONE);
                        }

                        // The dialog is dismissed explicitly after the selected type has been
                        // reported.
                        dialogInterface.dismiss();
                    }
                });

        alertBuilder.create().show();
    }
}
