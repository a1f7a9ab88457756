package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;

/**
 * The banner at the top of a video visit that says whether the patient can join yet. It is
 * refreshed when the screen polls the visit again.
 */
public class VideoVisitBannerViewModel2 extends VideoVisitBannerViewModel {

    /** Shown for video visits, except while eCheck-in is missing, which the eCheck-in banner covers. */
    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        return args.appointment != null && isVideoVisitEligible(args.appointment)
                && args.appointment.getCannotJoinReason() != Appointment.TelemedicineCannotJoinReason.ECHECK_IN_INCOMPLETE;
    }

    public void refresh() {
        if (appointment != null) {
            updateAppointment(appointment);
        }
    }
}
