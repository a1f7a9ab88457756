package epic.mychart.android.library.appointments.ViewModels;

/**
 * The view model of one section of the future appointment details screen. Sections are created by
 * reflection with no arguments, then given the screen's listener and bound to the visit.
 */
public interface SectionViewModel {
    /** A listener of a type the section does not use is ignored. */
    void setListener(Object listener);

    void bind(AppointmentDetailArgs args);
}
