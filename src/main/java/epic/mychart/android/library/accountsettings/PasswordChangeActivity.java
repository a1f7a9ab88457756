/*
 * Runs one password change. prepareViews sets the title and hides the old-password field for the
 * expiry case, submit checks the fields and sends the request through AccountSecurityHelper, and
 * onPasswordChanged handles the reply from either request. The type travels in the launching
 * Intent as the enum's name, set by createIntent or putPasswordChangeType and read in onCreate. On
 * success it shows a toast, returns RESULT_OK and finishes; on any failure it shows an error
 * dialog and stays open so the patient can try again.
 */
package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Changes the patient's password: from the account settings with the current password
 * (auth/ResetPassword), or, when the password has expired at login, by setting a new one
 * (auth/SetNewPassword). The screen closes with RESULT_OK once the server takes the new password.
 */
public class PasswordChangeActivity extends TitledMyChartActivity {
    /**
     * Key of the Intent extra holding the PasswordChangeType name.
     */
    private static final String EXTRA_PASSWORD_CHANGE_TYPE = ".accountsettings.PasswordChangeActivity#passwordChangeType";

    public enum PasswordChangeType {
        PasswordReset,
        PasswordExpiryRef
    }

    /**
     * Defaults to PasswordReset when the launching Intent carries no type.
     */
    private PasswordChangeType passwordChangeType = PasswordChangeType.PasswordReset;
    private EditText oldPasswordText;
    private EditText newPasswordText;
    private EditText confirmPasswordText;
    private Button submitButton;

    public static Intent createIntent(Context context, PasswordChangeType type) {
        Intent intent = new Intent(context, PasswordChangeActivity.class);
        putPasswordChangeType(intent, type);
        return intent;
    }

    public static void putPasswordChangeType(Intent intent, PasswordChangeType type) {
        intent.putExtra(EXTRA_PASSWORD_CHANGE_TYPE, type.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is set before super.onCreate so that, if the base class builds the views during
        // creation, prepareViews already sees it. A name that matches no constant makes valueOf
        // throw IllegalArgumentException.
        String type = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PASSWORD_CHANGE_TYPE);
        if (type != null) {
            passwordChangeType = PasswordChangeType.valueOf(type);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_password_change;
    }

    @Override
    protected void prepareViews() {
        oldPasswordText = findViewById(R.id.wp_old_password_edittext);
        newPasswordText = findViewById(R.id.wp_new_password_edittext);
        confirmPasswordText = findViewById(R.id.wp_confirm_password_edittext);
        submitButton = findViewById(R.id.wp_password_change_submit_button);
        // An expired password is replaced without asking for it again.
        if (passwordChangeType == PasswordChangeType.PasswordExpiryRef) {
            setTitle(getString(R.string.wp_settings_password_expiry_title));
            findViewById(R.id.wp_old_password_section).setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.wp_settings_password_change_title));
        }
        submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPassword = oldPasswordText.getText().toString();
        String newPassword = newPasswordText.getText().toString();
        // Only the reset case asks for the old password and compares against it, since the expiry
        // case hides that field.
        boolean askOld = passwordChangeType == PasswordChangeType.PasswordReset;
        // Checks run in this order and stop at the first failure: blank fields, then new equal to
        // old, then a confirmation mismatch. For example, old "a1", new "a1" and confirm "b2"
        // reports the same-password message, not the mismatch.
        if (TextHelper.isNullOrEmpty(newPassword) || TextHelper.isNullOrEmpty(confirmPasswordText.getText().toString())
                || (askOld && TextHelper.isNullOrEmpty(oldPassword))) {
            showError(R.string.wp_settings_password_fields_blank);
            return;
        }
        if (askOld && newPassword.equals(oldPassword)) {
            showError(R.string.wp_settings_password_fields_same);
            return;
        }
        if (!newPassword.equals(confirmPasswordText.getText().toString())) {
            showError(R.string.wp_settings_password_confirm_not_same);
            return;
        }
        // Disabled so a second tap cannot send another request while this one is pending;
        // onPasswordChanged enables it again on every outcome.
        submitButton.setEnabled(false);
        if (passwordChangeType == PasswordChangeType.PasswordExpiryRef) {
            AccountSecurityHelper.setNewPassword(newPassword, new AccountSecurityHelper.SetPasswordListener() {
                @Override
                public void onPasswordSet(PasswordResetResponse response) {
                    onPasswordChanged(response);
                }

                @Override
                public void onPasswordSetError(ServiceResponse error) {
                    // A failed request has no reply to read, so null is passed and shown as the
                    // unknown-error message.
                    onPasswordChanged(null);
                }
            });
        } else {
            AccountSecurityHelper.resetPassword(oldPassword, newPassword, new AccountSecurityHelper.ResetPasswordListener() {
                @Override
                public void onResetError(ServiceResponse error) {
                    onPasswordChanged(null);
                }

                @Override
                public void onPasswordReset(PasswordResetResponse response) {
                    onPasswordChanged(response);
                }
            });
        }
    }

    private void onPasswordChanged(PasswordResetResponse response) {
        submitButton.setEnabled(true);
        // A null reply, or one that is not successful, falls through to an error dialog chosen
        // from its PasswordError.
        if (response != null && response.isSuccess()) {
            Toast.makeText(this, R.string.wp_settings_password_change_success_message, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        showError(getErrorMessage(response == null ? PasswordResetResponse.PasswordError.UNKNOWN : response.getError()));
    }

    /**
     * Maps each password rule to its message. NONE and UNKNOWN fall to the default, so a reply
     * with Success false and no Error element still shows the unknown-error message.
     */
    private static int getErrorMessage(PasswordResetResponse.PasswordError error) {
        switch (error) {
            case INCORRECT_OLD_PASSWORD:
                return R.string.wp_settings_password_error_incorrect_old;
            case LENGTH:
                return R.string.wp_settings_password_error_length;
            case ALPHANUMERIC:
                return R.string.wp_settings_password_error_alphanumeric;
            case UPPER_AND_LOWER_CASE:
                return R.string.wp_settings_password_error_upperandlowercase;
            case SPECIAL_CHARACTER:
                return R.string.wp_settings_password_error_special_character;
            case CONTAINS_ID:
                return R.string.wp_settings_password_error_id;
            case REUSED_TOO_SOON:
                return R.string.wp_settings_password_reused_too_soon;
            case TOO_MANY_ATTEMPTS:
                return R.string.wp_settings_password_error_too_many_attempts;
            default:
                return R.string.wp_settings_password_error_unknown;
        }
    }

    private void showError(int messageResId) {
        DialogUtils.showMessageDialog(this, R.string.wp_settings_password_error_title, messageResId);
    }

    /**
     * The screen loads nothing and keeps no state, so these overrides report content always
     * present and never needing refresh.
     */
    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    @Override
    protected void saveState(Bundle state) {
    }

    @Override
    protected void applyState(Bundle state) {
    }
}
