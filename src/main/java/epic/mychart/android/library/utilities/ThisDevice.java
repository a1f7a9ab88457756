package epic.mychart.android.library.utilities;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.accountsettings.Device;
import epic.mychart.android.library.alerts.PatientAlertCache;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The ThisDevice class gets information about the current android device.
 */
public final class ThisDevice {
    /**
     * This is built during class loading and calls getDeviceId(), so PreferenceStore must be
     * initialized before ThisDevice is first touched. Otherwise getString returns "" and a new
     * random id is generated, which is not saved.
     */
    private static final Device thisDevice = new Device(getDeviceId(), getDeviceName(), getDeviceModel());
    private final static String TokenKey = "MyChart_TokenKey";
    private final static String BiometricTokenKey = "MyChart_BiometricTokenKey";

    /**
     * Gets a Device object representing this device
     *
     * @return The Device object
     */
    public static Device getDevice() {
        return thisDevice;
    }

    /**
     * Gets a UUID for this device.
     *
     * @return The devices UUID
     */
    public synchronized static String getDeviceId() {
        // Unlike most keys here this one has no orgId prefix, so the id is shared by all orgs.
        String key = "epic.mychart.android.library.utilities.ThisDevice#id";

        String id = PreferenceStore.getString(key, "");

        if (id.length() != 0) {
            return id;
        }

        id = UUID.randomUUID().toString();
        // putString uses apply(); the synchronized lock keeps two threads from each generating a
        // different id.
        PreferenceStore.putString(key, id);

        return id;
    }

    /**
     * Gets the device model.
     * If the model begins with the manufacturer's name, return the model
     * Otherwise,
     * 1. Capitalize the manufacturer name
     * 2. Prepend the manufacturer name to the model name
     *
     * @return The device model
     */
    public static String getDeviceModel() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        // Example: MANUFACTURER "acme" with MODEL "X1" gives "Acme X1", but MODEL "acme X1" is
        // kept as is. The check is case sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return TextHelper.capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Gets the devices name.
     *
     * @return The device name.
     */
    public static String getDeviceName() {
        return getDeviceModel();
    }

    /**
     * Gets the device's stored username
     * @param orgId The organization ID which the username is for
     *
     * @return The stored username, or an empty string if there is none
     */
    public static String getUsername(String orgId) {
        String value = PreferenceStore.getString(orgId + "epic.mychart.android.library.utilities.ThisDevice#username", "");

        if (value.length() == 0) {
            return "";
        }

        // If decryption fails, "" is returned, the same as when nothing is stored.
        return decryptToken(value);
    }

    /**
     * Gets the device's stored token
     * @param orgId The organization ID which the token is for
     */
    public static String getToken(String orgId) {
        String encryptedValue = PreferenceStore.getString(orgId + "epic.mychart.utilities.ThisDevice#token", "");

        if (encryptedValue.length() == 0) {
            return "";
        }

        return decryptToken(encryptedValue);
    }

    /**
     * Increment the number of times this device has been used to log in to MyChart.
     */
    public static void incrementLoginCount() {
        String key = "epic.mychart.utilities.ThisDevice#number_of_logins";
        int count = PreferenceStore.getInt(key, 0);
        // The count stops at 3, which is exactly the threshold shouldShowAppReviewCard tests, so
        // it never grows past it.
        if (count >= 3) {
            return;
        }

        PreferenceStore.putInt(key, count + 1);
    }

    /**
     * Gets the device's stored passcode
     * @param orgId The organization ID which the passcode is for
     */
    public static String getPasscode(String orgId) {
        String value = PreferenceStore.getString(orgId + "epic.mychart.utilities.ThisDevice#passcode", "");

        if (value.length() == 0) {
            return "";
        }

        return decryptToken(value);
    }

    /**
     * Gets the token for the current user's org id.
     * @return The token.
     */
    public static String getCurrentToken() {
        return getCurrentOrgId() == null ? "" : getToken(getCurrentOrgId());
    }

    /**
     * Gets the passcode for the current user's org id
     * @return The passcode
     */
    public static String getCurrentPasscode() {
        return getCurrentOrgId() == null ? "" : getPasscode(getCurrentOrgId());
    }

    /**
     * Gets the username for the current user's org id.
     * @return The username.
     */
    public static String getCurrentUsername() {
        return getCurrentOrgId() == null ? "" : getUsername(getCurrentOrgId());
    }

