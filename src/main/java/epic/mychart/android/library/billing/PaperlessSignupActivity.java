/*
 * Runs a screen where a patient signs up for paperless billing or, when already signed up, cancels
 * it. showEmptyState fetches the settings through BillDetailLoader and stores them with
 * cancelMode. loadContent then shows the email and phone sections, checkboxes and terms that those
 * settings allow. Listeners wired in setupListeners re-run validateForm on edits, focus loss and
 * checkbox changes to set the button state. A click leads through submitSignUp to
 * sendPaperlessUpdate, which builds an XML request filled by addStatusParams; a successful reply
 * sets the activity result, refreshes alerts, broadcasts a refresh action, shows a toast and
 * finishes.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.EmailValidationUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

public class PaperlessSignupActivity extends TitledMyChartActivity {
    private View loadingView;
    private View termsView;
    private EditText emailField;
    private EditText phoneField;
    private LinearLayout emailNotifyLayout;
    private CheckBox emailNotifyBox;
    private LinearLayout textNotifyLayout;
    private CheckBox textNotifyBox;
    private CheckBox termsCheckBox;
    private TextView termsTextView;
    private CustomButton signupButton;

    /**
     * Stays null until onSettingsLoaded delivers a non-null result, and every validation path
     * treats null as a form that cannot be submitted.
     */
    private PaperlessBillingSignupSettings settings;
    /**
     * True when the loaded status is SignedUp; it turns the screen into a cancel confirmation and
     * makes addStatusParams send only a new status.
     */
    private boolean cancelMode;
    /**
     * Set once any load result arrives, null or not, and returned by needsRefresh.
     */
    private boolean settingsLoaded;
    /**
     * Set only when settings were shown in signup mode and returned by hasContent, so cancel mode
     * or null settings leave it false.
     */
    private boolean settingsShown;

    /**
     * Read-only view of the billing accounts feature's security points, checked by createIntent
     * before it builds an intent.
     */
    private static final Set<String> securityPoints = Collections.unmodifiableSet(BaseFeatureType.BILLING_ACCOUNTS_LIST.getSecurityPointStrings());

    @Override
    protected void prepareViews() {
        // Inflating with a parent attaches the loading layout to the root and returns the root, so
        // the second findViewById searches the whole root for the container that loadContent
        // hides.
        loadingView = getLayoutInflater().inflate(R.layout.wp_loading_dialog, findViewById( R.id.PaperlessSignUp_Root)).findViewById(R.id.Loading_Container);

        setTitle(getString(R.string.wp_paperlessbilling_title));

        termsView = findViewById(R.id.PaperlessBilling_Terms);
        emailField = (EditText)findViewById(R.id.PaperlessSignup_Email);
        phoneField = (EditText)findViewById(R.id.PaperlessSignup_PhoneNumber);
        emailNotifyLayout = (LinearLayout)findViewById(R.id.PaperlessBilling_EmailNotifyLayout);
        emailNotifyBox = (CheckBox)findViewById(R.id.PaperlessSignup_EmailNotify);
        textNotifyLayout = (LinearLayout)findViewById(R.id.PaperlessBilling_TextNotifyLayout);
        textNotifyBox = (CheckBox)findViewById(R.id.PaperlessSignup_TextNotify);
        termsCheckBox = (CheckBox)findViewById(R.id.PaperlessBilling_TermsAndConditions);
        termsTextView = (TextView)findViewById(R.id.PaperlessBilling_TermsAndConditionsText);

        signupButton = (CustomButton)findViewById(R.id.PaperlessSignup_SignupButton);

        //set theme's background color and check box colors
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no theme for the organization, the layout keeps its own background and checkbox
        // colors.
        if (theme != null) {
            int backgroundColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR);
            findViewById(R.id.PaperlessSignUp_Root).setBackgroundColor(backgroundColor);
            int tintColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);

            // All three checkboxes get the same tint so they match the theme's branded background.
            UiUtil.applyColorToCheckbox(emailNotifyBox, tintColor);
            UiUtil.applyColorToCheckbox(textNotifyBox, tintColor);
            UiUtil.applyColorToCheckbox(termsCheckBox, tintColor);
        }
    }

    @Override
    protected void loadContent() {
        // setup the UI based on the settings, if there are any
        loadingView.setVisibility(View.GONE);
        // The listeners depend on cancelMode and settings, so they are attached here, after the
        // load has filled those fields, rather than in prepareViews.
        setupListeners();
        // Drops any color filter left on the button background before setSignupButtonEnabled
        // applies the current state.
        signupButton.getBackground().clearColorFilter();

        // Three paths: signup mode with settings shows the contact form, cancel mode turns the
        // terms text into a confirmation, and null settings outside cancel mode reveal only the
        // terms block and button, with no contact section and no button state set.
        if (settings != null && !cancelMode) {
            if (settings.isEmailEnabled()) {
                // show email section
                findViewById(R.id.PaperlessSignup_EmailSection).setVisibility(View.VISIBLE);
                emailField.setText(settings.getEmailAddress());
            }
            if (settings.isPhoneEnabled()) {
                // show phone section
                findViewById(R.id.PaperlessSignup_PhoneSection).setVisibility(View.VISIBLE);
                // The stored number is wrapped in an editable builder and passed through
                // UiUtil2.formatPhoneNumber before it is shown.
                SpannableStringBuilder phoneString = new SpannableStringBuilder(settings.getPhoneNumber());
                phoneField.setText(UiUtil2.formatPhoneNumber(phoneString));
                phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // The notify checkboxes appear only when both channels exist; with a single channel,
            // addStatusParams works out the preference itself.
            if (settings.isEmailEnabled() && settings.isPhoneEnabled()) {
                // show checkboxes
                emailNotifyLayout.setVisibility(View.VISIBLE);
                textNotifyLayout.setVisibility(View.VISIBLE);
            }

            settingsShown = true;
            // A prefilled email or phone may already pass, so the button state is computed at
            // once; showAlerts false keeps this first check silent.
            setSignupButtonEnabled(validateForm(false));
        } else if (cancelMode) {
            // Cancelling needs no terms acceptance, so the box is hidden and the button is enabled
            // right away.
            termsTextView.setText(R.string.wp_paperlessbilling_confirmcancelmessage);
            termsCheckBox.setVisibility(View.GONE);
            signupButton.setButtonStyle(this, CustomButton.ButtonStyle.NEGATIVE);
            signupButton.setText(R.string.wp_paperlessbilling_cancel_button);

            setSignupButtonEnabled(true);
        }

        termsView.setVisibility(View.VISIBLE);
        signupButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showEmptyState() {
        // The listener fires later, and the loading view stays up until loadContent hides it. A
        // null result leaves settings null and cancelMode unchanged, so loadContent takes its
        // no-settings path.
        BillDetailLoader.loadPaperlessSettings(new BillDetailLoader.PaperlessSettingsListener() {
            @Override
            public void onSettingsLoaded(PaperlessBillingSignupSettings result) {
                settings = result;
                if (result != null) {
                    // Only a SignedUp status puts the screen in cancel mode; any other status
                    // offers signup.
                    cancelMode = result.getStatus() == PaperlessStatus.SignedUp;
                }

                settingsLoaded = true;
                loadContent();
            }

            @Override
            public void onError(ServiceResponse error) {
                handleServiceError(error, true);
            }
        });
    }

    @Override
    protected boolean hasContent() {
        return settingsShown;
    }

    @Override
    protected boolean needsRefresh() {
        return settingsLoaded;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_bil_paperless_signup;
    }

    @Override
    protected Object getRetainedState() {
        // No state is retained or saved, so settings, cancelMode and the two flags live only in
        // this instance's fields.
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    protected void applyState(Bundle savedState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    private void setupListeners() {
        // Signup mode wires every control to revalidate. Cancel mode wires only the button, which
        // submits without validation.
        if (!cancelMode) {
            // email layout listener
            emailNotifyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clicking anywhere in the row flips the box, and that fires the box's own
                    // change listener below.
                    CheckBox checkBox = getEmailNotifyBox(PaperlessSignupActivity.this);
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            // text layout listener
            textNotifyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CheckBox checkBox = getTextNotifyBox(PaperlessSignupActivity.this);
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            // email check box listener
            emailNotifyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // With null settings the box is forced back off. setChecked(false) calls this
                    // listener again only if the state changed, and that second pass finds the box
                    // already off and stops.
                    PaperlessBillingSignupSettings settings = getSettings(PaperlessSignupActivity.this);
                    if (settings != null) {
                        setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                    } else {
                        getEmailNotifyBox(PaperlessSignupActivity.this).setChecked(false);
                        setSignupButtonEnabled(false);
                    }
                }
            });

            // text check box listener
            textNotifyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PaperlessBillingSignupSettings settings = getSettings(PaperlessSignupActivity.this);
                    if (settings != null) {
                        setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                    } else {
                        getTextNotifyBox(PaperlessSignupActivity.this).setChecked(false);
                        setSignupButtonEnabled(false);
                    }
                }
            });

            // terms layout listener
            termsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The whole terms block acts as a toggle for its checkbox, whose listener
                    // below then updates the button.
                    CheckBox checkBox = getTermsBox(PaperlessSignupActivity.this);
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            // terms check box
            termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PaperlessBillingSignupSettings settings = getSettings(PaperlessSignupActivity.this);
                    if (settings != null) {
                        setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                    } else {
                        getTermsBox(PaperlessSignupActivity.this).setChecked(false);
                        setSignupButtonEnabled(false);
                    }
                }
            });

            // signup button
            signupButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // With showAlerts true, a failed check may show a message or the terms dialog
                    // before the button is marked disabled.
                    if (canSignUp(PaperlessSignupActivity.this, true)) {
                        submitSignUp(PaperlessSignupActivity.this);
                    } else {
                        setSignupButtonEnabled(false);
                    }
                }
            });

            // if we show the phone field
            if (settings != null && settings.isPhoneEnabled()) {
                phoneField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clears the error marker once the field holds text; an emptied field
                        // keeps any error it has.
                        if (s.length() > 0) {
                            getPhoneView(PaperlessSignupActivity.this).setError(null);
                        }
                    }
                });

                phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                        }
                    }
                });
            }

            // if we show the email field
            if (settings != null && settings.isEmailEnabled()) {
                emailField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            getEmailView(PaperlessSignupActivity.this).setError(null);
                        }
                    }
                });

                emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Leaving the field runs checkEmail with forSubmit false, which marks a
                        // malformed address but lets an empty one pass; an empty field skips that
                        // check and only refreshes the button.
                        if(!hasFocus) {
                            if (getEmailView(PaperlessSignupActivity.this).getText().length() > 0){
                                checkEmailFor(PaperlessSignupActivity.this, false, false);
                                setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                            } else {
                                setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                            }
                        }
                    }
                });

                // A second watcher on the same field revalidates on every keystroke, so the button
                // follows typing rather than only focus loss.
                emailField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // This per-keystroke watcher on the phone field is registered inside the email
                // branch, so it is added only when email is enabled; a phone-only form updates the
                // button on phone focus loss.
                phoneField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setSignupButtonEnabled(canSignUp(PaperlessSignupActivity.this, false));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        else {
            signupButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancel mode sends the update directly; validateForm is not consulted.
                    submitSignUp(PaperlessSignupActivity.this);
                }
            });
        }
    }

    private void sendPaperlessUpdate() {
        // Any exception while building the XML or starting the request reaches the catch block,
        // which wraps it in a ServiceResponse for handleServiceError.
        try {
            XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2012_Service);
            builder.startDocument();
            builder.startTag("UpdatePaperlessStatusRequest");
            addStatusParams(builder);
            builder.endTag("UpdatePaperlessStatusRequest");
            builder.endDocument();

            BillDetailLoader.updatePaperlessStatus(builder.toString(), new BillDetailLoader.PaperlessUpdateListener() {
                @Override
                public void onUpdated(UpdatePaperlessStatusResponse result) {
                    // Result code 2 shows the invalid phone message and 3 the no-contacts message,
                    // and both keep the screen open for edits; any other code takes the success
                    // path.
                    if (result.getResultCode() == 2) {
                        showMessage(R.string.wp_paperlessbilling_alert_invalidphonenumber);
                    } else if (result.getResultCode() == 3) {
                        showMessage(R.string.wp_paperlessbilling_alert_nocontacts_onfile);
                    } else {
                        // report the new status to the caller
                        Intent intent = new Intent();
                        // The caller receives result code 100 with a success flag and the new
                        // status ID from the reply.
                        intent.putExtra("PaperlessUpdateSuccess", true);
                        intent.putExtra("PaperlessStatus", result.getNewStatus().getID());
                        setResult(100, intent);

                        // refresh the alert cache, then broadcast a refresh request
                        PatientAlertCache cache = PatientAlertCache.getInstance();
                        cache.refreshAllPatients(PaperlessSignupActivity.this);
                        Intent refreshSpringboardIntent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
                        LocalBroadcastManager.getInstance(PaperlessSignupActivity.this).sendBroadcast(refreshSpringboardIntent);

                        // show status and finish activity
                        showStatus(PaperlessSignupActivity.this, result.getNewStatus());
                        // The toast is shown before finish, and a toast stays visible after its
                        // activity closes.
                        finish();
                    }
                }

                @Override
                public void onError(ServiceResponse error) {
                    handleServiceError(error, true);
                }
            });
        } catch (Exception ex) {
            ServiceResponse errResponse = new ServiceResponse();
            errResponse.setException(ex);
            handleServiceError(errResponse, false);
        }
    }

    private void addStatusParams(XmlRequestBuilder builder) throws IOException {
        // Cancel mode writes only NewStatus "2"; signup writes "1" plus both contacts and two
        // notification flags.
        if (!cancelMode) {
            boolean flagEmailPref = false;
            boolean flagTextPref = false;
            // A channel that is not enabled is sent as an empty string, whatever text its hidden
            // field holds.
            String patientEmail = settings != null && settings.isEmailEnabled() ? emailField.getText().toString() : "";
            String patientPhone = settings != null && settings.isPhoneEnabled() ? phoneField.getText().toString() : "";

            // With contact validation on, a single enabled channel forces its flag. Example: only
            // email enabled gives flagEmailPref true and flagTextPref false, without looking at
            // the field text.
            if (settings != null && settings.isContactValidationEnabled()) {
                if (settings.isEmailEnabled() && settings.isPhoneEnabled()) {
                    flagEmailPref = emailNotifyBox.isChecked();
                    flagTextPref = textNotifyBox.isChecked();
                }
                else if (settings.isEmailEnabled()) {
                    flagEmailPref = true;
                }
                else if (settings.isPhoneEnabled()) {
                    flagTextPref = true;
                }
            }
            else {
                if (settings != null && settings.isEmailEnabled() && settings.isPhoneEnabled()) {
                    flagEmailPref = emailNotifyBox.isChecked();
                    flagTextPref = textNotifyBox.isChecked();
                }
                else if (patientEmail.length() > 0) {
                    flagEmailPref = true;
                }
                else if (patientPhone.length() > 0) {
                    flagTextPref = true;
                }
            }

            builder.writeElement("NewStatus", "1");
            builder.writeElement("PatientEmail", patientEmail);
            builder.writeElement("PatientPhone", patientPhone);
            builder.writeElement("SignUpForEmailTickler", Boolean.toString(flagEmailPref));
            builder.writeElement("SignUpForSmsTickler", Boolean.toString(flagTextPref));
        }
        else {
            builder.writeElement("NewStatus", "2");
        }
    }

    private void setSignupButtonEnabled(boolean enabled) {
        // Every button state change in this class goes through CustomButton's setPseudoEnabled;
        // the click listener stays attached throughout.
        signupButton.setPseudoEnabled(enabled);
    }

    /**
     * showAlerts is true only on the signup click, where failures may show messages or the terms
     * dialog. Null settings always fail, and with contact validation off only the terms box
     * counts.
     */
    private boolean validateForm(boolean showAlerts) {
        if(settings == null) {
            return false;
        }

        if(!settings.isContactValidationEnabled()) {
            return termsCheckBox.isChecked();
        }

        // validate the phone and email fields
        if (settings.isEmailEnabled() && settings.isPhoneEnabled()) {
            // Only lengths are compared here; the email format is judged later by checkEmail.
            int email = emailField.getText().length();
            int phone = phoneField.getText().length();

            // Both fields empty fails at once. Example: email "" and phone "" give lengths 0 and
            // 0, so this returns false.
            if (email <= 0 && phone <= 0) {
                if (showAlerts) {
                    showMessage(R.string.wp_paperlessbilling_alert_noemailorphone);
                }
                return false;
            }

            boolean emailPref = emailNotifyBox.isChecked();
            boolean textPref = textNotifyBox.isChecked();

            // if neither check is checked, we don't want to continue
            if (!emailPref && !textPref) {
                if (showAlerts) {
                    showMessage(R.string.wp_paperlessbilling_notificationpreference);
                }
                return false;
            }
            // The email is checked when email notification is chosen or any email text exists.
            // Example: email "", phone "5551234" and only the text box checked skip the email
            // check; phone length 7 passes, and the terms box decides the result.
            if (emailPref || email > 0) {
                if (!checkEmail(true, showAlerts)) {
                    return false;
                }
            }
            // A chosen text notice needs a non-empty phone, and this branch fails without a
            // message even when showAlerts is true.
            if (textPref) {
                if (phone <= 0) {
                    return false;
                }
            }
        }
        else if (settings.isEmailEnabled()) {
            if (!checkEmail(true, showAlerts)) {
                return false;
            }
        }
    
        // validate the terms checkbox
        if(!termsCheckBox.isChecked() && !showAlerts) {
            return false;
        }
        else if(!termsCheckBox.isChecked()) {
            if (showAlerts) {
                // Show a dialog about accepting the terms and conditions to sign up.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.wp_paperlessbilling_signup_button));
                builder.setMessage(getString(R.string.wp_paperlessbilling_signupterms));
                builder.setCancelable(false);
                // The positive button calls submitSignUp directly, which sends the update without
                // running validateForm again and without the terms box being checked.
                builder.setPositiveButton(getString(R.string.wp_paperlessbilling_signupbuttontitle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        submitSignUp(PaperlessSignupActivity.this);
                    }
                });
                builder.setNegativeButton(getString(R.string.wp_paperlessbilling_cancelbuttontitle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }

            return false;
        }

        // everything is good to go
        return true;
    }

    /**
     * forSubmit decides whether an empty address fails. A malformed address always fails and sets
     * an inline error on the field even when showAlerts is false, while the empty-address message
     * needs showAlerts.
     */
    private boolean checkEmail(boolean forSubmit, boolean showAlerts) {
        String email = emailField.getText().toString();
        if (email.length() > 0) {
            // check the email address's structure validity
            if (!EmailValidationUtil.isValidEmail(email)) {
                emailField.setError(getString(R.string.wp_paperlessbilling_alert_invalidemail));
                return false;
            }
        }
        else if (forSubmit) {
            if (showAlerts) {
                showMessage(R.string.wp_paperlessbilling_alert_invalidemail);
            }
            return false;
        }

        // if we didn't fail all the above tests, we must have succeeded
        return true;
    }

    /**
     * Static entry point that the listeners and the terms dialog use to start the update request.
     */
    static void submitSignUp(PaperlessSignupActivity activity) {
        activity.sendPaperlessUpdate();
    }

    private void showStatusToast(PaperlessStatus status) {
        // Only SignedUp and Declined have a message; any other status shows no toast.
        if (status == PaperlessStatus.SignedUp) {
            Toast.makeText(this, getString(R.string.wp_billing_paperlesssignupsuccessmessage), Toast.LENGTH_LONG).show();
        } else if (status == PaperlessStatus.Declined) {
            Toast.makeText(this, getString(R.string.wp_billing_paperlesssignupcancelmessage), Toast.LENGTH_LONG).show();
        }
    }

    static void showStatus(PaperlessSignupActivity activity, PaperlessStatus status) {
        activity.showStatusToast(status);
    }

    // Static accessors used by the anonymous listeners above.

    static boolean checkEmailFor(PaperlessSignupActivity activity, boolean forSubmit, boolean showAlerts) {
        return activity.checkEmail(forSubmit, showAlerts);
    }

    /**
     * Signup checks from the listeners run validateForm through this method.
     */
    static boolean canSignUp(PaperlessSignupActivity activity, boolean showAlerts) {
        return activity.validateForm(showAlerts);
    }

    static void applySignupButtonEnabled(PaperlessSignupActivity activity, boolean enabled) {
        activity.setSignupButtonEnabled(enabled);
    }

    static EditText getEmailView(PaperlessSignupActivity activity) {
        return activity.emailField;
    }

    static EditText getPhoneView(PaperlessSignupActivity activity) {
        return activity.phoneField;
    }

    static CheckBox getEmailNotifyBox(PaperlessSignupActivity activity) {
        return activity.emailNotifyBox;
    }

    static CheckBox getTextNotifyBox(PaperlessSignupActivity activity) {
        return activity.textNotifyBox;
    }

    static CheckBox getTermsBox(PaperlessSignupActivity activity) {
        return activity.termsCheckBox;
    }

    static PaperlessBillingSignupSettings getSettings(PaperlessSignupActivity activity) {
        return activity.settings;
    }

    static void setSettings(PaperlessSignupActivity activity, PaperlessBillingSignupSettings settings) {
        activity.settings = settings;
    }

    static void setSettingsLoaded(PaperlessSignupActivity activity, boolean settingsLoaded) {
        activity.settingsLoaded = settingsLoaded;
    }

    static void setCancelMode(PaperlessSignupActivity activity, boolean cancelMode) {
        activity.cancelMode = cancelMode;
    }

    public static Intent createIntent(Context context, BaseAlert alert) {
        // Returns null when Session.hasAnyAttributeAt reports false for these security points at
        // the alert's patient index, so callers must handle null. Otherwise the intent carries no
        // extras, and the screen loads its own settings.
        if (!Session.hasAnyAttributeAt(securityPoints, alert.getPatientIndex())) {
            return null;
        }
        final Intent billViewIntent = new Intent(context, PaperlessSignupActivity.class);
        return billViewIntent;
    }
}
