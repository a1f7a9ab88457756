/*
 * Opens Dana's home page through danasHomePage and drives single feed cards: dismissing one,
 * taking an offered earlier visit, reloading a card whose link loses its icon, and showing a visit
 * card that has no date. The last three tests keep a deep copy of the server's WPR-400 feed and
 * put it back in a finally block, so the shared feed is restored even when an assertion fails.
 * Waits go through TestSession.idleUntil with lambdas that yield null until the expected state
 * appears.
 */
package com.brivitra.patientengagement.homepage.itemfeed;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.homepage.R;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * A home page feed card's action: the card leaves the feed and the portal is told (homepage/.../dismissfeeditem); an
 * earlier visit offered is taken (homepage/.../respondtofastpassoffer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h1600dp")
public class FeedViewTest {

    @Test
    public void aCardsPostActionRemovesItFromTheFeed() throws Exception {
        ComponentActivity activity = danasHomePage();
        View screen = activity.getWindow().getDecorView();
        Screens.open(activity, "Your visit summary is ready");
        // the card's action sits inside the screen's edges with room above it; the person's count is light and centred
        View action = shown(screen, "Got it");
        // Walks up from the label to the enclosing CoreButton, so the bounds checked are the
        // button's rather than its text's.
        while (!(action instanceof CoreButton)) {
            action = (View) action.getParent();
        }
        View title = shown(screen, "Your visit summary is ready");
        int[] at = new int[2];
        int[] above = new int[2];
        action.getLocationOnScreen(at);
        title.getLocationOnScreen(above);
        // The button must lie strictly inside the screen's left and right edges, and it must start
        // below the bottom of the card's title.
        assertTrue(at[0] > 0 && at[0] + action.getWidth() < screen.getWidth() && at[1] > above[1] + title.getHeight());
        // her count's digits read on her colour; it follows her cards as one leaves
        TextView total = activity.findViewById(R.id.wp_feed_item_total);
        int person = ScreenSupport.selfContext().getPatient().getColor(activity);
        // A ratio of 4.5 against the person's colour is the usual minimum contrast for body text.
        // The count must also be centred and padded from the left.
        assertTrue(ColorUtils.calculateContrast(total.getCurrentTextColor(), person) >= 4.5 && total.getGravity() == Gravity.CENTER && total.getPaddingLeft() > 0);
        // This is the count expected after the dismissal, worked out before the tap: a shown "3"
        // gives "2".
        String left = String.valueOf(Integer.parseInt(total.getText().toString()) - 1);
        assertTrue(Screens.tapText(screen, "Got it"));
        TestSession.idleUntil(() -> shown(screen, "Your visit summary is ready") == null ? true : null);
        com.google.gson.JsonObject feeds = TestSession.server().data.object("components_home").getAsJsonObject("Feeds");
        // This lambda is inverted: it yields true once the server's WPR-400 feed no longer
        // mentions avs-1, and null while it still does.
        TestSession.idleUntil(() -> feeds.getAsJsonArray("WPR-400").toString().contains("avs-1") ? null : true);
        assertNotNull(shown(screen, "Flu shots are here"));
        // contentEquals compares the String with the TextView's CharSequence directly, and the
        // view is looked up again on each poll.
        TestSession.idleUntil(() -> left.contentEquals(((TextView) activity.findViewById(R.id.wp_feed_item_total)).getText()) ? true : null);

        // Scrolled as far as it goes, the header collapses: the cards rest, and are drawn, below its quick links' circles
        RecyclerView list = activity.findViewById(R.id.wp_home_recycler_view);
        // Three large scrolls, each followed by a second of main-looper time to let layout and
        // animations settle, push the list to its end.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 3000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        list.getLocationInWindow(at);
        // This is the top of the list's content area in window coordinates; the item at adapter
        // position 1 must sit exactly on it.
        int line = at[1] + list.getPaddingTop();
        list.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(at);
        assertEquals(line, at[1]);
        View circle = ((View) shown(screen, "View all").getParent()).findViewById(R.id.wp_shortcut_circle);
        circle.getLocationInWindow(at);
        // The quick link's circle must end at or above that line, so no card is drawn over it.
        assertTrue(at[1] + circle.getHeight() <= line);
    }

    @Test
    public void anEarlierVisitOfferedIsTaken() throws Exception {
        ComponentActivity activity = danasHomePage();
        View screen = activity.getWindow().getDecorView();
        com.google.gson.JsonObject feeds = TestSession.server().data.object("components_home").getAsJsonObject("Feeds");
        // The copy is taken before any change, so the finally block can restore the feed even if
        // taking the offer fails.
        com.google.gson.JsonArray feed = feeds.getAsJsonArray("WPR-400").deepCopy();
        try {
            Screens.open(activity, "An earlier visit is open");
            assertTrue(Screens.tapText(screen, "Take the earlier visit"));
            TestSession.idleUntil(() -> shown(screen, "Your visit is now on Tuesday, May 6 at 8:00 AM"));
            // The server's feed must now record the accepted offer as Status 1.
            assertTrue(feeds.getAsJsonArray("WPR-400").toString().contains("\"Status\":1"));
        } finally {
            feeds.add("WPR-400", feed);
        }
    }

    @Test
    public void aCardsLinkReloadedWithoutItsIconShowsNone() throws Exception {
        com.google.gson.JsonObject feeds = TestSession.server().data.object("components_home").getAsJsonObject("Feeds");
        com.google.gson.JsonArray feed = feeds.getAsJsonArray("WPR-400").deepCopy();
        try {
            com.google.gson.JsonObject flu = feeds.getAsJsonArray("WPR-400").get(0).getAsJsonObject();
            // Before the page opens, the first feed item gets a tertiary link with an icon key, so
            // the first load shows that icon.
            flu.add("TertiaryAction", com.google.gson.JsonParser.parseString("{\"Uri\": \"epichttp://reload\","
                    + " \"UriDisplayText\": \"Refresh\", \"UriType\": 999, \"UriIconKey\": \"wp_icon_refresh_alt\"}"));
            ComponentActivity activity = danasHomePage();
            View screen = activity.getWindow().getDecorView();
            Screens.open(activity, "Refresh");
            CoreButton link = activity.findViewById(R.id.wp_feed_tertiary_button);
            // Waits until the button has an icon; getIcon yields null until one is set, as the
            // assertion at the end also relies on.
            TestSession.idleUntil(link::getIcon);
            // the feed reloads with the card's link now without an icon: the card's control shows none
            flu.add("TertiaryAction", com.google.gson.JsonParser.parseString("{\"Uri\": \"epichttp://reload\","
                    + " \"UriDisplayText\": \"Refresh again\", \"UriType\": 999}"));
            // Tapping the reload link loads the feed again, now without UriIconKey, and the button
            // must drop the icon it showed before.
            assertTrue(Screens.tapText(screen, "Refresh"));
            TestSession.idleUntil(() -> shown(screen, "Refresh again"));
            assertNull(((CoreButton) activity.findViewById(R.id.wp_feed_tertiary_button)).getIcon());
        } finally {
            feeds.add("WPR-400", feed);
        }
    }

    @Test
    public void aComingVisitWithoutItsDetailsShowsItsCard() throws Exception {
        com.google.gson.JsonObject feeds = TestSession.server().data.object("components_home").getAsJsonObject("Feeds");
        com.google.gson.JsonArray feed = feeds.getAsJsonArray("WPR-400").deepCopy();
        try {
            // Appends a visit item that has a type, an identifier and texts but no date fields.
            feeds.getAsJsonArray("WPR-400").add(com.google.gson.JsonParser.parseString("{\"__type\": \"UpcomingVisitFeedItem:#StandIn\","
                    + " \"Identifier\": \"visit-1\", \"DisplayText\": \"Office visit\", \"VisitTypeDisplayText\": \"Office visit\"}"));
            // its date is not known yet: the card shows with its date left blank
            Screens.open(danasHomePage(), "Office visit");
        } finally {
            feeds.add("WPR-400", feed);
        }
    }

    /** Dana's home page, signed in, its insets handed on as a display does. */
    private static ComponentActivity danasHomePage() throws Exception {
        // Signs in first, then starts the app and builds the main activity with no home-page
        // overlay; setup brings it to the resumed state.
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class,
                MyChartManager.getMainActivityIntentInternal(app, IHomePageComponentAPI.HomepageOverlayType.NONE, null)).setup().get();
        // Hands empty window insets to the first fragment's view, as a display does once the view
        // is laid out.
        activity.getSupportFragmentManager().getFragments().get(0).requireView()
                .dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().build());
        return activity;
    }
}
