/*
 * Supplies the text and image for the feed page of onboarding, swapping in the mixed variants when
 * the user context has proxy subjects.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

/**
 * This page of onboarding describes the feed to the user
 */
public class FeedOnboardingPageFragment extends OnboardingPageFragment {

    /**
     * Used to create this new OnboardingPageFragment.
     */
    public static FeedOnboardingPageFragment newInstance(UserContext userContext, boolean showDismissPageButton, boolean dismissAllEnabled) {
        FeedOnboardingPageFragment feedOnboardingPage = new FeedOnboardingPageFragment();
        // Passes its settings as fragment arguments rather than through a constructor, because the
        // platform keeps arguments when it recreates a fragment.
        feedOnboardingPage.setArguments(OnboardingPageFragment.putArgs(userContext, showDismissPageButton, dismissAllEnabled));
        return feedOnboardingPage;
    }

    /**
     * @return - Title of page
     */
    @Override
    protected String getTitle() {
        return getResources().getString(R.string.wp_home_onboarding_feed_title);
    }

    /**
     * @return - Description of page
     */
    @Override
    protected String getDescription() {
        Resources resources = getResources();
        // Uses the mixed description when the user context reports proxy subjects and the plain
        // one otherwise. _userContext is read here, so it must be non-null whenever this is
        // called.
        return _userContext.hasProxySubjects() ? resources.getString(R.string.wp_home_onboarding_feed_mixed_description) : resources.getString(R.string.wp_home_onboarding_feed_description);
    }

    /**
     * @return - Image of page
     */
    @Override
    protected Drawable getImage() {
        Resources resources = getResources();
        // Uses the same proxy check as the description, so the text and the picture always come
        // from the same variant.
        return _userContext.hasProxySubjects() ? resources.getDrawable(R.drawable.onboarding_mixed_feed) : resources.getDrawable(R.drawable.onboarding_feed);
    }
}
