/*
 * Shows a three-step introduction to two factor authentication. Its inputs are the user context,
 * the workflow and optional two factor information, all kept in the arguments bundle. When the
 * information is missing, onCreateView shows a loading container and fetches it through a web
 * service. Success and failure both end in populateViews, which picks the step-one text from
 * whether email and phone are configured. After the view is built, the organization theme tints
 * the step badges. onStart posts a delayed accessibility focus event.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.TwoFactorServiceLocator;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * A fragment that introduces the user to two factor authentication
 */
public class TwoFactorOnboardingFragment extends Fragment {

    /**
     * Set in onAttach only when the activity implements IComponentHost, otherwise it stays null,
     * so populateViews checks it before setting the component title.
     */
    private IComponentHost componentHost;

    private TextView titleView;
    private TextView explanationView;
    private LinearLayout contentView;
    private LinearLayout loadingContainer;
    private TextView stepOneBadge, stepOneText;

    private TextView stepTwoBadge, stepTwoText;

    private TextView stepThreeBadge, stepThreeText;

    /**
     * The information is left out of the bundle when null, so getTwoFactorInformation reports it
     * missing and onCreateView fetches it instead of populating straight away.
     */
    public static TwoFactorOnboardingFragment newInstance(@NonNull final UserContext userContext, @NonNull final TwoFactorWorkflow workflow, @Nullable final TwoFactorInformation information) {
        final TwoFactorOnboardingFragment fragment = new TwoFactorOnboardingFragment();
        final Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorWorkflow", workflow );
        if (information != null){
            args.putSerializable("twoFactorInformation", information);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    private TwoFactorWorkflow getWorkflow(){
        // Falls back to UNKNOWN when there are no arguments or the stored value is null, so
        // callers can compare workflows without null checks.
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")){
            TwoFactorWorkflow workflow = (TwoFactorWorkflow)getArguments().getSerializable("twoFactorWorkflow");
            if (workflow != null){
                return workflow;
            }
        }
        return TwoFactorWorkflow.UNKNOWN;
    }

    @Nullable
    private UserContext getUserContext() {
        // Returns null when no user context was stored, which makes loadTwoFactorInformation and
        // applyTheme return early.
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        } else {
            return null;
        }
    }

    @Nullable
    private TwoFactorInformation getTwoFactorInformation() {
        if (getArguments() != null && getArguments().containsKey("twoFactorInformation")) {
            return (TwoFactorInformation)getArguments().getSerializable("twoFactorInformation");
        } else {
            return null;
        }
    }

    /**
     * Writes the fetched information back into the arguments, so a later onCreateView finds it and
     * populates directly instead of sending the request again.
     */
    private void saveTwoFactorInformation(@NonNull final TwoFactorInformation information) {
        if (getArguments() != null) {
            getArguments().putSerializable("twoFactorInformation", information);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost)context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_two_factor_onboarding_fragment, container, false);
        titleView = rootView.findViewById(R.id.wp_title_text_view);
        explanationView = rootView.findViewById(R.id.wp_explanation_text_view);
        stepOneBadge = rootView.findViewById(R.id.wp_step_one_badge);
        stepOneText = rootView.findViewById(R.id.wp_step_one_text_view);
        stepTwoBadge = rootView.findViewById(R.id.wp_step_two_badge);
        stepTwoText = rootView.findViewById(R.id.wp_step_two_text_view);
        stepThreeBadge = rootView.findViewById(R.id.wp_step_three_badge);
        stepThreeText = rootView.findViewById(R.id.wp_step_three_text_view);
        contentView = rootView.findViewById(R.id.wp_content_view);
        loadingContainer = rootView.findViewById(R.id.Loading_Container);

        // Either starts the request, which ends in populateViews through its listeners, or
        // populates at once with the stored information.
        if (getTwoFactorInformation() == null) {
            loadTwoFactorInformation();
        } else {
            populateViews();
        }

        // Runs after the badges are bound, because applyTheme changes their background drawables.
        applyTheme(rootView);

        if (getWorkflow().isPostLoginWorkflow()) {
            titleView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        // OPT_IN and OPT_OUT move focus to the explanation; every other workflow, such as
        // ENROLLMENT or UNKNOWN, moves it to the title, which post-login workflows hide.
        sendAccessibilityFocus(getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT ? explanationView : titleView);
    }

