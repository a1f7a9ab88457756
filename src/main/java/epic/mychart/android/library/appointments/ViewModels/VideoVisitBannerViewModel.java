/*
 * Fills a video-visit banner for telemedicine appointments that are neither admissions nor
 * upcoming ED visits. updateAppointment stores the appointment through the base class, then
 * applyReasonContent picks the title, message, purpose and button from the cannot-join reason. An
 * incomplete eCheck-in defers to applyStatusContent so the text follows the eCheck-in status, and
 * updateDisplay then refreshes. Tapping asks the delegate to start eCheck-in only while it is not
 * started or in progress.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.CustomStrings;

public class VideoVisitBannerViewModel extends BannerViewModel implements SectionViewModel {
    public static boolean shouldShowBanner(AppointmentDetailArgs input) {
        return isVideoVisitEligible(input.appointment);
    }

    @Override
    public void updateAppointment(Appointment appointment) {
        // An ineligible appointment returns before super is called, so the previously stored
        // appointment and content stay in place.
        if (!isVideoVisitEligible(appointment)) {
            return;
        }

        super.updateAppointment(appointment);
        // The base class can leave appointment null, and then no content is applied.
        if (this.appointment == null) {
            return;
        }

        applyReasonContent();
        updateDisplay();
    }

    /**
     * Needs both an appointment and a theme, and otherwise leaves earlier fields as set. Sets
     * positive button colors and a WARNING purpose, which Completed overrides to SUCCESS with no
     * button; any other status keeps the existing title and message.
     */
    public void applyStatusContent() {
        if (appointment == null || theme == null) {
            return;
        }

        Context context = MyChartManager.applicationContext;
        buttonColor = theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR);
        buttonTextColor = theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR);
        purpose = BannerPurpose.WARNING;
        switch (appointment.getECheckInStatus()) {
            case NotStarted:
                title = new DisplayText.LocalizedString(R.string.wp_future_appointment_echeckin_title, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                message = new DisplayText.LocalizedString(R.string.wp_future_appointment_echeckin_message_alert, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                showButton = true;
                buttonText = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_not_started_button_text, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                break;
            case InProgress:
                title = new DisplayText.LocalizedString(R.string.wp_futureappointment_echeckin_title, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_started_content);
                showButton = true;
                buttonText = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_started_button_text, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                break;
            case Completed:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_completed_title,CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
                message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_completed_content);
                showButton = false;
                purpose = BannerPurpose.SUCCESS;
                break;
        }
    }

    /**
     * Resets to INFORMATIONAL with no button first, so only the ECHECK_IN_INCOMPLETE path can show
     * a button or a WARNING purpose. Any reason not listed returns after this reset and keeps the
     * previous title and message.
     */
    public void applyReasonContent() {
        if (appointment == null) {
            return;
        }

        purpose = BannerPurpose.INFORMATIONAL;
        showButton = false;
        switch (appointment.getCannotJoinReason()) {
            case ECHECK_IN_INCOMPLETE:
                applyStatusContent();
                break;
            case CONFERENCE_FULL:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_title);
                message = new DisplayText.LocalizedString(R.string.wp_future_appointments_video_visit_conference_full_message);
                break;
            case HAS_DENY_JOINING_VISIT_SECURITY_POINT:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_title);
                message = new DisplayText.LocalizedString(R.string.wp_appointment_not_allowed_to_join_video_message);
                break;
            case RULE_PREVENTING_JOINING_VIDEO_VISIT:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_title);
                message = new DisplayText.LocalizedString(R.string.wp_appointment_cannot_join_video_visit_message);
                break;
            case OUTSIDE_WINDOW:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_not_time_title);
                message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_not_time_content);
                break;
            case UNDEFINED:
                title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_title);
                message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_undefined_cannot_join_reason_content);
                break;
            case NONE:
                // Example: an on-demand visit whose notification has not been sent shows the
                // waiting text, while a scheduled visit or an already notified on-demand visit
                // shows the ready text with SUCCESS.
                if (appointment.isOnDemand() && !appointment.hasNotificationBeenSent()) {
                    title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_title);
                    message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_waiting_for_notification_content);
                } else {
                    title = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_ready_title);
                    message = new DisplayText.LocalizedString(R.string.wp_video_visit_banner_ready_content);
                    purpose = BannerPurpose.SUCCESS;
                }
                break;
            default:
                return;
        }
    }

    /**
     * The checks run in order and any failure returns false, so only a telemedicine appointment
     * that is neither an admission nor an upcoming ED visit passes.
     */
    public static boolean isVideoVisitEligible(Appointment appointment) {
        if (appointment.isAdmissionVisit()) {
            return false;
        }
        if (appointment.isUpcomingEd()) {
            return false;
        }
        if (!appointment.isTelemedicine()) {
            return false;
        }
        return true;
    }

    /**
     * Ignored without a delegate or appointment. Otherwise eCheck-in is requested for NotStarted
     * and InProgress status, whatever cannot-join reason chose the banner text.
     */
    @Override
    public void onBannerTapped() {
        if (delegate == null || appointment == null) {
            return;
        }

        switch (appointment.getECheckInStatus()) {
            case NotStarted:
            case InProgress:
                delegate.onEcheckinRequested(appointment);
                break;
        }
    }

    @Override
    public void setDelegate(Object delegate) {
        super.setDelegate(delegate);
    }
}
