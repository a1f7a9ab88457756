package epic.mychart.android.library.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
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
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LogoutActivity.class, started).setup();
        TestSession.idleUntil(() -> Session.getUser() == null ? true : null);
        assertNull(Session.getUser());
    }
}
