package com.melveria.mychartcomponents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.login.PortalHost;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.messages.MessagesActivity;

/** The portal tab once logged in: it goes to the portal's home, and its messages link opens the messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartLandingFragmentTest {

    private static String next(PortalHost host) throws Exception {
        Intent started = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        return started.getComponent().getClassName();
    }

    @Test
    public void theLoggedInPortalTabOpensThePortalHomeAndTheMessagesLinkTheMessages() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("alice", "alice-pass");
        next(host);
        host.coordinator.showContainer(new MyChartNavigation());
        assertEquals("epic.mychart.android.library.components.ComponentActivity", next(host));

        ComponentManager.INSTANCE.getCoreActivityComponent().getMyChartLibraries().openVisitSummary();
        assertEquals(MessagesActivity.class.getName(), next(host));
    }
}
