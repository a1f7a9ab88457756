package com.melveria.mobile.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Home, after the first run, with the device's location: its cards of nearby facilities with wait times and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest {
    @Test
    public void homeShowsNearbyFacilitiesWithWaitTimesAndArticles() throws Exception {
        TestSession.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.97);
        here.setLongitude(-83.0);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(com.melveria.mobile.splash.SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        List<String> shown = AppStart.texts(activity.findViewById(com.melveria.mobile.R.id.home_recycler_view), new ArrayList<>());
        assertTrue(shown.contains("Main Campus Urgent Care"));
        assertTrue(shown.contains("Estimated wait: 25 min"));
        assertTrue(shown.contains("Book online"));
    }
}
