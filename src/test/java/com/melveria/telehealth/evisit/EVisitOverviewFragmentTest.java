package com.melveria.telehealth.evisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.findcare.CareNowHost;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import epic.mychart.android.library.evisit.EVisitWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The eVisit overview, from the virtual-health hub that Home's card opens for a patient signed in at the start (the
 * main activity's action bar takes each screen's menu): it shows over the hub, and its button opens the portal
 * library's eVisit for a signed-in patient who may start one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EVisitOverviewFragmentTest {

    @Test
    public void startButtonOpensTheLibrarysEVisit() throws Exception {
        TestSession.start();
        Activity main = TestSession.signedInHome("erin", "erin-pass");
        FragmentCoordinator coordinator = ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator();
        CareNowHost.clickWhenShown(main.getWindow().getDecorView(), "Learn about video visits"); // Home's card opens the hub
        CareNowHost.clickWhenShown(main.getWindow().getDecorView(), "Start an E-Visit");

        View eVisit = TestSession.idleUntil(() -> coordinator.getCurrentFragment() instanceof EVisitOverviewFragment && !coordinator.isTransitioning()
                ? coordinator.getCurrentFragment().getView() : null);
        AppStart.follow(main); // the action bar takes the screen's menu
        assertFalse(TestSession.texts(main).contains("Start a Video Visit")); // the hub is no longer over it
        CareNowHost.click(eVisit, "Start an E-Visit");
        assertEquals(EVisitWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
