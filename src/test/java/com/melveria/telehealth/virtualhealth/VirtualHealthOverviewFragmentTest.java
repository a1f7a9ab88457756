/*
 * Drives the Care Now host from the Find Care screen into the virtual-health hub, then checks what
 * the hub shows and where its buttons lead. Each test opens a fresh host and looks up Find Care as
 * the shown fragment. It then pushes the hub forward through the host's coordinator, so the hub
 * sits on top of Find Care. Texts are read from the hub's view as a list, and taps go through
 * CareNowHost.click by the text a view shows.
 */
package com.melveria.telehealth.virtualhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.start.TestSession;
import com.melveria.telehealth.R;
import com.melveria.telehealth.databinding.MyChartInfoSectionBinding;
import com.melveria.telehealth.evisit.EVisitOverviewFragment;
import com.melveria.telehealth.overview.TelehealthOverviewFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The virtual-health hub, as the Home card opens it, leads to the telehealth and the eVisit overviews. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirtualHealthOverviewFragmentTest {

    @Test
    public void hubOpensTelehealthAndEVisitOverviews() throws Exception {
        CareNowHost host = CareNowHost.open();
        // Find Care is looked up as the shown fragment first, so the hub is pushed from the screen
        // it is opened from; the returned fragment is not needed.
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        VirtualHealthOverviewFragment hub = host.shown(VirtualHealthOverviewFragment.class);
        List<String> texts = CareNowHost.texts(hub.requireView());
        // Passing the whole list as the message shows every text the hub had whenever either label
        // is missing.
        assertTrue(texts.toString(), texts.contains("Urgent Care Video Visit") && texts.contains("Start an E-Visit"));

        CareNowHost.click(hub.requireView(), "Learn More");
        TelehealthOverviewFragment telehealth = host.shown(TelehealthOverviewFragment.class);
        // Going back pops the telehealth overview, so the hub is looked up again before its
        // E-Visit button is tapped.
        host.coordinator.handleBackPress();
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Start an E-Visit");
        EVisitOverviewFragment eVisit = host.shown(EVisitOverviewFragment.class);
        assertTrue(CareNowHost.texts(eVisit.requireView()).contains("How E-Visits Work"));
    }

    @Test
    public void eachSectionShowsItsTitleAboveItsBody() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        List<String> texts = CareNowHost.texts(host.shown(VirtualHealthOverviewFragment.class).requireView());
        int title = texts.indexOf("Urgent Care Video Visit");
        assertTrue(texts.toString(), title >= 0);
        // The body must be the very next entry after the title in the list, so any other text
        // placed between them fails this check.
        assertEquals("See a provider by video for minor illnesses and injuries.", texts.get(title + 1));
    }

    /** The MyChart section's binding gives its title view as the title, not its body view. */
    @Test
    public void myChartSectionsBindingHoldsItsTitleAsTheTitle() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        View title = TestSession.find(host.shown(VirtualHealthOverviewFragment.class).requireView(), host.getString(R.string.mychart_info_title));
        // findBinding gives the binding of the layout that the title view belongs to; assertSame
        // then requires that binding's title field to be that very view.
        MyChartInfoSectionBinding section = DataBindingUtil.findBinding(title);
        assertSame(title, section.title);
    }
}
