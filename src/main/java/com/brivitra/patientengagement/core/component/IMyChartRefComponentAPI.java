package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The MyChartRef component API contract.
 */
public interface IMyChartRefComponentAPI extends IComponentAPI {

    /**
     * This function is meant to be overridden with what is suitable.  By default, returns "en-US"
     *
     * @return the string representing the language.  (e.g., "en-US")
     */
    public default String getLanguageString() {
        // This default returns "en-US" whenever an implementation does not override it, so every
        // caller sees that tag until an override replaces it.
        return "en-US";
    }

    /**
     * Gets the Java Locale that represents the language.
     *
     * @return Returns the Java Locale that represents the language.
     */
    Locale getLanguageLocale();

    /**
     * Callers check hasAppPreferencesIntent before asking getAppPreferencesIntent for the intent,
     * which keeps the two Context-taking methods paired.
     */
    boolean hasAppPreferencesIntent(final Context context);

    /**
     * The returned intent is built from the given Context, so it belongs to the caller that passed
     * that Context in.
     */
    Intent getAppPreferencesIntent(final Context context);

    /**
     * Returns the list of application keys
     * @return List of keys as strings
     */
    List<String> getApplicationKeys();

    /**
     * Checks device storage for the stored data for the given key
     * @param key The key to store the data under
     * @param appSpecific True if the data should corresponding to the current app, false if it should correspond to other
     *                    apps using the same server
     * @return The data stored under the given key on the device
     */
    String getDeviceStoredString(final String key, final boolean appSpecific);

    /**
     * Sets data under the given key on the devices storage
     * @param key The key to store the data under
     * @param value The value to be stored
     * @param appSpecific True if the data should corresponding to the current app, false if it should correspond to other
     *                    apps using the same server
     */
    void setDeviceStoredString(final String key, final String value, final boolean appSpecific);

    /**
     * Removes data stored in the given key
     * @param key The key to clear the data from
     */
    void removeDeviceStoredString(final String key);

    /**
     * Parses a date given in the server date format.
     *
     * @return the parsed Date
     */
    Date getDateFromServerDateFormat(String dataString);

    /**
     * Get the display name of the currently running app
     *
     * @return the app name
     */
    String getAppDisplayName(Context context);

    /**
     * Builds and returns the intent for the main activity.
     *
     * @param context Context
     * @return Intent for the activity
     */
    Intent getMainActivityIntent(Context context, IDeepLink link);

    /**
     * @return the default person WPR id
     */
    String getDefaultPersonWprId(String fhirId, Boolean isTestFhirId);

    /**
     * Sets the default person WPR id.
     */
    void setDefaultPersonWprId(String fhirId, String wprId);

    /**
     * Returns an indicator of whether or not the user has the ability to access the health advisory
     *
     * @return true of false indicating if the user has access to the health advisory
     */
    ComponentAccessResult hasAccessForHealthAdvisoryActivity(PatientContext patientContext);

    /***
     * @param patientContext
     * @param context
     * @param healthAdvisoryId
     * @param healthAdvisoryIdSource
     * @param providerId
     * @param providerIdSource
     * @return an intent to launch the HealthAdvisoryActivity
     *
     */
    Intent getHealthAdvisoryActivityIntent(PatientContext patientContext, Context context, String healthAdvisoryId, String healthAdvisoryIdSource, String providerId, String providerIdSource);

    /**
     * Increments the login counter
     */
    void incrementLoginCounter();

    /**
     * Returns an intent to schedule an appointment for a health advisory
     *
     * @param patientContext      - PatientContext for user's session
     * @param context             - Context for the current activity
     * @param healthAdvisoryId    - Patient's health advisory id
     * @param healthAdvisoryType  - The type of health advisory
     * @param enforceEmphWarning
     * @return an intent for scheduling the appointment
     */
    Intent getHealthAdvisoryScheduleAppointmentActivityIntent(PatientContext patientContext, Context context, String healthAdvisoryId, String healthAdvisoryType, boolean enforceEmphWarning);

    /**
     * Returns an intent for the TicketSchedulingActivity
     *
     * @param patientContext   - PatientContext for user's session
     * @param context          - Context for the current activity
     * @param ticketEncounterCsn - CSN of encounter ticket is created in
     */
    Intent getTicketSchedulingActivityIntent(PatientContext patientContext, Context context, String ticketEncounterCsn);

