/*
 * Runs the account settings screen. A headless AccountSettingsLoadingFragment loads and holds the
 * devices, patient preferences and two-factor information, and a display AccountSettingsFragment
 * shows them as rows. Row clicks come back to this activity through the listener callbacks, which
 * open dialogs, start sub-screens with request codes, or call AccountSettingsApi. Results return
 * through onActivityResult, which routes on the request code, and then both fragments are
 * refreshed. Two atomic flags allow only one device action and one push registration at a time.
 * The patient selected on entry is restored in onDestroy.
 */
package epic.mychart.android.library.accountsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.activities.AppointmentArrivalSetupActivity;
import epic.mychart.android.library.passcode.PasscodeSettingActivity;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.KeyStoreHelper;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity that presents the account settings screen.
 *
 */
public class AccountSettingsActivity extends TitledMyChartActivity implements AccountSettingsLoadingFragment.LoadingListener, AccountSettingsFragment.AccountSettingsListener {

    /**
     * Tag for the headless loading fragment. onInitialize uses it to find the existing instance
     * after recreation, so data that was already loaded is kept.
     */
    private static final String FRAGTAG_LOADING_FRAGMENT = ".device.AccountSettingsActivity#_loadingFragment";
    /**
     * Tag for the display fragment. onInitialize removes any restored instance under this tag, and
     * loadContent adds a fresh one.
     */
    private static final String FRAGTAG_DISPLAY_FRAGMENT = ".device.AccountSettingsActivity#_displayFragment";
    /**
     * Intent extra that carries a password back from a verification screen.
     * createPasswordResultIntent writes it and onActivityResult reads it.
     */
    private static final String EXTRA_PASSWORD = ".device.AccountSettingsActivity#PASSWORD";

    // Request codes
    private static final int PASSCODE_SETUP_ACTION_REQUEST = 1;
    /**
     * The two ACTION codes are used when starting PasscodeSettingActivity. startPasscodeSetting
     * maps PASSCODE_CHANGE_ACTION_REQUEST to UPDATE and any other code to NEW.
     */
    private static final int PASSCODE_CHANGE_ACTION_REQUEST = 2;
    /**
     * Used both for the password check before biometric setup and for its result. onActivityResult
     * then calls addBiometricDevice with the returned password.
     */
    private static final int BIOMETRIC_SETUP_ACTION_REQUEST = 3;
    /**
     * The CONFIRM codes mark the password verification step. onActivityResult forwards 4 to
     * startPasscodeSetting with code 1, and 5 with code 2.
     */
    private static final int PASSCODE_SETUP_CONFIRM = 4;
    private static final int PASSCODE_CHANGE_CONFIRM = 5;
    /**
     * The code 103 is set apart from the inline literals 100 (contact preferences), 101
     * (two-factor opt-in) and 102 (arrival setup), which onActivityResult also handles.
     */
    private static final int ONBOARDING_REQUEST_CODE = 103;

    /**
     * One receiver handles both the contact-preferences-updated action and the push registration
     * result. It is registered in onInitialize and unregistered in onDestroy.
     */
    private BroadcastReceiver _contactPreferencesReceiver;
    /**
     * Owns the loaded data: devices, current device, preferences and two-factor information. The
     * getters below return empty or null while it is absent, and hasContent depends on its loaded
     * state.
     */
    private AccountSettingsLoadingFragment _loadingFragment;
    /**
     * Replaced by a new instance every time loadContent runs, so a reference to it can go stale
     * after a reload.
     */
    private AccountSettingsFragment _displayFragment;
    private View _devicesFrame;
    private View _loadingContainer;
    /**
     * Read from the launch intent only on a fresh creation. loadContent consumes it once, after
     * the content is first shown.
     */
    private boolean _passcodeImmediately;
    /**
     * The local user index captured on init, so onDestroy can switch the patient context back
     * after account selection changed it.
     */
    private int _savedPatientId;

    /**
     * The session patient's username, captured once. It is compared with the username saved on the
     * device and with the username on the pre-login token to detect secondary logins that belong
     * to someone else.
     */
    private String _username;

