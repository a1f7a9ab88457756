/*
 * Opens the arrival check-in screen for upcoming visit 7007 through the check-in intent that
 * AppointmentLocationManager builds. It checks the action bar's title contrast and back-arrow
 * tint, then confirms arrival and waits for the next-step text. Finally it reads the visit again
 * to check its arrival status. The test runs under the VisitsTestSupport rule, whose upcoming,
 * waitFor and texts helpers it uses throughout.
 */
package epic.mychart.android.library.location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.melveria.start.TestSession;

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
        // The screen fills its content after it starts, so the test waits for the positive button
        // before touching the bar.
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_positive_button) != null));
        // The bar has its title, and its title and back arrow read on its colour (which the status bar shares)
        Toolbar bar = activity.findViewById(R.id.action_bar);
        TextView title = (TextView) TestSession.find(bar, activity.getString(R.string.wp_appointment_arrival_permissions_activity_title));
        // 4.5:1 is the WCAG AA minimum contrast for normal text; comparing against the status bar
        // colour works because the bar shares it.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), activity.getWindow().getStatusBarColor()) >= 4.5);
        // PorterDuffColorFilter equality compares colour and mode, so the back arrow must be
        // tinted with exactly the title's colour in SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(title.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP), bar.getNavigationIcon().getColorFilter());
        View yes = activity.findViewById(R.id.wp_positive_button);
        (yes instanceof ViewGroup ? ((ViewGroup) yes).getChildAt(0) : yes).performClick();

        assertTrue(VisitsTestSupport.texts(activity).toString(), VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity)
                .contains("Have a seat in the lab waiting area; we will call your name.")));
        // Reading the visit afresh shows that its stored status changed to CHECKEDIN, not only the
        // text on screen.
        assertEquals(Appointment.ArrivalStatus.CHECKEDIN, VisitsTestSupport.upcoming("7007").getArrivalStatus());
    }
}
