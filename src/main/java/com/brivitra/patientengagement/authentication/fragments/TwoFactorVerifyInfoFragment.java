/*
 * Shows a two-factor step where the user confirms email and phone contact details and/or enters a
 * password, with the visible fields chosen by the workflow, the stored information and whether
 * contact info is enabled. The three fragment arguments are read again on every getter call rather
 * than cached. Continue submits the values to the verify web service; on success the two-factor
 * information is fetched again, written back into the arguments, and the next fragment chosen by
 * TwoFactorUtils is pushed. Failures clear the password, recompute the button and show a toast or
 * a forced-logout alert, while a loading overlay swallows touches during requests.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.TwoFactorServiceLocator;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.models.VerifyTwoFactorContactInfoResponse;
import com.brivitra.patientengagement.authentication.utilities.TwoFactorUtils;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

public class TwoFactorVerifyInfoFragment extends Fragment {
    private TextView titleText, instructionsText, promptText, emailLabel, phoneLabel, passwordLabel;
    private EditText emailEdit, phoneEdit, passwordEdit;
    private CoreButton onboardingButton, continueButton;
    /**
     * Overlay shown while a request runs; its touch listener consumes every touch so the inputs
     * and buttons beneath cannot be used meanwhile.
     */
    private View loadingView;
    /**
     * Set in onAttach only when the context implements IComponentHost; otherwise it stays null and
     * the title, alert and navigation calls are skipped.
     */
    private IComponentHost componentHost;

    //region Initialization
    public static TwoFactorVerifyInfoFragment newInstance(UserContext userContext, TwoFactorInformation information, TwoFactorWorkflow workflow){
        // The bundle keys here must match the ones the argument getters read; a mismatch makes
        // them fall back to UNKNOWN or null.
        TwoFactorVerifyInfoFragment fragment = new TwoFactorVerifyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userContext", userContext);
        // onInformationLoaded later overwrites this same key with freshly fetched information.
        bundle.putSerializable("twoFactorInformation", information);
        bundle.putSerializable("twoFactorWorkflow", workflow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof IComponentHost){
            componentHost = (IComponentHost)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_verify_information_fragment, container, false);

        titleText = view.findViewById(R.id.wp_title_text_view);
        instructionsText = view.findViewById(R.id.wp_instructions_text_view);
        promptText = view.findViewById(R.id.wp_prompt_text_view);
        onboardingButton = view.findViewById(R.id.wp_two_factor_onboarding_button);
        emailLabel = view.findViewById(R.id.wp_email_text_view);
        emailEdit = view.findViewById(R.id.wp_email_edit_text);
        phoneLabel = view.findViewById(R.id.wp_phone_text_view);
        phoneEdit = view.findViewById(R.id.wp_phone_edit_text);
        passwordLabel = view.findViewById(R.id.wp_password_text_view);
        passwordEdit = view.findViewById(R.id.wp_password_edit_text);
        continueButton = view.findViewById(R.id.wp_continue_button);
        loadingView = view.findViewById(R.id.wp_loading_view);

        // Views must be bound before this call, and populateViews dereferences the information
        // argument without a null check, so that argument is expected to be present.
        populateViews();
        setClickListeners();
        // Watchers are attached after populateViews, so the prefilled email and phone text does
        // not trigger updateContinueButton here; the button state is first computed in onResume.
        addTextWatchers();

        applyTheme(view);

        // The visibility rules below only ever hide views, so a field hidden by an earlier rule
        // stays hidden; for example OPT_OUT hides both contact fields even when they are
        // configured.
        if(getInformation() != null){
            if(!getInformation().isEmailConfigured()){
                emailLabel.setVisibility(View.GONE);
                emailEdit.setVisibility(View.GONE);
            }

            if(!getInformation().isPhoneConfigured()){
                phoneLabel.setVisibility(View.GONE);
                phoneEdit.setVisibility(View.GONE);
            }
        }

        if (getWorkflow().isPostLoginWorkflow()) {
            titleText.setVisibility(View.GONE);
            onboardingButton.setVisibility(View.GONE);
        }

        if (getWorkflow() == TwoFactorWorkflow.OPT_OUT || !TwoFactorUtils.isContactInfoEnabled(getUserContext())) {
            emailLabel.setVisibility(View.GONE);
            emailEdit.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
        }

        // Enrollment needs no password, matching isContinueEnabled, which skips the password check
        // for ENROLLMENT.
        if (getWorkflow() == TwoFactorWorkflow.ENROLLMENT) {
            passwordLabel.setVisibility(View.GONE);
            passwordEdit.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to this screen clears any typed password; because the watchers are attached,
        // the setText also recomputes the button, and the explicit call repeats it.
        clearPasswordField();
        updateContinueButton();
    }

    @Override
    public void onStart() {
        super.onStart();

        focusInstructions(instructionsText);
    }
    //endregion

    //region Bundle Retrieval
    private TwoFactorWorkflow getWorkflow(){
        // A missing key and a null value both yield UNKNOWN, so callers compare the workflow
        // without null checks.
        if(getArguments() != null && getArguments().containsKey("twoFactorWorkflow")){
            TwoFactorWorkflow workflow = (TwoFactorWorkflow)getArguments().getSerializable("twoFactorWorkflow");
            return workflow != null ? workflow : TwoFactorWorkflow.UNKNOWN;
        }

        return TwoFactorWorkflow.UNKNOWN;
    }

    private UserContext getUserContext(){
        if(getArguments() != null && getArguments().containsKey("userContext")){
            return getArguments().getParcelable("userContext");
        }else{
            return null;
        }
    }

    private TwoFactorInformation getInformation(){
        if(getArguments() != null && getArguments().containsKey("twoFactorInformation")){
            return (TwoFactorInformation)getArguments().getSerializable("twoFactorInformation");
        }else{
            return null;
        }
    }
    //endregion

    //region Setup Helpers
    private void setClickListeners(){
        onboardingButton.setOnClickListener(this::onOnboardingClicked);
        continueButton.setOnClickListener(this::onContinueClicked);
        // consumeTouch returns true, marking each touch on the overlay as handled.
        loadingView.setOnTouchListener(TwoFactorVerifyInfoFragment::consumeTouch);
    }

    private void addTextWatchers(){
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            // Runs on every edit to any of the three fields, keeping the button in step with
            // isContinueEnabled.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateContinueButton();
            }
            @Override public void afterTextChanged(Editable s) { }
        };

        emailEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }
    //endregion

    //region Click Listeners
    private void onOnboardingClicked(View v){
        navigateToEnrollment();
    }

    private void onContinueClicked(View v){
        // The keyboard is hidden only while the fragment is attached; getActivity returns null
        // otherwise.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Disabling first blocks a second submission; failure paths re-enable it through
        // updateContinueButton, while success moves on to another fragment.
        continueButton.setDisabled(true);
        submitContactInfo();
    }
    //endregion

    //region Populate Views

    private void populateViews(){
        titleText.setText(R.string.wp_two_factor_verify_info_title);

        if(componentHost != null){
            componentHost.setComponentTitle(getString(R.string.wp_two_factor_verify_info_title));
        }

        // Same condition as the hiding rule in onCreateView, so the instructions match the fields
        // actually shown.
        if (getWorkflow() != TwoFactorWorkflow.OPT_OUT && TwoFactorUtils.isContactInfoEnabled(getUserContext())) {
            instructionsText.setText(R.string.wp_two_factor_verify_info_instructions);
            promptText.setText(R.string.wp_two_factor_verify_info_prompt);
        } else {
            instructionsText.setText(R.string.wp_two_factor_verify_info_instructions_password_only);
            promptText.setText(R.string.wp_two_factor_verify_info_prompt_password_only);
        }

        onboardingButton.setText(R.string.wp_two_factor_onboarding_button);

        emailLabel.setText(R.string.wp_two_factor_email_label);
        String emailAddress = getInformation().getEmailAddress(), emailHint;
        emailEdit.setText(emailAddress);
        // A blank or missing stored address gives the generic hint; otherwise the stored address
        // doubles as the hint, so it stays visible if the user clears the field.
        emailHint = StringUtils.isNullOrWhiteSpace(emailAddress) ? getString(R.string.wp_two_factor_email_hint) : emailAddress;
        emailEdit.setHint(emailHint);

        phoneLabel.setText(R.string.wp_two_factor_phone_label);
        String phoneNumber = getInformation().getPhoneNumber(), phoneHint;
        phoneEdit.setText(phoneNumber);
        phoneHint = StringUtils.isNullOrWhiteSpace(phoneNumber) ? getString(R.string.wp_two_factor_phone_hint) : phoneNumber;
        phoneEdit.setHint(phoneHint);

        passwordLabel.setText(R.string.wp_two_factor_password_label);
        passwordEdit.setHint(R.string.wp_two_factor_password_hint);

        String buttonText = getString(R.string.wp_two_factor_verify_info_continue_button);
        continueButton.setText(buttonText);
    }

    private void focusInstructions(final View view){
        if(getView() == null){
            return;
        }

        // Posted on the root view with a 500 ms delay, and skipped when there is no view yet; the
        // focus event is sent to the view passed in, here the instructions text.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    private void updateContinueButton(){
        String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        continueButton.setDisabled(!isContinueEnabled(email, phone, password));
    }
    //endregion

    //region Web Service Operations
    private void submitContactInfo(){
        // With contact info disabled, email and phone are sent as empty strings; under OPT_OUT
        // with it enabled, the hidden but prefilled field values are still sent.
        boolean require2FA = TwoFactorUtils.isContactInfoEnabled(getUserContext());

        String email = require2FA ? emailEdit.getText().toString().trim() : "";
        String phone = require2FA ? phoneEdit.getText().toString().trim() : "";
        // Unlike email and phone, the password is sent untrimmed.
        String password = passwordEdit.getText().toString();
        UserContext userContext = getUserContext();

        // The final flag is true only for the ENROLLMENT workflow.
        IWebService webService = TwoFactorServiceLocator.getInstance().verifyTwoFactorContactInfo(userContext,
                email, phone, password, (getWorkflow() == TwoFactorWorkflow.ENROLLMENT));
        webService.setCompleteListener(this::onVerifyResult);
        webService.setErrorListener(this::onVerifyError);
        loadingView.setVisibility(View.VISIBLE);
        webService.run();
    }

    private void refreshInformation(){
        fetchTwoFactorInformation();
    }

    private void fetchTwoFactorInformation(){
        UserContext userContext = getUserContext();
        IWebService webService = TwoFactorServiceLocator.getInstance().getTwoFactorInformation(userContext, true);
        webService.setCompleteListener(this::onInformationResult);
        webService.setErrorListener(this::onFetchError);
        loadingView.setVisibility(View.VISIBLE);
        webService.run();
    }
    //endregion

    //region Web Service Callbacks
    private void onVerifyResult(Object result){
        // A null response is treated the same as a service error, giving the generic unknown-error
        // toast.
        VerifyTwoFactorContactInfoResponse response = (VerifyTwoFactorContactInfoResponse)result;

        if(response == null){
            onVerifyResponse(null);
            return;
        }

        // On success the loading view stays visible through the follow-up fetch; it is hidden in
        // onInformationLoaded or on a failure path.
        if(response.wasSuccessful()){
            refreshInformation();
        }
        else{
            onVerifyResponse(response);
        }
    }

    private void onInformationResult(Object result){
        TwoFactorInformation information = (TwoFactorInformation)result;

        if(information == null){
            showUnknownError();
            return;
        }

        onInformationLoaded(information);
    }

    private void onVerifyError(WebServiceFailedException ex){
        onVerifyResponse(null);
    }

    private void onFetchError(WebServiceFailedException ex){
        // A failed information fetch is reported through the verify failure path with no response,
        // so the user sees the generic unknown-error message and must retype the password.
        onVerifyResponse(null);
    }
    //endregion

    //region After response helpers
    private void onVerifyResponse(VerifyTwoFactorContactInfoResponse response){
        clearPasswordField();
        updateContinueButton();
        loadingView.setVisibility(View.GONE);
        showVerifyError(response);

        if(getView() != null){
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    private void onInformationLoaded(TwoFactorInformation information){
        loadingView.setVisibility(View.GONE);

        // Storing the refreshed information makes getInformation return it to
        // navigateToNextWorkflow and to any later reads of the arguments.
        if(getArguments() != null){
            getArguments().putSerializable("twoFactorInformation", information);
        }

        navigateToNextWorkflow();
    }

    private void showVerifyError(VerifyTwoFactorContactInfoResponse response){
        // Without a response the title is empty and the message falls back to the unknown-error
        // string.
        String errorTitle = response != null ? response.getTitleForErrorMessage(getContext()) : "";
        String errorMessage = response != null ? response.getErrorMessage(getContext(), getWorkflow()) : getString(R.string.wp_two_factor_error_unknown);

        // When the response demands logout, an alert is shown whose OK button sets
        // RESULT_FORCE_LOGOUT and finishes the activity; with no component host no alert appears
        // at all.
        if(response != null && response.mustLogout()){
            AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(getContext(), getUserContext(), errorTitle, errorMessage, Boolean.FALSE);
            alertFragment.addOKButton(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(getActivity() != null){
                        getActivity().setResult(IAuthenticationComponentAPI.RESULT_FORCE_LOGOUT);
                        getActivity().finish();
                    }
                }
            });

            if(componentHost != null){
                componentHost.launchComponentFragment(alertFragment, NavigationType.ALERT);
            }
        }
        else{
            ToastUtil.makeErrorText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void clearPasswordField() {
        passwordEdit.setText("");
    }

    /**
     * Used when the information fetch returns null; it resets the same state as onVerifyResponse
     * but shows no alert and gives no haptic feedback.
     */
    private void showUnknownError(){
        clearPasswordField();
        updateContinueButton();
        loadingView.setVisibility(View.GONE);

        String message = getString(R.string.wp_two_factor_error_unknown);
        ToastUtil.makeErrorText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    private void navigateToEnrollment(){
        if(componentHost == null){
            return;
        }

        // Onboarding always starts the ENROLLMENT workflow, passing along the current information.
        TwoFactorOnboardingFragment fragment = TwoFactorOnboardingFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT, getInformation());
        componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    private void navigateToNextWorkflow(){
        if(componentHost != null && getInformation() != null){
            // TwoFactorUtils picks the next screen from the workflow and the information just
            // stored in the arguments.
            Fragment fragment = TwoFactorUtils.getNextFragment(getUserContext(), getWorkflow(), getInformation());
            componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        }
    }
    //endregion

    private void applyTheme(View view){
        // Theming needs a user context, an organization and a theme; if any is missing the default
        // layout styling is kept.
        if(getUserContext() == null || getUserContext().getOrganization() == null){
            return;
        }

        IPETheme theme = getUserContext().getOrganization().getTheme();
        if(theme == null){
            return;
        }

        // Only post-login workflows get the branded background, with white field backgrounds set
        // so the inputs stay distinct from it.
        if(getWorkflow().isPostLoginWorkflow()){
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            emailEdit.setBackgroundResource(R.color.wp_White);
            phoneEdit.setBackgroundResource(R.color.wp_White);
            passwordEdit.setBackgroundResource(R.color.wp_White);
        }

    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent){ return true; }

    //region Data Validation
    private boolean isContinueEnabled(String email, String phone, String password){
        // Checks run in order, and the first one that decides returns. Example: a non-enrollment
        // workflow with contact info enabled and both channels configured, a typed password and a
        // blank email field but a stored email address gives hasEmail true, so the button is
        // enabled.
        if(StringUtils.isNullOrWhiteSpace(password) && getWorkflow() != TwoFactorWorkflow.ENROLLMENT){
            return false;
        }

        // OPT_OUT and disabled contact info need only the password rule above, since their contact
        // fields are hidden.
        if(getWorkflow() == TwoFactorWorkflow.OPT_OUT){
            return true;
        }

        if(!TwoFactorUtils.isContactInfoEnabled(getUserContext())){
            return true;
        }

        if(getInformation() == null){
            return false;
        }

        // A channel counts as provided if either the typed text or the stored value is non-blank,
        // so clearing a prefilled field does not by itself disable the button.
        boolean hasEmail = !StringUtils.isNullOrWhiteSpace(email) || !StringUtils.isNullOrWhiteSpace(getInformation().getEmailAddress());
        boolean hasPhone = !StringUtils.isNullOrWhiteSpace(phone) || !StringUtils.isNullOrWhiteSpace(getInformation().getPhoneNumber());

        // With both channels configured either one suffices; with only email configured, email is
        // required.
        if(getInformation().isEmailConfigured() && getInformation().isPhoneConfigured()){
            return hasEmail || hasPhone;
        }

        if(getInformation().isEmailConfigured()){
            return hasEmail;
        }

        // Reached when phone alone is configured, and also when neither is, in which case a phone
        // value is still required.
        return hasPhone;
    }
    //endregion
}
