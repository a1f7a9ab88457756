package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;

// Holds an existing Appointment object
public class AppointmentHolder {
    // region Properties
    public Appointment appointment;
    // endregion Properties

    // region Init
    public AppointmentHolder(Appointment appointment) {
        // Kept by reference; later changes to the appointment are visible through the holder.
        this.appointment = appointment;
    }
    // endregion
}
