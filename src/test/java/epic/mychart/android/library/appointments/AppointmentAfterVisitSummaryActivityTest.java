/*
 * Opens the after-visit summary of a past visit, with the visits test support in place, and checks
 * that its visit name, diagnosis and follow-up note are shown.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * The 2000dp-tall display gives the summary room to lay out its content without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class AppointmentAfterVisitSummaryActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void aPastVisitShowsItsDiagnosesAndFollowUp() throws Exception {
        Activity activity = Robolectric.buildActivity(AppointmentAfterVisitSummaryActivity.class,
                AppointmentAfterVisitSummaryActivity.createIntentForAppointmentWithAccess(RuntimeEnvironment.getApplication(),
                        "6001", new OrganizationInfo(), false, true)).setup().get();
        // The diagnosis appears only after loading, so the test waits for it before reading all
        // texts once.
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Seasonal allergies"));
        List<String> shown = VisitsTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Annual Physical", "Seasonal allergies", "Come back in one year.")));
    }
}
