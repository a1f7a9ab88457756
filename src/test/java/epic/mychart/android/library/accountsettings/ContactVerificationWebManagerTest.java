/*
 * Opens the contact verification screen through ComponentActivity as the signed-in user and checks
 * the page it loads. It then closes a second instance and waits for the local broadcast that asks
 * account settings to reload the contacts. The page is fetched by WebViewPages.pageOf from the URL
 * its web view loads.
 */
package epic.mychart.android.library.accountsettings;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** Contact verification opens its page signed in; closing it tells account settings to reload the contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactVerificationWebManagerTest {

    @Test
    public void opensVerificationAndReloadsContactsWhenClosed() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        Intent intent = BaseFeatureType.CONTACT_VERIFICATION.getComponentIntent(app, null);
        String html = WebViewPages.pageOf(ComponentActivity.class, intent);
        // The page must be the contact verification one and must show the signed-in user's name,
        // which shows the load was made with the session.
        assertTrue(html, html.contains("<title>contactverification</title>") && html.contains("Signed in as Alice Example"));

        AtomicBoolean reload = new AtomicBoolean();
        // The receiver is registered before the screen is built, so a broadcast sent while the
        // screen closes is not missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                reload.set(true);
            }
        }, new IntentFilter("epic.mychart.android.library.accountsettings.AccountSettingsActivity#contactPreferencesUpdated"));
        ActivityController<ComponentActivity> page = Robolectric.buildActivity(ComponentActivity.class,
                BaseFeatureType.CONTACT_VERIFICATION.getComponentIntent(app, null)).setup();
        // Walking the activity through pause, stop and destroy is what closes the screen here.
        page.pause().stop().destroy();
        // The lambda gives null until the receiver has run, so idleUntil keeps running until the
        // broadcast arrives.
        assertTrue(TestSession.idleUntil(() -> reload.get() ? reload : null).get());
    }
}
