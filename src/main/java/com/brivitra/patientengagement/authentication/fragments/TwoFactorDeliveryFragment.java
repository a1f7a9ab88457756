/*
 * Shows the screen where the user picks email or SMS to receive a verification code, and hands off
 * to the code-entry or onboarding screens through the attached IComponentHost. All inputs travel
 * in the arguments Bundle written by newInstance, and each private getter re-reads that Bundle, so
 * the fragment keeps no copy of the session, workflow or model. onCreateView binds views, fills
 * text, wires clicks and brands the view, then trims the layout: post-login workflows lose the
 * title and onboarding button, the delivery buttons follow the model's method list, and the SMS
 * consent block follows the consent strings. onStart then moves accessibility focus to the first
 * visible heading.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import java.util.ArrayList;

/**
 * This fragment is the page where the user can select how they would like to receive their two-step verification code,
 * or open the onboarding page.
 */
public class TwoFactorDeliveryFragment extends Fragment {
    /**
     * Set only when the hosting Context implements IComponentHost and null otherwise; every title
     * and navigation call checks it first, so without a host the clicks do nothing.
     */
    private IComponentHost m_componentHost;

    /**
     * View references bound in onCreateView; they are null before it runs, so populateViews,
     * setClickListeners and the visibility logic may only run after binding.
     */
    private TextView m_titleTextView;
    private TextView m_instructionsTextView;
    private CoreButton m_onboardingButton;
    private TextView m_promptTextView;
    private CoreButton m_emailButton;
    private CoreButton m_smsButton;
    private TextView m_smsConsentTextView;
    private CoreButton m_termsAndConditionsButton;
    private CoreButton m_privacyPolicyButton;
    private View m_smsConsentContainer;


    /**
     * Empty TwoFactorDeliveryFragment.Default constructor. Use {@link TwoFactorDeliveryFragment#newInstance} to create this fragment.
     */
    public TwoFactorDeliveryFragment() {
    }

