package epic.mychart.android.library.appointments.ViewModels;

/**
 * The loading row at the end of a list section; when it is bound the section loads more.
 */
public class ActionItemViewModel implements AppointmentItemViewModel {
}
