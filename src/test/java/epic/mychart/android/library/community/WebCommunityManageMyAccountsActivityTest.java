package epic.mychart.android.library.community;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;

/** Linking other organisations: the manage-my-accounts page opens signed in as the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCommunityManageMyAccountsActivityTest {

    @Test
    public void opensManageMyAccountsSignedIn() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        String html = WebViewPages.pageOf(WebCommunityManageMyAccountsActivity.class, WebCommunityManageMyAccountsActivity.newIntent(app));
        assertTrue(html, html.contains("<title>communitymanage</title>") && html.contains("Signed in as Alice Example"));
    }
}
