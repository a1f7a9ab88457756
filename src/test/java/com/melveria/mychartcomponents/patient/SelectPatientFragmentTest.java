/*
 * Robolectric tests of the patient picker as a fragment pushed onto a logged-in portal host. Each
 * test opens a host, and the shared helper logs in, pushes the fragment forward through the host's
 * coordinator and waits until its list shows two rows. One test clicks the second row and checks
 * both the id given to the selection callback and the account of the library's current person. The
 * other opens the picker for a video visit and waits until only the second row stops taking
 * clicks.
 */
package com.melveria.mychartcomponents.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.mychartcomponents.R;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIPersonManager;

/** Choosing the family member to act for, as the schedule tab opens the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPatientFragmentTest {

    /**
     * Logs in on the given host, so it must follow PortalHost.open; it returns the recycler only
     * once exactly two rows are attached.
     */
    private static RecyclerView choose(PortalHost host, SelectPatientFragment fragment) throws Exception {
        host.logIn("alice", "alice-pass");
        // Popping the activity the login starts waits for the login to finish, so the forward
        // transition lands on a signed-in host.
        TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        host.coordinator.transitionForward(fragment, SimpleTransition.NAVIGATE_FORWARD, true);
        return TestSession.idleUntil(() -> {
            RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.patient_recycler_view);
            // getView is null until the fragment is created, and rows attach after the data
            // arrives, so both cases poll again instead of failing.
            return list != null && list.getChildCount() == 2 ? list : null;
        });
    }

    @Test
    public void choosingAFamilyMemberActsForThem() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        AtomicReference<String> chosen = new AtomicReference<>();
        SelectPatientFragment fragment = SelectPatientFragment.Companion.newInstance(4, null);
        fragment.setPatientSelectedCallback(id -> {
            chosen.set(id);
            return Unit.INSTANCE;
        });
        // Row index 1 is the second person, whose id the callback and the current person must both
        // carry.
        choose(host, fragment).getChildAt(1).performClick();
        assertEquals("WPR-101", chosen.get());
        assertEquals("WPR-101", WPAPIPersonManager.getCurrentPerson().getAccountId());
    }

    @Test
    public void aVideoVisitCantBeBookedForAMinor() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        RecyclerView list = choose(host, SelectPatientFragment.Companion.newInstance(5, "IN_VIDEO"));
        // Clickability is only settled once the rows are bound, so the wait ends when row 1 turns
        // non-clickable; its true is just a non-null signal.
        TestSession.idleUntil(() -> list.getChildAt(1).isClickable() ? null : true);
        assertTrue(list.getChildAt(0).isClickable());
        assertFalse(list.getChildAt(1).isClickable());
    }
}
