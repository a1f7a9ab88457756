/*
 * Shows the screen where a user enters a two-factor code: it tells them where the code was sent,
 * takes the code, lets them choose whether to trust the device, and sends the code to the server.
 * All inputs (user context, delivery method, workflow and two-factor information) come from the
 * arguments bundle through the accessors at the end. The Android lifecycle fixes the order:
 * onAttach picks up the host and the listener, onCreate decides whether a code must be sent,
 * onCreateView binds and styles the views, and onStart sends the code. Typing enables the
 * authenticate button, and submitCode starts a web service call. Its callbacks go to the success
 * or failure handlers, which play an icon animation and then either move to a confirmation screen
 * or end the flow.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.TwoFactorServiceLocator;
import com.brivitra.patientengagement.authentication.enums.TwoFactorAuthenticationStatus;
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod;
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryStatus;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorAuthenticationListener;
import com.brivitra.patientengagement.authentication.models.AuthenticateTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.DeliverTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.TrustedDevice;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * Runs on the main thread and keeps only view references and three flags; all other state is read
 * on demand from the arguments bundle.
 */
public class TwoFactorAuthenticationFragment extends Fragment {

    /**
     * Set in onAttach only when the hosting context implements IComponentHost; otherwise it stays
     * null, and every navigation or title call first checks it.
     */
    @Nullable
    private IComponentHost componentHost;
    /**
     * Set in onAttach only when the context implements the listener interface; when it is null,
     * non-opt-in workflows finish without telling anyone.
     */
    @Nullable
    private TwoFactorAuthenticationListener listener;
    /**
     * Raised in onCreate for a fresh creation only, then used and cleared in the first onStart, so
     * the code is sent once rather than on every return to the foreground.
     */
    private boolean sendCodeOnStart;

    private TextView titleTextView;
    private GifView gifView;
    private TextView instructionsTextView;
    private CoreButton onboardingButton;
    private TextView promptTextView;
    private EditText codeEditText;
    private ViewGroup trustDeviceSwitchContainer;
    private SwitchCompat trustDeviceSwitch;
    private TextView trustDeviceTextView;
    private CoreButton authenticateButton;
    private TextView resendCodeTextView;
    private CoreButton resendCodeButton;
    private View loadingView;

    /**
     * Records a delivery-fragment launch that could not be committed; onStart checks it and tries
     * the launch again.
     */
    private boolean launchPending;

    /**
     * The bundle keys written here must match the keys the private accessors read back; a mismatch
     * silently gives fallback values such as UNKNOWN or None.
     */
    public static TwoFactorAuthenticationFragment newInstance(UserContext userContext, TwoFactorDeliveryMethod deliveryMethod,
                                                              TwoFactorWorkflow twoFactorWorkflow, TwoFactorInformation twoFactorInformation) {
        TwoFactorAuthenticationFragment fragment = new TwoFactorAuthenticationFragment();

        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("deliveryMethod", deliveryMethod);
        args.putSerializable("twoFactorWorkflow", twoFactorWorkflow);
        args.putSerializable("twoFactorInformation", twoFactorInformation);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wp_two_factor_authentication_fragment, container, false);

        titleTextView = root.findViewById(R.id.wp_title_text_view);
        gifView = root.findViewById(R.id.wp_gif_view);
        instructionsTextView = root.findViewById(R.id.wp_instructions_text_view);
        onboardingButton = root.findViewById(R.id.wp_two_factor_onboarding_button);
        promptTextView = root.findViewById(R.id.wp_prompt_text_view);
        codeEditText = root.findViewById(R.id.wp_code_edit_text);
        trustDeviceSwitchContainer = root.findViewById(R.id.wp_trust_device_switch_container);
        trustDeviceSwitch = root.findViewById(R.id.wp_trust_device_switch);
        trustDeviceTextView = root.findViewById(R.id.wp_trust_device_text_view);
        authenticateButton = root.findViewById(R.id.wp_authenticate_code_button);
        resendCodeTextView = root.findViewById(R.id.wp_resend_code_text_view);
        resendCodeButton = root.findViewById(R.id.wp_resend_code_button);
        loadingView = root.findViewById(R.id.wp_loading_view);

        // componentHost is already set here because onAttach runs before onCreateView, so
        // setupText can push the title to the host.
        setupText();
        setupListeners();
        setupCodeTextWatcher();

