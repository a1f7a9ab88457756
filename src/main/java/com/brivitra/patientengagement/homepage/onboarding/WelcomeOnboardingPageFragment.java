package com.brivitra.patientengagement.homepage.onboarding;

import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

/**
 * This page of onboarding welcomes the user
 */
public class WelcomeOnboardingPageFragment extends OnboardingPageFragment {

    /**
     * Used to create this new OnboardingPageFragment.
     */
    public static WelcomeOnboardingPageFragment newInstance(UserContext userContext, boolean showDismissPageButton, boolean dismissAllEnabled) {
        WelcomeOnboardingPageFragment wellnessOnboardingPage = new WelcomeOnboardingPageFragment();

        // Passes information to the OnboardingPageFragment being created
        wellnessOnboardingPage.setArguments(OnboardingPageFragment.putArgs(
                userContext,
                showDismissPageButton,
                dismissAllEnabled,
                // Passes the onboarding video name
                "OnboardingVideoWelcomeMobile"));
        return wellnessOnboardingPage;
    }

    /**
     * @return - Title of page
     */
    @Override
    protected String getTitle() {
        IPEPerson user = _userContext.getUser();
        // With no user the nickname is empty, so the title is formatted with "".
        String nickname = user != null ? user.getNickname() : "";
        return getResources().getString(R.string.wp_home_onboarding_welcome_title, nickname);
    }

    /**
     * @return - Description of page
     */
    @Override
    protected String getDescription() {
        return getResources().getString(R.string.wp_home_onboarding_welcome_description);
    }

    /**
     * @return - Image of page
     */
    @Override
    protected Drawable getImage() {
        return getResources().getDrawable(R.drawable.onboarding_welcome);
    }

}
