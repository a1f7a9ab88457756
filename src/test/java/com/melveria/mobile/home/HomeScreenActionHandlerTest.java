/*
 * Signs in the test patient through TestSession, edits the shared test server's message data, and
 * reads the cards of Home's recycler view. The first test scrolls to each position in turn and
 * collects the texts, then taps the video-visit card and checks the full-screen player. The second
 * test marks a message read between two showings and checks the messages card reloads. It resets
 * both messages' Read flags in finally, because later tests use the same server data.
 */
package com.melveria.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.core.fragments.MelveRiaFragment;
import com.melveria.core.fragments.VideoFragment;
import com.melveria.core.widgets.VideoView;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home for a signed-in patient: the portal's upcoming visits and unread messages, the configuration's tile for
 * signed-in users, and the video-visit card, whose video plays full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeScreenActionHandlerTest {

    /**
     * Gathers texts from every card, then plays the video card's video full screen.
     */
    @Test
    public void signedInHomeShowsVisitsMessagesAndTheTileAndTheVideoCardPlaysItsVideo() throws Exception {
        TestSession.start();
        // The server is shared by the run's tests: alice's lab-results message is unread again, as in its data
        for (JsonElement message : TestSession.server().data.object("librecord").getAsJsonArray("messages")) {
            if ("MSG-1".equals(message.getAsJsonObject().get("ObjectID").getAsString())) {
                message.getAsJsonObject().addProperty("Read", false);
            }
        }
        Activity activity = TestSession.signedInHome("alice", "alice-pass");
        RecyclerView cards = activity.findViewById(com.melveria.mobile.R.id.home_recycler_view);
        List<String> shown = new ArrayList<>();
        // A RecyclerView binds only the rows on screen. Scrolling to each position and settling
        // binds that row, and texts adds its strings to shown, which grows across positions.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            AppStart.follow(activity);
            AppStart.texts(cards, shown);
        }
        assertTrue(shown.toString(), shown.contains("Your lab results are in"));
        // One text view holds the visit type and the provider on two lines, hence the newline in
        // the expected string.
        assertTrue(shown.toString(), shown.contains("Video Visit\nOmar Lake, MD"));
        assertTrue(shown.toString(), shown.contains("Your video visit"));
        assertTrue(shown.toString(), shown.contains("Seasonal vaccines")); // the configuration's tile for signed-in users

        List<HomeListItem> items = ((HomeAdapter) cards.getAdapter()).getItems();
        // Finds the index of the first telehealth card and scrolls there so its view is bound
        // before it is searched.
        cards.scrollToPosition(items.indexOf(items.stream().filter(HomeListItem.TelehealthCardData.class::isInstance).findFirst().get()));
        // idleUntil returns the first non-null result, here the card's VideoView once bound;
        // clicking it opens the player.
        TestSession.idleUntil(() -> TestSession.find(cards, VideoView.class)).performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // The player fragment is looked up by its class name used as the tag.
        VideoFragment player = TestSession.idleUntil(() -> (VideoFragment) fragments.findFragmentByTag(VideoFragment.class.getName()));
        BaseVideoView view = TestSession.idleUntil(player::getView).findViewById(com.melveria.core.R.id.brightcove_video_view);
        // Waits until the view has a current video, then checks that video's id.
        assertEquals("telehealth_start", TestSession.idleUntil(view::getCurrentVideo).getId());
        assertTrue(view.isPlaying());
    }

    /** Two unread messages on the card, one read before Home shows again: the card keeps only the one still unread. */
    @Test
    public void theMessagesCardDropsAMessageReadSinceItShowed() throws Exception {
        // Both messages are unread at first; marking one read and restoring Home's bar must shrink
        // the card from 2 rows to 1.
        TestSession.start();
        JsonObject labResults = null;
        JsonObject reminder = null;
        // Keeps references to both message objects so the test can change their Read flags and
        // restore them afterwards.
        for (JsonElement message : TestSession.server().data.object("librecord").getAsJsonArray("messages")) {
            String id = message.getAsJsonObject().get("ObjectID").getAsString();
            labResults = "MSG-1".equals(id) ? message.getAsJsonObject() : labResults;
            reminder = "MSG-2".equals(id) ? message.getAsJsonObject() : reminder;
        }
        labResults.addProperty("Read", false);
        reminder.addProperty("Read", false);
        try {
            Activity activity = TestSession.signedInHome("alice", "alice-pass");
            RecyclerView cards = activity.findViewById(com.melveria.mobile.R.id.home_recycler_view);
            List<HomeListItem> items = ((HomeAdapter) cards.getAdapter()).getItems();
            // Items are matched by unique id against the card's view id, then scrolled into view
            // so the card is bound.
            cards.scrollToPosition(items.indexOf(items.stream().filter(item -> item.getUniqueId() == com.melveria.mobile.R.id.home_messages_card).findFirst().get()));
            AppStart.follow(activity);
            // Both messages are unread, so the card starts with 2 rows.
            assertEquals(2, ((HomeScreenItemCardView) cards.findViewById(com.melveria.mobile.R.id.home_messages_card)).getItemCount());

            // The server now reports the lab-results message as read before Home loads again.
            labResults.addProperty("Read", true);
            // A screen over Home closes: Home sets its bar again and reloads the unread messages
            MelveRiaFragment.PermissionGlobals.restoreTopActionBar(ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator());
            AppStart.follow(activity);
            HomeScreenItemCardView card = cards.findViewById(com.melveria.mobile.R.id.home_messages_card);
            // After the reload, 2 rows drop to 1, and the lab-results subject is no longer found
            // in the card.
            assertEquals(1, card.getItemCount());
            assertNull(TestSession.find(card, "Your lab results are in"));
        } finally {
            // Restores the flags for the next tests that share the server: the lab-results message
            // unread and the reminder read.
            labResults.addProperty("Read", false);
            reminder.addProperty("Read", true);
        }
    }
}
