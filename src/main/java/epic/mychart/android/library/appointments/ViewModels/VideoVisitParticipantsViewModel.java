/*
 * Sets up the detail row of a telemedicine visit that allows guests. The row has a title, a
 * message about how many guests are invited, and an invite button. The constructor fills the row
 * once from the visit. inviteParticipants passes the visit to the listener's onShare. The static
 * shouldShow lets a caller decide before building the row.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * The row of a video visit that lists the guests invited to it, with a button to invite more.
 */
public class VideoVisitParticipantsViewModel extends FutureDetailItemViewModel {

    /**
     * Implemented by the screen. This row only calls onShare.
     */
    public interface VideoVisitParticipantsListener {
        void onShare(Appointment appointment);

        void onLinkSelected(ServiceResponse link);

        void onAttachmentSelected(ServiceResponse link);
    }

    private final Appointment appointment;
    private final VideoVisitParticipantsListener listener;

    /**
     * appointment and its invited-guest list must be non-null, because the guest count is read
     * here. The message is fixed at construction and does not change if guests are added later.
     */
    public VideoVisitParticipantsViewModel(Appointment appointment, VideoVisitParticipantsListener listener) {
        this.appointment = appointment;
        this.listener = listener;
        setTitle(new DisplayText.LocalizedString(R.string.wp_video_visit_participants_title));
        int guests = appointment.getVideoVisitInvitedGuests().size();
        // Zero guests picks the no-guests text. Otherwise the count goes in as a string, so 3
        // guests fills the has-guests text with "3".
        setMessage(guests == 0 ? new DisplayText.LocalizedString(R.string.wp_future_appointment_vv_participants_detail_message_no_guests)
                : new DisplayText.LocalizedString(R.string.wp_future_appointment_vv_participants_detail_message_has_guests, String.valueOf(guests)));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_show_invite_participants_message), R.drawable.wp_icon_plus));
    }

    /** Guests may be invited to telehealth visits that allow it. */
    public static boolean shouldShow(Appointment appointment) {
        // All three conditions must hold. A non-telemedicine visit returns false before
        // canInviteVideoVisitGuests is asked.
        return appointment != null && appointment.isTelemedicine() && appointment.canInviteVideoVisitGuests();
    }

    public boolean shouldShow() {
        return shouldShow(appointment);
    }

    public void inviteParticipants() {
        // With no listener given, the button does nothing.
        if (listener != null) {
            listener.onShare(appointment);
        }
    }
}
