/*
 * Confirms a visit through FutureAppointmentConfirmViewModel and checks two outcomes. First, the
 * header text the view model exposes must change to the confirmed title. Second, a fresh fetch of
 * the visit from the server must report it as Confirmed. The view model is bound to an input
 * holding the visit, an empty list and null. The test then waits on the header before checking.
 */
package epic.mychart.android.library.appointments.ViewModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.VisitsTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FutureAppointmentConfirmViewModelTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void confirmingAVisitShowsItConfirmedAndTheServerKeepsIt() throws Exception {
        FutureAppointmentConfirmViewModel confirm = new FutureAppointmentConfirmViewModel();
        confirm.bind(new AppointmentViewModelInput(VisitsTestSupport.upcoming("7001"), new ArrayList<>(), null));
        confirm.confirmAppointment();

        String confirmed = RuntimeEnvironment.getApplication().getString(R.string.wp_appointment_confirmation_item_confirmed_title);
        VisitsTestSupport.waitFor(() -> confirmed.equals(confirm.getHeaderText().getValue().getText(RuntimeEnvironment.getApplication())));
        assertEquals(confirmed, confirm.getHeaderText().getValue().getText(RuntimeEnvironment.getApplication()));
        // upcoming refetches from the server, so this check sees the server's record rather than
        // the bound copy.
        assertEquals(Appointment.AppointmentConfirmStatus.Confirmed, VisitsTestSupport.upcoming("7001").getConfirmStatus());
    }
}
