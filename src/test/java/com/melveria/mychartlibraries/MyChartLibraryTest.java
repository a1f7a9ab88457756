/*
 * Tests how the app starts the library and which screens the library's link methods open for a
 * signed-in patient. Starting it with the application sets the library's application, registers
 * the authentication API with the component provider and makes the reference component API the
 * hosting application. After a login, openAppointments starts a component activity that hosts the
 * visits fragment, while for one account the check-in and openTestResults links start nothing. For
 * another account the same two calls open the web check-in page for the given CSN and the
 * scheduling start screen. Each started intent is read from the host's shadow queue in the order
 * the calls made it.
 */
package com.melveria.mychartlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.VisitsTestSupport;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.scheduling.ScheduleStartActivity;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;

/**
 * The app's start of the library: the started library registers its components and hosts the login; the portal
 * links that the app's screens open through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartLibraryTest {

    @Test
    public void initializeStartsTheLibraryAndRegistersItsComponents() {
        // Only the application is needed here; no host or login has to come first.
        MyChartLibrary.Companion.initialize(RuntimeEnvironment.getApplication());
        assertTrue(WPAPIApplication.getApplication() != null);
        // The provider is asked by key and interface type, and the registered object must be the
        // authentication component's own API class.
        assertTrue(ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI.class) instanceof AuthenticationComponentAPI);
        assertTrue(IAuthenticationComponentHostingApplication.getInstance() instanceof MyChartRefComponentAPI);
    }

    @Test
    public void thePortalLinksOpenThePortalHomeAndTheVisitsAndNoEcheckInOrSchedulingThatThePortalDoesNotOffer() throws Exception {
        // The login's first started activity is the portal home, a ComponentActivity.
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("alice", "alice-pass");
        Intent home = TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(ComponentActivity.class.getName(), home.getComponent().getClassName());

        // The library comes from the activity graph, which exists only once a host has been
        // opened.
        MyChartLibrary library = ComponentManager.INSTANCE.getCoreActivityComponent().getMyChartLibraries();
        library.openAppointments();
        // The home intent was already popped, so this is the one openAppointments just started.
        Intent visits = shadowOf(host).getNextStartedActivity();
        assertEquals(AppointmentsFragment.class, visits.getSerializableExtra("fragmentClassName"));
        // setup runs the activity through create, start and resume, so the fragment named in the
        // extra is attached by the time it is checked.
        ComponentActivity list = Robolectric.buildActivity(ComponentActivity.class, visits).setup().get();
        assertTrue(list.getSupportFragmentManager().getFragments().stream().anyMatch(AppointmentsFragment.class::isInstance));

        // alice's portal has no mobile web (eCheck-in) and her record no MOBSCHED (scheduling)
        library.openCsnAppointment("7001");
        library.openTestResults();
        // The queue was empty before these two calls, so null proves that neither of them started
        // an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theEcheckInAndSchedulingLinksOpenTheirScreensForAPatientWhosePortalOffersThem() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("gwen", "gwen-pass");
        // Drains the login's home intent so that the next pop returns what openCsnAppointment
        // starts.
        TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        MyChartLibrary library = ComponentManager.INSTANCE.getCoreActivityComponent().getMyChartLibraries();

        library.openCsnAppointment("7701");
        Intent checkIn = shadowOf(host).getNextStartedActivity();
        assertEquals(WebCheckInOnlineActivity.class.getName(), checkIn.getComponent().getClassName());
        String page = VisitsTestSupport.webPage(Robolectric.buildActivity(WebCheckInOnlineActivity.class, checkIn).setup().get());
        // The page must echo the CSN passed in and the signed-in patient's name; on failure the
        // whole page is the message.
        assertTrue(page, page.contains("<title>Echeckin</title>") && page.contains("<li>csn = 7701</li>") && page.contains("Signed in as Gwen Visits"));

        library.openTestResults();
        Intent scheduling = shadowOf(host).getNextStartedActivity();
        assertEquals(ScheduleStartActivity.class.getName(), scheduling.getComponent().getClassName());
        ScheduleStartActivity start = Robolectric.buildActivity(ScheduleStartActivity.class, scheduling).setup().get();
        // waitFor polls until the scheduling screen lists the visit type, and the texts then shown
        // become the failure message.
        assertTrue(VisitsTestSupport.texts(start).toString(), VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(start).contains("Follow-up visit")));
    }
}
