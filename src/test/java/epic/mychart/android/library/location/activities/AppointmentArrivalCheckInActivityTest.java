package epic.mychart.android.library.location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.VisitsTestSupport;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.utilities.Session;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentArrivalCheckInActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void checkingInOnArrivalShowsTheNextStepAndMarksTheVisitCheckedIn() throws Exception {
        Appointment visit = VisitsTestSupport.upcoming("7007");
        Activity activity = Robolectric.buildActivity(AppointmentArrivalCheckInActivity.class, AppointmentLocationManager.createCheckInIntent(
                RuntimeEnvironment.getApplication(), "7007", visit.getDateTime(), Session.getCurrentPatient(), false, true)).setup().get();
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_positive_button) != null));
        View yes = activity.findViewById(R.id.wp_positive_button);
        (yes instanceof ViewGroup ? ((ViewGroup) yes).getChildAt(0) : yes).performClick();

        assertTrue(VisitsTestSupport.texts(activity).toString(), VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity)
                .contains("Have a seat in the lab waiting area; we will call your name.")));
        assertEquals(Appointment.ArrivalStatus.CHECKEDIN, VisitsTestSupport.upcoming("7007").getArrivalStatus());
    }
}
