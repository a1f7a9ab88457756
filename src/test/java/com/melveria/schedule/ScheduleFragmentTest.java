/*
 * Opens the test host, which starts the schedule container, and checks that the hub lists its
 * three choices once its title text appears. The texts are the visible ones collected from the
 * host.
 */
package com.melveria.schedule;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The schedule tab's hub, as the tab's container opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleFragmentTest {

    @Test
    public void theTabOpensTheHubWithItsChoices() throws Exception {
        // open waits for this text, so the hub has already drawn when the texts are read.
        ScheduleTestHost host = ScheduleTestHost.open("Schedule care");
        List<String> texts = TestSession.texts(host);
        assertTrue(texts.toString(), texts.containsAll(List.of("Find a doctor", "Schedule a mammogram", "Cost estimator")));
    }
}
