/*
 * Checks that signing in as the user opens their own record and not a proxy context.
 */
package epic.mychart.android.library.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The portal session after a sign-in: whose record is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTest {

    @Test
    public void ownRecordIsNotAProxyContext() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // -1 is the index expected when no proxy record is selected.
        assertEquals(-1, Session.getLocalUserIndex());
        assertFalse(Session.isCurrentProxy());
    }
}
