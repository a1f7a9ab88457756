package com.melveria.telehealth.evisit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.findcare.CareNowHost;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import epic.mychart.android.library.evisit.EVisitWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The eVisit overview, from the virtual-health hub in the main activity (whose action bar takes each screen's
 * menu): its button opens the portal library's eVisit for a signed-in patient who may start one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EVisitOverviewFragmentTest {

    @Test
    public void startButtonOpensTheLibrarysEVisit() throws Exception {
        TestSession.signIn("erin", "erin-pass");
        AppStart.providers();
        RuntimeEnvironment.getApplication().getSharedPreferences("disclosure-shared-prefs", 0).edit().putBoolean("key_disclosure_accepted", true).commit();
        MainActivity main = (MainActivity) AppStart.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        FragmentCoordinator coordinator = ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator();
        coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true); // as Home's card opens it
        CareNowHost.clickWhenShown(main.getWindow().getDecorView(), "Start an E-Visit");

        View eVisit = TestSession.idleUntil(() -> coordinator.getCurrentFragment() instanceof EVisitOverviewFragment && !coordinator.isTransitioning()
                ? coordinator.getCurrentFragment().getView() : null);
        AppStart.follow(main); // the action bar takes the screen's menu
        CareNowHost.click(eVisit, "Start an E-Visit");
        assertEquals(EVisitWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
