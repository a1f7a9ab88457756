/*
 * Runs the first run to Home, waits for an article's title to show, climbs to its clickable
 * ancestor and taps it. It then decodes the WebView's last loaded data to find the article's text,
 * and checks that the reader lies below the app bar, which shows Back and a title. Back then
 * restores Home's bar. shown is a depth-first search for a visible TextView whose text equals the
 * given string.
 */
package com.melveria.mobile.home.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melveria.mobile.R;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Home's article card: a tap opens the article reader with the article's text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BlogDetailFragmentTest {
    @Test
    public void tappingAnArticleOnHomeOpensItsText() throws Exception {
        TestSession.server();
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        View home = activity.findViewById(R.id.home_recycler_view);
        // idleUntil polls until the title is both laid out and shown, since cards may load after
        // Home appears.
        View card = TestSession.idleUntil(() -> shown(home, "Flu shots are here"));
        // The title itself has no click listener, so the loop climbs parents until it reaches the
        // card that handles the tap.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        AppStart.follow(activity);
        WebView reader = activity.findViewById(R.id.webview);
        // The last loaded data comes Base64-encoded and is decoded as UTF-8 before the article's
        // sentence is searched for.
        String page = new String(Base64.decode(shadowOf(reader).getLastLoadData().data, Base64.DEFAULT), "UTF-8");
        assertTrue(page.contains("Walk in for a flu shot at any urgent care."));
        // The article, full screen, lies under the app's bar, which has its title and Back; back on Home, Home's bar
        View bar = activity.findViewById(R.id.layout_app_bar);
        int[] barAt = new int[2];
        int[] readerAt = new int[2];
        bar.getLocationInWindow(barAt);
        reader.getLocationInWindow(readerAt);
        // In window coordinates, the reader's top must be at or below the bar's bottom, so the bar
        // does not cover the article.
        assertTrue(AppStart.texts(bar, new ArrayList<>()).containsAll(List.of("Back", "Health and Wellness")) && readerAt[1] >= barAt[1] + bar.getHeight());
        activity.onBackPressed();
        AppStart.follow(activity);
        // After Back, the bar must hold exactly these two texts, in this order.
        assertEquals(List.of("Home", "Log in"), AppStart.texts(bar, new ArrayList<>()));
    }

    /**
     * Returns the first match in depth-first pre-order, or null when none is found. contentEquals
     * compares against the CharSequence, spans included.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
