package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.customobjects.DisplayText;

/**
 * The strip at the top of a cancelled or missed visit that says what became of it.
 */
public class CancelledIndicatorViewModel implements SectionViewModel {
    public final PEChangeObservable<DisplayText> textObservable = new PEChangeObservable<>(null);

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        return args.appointment != null && args.appointment.getAppointmentStatus() != null;
    }

    @Override
    public void setListener(Object listener) {
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        textObservable.setValue(args.appointment == null ? null : args.appointment.getAppointmentStatus());
    }
}
