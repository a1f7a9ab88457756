/*
 * Asks the user to set up two-factor authentication and routes them onward through the attached
 * IComponentHost. The session and TwoFactorInformation come from the arguments Bundle written by
 * newInstance, and the model's allowOptIn flag chooses the instructions text and whether the skip
 * button stays visible. Begin goes either to a contact-verification screen or to whatever
 * TwoFactorUtils picks next, onboarding drills into the onboarding screen, and skip raises a
 * confirmation alert whose confirm action replaces this screen with the opt-in confirmation. Every
 * screen launched from here is given the ENROLLMENT workflow.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.utilities.TwoFactorUtils;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;

/**
 * A fragment prompting the user to enroll in two-factor authentication, or to skip enrollment when opting in is allowed.
 */
public class TwoFactorEnrollmentFragment extends Fragment {
    /**
     * Null unless the hosting Context implements IComponentHost; every navigation step checks it,
     * so without a host the clicks do nothing.
     */
    private IComponentHost m_componentHost;


    private TextView m_titleTextView;
    private TextView m_instructionsTextView;
    private CoreButton m_onboardingButton;
    private CoreButton m_beginButton;
    private CoreButton m_skipButton;

    /**
     * Empty TwoFactorEnrollmentFragment.Default constructor. Use {@link TwoFactorEnrollmentFragment#newInstance} to create this fragment.
     */
    public TwoFactorEnrollmentFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of this fragment with the entered parameters.
     *
     * @param userContext        The UserContext for the current session
     * @param twoFactorInfoModel The TwoFactorInformation that we start with
     * @return A new instance of fragment TwoFactorEnrollmentFragment.
     */
    public static TwoFactorEnrollmentFragment newInstance(UserContext userContext, TwoFactorInformation twoFactorInfoModel) {
        // No workflow is stored in the arguments; this screen always passes ENROLLMENT when it
        // launches others.
        TwoFactorEnrollmentFragment fragment = new TwoFactorEnrollmentFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorInformation", twoFactorInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof IComponentHost) {
            m_componentHost = (IComponentHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_two_factor_enrollment_fragment, container, false);

        m_titleTextView = view.findViewById(R.id.wp_title_text_view);
        m_instructionsTextView = view.findViewById(R.id.wp_instructions_text_view);
        m_onboardingButton = view.findViewById(R.id.wp_two_factor_onboarding_button);
        m_beginButton = view.findViewById(R.id.wp_begin_enrollment_button);
        m_skipButton = view.findViewById(R.id.wp_skip_enrollment_button);

        // The views are bound first because populateViews and setClickListeners use them.
        populateViews();
        setClickListeners();

        // The skip button is hidden only when a model is present and forbids opt-in; with a null
        // model it keeps its inflated visibility.
        if (getInformation() != null && !getInformation().allowOptIn()) {
            m_skipButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // The title is never hidden on this screen, so it always receives the delayed focus.
        scheduleAccessibilityFocus(m_titleTextView);
    }

    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        }
        return null;
    }

    /**
     * Returns the model, or null when the arguments or its key are missing; the launch methods
     * other than launchEnrollmentFlow return early on null.
     */
    private TwoFactorInformation getInformation() {
        TwoFactorInformation information = null;
        if (getArguments() != null && getArguments().containsKey("twoFactorInformation")) {
            information = (TwoFactorInformation) getArguments().getSerializable("twoFactorInformation");
        }
        return information;
    }

    private void populateViews() {
        int titleResId = R.string.wp_two_factor_enrollment_title;
        m_titleTextView.setText(titleResId);
        if (m_componentHost != null){
            m_componentHost.setComponentTitle(getString(titleResId));
        }
        // allowOptIn selects the optional wording, and a null model falls through to the required
        // wording.
        if (getInformation() != null && getInformation().allowOptIn()) {
            m_instructionsTextView.setText(R.string.wp_two_factor_enrollment_instructions_optional);
        } else {
            m_instructionsTextView.setText(R.string.wp_two_factor_enrollment_instructions_required);
        }
        m_onboardingButton.setText(R.string.wp_two_factor_onboarding_button);
        String beginButtonStringId = getString(R.string.wp_two_factor_enrollment_begin_button);
        m_beginButton.setText(beginButtonStringId);
        m_skipButton.setText(R.string.wp_two_factor_enrollment_skip_button);
    }

    private void setClickListeners() {
        m_onboardingButton.setOnClickListener(view -> onOnboardingClicked(view));
        m_beginButton.setOnClickListener(view -> onBeginClicked(view));
        m_skipButton.setOnClickListener(view -> onSkipClicked(view));
    }

    private void onOnboardingClicked(View view) {
        launchEnrollmentFlow();
    }

    private void onBeginClicked(View view) {
        // When TwoFactorUtils reports that contact info needs checking, the verify-info screen
        // comes first; otherwise the next enrollment screen is opened directly.
        boolean shouldVerifyInfo = TwoFactorUtils.shouldVerifyInfo(getUserContext());
        if (shouldVerifyInfo) {
            launchAlternateFlow();
        } else {
            launchUtilityFlow();
        }
    }

    /**
     * The alert's positive button carries the cancel label and no listener, so it only closes the
     * alert; the negative confirm button calls launchReplacementFlow. The alert is shown only when
     * a host is attached.
     */
    private void onSkipClicked(View view) {
        String title = getString(R.string.wp_two_factor_enrollment_warning_title);
        String message = getString(R.string.wp_two_factor_enrollment_warning_message);
        AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(getContext(), getUserContext(), title, message, true);
        alertFragment.addPositiveButton(getString(R.string.wp_two_factor_enrollment_warning_cancel_button), null);
        alertFragment.addNegativeButton(getString(R.string.wp_two_factor_enrollment_warning_confirm_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchReplacementFlow();
            }
        });

        if (m_componentHost != null) {
            m_componentHost.launchComponentFragment(alertFragment, NavigationType.ALERT);
        }
    }

    /**
     * Onboarding is opened with the ENROLLMENT workflow whatever the model holds, and with no
     * model check, unlike the other launch methods.
     */
    private void launchEnrollmentFlow() {
        if (m_componentHost == null) return;
        Fragment fragment = TwoFactorOnboardingFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT, getInformation());
        m_componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    /**
     * Leaves the choice of the next screen to TwoFactorUtils.getNextFragment for the ENROLLMENT
     * workflow and pushes the result as a drill-down.
     */
    private void launchUtilityFlow() {
        if (m_componentHost == null || getInformation() == null) {
            return;
        }
        Fragment fragment = TwoFactorUtils.getNextFragment(
                getUserContext(),
                TwoFactorWorkflow.ENROLLMENT,
                getInformation()
        );
        m_componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    /**
     * Uses REPLACEMENT navigation, unlike the other launches here, which use DRILLDOWN.
     */
    private void launchReplacementFlow() {
        if (m_componentHost == null || getInformation() == null) {
            return;
        }
        Fragment fragment = TwoFactorOptInConfirmationFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT);
        m_componentHost.launchComponentFragment(fragment, NavigationType.REPLACEMENT);
    }


    /**
     * Opens the verify-info screen with the session, the model and the ENROLLMENT workflow as a
     * drill-down.
     */
    private void launchAlternateFlow() {
        if (m_componentHost == null || getInformation() == null) {
            return;
        }

        Fragment fragment = TwoFactorVerifyInfoFragment.newInstance(getUserContext(), getInformation(), TwoFactorWorkflow.ENROLLMENT);

        m_componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    /**
     * Posts the focus event on the root view 500 ms later; it is skipped when there is no root
     * view yet.
     */
    private void scheduleAccessibilityFocus(final View view) {
        if (getView() == null) return;
        getView().postDelayed(() -> sendAccessibilityFocus(view), 500L);
    }

    private static void sendAccessibilityFocus(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
