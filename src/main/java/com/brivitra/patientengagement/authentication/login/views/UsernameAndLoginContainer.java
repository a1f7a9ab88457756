/*
 * Runs a login form of username and password fields, a show/hide password toggle, a
 * remember-username checkbox and a login button, all found by id among this container's children.
 * bind(org) must be called first: it looks up the views once, stores the organization whose texts,
 * theme and phonebook entry drive the labels, colours and saved username, and wires every
 * listener. Text changes keep the login button disabled while either field is blank. Submitting
 * through the button or the GO/Enter key validates the fields, clears the password and passes the
 * credentials to LoginHelper. A local broadcast receiver clears the password on
 * LOGIN_EVENT_NOTIFY, and putFocusBackBeforeLoginAttempt later returns focus to the control that
 * started the attempt.
 */
package com.brivitra.patientengagement.authentication.login.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.CompoundButtonCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * A UsernameAndLoginContainer shows the text input areas for the username and password as well as the text and image associated with each
 */
public class UsernameAndLoginContainer extends LinearLayout {

    /**
     * Every view reference stays null until bind calls getViews, and every private method below
     * dereferences them, so they can only run after bind.
     */
    private CollapsibleLabels _usernameLabels;
    private CollapsibleLabels _passwordLabels;
    private EditText _username;
    private EditText _password;
    private ImageView _showPassword;
    /**
     * The current visibility of the password; the click handler installed in setShowingPassword
     * flips it.
     */
    private boolean _showingPassword = false;
    private CheckBox _rememberUsername;
    private TextView _rememberUsernameText;
    private View _rememberUsernameGroup;
    private CoreButton _loginButton;

    /**
     * Created and first registered in getViews; onAttachedToWindow and onDetachedFromWindow
     * re-register and unregister it.
     */
    private BroadcastReceiver _loginBroadcastReceiver;
    /**
     * Records whether the username was empty at the previous text change, so onUsernameTextUpdated
     * can detect the step from empty to non-empty.
     */
    private boolean _isUsernameTextEmpty = true;

    /**
     * Set in bind and read for labels, theme colours and accessibility strings by most methods
     * here.
     */
    private OrganizationLogin _org;

    ///If non-null, indicates which view previously had focus on login UI.
    ///This is used to put focus back to where the user was after a login attempt
    private View _lastFocusView = null;

    /**
     * On Android O and later, gaining focus on either field asks the system AutofillManager to
     * offer autofill for that field; losing focus does nothing.
     */
    private final OnFocusChangeListener onFocusChangeListener = (view, focused) -> {
        if (focused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager afm = getContext().getSystemService(AutofillManager.class);
            if (afm.isAutofillSupported()) {
                afm.requestAutofill(view);
            }
        }
    };

    public UsernameAndLoginContainer(Context context) {
        super(context);
    }

    public UsernameAndLoginContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsernameAndLoginContainer(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
    }

    public UsernameAndLoginContainer(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void getViews() {
        // A non-null _username means the lookup has already happened, so a repeated bind skips the
        // whole lookup and the receiver setup.
        if (_username != null) {
            return;
        }
        _usernameLabels = findViewById(R.id.wp_username_labels);
        _passwordLabels = findViewById(R.id.wp_password_labels);
        _username = findViewById(R.id.wp_username);
        _password = findViewById(R.id.wp_password);
        _showPassword = findViewById(R.id.wp_show_password);
        _rememberUsername = findViewById(R.id.wp_remember_username_checkbox);
        _rememberUsernameText = findViewById(R.id.wp_remember_username_text);
        _rememberUsernameGroup = findViewById(R.id.wp_remember_username_group);
        // While _lastFocusView is set, from a login tap or Enter press until the delayed restore
        // clears it, the remember-username group sends no accessibility events, so the focus event
        // sent by putFocusBackBeforeLoginAttempt is not mixed with them.
        _rememberUsernameGroup.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                //suppress the remember checkbox group events while a previous focus view is pending
                if (_lastFocusView != null) {
                    return;
                }
                super.sendAccessibilityEvent(host, eventType);
            }

            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                //suppress the remember checkbox group events while a previous focus view is pending
                if (_lastFocusView != null) {
                    return;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
        _loginButton = findViewById(R.id.wp_login_button);
        _username.setOnFocusChangeListener(onFocusChangeListener);
        _password.setOnFocusChangeListener(onFocusChangeListener);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
        if (_loginBroadcastReceiver != null) {
            lbm.unregisterReceiver(_loginBroadcastReceiver);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginHelper.LOGIN_EVENT_NOTIFY);

        // Any broadcast carrying LOGIN_EVENT_NOTIFY empties the password field.
        _loginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (_password != null) {
                    _password.setText("");
                }
            }
        };

