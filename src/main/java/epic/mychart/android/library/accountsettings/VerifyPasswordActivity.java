/*
 * Shows one password field, optionally retitled from the launching Intent, and on submit returns
 * the typed text in the result Intent under EXTRA_PASSWORD. An empty field shows a dialog and
 * keeps the screen open, and leaving without submitting sets no result here.
 */
package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Asks for the account password before a passcode or biometric login is set up on this device, and
 * hands it back as the result (the server checks it when the device is added).
 */
public class VerifyPasswordActivity extends TitledMyChartActivity {
    private static final String EXTRA_TITLE = ".accountsettings.VerifyPasswordActivity#title";
    /**
     * The caller reads the password from the result under this key, so the key must match what
     * that caller looks up.
     */
    private static final String EXTRA_PASSWORD = ".device.AccountSettingsActivity#PASSWORD";

    private EditText passwordText;

    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, VerifyPasswordActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_verify_password;
    }

    @Override
    protected void prepareViews() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title, as from createIntent(context, null), keeps the title the screen
        // already has.
        if (!TextHelper.isNullOrEmpty(title)) {
            setTitle(title);
        }
        passwordText = findViewById(R.id.wp_password_edit_text);
        findViewById(R.id.wp_verify_password_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is passed on as typed, without trimming, so surrounding spaces stay part of the
        // password returned.
        String password = passwordText.getText().toString();
        if (TextHelper.isNullOrEmpty(password)) {
            DialogUtils.showMessageDialog(this, getString(R.string.wp_settings_password_fields_blank));
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_PASSWORD, password));
        finish();
    }

    /**
     * Nothing is loaded or retained, so these overrides report content always present and never
     * needing refresh.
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
