/*
 * Logs out through WPAPIAuthentication from a plain activity. The first test follows the started
 * logout screen until the session's user is null. The second logs out with no user and a custom-UI
 * listener, advances the main looper's clock past the controller's timeout, and counts
 * canDismissUI calls. The listener is set on WPAPIAuthentication, so it is removed in finally
 * whether or not the assertion passes.
 */
package epic.mychart.android.library.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melveria.start.TestSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.utilities.Session;

/** Logging out from the app: the logout screen shows, and the session's user is gone when it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutControllerTest {

    @Test
    public void logoutShowsTheLogoutScreenAndEndsTheSession() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WPAPIAuthentication.logout(activity);
        // logout starts LogoutActivity rather than clearing the session on the spot; building that
        // activity from the intent runs the logout.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LogoutActivity.class, started).setup();
        // The user clears only after the logout's work completes; the lambda yields null until
        // then.
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        assertNull(Session.getUser());
    }

    @Test
    public void aLogoutWithNoUserCleansUpOnce() throws Exception {
        // Only start(), with no sign-in: the case under test is a logout with no user.
        TestSession.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger dismissals = new AtomicInteger();
        WPAPIAuthentication.setOnLogoutListener(new IWPOnLogoutListener() {
            @Override
            public boolean shouldUseCustomUI() {
                // Returning true selects the custom UI path, so canDismissUI on this listener is
                // the call the test counts.
                return true;
            }

            @Override
            public void canDismissUI() {
                // Counts each call; cleanup that ran both at the normal finish and again at the
                // timeout would raise this to 2.
                dismissals.incrementAndGet();
            }

            @Override
            public void onLogoutStarted(Activity started) {
            }

            @Override
            public void onLogoutFinished(Activity finished) {
            }
        });
        try {
            WPAPIAuthentication.logout(activity);
            // Past the controller's 10 second timeout, on the looper's own clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            // Exactly one call: 0 means cleanup never ran, 2 means it ran twice.
            assertEquals(1, dismissals.get());
        } finally {
            WPAPIAuthentication.removeOnLogoutListener();
        }
    }
}
