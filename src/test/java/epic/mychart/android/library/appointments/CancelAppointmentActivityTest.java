/*
 * Drives the cancel-visit screen from start to finish under Robolectric. The rule signs in the
 * default test user, the visit is fetched from the server by its CSN, and the activity is built
 * with an intent for that visit. The test waits for the cancel reasons to load, picks the first
 * reason from the picker dialog and presses cancel. It then reloads the upcoming visits to confirm
 * that the server dropped the cancelled visit and the visit linked to it.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class CancelAppointmentActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void cancellingAVisitWithAReasonTakesItAndItsLinkedVisitOffTheList() throws Exception {
        Appointment visit = VisitsTestSupport.upcoming("7004");
        CancelAppointmentActivity activity = Robolectric.buildActivity(CancelAppointmentActivity.class,
                CancelAppointmentActivity.createIntent(RuntimeEnvironment.getApplication(), visit, true)).setup().get();
        // The reason prompt appears only after the screen's data has loaded, so waitFor idles the
        // main looper for up to 300 rounds until the prompt is shown.
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Choose a reason")));
        // The organisation sets no text to show before the reasons
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.CancelAppt_CancelPretext).getVisibility());

        // Opens the reason picker and clicks its first item, then clicks the cancel button, which
        // is the first child of its container.
        activity.findViewById(R.id.CancelAppt_Reasons).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((android.view.ViewGroup) activity.findViewById(R.id.CancelAppt_CancelButton)).getChildAt(0).performClick();

        assertTrue(VisitsTestSupport.texts(activity).toString(), VisitsTestSupport.waitFor(activity::isFinishing));
        assertEquals(101, shadowOf(activity).getResultCode());
        // Reads the list fresh from the server, so the check reflects what was cancelled there and
        // not the screen's own state.
        List<String> left = VisitsTestSupport.upcoming().stream().map(a -> a.getDisplayType().getText(activity)).collect(Collectors.toList());
        assertTrue(left.toString(), left.contains("Video Visit") && !left.contains("Dental Cleaning") && !left.contains("Dental X-Ray"));
    }
}