    /**
     * Returns whether there is a secondary method to login besides password.
     */
    boolean isSecondaryLoginEnabledForOtherUser();

    /**
     * Sets the device for encryption.
     */
    void setupDeviceForEncryption(Context appContext);

    /**
     * @return whether a prelogin COVID status token is stored
     */
    boolean hasPreloginCovidStatusToken();

    /**
     * Loads all phonebook entries.
     */
    void loadAllPhonebookEntries(Context context, OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> listener);

    /**
     * Saves notification preferences.
     */
    AsyncTask saveNotificationPreferences(String dobMonthDay, String engagementCode);

    /**
     * @return If the user is a self submitted customer and using homepage.
     */
    boolean isSelfSubmittedCustomerUsingHomepage();

    /**
     * @return whether the sign up workflow can be launched for the given entry
     */
    boolean canLaunchSignUpWorkflow(IAuthenticationComponentAPI.IPhonebookEntry entry);

    /**
     * @return the command locale
     */
    String getCommandLocale(boolean useDash);

    /**
     * Clear cookies for a specific domain.
     *
     * @param pattern The cookie domain to clear.
     */
    void clearCookiesInDomain(final String pattern, final boolean clearAllCookies);

    /**
     * @return the default app theme.
     */
    IPETheme getDefaultTheme();

    /**
     * This boolean and the other unannotated flags nearby are plain getters whose result depends
     * entirely on the implementation.
     */
    boolean shouldHideToolBar();

    /**
     * The name suggests the order of date parts in display formats, but nothing shown here defines
     * its meaning, so check the implementation before relying on it.
     */
    boolean isOrderMonthWeekday();

    /**
     * @return the CSN of the monitored appointment
     */
    String getMonitoredAppointmentCSN(final Context appContext);

    /**
     * Invalidate alert notifications that are meant for the given patient.
     */
    void invalidateAlertsForPatient(final Context appContext);

    /**
     * The return depends on the locale the implementation reads, which can differ from
     * getLanguageLocale or getFormatterLocale, so the three should not be treated as
     * interchangeable.
     */
    boolean isArabicLocale();

    /**
     * @return the locale used for formatting
     */
    Locale getFormatterLocale();

    /**
     * Represents the ways a user can log in
     */
    enum SecondaryLoginMethod {
        /**
         * The declaration order fixes each constant's ordinal, so inserting or reordering
         * constants changes any persisted or compared ordinal.
         */
        PASSCODE,
        /**
         * BIOMETRIC is its own constant beside TOUCHID and FACEID, so a switch over this enum has
         * to cover all three separately.
         */
        BIOMETRIC,
        TOUCHID,
        FACEID
    }

    /**
     * Gets the secondary login methods a user can set up
     */
    List<SecondaryLoginMethod> getAvailableSecondaryLoginMethodsToSetUp(Context context);

    /*
     * Deletes the existing secondary login token (if it exists)
     */
    void removeExistingSecondaryLoginToken(Context context);

    /*
     * Accesses the most recent cached phone book entries
     */
    List<IAuthenticationComponentAPI.IPhonebookEntry> getCachedPhonebookEntries();

    /*
     * Setup that the secondary login alert has been seen and to not show again
     */
    void setPreventSecondaryLoginAlert();

    /**
     * Returns a detailed view for a provider
     */
    View getProviderDetailedView(Context context, String imageUrl, String name, String practiceGroupId, String practiceGroupIdType, String firstColumnData,
                                 boolean displayDivider, boolean isPcp, boolean isPostPcp, boolean isCurrentProvider, String otherValue, boolean displayPendingCircle,
                                 String epicUserProviderId, String epId);

    /**
     * Should the review card be displayed.
     */
    boolean shouldDisplayAppReviewCard();

    /**
     * Sets the app review card to dismiss or not dismiss.
     */
    void setAppReviewCardDismiss(boolean isDismiss);

    /**
     * Handles prominent disclosures for the given permissions.
     * @param appContext global app context
     * @param perms permissions for which we need prominent disclosure
     * @param listener callback handler
     */
    boolean handleProminentDisclosure(Context appContext, String[] perms,
                                      IOnProminentDisclosuresCompleted listener);

    /**
     * @return the application context
     */
    Context getAppContext();

}