    /**
     * Does nothing when there is no view yet; otherwise it sends the focus event 500 ms later from
     * the root view's message queue.
     */
    private void sendAccessibilityFocus(@NonNull final View focusOn){
        if (getView() == null){
            return;
        }
        final View root = getView();
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusOn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    /**
     * Three cases skip the request and populate with default text: no user context, no
     * authentication component API, or an API that reports opt-in as unsupported.
     */
    private void loadTwoFactorInformation() {
        UserContext userContext = getUserContext();
        if (userContext == null){
            populateViews();
            return;
        }
        IAuthenticationComponentAPI twoFactorComponentAPI = ComponentAPIProvider.getComponentAPIProvider().
                get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (twoFactorComponentAPI == null  || !twoFactorComponentAPI.supportsTwoFactorOptIn(getUserContext())){
            populateViews();
            return;
        }

        // Hides the content while the request runs; populateViews reverses this on both success
        // and failure.
        contentView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        IWebService<TwoFactorInformation> webAction = TwoFactorServiceLocator.getInstance().getTwoFactorInformation(getUserContext(), true);
        // Method references to this fragment's handlers, so the callbacks still reach it after it
        // leaves its activity, where populateViews then returns early.
        webAction.setCompleteListener(this::onTwoFactorInformationLoaded);
        webAction.setErrorListener(this::onTwoFactorInformationFailed);
        webAction.run();
    }

    private void onTwoFactorInformationLoaded(@NonNull final TwoFactorInformation information){
        saveTwoFactorInformation(information);
        populateViews();
    }

    /**
     * The exception is not used. The information stays absent, so the generic step-one text is
     * shown.
     */
    private void onTwoFactorInformationFailed(@NonNull WebServiceFailedException exception){
        populateViews();
    }

    /**
     * Does nothing once the fragment has left its activity, as the request's callbacks can come
     * after the user has left the screen.
     */
    private void populateViews() {
        if (!isAdded()) {
            return;
        }
        // Swaps back from the loading state. This matters on the path that came from
        // loadTwoFactorInformation.
        contentView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        titleView.setText(R.string.wp_two_factor_onboarding_title);
        if (componentHost != null) {
            componentHost.setComponentTitle(getString(R.string.wp_two_factor_onboarding_title));
        }
        explanationView.setText(R.string.wp_two_factor_onboarding_explanation);

        stepOneBadge.setContentDescription(getString(R.string.wp_two_factor_onboarding_step_one_accessibility_label));
        String stepOneString = getString(R.string.wp_two_factor_onboarding_step_one);
        // Only one configured channel changes the text. Email only gives the email variant and
        // phone only the phone variant. Both or neither keep the generic string. For example,
        // isEmailConfigured true and isPhoneConfigured false gives step_one_email.
        if (getTwoFactorInformation() != null){
            if (getTwoFactorInformation().isEmailConfigured() && ! getTwoFactorInformation().isPhoneConfigured()){
                stepOneString = getString(R.string.wp_two_factor_onboarding_step_one_email);
            } else if (getTwoFactorInformation().isPhoneConfigured() && ! getTwoFactorInformation().isEmailConfigured()){
                stepOneString = getString(R.string.wp_two_factor_onboarding_step_one_phone);
            }
        }
        stepOneText.setText(stepOneString);

        stepTwoBadge.setContentDescription(getString(R.string.wp_two_factor_onboarding_step_two_accessibility_label));
        stepTwoText.setText(R.string.wp_two_factor_onboarding_step_two);

        stepThreeBadge.setContentDescription(getString(R.string.wp_two_factor_onboarding_step_three_accessibility_label));
        stepThreeText.setText(R.string.wp_two_factor_onboarding_step_three);
    }

    private void applyTheme(View rootView) {
        // Without an organization theme, the badges keep their layout colours and the background
        // stays unchanged.
        if (getUserContext() == null || getUserContext().getOrganization() == null) {
            return;
        }
        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null) {
            return;
        }
        int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
        // SRC_IN replaces each badge drawable's colour with the tint while keeping its shape and
        // transparency.
        stepOneBadge.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        stepTwoBadge.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        stepThreeBadge.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

        // Only post-login workflows paint the branded background.
        if (getWorkflow().isPostLoginWorkflow()) {
            int backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
            rootView.setBackgroundColor(backgroundColor);
        }
    }

}
