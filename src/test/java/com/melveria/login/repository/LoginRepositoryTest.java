/*
 * Logs in through PortalHost and then calls the suspend function LoginRepository.logout from Java,
 * through runBlocking with the continuation passed along. It then runs the LogoutActivity that
 * logout started, waits until the library is no longer fully authenticated, and checks that the
 * repository is logged out. A request token taken before logout must get a 401 from
 * refreshSession.
 */
package com.melveria.login.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.start.TestSession;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.general.LogoutActivity;

/** Logging out of the portal, as the Home menu's log-out does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRepositoryTest {

    @Test
    public void loggingOutEndsTheLibrarySessionAndTheApiSession() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("alice", "alice-pass");
        // The home activity started by the login is taken off the queue here, so the next started
        // activity read after logout is the one logout starts.
        TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        LoginRepository repository = PortalHost.loginRepository();
        MyChartLibrary library = ComponentManager.INSTANCE.getCoreActivityComponent().getMyChartLibraries();
        // The token is built while still logged in, so it can show afterwards that the server
        // refuses the ended session.
        String token = repository.buildRequestToken();

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.logout(library, continuation));
        Robolectric.buildActivity(LogoutActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The condition is inverted: it gives null while the library still reports full
        // authentication, so the wait lasts until that ends.
        TestSession.idleUntil(() -> library.isFullyAuthenticated() ? null : true);
        assertFalse(repository.isLoggedIn());
        assertEquals(401, repository.getApi().refreshSession(token).execute().code());
    }
}
