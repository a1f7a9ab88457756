/*
 * Opens a library screen under Robolectric and returns the HTML that its web view was told to
 * load, read over the network as UTF-8. The screen is built through setup. The test then waits
 * first for a WebView to appear in the window, and then for that WebView to record a loaded URL.
 */
package epic.mychart.android.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melveria.start.TestSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/** Test support: the page that a web view screen of the library shows, fetched from the URL its web view loads. */
public final class WebViewPages {
    private WebViewPages() {
    }

    public static String pageOf(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // find gives null until a WebView is in the tree, which keeps idleUntil waiting.
        WebView webView = TestSession.idleUntil(() -> find(activity.getWindow().getDecorView()));
        String url = TestSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl());
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The search goes depth-first in child order, and the first WebView found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
