/*
 * Drives the health reminders list through a mark-complete round trip. The list is built and read
 * first; the mark-complete screen is then built separately from the same intent, its accept button
 * is pressed, and its result is handed back to the list by hand, after which the list is read
 * again. The two screens share only that intent and the signed-in session.
 */
package epic.mychart.android.library.healthadvisories;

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

/** Health reminders from the springboard: the topics by section; one marked complete moves to the pending ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class HealthAdvisoriesActivityTest {

    @Test
    public void listsTheTopicsBySectionAndMarksOneComplete() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity list = Robolectric.buildActivity(BaseFeatureType.HEALTH_REMINDERS_LIST.getActivityClass()).setup().get();
        String shown = RecordScreens.waitFor(list, "Colon cancer screening");
        // The pattern checks the section order, with each section header followed by its first
        // topic; (?s) lets .* run across line breaks.
        assertTrue(shown, shown.matches("(?s).*Overdue\nFlu vaccine\n.*Due\nDental exam\n.*Not due\nColon cancer screening\n.*"));

        Intent markComplete = HealthAdvisoryMarkCompleteActivity.createIntent(list, "HM-1", "Overdue", "Oct 3, 2025", "Flu vaccine");
        // Recording the request on the list first gives the later receiveResult a matching request
        // to answer; Robolectric does not launch the screen, so it is built on the next line.
        list.startActivityForResult(markComplete, 1);
        Activity screen = Robolectric.buildActivity(HealthAdvisoryMarkCompleteActivity.class, markComplete).setup().get();
        screen.findViewById(R.id.wp_advisory_accept_button).performClick();
        // The lambda returns null until the screen is finishing, so the wait ends only once accept
        // has run and set its result.
        TestSession.idleUntil(() -> screen.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        shadowOf(list).receiveResult(markComplete, Activity.RESULT_OK, null);
        shown = RecordScreens.waitFor(list, "Pending");
        // The completed topic now sits under Pending, and no Overdue section remains.
        assertTrue(shown, shown.matches("(?s).*Pending\nFlu vaccine\n.*") && !shown.contains("Overdue"));
    }
}
