package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.pushnotifications.RegistrationIntentService;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.FirebaseConfigHelper;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

/**
 * A helper class for dealing with devices which have saved usernames on them.
 */
public final class AccountSettingsApi {

    ///
    /// Interfaces
    ///
    public interface LoadDevicesListener {
        /**
         * Called when the device list was successfully loaded from the server
         * @param results
         */
        void onDeviceLoaded(ResultList<Device> results);

        /**
         * Called when loading the device list failed
         * @param response
         */
        void onDeviceNotLoaded(ServiceResponse response);
    }

    public interface AddDeviceListener {
        /**
         * Called when the device was added to the list
         */
        void onDeviceAdded(String returnXml);

        /**
         * Called when there was an error adding the device.
         * @param response
         */
        void onAddError(ServiceResponse response);
    }

    interface RemoveDeviceListener {
        /**
         * Called when the device was removed from the list.
         */
        void onRemoveSucceeded();

        /**
         * Called when the device wasn't removed from the list.
         */
        void onRemoveFailed();

        /**
         * Called when there was an error issuing the remove device request.
         * @param response
         */
        void onRemoveError(ServiceResponse response);
    }

    public interface PlayServicesListener {
        /**
         * Called when a push notification registration was attempted, but Google Play Services is
         * not available on the device.
         */
        void onPlayServicesNotFound();
    }

    public interface SaveDeviceListener {
        /**
         * Called when the device was saved.
         */
        void onSave();

        /**
         * Called when the device wasn't saved.
         */
        void onFailSave();

        /**
         * Called when a  server error occurred while trying to save the device.
         * @param response
         */
        void OnServerError(ServiceResponse response);
    }

    public interface PatientPreferencesListener {
        void onPreferencesLoaded(GetPatientPreferencesResponse response);
        void onPreferencesError(ServiceResponse response);
    }

    public interface PreferencesReviewListener{
        void onSaveSucceeded(boolean hasMismatchedEmail, boolean hasMismatchedPhone, boolean alertSettingsDisabled);
        void onSaveFailed(boolean needPhoneVerify);
        void onReviewError(ServiceResponse response);
    }

    ///
    /// Public static methods
    ///

    /**
     * Whether or not the Notifications section of Account Settings should be visible.
     *
     * @return True if any of the main switches in the Notifications section are visible, false otherwise.
     */
    public static boolean isNotificationSettingsVisible() {
        // The Notifications section shows if any one of its main switches can show: a trusted
        // session, available push notifications, or secondary login not being disabled.
        return Session.isTrusted() ||
                isPushNotificationAvailable() ||
                isNotRestricted();
    }

    /**
     * Whether or not the new communication preferences should be visible.
     *
     * @return Whether or not the new communication preferences should be visible.
     */
    public static boolean isCommunicationPreferencesAvailable() {
        // Both a server feature flag and a patient attribute are required, so a capable server
        // alone does not turn the new preferences on for every patient.
        boolean hasFeature = Session.hasFeature2022(AuthenticateResponse.Available2022Features.MO_COMMUNICATION_PREFERENCES);
        boolean hasAttribute = Session.hasPatientAttribute("PATIENTPREFERENCES", Session.getUserAsPatient());
        return hasFeature && hasAttribute;
    }

    /**
     * Will return true if the Session supports the change password feature and
     * the patient has the password change attribute.
     *
     * @return Whether or not the current Session supports the change password feature.
     */
    public static boolean isPasswordChangeAvailable() {
        // Both checks must pass: the server must offer password services and the patient must
        // carry the password change attribute.
        return Session.hasFeature2017(AuthenticateResponse.Available2017Features.PASSWORD_SERVICES) &&
                Session.hasPatientAttribute("PASSWORDCHANGE",  Session.getUserAsPatient());
    }

