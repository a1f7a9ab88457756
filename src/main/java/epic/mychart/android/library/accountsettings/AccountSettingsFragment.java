/*
 * Builds the account settings screen as a vertical list of setting rows and keeps it in sync with
 * the host activity. The hosting context must implement AccountSettingsListener. It supplies the
 * data (devices, preferences, two-factor details, default person) and receives every click, which
 * one onClick routes by view id. onCreateView inflates a root view and either shows an empty
 * message or appends rows in a fixed order, each behind a feature or access check. Views that
 * change later are kept in fields: switches, anchor rows, device rows and labels.
 * refreshDeviceState, reloadDeviceRows, onDeviceRemoved and onResume use those fields to add or
 * remove device rows and reset switches without rebuilding the screen.
 */
package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.infectioncontrol.InfectionControlComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.fragments.AlertFragmentFactory;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.personalize.PersonalizeManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.UiUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment responsible for displaying all of the options available for a user's account.
 */
public class AccountSettingsFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Receives UI events and supplies the data shown on the account settings screen.
     */
    public interface AccountSettingsListener
    {
        /**
         * Fired from onClick when the push row's check container is tapped; the fragment does not
         * flip pushSwitch itself, it is resynced from the device's status in onResume and
         * refreshDeviceState.
         */
        void onPushNotificationsClicked();

        /**
         * Fired by a click on the delete-all row, which addDeleteButton only adds when this device
         * and other devices total more than one.
         */
        void onRemoveAllLoginsClicked();

        /**
         * Receives the Device that createDeviceRow stored in the tapped remove button's tag under
         * R.id.wp_key_tag_device.
         */
        void onRemoveDevice(Device device);

        void onContactInfoClicked();

        void onCommunicationPreferencesClicked();

        void onArrivalSettingClicked();

        /**
         * onCreateView calls size() and refreshDeviceState and onDeviceRemoved also read size(),
         * so this must return a list, possibly empty, rather than null.
         */
        List<Device> getDevices();

        /**
         * May return null; the fragment then adds no This Device row, and on refresh it turns the
         * push, passcode, biometric and COVID switches off.
         */
        Device getCurrentDevice();

        /**
         * A null result is replaced in onCreateView by a new empty GetPatientPreferencesResponse,
         * so the contact rows still get built.
         */
        GetPatientPreferencesResponse getPatientPreferences();

        void onPasswordChangeClicked();

        /**
         * Fired when the passcode label is tapped; that label is only visible while
         * isPasscodeEnabled is true.
         */
        void onPasscodeChangeClicked();

        /**
         * Fired when the passcode row container is tapped, whether or not a passcode is set.
         */
        void onPasscodeClicked();

        void onBiometricClicked();

        void onCommunityManageAccountsClicked();

        void onFamilyAccessClicked();

        /**
         * A null result, or one whose allowOptIn() is false, makes addTwoFactorRow add nothing.
         */
        IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInformation();

        void onTwoFactorOptInClicked();

        void onTwoFactorOnboardingClicked();

        /**
         * Read by updateDefaultPersonRow; a non-null person selects the change title and shows the
         * person's nickname, null selects the choose title.
         */
        IPEPerson getDefaultPerson();

        /**
         * Called with null when the user picks the trailing remove entry in the default person
         * dialog.
         */
        void setDefaultPersonId(@Nullable String id);

        void onPersonalizeClicked();

        void onDeactivateClicked();
        void onCopyrightClicked();
        void onPreloginCovidClicked();
    }

    /**
     * Holds only the other-device rows added by addDeviceRows; the This Device row is kept apart
     * in thisDeviceRow so clearDeviceRows can drop the others and leave it in place.
     */
    private final List<View> deviceRows = new ArrayList<>();
    private AccountSettingsListener listener;
    /**
     * Null until a current device exists; refreshDeviceState uses null as the cue to insert the
     * row and sets it back to null when the device is gone.
     */
    private View thisDeviceRow;
    /**
     * Header above the other-device rows; its text is my other devices while a This Device row
     * exists and my devices otherwise, and it serves as an insertion anchor when no push row
     * exists.
     */
    private TextView otherDevicesLabel;
    private TextView thisDeviceLabel;
    /**
     * Kept only as an anchor: addThisDeviceRow inserts the This Device header right after this
     * row.
     */
    private View pushRow;
    /**
     * Anchor for the This Device section when no family access row exists.
     */
    private View communityRow;
    private View defaultPersonRow;
    /**
     * First-choice anchor for the This Device section; the header goes directly after it.
     */
    private View familyAccessRow;
    private View contactInfoRow;
    /**
     * Null whenever the delete-all row is not on screen; removeDeleteButton and refreshDeviceState
     * rely on that to avoid removing or adding it twice.
     */
    private View deleteButton;
    /**
     * Root of the inflated layout; the empty message is added directly here, outside the row
     * container.
     */
    private ViewGroup deviceRoot;
    /**
     * Row container inside deviceRoot, assigned only in the branch of onCreateView that builds
     * rows; every add and remove method works on it.
     */
    private ViewGroup container;
    private TextView passcodeLabel;
    /**
     * Like the other switch fields, this stays null unless its row was built, so each setter
     * checks it before use.
     */
    private SwitchCompat passcodeSwitch;
    private SwitchCompat pushSwitch;
    private SwitchCompat biometricSwitch;
    private SwitchCompat twoFactorSwitch;
    private SwitchCompat arrivalSwitch;
    private ImageView arrivalIcon;
    private SwitchCompat covidSwitch;
    /**
     * Non-null only while the empty message is on screen; it blocks a second copy and lets
     * reloadDeviceRows remove it.
     */
    private TextView emptyMessageView;

    /**
     * Returns an instance of this class
     * @return a new instance of this class
     */
    public static AccountSettingsFragment newInstance()
    {
        // Takes no arguments; all data comes from the listener after attachment.
        return new AccountSettingsFragment();
    }

    @Override
    public void onAttach(@NonNull final Context context)
    {
        super.onAttach(context);

        // The host must implement the listener, because every row click and all device data go
        // through it; a host that does not is rejected at attach time.
        if(!(context instanceof AccountSettingsListener))
        {
            throw new ClassCastException(context.toString() + " must implement " + AccountSettingsListener.class.getName());
        }

        // Cleared again in onDetach, which is why later entry points check listener for null
        // first.
        listener = (AccountSettingsListener)context;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Without a listener there is no data to show, so no view is created.
        if (listener == null)
        {
            return null;
        }

        deviceRoot = (ViewGroup)inflater.inflate(R.layout.wp_act_device, container, false);
        Device currentDevice = listener.getCurrentDevice();
        List<Device> devices = listener.getDevices();
        // Counts other devices first, then adds one for this device; for example two other devices
        // plus a registered current device gives 3.
        int deviceCount = devices.size();
        if(currentDevice != null)
        {
            deviceCount++;
        }

        GetPatientPreferencesResponse preferencesResponse = listener.getPatientPreferences();
        if(preferencesResponse == null)
        {
            preferencesResponse = new GetPatientPreferencesResponse();
        }

        IAuthenticationComponentAPI.ITwoFactorInformation twoFactorInformation = listener.getTwoFactorInformation();
        // The empty message replaces the whole list only when push is unavailable, there are no
        // devices at all, and secondary login is disabled; in that case no rows are built and
        // container stays unset.
        if(!AccountSettingsApi.isPushNotificationAvailable() && deviceCount == 0 && Session.isSecondaryLoginDisabled())
        {
            addEmptyMessage(inflater);
        }
        else
        {
            this.container = deviceRoot.findViewById(R.id.wp_device_container);
            // Rows go into the inner container rather than deviceRoot, so the empty message and
            // the rows live in different parents.
            addSettingRows(inflater, currentDevice, devices, deviceCount, preferencesResponse, twoFactorInformation);
        }

        return deviceRoot;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Dropping the listener makes onClick, onResume and the refresh methods do nothing until
        // the fragment is attached again.
        listener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rechecks the push switch on each resume because isPushEnabled also reads the system
        // notification setting, which can change while the screen is in the background.
        if ((listener != null) && (pushSwitch != null))
        {
            final Device current = listener.getCurrentDevice();
            final boolean checked = isPushEnabled(current);
            pushSwitch.setChecked(checked);
        }
    }

    /**
     * Adds all UI elements for the settings offered in the Account Settings Activity
     * 
     * @param inflater Used to inflate all of the views added to the UI 
     * @param currentDevice The device on which we're utilizing MyChart
     * @param devices The list of all devices that are currently utilizing this user's account
     * @param deviceCount The full number of devices registered to the user
     * @param preferences UserPreferences; used to fill out emails and phone numbers
     */
    private void addSettingRows(final LayoutInflater inflater, @Nullable final Device currentDevice, @Nullable final List<Device> devices, final int deviceCount, final GetPatientPreferencesResponse preferences, IAuthenticationComponentAPI.ITwoFactorInformation twoFactorInformation)
    {
        // Rows are appended in call order, so this sequence is the on-screen order; only the This
        // Device header and row are placed at a computed index.
        if(PersonalizeManager.isPersonalizeAllowed()){
            addPersonalizeRow(inflater);
        }

        if (AccountSettingsApi.isGetPreferencesAvailable())
        {
            addContactInfoRow(inflater, preferences);
        }

        if (AccountSettingsApi.isCommunicationPreferencesAvailable())
        {
            addCommunicationPreferencesRow(inflater, preferences);
        }

        if (AccountSettingsApi.isPasswordChangeAvailable())
        {
            addPasswordRow(inflater);
        }

        // Shown only when hasProxyAccess passes all three of its checks.
        if (hasProxyAccess()) {
            addDefaultPersonRow(inflater);
        }

        if (AccountSettingsApi.isNotRestricted())
        {
            addPasscodeRow(inflater, currentDevice);
        }

        // The authentication component and user context are looked up once here and used by the
        // two-factor check below and by the homepage check further down.
        IAuthenticationComponentAPI authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());

        if (AccountSettingsApi.isNotRestricted() && BiometricUtils.isBiometricAvailable(getContext()))
        {
            addBiometricRow(inflater, currentDevice);
        }

        if (authenticationComponentAPI.supportsTwoFactorOptIn(userContext)) {
            addTwoFactorRow(inflater, twoFactorInformation);
        }

        AccessResult beaconAccessResult = AppointmentLocationManager.getAccessResult(getContext());
        // The arrival row also appears when the feature setting is off or app permission is
        // missing, so the user can still reach the setting; any other access result hides it.
        if (beaconAccessResult == AccessResult.ACCESS_ALLOWED ||
                beaconAccessResult == AccessResult.FEATURE_SETTING_DISABLED ||
                beaconAccessResult == AccessResult.MISSING_APP_PERMISSION)
        {
            addArrivalRow(inflater);
        }

        if(hasPreloginCovidAccess())
        {
            addPreloginCovidRow(inflater);
        }

        if (AccountSettingsApi.isPushNotificationAvailable())
        {
            addPushRow(inflater, currentDevice);
        }

        // When the organization has the homepage feature, the community and family access rows are
        // left out.
        boolean hasHomepage = userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        if (CommunityUtil.canManageExternalAccounts() && !hasHomepage)
        {
            addCommunityRow(inflater);
        }

        if (BaseFeatureType.FAMILY_ACCESS.isFeatureEnabled() && !hasHomepage)
        {
            addFamilyAccessRow(inflater);
        }

        // Must run after the push, community and family rows are added, because addThisDeviceRow
        // uses them as insertion anchors; its result then picks the header wording in
        // addDeviceRows.
        boolean isDeleteVisible = addThisDeviceRow(inflater, currentDevice);
        addDeviceRows(inflater, devices, isDeleteVisible);

        // The delete-all button needs at least two devices in total, for example this device plus
        // one other gives 2 and shows it, while a single device does not.
        if (deviceCount > 1)
        {
            addDeleteButton(inflater);
        }

        if (BaseFeatureType.ACCOUNT_DEACTIVATION.isFeatureEnabled())
        {
            addDeactivateButton(inflater);
        }

        if (Session.requiresCopyrightLink() && BaseFeatureType.COPYRIGHT.isFeatureEnabled())
        {
            addCopyrightRow(inflater);
        }
    }

    /**
     * Adds the "Delete all logins" button to the UI
     * @param inflater Used to inflate the delete button row
     */
    private void addDeleteButton(final LayoutInflater inflater)
    {
            // The click listener is set on the whole inflated row; the inner button only receives
            // the negative branded text color.
            deleteButton = inflater.inflate(R.layout.wp_act_delete_button, container, false);
            deleteButton.setOnClickListener(this);

            Button btn = deleteButton.findViewById(R.id.wp_device_removeallloginstext);
            btn.setTextColor(ContextProvider.getThemeForCurrentOrganization().getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR));

            // Appended at the end of the container, which at initial build places it after the
            // device rows.
            container.addView(deleteButton);
    }

    /**
     * Adds the account deactivation button to the UI
     * @param inflater Used to inflate the deactivation button row
     */
    private void addDeactivateButton(final LayoutInflater inflater)
    {
        final View deactivateRow = inflater.inflate(R.layout.wp_act_deactivate_button, container, false);

        Button deactivateButton = deactivateRow.findViewById(R.id.wp_deactivate_act_button);
        deactivateButton.setTextColor(ContextProvider.getThemeForCurrentOrganization().getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR));
        // Unlike the delete-all row, the listener sits on the button itself, so onClick matches it
        // by R.id.wp_deactivate_act_button.
        deactivateButton.setOnClickListener(this);

        container.addView(deactivateRow);
    }

    /**
     * Refreshes the device section of the UI.
     */
    private void refreshDeviceSection()
    {
        // Delegates to refreshDeviceState; onDeviceRemoved uses it to remove the This Device row
        // once the current device is gone.
        refreshDeviceState();
    }

    /***
     * Adds the UI for this device to be added to the list of devices utilizing this user's account
     * @param inflater Used to inflate the row which will hold "This Device"
     * @return true if a row for this device was added
     */
    private boolean addThisDeviceRow(final LayoutInflater inflater, @Nullable final Device currentDevice)
    {
        boolean isDeleteVisible = false;
        if (currentDevice != null)
        {
            // -1 means append at the end. The anchor is checked in this order: after the family
            // access row, else after the community row, else before the other-devices header when
            // there is no push row, else after the push row.
            int position = -1;
            if(familyAccessRow != null) {
                // Example: if the family access row is child 8, the header goes to index 9 and the
                // device row to index 10.
                position = container.indexOfChild(familyAccessRow) + 1;
            }
            else if(communityRow != null) {
                position = container.indexOfChild(communityRow) + 1;
            }
            else if (pushRow == null)
            {
                // On the first build addDeviceRows has not run yet, so this label is null and
                // position stays -1; it only matters when refreshDeviceState adds the row later.
                if (otherDevicesLabel != null)
                {
                    position = container.indexOfChild(otherDevicesLabel);
                }
            }
            else
            {
                position = container.indexOfChild(pushRow) + 1;
            }

            thisDeviceLabel = StatusBarUtil.insertSectionHeader(inflater, container, R.string.wp_device_thisdevice, position);

            // With -1 the row is appended like the header; otherwise position + 1 is the slot just
            // past the header's index.
            if(position < 0)
            {
                thisDeviceRow = createDeviceRow(inflater, container, currentDevice, -1);
            }
            else
            {
                thisDeviceRow = createDeviceRow(inflater, container, currentDevice, position + 1);
            }
            // true tells the caller that a This Device row exists, so other devices get the my
            // other devices header.
            isDeleteVisible = true;
        }
        return isDeleteVisible;
    }

    /**
     * Adds the Covid Status Setting row to the list
     * @param inflater Used to inflate the row that will hold "COVID Status"
     */
    private void addPreloginCovidRow(final LayoutInflater inflater) {
        View preloginCovidRow = inflater.inflate(R.layout.wp_act_prelogin_covid, container, false);

        View preloginCovidCheckContainer = preloginCovidRow.findViewById(R.id.wp_prelogin_covid_checkcontainer);
        covidSwitch = preloginCovidRow.findViewById(R.id.wp_prelogin_covid_check);
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // When the component is absent the method returns before adding the row, so covidSwitch is
        // still assigned but nothing appears on screen.
        if(myChartRefComponentAPI == null)
        {
            return;
        }
        // The initial switch state is whether a prelogin COVID status token is already stored.
        setPreloginCovidChecked(myChartRefComponentAPI.hasPreloginCovidStatusToken());

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            UiUtil.applyColorToSwitch(covidSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        // Only the container is clickable; the tap is forwarded to onPreloginCovidClicked and the
        // switch is set later through setPreloginCovidChecked.
        preloginCovidCheckContainer.setOnClickListener(this);

        container.addView(preloginCovidRow);
    }

    /**
     * Adds the push notification row to the UI
     * @param inflater Used to inflate the row to hold "push notifications"
     */
    private void addPushRow(final LayoutInflater inflater, Device currentDevice)
    {
        final View push = inflater.inflate(R.layout.wp_act_push_notifications, container, false);

        View checkContainer = push.findViewById(R.id.wp_push_checkcontainer);
        pushSwitch = push.findViewById(R.id.wp_push_check);
        // Checked only when both the system notification setting and this device's push status are
        // on.
        final boolean checked = isPushEnabled(currentDevice);
        pushSwitch.setChecked(checked);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            UiUtil.applyColorToSwitch(pushSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        checkContainer.setOnClickListener(this);

        container.addView(push);
        // Saved after the add so addThisDeviceRow can compute the index just below this row.
        pushRow = push;
    }

    /**
     * Adds the "Update My Email and Phone Number" row to the UI
     * @param inflater Used to inflate the row to hold "update my email and phone number"
     */
    private void addContactInfoRow(final LayoutInflater inflater, GetPatientPreferencesResponse preferences)
    {
        contactInfoRow = inflater.inflate(R.layout.wp_act_contact_information, container, false);

        View rowContainer = contactInfoRow.findViewById(R.id.wp_update_container);
        rowContainer.setOnClickListener(this);

        TextView tvPreview = contactInfoRow.findViewById(R.id.wp_update_email_and_phone_preview);
        // Missing email or phone is shown as dashes here, while the communication preferences row
        // hides its preview instead.
        setContactText(tvPreview, preferences.getEmail(), preferences.getPhone());

        TextView textView = contactInfoRow.findViewById(R.id.wp_update_textview);
        View view = contactInfoRow.findViewById(R.id.wp_margin_bottom);
        // The bottom margin view is made visible only when no password row will follow, since
        // addPasswordRow is gated by the same check.
        if (!AccountSettingsApi.isPasswordChangeAvailable())
        {
            view.setVisibility(View.VISIBLE);
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        container.addView(contactInfoRow);
    }

    /**
     * Add the Communication Preferences row to the UI
     * @param inflater Used to inflate the row to hold "communication preferences".
     * @param preferences GetPatientPreferencesResponse model, used to fill out emails and phone numbers.
     */
    private void addCommunicationPreferencesRow(final LayoutInflater inflater, final GetPatientPreferencesResponse preferences)
    {
        final View communicationPreferencesRow = inflater.inflate(R.layout.wp_act_communication_preferences, container, false);

        final View communicationPrefCont = communicationPreferencesRow.findViewById(R.id.wp_communication_preferences);
        communicationPrefCont.setOnClickListener(this);

        final TextView emailAndPhonePreview = communicationPreferencesRow.findViewById(R.id.wp_communication_preferences_email_phone_preview);
        // Unlike the contact row, this preview is hidden entirely when both email and phone are
        // empty.
        setContactPreview(emailAndPhonePreview, preferences.getEmail(), preferences.getPhone());
        final TextView textView = communicationPreferencesRow.findViewById(R.id.wp_communication_preferences_textview);
        final View view = communicationPreferencesRow.findViewById(R.id.wp_margin_bottom);
        if (!AccountSettingsApi.isPasswordChangeAvailable())
        {
            view.setVisibility(View.VISIBLE);
        }

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        container.addView(communicationPreferencesRow);
    }

    /**
     * Add a row for monitoring arrivals at appointments to the setting list
     * @param inflater Used to inflate the appointment monitoring row
     */
    private void addArrivalRow(final LayoutInflater inflater)
    {
        final View arrivalRow = inflater.inflate(R.layout.wp_apt_arrival_preferences, container, false);

        final View arrivalContainer = arrivalRow.findViewById(R.id.wp_apt_arrival_setting_container);
        arrivalContainer.setOnClickListener(this);

        arrivalIcon = arrivalRow.findViewById(R.id.wp_apt_arrival_setting_switch_icon);

        arrivalSwitch = arrivalContainer.findViewById(R.id.wp_apt_arrival_setting_switch);
        // The initial state comes from whether arrival monitoring is currently possible;
        // setArrivalChecked also swaps the icon to match.
        boolean canMonitorArrival = LocationUtil.canMonitorArrival(getContext());
        setArrivalChecked(canMonitorArrival);

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            UiUtil.applyColorToSwitch(arrivalSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        final TextView descriptionText = arrivalRow.findViewById(R.id.wp_appointment_arrival_setting_description);
        // The description text differs when arrivals are detected with Bluetooth beacons.
        if (Session.isUsingBluetoothBeacons())
        {
            descriptionText.setText(R.string.wp_appointment_arrival_setting_description_bluetooth);
        }
        else
        {
            descriptionText.setText(R.string.wp_appointment_arrival_setting_description);
        }

        container.addView(arrivalRow);
    }

    /***
     * Adds the "Update My password" row to the UI.
     * @param inflater Used to inflate the row to hold "update my password"
     */
    private void addPasswordRow(final LayoutInflater inflater)
    {
        final View passwordChangeRow = inflater.inflate(R.layout.wp_act_password_change_row, container, false);

        View passwordChangeRowContainer = passwordChangeRow.findViewById(R.id.wp_password_change_row);
        passwordChangeRowContainer.setOnClickListener(this);

        TextView textView = passwordChangeRow.findViewById(R.id.wp_change_password_textview);
        // The title comes from CustomStrings rather than a fixed resource, so it can differ per
        // organization.
        textView.setText(CustomStrings.getString(getContext(), CustomStrings.StringType.PASSWORD_RESET_TITLE));

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        ImageView imageView = passwordChangeRow.findViewById(R.id.wp_change_password_icon);
        // The icon is tinted black whatever the theme, while the label uses the theme tint.
        final int color = UiUtil2.getContextColor(getContext(), R.color.wp_Black);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        container.addView(passwordChangeRow);
    }

    /***
     * Adds the "Change/Remove Passcode" row to the UI.
     * @param inflater Used to inflate the row to hold "change/remove passcode"
     */
    private void addPasscodeRow(final LayoutInflater inflater, @Nullable final Device currentDevice)
    {
        final View passcodeChangeRow;
        passcodeChangeRow = inflater.inflate(R.layout.wp_act_passcode_row, container, false);

        passcodeLabel = passcodeChangeRow.findViewById(R.id.wp_passcode_change);
        passcodeSwitch = passcodeChangeRow.findViewById(R.id.wp_passcode_toggle);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            passcodeLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        // Sets the switch and shows the change-passcode label only when a passcode is stored for
        // the current user.
        updatePasscodeState(isPasscodeEnabled());

        if (theme != null)
        {
            UiUtil.applyColorToSwitch(passcodeSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        // Two click targets: the container goes to onPasscodeClicked and the label goes to
        // onPasscodeChangeClicked.
        passcodeChangeRow.findViewById(R.id.wp_passcode_container).setOnClickListener(this);
        passcodeLabel.setOnClickListener(this);

        container.addView(passcodeChangeRow);
    }

    /***
     * Returns true if a passcode should be activated, false if it should be deactivated.
     * @return true or false
     */
    private boolean isPasscodeEnabled()
    {
        final String currentUsername = ThisDevice.getCurrentUsername();
        final String token = ThisDevice.getCurrentToken();
        final String passcode = ThisDevice.getCurrentPasscode();
        // True only when the stored username matches the session's patient username ignoring case
        // and both the token and passcode are non-empty; for example user1 against USER1 with both
        // values set gives true, but an empty passcode gives false.
        return (TextHelper.equalsIgnoreCase(Session.getPatientUsername(), currentUsername) && !TextHelper.isNullOrEmpty(token) && !TextHelper.isNullOrEmpty(passcode));
    }

    private boolean hasPreloginCovidAccess() {
        UserContext userContext = Session.getUserContext();
        // With no user there is no patient context to check, so access is denied.
        if(userContext.getUser() == null)
        {
            return false;
        }
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), userContext.getUser(), userContext.getUser().getPatient());
        InfectionControlComponentAPI infectionControlComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.InfectionControl, InfectionControlComponentAPI.class);
        // Access requires a patient context, an available infection control component, and an
        // ACCESS_ALLOWED result; a missing piece gives false.
        return (patientContext != null && infectionControlComponentAPI != null &&
                infectionControlComponentAPI.hasAccessForPreloginCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED);
    }

    /**
     * Checks whether the default person setting should be shown for this account
     * @return true or false
     */
    private boolean hasProxyAccess()
    {
        WebServer webServer = Session.getWebServer();
        UserContext userContext = ContextProvider.get().getContext(webServer, Session.getUser());

        // Hide if a self-submitted app that doesn't have the Homepage feature
        if (MyChartManager.isSelfSubmittedApp() && !webServer.isHomepageEnabled()) {
            return false;
        }

        // Hide if the organization does not define the Homepage feature
        if (!userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
            return false;
        }

        // Hide if the user does not have proxy access
        return userContext.hasProxySubjects();
    }

    private void addDefaultPersonRow(LayoutInflater inflater) {
        // Stored in a field so updateDefaultPersonRow can refresh its texts after a selection.
        defaultPersonRow = inflater.inflate(R.layout.wp_act_default_person_row, container, false);

        defaultPersonRow.findViewById(R.id.wp_default_person_setting_container).setOnClickListener(this);
        TextView text = defaultPersonRow.findViewById(R.id.wp_default_person_rowlabel);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            text.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        ImageView icon = defaultPersonRow.findViewById(R.id.wp_default_person_icon);
        final int color = UiUtil2.getContextColor(getContext(), R.color.wp_Black);
        // Icon tint is fixed black like the password and personalize rows, independent of theme.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        container.addView(defaultPersonRow);
        // Called after the row is added so the title and subtitle reflect the current default
        // person from the start.
        updateDefaultPersonRow();
    }

    private void addPersonalizeRow(LayoutInflater inflater) {
        View personalizeRow = inflater.inflate(R.layout.wp_act_personalize_row, container, false);

        personalizeRow.findViewById(R.id.wp_personalize_row).setOnClickListener(this);
        TextView textView = personalizeRow.findViewById(R.id.wp_personalize_textview);
        // The title is set in code from a string resource, not left to the layout.
        textView.setText(getString(R.string.wp_personalize_title));
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        ImageView imageView = personalizeRow.findViewById(R.id.wp_personalize_icon);
        final int color = UiUtil2.getContextColor(getContext(), R.color.wp_Black);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        container.addView(personalizeRow);
    }

    private void addCommunityRow(LayoutInflater inflater) {
        final View row = inflater.inflate(R.layout.wp_act_community_manage_my_accounts, container, false);
        TextView subtitle = row.findViewById(R.id.wp_community_manage_my_accounts_row_subtitle);
        subtitle.setText(R.string.wp_community_link_my_accounts_account_settings_row_subtitle);

        // This local container shadows the field, which is why the row is added through
        // this.container.
        final View container = row.findViewById(R.id.wp_community_manage_my_accounts_container);
        container.setOnClickListener(this);
        this.container.addView(row);

        // Recorded so addThisDeviceRow can place the This Device section right below it when there
        // is no family access row.
        communityRow = row;
    }

    private void addFamilyAccessRow(LayoutInflater inflater) {
        final View row = inflater.inflate(R.layout.wp_act_family_access_row, container, false);
        TextView subtitle = row.findViewById(R.id.wp_family_access_subtitle_row);
        // Falls back to the app name when the session has no brand name or an empty one.
        String brandName = TextHelper.isNullOrEmpty(Session.getBrandName()) ? getString(R.string.app_name) : Session.getBrandName();
        subtitle.setText(getString(R.string.wp_family_access_row_subtitle, brandName));

        final View container = row.findViewById(R.id.wp_family_access_container);
        container.setOnClickListener(this);

        this.container.addView(row);

        familyAccessRow = row;
    }

    private void addTwoFactorRow(LayoutInflater inflater, IAuthenticationComponentAPI.ITwoFactorInformation twoFactorInformation) {
        // Returning before inflation leaves twoFactorSwitch null, so no two-factor row or switch
        // exists in that case.
        if (twoFactorInformation == null || !twoFactorInformation.allowOptIn()) {
            return;
        }

        View twoFactorOptInRow = inflater.inflate(R.layout.wp_act_two_factor_opt_in_row, container, false);

        twoFactorOptInRow.findViewById(R.id.wp_two_factor_opt_in_setting_container).setOnClickListener(this);
        twoFactorSwitch = twoFactorOptInRow.findViewById(R.id.wp_two_factor_opt_in_setting_switch);
        // Reflects the current opt-in state; taps on the container go to onTwoFactorOptInClicked
        // rather than toggling here.
        twoFactorSwitch.setChecked(twoFactorInformation.isOptedIn());

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            UiUtil.applyColorToSwitch(twoFactorSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        TextView onboardingText = twoFactorOptInRow.findViewById(R.id.wp_two_factor_opt_in_setting_description);
        // The description and the onboarding label form a single text, separated by a space, so
        // the label reads as a link within the sentence.
        SpannableStringBuilder descriptionAndButton = new SpannableStringBuilder();
        descriptionAndButton.append(getString(R.string.wp_two_factor_opt_in_setting_description));
        descriptionAndButton.append(" ");
        SpannableString button = new SpannableString(getString(R.string.wp_two_factor_onboarding_button));

        if (theme != null) {
            // The span covers the onboarding label's full length and colors it with the theme
            // tint; without a theme it keeps the default text color.
            button.setSpan(new ForegroundColorSpan(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR)), 0, button.length(), 0);
        }
        descriptionAndButton.append(button);
        onboardingText.setText(descriptionAndButton);
        // The whole TextView is the click target, so a tap anywhere in the description goes to
        // onTwoFactorOnboardingClicked.
        onboardingText.setOnClickListener(this);

        container.addView(twoFactorOptInRow);
    }

    private void setDefaultPerson(@Nullable IPEPerson person) {
        // Stores the person's identifier, or null to clear the default, then refreshes the row's
        // texts.
        if (person != null) {
            listener.setDefaultPersonId(person.getIdentifier());
        } else {
            listener.setDefaultPersonId(null);
        }

        updateDefaultPersonRow();
    }

    private void onDefaultPersonSelected(UserContext userContext, DialogInterface dialogInterface, int selectedItem) {
        // Dialog items are the person list followed by one remove entry, so an index equal to the
        // list size clears the default; for example with 3 people, indices 0 to 2 select a person
        // and 3 clears.
        if (selectedItem < userContext.getPersonList().size()) {
            setDefaultPerson(userContext.getPersonList().get(selectedItem));
        } else {
            setDefaultPerson(null);
        }
    }

    private void updateDefaultPersonRow() {
        // Does nothing if the row was never added, such as when hasProxyAccess returned false.
        if (defaultPersonRow == null) { return; }

        WebServer webServer = Session.getWebServer();
        UserContext userContext = ContextProvider.get().getContext(webServer, Session.getUser());
        if (userContext == null || userContext.getUser() == null) {
            return;
        }

        IPEPerson defaultPerson = listener.getDefaultPerson();
        TextView defaultPersonName = defaultPersonRow.findViewById(R.id.wp_default_person_rowlabel);
        TextView currentDefaultPersonName = defaultPersonRow.findViewById(R.id.wp_default_person_subtitle);
        if (defaultPerson != null) {
            // A user who is also a patient gets the CustomStrings titles; otherwise the
            // account-specific resource titles are used.
            if (userContext.getUser().getPatient() != null) {
                defaultPersonName.setText(CustomStrings.getString(getContext(), CustomStrings.StringType.CHANGE_DEFAULT_PATIENT));
            } else {
                defaultPersonName.setText(R.string.wp_account_settings_change_default_person_setting_title_account);
            }

            String currentDefaultPersonNickname = defaultPerson.getNickname(getContext(), true);
            // The subtitle shows the nickname in a formatted string and is hidden again when no
            // default person exists.
            String currentNameText = getString(R.string.wp_account_settings_current_default_person_setting_text, currentDefaultPersonNickname);
            currentDefaultPersonName.setText(currentNameText);
            currentDefaultPersonName.setVisibility(View.VISIBLE);
        } else {
            if (userContext.getUser().getPatient() != null) {
                defaultPersonName.setText(CustomStrings.getString(getContext(), CustomStrings.StringType.CHOOSE_DEFAULT_PATIENT));
            } else {
                defaultPersonName.setText(R.string.wp_account_settings_choose_default_person_setting_title_account);
            }

            // Text is cleared as well as hidden so no stale name remains.
            currentDefaultPersonName.setText("");
            currentDefaultPersonName.setVisibility(View.GONE);
        }
    }

    private void showDefaultPersonDialog() {
        WebServer webServer = Session.getWebServer();
        UserContext userContext = ContextProvider.get().getContext(webServer, Session.getUser());

        AlertFragmentFactory alertFactory = AlertFragmentFactory.newInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        alertFactory.setDialogBuilder(builder);
        builder.setTitle(R.string.wp_account_settings_default_person_alert_title);

        List<String> personList = new ArrayList<>();
        // Nicknames are added in person-list order so each dialog index matches the same index in
        // userContext.getPersonList().
        for (int i=0; i<userContext.getPersonList().size(); i++) {
            IPEPerson person = userContext.getPersonList().get(i);
            String nickname = person.getNickname(getContext(), true);
            personList.add(nickname);
        }
        // The remove entry is always last, at index personList size minus one, which
        // onDefaultPersonSelected relies on.
        personList.add(getString(R.string.wp_account_settings_default_person_remove_button));

        // The same userContext is captured so the selection is resolved against the list the
        // dialog was built from.
        DialogInterface.OnClickListener defaultPersonListener = (dialog, which) -> onDefaultPersonSelected(userContext, dialog, which);
        builder.setItems(personList.toArray(new CharSequence[personList.size()]), defaultPersonListener);
        builder.setNegativeButton(R.string.wp_generic_cancel, null);

        // The dialog is shown through the alert factory, which was given the builder configured
        // above.
        alertFactory.show(getFragmentManager(), null);
    }

    /***
     * Adds the "Enable/Disable Biometric Unlock" row to the UI.
     * @param inflater Used to inflate the row to hold "enable/disable biometric unlock"
     */
    private void addBiometricRow(final LayoutInflater inflater, @Nullable final Device currentDevice)
    {
        final View biometricChangeRow = inflater.inflate(R.layout.wp_act_biometric_row, container, false);

        final View biometr = biometricChangeRow.findViewById(R.id.wp_biometric_row);
        biometricSwitch = biometricChangeRow.findViewById(R.id.wp_biometric_toggle);

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            UiUtil.applyColorToSwitch(biometricSwitch, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        // The switch starts on only when isBiometricEnabled finds a matching user, a biometric
        // token and a fingerprint for the current organization.
        final boolean biometricEnabled = isBiometricEnabled();
        biometricSwitch.setChecked(biometricEnabled);

        // Only the row container is clickable; the switch is reset later through
        // setBiometricChecked.
        biometr.setOnClickListener(this);

        container.addView(biometricChangeRow);
    }

    /***
     * Returns true if biometric is on, false if off.
     * @return true or false
     */
    private boolean isBiometricEnabled()
    {
        final String currentUsername = ThisDevice.getCurrentUsername();
        final boolean tokenPresent = ThisDevice.hasBiometricToken();
        final boolean fingerprintPresent = ThisDevice.hasFingerprintForCurrentOrg();
        // All three conditions must hold; the username comparison ignores case as in
        // isPasscodeEnabled.
        return TextHelper.equalsIgnoreCase(Session.getPatientUsername(), currentUsername) && tokenPresent && fingerprintPresent;
    }

    /**
     * Adds an empty message to the screen.
     * @param inflater Used to inflate the TextView which contains the empty message
     */
    private void addEmptyMessage(final LayoutInflater inflater)
    {
        // The message is added straight onto deviceRoot, and only when push is unavailable.
        // reloadDeviceRows and onDeviceRemoved call this as well; a message already shown is kept
        // and not added again.
        if(!AccountSettingsApi.isPushNotificationAvailable() && emptyMessageView == null)
        {
            TextView textView = (TextView)inflater.inflate(R.layout.wp_empty_text_view, deviceRoot, false);
            textView.setText(R.string.wp_device_empty);
            deviceRoot.addView(textView);
            // Kept so reloadDeviceRows can remove the message once devices appear.
            emptyMessageView = textView;
        }
    }

    /**
     * Adds UI elements for each of the other devices connected to the user's account
     * @param inflater Used to inflate the views representing the other devices
     * @param otherDevices All other devices that are utilizing this user's account
     * @param isDeleteVisible Whether a row for this device was added
     */
    private void addDeviceRows(final LayoutInflater inflater, @Nullable final List<Device> otherDevices, final boolean isDeleteVisible)
    {
        if (otherDevices != null)
        {
            // Acts as a flag so the header is added once, just before the first row; an empty or
            // null list adds no header and leaves otherDevicesLabel unchanged.
            int titleLocation = 0;
            for (final Device device : otherDevices)
            {
                if (titleLocation == 0)
                {
                    // With a This Device row present the header reads my other devices; otherwise
                    // my devices.
                    if(isDeleteVisible)
                    {
                        otherDevicesLabel = StatusBarUtil.addSectionHeader(inflater, container, R.string.wp_device_myotherdevices);
                    }
                    else
                    {
                        otherDevicesLabel = StatusBarUtil.addSectionHeader(inflater, container, R.string.wp_device_mydevices);
                    }
                    titleLocation = 1;
                }

                //Add the device to the row list
                final View row = createDeviceRow(inflater, container, device, -1);
                // Recorded so clearDeviceRows can remove exactly these rows later.
                deviceRows.add(row);
            }
        }
    }

    /**
     * Sets full contact information string to summary row for better accessibility
     * @param  textView the TextView that displays the contact information
     * @param emailAddress The user's email address
     * @param phoneNumber The user's phone number
     */
    private void setContactText(final TextView textView, final String emailAddress, final String phoneNumber)
    {
        String email = emailAddress;
        String phone = phoneNumber;
        String accessibleEmail = email;
        String accessiblePhone = phone;

        // A missing value is shown as dashes but read to screen readers as the accessibility text;
        // for example an empty email with a phone number displays dashes plus the number, while
        // the description reads the empty-field text plus the number.
        if (TextHelper.isNullOrEmpty(emailAddress))
        {
            email = "---";
            accessibleEmail = getString(R.string.wp_account_settings_empty_field_accessibility_text);
        }

        if (TextHelper.isNullOrEmpty(phoneNumber))
        {
            phone = "---";
            accessiblePhone = getString(R.string.wp_account_settings_empty_field_accessibility_text);
        }
        // Each part is wrapped in its own labelled accessibility string before both are combined
        // in the same display format.
        String emailContentDescription = getString(R.string.wp_personalize_current_email_accessibility_label, accessibleEmail);
        String phoneContentDescription = getString(R.string.wp_personalize_current_phone_accessibility_label, accessiblePhone);

        textView.setText(getString(R.string.wp_notification_contact_display, email, phone));
        // The visible text and the content description share the format resource but use different
        // arguments.
        textView.setContentDescription(getString(R.string.wp_notification_contact_display, emailContentDescription, phoneContentDescription));
    }

    /**
     * Shows the email and phone in a text view, or hides it if both are empty.
     * @param emailPhone TextView that will display the contact info.
     * @param email User's email.
     * @param phone User's phone number.
     */
    private void setContactPreview(final TextView emailPhone, final String email, final String phone)
    {
        // Hidden only when both values are null or empty; if just one is missing, setContactText
        // shows dashes for it.
        if (TextHelper.isNullOrEmpty(email) && TextHelper.isNullOrEmpty(phone))
        {
            emailPhone.setVisibility(View.GONE);
        }
        else
        {
            emailPhone.setVisibility(View.VISIBLE);
            // Visibility is set back to VISIBLE explicitly so a view hidden earlier reappears.
            setContactText(emailPhone, email, phone);
        }
    }

    private void addCopyrightRow(LayoutInflater inflater)
    {
        final View copyrightRow = inflater.inflate(R.layout.wp_act_copyright, container, false);
        final View clickContainer = copyrightRow.findViewById(R.id.wp_copyright_row);
        // Only the inner row container is clickable; onClick forwards it to onCopyrightClicked.
        clickContainer.setOnClickListener(this);
        container.addView(copyrightRow);
    }

    /***
     * Utility method to add an empty row that represents a user's device
     * @param inflater Used to inflate the user's device row
     * @param parent Parent group for the views being inflated
     * @param device The associated device information
     * @param index Specific location in the list of views where must be added
     * @return View which is representative of a 'Device'
     */
    private View createDeviceRow(final LayoutInflater inflater, final ViewGroup parent, @NonNull final Device device, final int index)
    {
        // Inflated without attaching so the row can be placed at a specific index below.
        final View row = inflater.inflate(R.layout.wp_act_device_row, parent, false);

        final TextView tv = row.findViewById(R.id.wp_MyDeviceRowTitle);
        final ImageButton btn = row.findViewById(R.id.wp_RemoveDeviceButton);

        //Populate the devices name. If no name exists, add "unknown device"
        String deviceName = device.getName();
        if (TextHelper.isNullOrEmpty(deviceName))
        {
            // Null and empty names both fall back to the unknown device text.
            deviceName = getString(R.string.wp_device_unknowndevice);
        }
        tv.setText(deviceName);

        //Store the device information in the button tag
        btn.setTag(R.id.wp_key_tag_device, device);
        btn.setOnClickListener(this);

        //We also store the identifier for this row so that we can easily find it in the future
        //in order to delete the additional device row
        row.setTag(device.getId());

        // A negative index appends; a non-negative one inserts at that child position, for example
        // the slot just past the This Device header.
        if (index < 0)
        {
            parent.addView(row);
        }
        else
        {
            parent.addView(row, index);
        }

        return row;
    }

    @Override
    public void onClick(final View v)
    {
        // After onDetach the listener is null and every tap is ignored.
        if(listener != null)
        {
            if(v.getId() == R.id.wp_push_checkcontainer)
            {
                listener.onPushNotificationsClicked();
            }
            else if(v.getId() == R.id.wp_prelogin_covid_checkcontainer)
            {
                listener.onPreloginCovidClicked();
            }
            else if (v.getId() == R.id.wp_device_removealllogins)
            {
                listener.onRemoveAllLoginsClicked();
            }
            else if (v.getId() == R.id.wp_RemoveDeviceButton)
            {
                // Relies on createDeviceRow having tagged each remove button with its Device.
                listener.onRemoveDevice((Device)v.getTag(R.id.wp_key_tag_device));
            }
            else if(v.getId() == R.id.wp_update_container)
            {
                listener.onContactInfoClicked();
            }
            else if (v.getId() == R.id.wp_communication_preferences)
            {
                listener.onCommunicationPreferencesClicked();
            }
            else if (v.getId() == R.id.wp_apt_arrival_setting_container)
            {
                listener.onArrivalSettingClicked();
            }
            else if (v.getId() == R.id.wp_password_change_row)
            {
                listener.onPasswordChangeClicked();
            }
            else if (v.getId() == R.id.wp_personalize_row)
            {
                listener.onPersonalizeClicked();
            }
            else if (v.getId() == R.id.wp_passcode_change)
            {
                listener.onPasscodeChangeClicked();
            }
            else if (v.getId() == R.id.wp_passcode_container)
            {
                listener.onPasscodeClicked();
            }
            else if (v.getId() == R.id.wp_biometric_row)
            {
                listener.onBiometricClicked();
            }
            else if (v.getId() == R.id.wp_community_manage_my_accounts_container) {
                listener.onCommunityManageAccountsClicked();
            }
            else if (v.getId() == R.id.wp_family_access_container) {
                listener.onFamilyAccessClicked();
            }
            else if (v.getId() == R.id.wp_two_factor_opt_in_setting_container)
            {
                listener.onTwoFactorOptInClicked();
            }
            else if (v.getId() == R.id.wp_two_factor_opt_in_setting_description)
            {
                listener.onTwoFactorOnboardingClicked();
            }
            else if (v.getId() == R.id.wp_default_person_setting_container) {
                // Handled inside the fragment: the dialog is built here and only the final choice
                // reaches the listener through setDefaultPersonId.
                showDefaultPersonDialog();
            }
            else if (v.getId() == R.id.wp_deactivate_act_button)
            {
                listener.onDeactivateClicked();
            }
            else if(v.getId() == R.id.wp_copyright_row)
            {
                listener.onCopyrightClicked();
            }
        }
    }

    /**
     * Clears the rows of the other devices connected to this user's account, along with their
     * label and the delete all logins button.
     */
    private void clearDeviceRows()
    {
        // The delete-all button goes first because it is only meaningful while other devices are
        // listed.
        removeDeleteButton();
        for (final View row : deviceRows)
        {
            container.removeView(row);
        }

        // Emptied so a later clear does not try to remove rows that are already gone.
        deviceRows.clear();

        if (otherDevicesLabel != null)
        {
            container.removeView(otherDevicesLabel);
            // Set to null so addThisDeviceRow and refreshDeviceState stop treating it as an anchor
            // or relabeling it.
            otherDevicesLabel = null;
        }
    }

    /**
     * Simply removes the delete button and updates the global delete all logins button instance
     */
    private void removeDeleteButton()
    {
        if (deleteButton != null)
        {
            container.removeView(deleteButton);
            deleteButton = null;
        }
    }

    /**
     * Refreshes the state of the device in settings.
     */
    void refreshDeviceState()
    {
        if(listener != null)
        {
            final Device current = listener.getCurrentDevice();
            if (current != null)
            {
                // A device that has appeared since the screen was built gets its header and row
                // added now.
                if (thisDeviceRow == null)
                {
                    final LayoutInflater inflater = LayoutInflater.from(getContext());

                    addThisDeviceRow(inflater, current);
                    // This device plus at least one other makes two or more, which meets the
                    // delete-all threshold used in addSettingRows.
                    if (deleteButton == null && listener.getDevices().size() > 0)
                    {
                        addDeleteButton(inflater);
                    }

                    if(otherDevicesLabel != null)
                    {
                        // Once a This Device row exists, the existing header must say my other
                        // devices.
                        otherDevicesLabel.setText(R.string.wp_device_myotherdevices);
                    }
                }

                boolean isPasscodeEnabled = isPasscodeEnabled();
                // The switch follows only the device's push status here, unlike isPushEnabled,
                // which also requires system notifications to be on.
                if (Device.PnStatus.ON.equals(current.getPnStatus()))
                {
                    if (pushSwitch != null)
                    {
                        pushSwitch.setChecked(true);
                    }
                }
                else
                {
                    if (pushSwitch != null)
                    {
                        pushSwitch.setChecked(false);
                    }
                }

                updatePasscodeState(isPasscodeEnabled);
                setBiometricChecked(isBiometricEnabled());
            }
            else
            {
                if (pushSwitch != null)
                {
                    pushSwitch.setChecked(false);
                }
                // Both the row and its header are removed and cleared so a later refresh can
                // insert them again.
                if (thisDeviceRow != null)
                {
                    container.removeView(thisDeviceRow);
                    container.removeView(thisDeviceLabel);

                    thisDeviceRow = null;
                    thisDeviceLabel = null;

                    if(otherDevicesLabel != null)
                    {
                        // Without a This Device row, the remaining header goes back to my devices.
                        otherDevicesLabel.setText(R.string.wp_device_mydevices);
                    }
                }

                //There are no devices, so passcode is definitely not on
                updatePasscodeState(false);

                //There are no devices, so biometric is definitely not on
                setBiometricChecked(false);

                //There are no devices, so precovid is definitely not on
                setPreloginCovidChecked(false);
            }
        }
    }

    /**
     * Clears the other device rows, refreshes this device's state and adds the empty message
     * when applicable.
     */
    void reloadDeviceRows()
    {
        // Other-device rows, their header and the delete-all button are removed before the current
        // device is refreshed.
        clearDeviceRows();

        refreshDeviceState();
        // Any remaining device, current or other, removes the empty message; with none,
        // addEmptyMessage may show it, subject to its own checks.
        if (listener != null && (listener.getCurrentDevice() != null || !listener.getDevices().isEmpty()))
        {
            if (emptyMessageView != null)
            {
                deviceRoot.removeView(emptyMessageView);
                emptyMessageView = null;
            }
        }
        else
        {
            addEmptyMessage(LayoutInflater.from(getContext()));
        }
    }

    /**
     * Removes the row of the given device and updates the rest of the device section.
     * @param deviceIdentifier The identifier for the associated device
     */
    void onDeviceRemoved(@NonNull String deviceIdentifier)
    {
        if(listener != null)
        {
            final Device current = listener.getCurrentDevice();
            // The listener's device list is read once here and all counts below are based on it.
            final int originalCount = listener.getDevices().size();

            if (current == null)
            {
                // With no current device, the refresh removes the This Device row and resets the
                // switches before the tagged row is looked up.
                refreshDeviceSection();
            }

            // Rows are found by the device id that createDeviceRow set as the row tag; no match
            // means nothing is removed.
            final View view = container.findViewWithTag(deviceIdentifier);
            if (view != null)
            {
                container.removeView(view);
            }

            if (originalCount == 0)
            {
                // With no other devices left, the remaining rows and the header are cleared.
                clearDeviceRows();
            }

            // Total includes this device; for example a current device plus one other gives 2 and
            // keeps the delete-all button, while a current device alone gives 1 and removes it.
            final int newCount = originalCount + (current != null ? 1 : 0);
            if (newCount < 2)
            {
                removeDeleteButton();

                // The empty message is considered only when no device remains at all and secondary
                // login is disabled; addEmptyMessage also requires push to be unavailable.
                if (newCount < 1 && Session.isSecondaryLoginDisabled())
                {
                    addEmptyMessage(LayoutInflater.from(getContext()));
                }
            }
        }
    }

    /**
     * Sets checked state on passcode switch and updates view state on passcode label.
     * @param checked tells whether passcode is set or not
     */
    private void updatePasscodeState(final boolean checked)
    {
        if (passcodeSwitch != null)
        {
            // Checked separately from the label, since either view may be missing if its row was
            // not built.
            passcodeSwitch.setChecked(checked);
        }

        if (passcodeLabel == null)
        {
            return;
        }

        // The change-passcode label is only offered while a passcode is set.
        if (checked)
        {
            passcodeLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            passcodeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets checked state on the biometric switch.
     * @param checked tells whether biometric unlock is on or not
     */
    private void setBiometricChecked(final boolean checked)
    {
        if (biometricSwitch != null)
        {
            // Does nothing when the biometric row was not added.
            biometricSwitch.setChecked(checked);
        }
    }

    /**
     * Checks whether push notifications are enabled on the OS and for this device
     * @param currentDevice This device
     * @return true or false
     */
    private boolean isPushEnabled(@Nullable final Device currentDevice)
    {
        // Combines the app-wide system notification setting with this device's push status; both
        // must be on.
        final boolean enabledOnOS = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        // A null device counts as push off.
        final boolean enabledForMyDevice = (currentDevice != null) && (currentDevice.getPnStatus() == Device.PnStatus.ON);
        return enabledOnOS && enabledForMyDevice;
    }

    /**
     * Public so the host can update the arrival row after a monitoring change; each view is
     * updated only if its row exists.
     */
    public void setArrivalChecked(boolean isChecked)
    {
        if (arrivalSwitch != null)
        {
            arrivalSwitch.setChecked(isChecked);
        }

        if (arrivalIcon != null)
        {
            if (isChecked)
            {
                // The active icon is an animated drawable that is started as soon as it is set;
                // the inactive icon is static.
                arrivalIcon.setImageResource(R.drawable.wp_icon_geo_monitored_active_animated);
                ((Animatable)arrivalIcon.getDrawable()).start();
            }
            else
            {
                arrivalIcon.setImageResource(R.drawable.wp_icon_geo_monitored_inactive);
            }
        }
    }

    /**
     * Public so the host can reflect a stored or cleared COVID status token; it does nothing if
     * the switch was never found.
     */
    public void setPreloginCovidChecked(boolean isChecked) {
        if(covidSwitch != null) {
            covidSwitch.setChecked(isChecked);
        }
    }
}
