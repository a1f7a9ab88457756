/*
 * Builds the login data for the organisation at "/portal" and passes handleDeeplink an
 * internal-web-view link that carries the sign-up page's URL as an encoded query value. Then it
 * checks that an internal web-view screen was started, builds that screen, finds its WebView by a
 * depth-first search, and waits until the view has loaded the page. The page's title on the bar
 * must be drawn in white.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pre-login link to one of the organisation's pages (here its sign-up page) opens it in the app's web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloginInternalWebViewActivityTest {

    @Test
    public void theInternalWebViewLinkOpensThePage() throws Exception {
        Application application = TestSession.start();
        // The last argument is a callback on update that does nothing.
        OrganizationLogin org = OrganizationLogin.getInstance(application, TestSession.organisation("/portal"), "en", updated -> { });
        // This is the sign-up page on the local test server, at the port it listens on.
        String page = "http://127.0.0.1:" + TestSession.server().getPort() + "/portal/signup";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode escapes the page's ":" and "/" characters, so the whole URL travels as the
        // single url value.
        PreloginDeeplinkManager.handleDeeplink(activity, org, "epichttp://internalwebview?url=" + Uri.encode(page));
        // The intent is read without idling, so handleDeeplink must start the activity before it
        // returns.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreloginInternalWebViewActivity.class.getName(), started.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(PreloginInternalWebViewActivity.class, started).setup().get();
        // Loading can finish after setup, so the test waits for a last loaded URL.
        String loaded = TestSession.idleUntil(() -> shadowOf(find(web.getWindow().getDecorView())).getLastLoadedUrl());
        // startsWith lets the loaded URL carry extra text after the page. The message shows what
        // was loaded.
        assertTrue(loaded, loaded.startsWith(page));
        // The page's title is white on the dark bar
        assertEquals(Color.WHITE, ((TextView) TestSession.find(web.getWindow().getDecorView(), web.getTitle().toString())).getCurrentTextColor());
    }

    /**
     * This is a depth-first search that returns the first WebView under view, or null if there is
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // For a view that is not a ViewGroup the loop does not run, so a leaf that is not a
        // WebView yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