        applyBranding(root);
        // Runs after the text watcher is installed, so the field starts empty at the 24dip hint
        // size with the authenticate button disabled.
        resetCodeInput();

        // The switch is hidden when there is no two-factor information or the workflow does not
        // allow trusting the device; otherwise it starts checked. submitCode checks the same
        // condition again, so a hidden switch never affects the request.
        if (getTwoFactorInformation() == null || !getTwoFactorInformation().canTrustDevice(getWorkflow())) {
            trustDeviceSwitchContainer.setVisibility(View.GONE);
        } else {
            trustDeviceSwitch.setChecked(true);
        }

        // Post-login workflows also hide the onboarding button, so the information screen can only
        // be reached from login-time workflows.
        if (getWorkflow().isPostLoginWorkflow()) {
            // No title for post login workflows
            titleTextView.setVisibility(View.GONE);
            onboardingButton.setVisibility(View.GONE);
        }

        // Preload all icon states and show the initial one
        int initialImage = R.raw.wp_two_factor_icon_initial_state;
        int animatedFailure = R.raw.wp_two_factor_icon_animated_failure;
        int animatedSuccess = R.raw.wp_two_factor_icon_animated_success;
        // Preloading all three animations lets later calls to playAnimation switch the icon
        // without loading resources at that moment.
        gifView.preloadGifResources(new int[]{initialImage, animatedFailure, animatedSuccess});
        gifView.playGifResource(initialImage, 0);

