/*
 * Fills a label and an icon for the banner that tells whether a telemedicine visit is held by
 * video or by telephone. isSectionDisplayed decides whether the screen shows the section at all,
 * and bind runs the same check again before it sets anything.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;

/**
 * The banner that tells whether a telehealth visit takes place by video or by telephone.
 */
public class TelehealthVisitModeViewModel implements SectionViewModel {
    public final PEChangeObservable<DisplayText> labelText = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> iconResId = new PEChangeObservable<>(null);

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        // A null visit, a non-telemedicine visit, or a visit mode other than Video or Telephone
        // returns false.
        if (args.appointment == null || !args.appointment.isTelemedicine()) {
            return false;
        }
        Appointment.VisitMode mode = args.appointment.getVisitMode();
        return mode == Appointment.VisitMode.Video || mode == Appointment.VisitMode.Telephone;
    }

    @Override
    public void setListener(Object listener) {
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        // For a visit that fails the check, bind returns without changing the observables, so they
        // keep their earlier values (null at first).
        if (!isSectionDisplayed(args)) {
            return;
        }
        boolean isVideo = args.appointment.getVisitMode() == Appointment.VisitMode.Video;
        // Telephone visits reuse the call icon.
        labelText.setValue(new DisplayText.LocalizedString(isVideo ? R.string.wp_video_visit_mode_text : R.string.wp_telephone_visit_mode_text));
        iconResId.setValue(isVideo ? R.drawable.ic_video : R.drawable.wp_icon_call);
    }
}
