/*
 * Walks the care-now host from FindCare to the telehealth instructions and checks the video player
 * that opens from them. Each forward step is followed by host.shown, which waits until the new
 * fragment is current, has a view and is not mid-transition. The activity is made visible before
 * the click. The test then checks the video id, that it is playing, and the requested orientation
 * both in the player and after Back.
 */
package com.melveria.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;

import com.brightcove.player.view.BaseVideoView;
import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.findcare.FindCareNavigation;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.start.TestSession;
import com.melveria.telehealth.instructions.TelehealthInstructionsFragment;
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment;
import com.squareup.picasso.PicassoProvider;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The telehealth instructions' "prepare" video: a tap opens the full-screen player on that video, playing; Back leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFragmentTest {

    @Test
    public void tappingAnInstructionsVideoPlaysItFullScreen() throws Exception {
        TestSession.start();
        // The activity is resumed but not yet attached to a visible window; that happens later, at
        // window.visible().
        ActivityController<CareNowHost> window = Robolectric.buildActivity(CareNowHost.class).create().start().resume();
        CareNowHost host = window.get();
        // Starts the FindCare container, so FindCareFragment becomes the first screen that shown
        // waits for.
        host.coordinator.startContainers(new LinkedList<>(List.of(FindCareNavigation.class)));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melveria.mobile.com.squareup.picasso");
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new UCTelehealthFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        host.shown(UCTelehealthFragment.class);
        host.coordinator.transitionForward(new TelehealthInstructionsFragment(), SimpleTransition.NAVIGATE_DEEP_LINK, true);
        TelehealthInstructionsFragment instructions = host.shown(TelehealthInstructionsFragment.class);
        window.visible(); // in its window, as on a device: a video already looked up in this process binds its tap through View.post

        instructions.binding.videoPrepare.performClick();
        VideoFragment player = host.shown(VideoFragment.class);
        BaseVideoView view = player.requireView().findViewById(com.melveria.core.R.id.brightcove_video_view);
        // The player loads its video asynchronously, so getCurrentVideo is polled until it is
        // non-null before its id is compared.
        assertEquals("telehealth_prepare", TestSession.idleUntil(view::getCurrentVideo).getId());
        assertTrue(view.isPlaying());
        // While the player shows, the host follows the sensor in every orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, host.getRequestedOrientation());

        // handleBackPress returns true, so the coordinator consumed Back by popping the player
        // instead of leaving the host.
        assertTrue(host.coordinator.handleBackPress());
        host.shown(TelehealthInstructionsFragment.class);
        // Returning to the instructions restores portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
    }
}
