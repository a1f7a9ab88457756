/*
 * Enables arrival monitoring, takes the first active visit, and gets the arrival service started,
 * either directly or by firing its pending alarm; the service is then built from the recorded
 * start intent and its foreground notification is checked. Next the test builds a Play services
 * geofence carrying that visit's geofence id, marshals it into the byte list the geofencing event
 * reads, and broadcasts it with an enter transition on the app's trigger action. It passes once a
 * notification with the arrival question exists and opens NotificationActivity.
 */
package epic.mychart.android.library.location.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.melveria.start.TestSession;

import java.util.ArrayList;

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
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.pushnotifications.NotificationActivity;

/**
 * Geofence-triggered arrival: the arrival service fences the monitored visit; when the device reports entering the
 * fence (the broadcast that Play services fills, as its geofencing event), the patient is asked whether they arrived.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentArrivalServiceTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void enteringTheVisitsFenceAsksThePatientToCheckIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        AppointmentLocationManager.enableArrivalMonitoring(app);
        // orElse(null) keeps idleUntil polling until at least one visit is monitored, and
        // findFirst takes that visit.
        MonitoredForArrivalAppointment visit = TestSession.idleUntil(() -> AppointmentArrivalMonitoringManager.getActiveAppointments(app)
                .stream().findFirst().orElse(null));
        // Peeking leaves any recorded start intent in place for getNextStartedService below.
        if (shadowOf(app).peekNextStartedService() == null) {
            // The visit's arrival window is still ahead: its alarm starts the service.
            shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        }
        Intent start = TestSession.idleUntil(() -> shadowOf(app).getNextStartedService());
        // startCommand(0, 1) passes flags 0 and start id 1, as the service's first start would
        // receive them.
        AppointmentArrivalService service = Robolectric.buildService(AppointmentArrivalService.class, start).create().startCommand(0, 1).get();
        // Its ongoing notification says that it watches, while the patient is still on the way
        assertEquals("Watching for your arrival", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // The request id must equal the visit's geofence id so that the event maps back to this
        // visit; the region is a 100 metre circle that never expires and reports entry.
        Geofence fence = new Geofence.Builder().setRequestId(visit.getGeofenceId()).setCircularRegion(44.97, -93.26, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // The fence is written to a Parcel and marshalled into bytes, the form in which each fence
        // travels in the geofence_list extra.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        // setPackage limits the broadcast to this app's receivers for the trigger action.
        app.sendBroadcast(new Intent("epic.mychart.android.library.location.geolocationTriggered").setPackage(app.getPackageName())
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences));

        // Filtering by title skips the ongoing watching notification, which is also posted.
        Notification asked = TestSession.idleUntil(() -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()
                .stream().filter(n -> "Arrived for your appointment?".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null));
        // getSavedIntent exposes the intent inside the PendingIntent, so the tap target is checked
        // without sending it.
        assertEquals(NotificationActivity.class.getName(), shadowOf(asked.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
