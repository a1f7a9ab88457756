/*
 * Checks that the idle timeout sends a signed-in user to LogoutActivity and that the user is then
 * signed out. Each test signs in, opens a plain screen and advances the main looper's clock past a
 * timeout. The first test uses the default timeout and the second one set through
 * IdleTimeoutManager. Each then runs the started LogoutActivity and waits until Session has no
 * user.
 */
package epic.mychart.android.library.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melveria.start.TestSession;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.general.LogoutActivity;
import epic.mychart.android.library.utilities.Session;

/** A signed-in user idle past the server's idle timeout (15 minutes) is logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdleTimeoutManagerTest {

    @Test
    public void anIdleUserIsLoggedOut() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // idleFor moves the main looper's clock 16 minutes ahead and runs every delayed
        // main-thread task that falls due in that span, so a timeout of 15 minutes has expired by
        // the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), started.getComponent().getClassName());
        // the app's check for a missed timeout finds none: this one was handled
        boolean firedAgain = IdleTimeoutManager.fireIfTimedOut();
        Robolectric.buildActivity(LogoutActivity.class, started).setup();
        // idleUntil is given null while a user is still signed in, so the lambda maps "no user" to
        // true and anything else to null.
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        assertNull(Session.getUser());
        assertFalse(firedAgain);
    }

    @Test
    public void aNewTimeoutCountsFromTheNextActivity() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The new 5-minute timeout only counts from reset(), so 6 minutes of idling (5 + 1) passes
        // it.
        IdleTimeoutManager.setTimeoutMillis(Duration.ofMinutes(5).toMillis());
        IdleTimeoutManager.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A missing intent is turned into null here, so the assertion fails with a message instead
        // of a NullPointerException.
        assertEquals(LogoutActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        Robolectric.buildActivity(LogoutActivity.class, started).setup();
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
    }
}
