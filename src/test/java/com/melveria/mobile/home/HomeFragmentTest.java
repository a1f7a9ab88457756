/*
 * Sets up location through Robolectric shadows, runs the first run to Home, and reads the texts of
 * Home's recycler view. One test gives a last known location, so the nearby card fills at once and
 * the virtual-health link is tried. The other grants location without a fix, checks the loading
 * card, then simulates a fix. overlapping, with collect, bounds and name, gathers every shown text
 * or image under a root and reports each pair whose screen rectangles intersect.
 */
package com.melveria.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;


/** Home, after the first run, with the device's location: its cards of nearby facilities with wait times and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest {
    /**
     * Home with a known location must list the nearest urgent care with its wait and booking text,
     * and nothing in the fragment host may overlap.
     */
    @Test
    public void homeShowsNearbyFacilitiesWithWaitTimesAndArticles() throws Exception {
        TestSession.server();
        // The grant is made before the app starts, so Home's location path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.97);
        here.setLongitude(-83.0);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A last known location gives Home a fix at once, without waiting for an update.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(com.melveria.mobile.splash.SplashActivity.class).setup().get());
        // The fifth tap, Understand, dismisses the location disclosure and leaves Home showing.
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        List<String> shown = AppStart.texts(activity.findViewById(com.melveria.mobile.R.id.home_recycler_view), new ArrayList<>());
        assertTrue(shown.contains("Main Campus Urgent Care"));
        assertTrue(shown.contains("Estimated wait: 25 min"));
        assertTrue(shown.contains("Book online"));
        // An empty list means that no two shown texts or images in the fragment host overlap on
        // screen.
        assertEquals(List.of(), overlapping(activity.findViewById(com.melveria.mobile.R.id.layout_fragment_host)));

        TestSession.find(activity.findViewById(com.melveria.mobile.R.id.home_recycler_view), "Learn more").performClick(); // the virtual-health card's link
        AppStart.follow(activity);
        // The navigator's current fragment shows that the link opened the virtual-health overview.
        assertTrue(ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator().getCurrentFragment() instanceof VirtualHealthOverviewFragment);
    }

    /**
     * Location allowed before Home opens, its first fix still to come: the nearby card shows its loading placeholder, no
     * unfilled rows ("null mi"), until the fix lists the nearest facilities. On the way, the what's-new page sets its header
     * and Next off the screen's edges.
     */
    @Test
    public void nearbyCardWaitsForTheFirstFixWithoutUnfilledRows() throws Exception {
        // No last known location is set this time, so Home starts with no fix.
        TestSession.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(com.melveria.mobile.splash.SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            if (button.equals("text_view_skip")) {
                // Before what's new is skipped, the image's left edge must lie inside the screen,
                // past x = 0.
                assertTrue(activity.findViewById(com.melveria.mobile.R.id.image_care_now).getLeft() > 0);
            } else if (button.equals("toolbar")) {
                ShadowChoreographer.setPaused(true); // as a display paces them: run at once, the waiting card's endless shimmer never lets Home's start return
            }
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        View cards = activity.findViewById(com.melveria.mobile.R.id.home_recycler_view);
        List<String> shown = AppStart.texts(cards, new ArrayList<>());
        // The shown texts form the failure message; the placeholder must show with no row reading
        // "null mi".
        assertTrue(shown.toString(), shown.contains("Nearby locations") && !shown.contains("null mi"));

        Location here = new Location(LocationManager.GPS_PROVIDER); // the test host's best provider for the single fix
        here.setLatitude(39.97);
        here.setLongitude(-83.0);
        // simulateLocation delivers the fix to the listeners registered now; follow then lets the
        // card rebuild before cards is read again.
        shadowOf(locations).simulateLocation(here);
        AppStart.follow(activity);
        assertTrue(AppStart.texts(cards, new ArrayList<>()).contains("Main Campus Urgent Care"));
    }

    /** The shown texts and pictures under the view, laid out, whose bounds on the screen overlap, in pairs. */
    public static List<String> overlapping(View root) {
        List<View> drawn = new ArrayList<>();
        List<String> out = new ArrayList<>();
        collect(root, drawn);
        // Each unordered pair is compared once because j starts after i, so n views give n(n-1)/2
        // checks; for example, 4 views give 6.
        for (int i = 0; i < drawn.size(); i++) {
            for (int j = i + 1; j < drawn.size(); j++) {
                // Rect.intersects needs a shared area of positive size, so views whose edges
                // merely touch are not reported.
                if (Rect.intersects(bounds(drawn.get(i)), bounds(drawn.get(j)))) {
                    // Each pair is named as "first / second", using text for text views and the
                    // class name for images.
                    out.add(name(drawn.get(i)) + " / " + name(drawn.get(j)));
                }
            }
        }
        return out;
    }

    private static void collect(View view, List<View> drawn) {
        // Only shown views with visible content count: non-empty text, or an image with a drawable
        // set. Hidden or empty views cannot visibly overlap anything.
        if (view.isShown() && (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
            drawn.add(view);
        }
        // The loop condition checks for a ViewGroup, so leaf views recurse no further. The walk is
        // depth-first pre-order, which fixes the order of the pairs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), drawn);
        }
    }

    /**
     * Screen coordinates put views from different parents in one space. A view not yet laid out
     * has zero size, so its empty rectangle never intersects anything.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getSimpleName();
    }
}