    /**
     * Whether or not a passcode is saved for the current MyChart server.
     * @return True if it does, false otherwise.
     */
    public static boolean hasUsername() {
        // Despite the name, this checks for a stored passcode rather than a username.
        return getCurrentOrgId() != null && hasPasscode(getCurrentOrgId());
    }

    /**
     * Stores a passcode on the device
     * @param context The context from which the method is called
     * @param passcode The passcode
     * @param orgId The org ID which the passcode is for
     */
    public static void storePasscode(Context context, String passcode, String orgId) {
        if (!TextHelper.isNullOrEmpty(passcode)) {
            // If encryption fails, encryptValue returns "", which is then stored. hasPasscode then
            // reports no passcode.
            passcode = encryptToken(passcode);

            PreferenceStore.putString(orgId + "epic.mychart.utilities.ThisDevice#passcode", passcode);
            PatientAlertCache.getInstance().refreshAllPatients(context);
        }
    }

    public static void clearSessionFor(Context context, String orgId) {
        // If the user doesn't have a passcode, the stored username is deleted as soon as
        // the session ends. With a passcode, it is kept.
        if (!hasPasscode(orgId)) {
            clearUsername(orgId);
        }

        clearBiometricToken(orgId);
        // Biometric login is turned off whenever a session ends, while the username is kept only
        // if there is a passcode.
        setFingerprint(context, false, orgId);
    }

    /**
     * Clears all information that should be removed at the end of a session. This will clear
     * any currently stored fingerprints, the username if the user doesn't have a passcode,
     * and the new biometric token for their account.
     * @param context The context from which the method is called
     */
    public static void clearSession(Context context) {
        // Without a selected MyChart server there is no user data to clear.
        if (getCurrentOrgId() == null) {
            return;
        }

        clearSessionFor(context, getCurrentOrgId());
    }

    private static void clearBiometricToken(String orgId){
        // The "biometric_oken" spelling is part of the stored key; changing it would orphan tokens
        // already stored. The biometric key pair is shared by all orgs, so it is kept for the
        // others; KeyStoreHelper deletes it once the device's biometrics invalidate it.
        PreferenceStore.removeEntry(orgId + "epic.mychart.utilities.ThisDevice#biometric_oken");
    }

    /**
     * Removes most everything that isn't a passcode (or fingerprints, if set).
     *
     * @param context The context from which this method is called
     * @param orgId The org ID which the data to be cleared is tied to
     */
    public static void clearUserData(Context context, String orgId) {
        // Don't clear the username if the user has a fingerprint saved. We still
        // need it if they want to use a fingerprint to sign back in.
        if (!hasFingerprint(orgId)) {
            clearUsername(orgId);
        }

        clearToken(orgId);
        // This runs after clearToken and also triggers an alert cache refresh.
        clearPasscodeData(context, orgId);
        clearPasscodeAttempts(orgId);
    }

    /**
     * Removes all of the user's stored data from this device
     * @param context The context from which this method is called
     */
    public static void clearDeviceData(Context context) {
        // Without a selected MyChart server there is no user data to clear.
        if (getCurrentOrgId() == null) {
            return;
        }

        clearUserData(context, getCurrentOrgId());
    }

    /**
     * Clear the user's stored token from this device
     * @param orgId The organization ID which the token is for
     */
    private static void clearToken(String orgId) {
        PreferenceStore.removeEntry(orgId + "epic.mychart.utilities.ThisDevice#token");
    }

    /**
     * Clear the device's stored passcode and other passcode related data from this device
     * @param context The context from which this method is called
     * @param orgId The organization ID which the passcode is for
     */
    private static void clearPasscodeData(Context context, String orgId) {
        PreferenceStore.removeEntry(orgId + "epic.mychart.utilities.ThisDevice#passcode");
        PatientAlertCache.getInstance().refreshAllPatients(context);
    }

    /**
     * Clear an entry of SharePrefs using the entry's key
     * @param key uid of the entry to be cleared
     */
    public static void clearSetting(String key) {
        PreferenceStore.removeSetting(key);
    }

    /**
     * Clear the passcode attempts
     * @param orgId The organization ID which the passcode is for
     */
    private static void clearPasscodeAttempts(String orgId) {
        PreferenceStore.removeEntry(orgId + "epic.mychart.utilities.ThisDevice#passcode_attempts");
    }

    /**
     * Clear the username which stored in SharePref
     * @param orgId The organization ID which the username is for
     */
    private static void clearUsername(String orgId) {
        PreferenceStore.removeEntry(orgId + "epic.mychart.android.library.utilities.ThisDevice#username");
    }

