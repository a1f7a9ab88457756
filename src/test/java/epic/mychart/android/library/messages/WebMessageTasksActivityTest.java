/*
 * Builds the message task screen from its own createIntent with a message ID and a task ID. The
 * test then checks that the loaded page has the given title, shows the signed-in user and names
 * both IDs.
 */
package epic.mychart.android.library.messages;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/** A message's task opens the task's portal page for that message, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebMessageTasksActivityTest {

    @Test
    public void opensTheTaskPageOfTheMessage() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // createIntent takes the title, the message ID and the task ID, and an empty
        // OrganizationInfo; loadedPage returns the page's markup.
        String page = RecordScreens.loadedPage(Robolectric.buildActivity(WebMessageTasksActivity.class,
                WebMessageTasksActivity.createIntent(TestSession.start(), "Ticket", "MSG-1", "TASK-7", new OrganizationInfo())).setup().get());
        // Both IDs must appear in the page that was loaded.
        assertTrue(page, page.contains("<title>Ticket</title>") && page.contains("Signed in as Alice Example")
                && page.contains("MSG-1") && page.contains("TASK-7"));
    }
}
