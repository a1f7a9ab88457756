package com.melveria.telehealth.ucvideovisit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melveria.core.model.schedule.Time;
import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.start.TestSession;
import com.melveria.telehealth.R;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The urgent-care video visit from the virtual-health hub: once eligible, the video visit's open times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCTelehealthFragmentTest {

    @Test
    public void eligibleGuestSeesTheVideoVisitTimes() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Start a Video Visit");
        UCTelehealthFragment visit = host.shown(UCTelehealthFragment.class);

        visit.viewModel.openEligibilityFragment(); // where the reason-for-visit questions end for a video visit
        UCTelehealthEligibilityFragment eligibility = host.shown(UCTelehealthEligibilityFragment.class);
        eligibility.requireView().findViewById(R.id.telehealth_uc_eligibility_eligible_button).performClick();
        UCAppointmentsFragment appointments = host.shown(UCAppointmentsFragment.class);

        List<Time> times = TestSession.idleUntil(() -> appointments.viewModel.getSelectedTimes().getValue());
        List<String> shown = new ArrayList<>();
        times.forEach(time -> shown.add(time.getTime()));
        assertEquals(List.of("09:00", "09:15", "10:30"), shown);
    }
}
