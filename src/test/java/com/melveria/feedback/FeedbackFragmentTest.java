package com.melveria.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.feedback.faq.FAQFragment;
import com.melveria.findcare.CareNowHost;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.mobile.R;
import com.melveria.mobile.application.MelveRiaApplication;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feedback, opened full screen as the Home tab opens it, and the FAQ from Home's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFragmentTest {

    @Test
    public void sentFeedbackReachesTheOrganisationAndIsConfirmed() throws Exception {
        CareNowHost host = CareNowHost.open(false);
        host.coordinator.showFragment(new FeedbackFragment(), SimpleTransition.NAVIGATE_START, true);
        FeedbackFragment screen = host.shown(FeedbackFragment.class);
        screen.mBinding.feedbackInput.getInput().setValue("The wait times help a lot");
        screen.mBinding.submitButton.findViewById(com.melveria.core.R.id.loading_button).performClick();

        TestSession.idleUntil(() -> screen.mFeedbackConfirm.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("The wait times help a lot", TestSession.server().data.list("feedback").get(0)
                .getAsJsonObject().get("feedback").getAsString());
    }

    /** From the app's start, Home's toolbar menu opens the FAQ. */
    @Test
    @Config(application = MelveRiaApplication.class, qualifiers = "w411dp-h891dp")
    public void faqFromHomesMenuShowsTheOrganisationsQuestions() throws Exception {
        TestSession.server();
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        Toolbar toolbar = activity.findViewById(R.id.layout_app_bar).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_faq, 0);
        FAQFragment screen = TestSession.idleUntil(() -> ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator()
                .getCurrentFragment() instanceof FAQFragment faq && faq.getView() != null ? faq : null);
        TestSession.idleUntil(() -> CareNowHost.texts(screen.binding.scrollView).contains("Can I see a doctor by video?") ? true : null);
        assertTrue(CareNowHost.texts(screen.binding.scrollView).contains("Appointments"));
    }
}