    /**
     * Will return true if the Session supports push notifications and the
     * application is not branded or the branding supports push notifications.
     *
     * @return Whether or not the current Session supports push notifications.
     */
    public static boolean isPushNotificationAvailable() {
        // Branding is checked only after the server feature, so the resource lookup is skipped
        // when push is unavailable anyway.
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.PUSH_NOTIFICATIONS) &&
                isPushSupportedByBranding();
    }

    /**
     * Determines if secondary login is not disabled for the current session.
     *
     * @return True if secondary login is not disabled, false otherwise.
     */
    public static boolean isNotRestricted() {
        return !Session.isSecondaryLoginDisabled();
    }

    /**
     * Will return true if the Session supports getting patient preferences and
     * the new communication preferences are not available.
     *
     * @return Will return true if the Session supports getting patient preferences.
     */
    public static boolean isGetPreferencesAvailable() {
        // The legacy preferences screen and the new communication preferences exclude each other,
        // and the new one wins when both qualify.
        if (isCommunicationPreferencesAvailable()){
            return false;
        }
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.GET_PREFERENCES)
                && Session.hasPatientAttribute("PATIENTPREFERENCES",  Session.getUserAsPatient());
    }

    /**
     * Determines if the Account Settings has content to display that the user has the permissions to view.
     *
     * @return True if there is currently a section of Account Settings that the user can view, false otherwise.
     */
    public static boolean canUseAccountSettings() {
        // Account Settings is offered only when secondary login is allowed, alerts are not
        // suppressed for this account, and the device has neither a saved username nor a
        // fingerprint for the current org.
        if (!isNotRestricted()) {
            return false;
        }

        if (ThisDevice.isAlertSuppressed(Session.getCurrentAccountId())) {
            return false;
        }

        // Once a username or a fingerprint is stored for this org, this returns false.
        return !ThisDevice.hasUsername() && !ThisDevice.hasFingerprintForCurrentOrg();
    }

    /**
     * Return true if push notifications are supported by branding on this build
     * of the application.
     *
     * @return Returns true if branding supports push notifications.
     */
    private static boolean isPushSupportedByBranding() {
        // Unbranded builds always allow push; branded builds defer to the
        // Branding_Supports_Push_Notifications resource flag.
        return !MyChartManager.isBrandedApp() || MyChartManager.applicationContext.getResources().getBoolean(R.bool.Branding_Supports_Push_Notifications);
    }

    /**
     * Will return false if biometric authentication is not supported for the given server.
     *
     * @param context Context
     * @param webServer WebServer
     *
     * @return False if biometric authentication is not supported for the given server.
     */
    public static boolean isBiometricLoginAvailable(Context context, WebServer webServer) {
        // All four checks must hold for this server's org: secondary login enabled, biometric
        // hardware usable, a fingerprint enrolled for the org, and a non-empty stored username.
        return !webServer.isSecondaryLoginDisabled() && BiometricUtils.isBiometricAvailable(context) &&
                ThisDevice.hasFingerprint(webServer.getOrgId()) && !TextHelper.isNullOrEmpty(ThisDevice.getUsername(webServer.getOrgId()));
    }

    /**
     * Will return false if secondary logins are not supported for the given server.
     *
     * @return False if secondary logins are not supported for the given server.
     */
    public static boolean isOrgLoginSupported(WebServer webServer) {
        // This mirrors the biometric check but requires a stored passcode instead of a
        // fingerprint.
        return !webServer.isSecondaryLoginDisabled() &&
                ThisDevice.hasPasscode(webServer.getOrgId()) &&
                !TextHelper.isNullOrEmpty(ThisDevice.getUsername(webServer.getOrgId()));
    }

    /**
     * Will return true if the Session supports the secondary login without password feature.
     *
     * @return True if secondary login without password is available.
     */
    public static boolean isSecondaryLoginWithoutPasswordAvailable() {
        return Session.hasFeature2018(AuthenticateResponse.Available2018Features.ENABLE_SECONDARY_LOGIN_WITHOUT_PASSWORD);
    }

    /**
     * Stores the sender ID on this device, checks if play services is working and starts
     * the associated IntentService to complete the push notification registration in the background.
     * <p>
     * Note: The registration is only performed if push notifications are available and a sender ID is known.
     *
     * @param showPlayServicesDialog If true, a dialog will be shown if the Play Services error can be resolved by the user.
     */
    public static void registerPushNotifications(final Context context,
                                                 final boolean showPlayServicesDialog,
                                                 final PlayServicesListener playServicesListener) {
        // Nothing is stored or registered when push is unavailable, and the listener is not called
        // in that case either.
        if (isPushNotificationAvailable()) {
            String senderID;
            // An FCM configuration, when present, supplies the sender ID as its project number.
            if (FirebaseConfigHelper.isFcmConfigured(context)) {
                senderID = FirebaseConfigHelper.getFcmProjectNumber(context);
            } else {
                senderID = "YOUR_GCM_SENDER_ID";
            }

            // A null or empty sender ID stops registration before anything is written to the
            // device.
            if (TextHelper.isNullOrEmpty(senderID)) {
                return;
            }

            // The sender ID is stored before registration is queued, so the background service and
            // later save requests can read it.
            ThisDevice.getDevice().setSenderId(senderID);
            // The registration service and the notification channel are started only when Play
            // Services reports success.
            if (checkPlayServices(context, showPlayServicesDialog)) {
                Intent intent = new Intent(context, RegistrationIntentService.class);
                RegistrationIntentService.enqueueRegistration(context, intent);
                NotificationHelper.createGeneralChannel(context);
            } else if (playServicesListener != null) {
                playServicesListener.onPlayServicesNotFound();
            }
        }
    }

    /**
     * Checks the device to ensure Google Play Services is available on this device. If
     * it is not and the error can be resolved by the user, an error dialog is shown when requested.
     *
     * @return True if Google Play Services is available on the device.
     */
    public static boolean checkPlayServices(Context context, boolean showDialog) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS counts as unavailable, including the ones the user could
        // resolve.
        if (resultCode != ConnectionResult.SUCCESS) {
            // The resolution dialog needs an Activity, so a plain Context never shows it even when
            // the caller asks for it.
            if (googleApiAvailability.isUserResolvableError(resultCode) && context instanceof Activity && showDialog) {
                // 9000 is the request code passed to the resolution dialog
                googleApiAvailability.getErrorDialog((Activity) context, resultCode, 9000).show();
            }
            // This returns false even after a dialog is shown; the user's resolution does not
            // change this call's result.
            return false;
        }
        return true;
    }

    /**
     * Asynchronously loads the list of devices on the server, and delegates to the listener the response
     * */
    public static void loadDeviceList(final LoadDevicesListener listeners){
        // Both callbacks tolerate a null listener, so a caller can fire the load without handling
        // the result.
        ThrowingProcessor<ResultList<Device>> loadDevices = new ThrowingProcessor<ResultList<Device>> () {

            @Override
            public void processValue(ResultList<Device> results) {
                if (listeners != null){
                    listeners.onDeviceLoaded(results);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if (listeners != null){
                    listeners.onDeviceNotLoaded(error);
                }
            }
        };

        CustomAsyncTask<ResultList<Device>> task = new CustomAsyncTask<>(loadDevices);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        // A null body is sent, and each element named "Device" in the response is parsed into a
        // Device.
        task.requestListWithTimeout("auth/device/list", null, Device.class, "Device", -1);
    }

    /**
     * Asynchronously creates a request and delegates to the listener the response
     * */
    public static void addDevice(String username, String password, Device device, final AddDeviceListener listener){
        // The SSO cache username is always written into the request, with null replaced by an
        // empty string.
        String cacheUsername = Session.getUser().getPatientUsername();
        if(TextHelper.isNullOrEmpty(cacheUsername)){
            cacheUsername = "";
        }
        // The raw response XML goes to the listener unparsed; callers parse the AddDeviceResponse
        // themselves.
        ThrowingProcessor<String> addDevice = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXml) {
                if (listener != null){
                    listener.onDeviceAdded(returnXml);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if (listener != null){
                    listener.onAddError(error);
                }
            }
        };

        CustomAsyncTask<String> task = new CustomAsyncTask<>(addDevice);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        // If building the request body fails, the error reaches the same onAddError callback that
        // server errors use, so callers handle one error path.
        try {
            task.requestPost("auth/device/add", buildAddDeviceRequest(username, password, device, cacheUsername), -1);
        } catch (IOException e) {
            if (listener != null){
                listener.onAddError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Asynchronously removes a device and delegates to the listener the response
     * */
    static void removeDevice(String id, String appId, final RemoveDeviceListener listener){
        ThrowingProcessor<String> removeDevice = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXML) {
                if (listener != null){
                    // Success is a case-insensitive text match for a success element holding true,
                    // not a full XML parse; any other body counts as a failed removal rather than
                    // an error.
                    boolean removed = TextHelper.toLowerCase(returnXML).contains(">true</success>");
                    if (removed){
                        listener.onRemoveSucceeded();
                    } else {
                        listener.onRemoveFailed();
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if (listener != null){
                    listener.onRemoveError(error);
                }
            }
        };

        CustomAsyncTask<String> task = new CustomAsyncTask<>(removeDevice);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        try {
            // The device ID is written twice, once as a serialized string array and once inside a
            // DeviceToDelete entry together with its app ID.
            task.requestPost("auth/device/remove", buildRemoveDeviceRequest(id, appId), -1);
        } catch (IOException e) {
            if (listener != null){
                listener.onRemoveError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Removes every device registered for the account and reports through the same three-way
     * listener as a single removal.
     */
    public static void removeAllDevices(final RemoveDeviceListener listener){
        ThrowingProcessor<String> removeAllDevices = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXML) {
                if (listener != null){
                    // The same ">true</success>" text match used for single removal decides
                    // success here.
                    boolean removed = TextHelper.toLowerCase(returnXML).contains(">true</success>");
                    if (removed){
                        listener.onRemoveSucceeded();
                    } else {
                        listener.onRemoveFailed();
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if (listener != null){
                    listener.onRemoveError(error);
                }
            }
        };

        CustomAsyncTask<String> task = new CustomAsyncTask<>(removeAllDevices);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        // No request body is sent; the endpoint alone identifies the remove-all operation.
        task.requestObjectDefault("auth/device/removeall", -1);
    }

    /**
     * Saves this device's push registration state, using the 2016 service namespace, unlike the
     * 2015 namespace used for add and remove.
     */
    public static void saveDevice(Device device, boolean suppressDeviceCreation, final SaveDeviceListener listener){
        ThrowingProcessor<String> task = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXML) {
                if (listener != null){
                    // A response without a true success element leads to onFailSave, which is kept
                    // apart from server errors that go to OnServerError.
                    boolean saved = TextHelper.toLowerCase(returnXML).contains(">true</success>");
                    if(saved){
                        listener.onSave();
                    } else {
                        listener.onFailSave();
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if (listener != null){
                    listener.OnServerError(error);
                }
            }
        };

        CustomAsyncTask<String> saveTask = new CustomAsyncTask<>(task);
        saveTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        try {
            saveTask.requestPost("auth/device/save", buildSaveDeviceRequest(device, suppressDeviceCreation), -1);
        } catch (IOException e) {
            if (listener != null){
                listener.OnServerError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Asynchronously gets preferences and delegates its result to the listener.
     *
     * @param listener A PatientPreferencesListener that will be called with the result of the preferences request
     */
    public static AsyncTask getPatientPreferences(final PatientPreferencesListener listener) {
        ThrowingProcessor<String> getPatientPreferences = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXML) throws Throwable {
                if (listener != null){
                    // Parsing happens only when a listener exists, so a null listener skips the
                    // work entirely.
                    GetPatientPreferencesResponse response = XmlParserUtil.parseObject(returnXML, "GetPrefsResponse", GetPatientPreferencesResponse.class);
                    listener.onPreferencesLoaded(response);
                }
            }

            @Override
            public void processSession(ServiceResponse error) throws Throwable {
                // Unlike the success path, this callback has no null check on the listener.
                listener.onPreferencesError(error);
            }
        };

        CustomAsyncTask<String> task = new CustomAsyncTask<>(getPatientPreferences);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        task.requestObjectDefault("preferences/getPatientPreferences", -1);
        // The task is returned so the caller can keep or cancel the running request.
        return task;
    }

    public static AsyncTask savePreferencesReview(String email, String phone, final PreferencesReviewListener listener){
        ThrowingProcessor<String> savePreferencesReviewTask = new ThrowingProcessor<String> () {

            @Override
            public void processValue(String returnXML) throws Throwable {
                if (listener != null){
                    SaveNotificationPreferencesResponse response = XmlParserUtil.parseObject(returnXML, "PreferencesReviewAlertResponse", SaveNotificationPreferencesResponse.class);
                    // On success the mismatch flags and the contact verification flag are passed
                    // on; on failure only the phone validity flag is.
                    if (response.getIsSuccess()) {
                        listener.onSaveSucceeded(response.getHasMismatchedEmail(), response.getHasMismatchedPhone(), response.getContactVerificationDisabled());
                    } else {
                        listener.onSaveFailed(response.getIsPhoneValid());
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse error) throws Throwable {
                listener.onReviewError(error);
            }
        };

        CustomAsyncTask<String> saveTask = new CustomAsyncTask<>(savePreferencesReviewTask);
        saveTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        try {
            // The task is returned only when the request was queued; a body-building failure
            // reports through onReviewError and then falls through to return null.
            saveTask.requestPost("preferences/savePreferencesReview", buildPreferencesReviewAlertRequest(email, phone), -1);
            return saveTask;
        } catch (IOException e){
            if (listener != null){
                listener.onReviewError(new ServiceResponse(e));
            }
        }
        return null;
    }

    ///
    /// Private static methods
    ///

    private static String buildAddDeviceRequest(String username, String password, Device device, String cacheUsername) throws IOException {
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
        b.startDocument();
        b.startElement("AddDeviceRequest");
        b.writeElement("Username", username);
        b.writeElement("Password", password);
        b.startElement("Device");
        b.writeElement("Name", device.getName());
        b.writeElement("ID", device.getId());
        b.writeElement("Model", device.getModel());
        b.writeElement("AppID", device.getAppId());
        b.endElement("Device");
        // The SSO cache username follows the Device element, inside the AddDeviceRequest root.
        b.writeElement("SsoUsernameForCache", cacheUsername);
        b.endElement("AddDeviceRequest");
        b.endDocument();

        return b.toString();
    }

    private static String buildRemoveDeviceRequest(String deviceId, String appId) throws IOException{
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
        b.startDocument();
        b.startElement("RemoveDevicesRequest");
        b.startElement("DeviceIDs");
        // Device IDs in this list are namespaced as serialized string array entries, and no
        // namespace prefix is declared for them.
        b.writeNamespacedElement("string", deviceId, "http://schemas.microsoft.com/2003/10/Serialization/Arrays", false);
        b.endElement("DeviceIDs");
        b.startElement("Devices");
        b.startElement("DeviceToDelete");
        b.writeElement("ID", deviceId);
        b.writeElement("AppID", appId);
        b.endElement("DeviceToDelete");
        b.endElement("Devices");
        b.endElement("RemoveDevicesRequest");
        b.endDocument();

        return b.toString();
    }

    private static String buildPreferencesReviewAlertRequest(String email, String phone) throws IOException{
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        b.startDocument();
        b.startElement("PreferencesReviewAlertRequest");
        b.writeElement("Email", email);
        b.writeElement("Phone", phone);
        // Both bulk-notification flags are always sent as false, so this request never turns on
        // all email or SMS notifications.
        b.writeElement("AllSMTPNotifications", Boolean.toString(false));
        b.writeElement("AllSMSNotifications", Boolean.toString(false));
        b.endElement("PreferencesReviewAlertRequest");
        b.endDocument();
        return b.toString();
    }

    private static String buildSaveDeviceRequest(Device device, boolean suppressDeviceCreation) throws IOException{
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        b.startDocument();
        b.startElement("SaveDeviceRequest");
        b.writeElement("ID", device.getId());
        b.writeElement("AppID", device.getAppId());
        b.writeElement("PNToken", device.getPnToken());
        b.writeElement("DeviceName", device.getName());
        // The notification status is sent as its integer push status code.
        b.writeElement("PNStatus", Integer.toString(device.getPnStatus().getPnStatus()));
        // Requests from this code always report a non-development build.
        b.writeElement("IsDevBuild", "false");
        b.writeElement("OSVersion", device.getOsVersion());
        b.writeElement("SenderID", device.getSenderId());
        b.writeElement("SuppressDeviceCreation", Boolean.toString(suppressDeviceCreation));
        // The arrival feature status is read from LocationUtil at build time, not from the Device
        // object.
        b.writeElement("ArrivalFeatureStatus", Integer.toString(LocationUtil.getArrivalFeatureStatus().getValue()));
        b.endElement("SaveDeviceRequest");
        b.endDocument();

        return b.toString();
    }
}
