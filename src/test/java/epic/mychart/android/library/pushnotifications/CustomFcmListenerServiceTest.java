/*
 * Exercises the push path for a signed-in user, step by step. A new messaging token must leave one
 * scheduled registration job. That work is then run by hand with the same token, and it must
 * broadcast success and store the token among the account's devices on the test server. A received
 * message must then post a notification whose content intent, given to NotificationActivity, leads
 * to the messages screen. The steps share the application's notification manager and
 * started-activity queue, so each check relies on the ones before it.
 */
package epic.mychart.android.library.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.melveria.start.TestSession;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.messages.MessagesActivity;

/**
 * Push notifications: a new messaging token is registered with the portal for this device (auth/device/save); a
 * message handed to the messaging service shows its notification, and tapping it opens the screen of the
 * notification's deep link, which the portal gives (pushnotificationDetails).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomFcmListenerServiceTest {

    @Test
    public void aMessageShowsItsNotificationAndOpensItsScreen() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        CustomFcmListenerService service = Robolectric.setupService(CustomFcmListenerService.class);

        service.onNewToken("fcm-token-alice");
        // onNewToken must leave exactly one pending job; Robolectric does not run scheduled jobs,
        // which is why the registration service is driven by hand below.
        assertEquals(1, application.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        AtomicReference<Boolean> registered = new AtomicReference<>();
        // The receiver is registered before the work runs so the local completion broadcast is not
        // missed; its result extra reads false when absent.
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                registered.set(intent.getBooleanExtra("WPRegistrationCompleteResult", false));
            }
        }, new IntentFilter("WPRegistrationComplete"));
        // The job system runs the enqueued work with the token.
        Robolectric.setupService(RegistrationIntentService.class)
                .onHandleWork(new Intent().putExtra(CustomFcmListenerService.RECEIVED_FIREBASE_TOKEN, "fcm-token-alice"));
        assertTrue(TestSession.idleUntil(registered::get));
        // saved turns true if any device entry's JSON text holds the token as PNToken, and |=
        // keeps it true once found.
        boolean saved = false;
        for (JsonElement device : TestSession.server().data.object("libaccount").getAsJsonArray("Devices")) {
            saved |= device.toString().contains("\"PNToken\":\"fcm-token-alice\"");
        }
        assertTrue(saved);

        // The data map has one payload entry whose JSON string gives customer, notification id,
        // title and alert; the alert is expected as the notification's body text.
        service.onMessageReceived(new RemoteMessage.Builder("standin@fcm").setData(Map.of("payload",
                "{\"customerID\":\"STANDIN-1001\",\"notificationID\":\"PN-100\",\"messageTitle\":\"Stand-in Health\","
                        + "\"alert\":\"You have a new message\"}")).build());
        Notification shown = TestSession.idleUntil(() -> shadowOf(application.getSystemService(NotificationManager.class))
                .getAllNotifications().stream().findFirst().orElse(null));
        assertEquals("You have a new message", shown.extras.getString(Notification.EXTRA_TEXT));

        Robolectric.buildActivity(NotificationActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // Started intents with no component or another target are consumed and skipped; the first
        // one aimed at MessagesActivity ends the wait.
        Intent opened = TestSession.idleUntil(() -> {
            Intent next = shadowOf(application).getNextStartedActivity();
            return next != null && next.getComponent() != null && MessagesActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals(MessagesActivity.class.getName(), opened.getComponent().getClassName());
    }
}
