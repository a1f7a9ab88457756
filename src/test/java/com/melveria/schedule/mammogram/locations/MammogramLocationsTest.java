package com.melveria.schedule.mammogram.locations;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.schedule.appointment.Date;
import com.melveria.schedule.reschedule.ScheduleTestServer;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class MammogramLocationsTest {
    @Test
    public void theLocationsThatOfferTheChosenMammogramAreListed() throws Exception {
        MainActivity activity = ScheduleTestServer.scheduleTab();
        // What MammogramViewModel.openLocations opens once the visit type and birth date are known.
        ScheduleTestServer.coordinator().transitionForward(MammogramLocationsFragment.FACTORY.newInstance(
                new MammogramLocationsRequest("1201"), Date.CREATOR.parse2("04-12-1970"), true),
                SimpleTransition.NAVIGATE_FORWARD, true);

        List<String> shown = TestSession.idleUntil(() -> ScheduleTestServer.texts(activity).contains("Main Campus Urgent Care")
                ? ScheduleTestServer.texts(activity) : null);
        assertTrue(shown.toString(), shown.contains("1 result") && !shown.contains("North Emergency Department"));
    }
}
