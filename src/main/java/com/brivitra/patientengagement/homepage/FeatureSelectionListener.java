package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * Hears what is chosen on the home page: a feature (menu row, quick link, feed action), a launch URI
 * (a feed item or a redirect), and every feed action button before its type picks the route.
 */
public interface FeatureSelectionListener {
    void onFeatureSelected(Context context, IPEPerson person, MenuFeature feature);

    void onLaunchUriSelected(Context context, IPEPerson person, String launchUri, String remoteOrgId);

    /**
     * Listeners that keep no record of the buttons chosen leave this empty.
     */
    default void onFeedActionSelected(FeedActionButtonsControl.ActionSource source, Action action) {
    }
}
