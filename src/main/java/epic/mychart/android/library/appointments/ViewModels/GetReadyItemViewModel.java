package epic.mychart.android.library.appointments.ViewModels;

/**
 * The view model of one item of the get-ready section. Items are created by reflection with no
 * arguments, then given the section as listener and bound to the visit.
 */
public interface GetReadyItemViewModel {
    /** A listener of a type the item does not use is ignored. */
    void setListener(Object listener);

    void bind(AppointmentViewModelInput input);
}
