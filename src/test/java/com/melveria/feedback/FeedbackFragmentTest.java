/*
 * Opens the feedback and FAQ screens full screen in a CareNowHost without the Care Now tab. The
 * feedback tests type a message, click the inner button of the submit widget, and wait for the
 * result. One checks the server's stored feedback, and the other sends the app to the background
 * while the request is in flight. The FAQ test waits for the questions loaded from the server
 * before reading the headings.
 */
package com.melveria.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.melveria.feedback.faq.FAQFragment;
import com.melveria.findcare.CareNowHost;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Feedback and the FAQ, opened full screen as the Home tab opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFragmentTest {

    @Test
    public void sentFeedbackReachesTheOrganisationAndIsConfirmed() throws Exception {
        // Passing false leaves the tab container unstarted, so the fragment shown next is the only
        // screen.
        CareNowHost host = CareNowHost.open(false);
        host.coordinator.showFragment(new FeedbackFragment(), SimpleTransition.NAVIGATE_START, true);
        FeedbackFragment screen = host.shown(FeedbackFragment.class);
        screen.mBinding.feedbackInput.getInput().setValue("The wait times help a lot");
        assertNotNull(screen.requireView().getBackground()); // drawn over Home
        assertTrue(CareNowHost.texts(screen.requireView()).contains("Submit"));
        // The click goes to the loading_button inside the submit widget, because that inner view
        // has the listener.
        screen.mBinding.submitButton.findViewById(com.melveria.core.R.id.loading_button).performClick();

        // The confirmation appears only after the request finishes, so the test waits for it to
        // become VISIBLE before checking the server.
        TestSession.idleUntil(() -> screen.mFeedbackConfirm.getVisibility() == View.VISIBLE ? true : null);
        // The test server keeps posted feedback under "feedback", and the first entry is this
        // message.
        assertEquals("The wait times help a lot", TestSession.server().data.list("feedback").get(0)
                .getAsJsonObject().get("feedback").getAsString());
    }

    /** The app goes to the background while the feedback is on its way: back in front, the confirmation shows. */
    @Test
    public void feedbackSentWhileInTheBackgroundIsConfirmedOnReturn() throws Exception {
        TestSession.start();
        // Built with setup and not CareNowHost.open, so that this test holds the
        // ActivityController and can pause, stop and restart the activity.
        ActivityController<CareNowHost> window = Robolectric.buildActivity(CareNowHost.class).setup();
        CareNowHost host = window.get();
        host.coordinator.showFragment(new FeedbackFragment(), SimpleTransition.NAVIGATE_START, true);
        FeedbackFragment screen = host.shown(FeedbackFragment.class);
        screen.mBinding.feedbackInput.getInput().setValue("Sent from the background");
        screen.mBinding.submitButton.findViewById(com.melveria.core.R.id.loading_button).performClick();
        window.pause().stop();
        // Boolean.FALSE.equals treats a null LiveData value as still loading, so the wait ends
        // only once loading has turned false while the activity is stopped.
        TestSession.idleUntil(() -> Boolean.FALSE.equals(screen.mViewModel.getLoadingLiveData().getValue()) ? true : null);

        window.restart().resume();
        // Checked right after resuming, with no wait, so the confirmation must already be visible
        // when the screen returns to the front.
        assertEquals(View.VISIBLE, screen.mFeedbackConfirm.getVisibility());
    }

    @Test
    public void faqShowsTheOrganisationsQuestions() throws Exception {
        CareNowHost host = CareNowHost.open(false);
        host.coordinator.showFragment(new FAQFragment(), SimpleTransition.NAVIGATE_START, true);
        FAQFragment screen = host.shown(FAQFragment.class);
        // drawn over Home with its own bar: the app's bar, above the full-screen host, is hidden
        assertTrue(screen.requireView().getBackground() != null && screen.getActionBarState().getVisibility().getValue() == View.GONE);
        // The questions come from the server later, so the test waits for a known question before
        // checking that the Appointments heading is among the texts.
        TestSession.idleUntil(() -> CareNowHost.texts(screen.binding.scrollView).contains("Can I see a doctor by video?") ? true : null);
        assertTrue(CareNowHost.texts(screen.binding.scrollView).contains("Appointments"));
    }
}
