package com.brivitra.patientengagement.homepage.onboarding;

import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

/**
 * This page of onboarding describes the proxy selector to the user
 */
public class ProxyOnboardingPageFragment extends OnboardingPageFragment {

    /**
     * Used to create this new OnboardingPageFragment.
     */
    public static ProxyOnboardingPageFragment newInstance(UserContext userContext, boolean showDismissPageButton, boolean dismissAllEnabled) {
        ProxyOnboardingPageFragment proxyOnboardingPage = new ProxyOnboardingPageFragment();
        proxyOnboardingPage.setArguments(OnboardingPageFragment.putArgs(userContext, showDismissPageButton, dismissAllEnabled));
        return proxyOnboardingPage;
    }

    /**
     * @return - Title of page
     */
    @Override
    protected String getTitle() {
        return getResources().getString(R.string.wp_home_onboarding_proxies_title);
    }

    /**
     * @return - Description of page
     */
    @Override
    protected String getDescription() {
        return getResources().getString(R.string.wp_home_onboarding_proxies_description);
    }

    /**
     * @return - Image of page
     */
    @Override
    protected Drawable getImage() {
        return getResources().getDrawable(R.drawable.onboarding_proxy_selector);
    }

}
