package com.melveria.findcare.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareAdapter;
import com.melveria.findcare.FindCareFragment;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A location card of the Care Now tab opens the facility's details; directions open the maps app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacilityDetailsFragmentTest {

    @Test
    public void locationCardOpensDetailsWithDirections() throws Exception {
        CareNowHost host = CareNowHost.open();
        FindCareFragment tab = host.shown(FindCareFragment.class);
        host.networkAvailable();
        FindCareAdapter adapter = TestSession.idleUntil(() -> tab.mViewModel.getAdapter().getItemCount() == 1 ? tab.mViewModel.getAdapter() : null);
        FindCareAdapter.FindCareViewHolder card = adapter.onCreateViewHolder(tab.mBinding.locationsList, 0);
        adapter.onBindViewHolder(card, 0);
        card.itemView.performClick();

        FacilityDetailsFragment details = host.shown(FacilityDetailsFragment.class);
        assertEquals("North Emergency Department", details.getActionBarState().getTitle().getValue());
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.app";
        maps.activityInfo.name = "Maps";
        Intent directions = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=200 North Road, Columbus"));
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(directions, maps);
        details.mBinding.hoursContainer.performClick(); // the row the binding wires to directions
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getData().getQueryParameter("destination").startsWith("200 North Road"));
    }
}
