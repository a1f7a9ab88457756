package com.melveria.telehealth.evisit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.start.TestSession;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import epic.mychart.android.library.evisit.EVisitWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The eVisit overview's button opens the portal library's eVisit for a signed-in patient who may start one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EVisitOverviewFragmentTest {

    @Test
    public void startButtonOpensTheLibrarysEVisit() throws Exception {
        CareNowHost host = CareNowHost.open();
        TestSession.signIn("erin", "erin-pass");
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Start an E-Visit");

        CareNowHost.click(host.shown(EVisitOverviewFragment.class).requireView(), "Start an E-Visit");
        assertEquals(EVisitWebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
