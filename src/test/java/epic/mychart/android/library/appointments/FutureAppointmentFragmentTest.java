package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h4000dp")
public class FutureAppointmentFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void anUpcomingVisitShowsItsDetails() throws Exception {
        Activity activity = VisitsTestSupport.details("7001");
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Arrive 15 minutes early."));
        List<String> shown = VisitsTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Office Visit", "Rosa Field, MD", "Main Campus Family Medicine",
                "Arrive 15 minutes early.", "Copay due: $25.00", "Add to calendar")));
    }
}
