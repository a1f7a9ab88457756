/*
 * Opens the manage-my-accounts page and checks that its HTML is served for the signed-in patient.
 * It then hands the page's WebView client a link on the same host and checks that the screen stays
 * open. Both tests start the session and sign in first.
 */
package epic.mychart.android.library.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /** Following a link within the page keeps the screen open. */
    @Test
    public void aLinkWithinThePageKeepsItOpen() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        WebCommunityManageMyAccountsActivity activity = Robolectric.buildActivity(WebCommunityManageMyAccountsActivity.class,
                WebCommunityManageMyAccountsActivity.newIntent(app)).setup().get();
        // TestSession.find gets the decor view and the WebView class; the lambda yields null until
        // the WebView exists.
        WebView web = TestSession.idleUntil(() -> TestSession.find(activity.getWindow().getDecorView(), WebView.class));
        // The loaded URL is parsed for its scheme and encoded authority so the link below stays on
        // the same server.
        Uri page = Uri.parse(TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl()));
        // A path on the same host, /Community/Manage with a tab query, is handed to the client as
        // a link the page follows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getScheme() + "://" + page.getEncodedAuthority() + "/Community/Manage?tab=linked");
        // isFinishing stays false as long as nothing called finish, so handling the in-page link
        // must leave the activity running.
        assertFalse(activity.isFinishing());
    }
}
