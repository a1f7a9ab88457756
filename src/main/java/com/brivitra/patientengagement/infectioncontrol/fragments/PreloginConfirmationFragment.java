/*
 * A pre-login onboarding confirmation page that lists the record types covered: tests, vaccines
 * and demographics. It also explains, with bold inline names, what to do if the device is lost.
 * The page reads its arguments while its view is being created, not in onCreate. If no pager
 * listener was set, it attaches to the parent onboarding host's view as its listener. It then
 * fills in the text, applies the organization theme, and hides the tests row when test results
 * should not be shown. The navigation control calls back into this class. Next advances the pager,
 * or on the last page dismisses it without animation; action dismisses it with animation; back
 * steps back. Every navigation call does nothing while no pager listener is set.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.onboarding.IOnboardingNavigationListener;
import com.brivitra.patientengagement.core.onboarding.IOnboardingPageFragmentListener;
import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingNavigationControlView;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;

public class PreloginConfirmationFragment extends Fragment implements IOnboardingNavigationListener {

    private LinearLayout testsRow;
    private TextView overviewTitle;
    private TextView overviewText;
    private TextView overviewTests;
    private TextView overviewVaccines;
    private TextView overviewDemographics;
    private TextView lostDeviceText;
    private OnboardingNavigationControlView navigationControl;
    private PatientContext patientContext;
    private IComponentHost componentHost;
    private IOnboardingPageFragmentListener pagerListener;
    private View rootView;

    /**
     * These defaults apply only when there is no arguments bundle. readArguments overwrites both,
     * and getBoolean yields false for a missing key.
     */
    private boolean canGoBack = true;
    private boolean isLast = false;

    public static PreloginConfirmationFragment newInstance(PatientContext patientContext, boolean canGoBack, boolean isLast) {
        PreloginConfirmationFragment fragment = new PreloginConfirmationFragment();
        Bundle args = new Bundle();
        args.putParcelable("Onboarding_PatientContext", patientContext);
        args.putBoolean("Onboarding_CanGoBack", canGoBack);
        args.putBoolean("Onboarding_IsLast", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The action button carries the enable title set in onCreateView, and pressing it closes the
     * whole pager with animation.
     */
    @Override
    public void actionTapped() {
        if (pagerListener != null) {
            pagerListener.dismissPager(true);
        }
    }

    /**
     * setUpView calls this, so the arguments are reread on every view creation, before anything
     * uses patientContext, canGoBack or isLast.
     */
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            patientContext = args.getParcelable("Onboarding_PatientContext");
            canGoBack = args.getBoolean("Onboarding_CanGoBack");
            isLast = args.getBoolean("Onboarding_IsLast");
        }
    }

    @Override
    public void backTapped() {
        if (pagerListener != null) {
            pagerListener.back();
        }
    }

    /**
     * This title is used for the next button only on the last page, where nextTapped dismisses the
     * pager instead of advancing, so the button acts as a decline.
     */
    protected String getDeclineButtonTitle() {
        return getResources().getString(R.string.wp_infection_control_prelogin_onboarding_confirmation_decline_button);
    }

    /**
     * Subclasses can override this to choose a different primary button type.
     */
    protected OnboardingNavigationControlView.OnboardingNavButtonType getPrimaryButtonType() {
        return OnboardingNavigationControlView.OnboardingNavButtonType.ACTION;
    }

    protected void populateViews() {
        overviewTitle.setText(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_title);
        overviewText.setText(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_intro_text);
        overviewTests.setText(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_tests_item);
        overviewVaccines.setText(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_vaccs_item);
        overviewDemographics.setText(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_demo_item);

        // This string is fetched every time but used only when an organization context exists.
        // Otherwise lostDeviceText keeps whatever text the layout gives it.
        String mobileUnlinkString = getResources().getString(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_lost_device_mobile_unlink);
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            // The context and organization are read only after the null check above.
            String covidCardTitle = organizationContext.getOrganization()
                    .getCustomString(getContext(), IPEOrganization.OrganizationCustomString.COVID_ACTIVITY_TITLE);
            String myRecordHeader = ContextProvider.get().getContext().getOrganization()
                    .getCustomString(getContext(), IPEOrganization.OrganizationCustomString.SHARE_MY_RECORD);

            // Each inserted string gets its own span array. A single span object attached twice to
            // one Spannable is moved rather than duplicated, so the second and third arrays hold
            // CharacterStyle.wrap copies of the bold span.
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            CharacterStyle[] grainTestPartSpans = new CharacterStyle[1];
            grainTestPartSpans[0] = boldSpan;

            CharacterStyle[] shareRecordPartSpans = new CharacterStyle[1];
            shareRecordPartSpans[0] = CharacterStyle.wrap(boldSpan);

            CharacterStyle[] mobileUnlinkPartSpans = new CharacterStyle[1];
            // Wrapping twice produces a third, distinct object, so the third bold range does not
            // take over either of the first two.
            mobileUnlinkPartSpans[0] = CharacterStyle.wrap(CharacterStyle.wrap(boldSpan));

            // There is one span array per inserted string, in the same order as the three strings
            // passed to formatStrings below.
            CharacterStyle[][] styles = new CharacterStyle[3][];
            styles[0] = grainTestPartSpans;
            styles[1] = shareRecordPartSpans;
            styles[2] = mobileUnlinkPartSpans;

            CharSequence lostDeviceConfirmationText = UiUtil.formatStrings(getContext(),
                    new String[]{mobileUnlinkString, covidCardTitle, myRecordHeader},
                    R.string.wp_infection_control_prelogin_onboarding_confirmation_lost_device_text,
                    styles);
            lostDeviceText.setText(lostDeviceConfirmationText);
        }
        rootView.requestLayout();
    }

    /**
     * When isLast is true, next is the decline button and closes the pager without animation.
     * Otherwise it moves to the following page.
     */
    @Override
    public void nextTapped() {
        if (pagerListener != null) {
            if (isLast) {
                pagerListener.dismissPager(false);
            } else {
                pagerListener.next();
            }
        }
    }

    /**
     * Play has no effect on this page.
     */
    @Override
    public void playTapped() {

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.covid_onboarding_prelogin_confirmation, container, false);

        testsRow = (LinearLayout) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_tests_row);
        overviewTitle = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_overview_title);
        overviewText = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_overview_text);
        overviewTests = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_overview_tests);
        overviewVaccines = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_overview_vaccs);
        overviewDemographics = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_overview_demographics);
        lostDeviceText = (TextView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_lost_text);
        navigationControl = (OnboardingNavigationControlView) rootView.findViewById(R.id.covid_onboarding_prelogin_confirmation_control);

        // The page falls back to the parent host's onboarding view only if setPagerListener was
        // not called before view creation. The cast throws if that view does not implement the
        // listener interface. If the parent is not an OnboardingHostFragment, pagerListener stays
        // null and every navigation tap does nothing.
        if (pagerListener == null && getParentFragment() instanceof OnboardingHostFragment) {
            setPagerListener((IOnboardingPageFragmentListener) ((OnboardingHostFragment) getParentFragment()).getOnboardingView());
        }

        // This must run before the navigation setup below, because readArguments inside it is what
        // fills patientContext, canGoBack and isLast.
        setUpView(rootView);

        navigationControl.setUpContent(
                patientContext,
                this);
        navigationControl.setPrimaryButton(getPrimaryButtonType());
        if (isLast) {
            navigationControl.setNextTitle(getDeclineButtonTitle());
        }

        // The next button gets the secondary neutral style in every case, whether it reads as next
        // or as decline.
        navigationControl.setNextButtonStyle(ButtonPriority.SECONDARY, ButtonTone.NEUTRAL);
        if (!canGoBack) {
            navigationControl.hideBack();
        }
        // The enable action is shown only when its title is non-blank, so a subclass can hide it
        // by returning an empty or blank title.
        if (!StringUtils.isNullOrWhiteSpace(getEnableButtonTitle())) {
            navigationControl.setActionTitle(getEnableButtonTitle());
            navigationControl.showAction();
        }
        return rootView;
    }

    protected String getEnableButtonTitle() {
        return getResources().getString(R.string.wp_infection_control_prelogin_onboarding_confirmation_enable_button);
    }

    /**
     * The order matters here. Arguments are read first, so populateViews, applyTheme and the
     * test-results check all see the current patientContext.
     */
    public void setUpView(View rootView) {
        readArguments();
        populateViews();
        applyTheme(rootView);
        if (!CovidBannerUtil.shouldShowTestResults(patientContext)) {
            testsRow.setVisibility(View.GONE);
        }
    }

    /**
     * If there is no context, organization or theme, the layout's own background and title colors
     * remain.
     */
    protected void applyTheme(View rootView) {
        if (patientContext != null && patientContext.getOrganization() != null) {
            IPETheme theme = patientContext.getOrganization().getTheme();
            if (theme != null) {
                rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
                overviewTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
        }

    }

    public void setComponentHost(IComponentHost componentHost) {
        this.componentHost = componentHost;
    }

    /**
     * This has to be called before onCreateView to take precedence over the parent-host lookup.
     */
    public void setPagerListener(IOnboardingPageFragmentListener pagerListener) {
        this.pagerListener = pagerListener;
    }



}
