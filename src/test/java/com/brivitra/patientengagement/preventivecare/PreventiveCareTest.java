/*
 * Builds the preventive care component activity for the test patient, finds the web view it
 * creates and reads the URL last loaded into it. It then fetches that URL and checks the page's
 * title and its signed-in line. webView searches the view tree depth-first to find the web view.
 */
package com.brivitra.patientengagement.preventivecare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** A web-view component: preventive care opens its page of the portal in the shared web view, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreventiveCareTest {

    @Test
    public void preventiveCareOpensItsPortalPageSignedIn() throws Exception {
        Activity screen = Robolectric.buildActivity(epic.mychart.android.library.components.ComponentActivity.class,
                BaseFeatureType.PREVENTIVE_CARE.getComponentIntent(RuntimeEnvironment.getApplication(), Screens.alice())).setup().get();
        // The web view and its load arrive after setup, so the lambda gives null until a web view
        // exists and has a loaded URL.
        String url = TestSession.idleUntil(() -> {
            WebView web = webView(screen.getWindow().getDecorView());
            return web == null ? null : shadowOf(web).getLastLoadedUrl();
        });
        // The page is fetched again through the URL's stream, so the check reads what is served at
        // that address.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>preventivecare</title>") && page.contains("Signed in as Alice Example"));
    }

    /**
     * Returns the first WebView in depth-first child order, or null. The loop's instanceof test
     * ends it at once for leaf views, before any cast.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
