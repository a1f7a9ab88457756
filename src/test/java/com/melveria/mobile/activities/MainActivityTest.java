/*
 * Drives the app under Robolectric from the splash screen through the first-run onboarding into
 * the main activity. It then checks the bottom navigation, Back from a tab, the location
 * disclosure shown only once, and the schedule flow's app bar. A second test checks that a new
 * main activity keeps the patient chosen before it. Each step taps a view by its id name with
 * AppStart.tap, then lets AppStart.follow settle the resulting activity, so the button arrays must
 * keep the order in which the screens appear.
 */
package com.melveria.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melveria.mobile.R;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.schedule.mammogram.appointment.MammogramBookingTest;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIPersonManager;
import epic.mychart.android.library.api.interfaces.IWPPerson;


/**
 * The main activity: the location disclosure on the first run (once), the bottom bar's tabs (online: no no-network
 * banner; Care Now lists the facilities) and Back from another tab to Home. The first run's login says Close at its
 * close shape, and the action bar of the schedule's screens Back at its back arrow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    /**
     * Walks the first run, then checks the Schedule tab, Back to Home and Care Now's facility
     * list. It also checks that a second main activity skips the disclosure and that the booking
     * flow's bar offers Back.
     */
    @Test
    public void bottomBarSwitchesTabsBackReturnsHomeAndTheDisclosureShowsOnce() throws Exception {
        // Both calls come before the splash activity is built, because the onboarding reads its
        // data from the test server.
        TestSession.server();
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Taps in first-run order: Get started on the splash, accept on the terms, skip on what's
        // new, then the login toolbar's close.
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar"}) {
            // The loop reassigns activity, so the lambda below reads this effectively final copy
            // instead.
            Activity shown = activity;
            if (button.equals("toolbar")) {
                // idleUntil keeps waiting while the condition returns null and stops on true, so
                // the tap waits until the close shape reads "Close".
                TestSession.idleUntil(() -> AppStart.texts(shown.findViewById(R.id.toolbar), new ArrayList<>()).contains("Close") ? true : null);
            }
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        String disclosure = activity.getString(R.string.disclosure_header_location);
        assertTrue(TestSession.texts(activity).contains(disclosure));
        // Understand dismisses the disclosure; the Schedule tab is then tapped on the main
        // activity.
        for (String button : new String[] {"button_understand", "navigationSchedule"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        MainActivity main = (MainActivity) activity;
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(R.id.navigationSchedule, main.mBottomNavigationItemView.getSelectedItemId());
        assertTrue(shown.contains("Find a doctor"));
        // With the test server reachable, the no-network banner must not be among the shown texts.
        assertFalse(shown.contains(activity.getString(R.string.no_network_banner)));

        // Back from another tab selects Home instead of leaving the activity, and follow lets that
        // settle before the selected item is read.
        main.onBackPressed();
        AppStart.follow(main);
        assertEquals(R.id.navigationHome, main.mBottomNavigationItemView.getSelectedItemId());

        AppStart.follow(AppStart.tap(main, "navigationFindHelp"));
        assertTrue(TestSession.texts(main).contains("North Emergency Department"));

        // The shown-once state survives into a new main activity in the same run, so its texts
        // must lack the disclosure.
        Activity again = AppStart.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertFalse(TestSession.texts(again).contains(disclosure));

        AppStart.follow(AppStart.tap(again, "navigationSchedule"));
        // Enters the mammogram booking flow on the current activity; the follow after it settles
        // that screen before its app bar is read.
        MammogramBookingTest.getStarted();
        AppStart.follow(again);
        assertTrue(AppStart.texts(again.findViewById(R.id.layout_app_bar), new ArrayList<>()).contains("Back"));
    }

    /**
     * Switches the current person to the second in the list, then checks that building a new main
     * activity leaves that choice in place.
     */
    @Test
    public void aResumeKeepsThePatientTheUserSwitchedTo() throws Exception {
        TestSession.start();
        Activity home = TestSession.signedInHome("alice", "alice-pass");
        // alice's record first, then her proxy's (WPR-101)
        IWPPerson proxy = WPAPIPersonManager.getPersonList().get(1);
        assertEquals("WPR-101", proxy.getAccountId());
        // Sets the current person before the relaunch, so the assertion below fails if the new
        // activity's startup resets it.
        WPAPIPersonManager.setCurrentPerson(home, proxy);

        AppStart.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("WPR-101", WPAPIPersonManager.getCurrentPerson().getAccountId());
    }
}
