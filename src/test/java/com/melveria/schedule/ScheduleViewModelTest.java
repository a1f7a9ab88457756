/*
 * Checks that the hub hides the mammogram tile for a patient whose demographics rule it out. The
 * test logs in, waits until the login has landed on the home screen, switches to the schedule
 * container and waits for the hub to load.
 */
package com.melveria.schedule;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hub's mammogram tile, shown as the signed-in patient's demographics (GetPatientDemographics) allow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleViewModelTest {

    @Test
    public void aPatientUnderFortyIsNotOfferedAMammogram() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("erin", "erin-pass");
        // The login ends on the Home link's screen; then the patient opens the schedule tab.
        TestSession.idleUntil(() -> PortalHost.loginRepository().isLoggedIn()
                && host.coordinator.getCurrentFragment().getClass() == androidx.fragment.app.Fragment.class ? true : null);
        // The switch is retried on each poll until the coordinator reports that it took it.
        TestSession.idleUntil(() -> host.coordinator.switchContainer(ScheduleNavigation.class) ? true : null);

        // Waits for the hub to be loaded and the tile to be absent in the same snapshot, which it
        // then returns.
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(host).contains("Find a doctor")
                && !TestSession.texts(host).contains("Schedule a mammogram") ? TestSession.texts(host) : null);
        // Restates the condition with the full list of texts as the failure message.
        assertFalse(shown.toString(), shown.contains("Schedule a mammogram"));
    }
}
