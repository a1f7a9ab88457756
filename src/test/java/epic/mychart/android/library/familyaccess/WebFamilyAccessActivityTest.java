/*
 * Starts a session, signs in, builds the family access page from its newIntent and checks that the
 * loaded HTML has the familyaccess title and the signed-in text.
 */
package epic.mychart.android.library.familyaccess;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;

/** Family access opens its page signed in as the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebFamilyAccessActivityTest {

    @Test
    public void opensFamilyAccessSignedIn() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        String html = WebViewPages.pageOf(WebFamilyAccessActivity.class, WebFamilyAccessActivity.newIntent(app));
        // The HTML is the assertion message, so a failing run prints the page that came back.
        assertTrue(html, html.contains("<title>familyaccess</title>") && html.contains("Signed in as Alice Example"));
    }
}
