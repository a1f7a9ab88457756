package epic.mychart.android.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melveria.start.TestSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the record screens: what a screen shows, and waiting until it shows a text. */
public final class RecordScreens {
    private RecordScreens() {
    }

    /** The texts of the shown text views, one a line, in the order of the view tree. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** Runs the app until the activity shows the text; then all that it shows. */
    public static String waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        try {
            return TestSession.idleUntil(() -> texts(root).contains(text) ? texts(root) : null);
        } catch (AssertionError e) {
            throw new AssertionError("No \"" + text + "\" (finishing: " + activity.isFinishing() + ") in:\n" + texts(root));
        }
    }

    /** The row of the list that shows the text. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row with \"" + text + "\" in:\n" + texts(list));
    }

    /** The page that the activity's web view loads, fetched as the web view would (its login token's URL). */
    public static String loadedPage(Activity activity) throws Exception {
        WebView webView = find(activity.getWindow().getDecorView());
        String url = TestSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl());
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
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
