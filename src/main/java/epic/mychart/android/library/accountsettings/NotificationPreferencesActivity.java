/*
 * Lets a patient edit the email address and phone number used for notifications and save them
 * through AccountSettingsApi. onCreate reads the starting values from the launching Intent, and
 * prepareViews fills the two fields from them and wires the save button. The save outcome either
 * returns the new contacts to the caller or first asks the user whether to verify the contacts
 * that changed. interceptBackPress compares the fields with the starting values, and its confirm
 * path reuses the save button's click handler. The two static factories build the Intent extras
 * that onCreate reads.
 */
package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.UpdateNotificationPreferencesAlert;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.EmailValidationUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;

/**
 * Activity that allows the user to change the email and phone used for notifications.
 */
public class NotificationPreferencesActivity extends TitledMyChartActivity {
    /**
     * Bound in prepareViews and read later by the accessibility delegates, the save handler and
     * interceptBackPress.
     */
    private EditText emailEditText;
    private EditText phoneEditText;
    private Button saveButton;
    /**
     * Starting values from the launching Intent; they stay null when no source supplies them, and
     * interceptBackPress treats null differently from a non-null value.
     */
    private String initialEmail;
    private String initialPhone;

    /**
     * Nothing is fetched for this screen because the fields come from the Intent, which is
     * consistent with the empty loadContent, saveState and applyState below.
     */
    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    /**
     * Prepares the views of the activity.
     */
    @Override
    protected void prepareViews() {
        setTitle(getString(R.string.wp_notification_preferences_title));

        final View rootLayout = findViewById(R.id.wp_notification_update_root);
        emailEditText = (EditText) findViewById(R.id.wp_email_edittext);
        phoneEditText = (EditText) findViewById(R.id.wp_phone_edittext);
        saveButton = (Button) findViewById(R.id.wp_notification_savebutton);

        // The theme may be null, so the background is tinted only when both the theme and the root
        // layout exist.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        if (rootLayout != null && theme != null) {
            rootLayout.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        //Accessibility
        final TextView emailHeader = (TextView) findViewById(R.id.wp_email_header);
        // The header reads the field's text each time node info is built, so it announces the
        // current value. A blank field is announced with the empty-field string instead, so a
        // field holding only spaces reads as "<header>\n<empty-field text>".
        emailHeader.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                String content = emailEditText.getText().toString();
                if(StringUtils.isNullOrWhiteSpace(content)){
                    content = getString(R.string.wp_account_settings_empty_field_accessibility_text);
                }

                info.setContentDescription(emailHeader.getText() + "\n" + content);
            }
        });

        // Same pattern as the email header, applied to the phone field.
        final TextView phoneHeader = (TextView) findViewById(R.id.wp_phone_header);
        phoneHeader.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                String content = phoneEditText.getText().toString();
                if(StringUtils.isNullOrWhiteSpace(content)) {
                    content = getString(R.string.wp_account_settings_empty_field_accessibility_text);
                }

                info.setContentDescription(phoneHeader.getText() + "\n" + content);
            }
        });

        // An empty starting value leaves the field blank and shows a hint, so getText later
        // returns "" for it.
        if (TextHelper.isNullOrEmpty(initialEmail)) {
            emailEditText.setHint(R.string.wp_notificationpreferences_email);
        } else {
            emailEditText.setText(initialEmail);
        }

        if (TextHelper.isNullOrEmpty(initialPhone)) {
            phoneEditText.setHint(R.string.wp_notificationpreferences_phone);
        } else {
            phoneEditText.setText(initialPhone);
        }

        // This handler also runs when the unsaved-changes dialog is confirmed, through
        // onDialogConfirmed.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButton.setEnabled(false);   // Prevents multiple completion attempts.
                // The email is trimmed, and a blank email skips local validation, so the user can
                // clear the address.
                String email = TextHelper.trimToEmpty(emailEditText.getText().toString());

                // Only a non-empty email that fails the check stops the save. The button is
                // re-enabled before returning so the user can correct the address and retry.
                if (!TextHelper.isNullOrEmpty(email) && !EmailValidationUtil.isValidEmail(email)) {
                    DialogUtils.showMessageDialog(NotificationPreferencesActivity.this,
                            getString(R.string.wp_generic_alert_title), getString(R.string.wp_notificationpreferences_alert_validemail));
                    saveButton.setEnabled(true);
                    return;
                }

                final String emailFinal = email;
                // The phone gets no local check; a rejected phone comes back through
                // onSaveFailed(false).
                final String phone = TextHelper.trimToEmpty(phoneEditText.getText().toString());

                // The listener has three outcomes. Both failure callbacks re-enable the save
                // button, and the success callback ends the activity through one of the finish
                // paths below.
                AccountSettingsApi.savePreferencesReview(email, phone, new AccountSettingsApi.PreferencesReviewListener() {
                    @Override
                    public void onSaveSucceeded(boolean isEmailModified, boolean isPhoneModified, boolean skipContactValidation) {
                        // Refreshes the alert cache for the patient at index 0 before the result
                        // is handled.
                        PatientAlertCache.getInstance().refreshPatient(NotificationPreferencesActivity.this, Session.getPatientAccess(0));
                        final Intent intent = new Intent();

                        // The verification prompt appears only when the server supports contact
                        // verification and the review did not ask to skip it. Otherwise both
                        // trimmed values go back to the caller.
                        if (BaseFeatureType.CONTACT_VERIFICATION.isServerSupported() && !skipContactValidation) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NotificationPreferencesActivity.this);

                            // The message and extra depend on which contacts changed. For example,
                            // a phone-only change picks the mobile message and sets
                            // launch_mobile_verification to true.
                            String message = null;
                            if (isEmailModified && isPhoneModified) {
                                message = getString(R.string.wp_contact_verification_popup_both);
                                intent.putExtra("launch_contact_verification", true);
                            } else if (isEmailModified) {
                                message = getString(R.string.wp_contact_verification_popup_email);
                                intent.putExtra("launch_email_verification", true);
                            } else if (isPhoneModified) {
                                message = getString(R.string.wp_contact_verification_popup_mobile);
                                intent.putExtra("launch_mobile_verification", true);
                            }

                            //  Changes made to registered contacts
                            if (!TextHelper.isNullOrEmpty(message)) {
                                builder.setMessage(message)
                                    .setPositiveButton(NotificationPreferencesActivity.this.getString(R.string.wp_contact_verification_verify_button),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    WebSessionManager.getSessionPatientContext();
                                                    // Verify returns RESULT_OK with only the launch flag
                                                    // extra, not the email and phone extras.
                                                    NotificationPreferencesActivity.this.setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            })
                                    .setNegativeButton(NotificationPreferencesActivity.this.getString(R.string.wp_contact_verification_later_button),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // Later finishes without calling setResult, so the
                                                    // caller receives the activity's default result.
                                                    finish();
                                                }
                                            })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                        }
                                    });
                                builder.create().show();
                                //  Server supports contact validation and contacts were changed
                            } else {
                                // emailFinal holds the trimmed email captured before the call.
                                intent.putExtra("email", emailFinal);
                                intent.putExtra("phone", phone);
                                NotificationPreferencesActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }
                        //  Server does not support contact validation or contact validation is skipped
                        } else {
                            intent.putExtra("email", emailFinal);
                            intent.putExtra("phone", phone);
                            NotificationPreferencesActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onSaveFailed(boolean emailFailure) {
                        // An emailFailure of true shows the generic save-failed message; false is
                        // reported as an invalid phone number.
                        if (emailFailure) {
                            DialogUtils.showMessageDialog(NotificationPreferencesActivity.this, getString(R.string.wp_notificationpreferences_failed_to_save));
                        } else {
                            DialogUtils.showMessageDialog(NotificationPreferencesActivity.this, getString(R.string.wp_generic_alert_title), getString(R.string.wp_notificationpreferences_alert_validphone));
                        }

                        saveButton.setEnabled(true);
                    }

                    @Override
                    public void onReviewError(ServiceResponse serviceResponse) {
                        // The content of the service response is not shown; the user only sees the
                        // generic failure message.
                        DialogUtils.showMessageDialog(NotificationPreferencesActivity.this, getString(R.string.wp_notificationpreferences_failed_to_save));
                        saveButton.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public boolean interceptBackPress() {
        // The raw field text is compared without trimming, so a field that only gained a trailing
        // space counts as changed.
        String currentEmail = emailEditText.getText().toString();
        String currentPhone = phoneEditText.getText().toString();

        boolean emailUnchanged = (initialEmail == null) ? currentEmail.isEmpty() :
                TextHelper.equalsIgnoreCase(initialEmail, currentEmail);
        boolean phoneUnchanged = (initialPhone == null) ? currentPhone.isEmpty() :
                TextHelper.equalsIgnoreCase(initialPhone, currentPhone);
        // Returning false lets the normal back handling proceed; returning true means the back
        // press was taken over by the confirm dialog.
        if (emailUnchanged && phoneUnchanged) {
            return false;
        } else {
            showConfirmDialog(R.string.wp_personalize_unsaved_updates_message,
                    R.string.wp_activity_preferences_alert_title_unsaved_changes,
                    R.string.wp_personalize_unsaved_updates_save_button,
                    R.string.wp_personalize_unsaved_updates_discard_button);
            return true;
        }
    }

    /**
     * The dialog's save choice runs the same validation and save as tapping the button, so an
     * invalid email keeps the user on this screen.
     */
    @Override
    public void onDialogConfirmed() {
        saveButton.callOnClick();
    }

    /**
     * Discarding finishes without setting a result, so no edited values reach the caller.
     */
    @Override
    public void onDialogDismissed() {
        finish();
    }

    /**
     * Returns the layout id used by the activity
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_act_notification_preferences_update;
    }

    @Override
    protected boolean isPatientMode() {
        return true;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        return false;
    }

    @Override
    protected void saveState(Bundle bundle) {

    }

    @Override
    protected void applyState(Bundle bundle) {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected boolean shouldShowRefusalTitle() {
        return false;
    }

    /**
     * Cancelling the unsaved-changes dialog does nothing, so the user stays on the screen with the
     * edits intact.
     */
    @Override
    public void onDialogCancelled() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Query parameter names are matched ignoring case, and when a name repeats, the last
            // matching parameter wins.
            ArrayList<Parameter> queryParameters = intent.getParcelableArrayListExtra("queryparameters");
            if (queryParameters != null) {
                for (Parameter parameter : queryParameters) {
                    if ("email".equalsIgnoreCase(parameter.getName())) {
                        initialEmail = parameter.getValue();
                    }

                    if ("phone".equalsIgnoreCase(parameter.getName())) {
                        initialPhone = parameter.getValue();
                    }
                }
            }

            // Plain extras only fill a value that is still null or empty. For example, a query
            // email "x" with an extra email "y" keeps "x".
            if (TextHelper.isNullOrEmpty(initialEmail)) {
                initialEmail = intent.getStringExtra("email");
            }

            if (TextHelper.isNullOrEmpty(initialPhone)) {
                initialPhone = intent.getStringExtra("phone");
            }
        }
    }

    /**
     * Creates an <code>Intent</code> object for the <code>NotificationPreferencesActivity</code>
     * with the email and phone of the given alert.
     */
    public static Intent newIntent(Context context, UpdateNotificationPreferencesAlert alert) {
        Intent intent = new Intent(context, NotificationPreferencesActivity.class);
        // Blank or whitespace-only alert values are left out, so onCreate finds no extra for them
        // and the field shows its hint.
        if (!StringUtils.isNullOrWhiteSpace(alert.getEmail()))
            intent.putExtra("email", alert.getEmail());
        if (!StringUtils.isNullOrWhiteSpace(alert.getPhoneNumber()))
            intent.putExtra("phone", alert.getPhoneNumber());

        return intent;
    }

    /**
     * Creates an <code>Intent</code> object for the <code>NotificationPreferencesActivity</code>
     */
    public static Intent newIntentWithContact(Context context, String email, String phone) {
        Intent intent = new Intent(context, NotificationPreferencesActivity.class);
        // Both values are stored even when null or empty; onCreate then gets them back the same
        // way and the hint is shown.
        intent.putExtra("email", email);
        intent.putExtra("phone", phone);

        return intent;
    }
}
