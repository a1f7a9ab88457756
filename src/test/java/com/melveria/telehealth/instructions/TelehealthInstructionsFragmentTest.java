/*
 * Opens the Care Now host and starts the image loader's provider, then pushes two screens onto the
 * host's coordinator: the urgent-care video visit, then the preparation instructions. Each push
 * follows a `shown` call for the screen it goes over, and the check reads the texts of the
 * instructions' own view.
 */
package com.melveria.telehealth.instructions;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment;

import java.util.List;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The telehealth route's stack (the urgent-care video visit, then the preparation instructions) shows the instructions' sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelehealthInstructionsFragmentTest {

    @Test
    public void instructionsShowTheirSections() throws Exception {
        CareNowHost host = CareNowHost.open();
        // The image loader's provider, which the manifest declares and Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melveria.mobile.com.squareup.picasso");
        // The tab's first screen comes first, so the route builds on top of Care Now.
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new UCTelehealthFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        host.shown(UCTelehealthFragment.class);
        // The instructions go over the visit with the deep-link transition, not the forward one.
        host.coordinator.transitionForward(new TelehealthInstructionsFragment(), SimpleTransition.NAVIGATE_DEEP_LINK, true);
        TelehealthInstructionsFragment screen = host.shown(TelehealthInstructionsFragment.class);

        List<String> texts = CareNowHost.texts(screen.requireView());
        // The full text list is the failure message, so a missing section shows what did appear.
        // containsAll ignores order and extra texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Prepare for Your Visit", "Start Your Video Visit",
                "Join Your Video Visit", "Special Instructions for Behavioral Health")));
    }
}
