/*
 * Signs a user in, adds a MyChartWebViewFragment for the "preventivecare" mode to a bare
 * AppCompatActivity, and waits for the URL its web view loads. The shadow web view renders no
 * pages, so the test fetches that URL itself with HttpURLConnection. It checks the page title and
 * the signed-in name in the returned HTML. Last, it checks that the web view is measured to the
 * fragment's full height.
 */
package com.brivitra.patientengagement.core.mychartweb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.melveria.start.TestSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared web view opens a mode's page of the portal signed in, from a login token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartWebViewFragmentTest {

    @Test
    public void theWebViewOpensTheModesPageSignedIn() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        PatientContext patient = com.brivitra.patientengagement.core.ui.ScreenSupport.selfContext();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(new MyChartWebArgs(patient, patient, "preventivecare", null));
        // commitNow attaches the fragment at once, so requireView() on the next line does not
        // throw.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.requireView().findViewById(R.id.wp_mychart_webview);
        // getLastLoadedUrl stays null until the fragment calls loadUrl, which idleUntil waits for.
        String url = TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>preventivecare</title>") && html.contains("Signed in as Dana Home"));
        // The page fills the fragment (below the other organisation's banner, which the organisation's own pages hide)
        int height = fragment.requireView().getHeight();
        // The message shows both heights on failure; equal heights leave no room for another view
        // above the web view in the fragment.
        assertTrue(height + " " + web.getMeasuredHeight(), height > 0 && web.getMeasuredHeight() == height);
    }

}
