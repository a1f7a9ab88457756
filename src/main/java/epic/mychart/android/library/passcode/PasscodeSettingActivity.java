/*
 * Collects a four-digit passcode twice on an on-screen keypad and, once both entries match, stores
 * it according to the setting type taken from the launching intent. UPDATE saves the passcode and
 * returns RESULT_OK at once. NEW first sends an add-device request with the patient username and
 * the intent's password, and saves the passcode only after a successful response. Any other type
 * just finishes. firstPasscode carries the first entry into the confirmation round and is cleared
 * on a mismatch or a failed registration, which restarts entry. prepareViews wires the digit and
 * clear buttons and applies the organization's tint when a theme exists.
 */
package epic.mychart.android.library.passcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.AddDeviceResponse;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.KeyStoreHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * Passcode setting Activity.
 */

public class PasscodeSettingActivity extends TitledMyChartActivity {
    /**
     * Intent extra keys: createIntent writes them and onCreate reads them, so both sides must use
     * these constants.
     */
    private static final String PASSCODE_SETTING_TYPE = ".passcode.PasscodeSettingActivity#PASSCODE_SETTING_TYPE";
    private static final String PASSWORD = ".passcode.PasscodeSettingActivity#PASSWORD";

    private View loadingContainer;

    private RelativeLayout passcodeLayout;
    private TextView promptView;
    /**
     * Holds the first completed four-digit entry. It stays null while the first entry is being
     * typed, which is how appendDigit tells the first round from the confirmation round.
     */
    private String firstPasscode;
    /**
     * Comes from the launching intent and is used only by the add-device request in the NEW flow.
     */
    private String password;
    private EditText passcodeText;
    private ImageButton clearButton;
    /**
     * Read in onCreate. If the intent or extra is missing it stays null, and handleSettingComplete
     * then falls into its final branch and just finishes.
     */
    private PasscodeSettingType settingType;

    public enum PasscodeSettingType {
        UNKNOWN(0),
        UPDATE(1),
        NEW(2);

        private int _type;

        PasscodeSettingType(int type) {
            this._type = type;
        }

        /**
         * Linear scan over the constants comparing codes; any code not listed maps to UNKNOWN,
         * e.g. getValue(5) returns UNKNOWN.
         */
        public static PasscodeSettingType getValue(int type) {
            PasscodeSettingType[] types = PasscodeSettingType.values();
            for (PasscodeSettingType ty : types) {
                if (ty.getType() == type) {
                    return ty;
                }
            }
            return UNKNOWN;
        }

        public int getType() {
            return _type;
        }
    }

    /**
     * Create an intent for this activity.
     * @param context The context to use.
     * @param type The setting type.
     * @param password The password sent with the add-device request.
     * @return The intent.
     */
    public static Intent createIntent(Context context, PasscodeSettingType type, String password) {
        Intent intent = new Intent(context, PasscodeSettingActivity.class);
        // The enum is stored as a Serializable extra, and onCreate casts it back from
        // getSerializableExtra.
        intent.putExtra(PASSCODE_SETTING_TYPE, type);
        intent.putExtra(PASSWORD, password);
        return intent;
    }