    /**
     * Gets the number of attempts which have been made with the passcode
     * @param orgId The organization ID which the passcode is for
     *
     * @return The passcode attempts in the current session
     */
    public static int getPasscodeAttempts(String orgId) {
        return PreferenceStore.getInt(orgId + "epic.mychart.utilities.ThisDevice#passcode_attempts", 0);
    }

    /**
     * Sets the amount of passcode attempts in this session
     * @param attempts The number of failed user passcodes entered in this session
     * @param orgId The organization which the passcode is for
     */
    public static void setPasscodeAttempts(int attempts, String orgId) {
        PreferenceStore.putInt(orgId + "epic.mychart.utilities.ThisDevice#passcode_attempts", attempts);
    }

    /**
     * Sets the passcode on the device
     * @param context The context from which the method is called
     * @param passcode The passcode
     */
    public static void setPasscode(Context context, String passcode) {
        if (getCurrentOrgId() == null) {
            return;
        }

        storePasscode(context, passcode, getCurrentOrgId());
    }

    /**
     * Sets the global fingerprint app flag
     * @param isEnabled True if fingerprint authentication is enabled
     */
    public static void setAppFlag(Boolean isEnabled) {
        PreferenceStore.putBoolean(ViewTextUtil.getFingerprintFlagKey(), isEnabled.booleanValue());
    }

    /**
     * Whether or not this app is using fingerprint authentication
     * @return True if the fingerprint app flag is set, false otherwise
     */
    public static boolean isFingerprintEnabled() {
        return PreferenceStore.getBoolean(ViewTextUtil.getFingerprintFlagKey(), false);
    }

    /**
     * Stores the current fingerprint settings for a fingerprint authentication session
     * @param context The context from which this method is called
     * @param isEnabled True if fingerprinting is enabled and false otherwise
     * @param orgUID Org ID
     */
    public static void setFingerprint(Context context, Boolean isEnabled, String orgUID) {
        if (isEnabled) {
            PreferenceStore.putBoolean(
                orgUID + "epic.mychart.utilities.ThisDevice#fingerprint",
                true
            );
        } else {
            PreferenceStore.removeEntry(orgUID + "epic.mychart.utilities.ThisDevice#fingerprint");
        }

        PatientAlertCache.getInstance().refreshAllPatients(context);
    }

    /**
     * Enables fingerprinting for the current org
     * @param context Context calling
     */
    public static void enableFingerprint(Context context) {
        if (getCurrentOrgId() == null) {
            return;
        }

        setFingerprint(context, true, getCurrentOrgId());
    }

    /**
     * Whether or not this app has been initialized previously with biometrics for login, for this organization.
     *
     * @param orgUID Org ID
     * @return Whether or not user has biometrics enabled for login
     */
    public static boolean hasFingerprint(String orgUID) {
        return PreferenceStore.getBoolean(orgUID + "epic.mychart.utilities.ThisDevice#fingerprint", false);
    }

    /**
     * Whether or not this app has been initialized previously with biometrics for login, for the current org
     *
     * @return Whether or not user has biometrics enabled for login
     */
    public static boolean hasFingerprintForCurrentOrg() {
        return getCurrentOrgId() != null && hasFingerprint(getCurrentOrgId());
    }

    /**
     * Updates the stored username for the current org.
     *
     * @param userName The user's chosen username
     */
    public static void saveUsername(String userName) {
        if (getCurrentOrgId() == null) {
            return;
        }

        storeUsername(userName, getCurrentOrgId());
    }

    /**
     * Saves the username to shared prefs
     * @param userName The user's chosen username
     * @param orgUID Org ID to use, derived from current server
     */
    private static void storeUsername(String userName, String orgUID) {
        if (!TextHelper.isNullOrEmpty(userName)) {
            String key = orgUID + "epic.mychart.android.library.utilities.ThisDevice#username";
            String encryptedValue = encryptToken(userName);

            PreferenceStore.putString(key, encryptedValue);
        }
    }

    /**
     * Updates the stored token for the current org.
     *
     * @param token The user's JWT token
     */
    public static void saveToken(String token) {
        if (getCurrentOrgId() == null) {
            return;
        }

        storeToken(token, getCurrentOrgId());
    }

