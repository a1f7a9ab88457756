package epic.mychart.android.library.appointments.ViewModels;

/**
 * A list section whose rows carry actions; it is told each time one of its action rows is bound.
 */
public interface AppointmentSectionItem {
    void onActionItemBound();
}
