/*
 * Holds three tests of the arrival setup flow, each opened through its springboard feature intent.
 * The first grants the location permissions and exact alarms, taps Begin on the onboarding and
 * then Enable on the permissions screen, and expects an OK result with the feature enabled. The
 * second leaves location ungranted and checks that the enable button's content description adds
 * the missing-location phrase. The third turns arrival on beforehand without granting permission,
 * backs out of setup, and expects the feature to be recorded as disabled by the user.
 */
package epic.mychart.android.library.location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.VisitsTestSupport;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.Session;

/** Arrival setup from its feature: the onboarding, then the permissions screen, whose enable turns arrival on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class AppointmentArrivalSetupActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void beginningThenEnablingTurnsArrivalOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine, coarse and background location are all granted, so the permissions screen has no
        // location access missing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // With exact alarms allowed and the system location switch on, the granted permissions are
        // the only difference between this test and the next.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Intent intent = BaseFeatureType.APPOINTMENT_ARRIVAL_SETUP.getComponentIntent(app, Session.getPatientContext());
        // Screens.open waits for the Begin text, so the onboarding has rendered before it is
        // tapped.
        Activity setup = Screens.open(intent, app.getString(R.string.wp_appointment_arrival_begin_button));
        Screens.tapText(setup.getWindow().getDecorView(), app.getString(R.string.wp_appointment_arrival_begin_button));
        // The enable button appears only after Begin has moved on to the permissions screen.
        TestSession.idleUntil(() -> setup.findViewById(R.id.wp_enable_button));
        // The tap's boolean result is asserted, so a tap that does not go through fails here
        // rather than at the finish wait.
        assertTrue(Screens.tap(setup.findViewById(R.id.wp_enable_button)));
        assertTrue(VisitsTestSupport.waitFor(setup::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The status is read from LocationUtil rather than from the screen, so this checks the
        // stored arrival state.
        assertEquals(LocationUtil.ArrivalFeatureStatus.FEATURE_ENABLED, LocationUtil.getArrivalFeatureStatus());
    }

    @Test
    public void enableButtonNamesTheMissingLocation() throws Exception {
        // Bluetooth beacons are not used and exact alarms are allowed; location is not yet granted
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Intent intent = BaseFeatureType.APPOINTMENT_ARRIVAL_SETUP.getComponentIntent(app, Session.getPatientContext());
        Activity setup = Screens.open(intent, app.getString(R.string.wp_appointment_arrival_begin_button));
        Screens.tapText(setup.getWindow().getDecorView(), app.getString(R.string.wp_appointment_arrival_begin_button));
        View enable = TestSession.idleUntil(() -> setup.findViewById(R.id.wp_enable_button));
        // The expected description is the button label followed directly by the missing-location
        // phrase, with no separator added between them.
        assertEquals(app.getString(R.string.wp_appointment_arrival_enable_button)
                + app.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_missing), String.valueOf(enable.getContentDescription()));
    }

    @Test
    public void backingOutOfSetupTurnsOffArrivalThatWasOn() throws Exception {
        // Arrival was set up and turned on; the location permission has since been taken away
        Application app = RuntimeEnvironment.getApplication();
        // These two calls leave arrival stored as set up and on, although no location permission
        // is granted in this test.
        LocationUtil.enableArrivalMonitoring();
        LocationUtil.setArrivalFlag(true);
        Intent intent = BaseFeatureType.APPOINTMENT_ARRIVAL_SETUP.getComponentIntent(app, Session.getPatientContext());
        MyChartActivity setup = (MyChartActivity) Screens.start(intent).get();
        // The decline button's presence marks the setup screen as ready to handle back.
        TestSession.idleUntil(() -> setup.findViewById(R.id.wp_decline_button));
        // the back gesture, as the window's back dispatcher hands it to the screen
        setup.backPressedCallback.handleOnBackPressed();
        assertTrue(VisitsTestSupport.waitFor(setup::isFinishing));
        // Backing out while location is missing records the feature as disabled by the user
        // instead of leaving it enabled.
        assertEquals(LocationUtil.ArrivalFeatureStatus.FEATURE_USER_DISABLED, LocationUtil.getArrivalFeatureStatus());
    }
}
