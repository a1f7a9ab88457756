package epic.mychart.android.library.appointments.ViewModels;


/**
 * The banner at the top of a video visit that says whether the patient can join yet. It is
 * refreshed when the screen polls the visit again.
 */
public class VideoVisitBannerViewModel2 extends VideoVisitBannerViewModel {

    /**
     * Not shown: the eCheck-in banner's section (ECHECKIN_BANNER, VideoVisitBannerViewModel) already shows this banner for
     * every video visit, whatever keeps the patient from joining.
     */
    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        return false;
    }

    public void refresh() {
        if (appointment != null) {
            updateAppointment(appointment);
        }
    }
}