    /**
     * Create a new instance of this fragment with the entered parameters.
     *
     * @param userContext        The UserContext for the current session
     * @param twoFactorWorkflow  The workflow that we are in (opt in, required, etc.)
     * @param twoFactorInfoModel The TwoFactorInformation that we start with
     * @return A new instance of fragment TwoFactorDeliveryFragment
     */
    public static TwoFactorDeliveryFragment newInstance(UserContext userContext, TwoFactorWorkflow twoFactorWorkflow, TwoFactorInformation twoFactorInfoModel) {
        // The keys written here are the same literals the private getters read; if one side is
        // renamed, that getter silently falls back to null or UNKNOWN.
        TwoFactorDeliveryFragment fragment = new TwoFactorDeliveryFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorWorkflow", twoFactorWorkflow);
        args.putSerializable("twoFactorInformation", twoFactorInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that is not an IComponentHost leaves the field null rather than throwing.
        if (context instanceof IComponentHost) {
            m_componentHost = (IComponentHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_two_factor_delivery_selection_fragment, container, false);

        m_titleTextView = view.findViewById(R.id.wp_title_text_view);
        m_instructionsTextView = view.findViewById(R.id.wp_instructions_text_view);
        m_onboardingButton = view.findViewById(R.id.wp_two_factor_onboarding_button);
        m_promptTextView = view.findViewById(R.id.wp_prompt_text_view);
        m_emailButton = view.findViewById(R.id.wp_send_code_email_button);
        m_smsButton = view.findViewById(R.id.wp_send_code_sms_button);
        m_smsConsentContainer = view.findViewById(R.id.wp_two_factor_sms_consent_container);
        m_smsConsentTextView = view.findViewById(R.id.wp_two_factor_sms_text_view);
        m_termsAndConditionsButton = view.findViewById(R.id.wp_two_factor_sms_terms_and_conditions_button);
        m_privacyPolicyButton = view.findViewById(R.id.wp_two_factor_sms_privacy_policy_button);

        // Order matters: the views must be bound above before populateViews and setClickListeners
        // touch them, and the visibility changes below run after the text is set.
        populateViews();
        setClickListeners();
        applyBranding(view);
        // Post-login screens hide the title and the onboarding entry; onStart checks the same
        // condition so that it focuses the instructions instead of the hidden title.
        if (getWorkflow().isPostLoginWorkflow()) {
            m_titleTextView.setVisibility(View.GONE);
            m_onboardingButton.setVisibility(View.GONE);
        }

        TwoFactorInformation model = getInformation();
        // With no model, the delivery buttons and the consent block keep the visibility they were
        // inflated with.
        if(model != null) {
            ArrayList<TwoFactorDeliveryMethod> deliveryMethods = model.getUserDeliveryMethods();
            // Each button is shown only when its method is in the list; for example, a list
            // holding only SMS hides the email button and shows the SMS button. A null list leaves
            // both as inflated.
            if (deliveryMethods != null) {
                m_emailButton.setVisibility(deliveryMethods.contains(TwoFactorDeliveryMethod.Email) ? View.VISIBLE : View.GONE);
                m_smsButton.setVisibility(deliveryMethods.contains(TwoFactorDeliveryMethod.SMS) ? View.VISIBLE : View.GONE);
            }

            TwoFactorInformation.ConsentStrings consentStrings = model.getConsentStrings();
            // When consent applies, each link button is shown only if its URL has non-whitespace
            // text, so a blank privacy URL hides just that button; otherwise the whole consent
            // container is hidden.
            if (consentStrings != null && consentStrings.shouldShowConsent()) {
                boolean showTermsAndConditionsButton = !StringUtils.isNullOrWhiteSpace(consentStrings.getTermsAndConditionsUrl());
                m_termsAndConditionsButton.setVisibility(showTermsAndConditionsButton ? View.VISIBLE : View.GONE);
                boolean showPrivacyPolicyButton = !StringUtils.isNullOrWhiteSpace(consentStrings.getPrivacyPolicyUrl());
                m_privacyPolicyButton.setVisibility(showPrivacyPolicyButton ? View.VISIBLE : View.GONE);
            } else {
                m_smsConsentContainer.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Focus goes to the instructions in post-login workflows because onCreateView hid the
        // title.
        if (getWorkflow().isPostLoginWorkflow()) {
            scheduleAccessibilityFocus(m_instructionsTextView);
        } else {
            scheduleAccessibilityFocus(m_titleTextView);
        }
    }

    /**
     * Returns the parcelled session, or null when the arguments or the key are absent; the launch
     * methods pass this value on as is, and applyBranding stops on null.
     */
    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        }
        return null;
    }

    /**
     * Tints the root view with the theme background only in post-login workflows; a null
     * UserContext, organization or theme skips branding entirely.
     */
    private void applyBranding(View view) {
        if(getUserContext() == null || getUserContext().getOrganization() == null)
            return;
        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null)
            return;

        if (getWorkflow().isPostLoginWorkflow())
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
    }

    /**
     * Returns the TwoFactorInformation from the arguments, or null when it cannot be read;
     * onCreateView, populateViews and both link handlers check for null before using it.
     */
    private TwoFactorInformation getInformation() {
        TwoFactorInformation information = null;
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")) {
            information = (TwoFactorInformation) getArguments().getSerializable("twoFactorInformation");
        }
        return information;
    }

