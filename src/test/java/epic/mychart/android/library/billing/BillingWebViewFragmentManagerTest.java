package epic.mychart.android.library.billing;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** Billing from the springboard: the accounts page opens in the billing web view, signed in as the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingWebViewFragmentManagerTest {

    @Test
    public void opensTheAccountsPageSignedIn() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        Activity activity = Robolectric.buildActivity(ComponentActivity.class,
                BaseFeatureType.BILLING_ACCOUNTS_LIST.getComponentIntent(app, null)).setup().get();
        WebView webView = TestSession.idleUntil(() -> find(activity.getWindow().getDecorView()));
        String url = TestSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl());
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>accounts</title>") && html.contains("Signed in as Alice Example"));
    }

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
