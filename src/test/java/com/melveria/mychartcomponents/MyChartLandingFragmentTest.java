package com.melveria.mychartcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.homepage.menu.MenuSearchView;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.login.PortalHost;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.messages.MessagesActivity;

/**
 * The portal tab once logged in: it goes to the portal's home (past its welcome, her own feed), whose menu searches and
 * whose menu's Care Team opens her care team, and its messages link opens the messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartLandingFragmentTest {

    private static String next(PortalHost host) throws Exception {
        Intent started = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        return started.getComponent().getClassName();
    }

    @Test
    public void theLoggedInPortalTabOpensThePortalHomeAndTheMessagesLinkTheMessages() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("alice", "alice-pass");
        next(host);
        host.coordinator.showContainer(new MyChartNavigation());
        Intent home = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(ComponentActivity.class.getName(), home.getComponent().getClassName());
        // The portal's home, drawn as a display does, welcomes her first; past its Skip she picks her own record, and reads her feed
        Activity portal = AppStart.follow(Robolectric.buildActivity(ComponentActivity.class, home).setup().get());
        TestSession.find(portal.getWindow().getDecorView(), "Skip").performClick();
        // Her record is the list's row beside Sam's (the home's header under it also reads "Alice")
        View list = ScreenSupport.shown(AppStart.follow(portal).getWindow().getDecorView(), "Sam");
        // The people to choose from are on the screen (the splash's list had no height)
        assertTrue(list.getGlobalVisibleRect(new android.graphics.Rect()));
        while (ScreenSupport.shown(list, "Alice") == null) {
            list = (View) list.getParent();
        }
        View alice = ScreenSupport.shown(list, "Alice");
        while (!alice.isClickable()) {
            alice = (View) alice.getParent();
        }
        alice.performClick();
        TestSession.idleUntil(() -> ScreenSupport.shown(portal.getWindow().getDecorView(), "Your records are online"));
        // Her menu's search shows a name that starts with the word once, highlighted, and a name whose synonym alone holds
        // the word with the synonym under it (SearchRating's values had the name's matches even, its synonyms' odd)
        ScreenSupport.shown(portal.getWindow().getDecorView(), "Menu").performClick();
        MenuSearchView menu = TestSession.idleUntil(() -> TestSession.find(portal.getWindow().getDecorView(), MenuSearchView.class));
        EditText search = TestSession.find(menu, EditText.class);
        search.setText("care");
        TestSession.idleUntil(() -> ScreenSupport.shown(menu, "1 result"));
        View results = menu.findViewById(com.brivitra.patientengagement.homepage.R.id.wp_menu_recycler_view);
        assertEquals(List.of("1 result", "Care Team"), AppStart.texts(results, new ArrayList<>()));
        assertEquals(1, ((Spanned) ScreenSupport.shown(results, "Care Team").getText()).getSpans(0, 4, BackgroundColorSpan.class).length);
        search.setText("nurses");
        TestSession.idleUntil(() -> ScreenSupport.shown(menu, "Doctors and nurses in your area"));
        assertEquals(List.of("1 result", "Care Team", "Doctors and nurses in your area"), AppStart.texts(results, new ArrayList<>()));
        // Inside the name, the word beats a synonym's word that starts with it (rateItem's rule): the name alone
        search.setText("are");
        TestSession.idleUntil(() -> ScreenSupport.shown(menu, "Doctors and nurses in your area") == null ? menu : null);
        assertEquals(List.of("1 result", "Care Team"), AppStart.texts(results, new ArrayList<>()));
        // Its Clear word (the clear icon had none) clears the search, and the whole menu shows again
        ScreenSupport.shown(menu, "Clear").performClick();
        assertEquals("", search.getText().toString());
        TestSession.idleUntil(() -> ScreenSupport.shown(menu, "Your care"));
        // Her menu's Care Team opens her care team's list (it opened the library's springboard)
        View careTeam = ScreenSupport.shown(menu, "Care Team");
        while (!careTeam.isClickable()) {
            careTeam = (View) careTeam.getParent();
        }
        careTeam.performClick();
        assertEquals(ComponentActivity.class.getName(), next(host));

        ComponentManager.INSTANCE.getCoreActivityComponent().getMyChartLibraries().openVisitSummary();
        assertEquals(MessagesActivity.class.getName(), next(host));
    }
}
