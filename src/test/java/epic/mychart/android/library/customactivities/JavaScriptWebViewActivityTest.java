/*
 * Opens a web-mode screen, then fetches the URL its WebView loaded over HTTP and checks the page
 * title and the signed-in text. A second test opens a web screen with a null address and expects
 * the generic server error toast. find is a depth-first search for the first WebView in the
 * screen's view tree.
 */
package epic.mychart.android.library.customactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melveria.start.TestSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.springboard.CustomWebModeJumpActivity;

/** A portal page in the app's web view: the login token's URL is loaded, and it opens the page signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptWebViewActivityTest {

    @Test
    public void loadsTheLoginTokenUrlOfTheMode() throws Exception {
        // Sign-in comes before start() here, and start() only supplies the Application for the
        // intent.
        TestSession.signIn("alice", "alice-pass");
        Activity activity = Robolectric.buildActivity(CustomWebModeJumpActivity.class,
                CustomWebModeJumpActivity.createIntent(TestSession.start(), "Billing", "billing")).setup().get();
        // find runs once with no wait, so the WebView must already be in the tree after setup().
        WebView webView = find(activity.getWindow().getDecorView());
        String url = TestSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl());
        // Opening the loaded URL and reading every byte as UTF-8 gives the HTML the server returns
        // for that login token.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>billing</title>") && html.contains("Signed in as Alice Example"));
    }

    /** A page opened with no address: the screen says that the server failed. */
    @Test
    public void aPageWithNoAddressShowsTheServerError() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // The address argument is null; an empty set, a title and a flag are passed alongside it.
        Activity activity = Robolectric.buildActivity(CustomWebViewActivity.class,
                CustomWebViewActivity.createIntent(TestSession.start(), null, new HashSet<>(), "Sign up", true)).setup().get();
        // The toast text is the only thing checked; no page load is awaited.
        assertEquals(activity.getString(R.string.wp_generic_servererror), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first WebView in a depth-first walk, or null; a view that is neither a WebView
     * nor a ViewGroup yields null at once.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