        return root;
    }

    /**
     * Restores the empty-entry state: the text is cleared, the size goes back to 24dip and
     * authenticate is disabled. It runs at view creation and after every failed attempt.
     */
    private void resetCodeInput() {
        codeEditText.setText("");
        codeEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        authenticateButton.setDisabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation from saved state sendCodeOnStart stays false, so a configuration change
        // does not make the server send a second code.
        if (savedInstanceState != null) {
            return;
        }

        // Every workflow except LOGIN_WITHOUT_DELIVERY_SELECTION, including UNKNOWN, sends a code
        // automatically when the screen first starts.
        if (getWorkflow() != TwoFactorWorkflow.LOGIN_WITHOUT_DELIVERY_SELECTION) {
            sendCodeOnStart = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost)context;
        }
        if (context instanceof TwoFactorAuthenticationListener) {
            listener = (TwoFactorAuthenticationListener)context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Retries a confirmation-fragment launch that was deferred because the host could not
        // commit transactions at the time, for example while the activity state was saved.
        if (launchPending) {
            launchDeliveryFragment();
        }

        // Accessibility focus goes to the title by default, or to the instructions when a code was
        // just sent, since they say where the code went.
        View viewToFocus = titleTextView;
        if (sendCodeOnStart) {
            // false means no confirmation toast on the automatic send; a failed send still shows
            // through showSendCodeFailure.
            deliverCode(false);
            sendCodeOnStart = false;

            viewToFocus = instructionsTextView;
        }

        focusViewDelayed(viewToFocus);
    }

    // Listeners

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        onboardingButton.setOnClickListener(this::onOnboardingClick);
        authenticateButton.setOnClickListener(this::onAuthenticateClick);
        resendCodeButton.setOnClickListener(this::onResendClick);

        // While the loading overlay is visible, this listener consumes every touch so the views
        // underneath get none.
        loadingView.setOnTouchListener(TwoFactorAuthenticationFragment::onLoadingTouch);
    }

    private static boolean onLoadingTouch(View v, MotionEvent event) {
        // Disables user input to the views under loading view
        return true;
    }

    private void setupCodeTextWatcher() {
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so "   " keeps authenticate disabled;
                // submitCode trims the code before sending it.
                boolean hasText = !StringUtils.isNullOrWhiteSpace(s);
                authenticateButton.setDisabled(!hasText);

                // A larger size is used once a code is typed; the smaller size fits the hint text.
                float fontSize = hasText ? 30 : 24;
                codeEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void onOnboardingClick(View view) {
        launchInformationFragment();
    }

    private void onAuthenticateClick(View view) {
        submitCode();
    }

    private void onResendClick(View view) {
        // The button stays disabled until a delivery callback re-enables it, through
        // showResendConfirmation on success or showSendCodeFailure otherwise, which stops repeated
        // taps from starting overlapping requests.
        resendCodeButton.setDisabled(true);
        deliverCode(true);
    }

    // Two factor authentication flow

    private void proceedToNext() {
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT) {
            launchDeliveryFragment();
        } else if (listener != null) {
            listener.onTwoFactorAuthenticationFinished(true, false);
        }
    }

    /**
     * The way out after a blocking error: OPT_IN and OPT_OUT finish the whole activity with result
     * code 10001, and other workflows report failure to the listener.
     */
    private void exitFlow() {
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT) {
            if (getActivity() != null) {
                getActivity().setResult(10001);
                getActivity().finish();
            }
        } else if (listener != null) {
            listener.onTwoFactorAuthenticationFinished(false, false);
        }
    }

    /**
     * Nothing happens without a host. launchPending is raised before the commit check so that, if
     * the host cannot commit now, onStart tries again later.
     */
    private void launchDeliveryFragment() {
        if (componentHost == null) {
            return;
        }

        launchPending = true;

        TwoFactorOptInConfirmationFragment fragment = TwoFactorOptInConfirmationFragment.newInstance(getUserContext(), getWorkflow());
        if (componentHost.canCommitFragmentTransactions()) {
            // REPLACEMENT swaps this screen out, so the code-entry screen is not left behind it.
            componentHost.launchComponentFragment(fragment, NavigationType.REPLACEMENT);
            launchPending = false;
        }
    }

    private void launchInformationFragment() {
        if (componentHost == null) {
            return;
        }

        TwoFactorOnboardingFragment fragment = TwoFactorOnboardingFragment.newInstance(getUserContext(), getWorkflow(), getTwoFactorInformation());
        // DRILLDOWN opens the information screen on top of this one, so the user can come back to
        // enter the code.
        componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    // Setup and styling

    private void applyBranding(View view) {
        // Without an organization theme the switch and background keep their layout defaults.
        if (getUserContext() == null || getUserContext().getOrganization() == null) {
            return;
        }

        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null) {
            return;
        }

        UiUtil.applyColorToSwitch(trustDeviceSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

        // Post-login screens take the brand background color, and the code entry box gets the
        // white background drawable so it stands out against that color.
        if (getWorkflow().isPostLoginWorkflow()) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));

            // This relies on the code field's direct parent being the box that is styled.
            View codeParent = (View)codeEditText.getParent();
            codeParent.setBackgroundResource(R.drawable.wp_two_factor_code_entry_background_white);
        }
    }

    private void setupText() {
        titleTextView.setText(R.string.wp_two_factor_authentication_title);
        if (componentHost != null) {
            componentHost.setComponentTitle(getString(R.string.wp_two_factor_authentication_title));
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // getDeliveryMethod never returns null, so this switch is safe from a null; for None
        // neither case matches and the instructions stay empty.
        switch (getDeliveryMethod()) {
            case Email:
                String emailReceivingLocation = "";
                if (getTwoFactorInformation() != null) {
                    emailReceivingLocation = getTwoFactorInformation().getEmailAddressForDisplay(getWorkflow());
                }
                // When a display address is known it is built into the text and made bold;
                // otherwise a generic email instruction is shown.
                if (!StringUtils.isNullOrWhiteSpace(emailReceivingLocation)) {
                    spannableStringBuilder.append(getString(R.string.wp_two_factor_authentication_instructions_with_receiving_location, emailReceivingLocation));
                    // This assumes the formatted string ends with the location followed by exactly
                    // one character. For example, with a 40-character text and an 8-character
                    // location, the start is 40-8-1=31 and the end is 39, so characters 31 to 38
                    // are bold and the trailing character is not.
                    int locationStartIndex = spannableStringBuilder.length() - emailReceivingLocation.length() - 1;
                    int locationEndIndex = spannableStringBuilder.length() - 1;
                    spannableStringBuilder.setSpan(boldSpan, locationStartIndex, locationEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.append(getString(R.string.wp_two_factor_authentication_instructions_email));
                }
                break;
            case SMS:
                String smsReceivingLocation = "";
                if (getTwoFactorInformation() != null) {
                    smsReceivingLocation = getTwoFactorInformation().getPhoneNumberForDisplay(getWorkflow());
                }
                if (!StringUtils.isNullOrWhiteSpace(smsReceivingLocation)) {
                    spannableStringBuilder.append(getString(R.string.wp_two_factor_authentication_instructions_with_receiving_location, smsReceivingLocation));
                    // Same bold-range arithmetic as the email case, applied to the phone number.
                    int locationStartIndex = spannableStringBuilder.length() - smsReceivingLocation.length() - 1;
                    int locationEndIndex = spannableStringBuilder.length() - 1;
                    spannableStringBuilder.setSpan(boldSpan, locationStartIndex, locationEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.append(getString(R.string.wp_two_factor_authentication_instructions_sms));
                }
                break;
        }

        instructionsTextView.setText(spannableStringBuilder);
        onboardingButton.setText(R.string.wp_two_factor_onboarding_button);
        promptTextView.setText(R.string.wp_two_factor_authentication_prompt);
        codeEditText.setHint(R.string.wp_two_factor_code_entry_hint);
        trustDeviceTextView.setText(R.string.wp_two_factor_trust_device_switch_label);
        authenticateButton.setText(getString(R.string.wp_two_factor_authenticate_code_button));
        resendCodeTextView.setText(R.string.wp_two_factor_resend_code_label);
        resendCodeButton.setText(getString(R.string.wp_two_factor_resend_code_button));
    }

    // Notifications

    private void showStatusError(TwoFactorAuthenticationStatus status) {
        // The status object supplies both the alert title and the workflow-specific message.
        String title = status.getTitleForErrorMessage(getContext());
        String message = status.getErrorMessage(getContext(), getWorkflow());

        // AccountDisabled and MustLogout end the flow: a non-cancelable alert whose OK button
        // calls exitFlow. If the alert cannot be shown, the flow exits at once. Every other status
        // shows only a long toast and leaves the user on the screen to retry.
        if (status == TwoFactorAuthenticationStatus.AccountDisabled ||
                status == TwoFactorAuthenticationStatus.MustLogout) {
            AlertUtil.AlertDialogFragment fragment = AlertUtil.makeAlertFragment(getContext(), getUserContext(), title, message, false);
            fragment.addOKButton(getContext(), this::onAlertOk);
            if (componentHost != null && componentHost.canCommitFragmentTransactions()) {
                componentHost.launchComponentFragment(fragment, NavigationType.ALERT);
            } else {
                exitFlow();
            }
        } else {
            ToastUtil.makeErrorText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void showSendCodeFailure() {
        // The resend button gets screen-reader focus 500 ms later, pointing the user to the way to
        // try again.
        focusViewDelayed(resendCodeButton);
        // The failure toast appears only when the organization has a non-blank brand name; in
        // every case the resend button is re-enabled.
        if (null != getUserContext() && null != getUserContext().getOrganization()
                && !StringUtils.isNullOrWhiteSpace(getUserContext().getOrganization().getMyChartBrandName())) {
            String errorText = getString(R.string.wp_two_factor_error_send_code_failure);
            ToastUtil.makeErrorText(getContext(), errorText, Toast.LENGTH_LONG).show();
        }
        resendCodeButton.setDisabled(false);
    }

    private void showResendConfirmation() {
        String text = "";
        // The confirmation includes the masked phone number or email address when one is
        // available, and otherwise uses a generic message for that delivery method.
        switch (getDeliveryMethod()) {
            case SMS:
                String phoneNumber = "";
                if (getTwoFactorInformation() != null) {
                    phoneNumber = getTwoFactorInformation().getPhoneNumberForDisplay(getWorkflow());
                }

                if (StringUtils.isNullOrWhiteSpace(phoneNumber)) {
                    text = getString(R.string.wp_two_factor_resend_code_confirmation_sms);
                } else {
                    text = getString(R.string.wp_two_factor_resend_code_confirmation_with_receiving_location, phoneNumber);
                }
                break;
            case Email:
                String emailAddress = "";
                if (getTwoFactorInformation() != null) {
                    emailAddress= getTwoFactorInformation().getEmailAddressForDisplay(getWorkflow());
                }

                if (StringUtils.isNullOrWhiteSpace(emailAddress)) {
                    text = getString(R.string.wp_two_factor_resend_code_confirmation_email);
                } else {
                    text = getString(R.string.wp_two_factor_resend_code_confirmation_with_receiving_location, emailAddress);
                }
                break;
        }

        ToastUtil.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        // Re-enables the button that onResendClick disabled.
        resendCodeButton.setDisabled(false);
    }

    // Accessibility

    private void focusViewDelayed(final View view) {
        // There is no view before onCreateView or after the view is destroyed, so nothing is
        // scheduled then.
        if (getView() == null) {
            return;
        }

        // The event is posted on the view's queue and sent 500 ms later, after the view has
        // settled.
        getView().postDelayed(() -> sendFocusEvent(view), 500);
    }

    private static void sendFocusEvent(View v) {
        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    // two factor tasks

    private void submitCode() {
        // Returns without a request or a loading overlay when there is no user, so the tap simply
        // has no effect.
        if (codeEditText.getText() == null ||getUserContext() == null
                || getUserContext().getUser() == null) {
            return;
        }

        String code = codeEditText.getText().toString().trim();
        boolean trustDevice = false;
        // The trust flag is sent only when the workflow allows it; otherwise it is false whatever
        // the switch shows.
        if (getTwoFactorInformation() != null && getTwoFactorInformation().canTrustDevice(getWorkflow())) {
            trustDevice = trustDeviceSwitch.isChecked();
        }

        UserContext userContext = getUserContext();
        TrustedDevice trustedDevice = new TrustedDevice(userContext.getUser());
        IWebService authService;
        // OPT_IN, OPT_OUT and ENROLLMENT validate through the reauthentication endpoint, with the
        // last flag true for the two opt workflows and false for ENROLLMENT; the login workflows
        // use plain validation.
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT
                || getWorkflow() == TwoFactorWorkflow.ENROLLMENT) {
            authService = TwoFactorServiceLocator.getInstance().validateTwoFactorCodeForReauthentication(userContext, code, trustDevice, trustedDevice, getWorkflow() != TwoFactorWorkflow.ENROLLMENT);
        } else {
            authService = TwoFactorServiceLocator.getInstance().validateTwoFactorCode(userContext, code, trustDevice, trustedDevice);
        }

        // Listeners are attached before run so that a fast completion is not missed.
        authService.setCompleteListener(this::onAuthenticateResponse);
        authService.setErrorListener(this::onAuthenticateError);

        // The overlay blocks input until one of the two callbacks hides it through the success or
        // failure handler.
        loadingView.setVisibility(View.VISIBLE);
        authService.run();
    }

    /**
     * showSuccessMessage is true only for a user-requested resend; it is passed to the service and
     * also captured for the response handler.
     */
    private void deliverCode(boolean showSuccessMessage) {
        if (getUserContext() == null || getUserContext().getUser() == null) {
            return;
        }

        UserContext userContext = getUserContext();
        IPEUser user = userContext.getUser();
        String deliveryMethodValue = getDeliveryMethod().getValue();
        String appID = user.getAppID();

        IWebService twoFactorService;
        // The same three workflows request delivery with the workflow attached; login workflows
        // send the device ID instead.
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN || getWorkflow() == TwoFactorWorkflow.OPT_OUT
                || getWorkflow() == TwoFactorWorkflow.ENROLLMENT) {
            twoFactorService = TwoFactorServiceLocator.getInstance().deliverTwoFactorCode(userContext, deliveryMethodValue, appID,
                    showSuccessMessage, getWorkflow());
        } else {
            String deviceID = DeviceUtil.getID(user);
            twoFactorService = TwoFactorServiceLocator.getInstance().deliverTwoFactorCodeForDevice(userContext, deliveryMethodValue, appID,deviceID,
                    showSuccessMessage);
        }

        // The lambda carries the resend flag into onDeliverResponse, since the service reports
        // only the response.
        twoFactorService.setCompleteListener(response -> onDeliverResponse(showSuccessMessage, response));

        twoFactorService.setErrorListener(this::onDeliveryError);
        twoFactorService.run();
    }

    // Callbacks

    private void onDeliverResponse(boolean showConfirmation, Object response) {
        // A missing context means the fragment was detached before the response arrived, so the UI
        // is left alone.
        if (getContext() == null) {
            // Dead callback
            return;
        }

        DeliverTwoFactorCodeResponse deliverTwoFactorCodeResponse = (DeliverTwoFactorCodeResponse)response;

        if (deliverTwoFactorCodeResponse == null) {
            showSendCodeFailure();
            return;
        }

        TwoFactorDeliveryStatus deliveryStatus = deliverTwoFactorCodeResponse.getDeliveryStatus();

        // Only CodeDelivered counts as success. A successful automatic send shows nothing; any
        // other status, or a null response, goes to the failure path.
        if (deliveryStatus == TwoFactorDeliveryStatus.CodeDelivered) {
            if (showConfirmation) {
                showResendConfirmation();
            }
        } else {
            showSendCodeFailure();
        }
    }

    private void onDeliveryError(WebServiceFailedException exception) {
        if (getContext() == null) {
            // Dead callback
            return;
        }

        // Network or service errors are treated the same as a failed delivery status.
        showSendCodeFailure();
    }

    private void onAlertOk(DialogInterface dialog, int which) {
        exitFlow();
    }

    private void onAuthenticateResponse(Object response) {
        if (getContext() == null) {
            // Dead callback
            return;
        }

        AuthenticateTwoFactorCodeResponse authenticateTwoFactorCodeResponse = (AuthenticateTwoFactorCodeResponse)response;

        // A null response is handled like an unknown failure, so the overlay is hidden and the
        // error path runs.
        if (authenticateTwoFactorCodeResponse == null) {
            handleAuthenticationFailure(TwoFactorAuthenticationStatus.Unknown);
            return;
        }

        TwoFactorAuthenticationStatus authenticationStatus = authenticateTwoFactorCodeResponse.getAuthenticationStatus();

        // Only Success continues the flow; every other status, including AccountDisabled and
        // MustLogout, goes through the failure handler.
        if (authenticationStatus == TwoFactorAuthenticationStatus.Success) {
            handleAuthenticationSuccess(authenticationStatus);
        } else {
            handleAuthenticationFailure(authenticationStatus);
        }
    }

    private void onAuthenticateError(WebServiceFailedException exception) {
        if (getContext() == null) {
            // Dead callback
            return;
        }

        // A failed call is mapped to Unknown, so showStatusError uses its generic message and a
        // toast rather than the blocking alert.
        handleAuthenticationFailure(TwoFactorAuthenticationStatus.Unknown);
    }

    /**
     * Hides the overlay and the keyboard, announces success to TalkBack, covers the screen with a
     * clickable view, then plays the success animation and calls proceedToNext 1330 ms later.
     */
    private void handleAuthenticationSuccess(final TwoFactorAuthenticationStatus status) {
        loadingView.setVisibility(View.GONE);

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        if (getContext() != null) {
            AccessibilityUtil.announceWithTalkBack(getContext(), R.string.wp_two_factor_authentication_success_accessibility_announcement);
        }

        if (getView() != null) {
            // Transparent overlay that swallows touches while the success animation plays
            View view = new View(getContext());
            // Being clickable makes the view take the touches, so nothing under it can be tapped
            // before navigation.
            view.setClickable(true);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup)getView()).addView(view, params);
        }

        playAnimation(status, this::proceedToNext);
    }

    /**
     * Clears the entered code, removes the overlay, shows the error, vibrates and plays the
     * failure animation with no follow-up action, leaving the user free to type another code.
     */
    private void handleAuthenticationFailure(TwoFactorAuthenticationStatus status) {
        resetCodeInput();
        loadingView.setVisibility(View.GONE);

        showStatusError(status);
        if (getView() != null) {
            // Haptic feedback
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        playAnimation(status, null);
    }

    // Animation

    private void playAnimation(TwoFactorAuthenticationStatus status, @Nullable Runnable listener) {
        int animationId;
        switch (status) {
            case Success:
                animationId = R.raw.wp_two_factor_icon_animated_success;
                break;
            default:
                animationId = R.raw.wp_two_factor_icon_animated_failure;
                break;
        }

        gifView.playGifResource(animationId, 0);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(listener, 1330);
        }
    }

    // Access properties

    @Nullable
    private TwoFactorDeliveryMethod getDeliveryMethod() {
        if (getArguments() != null && getArguments().containsKey("deliveryMethod")) {
            TwoFactorDeliveryMethod method = (TwoFactorDeliveryMethod)getArguments().getSerializable("deliveryMethod");
            if (method != null) {
                return method;
            }
        }

        return TwoFactorDeliveryMethod.None;
    }

    @Nullable
    private TwoFactorInformation getTwoFactorInformation() {
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")) {
            return (TwoFactorInformation) getArguments().getSerializable("twoFactorInformation");
        }

        return null;
    }

    @NonNull
    private TwoFactorWorkflow getWorkflow() {
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")) {
            TwoFactorWorkflow workflow = (TwoFactorWorkflow)getArguments().getSerializable("twoFactorWorkflow");
            if (workflow != null) {
                return workflow;
            }
        }

        return TwoFactorWorkflow.UNKNOWN;
    }

    @Nullable
    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return (UserContext) getArguments().getParcelable("userContext");
        }

        return null;
    }
}
