/*
 * Builds the menu onboarding page, whose picture is drawn as stacked layers. The parent's single
 * image shows the main circle, and three extra image views for the menu bars, circles and icons
 * are added to the upper container. The extra views are created in inflateExtraViews and filled in
 * setImages, so that order of calls is required.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

/**
 * This page describes the Menu page to the user
 */
public class MenuOnboardingPageFragment extends OnboardingPageFragment {

    /**
     * These three views stay null until inflateExtraViews runs.
     */
    private ImageView menuBarsView;
    private ImageView circlesView;
    private ImageView iconsView;

    /**
     * Used to create this new OnboardingPageFragment.
     */
    public static MenuOnboardingPageFragment newInstance(UserContext userContext, boolean showDismissPageButton, boolean dismissAllEnabled) {
        MenuOnboardingPageFragment menuOnboardingPage = new MenuOnboardingPageFragment();
        menuOnboardingPage.setArguments(OnboardingPageFragment.putArgs(userContext, showDismissPageButton, dismissAllEnabled));
        return menuOnboardingPage;
    }

    /**
     * @return - Title of page
     */
    @Override
    protected String getTitle() {
        return getResources().getString(R.string.wp_home_onboarding_menu_title);
    }

    /**
     * @return - Description of page
     */
    @Override
    protected String getDescription() {
        return getResources().getString(R.string.wp_home_onboarding_menu_description);
    }

    /**
     * Required to instantiate the additional image views beyond the single view found in the parent
     */
    @Override
    protected void inflateExtraViews(final LayoutInflater inflater) {
        menuBarsView = new ImageView(getContext());
        circlesView = new ImageView(getContext());
        iconsView = new ImageView(getContext());
        // One parameter object, filling the parent and centered, is shared by all three views so
        // that the layers line up over each other.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // Adjusting bounds with FIT_CENTER scales each drawable to fit while keeping its aspect
        // ratio, so equal-sized layers stay aligned.
        menuBarsView.setAdjustViewBounds(true);
        menuBarsView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        circlesView.setAdjustViewBounds(true);
        circlesView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        iconsView.setAdjustViewBounds(true);
        iconsView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Later children of a container draw above earlier ones, so the icons end up topmost, then
        // the circles, then the menu bars.
        _upperView.addView(menuBarsView, params);
        _upperView.addView(circlesView, params);
        _upperView.addView(iconsView, params);
    }

    /**
     * @return - Main circle image of page
     *
     * The other image layers of this page are set in 'setImages'
     */
    @Override
    protected Drawable getImage() {
        return getResources().getDrawable(R.drawable.onboarding_ms_main_circle);
    }

    @Override
    protected void setImages() {
        // Lets the parent set its images first, then fills the three layers. The fields must
        // already exist from inflateExtraViews.
        super.setImages();
        menuBarsView.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_ms_menu_bars));
        circlesView.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_ms_circles));
        iconsView.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_ms_icons));
    }
}
