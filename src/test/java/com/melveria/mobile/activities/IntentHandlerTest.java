/*
 * Starts the app from SplashActivity through AppStart and walks the first run by tapping views
 * named by their resource entries, then checks where incoming intents land. The first test gives
 * the splash a link naming the Scheduling tab and expects that bottom navigation item selected,
 * with "Find a doctor" among the shown texts. The second test, after the first run, launches the
 * two trampolines and each intent in the shortcuts XML, recording each one's selected tab and
 * toolbar title. It then sends one short-link host to TestSession's server through a ProxySelector
 * and expects the linked screen's date-of-birth field.
 */
package com.melveria.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.melveria.mobile.R;
import com.melveria.mobile.core.activity.NavigateToFADActivity;
import com.melveria.mobile.core.activity.NavigateToHomeActivity;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.schedule.MatchExceptionClass;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;


/**
 * Incoming intents: an in-app link that names a tab opens the app on that tab once the first run is through; after
 * it, the trampolines and the launcher shortcuts (res/xml/shortcuts) open their tab or screen, and a short link opens
 * the screen of the link it stands for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IntentHandlerTest {
    @Test
    public void anInAppLinkOpensTheTabItNames() throws Exception {
        TestSession.server();
        AppStart.providers();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://clinic.example/mobileapp?tab=Scheduling"));
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        // Five views are tapped in this order, and each tap is followed by AppStart.follow to the
        // activity it leads to.
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        List<String> shown = TestSession.texts(activity);
        assertEquals(R.id.navigationSchedule, ((MainActivity) activity).mBottomNavigationItemView.getSelectedItemId());
        assertTrue(shown.contains("Find a doctor"));
    }

    @Test
    public void trampolinesShortcutsAndAShortLinkOpenTheirScreens() throws Exception {
        MatchExceptionClass.install();
        TestSession.start(); // no one signed in from an earlier test
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        // The two trampolines come first, and the shortcuts are appended in document order, which
        // is the order of the expected list below.
        List<Intent> launches = new ArrayList<>(List.of(new Intent(activity, NavigateToFADActivity.class), new Intent(activity, NavigateToHomeActivity.class)));
        XmlResourceParser shortcuts = activity.getResources().getXml(R.xml.shortcuts);
        // The parser's events are walked to END_DOCUMENT; only start tags named intent are used,
        // and their action, targetPackage and targetClass are read in the android namespace.
        for (int event = shortcuts.next(); event != XmlPullParser.END_DOCUMENT; event = shortcuts.next()) {
            if (event == XmlPullParser.START_TAG && "intent".equals(shortcuts.getName())) {
                String android = "http://schemas.android.com/apk/res/android";
                launches.add(new Intent(shortcuts.getAttributeValue(android, "action"))
                        .setClassName(shortcuts.getAttributeValue(android, "targetPackage"), shortcuts.getAttributeValue(android, "targetClass")));
            }
        }
        List<String> opened = new ArrayList<>();
        for (Intent launch : launches) {
            // The target class is loaded by name and built with its intent, and the cast requires
            // each launch to end in MainActivity after follow.
            MainActivity main = (MainActivity) AppStart.follow(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());
            Toolbar bar = main.findViewById(R.id.layout_app_bar).findViewById(R.id.toolbar);
            // Each entry is the selected item's resource entry name, a space and the toolbar
            // title, for example "navigationSchedule Find a new doctor".
            opened.add(main.getResources().getResourceEntryName(main.mBottomNavigationItemView.getSelectedItemId()) + " " + bar.getTitle());
        }
        assertEquals(List.of("navigationSchedule Find a new doctor", "navigationHome Home", "navigationSchedule Find a new doctor",
                "navigationFindHelp Care Now", "navigationMyChart Portal"), opened);

        // The short-link domain is the stand-in server's, as the app's own addresses are.
        ProxySelector routes = ProxySelector.getDefault();
        // The saved selector answers every other host, and it is put back afterwards.
        InetSocketAddress server = new InetSocketAddress("127.0.0.1", TestSession.server().getPort());
        // Only the short-link host gets an HTTP proxy to the local server's port; any other URI
        // goes to the selector saved above.
        ProxySelector.setDefault(TestSession.routes(
                uri -> "m.short-link.example".equals(uri.getHost()) ? List.of(new Proxy(Proxy.Type.HTTP, server)) : routes.select(uri)));
        try {
            Intent shortLink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.short-link.example/s/r3sched")).setClass(activity, SplashActivity.class);
            Activity linked = AppStart.follow(Robolectric.buildActivity(SplashActivity.class, shortLink).setup().get());
            // The date-of-birth input belongs to the schedule module's layout, so finding it shows
            // that the short link led to a scheduling screen.
            assertNotNull(TestSession.idleUntil(() -> linked.findViewById(com.melveria.schedule.R.id.input_layout_dob)));
        } finally {
            // The default ProxySelector is process-wide, so it is restored even when the assertion
            // fails, keeping the routing out of later tests.
            ProxySelector.setDefault(routes);
        }
    }
}
