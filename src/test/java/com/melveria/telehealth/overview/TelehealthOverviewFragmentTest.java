package com.melveria.telehealth.overview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The telehealth overview's contact line dials the telehealth number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelehealthOverviewFragmentTest {

    @Test
    public void contactLineDialsTheTelehealthNumber() throws Exception {
        CareNowHost host = CareNowHost.open();
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:8005550100"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "standin.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        // The hub's Learn More opens the telehealth overview.
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Learn More");
        TelehealthOverviewFragment overview = host.shown(TelehealthOverviewFragment.class);

        CareNowHost.click(overview.requireView(), "Questions? Call us");
        // Only the data URI is compared, so the started intent's action and flags are not checked.
        assertEquals(dial.getData(), shadowOf(host).getNextStartedActivity().getData());
    }
}