    public static void storeValue(String unencryptedValue, String key, boolean encrypt) {
        if (!StringUtils.isNullOrWhiteSpace(unencryptedValue)) {
            String valueToStore = encrypt ? encryptToken(unencryptedValue) : unencryptedValue;
            PreferenceStore.putString(key, valueToStore);
        }
    }

    public static String readValue(String key, boolean decrypt) {
        String value = PreferenceStore.getString(key, "");
        if (value.length() == 0) {
            return "";
        }
        return decrypt ? decryptToken(value) : value;
    }

    /**
     * Saves the token to shared prefs
     * @param token The access token
     * @param orgUID Org ID to use, derived from current server
     */
    private static void storeToken(String token, String orgUID) {
        if (!StringUtils.isNullOrWhiteSpace(token)) {
            String key = orgUID + "epic.mychart.utilities.ThisDevice#token";
            String encryptedValue = encryptToken(token);
            PreferenceStore.putString(key, encryptedValue);
        }
        // This runs even when the token was blank, so a token stored earlier can still be copied
        // to the biometric slot.
        refreshBiometricToken(orgUID);
    }

    /**
     * Stores the org's token again as its biometric token, if biometrics are enabled for the org.
     *
     * @param orgUID The id of the organization the biometric token is for.
     */
    public static void refreshBiometricToken(String orgUID){
        String existingBiometricToken = getToken(orgUID);
        // Copies are made only when a regular token exists and biometrics are enabled for the org.
        if (StringUtils.isNullOrWhiteSpace(existingBiometricToken) || !hasFingerprint(orgUID)) {
            return;
        }

        try {
            // The biometric key pair, shared by all orgs, is created only when it is missing.
            KeyStoreHelper.createKeyPair(BiometricTokenKey, true);
            storeBiometricToken(existingBiometricToken, orgUID);

            if (!hasPasscode(orgUID)
                    && !StringUtils.isNullOrWhiteSpace(PreferenceStore.getString(orgUID + "epic.mychart.utilities.ThisDevice#biometric_oken", ""))) {
                // Without a passcode, only the biometric token is kept.
                clearToken(orgUID);
            }
        } catch (Throwable t){
            Log.e("MyChart", "MyChart encountered an unhandled exception while updating biometric tokens");
        }
    }

    /**
     * Saves the new token if a passcode is stored for the current org.
     *
     * @param newToken New token value coming from a server operation.
     */
    private static void refreshTokenIfLoggedIn(String newToken) {
        if (!hasUsername()) {
            return;
        }

        saveToken(newToken);
    }

    /**
     * If the passcode is stored on this device
     * @param orgUID the org ID
     * @return True if there has been a passcode set on the current device, otherwise false
     */
    public static boolean hasPasscode(String orgUID) {
        String passcode = getPasscode(orgUID);
        return !TextHelper.isNullOrEmpty(passcode);
    }

    /**
     * Checks the passcode and performs appropriate actions
     * @param context The context from which the method is called
     * @param passcode The passcode
     * @param orgUID Org ID to use, derived from current server
     * @return The number of remaining tries after clearing the passcode if there
     * are more tries available or -1 if they got it right, and 0 if there are no remaining attempts
     */
    public static int checkPasscode(Context context, String passcode, String orgUID) {
        int remainingAttempts = -1;

        // if the passcode entered is correct
        if (passcode.equals(ThisDevice.getPasscode(orgUID))) {
            ThisDevice.setPasscodeAttempts(0, orgUID);
        }
        // if the passcode entered is incorrect
        else {
            int attempts = ThisDevice.getPasscodeAttempts(orgUID);

            attempts++;
            ThisDevice.setPasscodeAttempts(attempts, orgUID);

            // On the 5th wrong entry the stored data is wiped, and the attempt counter is reset
            // with it. Example: 3 failures so far, then one more gives 5 - 4 = 1 remaining.
            if (attempts == 5) {
                ThisDevice.clearUserData(context, orgUID);
                remainingAttempts = 0;
            } else {
                remainingAttempts = 5 - attempts;
            }
        }
        return remainingAttempts;
    }

    /**
     * Whether the alert has been suppressed for the given person and org
     * @param firstPerson person id
     * @param orgUID Org ID to use, derived from current server
     * @return True if the alert has been suppressed
     */
    public static boolean isAlertSuppressedFor(String firstPerson, String orgUID) {
        String key = orgUID + firstPerson + "epic.mychart.utilities.ThisDevice#noalert";
        return PreferenceStore.getBoolean(key, false);
    }