    /**
     * Extra key set by createPasscodeSetupIntent. Its spelling must match between the writer and
     * onCreate.
     */
    private static final String EXTRA_PASSCODE_IMMEDAITELY = ".device.AccountSettingsActivity#PASSCODE_IMMEDAITELY";
    // Used to ensure that we don't attempt multiple actions at once
    private final AtomicBoolean _actionInProgress = new AtomicBoolean();
    /**
     * True while a push registration request started here is pending. The receiver clears it with
     * compareAndSet, so a failed registration resets the screen only once.
     */
    private final AtomicBoolean _registrationInProgress = new AtomicBoolean();

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, AccountSettingsActivity.class);
    }

    /**
     * Opens account settings and then starts the passcode flow as soon as the loaded content is
     * first displayed.
     */
    public static Intent createPasscodeSetupIntent(@NonNull Context context) {
        Intent result = AccountSettingsActivity.createIntent(context);
        result.putExtra(EXTRA_PASSCODE_IMMEDAITELY, true);
        return result;
    }

    /**
     * Result intent for screens that verify the password. The value travels under EXTRA_PASSWORD
     * to onActivityResult, which turns a null or empty value into "".
     */
    public static Intent createPasswordResultIntent(String password) {
        Intent result = new Intent();
        result.putExtra(EXTRA_PASSWORD, password);
        return result;
    }

    @Override
    public void onContactInfoClicked() {
        // If the server supports the personal information feature, this opens it by deep link.
        // Otherwise it opens the native preferences screen with request code 100, seeded with the
        // loaded email and phone. While preferences are not loaded yet (null), the click does
        // nothing.
        if (Session.getWebServer().isFeatureAvailable(SupportedFeature.MO_PERSONAL_INFORMATION)) {
            DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.PERSONAL_INFORMATION, null));
        }
        else {
            GetPatientPreferencesResponse response = getPatientPreferences();
            if (response != null) {
                Intent intent = NotificationPreferencesActivity.newIntentWithContact(this, response.getEmail(), response
                        .getPhone());
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onCommunicationPreferencesClicked() {
        DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.COMMUNICATION_PREFERENCES, null));
    }

    @Override
    public void onArrivalSettingClicked() {
        // Works as a toggle. When arrival monitoring is currently possible, the click turns it
        // off: it unchecks the row, clears the flag, stops all monitoring, notifies local
        // listeners and saves the device. Otherwise it opens setup with request 102, and that
        // result re-checks the row.
        if (LocationUtil.canMonitorArrival(this)) {
            _displayFragment.setArrivalChecked(false);
            LocationUtil.setArrivalFlag(false);
            AppointmentArrivalMonitoringManager.stopMonitoringAll(this);
            // A local broadcast, so other components that watch the arrival setting update without
            // polling.
            Intent intent = new Intent("APPOINTMENT_ARRIVAL_SETTING_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Saves the device settings now that arrival monitoring is off.
            saveDeviceSettings();
        }
        else {
            UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            startActivityForResult(AppointmentArrivalSetupActivity.createIntent(this, context), 102);
        }
    }

    @Override
    public void onPasscodeClicked() {
        // inUse means the pre-login token belongs to another user. biometricInUse is also true
        // when the device holds a different saved username. In either case the secondary login on
        // this device is not the current patient's, so the in-use dialog offers to replace it.
        boolean inUse = hasCovidAccessTokenForOtherUser();
        boolean biometricInUse = hasDifferentUsername() || inUse;
        if (!biometricInUse) {
            // A saved device username means a passcode already exists, so the click confirms
            // removal. Without one, the click verifies the password and then sets a new passcode.
            if (ThisDevice.hasUsername()) {
                String title = getString(R.string.wp_passcode_remove_title);
                String message = getString(R.string.wp_passcode_remove_message);
                AlertUtil.AlertDialogFragment f = AlertUtil.makeAlertFragment(this, ContextProvider.getThemeForCurrentOrganization(), title, message, true);
                f.addPositiveButton(getString(R.string.wp_passcode_remove_messageposbutton),
                        (dialogInterface, which) -> confirmPasscodeRemoval(dialogInterface, which));
                f.addNegativeButton(getString(R.string.wp_passcode_remove_messagenegbutton), null);
                f.show(getSupportFragmentManager(), null);
            }
            else {
                // Flow: the password check returns with PASSCODE_SETUP_CONFIRM (4), then
                // onActivityResult starts PasscodeSettingActivity as NEW with code 1, and that
                // result shows the success toast.
                verifyPassword(PASSCODE_SETUP_CONFIRM, getString(R.string.wp_passcode_new_title));
            }
        }
        else {
            showInUseDialog(true, inUse);
        }
    }

    @Override
    public void onPasscodeChangeClicked() {
        // Changing a passcode only makes sense when one exists, which is marked by a saved device
        // username.
        if (!ThisDevice.hasUsername()) {
            return;
        }
        boolean inUse = hasCovidAccessTokenForOtherUser();
        boolean biometricInUse = hasDifferentUsername() || inUse;
        if (!biometricInUse) {
            // The password check returns with PASSCODE_CHANGE_CONFIRM (5), which leads to an
            // UPDATE passcode screen with code 2.
            verifyPassword(PASSCODE_CHANGE_CONFIRM, getString(R.string.wp_passcode_update_title));
        }
        else {
            showInUseDialog(true, inUse);
        }
    }

    @Override
    public void onBiometricClicked() {
        boolean inUse = hasCovidAccessTokenForOtherUser();
        boolean biometricInUse = hasDifferentUsername() || inUse;
        if (!biometricInUse) {
            // Works as a toggle. If fingerprint login is enabled for this organization, the click
            // asks to remove it (confirmBiometricRemoval clears the session). Otherwise it asks to
            // add it, which goes through password verification and then addBiometricDevice.
            if (ThisDevice.hasFingerprintForCurrentOrg()) {
                String title = getString(R.string.wp_biometric_remove_title);
                String message = getString(R.string.wp_biometric_remove_message);
                AlertUtil.AlertDialogFragment f = AlertUtil.makeAlertFragment(this, ContextProvider.getThemeForCurrentOrganization(), title, message, true);
                f.addPositiveButton(getString(R.string.wp_biometric_remove_messageposbutton),
                        (dialogInterface, which) -> confirmBiometricRemoval(dialogInterface, which));
                f.addNegativeButton(getString(R.string.wp_biometric_remove_messagenegbutton), null);
                f.show(getSupportFragmentManager(), null);
            }
            else {
                String title = getString(R.string.wp_biometric_add_title);
                String message = getString(R.string.wp_biometric_add_message);
                AlertUtil.AlertDialogFragment f = AlertUtil.makeAlertFragment(this, ContextProvider.getThemeForCurrentOrganization(), title, message, true);
                f.addPositiveButton(getString(R.string.wp_biometric_new_title),
                        (dialogInterface, which) -> onBiometricSetupConfirmed(dialogInterface, which));
                f.addNegativeButton(getString(R.string.wp_biometric_add_messagenegbutton), null);
                f.show(getSupportFragmentManager(), null);
            }
        }
        else {
            // false selects the biometric button text and the replace handler in showInUseDialog.
            showInUseDialog(false, inUse);
        }
    }

    @Override
    public void onPushNotificationsClicked() {
        // getAndSet(true) claims the single action slot. A previous value of true means another
        // action is still running, so only the status bar notice is shown.
        if (!_actionInProgress.getAndSet(true)) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                setupSecondaryLogin();
            }
            else {
                // The slot is released at once because no server action starts on this path.
                _actionInProgress.set(false);
                // An empty permission group means there is no runtime notification permission to
                // request, so the user is sent straight to the system settings dialog.
                if (PermissionGroup.NOTIFICATION.getPermissions().length > 0) {
                    PermissionUtil.requestPermissionGroup(this, PermissionGroup.NOTIFICATION, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            showPushNotificationDialog(AccountSettingsActivity.this);
                        }

                        @Override
                        public void onCancelled() {
                            showPushNotificationDialog(AccountSettingsActivity.this);
                        }

                        @Override
                        public void onDismissed() {
                            showPushNotificationDialog(AccountSettingsActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            // After the permission is granted, the whole click is retried. With
                            // notifications now enabled, it reaches setupSecondaryLogin.
                            onPushNotificationsClicked();
                        }
                    });
                }
                else {
                    showPushNotificationDialog(AccountSettingsActivity.this);
                }
            }
        }
        else {
            StatusBarUtil.showActionInProgress(this);
        }
    }

    @Override
    protected void loadContent() {
        // Does nothing until the loading fragment reports it is loaded. Each loaded callback calls
        // this, so it can run several times and rebuild the display fragment each time.
        if (!hasContent()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The old display fragment is removed in the same transaction that adds the new one, so
        // only one instance sits under FRAGTAG_DISPLAY_FRAGMENT.
        if (needsRefresh()) {
            transaction.remove(_displayFragment);
        }
        showDeviceList();
        _displayFragment = AccountSettingsFragment.newInstance();
        transaction.add(R.id.wp_devices_frame, _displayFragment, FRAGTAG_DISPLAY_FRAGMENT);
        // Allows state loss because this can run from async load callbacks after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss();
        // The flag is cleared before the call, so later reloads do not reopen the passcode flow.
        if (_passcodeImmediately) {
            _passcodeImmediately = false;
            onPasscodeClicked();
        }
    }

    @Override
    protected void showEmptyState() {
        // Adds the headless loading fragment with no container. The isAdded check stops a second
        // add when this runs again.
        if (_loadingFragment != null && !_loadingFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(_loadingFragment, FRAGTAG_LOADING_FRAGMENT)
                    .commit();
        }
    }

    @Override
    protected boolean needsRefresh() {
        return _displayFragment != null && _displayFragment.isAdded();
    }

    @Override
    protected boolean hasContent() {
        // Content exists only once the loading fragment has finished its loads. Before that,
        // loadContent returns early.
        return _loadingFragment != null && _loadingFragment.isLoaded();
    }

    @Nullable
    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_act_devices;
    }

    @Override
    protected void prepareViews() {
        // Sets the title from the feature type and paints the root with the organization's branded
        // background color when both the view and the theme exist.
        setTitle(BaseFeatureType.ACCOUNT_SETTINGS.getName(this));
        View root = findViewById(R.id.wp_devices_root);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (root != null && theme != null) {
            root.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        _devicesFrame = findViewById(R.id.wp_devices_frame);
        _loadingContainer = findViewById(R.id.Loading_Container);
        // The screen starts with the loading container visible. showDeviceList swaps it out when
        // content is ready.
        showLoadingContainer();
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void applyState(Bundle e) {
    }

    @Override
    protected boolean shouldShowRefusalTitle() {
        return false;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return true;
    }

    @Override
    public boolean allowPopUpInterruptions() {
        return false;
    }

    @Override
    protected void onInitialize(Bundle e) {
        super.onInitialize(e);
        // Saves the current local user index for onDestroy, then selects the current account
        // through the reference component.
        _savedPatientId = Session.getLocalUserIndex();
        MyChartRefComponentAPI.selectPatientAccount(getApplicationContext(), Session.getCurrentAccountId());
        _contactPreferencesReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // A missing extra counts as a failed registration, because the default is
                    // false.
                    boolean success = intent.getBooleanExtra("WPRegistrationCompleteResult", false);
                    // if this is a push notification registration and it isn't successful, reset the display.
                    if (!success && _registrationInProgress.compareAndSet(true, false)) {
                        StatusBarUtil.showUpdateError(AccountSettingsActivity.this);
                        resetLoadingFragment();
                        loadContent();
                    }
                    // The contact-preferences action reloads preferences behind the loading
                    // container. onPreferencesLoaded then calls loadContent to show them.
                    if (intent.getAction() != null && intent.getAction().equals("epic.mychart.android.library.accountsettings.AccountSettingsActivity#contactPreferencesUpdated")) {
                        // Reload the preferences when contact preferences on the server have been updated.
                        if (_loadingFragment != null) {
                            showLoadingContainer();
                            _loadingFragment.reloadPreferences();
                        }
                    }
                }
            }
        };

        IntentFilter filter= new IntentFilter();
        filter.addAction("epic.mychart.android.library.accountsettings.AccountSettingsActivity#contactPreferencesUpdated");
        // The registration-complete action is listened for only when push notifications are
        // available.
        if(AccountSettingsApi.isPushNotificationAvailable()) {
            filter.addAction("WPRegistrationComplete");
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(_contactPreferencesReceiver, filter);
        FragmentManager fm = this.getSupportFragmentManager();
        // Reuses a retained loading fragment after recreation. Otherwise it creates one, which
        // showEmptyState adds later.
        _loadingFragment = (AccountSettingsLoadingFragment) fm.findFragmentByTag(FRAGTAG_LOADING_FRAGMENT);
        if (_loadingFragment == null) {
            _loadingFragment = AccountSettingsLoadingFragment.newInstance();
        }
        _displayFragment = (AccountSettingsFragment) fm.findFragmentByTag(FRAGTAG_DISPLAY_FRAGMENT);
        // A restored display fragment is removed synchronously with commitNow, so loadContent can
        // add a fresh one without a duplicate tag.
        if (_displayFragment != null) {
            FragmentTransaction t = fm.beginTransaction();
            t.remove( _displayFragment );
            t.commitNow();
        }
        _username = Session.getPatientUsername();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the passcode flag is not read again, so the passcode flow does not
        // relaunch after rotation.
        if (savedInstanceState != null) {
            return;
        }

        _passcodeImmediately = getIntent().getBooleanExtra(EXTRA_PASSCODE_IMMEDAITELY, false);
    }

    @Override
    protected void onDestroy() {
        // Restores the patient context that was active when the screen opened, undoing the account
        // selection made in onInitialize.
        Session.switchPatientContext(getApplicationContext(), _savedPatientId);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(_contactPreferencesReceiver);
        super.onDestroy();
    }

    /**
     * Closes account settings when a screen opened from it asks for the whole flow to finish.
     */
    private void closeActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result of 10001 from any sub-screen closes this screen. It is not RESULT_OK (-1), so
        // the next check returns right after.
        int PE_FINISH_ACTIVITY = 10001;
        if (resultCode == PE_FINISH_ACTIVITY) {
            closeActivity();
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        // Codes 100 (contact preferences) and 101 (two-factor opt-in) can ask for a verification
        // screen. Contact, email and mobile are checked in that order, and the first match
        // launches. Otherwise the preferences are reloaded so edits show up.
        if (requestCode == 100 || requestCode == 101) {
            if (data != null && data.getBooleanExtra("launch_contact_verification", false)) {
                PatientContext patientContext = WebSessionManager.getSessionPatientContext();
                Intent intent = BaseFeatureType.CONTACT_VERIFICATION.getComponentIntent(this, patientContext);
                startActivity(intent);
            }
            else if (data != null && data.getBooleanExtra("launch_email_verification", false)) {
                PatientContext patientContext = WebSessionManager.getSessionPatientContext();
                Intent intent = BaseFeatureType.EMAIL_VERIFICATION.getComponentIntent(this, patientContext);
                startActivity(intent);
            }
            else if (data != null && data.getBooleanExtra("launch_mobile_verification", false)) {
                    PatientContext patientContext = WebSessionManager.getSessionPatientContext();
                    Intent intent = BaseFeatureType.MOBILE_VERIFICATION.getComponentIntent(this, patientContext);
                    startActivity(intent);
            }
            else if (_loadingFragment != null) {
                showLoadingContainer();
                _loadingFragment.reloadPreferences();
            }
        }

        // Code 102 is the arrival setup. The row is checked again, and arrival monitoring is
        // enabled on an OK result.
        if (requestCode == 102) {
            if (_displayFragment != null) {
                _displayFragment.setArrivalChecked(true);
            }
            if (resultCode == RESULT_OK) {
                AppointmentLocationManager.enableArrivalMonitoring(this);
            }
        }

        // When the pre-login onboarding reports that it finished, the restricted access token is
        // created behind the loading container.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == RESULT_OK &&
                data.getBooleanExtra("ONBOARDING_ACTION_COMPLETE", false)) {
            showLoadingContainer();
            createCovidAccessToken();
        }

        // The passcode screen returned OK with the setup code, so device info is refreshed and a
        // success toast is shown.
        if (requestCode == PASSCODE_SETUP_ACTION_REQUEST) {
            showPasscodeSetMessage();
        }

        if (requestCode == PASSCODE_CHANGE_ACTION_REQUEST) {
            showPasscodeUpdatedMessage();
        }

        // Everything below handles password verification results, which need the returned intent.
        if (data == null) {
            return;
        }
        String password = data.getStringExtra(EXTRA_PASSWORD);
        // A null or empty password becomes "", which keeps the @NonNull contract of
        // addBiometricDevice. For example, the empty Intent passed by verifyPassword yields "".
        if (TextHelper.isNullOrEmpty(password)) {
            password = "";
        }
        // Routes a verified password: 3 adds the biometric device, 4 opens passcode setup as NEW
        // under code 1, and 5 opens it as UPDATE under code 2.
        switch (requestCode) {
            case BIOMETRIC_SETUP_ACTION_REQUEST: {
                addBiometricDevice(password);
                break;
            }
            case PASSCODE_SETUP_CONFIRM: {
                startPasscodeSetting(password, PASSCODE_SETUP_ACTION_REQUEST);
                break;
            }
            case PASSCODE_CHANGE_CONFIRM: {
                startPasscodeSetting(password, PASSCODE_CHANGE_ACTION_REQUEST);
                break;
            }
        }
    }

    @Override
    public void onRemoveAllLoginsClicked() {
        DialogUtils.showYesNoDialog(this, R.string.wp_device_removealltitle, R.string.wp_device_removeallbody, R.string.wp_device_removeallyes, R.string.wp_generic_goback, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialogInterface, int i) {
                // The confirm button claims the action slot. The remove callbacks release it on
                // success or failure.
                if (!_actionInProgress.getAndSet(true)) {
                    removeAllDevices();
                }
                else {
                    StatusBarUtil.showActionInProgress(AccountSettingsActivity.this);
                }
            }

            @Override
            public void onNegativeClick(DialogInterface dialogInterface, int i) {

            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    @Override
    public void onRemoveDevice(final Device device) {
        // remove a device from the list
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wp_device_removetitle)
                .setMessage(String.format(getString(R.string.wp_device_removemessage), device.getName()))
                .setPositiveButton(R.string.wp_generic_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!_actionInProgress.getAndSet(true)) {
                            removeDevice(device);
                        }
                        else {
                            StatusBarUtil.showActionInProgress(AccountSettingsActivity.this);
                        }
                    }
                })
                .setNegativeButton(R.string.wp_generic_no, null);
        AlertDialog messageBox = builder.create();
        messageBox.show();
    }

    private void removeDevice(final Device device) {
        // Removes one device by id and app id. On success, both fragments update locally without a
        // reload.
        AccountSettingsApi.removeDevice(device.getId(), device.getAppId(), new AccountSettingsApi.RemoveDeviceListener(){
            @Override
            public void onRemoveFailed() {
                // A failed removal shows a message and releases the action slot so the user can
                // try again.
                showMessage(R.string.wp_device_removedevicefailed);
                _actionInProgress.set(false);
            }

            @Override
            public void onRemoveSucceeded() {
                // Both the cached list and the display rows drop the device, so no reload is
                // needed.
                _loadingFragment.removeDevice(device);
                _displayFragment.onDeviceRemoved(device.getId());
                _actionInProgress.set(false);
            }

            @Override
            public void onRemoveError(@NonNull ServiceResponse response) {
                handleServiceError(response, true);
            }
        });
    }

    private void removeAllDevices() {
        AccountSettingsApi.removeAllDevices(new AccountSettingsApi.RemoveDeviceListener(){
            @Override
            public void onRemoveFailed() {
                showMessage(R.string.wp_device_allloginsfailedremoving);
                _actionInProgress.set(false);
            }

            @Override
            public void onRemoveSucceeded() {
                // Disable push notifications for this device.
                Device.savePnStatus(Device.PnStatus.OFF);
                // Empties the cached device list and rebuilds the rows from it.
                _loadingFragment.clearDevices();
                _displayFragment.reloadDeviceRows();
                _actionInProgress.set(false);
            }

            @Override
            public void onRemoveError(@NonNull ServiceResponse response) {
                handleServiceError(response, true);
            }
        });
    }

    @Override
    public void onDevicesLoaded(Device thisDevice, List<Device> devices) {
        // All three loaded callbacks go through loadContent, which waits until hasContent reports
        // that every load has finished.
        loadContent();
    }

    /**
     * Returns true only if the list contains a device equal to ThisDevice.getDevice() whose push
     * status is ON. The first match decides. An empty list or no match returns false.
     */
    public static boolean isCurrentDeviceEnabled(@NonNull List<Device> devices) {
        boolean pushNotificationsEnabled = false;
        Device currentDevice = ThisDevice.getDevice();
        for (Device device : devices) {
            if (device.equals(currentDevice)) {
                pushNotificationsEnabled = device.getPnStatus() == Device.PnStatus.ON;
                break;
            }
        }

        return pushNotificationsEnabled;
    }

    @Override
    public List<Device> getDevices() {
        // Returns an empty list, never null, when the loading fragment is absent.
        if (_loadingFragment != null) {
            return _loadingFragment.getDevices();
        }
        return new ArrayList<>();
    }

    @Override
    public Device getCurrentDevice() {
        if (_loadingFragment != null) {
            return _loadingFragment.getCurrentDevice();
        }
        return null;
    }

    @Override
    public void onPreferencesLoaded(GetPatientPreferencesResponse response) {
        loadContent();
    }

    @Override
    public void onTwoFactorInformationLoaded(IAuthenticationComponentAPI.ITwoFactorInformation information) {
        loadContent();
    }

    @Override
    public GetPatientPreferencesResponse getPatientPreferences() {
        if (_loadingFragment != null) {
            return _loadingFragment.getPatientPreferences();
        }
        return null;
    }

    private boolean hasDifferentUsername() {
        // True only when the device has a saved username that differs from the session patient's
        // username. No saved username gives false.
        return !TextHelper.isNullOrEmpty(ThisDevice.getCurrentUsername()) && !StringUtils.isEqual(_username, ThisDevice.getCurrentUsername());
    }

    /**
     * True when this organization has a PreloginCovidStatus token whose username differs from
     * _username. For example, a token user "a" with _username "b" returns true.
     */
    private boolean hasCovidAccessTokenForOtherUser() {
        IAuthenticationComponentAPI authAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI.class);
        WebServer webServer = Session.getWebServer();
        if (authAPI != null && webServer != null &&
                authAPI.hasRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, webServer.getOrgId())) {
            IAuthenticationComponentAPI.IRestrictedAccessToken covidAccessToken = authAPI.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
            return !StringUtils.isEqual(_username, covidAccessToken.getUsername());
        }
        return false;
    }

    @Override
    public void onTwoFactorOnboardingClicked() {
        // Without the authentication component, the click does nothing.
        IAuthenticationComponentAPI authenticationAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authenticationAPI == null) {
            return;
        }

        UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        Fragment f = authenticationAPI.getFragmentForTwoFactorOnboarding(context, getTwoFactorInformation());
        startActivity(ComponentActivity.createIntent(this, f, true, false, false));
    }

    @Override
    public void onTwoFactorOptInClicked() {
        IAuthenticationComponentAPI authenticationAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authenticationAPI == null) {
            return;
        }

        UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        Fragment f = authenticationAPI.getFragmentForTwoFactorOptIn(context, getTwoFactorInformation());
        // Started with code 101, which shares the verification and preference-reload handling with
        // code 100 in onActivityResult.
        startActivityForResult(ComponentActivity.createIntent(this, f, true, false, false), 101);
    }

    @Override
    public void onCopyrightClicked() {
        DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.COPYRIGHT, null));
    }

    @Override
    public void onPersonalizeClicked() {
        DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.PERSONALIZE, null));
    }

    @Override
    public void onDeactivateClicked() {
        DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.ACCOUNT_DEACTIVATION, null));
    }

    @Override
    public void onCommunityManageAccountsClicked() {
        Intent intent = WebCommunityManageMyAccountsActivity.newIntent(this);
        startActivity(intent);
    }

    @Override
    public void onFamilyAccessClicked() {
        Intent intent = null;
        BaseFeatureType featureType = BaseFeatureType.FAMILY_ACCESS;
        // The family access screen opens only when the feature is enabled. Otherwise the intent
        // stays null and nothing starts.
        if (featureType.isFeatureEnabled()) {
            intent = WebFamilyAccessActivity.newIntent(this);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onPreloginCovidClicked() {
        IAuthenticationComponentAPI authAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        WebServer server = Session.getWebServer();

        if (authAPI == null || server == null) {
            return;
        }

        String currOrgId = server.getOrgId();
        IAuthenticationComponentAPI.IRestrictedAccessToken covidAccessToken = authAPI.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
        // A token counts as set only if it exists and has values.
        boolean isTokenSet = covidAccessToken != null && covidAccessToken.hasValues();
        boolean differentUser = hasDifferentUsername();
        // Onboarding starts straight away only when there is no token and the device is not held
        // by another user's secondary login.
        boolean shouldOnboard = !isTokenSet && !differentUser;

        if (shouldOnboard) {
            startCovidOnboarding();
            return;
        }

        // Turning off applies only when the token belongs to this organization and to the current
        // patient. Any other existing token, or a device held by another user, leads to the
        // replace dialog.
        boolean turningCovidOff = isTokenSet &&
                StringUtils.isEqual(covidAccessToken.getOrgId(), currOrgId) &&
                StringUtils.isEqual(covidAccessToken.getUsername(), Session.getPatientUsername());
        String title, message, posBtnTxt, negBtnTxt;
        DialogInterface.OnClickListener posBtnListener;
        if (turningCovidOff) {
            title = getString(R.string.wp_infection_control_prelogincovid_toggle_off_alert_title);
            message = getString(R.string.wp_infection_control_prelogincovid_toggle_off_alert_message);
            posBtnTxt = getString(R.string.wp_generic_yes);
            negBtnTxt = getString(R.string.wp_generic_no);
            // Confirming removes the token from both the device and the server.
            posBtnListener = (di, i) -> onCovidDisableConfirmed(di, i);
        }
        else {
            title = getString(R.string.wp_infection_control_prelogincovid_overwrite_alert_title);
            // The replace message warns that another user's secondary login is in use. It names
            // biometrics only when biometrics are available on this device.
            if (differentUser) {
                boolean isBiometricAvailable = BiometricUtils.isBiometricAvailable(this);
                message = isBiometricAvailable ?
                        getString(R.string.wp_infection_control_prelogincovid_inuse_message_and_secondarylogin,
                                getString(R.string.wp_core_biometrics_label), Session.getBrandName()) :
                        getString(R.string.wp_infection_control_prelogincovid_inuse_message_and_passcode, Session.getBrandName());
            }
            else {
                message = getString(R.string.wp_infection_control_prelogincovid_overwrite_alert_message);
            }
            posBtnTxt = getString(R.string.wp_infection_control_prelogincovid_overwrite_alert_replace_button);
            negBtnTxt = getString(R.string.wp_generic_button_title_cancel);
            // differentUser is captured, so the confirm handler also wipes that user's secondary
            // login before onboarding.
            posBtnListener = (di, i) -> onCovidOverwriteConfirmed(differentUser, di, i);
        }

        // The dialog is themed from the web server here, while the other dialogs use the current
        // organization's theme.
        AlertUtil.AlertDialogFragment f = AlertUtil.makeAlertFragment(this, server, title, message, true);
        f.addPositiveButton(posBtnTxt, posBtnListener);
        f.addNegativeButton(negBtnTxt, null);
        f.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onPasswordChangeClicked() {
        Intent pwReset = PasswordChangeActivity.createIntent(this, PasswordChangeActivity.PasswordChangeType.PasswordReset);
        startActivity(pwReset);
    }

    /**
     * Requires prepareViews to have set both views first.
     */
    private void showDeviceList() {
        _loadingContainer.setVisibility(View.GONE);
        _devicesFrame.setVisibility(View.VISIBLE);
    }

    private void showLoadingContainer() {
        _devicesFrame.setVisibility(View.GONE);
        _loadingContainer.setVisibility(View.VISIBLE);
    }

    private void confirmPasscodeRemoval(DialogInterface dialogInterface, int which) {
        // Clears the device data that backs the passcode, then refreshes the cached device info
        // and the row state so the toggle reflects it.
        ThisDevice.clearDeviceData(this);
        _loadingFragment.refreshDeviceInfo();
        _displayFragment.refreshDeviceState();
    }

    public void startPasscodeSetting(String password, int requestCode) {
        // Only PASSCODE_CHANGE_ACTION_REQUEST yields UPDATE. Any other code yields NEW.
        PasscodeSettingActivity.PasscodeSettingType settingType = requestCode == PASSCODE_CHANGE_ACTION_REQUEST ? PasscodeSettingActivity.PasscodeSettingType.UPDATE : PasscodeSettingActivity.PasscodeSettingType.NEW;
        Intent intent = PasscodeSettingActivity.createIntent(this, settingType, password);
        startActivityForResult(intent, requestCode);
    }

    private void showPasscodeSetMessage() {
        // Both refreshes are null-guarded because this runs from onActivityResult, which can come
        // before loadContent has rebuilt the fragments.
        if (_loadingFragment != null) {
            _loadingFragment.refreshDeviceInfo();
        }

        if (_displayFragment != null) {
            _displayFragment.refreshDeviceState();
        }

        ToastUtil.makeText(AccountSettingsActivity.this,
                R.string.wp_account_settings_secondary_login_passcode_successfully_set_message,
                Toast.LENGTH_SHORT).show();

        hidePasscodeRow();
    }

    private void hidePasscodeRow() {
        View passcodeContainer = findViewById(R.id.wp_passcode_container);
        // Sends a focused accessibility event so screen readers move to the passcode container
        // after the toast.
        passcodeContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void confirmBiometricRemoval(DialogInterface dialogInterface, int i) {
        ThisDevice.clearSession(this);
        _loadingFragment.refreshDeviceInfo();
        _displayFragment.refreshDeviceState();
    }

    private void setupSecondaryLogin() {
        // Resets the loading fragment's state before the registration or save starts.
        resetLoadingFragment();
        String p256dh = ThisDevice.getDevice().getP256dh();
        String auth = ThisDevice.getDevice().getAuth();
        // Missing push encryption keys (p256dh or auth) mean the device must register first. The
        // result arrives later as a WPRegistrationComplete broadcast to the receiver.
        if (TextHelper.isNullOrEmpty(p256dh) || TextHelper.isNullOrEmpty(auth)) {
            if (!_registrationInProgress.getAndSet(true)) {
                // If Play Services is not found, the state is reset and both flags are cleared,
                // ending the action.
                AccountSettingsApi.registerPushNotifications(this, true, new AccountSettingsApi.PlayServicesListener() {
                    @Override
                    public void onPlayServicesNotFound() {
                        resetLoadingFragment();
                        _registrationInProgress.set(false);
                        _actionInProgress.set(false);
                    }
                });
                // The organization selection is recorded only when push status is already ON after
                // the call.
                if (ThisDevice.getDevice().getPnStatus() == Device.PnStatus.ON) {
                    PhonebookCache.recordOrganizationSelection();
                }
            }
            else {
                // A registration is already pending, so the state is reset and both flags are
                // cleared instead of sending a second request.
                resetLoadingFragment();
                _registrationInProgress.set(false);
                _actionInProgress.set(false);
            }
        }
        else {
            // Keys already exist, so the device settings are saved directly. The save callbacks
            // release the action slot.
            saveDeviceSettings();
            if (ThisDevice.getDevice().getPnStatus() == Device.PnStatus.ON) {
                PhonebookCache.recordOrganizationSelection();
            }
        }
    }

    private void showBiometricEnabledMessage() {
        ToastUtil.makeText(AccountSettingsActivity.this,
                R.string.wp_account_settings_secondary_login_biometric_login_successfully_enabled_message,
                Toast.LENGTH_SHORT).show();
        findViewById(R.id.wp_biometric_row).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void showPasscodeUpdatedMessage() {
        ToastUtil.makeText(AccountSettingsActivity.this,
                R.string.wp_account_settings_secondary_login_passcode_successfully_updated_message,
                Toast.LENGTH_SHORT).show();

        hidePasscodeRow();
    }

    private void addBiometricDevice(@NonNull String password) {
        // The loading container covers the list while the add request runs. Every path below shows
        // the list again.
        showLoadingContainer();
        AccountSettingsApi.addDevice(_username, password, ThisDevice.getDevice(), new AccountSettingsApi.AddDeviceListener() {
            @Override
            public void onDeviceAdded(String resultXml) {
                // An empty XML result skips parsing and shows no message, only the device list
                // again.
                if (!TextHelper.isNullOrEmpty(resultXml)) {
                    AddDeviceResponse response = XmlParserUtil.parseObject(resultXml, "AddDeviceResponse", AddDeviceResponse.class);
                    if (response.getStatus() == AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                        try {
                            // Creates the two key pairs before any credential is stored. If either
                            // fails, a security error is shown and the method returns before the
                            // username or token is saved.
                            KeyStoreHelper.createKeyPair("MyChart_BiometricTokenKey", true);
                            KeyStoreHelper.createKeyPair("MyChart_TokenKey", false);
                        }
                        catch (Throwable e) {
                            showMessageWithTitle(R.string.wp_generic_badbiometricsecurityerror_report, R.string.wp_generic_badsecurityerrortitle, false);
                            showDeviceList();
                            return;
                        }

                        // Saves the username, enables fingerprint login and stores the server
                        // token. Then it refreshes the data and rows and confirms with a toast and
                        // accessibility focus.
                        ThisDevice.saveUsername(_username);
                        ThisDevice.enableFingerprint(AccountSettingsActivity.this);
                        ThisDevice.saveToken(response.getToken());
                        _loadingFragment.refreshDeviceInfo();
                        _displayFragment.refreshDeviceState();
                        showBiometricEnabledMessage();
                    }
                    else {
                        showMessage(R.string.wp_add_biometric_failed);
                    }
                }
                showDeviceList();
            }

            @Override
            public void onAddError(@NonNull ServiceResponse response) {
                showDeviceList();
                handleServiceError(response, true);
            }
        });
    }

    private void resetSecuritySettings() {
        // Clears both the passcode device data and the biometric session, removing every secondary
        // login before a replacement is set up.
        ThisDevice.clearDeviceData(this);
        ThisDevice.clearSession(this);
        _loadingFragment.refreshDeviceInfo();
        _displayFragment.refreshDeviceState();
    }

    private void createCovidAccessToken() {
        IAuthenticationComponentAPI authAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI.class);
        // Without the authentication component, the list comes back and no token is requested.
        if(authAPI == null) {
            showDeviceList();
            return;
        }
        IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener callback = new IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener() {
            @Override
            public void onSuccess() {
                showDeviceList();
                ToastUtil.makeText(AccountSettingsActivity.this, getString(R.string.wp_infection_control_prelogin_covid_enabled),
                        Toast.LENGTH_SHORT).show();
                // On success, the toggle is checked and the device info and rows refresh. On
                // error, only a toast is shown.
                _displayFragment.setPreloginCovidChecked(true);
                _loadingFragment.refreshDeviceInfo();
                _displayFragment.refreshDeviceState();
            }

            @Override
            public void onError(String message) {
                showDeviceList();
                ToastUtil.makeText(AccountSettingsActivity.this, getString(R.string.wp_infection_control_prelogincovid_toggle_error),
                        Toast.LENGTH_SHORT).show();
            }
        };
        // The token is requested for _username with the current user context.
        authAPI.createRestrictedAccessToken(this, ContextProvider.get().getContext(Session.getWebServer(), Session.getUser()),
                IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, _username, callback);
    }

    @Override
    public IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInformation() {
        if(_loadingFragment != null){
            return _loadingFragment.getTwoFactorInformation();
        }
        return null;
    }

    @Override
    protected boolean isPatientMode() {
        return true;
    }

    @Override
    public IPEPerson getDefaultPerson() {
        // Get the default person wpr id
        IMyChartRefComponentAPI component = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);
        // Looks up the default person id for the logged-in user, then returns the matching person
        // from the context's person list. It returns null if the component, context, user or a
        // match is missing.
        if (component == null) {
            return null;
        }
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        if (userContext == null || userContext.getUser() == null) {
            return null;
        }

        // Get the person with that wpr id
        String personWprId = component.getDefaultPersonWprId(userContext.getUser().getIdentifier(), false);
        if (userContext.getPersonList() != null) {
            for (IPEPerson person : userContext.getPersonList()) {
                if (person.getIdentifier().equals(personWprId)) {
                    return person;
                }
            }
        }
        return null;
    }

    @Override
    public void setDefaultPersonId(String personId) {
        // Set the default person wpr id
        IMyChartRefComponentAPI component = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);
        if (component == null) {
            return;
        }
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        if (userContext == null || userContext.getUser() == null) {
            return;
        }
        // Stores the default person id under the logged-in user's identifier. It returns silently
        // if the component or user context is missing.
        component.setDefaultPersonWprId(userContext.getUser().getIdentifier(), personId);
    }

    private void startCovidOnboarding() {
        IInfectionControlComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl,
                IInfectionControlComponentAPI.class);
        // Onboarding starts only when the infection-control component exists and returns a
        // fragment. The result comes back under ONBOARDING_REQUEST_CODE.
        if (componentAPI != null) {
            PatientContext context = Session.getPatientContext();
            Fragment onboardingFrag = componentAPI.makeCovidPreloginOnboardingFragment(context);
            if (onboardingFrag != null) {
                Intent onboardingIntent = ComponentActivity.createIntent(this, onboardingFrag, true, false, false);
                startActivityForResult(onboardingIntent, ONBOARDING_REQUEST_CODE);
            }
        }
    }

    private void verifyPassword(int requestCode, String title) {
        // When secondary login without a password is available, the check is skipped by calling
        // onActivityResult directly with RESULT_OK and an empty Intent. The password then becomes
        // "".
        if (AccountSettingsApi.isSecondaryLoginWithoutPasswordAvailable()) {
            onActivityResult(requestCode, RESULT_OK, new Intent());
            return;
        }

        startActivityForResult(VerifyPasswordActivity.createIntent(this, title), requestCode);
    }
    private void removeCovidToken(boolean removeFromServer) {
        IAuthenticationComponentAPI authAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI.class);
        if (authAPI == null) {
            return;
        }

        // true removes the token from both server and device, which is the turn-off path. false
        // removes it only locally, which is the replace path before new onboarding or a new
        // secondary login.
        if (removeFromServer) {
            UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            authAPI.removeRestrictedAccessTokenFromDeviceAndServer(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, context);
        }
        else {
            authAPI.removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
        }
        _displayFragment.setPreloginCovidChecked(false);
    }

    // Listener methods

    private void onBiometricSetupConfirmed(DialogInterface dialog, int id) {
        // Leads to addBiometricDevice once the password check returns.
        verifyPassword(BIOMETRIC_SETUP_ACTION_REQUEST, getString(R.string.wp_biometric_new_title));
    }

    /**
     * Replacing an in-use passcode wipes both secondary logins. If the other user's pre-login
     * token caused the conflict, it drops that token locally, then verifies the password for a new
     * passcode.
     */
    private void confirmPasscodeReplace(boolean inUse, DialogInterface dialog, int which) {
        resetSecuritySettings();
        if (inUse) {
            removeCovidToken(false);
        }
        verifyPassword(PASSCODE_SETUP_CONFIRM, getString(R.string.wp_passcode_new_title));
    }

    /**
     * Same as the passcode replace, but the verified password leads to adding the biometric
     * device.
     */
    private void onBiometricReplaceConfirmed(boolean inUse, DialogInterface dialog, int id) {
        resetSecuritySettings();
        if (inUse) {
            removeCovidToken(false);
        }
        verifyPassword(BIOMETRIC_SETUP_ACTION_REQUEST, getString(R.string.wp_biometric_new_title));

    }

    /**
     * Drops the old token locally. If the device belonged to another user, it also wipes their
     * secondary logins. Then it starts onboarding, whose completion creates a new token.
     */
    private void onCovidOverwriteConfirmed(boolean differentUser, DialogInterface dialog, int id) {
        removeCovidToken(false);
        if (differentUser) {
            resetSecuritySettings();
        }
        startCovidOnboarding();
    }

    private void onCovidDisableConfirmed(DialogInterface dialog, int id) {
        removeCovidToken(true);
        // Unchecks the toggle after the server-and-device removal.
        _displayFragment.setPreloginCovidChecked(false);
    }

    // Extra utility methods

    private void saveDeviceSettings() {
        // Saves the device cached by the loading fragment. Success marks the settings as saved,
        // refreshes the rows and releases the slot. Both failure callbacks show an error, reset
        // the loading state and release the slot.
        Device currentDevice = _loadingFragment.getCurrentDevice();

        AccountSettingsApi.saveDevice(currentDevice, false, new AccountSettingsApi.SaveDeviceListener(){
            @Override
            public void onSave() {
                Device.setSettingsSaved(true);
                _loadingFragment.refreshDeviceInfo();
                _displayFragment.refreshDeviceState();
                _actionInProgress.set(false);
            }

            @Override
            public void onFailSave() {
                StatusBarUtil.showUpdateError(AccountSettingsActivity.this);
                resetLoadingFragment();
                _actionInProgress.set(false);
            }

            @Override
            public void OnServerError(@NonNull ServiceResponse response) {
                StatusBarUtil.showUpdateError(AccountSettingsActivity.this);
                resetLoadingFragment();
                _actionInProgress.set(false);
            }
        });
    }

    public void showPushNotificationDialog(Context context) {
        // Offers to open this app's system detail settings, built from a package URI for
        // getPackageName(). FLAG_ACTIVITY_NEW_TASK lets it start from the passed context.
        DialogUtils.showYesNoDialog(context, "",
                getString(R.string.wp_pn_not_allowed_message, getString(R.string.app_name)),
                getString(R.string.wp_pn_go_to_settings_button), getString(R.string.wp_pn_nevermind_button),
                new DialogUtils.YesNoListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                        // do nothing.
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // do nothing.
                    }
                });
    }

    private void resetLoadingFragment() {
        // Resets the loading fragment's state so the rows fall back to their stored values after a
        // failed or cancelled action.
        _loadingFragment.resetState();
    }

    private void showInUseDialog(boolean isPasscode, boolean inUse) {
        // Picks one of four messages, depending on whether biometrics are available and whether
        // another user's pre-login token is involved. The positive button then replaces either the
        // passcode or the biometric login.
        boolean isBiometricAvailable = BiometricUtils.isBiometricAvailable(this);
        String message;
        if (isBiometricAvailable) {
            message = inUse ?
                    getString(R.string.wp_secondarylogin_inuse_message_and_covid_rat, getString(R.string.wp_core_biometrics_label),
                            Session.getBrandName()) :
                    getString(R.string.wp_secondarylogin_inuse_message, Session.getBrandName());
        } else {
            message = inUse ? getString(R.string.wp_passcode_login_inuse_message_and_covid_rat, Session.getBrandName()) :
                    getString(R.string.wp_passcode_login_inuse_message, Session.getBrandName());
        }
        String posBtnTxt;
        DialogInterface.OnClickListener posBtnListener;
        if (isPasscode) {
            posBtnTxt = getString(R.string.wp_secondarylogin_inuse_setnew_passcode);
            posBtnListener = (di, i) -> confirmPasscodeReplace(inUse, di, i);
        }
        else {
            posBtnTxt = getString(R.string.wp_secondarylogin_inuse_setnew_biometric);
            posBtnListener = (di, i) -> onBiometricReplaceConfirmed(inUse, di, i);
        }

        AlertUtil.AlertDialogFragment f = AlertUtil.makeAlertFragment(this,
                ContextProvider.getThemeForCurrentOrganization(), getString(R.string.wp_secondarylogin_inuse_title), message, true);
        f.addPositiveButton(posBtnTxt, posBtnListener);
        f.addNegativeButton(getString(R.string.wp_secondarylogin_inuse_cancel), null);
        f.show(getSupportFragmentManager(), null);
    }

}
