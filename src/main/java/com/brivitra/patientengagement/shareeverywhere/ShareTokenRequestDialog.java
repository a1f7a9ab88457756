/*
 * Shows an alert that asks for an accessor name and reports the outcome to a
 * ShareTokenRequestListener. onCreateDialog builds the alert with request and cancel buttons.
 * onStart runs once the dialog exists and sets the request button's enabled state, installs the
 * text watcher and character filter, and focuses the field with the soft keyboard. Confirming
 * passes the typed text on, while the cancel button and any other cancellation both report
 * onCancelTokenRequest.
 */
package com.brivitra.patientengagement.shareeverywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

public class ShareTokenRequestDialog extends DialogFragment {
    /**
     * Held only in this field and not saved in arguments; while it is null, every callback is
     * skipped.
     */
    private ShareTokenRequestListener listener;

    public ShareTokenRequestDialog() {
        super();
    }

    /**
     * No arguments are needed, since the listener is supplied separately through setListener.
     */
    public static ShareTokenRequestDialog newInstance() {
        ShareTokenRequestDialog fragment = new ShareTokenRequestDialog();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The alert's buttons and content view exist only once the dialog has been created, which
        // is why this setup happens in onStart.
        Button positiveButton = getPositiveButton();
        if( positiveButton != null){
            // Request is enabled only while the name contains non-whitespace text.
            EditText nameField = findEditText();
            positiveButton.setEnabled(nameField != null && !StringUtils.isNullOrWhiteSpace(nameField.getText()));
        }
        setupInputField();
        final EditText enterAccessorNameField = findEditText();
        if (enterAccessorNameField != null) {
            enterAccessorNameField.requestFocus();
            // Posted so that the keyboard request runs after the focused field is attached and
            // laid out.
            enterAccessorNameField.post(() -> showKeyboard(enterAccessorNameField));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getContext().getString(R.string.wp_share_everywhere_alert_title));
        builder.setMessage(getContext().getString(R.string.wp_share_everywhere_alert_message));
        // The edit text that findEditText looks up by id comes from this layout.
        builder.setView(R.layout.wp_sew2_request_token_alert_fragment);

        builder.setPositiveButton(R.string.wp_share_everywhere_alert_button_request, (dialog, which) -> onPositiveClicked(dialog, which));
        builder.setNegativeButton(R.string.wp_share_everywhere_alert_button_cancel, (dialog, which) -> onNegativeClicked(dialog, which));

        final AlertDialog result = builder.create();
        // Theme colors are applied on show because getButton returns the buttons only after the
        // dialog is shown.
        result.setOnShowListener((dialog) -> onDialogShown(result, dialog));
        return result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Covers cancellation by back press or touching outside, which reaches the listener the
        // same way as the cancel button.
        if (listener != null) {
            listener.onCancelTokenRequest();
        }
    }
    private void onNegativeClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onCancelTokenRequest();
        }
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // Falls back to an empty name if the field cannot be found; the watcher otherwise keeps
        // the button disabled for blank text.
        String accessorName = "";
        EditText editText = findEditText();
        if (editText != null) {
            accessorName = editText.getText().toString();
        }
        if (listener != null) {
            listener.onConfirmTokenRequest(accessorName);
        }
    }

    private void onDialogShown(AlertDialog dialog, DialogInterface dialogInterface) {
        applyThemeColors(dialog);
    }

    private void applyThemeColors(AlertDialog dialog) {
        // With no organization theme, the default button colors are kept.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme == null) {
            return;
        }

        int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
        TextView okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setTextColor(tintColor);
        }
        TextView cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setTextColor(tintColor);
        }
    }

    private void setupInputField() {
        EditText enterAccessorNameField = findEditText();
        if (enterAccessorNameField == null) { return; }

        enterAccessorNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // We don't want to enable the "request" button unless there has been non-whitespace input
                boolean isInputBlank = StringUtils.isNullOrWhiteSpace(s);
                Button positiveButton = getPositiveButton();
                if (positiveButton != null) {
                    positiveButton.setEnabled(!isInputBlank);
                }
            }
        });

        // Restrict the name input to the allowed character set, regardless of keyboard used
        InputFilter[] inputFilters = { new CharacterSetInputFilter(getContext()) };
        // setFilters replaces any filters declared on the field in its layout.
        enterAccessorNameField.setFilters(inputFilters);

        if (ContextProvider.getThemeForCurrentOrganization() != null) {
            // The field's background is tinted only when an organization theme exists.
            UiUtil.colorifyDrawable(getContext(), enterAccessorNameField.getBackground());
        }
    }

    public void setListener(ShareTokenRequestListener listener) {
        this.listener = listener;
    }

    private Button getPositiveButton() {
        // getDialog() is null before the dialog is created or after it is torn down, so both
        // lookup helpers return null then.
        AlertDialog anyDialog = (AlertDialog) getDialog();
        if (anyDialog == null) { return null; }
        Button yesButton = anyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        return yesButton;
    }

    private EditText findEditText() {
        AlertDialog anyDialog = (AlertDialog) getDialog();
        if (anyDialog == null) { return null; }
        EditText enterAccessorNameField = anyDialog.findViewById(R.id.wp_share_everywhere_alert_edittext);
        return enterAccessorNameField;
    }

    private void showKeyboard(EditText editText) {
        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // Reads the prompt aloud for accessibility users when the field gets focus.
        editText.announceForAccessibility(getContext().getString(R.string.wp_share_everywhere_alert_message));
    }

    /**
     * ShareEverywhereFragment implements this interface, and onConfirmTokenRequest receives the
     * raw text from the field.
     */
    public interface ShareTokenRequestListener {
        void onConfirmTokenRequest(String accessorName);
        void onCancelTokenRequest();
    }
}
