/*
 * Signs in, opens the detail screen for result TR-1 through its intent factory, waits for the
 * impression text, then checks the component names, a value and the comment.
 */
package epic.mychart.android.library.testresults;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.RecordScreens;

/** A test result's details: its components with their values and ranges, the impression and the comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestResultDetailActivityTest {

    @Test
    public void showsTheSectionsOfAResult() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity detail = Robolectric.buildActivity(TestResultDetailActivity.class,
                TestResultDetailActivity.createTestDetailIntentWithOverride(TestSession.start(), 0, "TR-1", null, false)).setup().get();
        // The text waitFor returns, once the impression appears, is what the other sections are
        // checked against and what a failed assertion prints.
        String shown = RecordScreens.waitFor(detail, "Normal lipid panel.");
        assertTrue(shown, shown.contains("Total cholesterol") && shown.contains("182") && shown.contains("HDL")
                && shown.contains("Repeat in one year."));
    }
}