        lbm.registerReceiver(_loginBroadcastReceiver, filter);
    }

    private void onLoginSelected() {
        // The username is trimmed but the password is not, so spaces around the password stay part
        // of it; only a password that is entirely whitespace is rejected.
        String username = _username.getText().toString().trim();
        String password = _password.getText().toString();

        // The username is checked first, so at most one toast appears. For example, username "  "
        // trims to "", the toast names the organization's username text, and the password is not
        // examined.
        if (StringUtils.isNullOrWhiteSpace(username)) {
            ToastUtil.makeText(
                    getContext(),
                    getResources().getString(R.string.wp_login_empty_field, _org.getUsernameText(getContext())),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(password)) {
            ToastUtil.makeText(
                    getContext(),
                    getResources().getString(R.string.wp_login_empty_field, _org.getPasswordText(getContext())),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Clearing the field also fires the password watcher, and updateLoginButtonColor then
        // leaves the button disabled because the password is now blank.
        _password.setText("");
        //Reset display back to "hidden" state
        setShowingPassword(false);
        updateLoginButtonColor();
        LoginHelper.performUsernamePasswordLogin(_org, username, password, _rememberUsername.isChecked());
    }

    private void onUsernameTextUpdated() {
        // Tracks the step from empty to non-empty. For example: "" to "a" gives isJustFilled true;
        // "a" to "ab" gives false; deleting back to "" resets the flag, so typing again
        // re-triggers.
        boolean isJustFilled;
        String text = _username.getText().toString();
        if (text.length() == 0) {
            _isUsernameTextEmpty = true;
            isJustFilled = false;
        } else {
            isJustFilled = _isUsernameTextEmpty;
            _isUsernameTextEmpty = false;
        }

        // The box is only ever checked here, never unchecked, and the state change is announced
        // for accessibility users.
        if(isJustFilled && !_rememberUsername.isChecked()) {
            setRememberUsernameChecked(true);
            _rememberUsername.announceForAccessibility(getContext().getResources().getString(R.string.wp_login_accessibility_remember_username_checked, _org.getUsernameText(getContext())));
        }

        updateLoginButtonColor();
    }

    /**
     * Keeps the group's content description in step with the box. setChecked also fires the
     * checked-change listener set in bind, which saves the setting to the phonebook entry and
     * deletes the saved username when unchecked.
     */
    private void setRememberUsernameChecked(boolean isChecked) {
        _rememberUsername.setChecked(isChecked);
        _rememberUsernameGroup.setContentDescription(
                getResources().getString(isChecked ? R.string.wp_login_accessibility_remember_username_checked : R.string.wp_login_accessibility_remember_username_unchecked,
                        _org.getUsernameText(getContext()))
        );
    }

    private void setShowingPassword(boolean showPassword) {
        _showingPassword = showPassword;
        // Visible password shows the crossed-out eye and the "hide" word; hidden shows the plain
        // eye and "show".
        Drawable drawable = getResources().getDrawable(showPassword ? R.drawable.wp_eye_crossed_out : R.drawable.wp_eye);
        UiUtil.colorifyDrawable(drawable, getResources().getColor(R.color.wp_Grey));
        _showPassword.setImageDrawable(drawable);
        ((TextView) findViewById(R.id.wp_show_password_word)).setText(showPassword ? R.string.wp_word_hide : R.string.wp_word_show);
        _showPassword.setContentDescription(getResources().getString(showPassword ? R.string.wp_login_accessibility_hide_password : R.string.wp_login_accessibility_show_password,
                _org.getPasswordText(getContext())));
        // The cursor position is saved because changing the input type can move it.
        // getSelectionEnd returns -1 when there is no selection, so the position is restored only
        // when it is 0 or more.
        int cursorPosition = _password.getSelectionEnd();
        if (_showingPassword) {
            _password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            _password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Password input types switch TextView to a monospace typeface, so the default typeface is
        // reapplied after each switch.
        _password.setTypeface(Typeface.DEFAULT);
        if (cursorPosition >= 0) {
            _password.setSelection(cursorPosition);
        }
        // The click listener is reinstalled on each call and always toggles from the current
        // _showingPassword.
        _showPassword.setOnClickListener((view) -> setShowingPassword(!_showingPassword));
    }

    /**
     * Returns false when no hosting application instance exists; bind then stops with the views
     * and org stored but no listeners wired.
     */
    private boolean setupForgotUsernameAndPassword(final OrganizationLogin org) {
        IAuthenticationComponentHostingApplication app = IAuthenticationComponentHostingApplication.getInstance();

        if (app == null) {
            return false;
        }

        final Context context = getContext();

        // Each label group is linked to the other as its sister view.
        _usernameLabels.setSisterView(_passwordLabels);
        _passwordLabels.setSisterView(_usernameLabels);

        String forgotUsername = null;
        String forgotPassword = null;
        // The forgot-link text stays null when the host reports that the workflow cannot be
        // launched for this phonebook entry; the launch callback is passed to setLabels either
        // way.
        if (app.canLaunchForgotUsernameWorkflow(context, org.getPhonebookEntry())) {
            forgotUsername = getContext().getResources().getString(R.string.wp_login_forgot_username, org.getUsernameText(getContext()));
        }
        final IAuthenticationComponentHostingApplication finalApp = app;
        _usernameLabels.setLabels(org.getUsernameText(context), forgotUsername, org.getLoginTheme(), () -> {
            finalApp.launchForgotUsernameWorkflow(context, org.getPhonebookEntry(), org.getLoginTheme());
            return null;
        });
        if (app.canLaunchForgotPasswordWorkflow(context, org.getPhonebookEntry())) {
            forgotPassword = getContext().getResources().getString(R.string.wp_login_forgot_password, org.getPasswordText(getContext()));
        }
        _passwordLabels.setLabels(org.getPasswordText(context), forgotPassword, org.getLoginTheme(), () -> {
            finalApp.launchForgotPasswordWorkflow(context, org.getPhonebookEntry(), org.getLoginTheme());
            return null;
        });
        return true;
    }

    private void setupThemeForUsernameAndPassword() {
        // One GradientDrawable instance, white with 4dp corners and a 1dp stroke in the subtle
        // text colour, is shared by both fields, so changing it affects both.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(UiUtil.convertDPtoPX(getContext(), 4f));
        background.setStroke((int) (UiUtil.convertDPtoPX(getContext(), 1)), _username.getContext().getResources().getColor(R.color.wp_SubtleTextColor));
        _username.setBackground(background);
        _password.setBackground(background);
    }

    private void updateLoginButtonColor() {
        String username = _username.getText().toString();
        String password = _password.getText().toString();
        // The button is disabled when either field is empty or whitespace-only; for example,
        // username "bob" with password "" disables it. The theme and branded colours are reapplied
        // on every call.
        boolean disable = (StringUtils.isNullOrWhiteSpace(username) || StringUtils.isNullOrWhiteSpace(password));
        _loginButton.setThemeOverride(_org.getLoginTheme());
        _loginButton.setTone(ButtonTone.CUSTOM);
        _loginButton.setToneColorOverride(_org.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.LOGIN_BUTTON_COLOR));
        _loginButton.setTextColorOverride(_org.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.LOGIN_BUTTON_TEXT_COLOR));
        _loginButton.setDisabled(disable);
    }

    public void bind(OrganizationLogin org) {
        // Views must be looked up and _org stored before the setup steps below, since they all
        // read both.
        this.getViews();
        _org = org;

        if (!setupForgotUsernameAndPassword(org)) {
            return;
        }
        Context context = getContext();
        _username.setContentDescription(org.getUsernameText(context));
        _password.setContentDescription(org.getPasswordText(context));

        setupThemeForUsernameAndPassword();

        setShowingPassword(false);

        _rememberUsernameText.setText(
                getContext().getString(R.string.wp_login_use_remember_username, org.getUsernameText(getContext())));
        ColorStateList tint = ColorStateList.valueOf(org.getLoginTheme().getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));
        CompoundButtonCompat.setButtonTintList(_rememberUsername, tint);

        String username;
        // The saved username is used only when the remember setting is on; the box starts checked
        // only when that setting is on and the saved name is not blank.
        if (org.getPhonebookEntry().getRememberUsernameSetting()){
            username = org.getPhonebookEntry().getSavedUsername();
        }
        else{
            username = "";
        }
        setRememberUsernameChecked(org.getPhonebookEntry().getRememberUsernameSetting() && !StringUtils.isNullOrWhiteSpace(username));
        // The username watcher is added further down, so this prefill does not run
        // onUsernameTextUpdated; the empty flag is set by hand on the next line.
        _username.setText(username);
        _isUsernameTextEmpty = _username.getText().length() == 0;
        // This listener is attached after the initial setRememberUsernameChecked call, so the
        // starting state is not written back to the phonebook entry.
        _rememberUsername.setOnCheckedChangeListener((buttonView, isChecked) -> {
            org.getPhonebookEntry().setRememberUsernameSetting(isChecked);
            if (!isChecked) {
                org.getPhonebookEntry().deleteSavedUsername();
            }
        });
        _rememberUsernameGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere in the group toggles the box through
                // setRememberUsernameChecked, which keeps the description in sync and triggers the
                // persistence listener.
                setRememberUsernameChecked(!_rememberUsername.isChecked());
            }
        });

        _loginButton.setOnClickListener(view -> {
            // Remembering the button lets putFocusBackBeforeLoginAttempt return focus to it
            // afterwards.
            _lastFocusView = _loginButton;
            onLoginSelected();
        });
        // Sets the starting enabled state from the prefilled username and the password.
        updateLoginButtonColor();

        _username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onUsernameTextUpdated();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _password.setOnEditorActionListener((v, actionId, event) -> {
            if (v == null) {
                return false;
            }
            // Submits on the IME GO action or an Enter key-down. Returning true consumes the
            // event; any other action returns false so default handling continues.
            boolean shouldFire = actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null &&
                            event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            if (shouldFire) {
                _lastFocusView = _password;
                onLoginSelected();
                return true;
            }
            return false;
        });

        // Text direction follows the locale's layout direction, and the password is aligned to the
        // view's start edge.
        int direction = LocaleUtil.isRightToLeft(getContext()) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
        _username.setTextDirection(direction);
        _password.setTextDirection(direction);
        _password.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    public View getUsernameHeaderTextField() {
        // Works only after bind, because _usernameLabels is null until then.
        return _usernameLabels.getHintLabel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before bind no receiver exists, so nothing is registered. Unregistering first keeps a
        // reattach from registering the same receiver twice.
        if (_loginBroadcastReceiver != null) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
            lbm.unregisterReceiver(_loginBroadcastReceiver);
            lbm.registerReceiver(_loginBroadcastReceiver, new IntentFilter(LoginHelper.LOGIN_EVENT_NOTIFY));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (_loginBroadcastReceiver != null) {
            // Unregistering on detach means a detached form never clears its password in response
            // to broadcasts.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(_loginBroadcastReceiver);
        }
        super.onDetachedFromWindow();
    }

    public void putFocusBackBeforeLoginAttempt() {
        // After a 500 ms delay, focus returns to the remembered control and a TYPE_VIEW_FOCUSED
        // event is sent. The field is then cleared in every case, which lets the remember group
        // send accessibility events again.
        postDelayed(() -> {
            if (_lastFocusView != null) {
                _lastFocusView.requestFocus();
                _lastFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            _lastFocusView = null;
        }, 500);
    }
}
