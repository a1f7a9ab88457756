package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;

/**
 * What the while-you-wait items are bound to: the visit the patient has arrived for.
 */
public class WhileYouWaitItemContext {
    public final Appointment appointment;

    public WhileYouWaitItemContext(Appointment appointment) {
        this.appointment = appointment;
    }
}
