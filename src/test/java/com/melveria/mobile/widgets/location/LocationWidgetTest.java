/*
 * Creates a location widget through ShadowAppWidgetManager, taps its refresh, and feeds a location
 * until the widget shows a facility name. It then taps the facility, takes the intent the tap
 * started, and builds the splash activity from it. After the first run, the app lands on Care Now
 * with that facility's details. Setup order matters: the process name, location permission and
 * provider, app providers and the androidx startup provider are all in place before the widget is
 * created.
 */
package com.melveria.mobile.widgets.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.findcare.FindCareFragment;
import com.melveria.findcare.ListState;
import com.melveria.mobile.R;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The location widget: its refresh runs LocationDataWorker, which finds the nearest facilities, and the widget shows the
 * nearest; a tap on it opens that facility in Care Now.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationWidgetTest {
    /**
     * Refresh must put the nearest facility on the widget, and a tap on it must open Care Now
     * showing that facility.
     */
    @Test
    public void refreshShowsTheNearestFacility() throws Exception {
        TestSession.server();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName(); // as Android sets it; WorkManager runs work only in that process
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppStart.providers();
        // Sets up the androidx startup provider under the app's authority so its initializers run
        // before the widget's refresh schedules work.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melveria.mobile.androidx-startup");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The returned widget id identifies this widget in every later getViewFor call.
        int id = widgets.createWidget(LocationWidget.class, R.layout.facility_widget_location_small);

        widgets.getViewFor(id).findViewById(R.id.refresh_widget).performClick();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.97);
        here.setLongitude(-83.0);
        // The location is simulated again on each poll, because a fix reaches only the listeners
        // registered when it is delivered. Returning null while the name is missing or empty keeps
        // idleUntil polling.
        String shown = TestSession.idleUntil(() -> {
            shadowOf(locations).simulateLocation(here);
            View name = widgets.getViewFor(id).findViewById(R.id.facility_name);
            String text = name == null ? "" : ((TextView) name).getText().toString();
            return text.isEmpty() ? null : text;
        });
        assertEquals("Main Campus Urgent Care", shown);

        // A tap on the facility opens the app (through its first run) on Care Now with that facility's card.
        widgets.getViewFor(id).findViewById(R.id.facility_bg).performClick();
        // This is the intent the widget's tap started; building the splash activity from it
        // carries the tapped facility through the first run.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class, tapped).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        FindCareFragment careNow = (FindCareFragment) ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator().getCurrentFragment();
        // Care Now must be showing one facility's details, not its list, and that facility must be
        // the one the widget showed.
        assertEquals(ListState.SHOWING_INFO, careNow.mViewModel.getListState().getValue());
        assertEquals("Main Campus Urgent Care", careNow.mBinding.locationItem.getLocationName());
    }
}