    /**
     * Falls back to UNKNOWN instead of null, so callers can call isPostLoginWorkflow and compare
     * with == without a null check.
     */
    private TwoFactorWorkflow getWorkflow() {
        TwoFactorWorkflow workflow = TwoFactorWorkflow.UNKNOWN;
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")) {
            TwoFactorWorkflow possibleValue = (TwoFactorWorkflow) getArguments().getSerializable("twoFactorWorkflow");
            if (possibleValue != null) {
                workflow = possibleValue;
            }
        }
        return workflow;
    }

    private void populateViews() {
        // The same title string fills the on-screen title and, when a host is attached, the host's
        // component title.
        int titleResId = R.string.wp_two_factor_delivery_selection_title;
        m_titleTextView.setText(titleResId);
        if(m_componentHost != null) {
            m_componentHost.setComponentTitle(getString(titleResId));
        }

        int instructionsResId;

        // OPT_IN and OPT_OUT share the opt-in instructions; every other workflow, UNKNOWN
        // included, gets the login wording.
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT) {
            instructionsResId = R.string.wp_two_factor_delivery_selection_instructions_opt_in;
        } else {
            instructionsResId = R.string.wp_two_factor_delivery_selection_instructions_login;
        }
        m_instructionsTextView.setText(instructionsResId);
        m_onboardingButton.setText(R.string.wp_two_factor_onboarding_button);

        m_promptTextView.setText(R.string.wp_two_factor_delivery_selection_prompt);
        String emailButtonStringId = getString(R.string.wp_two_factor_send_code_email_button);
        m_emailButton.setText(emailButtonStringId);
        String smsButtonStringId = getString(R.string.wp_two_factor_send_code_sms_button);
        m_smsButton.setText(smsButtonStringId);
        // The consent call-to-action is set only when consent strings exist; otherwise the text
        // view keeps its inflated content.
        if (getInformation() != null && getInformation().getConsentStrings() != null) {
            m_smsConsentTextView.setText(getInformation().getConsentStrings().getCallToAction());
        }
        m_termsAndConditionsButton.setText(R.string.wp_two_factor_sms_terms_and_conditions_button);
        m_privacyPolicyButton.setText(R.string.wp_two_factor_sms_privacy_policy_button);
    }

    /**
     * Each listener forwards to a handler that ignores the clicked View and calls a single action
     * method.
     */
    private void setClickListeners() {
        m_onboardingButton.setOnClickListener(view -> onOnboardingClicked(view));
        m_emailButton.setOnClickListener(view -> onEmailClicked(view));
        m_smsButton.setOnClickListener(view -> onSmsClicked(view));
        m_termsAndConditionsButton.setOnClickListener(view -> onTermsClicked(view));
        m_privacyPolicyButton.setOnClickListener(view -> onPrivacyClicked(view));
    }

    private void onOnboardingClicked(View view) {
        launchOnboarding();
    }

    private void onEmailClicked(View view) {
        launchSendCode(TwoFactorDeliveryMethod.Email);
    }

    private void onSmsClicked(View view) {
        launchSendCode(TwoFactorDeliveryMethod.SMS);
    }

    private void onTermsClicked(View view) {
        openTermsAndConditions();
    }

    private void onPrivacyClicked(View view) {
        openPrivacyPolicy();
    }

    /**
     * Drills down to the onboarding screen, passing on this fragment's session, workflow and model
     * unchanged; does nothing without a host.
     */
    private void launchOnboarding() {
        if (m_componentHost == null)
            return;
        Fragment fragment = TwoFactorOnboardingFragment.newInstance(getUserContext(), getWorkflow(), getInformation());
        m_componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    /**
     * Drills down to code entry for the chosen method; the email and SMS buttons differ only in
     * the method passed here.
     */
    private void launchSendCode(TwoFactorDeliveryMethod deliveryMethod) {
        if (m_componentHost == null)
            return;
        Fragment fragment = TwoFactorAuthenticationFragment.newInstance(getUserContext(), deliveryMethod, getWorkflow(), getInformation());
        m_componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    /**
     * Opens the privacy policy in the in-app web view; it returns early when there is no Context,
     * no model, no consent strings or no non-blank URL, which is the same URL test that hid the
     * button.
     */
    private void openPrivacyPolicy() {
        if (getContext() == null || getInformation() == null || getInformation().getConsentStrings() == null)
            return;
        String privacyPolicyUrl = getInformation().getConsentStrings().getPrivacyPolicyUrl();
        if (StringUtils.isNullOrWhiteSpace(privacyPolicyUrl)) {
            return;
        }
        WebUtil.launchInternalWebView(getContext(), privacyPolicyUrl, null);
    }

    /**
     * Same guards as openPrivacyPolicy, applied to the terms-and-conditions URL.
     */
    private void openTermsAndConditions() {
        if (getContext() == null || getInformation() == null || getInformation().getConsentStrings() == null)
            return;
        String termsAndConditionsUrl = getInformation().getConsentStrings().getTermsAndConditionsUrl();
        if (StringUtils.isNullOrWhiteSpace(termsAndConditionsUrl)) {
            return;
        }
        WebUtil.launchInternalWebView(getContext(), termsAndConditionsUrl, null);
    }

    /**
     * Posts the focus event 500 ms later on the root view's message queue; when there is no root
     * view, nothing is scheduled.
     */
    private void scheduleAccessibilityFocus(final View view) {
        if (getView() == null) return;
        getView().postDelayed(() -> sendAccessibilityFocus(view), 500L);
    }

    /**
     * Static, so the posted lambda captures only the target view and not the fragment.
     */
    private static void sendAccessibilityFocus(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
