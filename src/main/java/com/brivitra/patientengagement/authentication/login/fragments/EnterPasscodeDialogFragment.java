/*
 * Shows a dialog with a ten-digit keypad that collects a passcode and checks it through the
 * hosting application. getInstance stores the tint color and org id in the arguments, and bindView
 * wires the keypad, clear button and colors from those arguments. Each digit press appends to the
 * entry field. When the field reaches PASSCODE_MAX_LENGTH, onPasscodeEntered calls
 * tryPasscodeLogin and turns its result into success, out-of-attempts, or a prompt showing the
 * attempts left. Results go only to the listener, so setOnPasscodeListener must be called before a
 * full passcode can be entered.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;

public class EnterPasscodeDialogFragment extends DialogFragment {
    /**
     * Index i holds the button for digit i, and enterNumber depends on this order to turn a
     * clicked view id back into its digit.
     */
    private static final int BUTTON_IDS[] = {R.id.Passcode_Button0, R.id.Passcode_Button1, R.id.Passcode_Button2, R.id.Passcode_Button3,
            R.id.Passcode_Button4, R.id.Passcode_Button5, R.id.Passcode_Button6, R.id.Passcode_Button7, R.id.Passcode_Button8, R.id.Passcode_Button9};
    private static final String TINT_COLOR_KEY = "tintColorKey";
    private static final String ORG_ID_KEY = "orgId";
    private TextView _promptTextView;
    private EditText _passcodeEntry;
    /**
     * Entry length that both blocks further digits and triggers the check; with 4, the fourth
     * digit submits the passcode.
     */
    public static int PASSCODE_MAX_LENGTH = 4;
    private EnterPasscodeDialogFragment.IPasscodeListener _listener;

    /**
     * The host implements this to learn the outcome; a cancelled or dismissed dialog without a
     * result calls neither method.
     */
    public interface IPasscodeListener {
        void onPasscodeSuccess(String userName, String deviceToken);

        void onPasscodeOutOfAttempts();
    }

    /**
     * Must run on the freshly inflated view before it is shown, because it reads the tint color
     * from the arguments and caches the prompt and entry fields used by every later method.
     */
    private void bindView(View view) {
        RelativeLayout layout = view.findViewById(R.id.Passcode_Layout);
        _promptTextView = view.findViewById(R.id.Passcode_Prompt);
        _promptTextView.setText(R.string.wp_login_passcode_prompt);
        _passcodeEntry = view.findViewById(R.id.Passcode_Text);
        ImageButton clearButton = view.findViewById(R.id.Passcode_Button_Clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the last digit, not the whole entry.
                EnterPasscodeDialogFragment.this.clearNumber();
            }
        });

        setPasscodeColor(view, getTintColor());
        _promptTextView.setTextColor(getTintColor());
        _passcodeEntry.setTextColor(getTintColor());
        clearButton.setColorFilter(getTintColor());
        _passcodeEntry.setTextColor(getTintColor());
        // The password variation masks the digits as they are typed.
        _passcodeEntry.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Every digit button shares one handler; enterNumber tells them apart by view id.
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            layout.findViewById(BUTTON_IDS[i]).setOnClickListener((v) -> enterNumber(v));
        }
    }

    private void clearNumber() {
        String passcode = _passcodeEntry.getText().toString();
        // An empty entry is left alone, which also avoids calling substring with an end of -1.
        if (passcode.length() != 0) {
            _passcodeEntry.setText(passcode.substring(0, passcode.length() - 1));
        }
    }

    private void clearPasscode() {
        // Emptying the field is posted 300 ms later rather than done at once, on the looper of the
        // thread that created the Handler.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _passcodeEntry.setText("");
            }
        }, 300);
    }

    private void enterNumber(View v) {
        // Stops input at the maximum length, so the field never grows past PASSCODE_MAX_LENGTH.
        if (_passcodeEntry.getText().toString().length() >= PASSCODE_MAX_LENGTH) {
            return;
        }
        int id = v.getId();
        // Stays empty if the id matches no digit button, so the append then adds nothing.
        String number = "";
        if (id == BUTTON_IDS[0]) {
            number = "0";
        } else if (id == BUTTON_IDS[1]) {
            number = "1";
        } else if (id == BUTTON_IDS[2]) {
            number = "2";
        } else if (id == BUTTON_IDS[3]) {
            number = "3";
        } else if (id == BUTTON_IDS[4]) {
            number = "4";
        } else if (id == BUTTON_IDS[5]) {
            number = "5";
        } else if (id == BUTTON_IDS[6]) {
            number = "6";
        } else if (id == BUTTON_IDS[7]) {
            number = "7";
        } else if (id == BUTTON_IDS[8]) {
            number = "8";
        } else if (id == BUTTON_IDS[9]) {
            number = "9";
        }
        _passcodeEntry.append(number);

        String passcodes = _passcodeEntry.getText().toString();
        // Submits exactly when the length reaches the maximum, so pressing 1, 2, 3 and 4 calls
        // onPasscodeEntered("1234") once; later presses stop at the length check.
        if (passcodes.length() == PASSCODE_MAX_LENGTH) {
            onPasscodeEntered(passcodes);
        }
    }

    /**
     * Values go into the arguments bundle so that getTintColor and getOrgId can read them back
     * after the fragment is recreated.
     */
    public static EnterPasscodeDialogFragment getInstance(int tintColor, String orgId) {
        EnterPasscodeDialogFragment enterPasscodeDialogFragment = new EnterPasscodeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TINT_COLOR_KEY, tintColor);
        args.putString(ORG_ID_KEY, orgId);
        enterPasscodeDialogFragment.setArguments(args);
        return enterPasscodeDialogFragment;
    }

    private String getOrgId() {
        return getArguments().getString(ORG_ID_KEY);
    }

    private int getTintColor() {
        return getArguments().getInt(TINT_COLOR_KEY);
    }

    /**
     * tryPasscodeLogin returns -1 for a correct passcode, 0 when no attempts remain, and otherwise
     * the number of attempts left.
     */
    private void onPasscodeEntered(String passcode) {
        int numberOfAttemptsLeft;
        IAuthenticationComponentHostingApplication hostingApplication =
                IAuthenticationComponentHostingApplication.getInstance();
        // Without a hosting application the dialog closes and the listener is not called.
        if (hostingApplication == null) {
            dismiss();
            return;
        }

        numberOfAttemptsLeft = hostingApplication.tryPasscodeLogin(getContext(), passcode, getOrgId());

        if (numberOfAttemptsLeft == -1) { //passcode was correct
            // On success the listener gets the device-token username and the token stored for this
            // org.
            _listener.onPasscodeSuccess(hostingApplication.getDeviceTokenLoginUsername(getOrgId()), hostingApplication.getDeviceLoginToken(getOrgId()));
            dismiss();
        } else {
            // Both failure cases clear the entry after the delay, so the next attempt starts from
            // an empty field.
            clearPasscode();
            if (numberOfAttemptsLeft == 0) { //no passcode attempts left
                // The dialog is dismissed before the listener hears that attempts are used up.
                dismiss();
                _listener.onPasscodeOutOfAttempts();
            } else { //Wrong passcode, there are still more passcode attempts left
                // The count picks the plural form and is also the formatted argument, so 2
                // attempts gives the form for 2 with "2" filled in.
                String attemptStr = getResources().getQuantityString(
                        R.plurals.wp_login_wrong_passcode_attempts, numberOfAttemptsLeft,
                        String.valueOf(numberOfAttemptsLeft));
                _promptTextView.setText(attemptStr);
                // The focus event and the announcement make screen readers speak the new prompt.
                _promptTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                _promptTextView.announceForAccessibility(attemptStr);
            }
        }
    }

    /**
     * Colors the divider background and the text of each digit button that is a TextView.
     */
    private void setPasscodeColor(View view, int color) {
        view.findViewById(R.id.passcode_divider).setBackgroundColor(color);
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            View currentView = view.findViewById(BUTTON_IDS[i]);
            if (currentView instanceof TextView) {
                ((TextView) currentView).setTextColor(color);
            } else if (currentView instanceof Button) {
                ((Button) currentView).setTextColor(color);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View passcodeView = inflater.inflate(R.layout.wp_login_enter_passcode, null);
        // Views are bound before setView, so the keypad is ready when the dialog is created.
        bindView(passcodeView);
        builder.setView(passcodeView)
                .setNegativeButton(R.string.wp_generic_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel closes the dialog without calling the listener.
                        EnterPasscodeDialogFragment.this.getDialog().cancel();
                    }
                });
        return builder.create();
    }

    public void setOnPasscodeListener(EnterPasscodeDialogFragment.IPasscodeListener listener) {
        _listener = listener;
    }
}
