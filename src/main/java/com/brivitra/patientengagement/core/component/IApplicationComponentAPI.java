package com.brivitra.patientengagement.core.component;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * API to globally used components
 *
 */
public interface IApplicationComponentAPI extends IComponentAPI {

    /**
     * Preference key and event names shared across modules, so implementations and listeners must
     * use the same strings.
     */
    String CUSTOM_SERVER_STATUS_KEY = "MyChart.Preferences.CustomServerStatus";
    String CUSTOM_SERVER_STATUS_CHANGED_EVENT = "MyChart.Preferences.CustomServerStatusChanged";
    String INTERNAL_PHONEBOOK_CHANGED_EVENT = "MyChart.Preferences.InternalPhonebookChanged";

    /**
     * Defaults let an implementation override only what it supports; the identifiers fall back to
     * an empty string rather than null.
     */
    default boolean isTimeout() { return false; }
    void startIdleTimer();
    void stopIdleTimer();
    void resetIdleTimer();
    void logout(Context context, String reason, boolean postLogoutToServer);
    boolean isSelfSubmittedApp();
    default String getDeviceId() { return ""; }
    default String getApplicationId() { return ""; }
    default String getDeviceName() { return ""; }
    String getApplicationKey();
    boolean isInternalBuild();
    String getPrivacyPolicyURL();
    String getCurrentLanguageLocale();
    boolean isEpicSubmittedApp();
    String getLanguageLocaleForEpicSubmittedApp(Context context);
    void switchCurrentPerson(Context context, IPEPerson patientContext);
    boolean isFullyAuthenticated();
    void switchOrg(Context context);
    PatientContext getCurrentPatientContext();
    UserContext getCurrentUserContext();
    /**
     * Defaults to false, so only implementations that override this report an expired test
     * library.
     */
    default boolean isTestLibraryExpired() { return false; }

    /**
     * @return true if this is a branded app
     */
    default boolean isBrandedApp() { return false; }

    /**
     * @return if in a branded app, an org id that matches the branded app
     */
    String getBrandedAppOrgId(Context context);

    /**
     * @return if in a branded app, true if the preferences logout button should show up,
     * true otherwise
     */
    default boolean shouldEnableLogoutButton() { return true; }
    /**
     * @return true if a custom server is enabled
     */
    boolean isCustomServerEnabled();
}