    /**
     * Sets the value of the {@literal}app_review_card_dismissed flag to indicate whether
     * the app review card has been dismissed.
     */
    public static void setAppReviewCardDismissed(boolean wasDismissed) {
        String key = "epic.mychart.utilities.ThisDevice#app_review_card_dismissed";
        PreferenceStore.putBoolean(key,  wasDismissed);
    }

    /**
     * Checks the value of the app review card dismissed flag to determine whether the
     * app review card should be shown.
     */
    public static boolean shouldShowAppReviewCard() {
        if (PreferenceStore.getBoolean("epic.mychart.utilities.ThisDevice#app_review_card_dismissed", false)) {
            return false;
        }

        // The card is shown only after at least 3 logins, the value incrementLoginCount stops at.
        return Session.getWebServer() != null && !Session.getWebServer().isTurnOffMobileAppReviewCard()
                && (PreferenceStore.getInt("epic.mychart.utilities.ThisDevice#number_of_logins", 0) >= 3);
    }

    /** Whether the alert has been suppressed for the given person on the current org
     * @param firstPerson person id
     */
    public static boolean isAlertSuppressed(String firstPerson) {
        return getCurrentOrgId() != null && isAlertSuppressedFor(firstPerson, getCurrentOrgId());
    }

    /** Suppresses the alert for the given person on the current org
     * @param firstPerson person id
     */
    public static void suppressAlert(String firstPerson) {
        if (getCurrentOrgId() == null) {
            return;
        }

        setAlertSuppressed(firstPerson, getCurrentOrgId());
    }

    /** Suppresses the alert for the given person and org
     * @param firstPerson person id
     * @param orgUID Org ID to use, derived from current server
     */
    public static void setAlertSuppressed(String firstPerson, String orgUID) {
        String key = orgUID + firstPerson + "epic.mychart.utilities.ThisDevice#noalert";
        PreferenceStore.putBoolean(key, true);
    }

    /**
     * Set new feature alerts on the device
     * @param setting Identifier for new feature
     */
    public static void setNewFeatureAlert(String setting) {
        if (getCurrentOrgId() != null && !TextHelper.isNullOrEmpty(setting)) {
            // Here the org id goes at the end of the key, unlike the other keys, where it is a
            // prefix.
            String key = "epic.mychart.utilities.ThisDevice#new_feature_alerts" + setting + getCurrentOrgId();
            PreferenceStore.putBoolean(key, true);
        }
    }

    /** Stores the default person for the given account and org, or removes it if none is given
     * @param accountId The account the default person is stored for
     * @param personId The default person's id
     * @param orgUID Org ID to use, derived from current server
     */
    public static void storeDefaultPerson(String accountId, String personId, String orgUID){
        String key = orgUID + accountId + "epic.mychart.utilities.ThisDevice#default_person";
        if (StringUtils.isNullOrWhiteSpace(personId)){
            PreferenceStore.removeSetting(key);
        }
        else{
            PreferenceStore.putString(key, personId);
        }
    }

    /**
     * get default person first id
     * @param accountId The account the default person is stored for
     * @param orgUID Org ID to use, derived from current server
     * @return last used patient id
     */
    private static String getDefaultPersonFor(String accountId, String orgUID) {
        // This uses null as the default, but before initialize() the result is "", which is also
        // turned into null below.
        String patientId = PreferenceStore.getString(orgUID + accountId + "epic.mychart.utilities.ThisDevice#default_person", null);
        if (!StringUtils.isNullOrWhiteSpace(patientId)){
            return patientId;
        }

        return null;
    }

    /** Stores the default person for the given account on the current org
     * @param accountId The account the default person is stored for
     * @param personId The default person's id
     */
    public static void setDefaultPerson(String accountId, String personId){
        if (getCurrentOrgId() == null) {
            return;
        }

        storeDefaultPerson(accountId, personId, getCurrentOrgId());
    }


    /**
     * get default person first id for current org
     * @param accountId The account the default person is stored for
     * @return patient id
     */
    public static String getDefaultPerson(String accountId) {
        return getCurrentOrgId() == null ? null : getDefaultPersonFor(accountId, getCurrentOrgId());
    }

    /**
     * Whether the new feature alert has been set for the given feature on the current org
     *
     * @return True if the new feature alert has been set
     */
    public static boolean shouldShowNewFeatureAlert(String shouldShowNewFeatureAlert){
        return getCurrentOrgId() != null
            && PreferenceStore.getBoolean("epic.mychart.utilities.ThisDevice#new_feature_alerts" + shouldShowNewFeatureAlert + getCurrentOrgId(), false);
    }

