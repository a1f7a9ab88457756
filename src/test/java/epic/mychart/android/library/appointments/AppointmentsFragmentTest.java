package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h4000dp")
public class AppointmentsFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void listsUpcomingAndPastVisitsAndVisitRequests() throws Exception {
        Intent intent = AppointmentsFragment.createIntent(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(ComponentActivity.class, intent).setup().get();
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).containsAll(List.of("Annual Physical", "Physical therapy referral")));
        List<String> shown = VisitsTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Office Visit", "Video Visit", "Annual Physical",
                "Physical therapy referral")));
    }
}
