/*
 * Signs in, selects patient context 0, opens the health summary and waits for its screenings, then
 * taps the screening action. The started intent must target the web screenings screen, and the
 * page it loads must name the screening type and template.
 */
package epic.mychart.android.library.screenings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/** A screening of the health summary opens its details page, for its type and template, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebScreeningsActivityTest {

    @Test
    public void opensTheDetailsOfAScreening() throws Exception {
        TestSession.signIn("erin", "erin-pass");
        // The patient context is chosen before the summary is built, so the screen loads that
        // context's data.
        Session.switchPatientContext(TestSession.start(), 0);
        Activity summary = Robolectric.buildActivity(BaseFeatureType.HEALTH_SUMMARY.getActivityClass()).setup().get();
        String shown = RecordScreens.waitFor(summary, "Tuberculosis screening");
        // The trailing newline matches a line that reads exactly Hepatitis B, so it is checked
        // apart from the longer series title.
        assertTrue(shown, shown.contains("Hepatitis B series") && shown.contains("Hepatitis B\n"));
        summary.findViewById(R.id.wp_screening_action_button).performClick();

        Intent details = TestSession.idleUntil(() -> shadowOf(summary).peekNextStartedActivity());
        assertEquals(WebScreeningsActivity.class.getName(), details.getComponent().getClassName());
        String page = RecordScreens.loadedPage(Robolectric.buildActivity(WebScreeningsActivity.class, details).setup().get());
        assertTrue(page, page.contains("<title>screeningdetails</title>") && page.contains("type = 1") && page.contains("template = SCR-1"));
    }
}