    /**
     * Gets the user's stored username
     * @param orgUID The org ID which the username is for
     * @return The username
     */
    public static String getStoredUsername(String orgUID) {
        return getUsername(orgUID);
    }

    /**
     * Gets the user's stored token
     * @param orgUID The org ID which the username is for
     * @return The token
     */
    public static String getStoredToken(String orgUID) {
        return getToken(orgUID);
    }

    /**
     * Persists a token for biometric authentication, encrypted with the biometric key.
     * @param token Session token to persist
     * @param orgUID Server UID
     */
    private static void storeBiometricToken(String token, String orgUID) {
        if (StringUtils.isNullOrWhiteSpace(token)) {
            return;
        }

        // This keeps the regular token in step when a different one arrives, but only if a
        // passcode exists.
        if (orgUID.equals(getCurrentOrgId()) && !token.equals(getCurrentToken())) {
            refreshTokenIfLoggedIn(token);
        }

        PreferenceStore.putString(
                orgUID + "epic.mychart.utilities.ThisDevice#biometric_oken",
                encryptValue(BiometricTokenKey, token)
        );
    }

    private static String getBiometricToken(String orgUID){
        if (StringUtils.isNullOrWhiteSpace(orgUID)) {
            return null;
        }

        String biometricToken = PreferenceStore.getString(orgUID + "epic.mychart.utilities.ThisDevice#biometric_oken", "");
        // A missing biometric token is rebuilt on demand. This is gated on the current org even
        // when orgUID is a different org.
        if (StringUtils.isNullOrWhiteSpace(biometricToken) && hasFingerprintForCurrentOrg()) {
            refreshBiometricToken(orgUID);
            biometricToken = PreferenceStore.getString(orgUID + "epic.mychart.utilities.ThisDevice#biometric_oken", "");
        }

        return biometricToken;
    }

    public static boolean hasBiometricToken(){
        return hasBiometricTokenFor(getCurrentOrgId());
    }

    public static boolean hasBiometricTokenFor(String orgUID){
        return !StringUtils.isNullOrWhiteSpace(getBiometricToken(orgUID));
    }

    public static void storeAccessToken(String keyPrefix, String accessToken) {
        if (!StringUtils.isNullOrWhiteSpace(accessToken)) {
            PreferenceStore.putString(keyPrefix + "ATAndExpire", encryptToken(accessToken));
        }
    }

    public static void clearAccessToken(String keyPrefix) {
        PreferenceStore.removeEntry(keyPrefix + "ATAndExpire");
    }

    public static String getAccessToken(String keyPrefix) {
        String s = PreferenceStore.getString(keyPrefix + "ATAndExpire", "");
        if (s.isEmpty()) {
            return "";
        } else {
            return decryptToken(s);
        }
    }

    private static String encryptToken(String token) {
        return encryptValue(TokenKey, token);
    }

    private static String decryptToken(String token) {
        return decryptWithKey(TokenKey, token);
    }

    public static String decryptBiometricToken(String orgUID, Cipher cipher){
        return decryptWithCipher(BiometricTokenKey, getBiometricToken(orgUID), cipher);
    }

    public static String decryptBiometric(String orgUID, Cipher cipher){
        return decryptBiometricToken(orgUID, cipher);
    }

    private static String encryptValue(String key, String token){
        try {
            byte[] encryptedToken = KeyStoreHelper.encrypt(
                key,
                token.getBytes(StandardCharsets.UTF_8)
            );

            // On any failure "" is returned rather than an exception, so callers cannot tell a
            // failure from an empty value.
            return ViewTextUtil.encodeBytes(encryptedToken, encryptedToken.length);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String decryptWithKey(String key, String encryptedToken){
        try {
            byte[] token = KeyStoreHelper.decrypt(
                key,
                ViewTextUtil.decodeBytes(encryptedToken)
            );

            return new String(token, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The cipher must come from an authenticated biometric prompt; a missing token decodes to ""
     * through the catch.
     */
    private static String decryptWithCipher(String key, String encryptedToken, Cipher cipher){
        try {
            byte[] token = KeyStoreHelper.decryptWithCipher(
                    key,
                    ViewTextUtil.decodeBytes(encryptedToken),
                    cipher
            );

            return new String(token, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    private static String getCurrentOrgId(){
        return Session.getWebServer() == null ? null : Session.getWebServer().getOrgId();
    }
}
