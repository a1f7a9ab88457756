/*
 * Turns arrival monitoring on with location permissions, exact alarms and location services in
 * place, then waits until the monitoring manager holds an active appointment. It next opens the
 * monitoring debug screen and checks that its text includes the latitude 44.97. The debug screen
 * shows what monitoring stored, so enabling must finish before the screen is built.
 */
package epic.mychart.android.library.location.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.LocationManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import epic.mychart.android.library.appointments.VisitsTestSupport;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentMonitoringDebugActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void turningArrivalOnMonitorsAnUpcomingVisitThatTheDebugScreenLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);

        // Enabling completes asynchronously; the next line polls until the active list is
        // non-empty.
        AppointmentLocationManager.enableArrivalMonitoring(app);
        assertTrue(VisitsTestSupport.waitFor(() -> !AppointmentArrivalMonitoringManager.getActiveAppointments(app).isEmpty()));

        // Because it is built after that wait, the screen already has the monitored visit to list.
        Activity debug = Robolectric.buildActivity(AppointmentMonitoringDebugActivity.class).setup().get();
        assertTrue(VisitsTestSupport.texts(debug).toString(), VisitsTestSupport.texts(debug).contains("44.97"));
    }
}