    @Override
    protected void prepareViews() {
        // Inflating with the root as parent attaches the loading layout to the root. The container
        // is then looked up and hidden until the NEW flow sends its request.
        loadingContainer = getLayoutInflater().inflate(R.layout.wp_loading_dialog, (ViewGroup)findViewById(R.id.Passcode_Setting_Root)).findViewById(R.id.Loading_Container);
        loadingContainer.setVisibility(View.GONE);
        passcodeLayout = (RelativeLayout)findViewById(R.id.Passcode_Layout);

        promptView = (TextView)findViewById(R.id.Passcode_Prompt);
        promptView.setText(R.string.wp_passcode_set_description);

        setTitle(getString(R.string.wp_set_passcode_title));

        passcodeText = (EditText)findViewById(R.id.Passcode_Text);

        clearButton = findViewById(R.id.Passcode_Button_Clear);
        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteLastDigit();
                    }
                });

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        // With no theme for the organization, the layout's default colors stay in place.
        if (theme != null) {
            CoordinatorLayout layout = findViewById(R.id.Passcode_Setting_Root);
            layout.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));

            int tintColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);

            applyTintColor(tintColor);
            passcodeText.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
        }

        // The password variation masks the digits as they appear in the field.
        passcodeText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Only direct children of the passcode layout that are Buttons with one of the ten digit
        // ids get the append listener; buttons nested deeper are not found by this loop.
        int childCount = passcodeLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = passcodeLayout.getChildAt(i);
            if (v instanceof Button) {
                if (v.getId() == R.id.Passcode_Button0 ||
                        v.getId() == R.id.Passcode_Button1 ||
                        v.getId() == R.id.Passcode_Button2 ||
                        v.getId() == R.id.Passcode_Button3 ||
                        v.getId() == R.id.Passcode_Button4 ||
                        v.getId() == R.id.Passcode_Button5 ||
                        v.getId() == R.id.Passcode_Button6 ||
                        v.getId() == R.id.Passcode_Button7 ||
                        v.getId() == R.id.Passcode_Button8 ||
                        v.getId() == R.id.Passcode_Button9) {
                    v.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appendDigit(v);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Also tints the fingerprint and keyboard buttons, although this class attaches no listeners
     * to them.
     */
    private void applyTintColor(int tintColor) {
        promptView.setTextColor(tintColor);
        passcodeText.setTextColor(tintColor);
        clearButton.setColorFilter(tintColor);
        findViewById(R.id.passcode_divider).setBackgroundColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button0)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button1)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button2)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button3)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button4)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button5)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button6)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button7)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button8)).setTextColor(tintColor);
        ((Button) findViewById(R.id.Passcode_Button9)).setTextColor(tintColor);
        ((ImageButton) findViewById(R.id.Passcode_Button_FingerPrint)).setColorFilter(tintColor);
        ((ImageButton) findViewById(R.id.Passcode_Button_Keyboard)).setColorFilter(tintColor);
    }

    private void appendDigit(View v) {
        String originalText = passcodeText.getText().toString();
        // Entry is capped at four characters. This also ignores taps during the 300 ms before a
        // full entry is cleared.
        if (originalText.length() >= 4)
            return;

        String appendChar = "";
        int id = v.getId();
        // An id outside the ten digit buttons leaves appendChar empty, so the append below adds
        // nothing.
        if (id == R.id.Passcode_Button0)
            appendChar = "0";
        else if (id == R.id.Passcode_Button1)
            appendChar = "1";
        else if (id == R.id.Passcode_Button2)
            appendChar = "2";
        else if (id == R.id.Passcode_Button3)
            appendChar = "3";
        else if (id == R.id.Passcode_Button4)
            appendChar = "4";
        else if (id == R.id.Passcode_Button5)
            appendChar = "5";
        else if (id == R.id.Passcode_Button6)
            appendChar = "6";
        else if (id == R.id.Passcode_Button7)
            appendChar = "7";
        else if (id == R.id.Passcode_Button8)
            appendChar = "8";
        else if (id == R.id.Passcode_Button9)
            appendChar = "9";

        passcodeText.append(appendChar);

        String newText = passcodeText.getText().toString();
        // Example: a first "1234" is stored in firstPasscode, the field clears after 300 ms, and
        // the prompt asks to re-enter. A second "1234" completes the setting. A second "1235"
        // instead resets to the first round with a mismatch message.
        if (newText.length() == 4) {
            if (firstPasscode == null) {
                firstPasscode = newText;

                // Allow text view refreshing and user seeing the previously entered digits.
                clearPasscodeTextDelayed();
                promptView.setText(R.string.wp_passcode_reenter);
                AccessibilityUtil.announceWithTalkBack(this, R.string.wp_passcode_reenter);
            } else if (firstPasscode.equals(newText)) {
                handleSettingComplete();
            } else {
                // Clearing firstPasscode sends the next four digits back to the first round rather
                // than comparing them again.
                resetPasscodeEntry();
                promptView.setText(R.string.wp_passcode_unmatch);
                AccessibilityUtil.announceWithTalkBack(this, R.string.wp_passcode_unmatch);
            }
        } else {
            // The first digit of a fresh first entry replaces any mismatch or re-enter prompt with
            // the original description.
            if (firstPasscode == null && newText.length() == 1) {
                promptView.setText(R.string.wp_passcode_set_description);
            }
        }
    }

    private void deleteLastDigit() {
        String originalText = passcodeText.getText().toString();

        // An empty field is left as it is; otherwise the last character is dropped and the field
        // is replaced.
        if (originalText.length() == 0)
            return;

        originalText = originalText.substring(0, originalText.length() - 1);
        passcodeText.setText(originalText);
    }

    private void clearPasscodeTextDelayed() {
        // Allow text view refreshing and user seeing the previously entered digits.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms later, so the fourth digit stays visible briefly before the field
                // empties.
                passcodeText.setText("");
            }
        }, 300);
    }

    private void resetPasscodeEntry() {
        // Forgetting the first entry means the next four digits are treated as a new first entry.
        firstPasscode = null;
        clearPasscodeTextDelayed();
    }

    private void sendAddDeviceRequest() {
        AccountSettingsApi.addDevice(Session.getPatientUsername(), password, ThisDevice.getDevice(),
                new AccountSettingsApi.AddDeviceListener() {
                    @Override
                    public void onDeviceAdded(String result) {
                        // The response is parsed as XML with AddDeviceResponse as the root
                        // element; only a non-empty result is parsed.
                        if (!TextHelper.isNullOrEmpty(result)) {
                            AddDeviceResponse respObj = XmlParserUtil.deserialize(result, "AddDeviceResponse", AddDeviceResponse.class);
                            if (respObj.getStatus() == AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                                // Creates the native key pair.
                                KeyStoreHelper.createKeyPair("MyChart_TokenKey", false);
                                ThisDevice.saveUsername(Session.getPatientUsername());
                                ThisDevice.setPasscode(PasscodeSettingActivity.this, firstPasscode);
                                ThisDevice.saveToken(respObj.getToken());
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            } else {
                                // On any other status the keypad comes back and the loading view
                                // is hidden. A failure message is shown and entry restarts from
                                // the first round.
                                passcodeLayout.setVisibility(View.VISIBLE);
                                loadingContainer.setVisibility(View.GONE);

                                showMessage(R.string.wp_addpasscode_failed);
                                resetPasscodeEntry();
                            }
                        }
                    }

                    @Override
                    public void onAddError(ServiceResponse error) {
                        // Service errors are passed to the base class's error handling rather than
                        // restoring the keypad here.
                        handleServiceError(error, true);
                    }
                }
        );
    }

    private void handleSettingComplete() {
        // Reached only after both entries matched, so firstPasscode holds the confirmed passcode.
        if (settingType == PasscodeSettingType.UPDATE) {
            ThisDevice.setPasscode(this, firstPasscode);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (settingType == PasscodeSettingType.NEW) {
            // The keypad is hidden and the loading container shown while the add-device request is
            // pending.
            passcodeLayout.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);

            sendAddDeviceRequest();
        } else {
            // An UNKNOWN or null type finishes without saving a passcode or setting a result.
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_act_passcode_set;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Intent intent = getIntent();

        if (intent != null) {
            // Both extras are read once here, before any digit can be entered.
            password = getIntent().getStringExtra(PASSWORD);
            settingType = (PasscodeSettingType) intent.getSerializableExtra(PASSCODE_SETTING_TYPE);
        }
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected boolean isPatientMode() {
        return true;
    }

    /**
     * The screen loads no content of its own: it reports no refresh, no content and no retained
     * state to the base class.
     */
    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }
}
