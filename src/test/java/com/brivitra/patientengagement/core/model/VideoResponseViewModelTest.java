/*
 * Signs a test user in, takes their UserContext from the application component API, and loads
 * onboarding video links through VideoResponseViewModel, waiting on the LiveData it returns. The
 * first test marks the video handled and logs a view. It waits until the server's user record
 * holds ViewedVideos, then checks that a fresh load reports the video collapsed. The second test
 * starts two loads on one view model and checks that the later LiveData gets the second video's
 * link.
 */
package com.brivitra.patientengagement.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.UserContext;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The embedded onboarding video: its link, then collapsed once the user has handled it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoResponseViewModelTest {

    @Test
    public void theWelcomeVideoLoadsAndCollapsesOnceHandled() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        UserContext context = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class).getCurrentUserContext();
        // The returned LiveData holds null until the response arrives; idleUntil polls its
        // getValue.
        VideoResponse video = TestSession.idleUntil(
                new VideoResponseViewModel().loadVideoLink(context, "OnboardingVideoWelcomeMobile")::getValue);
        assertEquals("https://video.standin.invalid/welcome.mp4", video.getVideoURL());
        assertFalse(video.isVideoCollapsed());

        VideoResponseViewModel.setVideoHandled("OnboardingVideoWelcomeMobile");
        VideoResponseViewModel.logVideoView("OnboardingVideoWelcomeMobile");
        // The user's record is found among the server's sessions under the organisation whose
        // OrgID is 1001.
        com.google.gson.JsonObject dana = TestSession.server().sessions.findUser(
                TestSession.server().data.find("organisations", "OrgID", "1001"), "dana");
        // The reload below must wait until the server's copy of the user has a ViewedVideos entry.
        TestSession.idleUntil(() -> dana.get("ViewedVideos"));
        // A new view model loads from the server again instead of reusing the first response.
        VideoResponse again = TestSession.idleUntil(
                new VideoResponseViewModel().loadVideoLink(context, "OnboardingVideoWelcomeMobile")::getValue);
        assertTrue(again.isVideoCollapsed());
    }

    @Test
    public void aVideoAskedWhileAnotherLoadsGetsItsOwnLink() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        UserContext context = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class).getCurrentUserContext();
        VideoResponseViewModel viewModel = new VideoResponseViewModel();
        // This load's LiveData is dropped; only the second call's result is awaited, and it must
        // hold the second video's link, not the first's.
        viewModel.loadVideoLink(context, "OnboardingVideoWelcomeMobile");
        VideoResponse video = TestSession.idleUntil(
                viewModel.loadVideoLink(context, "OnboardingVideoBedsideMobile")::getValue);
        assertEquals("https://video.standin.invalid/bedside.mp4", video.getVideoURL());
    }
}
