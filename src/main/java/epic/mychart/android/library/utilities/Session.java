package epic.mychart.android.library.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivitra.patientengagement.authentication.models.SessionTicket;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AuditLog;
import epic.mychart.android.library.general.AuditLogItem;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.ServerColors;
import epic.mychart.android.library.general.TermsConditionsEnum;
import epic.mychart.android.library.googlefit.GoogleFitSyncScheduler;
import epic.mychart.android.library.medications.Medication;
import epic.mychart.android.library.prelogin.PreLoginFlows;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.SpringboardCache;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.timer.InactivityTimer;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings;
import epic.mychart.android.library.webapp.WebSessionContextHelper;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A class used to store and retrieve common objects and information for the current
 * logged in session.
 */
public final class Session {

    /**
     * No "keep_" prefix, so the medication list is dropped whenever the selected patient changes.
     */
    private static final String KEY_MEDICATIONLIST = ".utilities.Session#KEY_MEDICATIONLIST";

    /**
     * The "keep_" prefix makes the server and its colors survive patient switches, but clearAll at
     * login still removes them.
     */
    private static final String KEY_SERVER = "keep_.utilities.Session#KEY_SERVER";
    private static final String KEY_SERVERCOLORS = "keep_.utilities.Session#KEY_SERVERCOLORS";
    /**
     * The four flowsheet caches have no "keep_" prefix and are dropped on a patient switch. Each
     * holds a map keyed by patient id.
     */
    private static final String KEY_FLOWSHEET_READINGS = ".utilities.Session#KEY_FLOWSHEET_READINGS";
    private static final String KEY_FLOWSHEET_READINGS_FULL_MAP = ".utilities.Session#KEY_FLOWSHEET_READINGS_FULL_MAP";
    private static final String KEY_FLOWSHEET_LAST_READINGS = ".utilities.Session#KEY_FLOWSHEET_LAST_READINGS";
    private static final String KEY_FLOWSHEET_ADJUSTED_ROWS = ".utilities.Session#KEY_FLOWSHEET_ADJUSTED_ROWS";
    private static final String KEEP_USER = "keep_user";
    private static final String KEEP_LOGIN_TERMSCONDITIONS = "keep_login_termsconditions";
    private static final String KEEP_SPATIENT_ACCESS = "keep_sPatientAccess";
    private static final String KEEP_REFRESH_ALL_HOME_ALERTS = "keep_Refresh_All_Home_Alerts";
    private static final String KEEP_USER_LOGGED_IN_WITH_SAML = "keep_userloggedinwithsaml";
    /**
     * The upper-case "K" does not matter: keys are upper-cased before the prefix check, so this
     * value is kept.
     */
    private static final String KEEP_RX_REFILL_ALLOWED = "Keep_allowRxRefill";
    private static final String KEEP_COMMUNITY_CONSENT_STATUS = "keep_communityconsentstatus";
    private static final String KEEP_SHOW_NON_PROD_WARNING = "keep_showNonProductionWarning";
    private static final String KEEP_SHOW_UPCOMING_APPT_LINKS = "keep_upcomingApptLinks";
    private static final String KEEP_SECONDARY_LOGIN_WITHOUT_PASSWORD_DISABLED = "keep_secondarylogindisabled";
    private static final String KEEP_FINLAND_ENV = "keep_finlandEnv";
    private static final String KEEP_IS_USING_BLUETOOTH_BEACONS = "keep_isUsingBluetoothBeacons";
    /**
     * No "keep_" prefix, yet this entry survives a patient switch only because
     * switchPatientContext writes it again right after clearing.
     */
    private static final String LOCAL_USER_INDEX = "iLocalUserIndex";
    private static final String KEEP_REQUIRES_COPYRIGHT_LINK = "keep_requiresCopyrightLink";

    /**
     * Every value lives in one static map keyed by the upper-cased key (Locale.US), so "keep_user"
     * and "KEEP_USER" name the same entry. Keys whose upper-cased form starts with "KEEP_" survive
     * clearNonKeepEntries; all others are dropped on every patient switch. The map has no locking,
     * so all access must stay on one thread.
     */
    private static final Map<String, SessionValue> valueStore = new HashMap<>();

    /**
     * The key argument is unused. It exists only so the method matches the Function shape that
     * computeIfAbsent needs.
     */
    private static List createEmptyList(String key) {
        return new ArrayList();
    }

    private static Map createEmptyMap(String key) {
        return new HashMap();
    }

    private static Map createEmptyDateMap(String key) {
        return new HashMap();
    }

    /**
     * Copies the login response and the phonebook entry into the session. Static organization
     * settings are written first, because clearAll wipes only this store, and everything after
     * clearAll repopulates it. TermsConditionsEnum.valueOf throws if the server's terms string is
     * not a known constant.
     */
    public static void saveLoginSession(Context context, com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse sessionData, IAuthenticationComponentAPI.IPhonebookEntry serverData, IAuthenticationComponentAPI.LoginRequest.AuthType authType) {
        AuthenticateResponse response = new AuthenticateResponse(sessionData);
        MyChartManager.setServerUrl(serverData.getUrl());
        WebServer phonebookServer = null;
        if (serverData instanceof WebServer) {
            phonebookServer = (WebServer) serverData;
        }
        if (phonebookServer != null) {
            MyChartManager.setOrganization(phonebookServer);
        }
        MyChartManager.setLoginIdLabel(serverData.getUsernameText());
        MyChartManager.setLoginPasswordLabel(serverData.getPasswordText());
        CustomStrings.setOrgId(serverData.getOrgId());
        if (phonebookServer != null) {
            LocaleUtil.applyServerLocale(phonebookServer, context.getResources());
        }

        // setup organization session
        MyChartManager.setRedirectToHomeUrl(response.getRedirectToHomeUrl());
        // Removes every entry, kept or not, so no earlier user's data carries over into the new
        // session.
        Session.clearAll();
        // The website name is written after clearAll, so getWebsiteName can see it.
        putValue(Session.KEEP_SESSION_LOGIN_WEBSITE_NAME, serverData.getWebsiteName());

        response.setExpired(false);
        putValue(Session.KEEP_USER, response);
        putValue(Session.KEEP_SESSION_AUDIT_LOG, new AuditLog());
        if (!StringUtils.isNullOrWhiteSpace(response.getPatientUsername())) {
            putValue(Session.KEEP_SESSION_PATIENT_USERNAME, response.getPatientUsername());
        }
        putValue(Session.KEEP_COMMUNITY_CONSENT_STATUS, response.getCommunityConsentStatus());
        // Only token-based logins count as SAML here; every other AuthType stores false.
        putValue(Session.KEEP_USER_LOGGED_IN_WITH_SAML, authType == IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN);
        putValue(Session.KEEP_SESSION_STICKET, response.getSessionTicket());
        putValue(Session.KEEP_LOGIN_TERMSCONDITIONS, TermsConditionsEnum.valueOf(response.getTermsConditions().toUpperCase(Locale.US)));
        putValue(Session.KEEP_RX_REFILL_ALLOWED, response.isRxRefillAllowed());

        //use for checking to see if features are available
        putValue(KEEP_SESSION_FEATURES_2011, response.getFeatures2011());
        // Each feature year is a bit mask read by the matching hasFeatureNNNN method. A missing
        // key means no features for that year.
        putValue(KEEP_SESSION_FEATURES_2012, response.getFeatures2012());
        putValue(KEEP_SESSION_FEATURES_2013, response.getFeatures2013());
        putValue(KEEP_SESSION_FEATURES_2014, response.getFeatures2014());
        putValue(KEEP_SESSION_FEATURES_2015, response.getFeatures2015());
        putValue(KEEP_SESSION_FEATURES_2016, response.getFeatures2016());
        putValue(KEEP_SESSION_FEATURES_2017, response.getFeatures2017());
        putValue(KEEP_SESSION_FEATURES_2018, response.getFeatures2018());
        putValue(KEEP_SESSION_FEATURES_2019, response.getFeatures2019());
        putValue(KEEP_SESSION_FEATURES_2020, response.getFeatures2020());
        putValue(KEEP_SESSION_FEATURES_2021, response.getFeatures2021());
        putValue(KEEP_SESSION_FEATURES_2022, response.getFeatures2022());

        putValue(KEEP_SHOW_NON_PROD_WARNING, response.shouldShowNonProductionWarning());
        putValue(KEEP_FINLAND_ENV, response.isFinlandEnv());
        putValue(KEEP_IS_USING_BLUETOOTH_BEACONS, response.isUsingBluetoothBeacons());
        putValue(KEEP_REQUIRES_COPYRIGHT_LINK, response.requiresCopyrightLink());

        // MFA status, options, trust and the masked contact details are stored only when the
        // response carries a status. Otherwise isTrusted falls back to false.
        if (response.getStatus() != null) {
            putValue(Session.KEEP_SESSION_STATUS, response.getStatus());
            putValue(Session.KEEP_SESSION_MFA_OPTIONS, response.getAllowedMfaOptions());
            putValue(Session.KEEP_SESSION_TRUSTED, response.isTrusted());
            if (!StringUtils.isNullOrWhiteSpace(response.getMaskedEmail())) {
                putValue(Session.KEEP_SESSION_EMAIL_ADDRESS, response.getMaskedEmail());
            }
            if (!StringUtils.isNullOrWhiteSpace(response.getMaskedPhone())) {
                putValue(Session.KEEP_SESSION_PHONE_NUMBER, response.getMaskedPhone());
            }
        }

        IdleTimeoutManager.setTimeoutMillis(response.getIdleTimeout());
        InactivityTimer.setTimeoutMillis(response.getInactivityTimeout());

        SpringboardCache.clear();
        PatientAlertCache.getInstance().clear();

        FileUtil.clearTempDirectories(context);
        FileUtil.clearOrphanedTempFiles(context);
        // Reads back the user stored above, so this is the same response unless a later step
        // removed it.
        AuthenticateResponse user = Session.getUser();
        if (user != null && phonebookServer != null) {
            phonebookServer.getServerType(user.getServerVersion());
        }

        PreLoginFlows.saveServerToSession(context, phonebookServer);
        PreLoginFlows.updateContext(phonebookServer, user);
        PreLoginFlows.setUpWebServiceUrl();

        // Must run after the feature masks are stored, because hasFeature2019 reads them from the
        // session.
        if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.H2GAffiliateBranding)) {
            PreLoginFlows.setAffiliateBranding();
        }

        GoogleFitSyncScheduler.updateServerUrl(context, CustomStrings.getOrgId(), MyChartManager.getUrlForWebServices());
    }

    /**
     * The colors are derived from the server when it is set. Replacing the server without calling
     * this method would leave stale colors.
     */
    public static void setServer(Context context, WebServer server) {
        putValue(KEY_SERVER, server);
        putValue(KEY_SERVERCOLORS, new ServerColors(context, server));
    }
    public static WebServer getWebServer() {
        return (WebServer)Session.getValue(KEY_SERVER);
    }
    public static ServerColors getServerColors() {
    	return (ServerColors)Session.getValue(KEY_SERVERCOLORS);
    }
    /**
     * Falls back to the light theme when no server colors have been set.
     */
    public static int getThemeResource() {
    	ServerColors serverColors = getServerColors();
    	return serverColors == null ? R.style.MyChartTheme_Light : serverColors.getColorTheme().getThemeResource();
    }
    /**
     * Returns 0 when no default color is stored or the stored value is not an Integer.
     */
    static int getDefaultColor() {
        Object value = getValue(Session.KEEP_SESSION_DEFAULT_COLOR);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return 0;
    }

    /**
     * Save medication list to session object.
     *
     * @param meds
     */
    public static void setMedicationList(List<Medication> meds) {
        putValue(KEY_MEDICATIONLIST, meds);
    }

    /**
     * The cast needs an ArrayList. A plain List saved through setMedicationList would throw
     * ClassCastException here.
     */
    public static ArrayList<Medication> getMedicationList() {
        ArrayList<Medication> medList = (ArrayList<Medication>)getValue(KEY_MEDICATIONLIST);
        if (medList == null) {
            medList = new ArrayList<>();
        }
        return medList;
    }

    /**
     * Clears the Medication list.
     */
    public static void clearMedicationList() {
        removeValue(KEY_MEDICATIONLIST);
    }

    /**
     * Index -1 means the logged-in user's own account. Any other index is a patient-list position,
     * and a bad index returns "".
     */
    public static String getAccountIdAt(int indexOfPatient) {
        String accountId = "";

        if (indexOfPatient == -1) {
            AuthenticateResponse user = getUser();
            if (user != null) {
                accountId = user.getAccountId();
            }
        }
        else {
            PatientAccess patient = Session.getPatientAccess(indexOfPatient);
            if (patient != null) {
                accountId = patient.getAccountId();
            }
        }

        return accountId;
    }

    /**
     * Gets the Patients Account Id from the currently selected patient.
     *
     * @return The patients account id, or empty string.
     */
    public static String getCurrentPatientAccountId() {
        return Session.getAccountIdAt(Session.getLocalUserIndex());
    }

    /**
     * Returns the session ticket currently stored in the session.
     *
     * @return The current session ticket.
     */
    public static SessionTicket getSessionTicket()
    {
        SessionTicket ticket = null;
        if (Session.getValue(KEEP_SESSION_STICKET) instanceof SessionTicket)
        {
            ticket = (SessionTicket)Session.getValue(KEEP_SESSION_STICKET);
        }

        return ticket;
    }

    /**
     * Get the index for the currently selected patient.
     *
     * @return An int representing the user (-1 for logged-in user, zero-based for patients in the list)
     */
    public static int getLocalUserIndex() {
        // With no stored index, the logged-in user (-1) counts as selected.
        Integer i = (Integer) Session.getValue(LOCAL_USER_INDEX);
        if (i != null) {
            return i.intValue();
        }
        return -1;
    }

    /**
     * Gets the Patients Access() List from the current session.  Returns an empty list if there are none.
     *
     * @return The list of PatientAccess().
     */
    public static ArrayList<PatientAccess> getPatientAccessList() {
        Object value = Session.getValue(KEEP_SPATIENT_ACCESS);
        if (value != null) {
            return (ArrayList<PatientAccess>) value;
        }
        return new ArrayList<>();
    }

    /**
     * Get the patient at the specified index.
     * @param i The index.
     * @return The patient at the specified index, or null if the index is invalid.
     */
    public static PatientAccess getPatientAccess(int i) {
        // A negative or too-large index yields null instead of throwing.
        ArrayList<PatientAccess> patients = getPatientAccessList();
        if ((patients.size() > i) && (i >= 0)) {
            try {
                return patients.get(i);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Get the account id for the logged-in user. If no user is
     * logged-in, returns empty string.
     * @return The account id of the logged-in user.
     */
    public static String getCurrentAccountId() {
        AuthenticateResponse user = getUser();
        return (user == null) ? "" : user.getAccountId();
    }

    /**
     * Gets the user from the current session.
     *
     * @return The user (null if not set).
     */
    public static AuthenticateResponse getUser() {
        return (AuthenticateResponse)Session.getValue(KEEP_USER);
    }

    /**
     * Removes the user from the current session.
     */
    public static void clearUser() {
        removeValue(KEEP_USER);
    }

    /**
     * Wraps the user in a new PatientAccess on each call, so results are not reference-equal and
     * are not found by indexOfPatient.
     */
    public static IWPPatient getUserAsPatient() {
        return new PatientAccess(getUser());
    }

    /**
     * Gets the terms and conditions state stored at login.
     * @return The stored terms and conditions state, or UNKNOWN if none is stored.
     */
    public static TermsConditionsEnum getTermsConditions() {
        TermsConditionsEnum tce = (TermsConditionsEnum)Session.getValue(KEEP_LOGIN_TERMSCONDITIONS);
        if (tce == null) {
            tce = TermsConditionsEnum.UNKNOWN;
        }
        return tce;
    }

    public static String getPatientUsername() {
        String value = (String) Session.getValue(KEEP_SESSION_PATIENT_USERNAME);
        return (value == null) ? "" : value;
    }

    /**
     * A negative i returns "", as does any index outside the patient list.
     */
    public static String getPatientNickname(int i) {
        List<PatientAccess> patients = (List<PatientAccess>)Session.getValue(KEEP_SPATIENT_ACCESS);
        if (patients != null) {
            if ((i >= 0) && (patients.size() > i) && (patients.get(i) != null)) {
                String nickname = patients.get(i).getNickname();
                if (!StringUtils.isNullOrWhiteSpace(nickname)) {
                    return nickname;
                }
            }
        }
        return "";
    }

    /**
     * Gets the name of the given patient index.
     *
     * @param i The index.
     * @return The name of the patient at index i.
     */
    private static String getPatientName(int i) {
        if (i == -1) {return "";}
        List<PatientAccess> patients = (List<PatientAccess>)Session.getValue(KEEP_SPATIENT_ACCESS);
        if (patients != null) {
            if ((patients.size() > i) && (patients.get(i) != null)) {
                return patients.get(i).getName();
            }
        }
        return "";
    }
    public static String getCurrentPatientName() {
        return Session.getPatientName(Session.getLocalUserIndex());
    }
    public static String getCurrentPatientNickname() {
        return Session.getPatientNickname(Session.getLocalUserIndex());
    }

    /**
     * Returns the brandname stored in the session.
     *
     * @return The brandname or blank if there isn't one.
     */
    public static String getBrandName()
    {
        String value = (String) Session.getValue(Session.KEEP_SESSION_BRAND_NAME);
        return (value == null) ? "" : value;
    }

    /**
     * Returns the website name stored in the session at login.
     *
     * @return The website name or blank if there isn't one.
     */
    public static String getWebsiteName() {
        String value = (String) Session.getValue(Session.KEEP_SESSION_LOGIN_WEBSITE_NAME);
        return (value == null) ? "" : value;
    }

    static AuditLog getAuditLog() {
        return (AuditLog) Session.getValue(Session.KEEP_SESSION_AUDIT_LOG);
    }

    /**
     * Returns TRUE if the currently selected patient has the specified attribute.
     *
     * @param key - A string representing the attribute to search for.
     * @return True if the currently selected patient has the specified patient attribute, false otherwise.
     */
    public static boolean hasCurrentPatientAttribute(String key) {
        return hasPatientAttribute(key, Session.getCurrentPatient());
    }

    /**
     * Returns true if the given person object has the specified attribute.
     *
     * @param key - A string representing the attribute to search for.
     * @return True if the patient that represents the passed patient has the specified patient attribute, false otherwise.
     */
    public static boolean hasPersonAttribute(String key, IWPPerson person) {
        if (person == null) {
            return false;
        } else if (person instanceof PatientAccess) {
            // Unlike hasPatientAttribute, this uses contains, so the match is case-sensitive.
            return ((PatientAccess)person).getPatientAttributes().contains(key);
        } else if (person instanceof AuthenticateResponse) {
            return ((AuthenticateResponse)person).getPersonAttributes().contains(key);
        }
        return false;
    }

    /**
     * Returns a boolean indicating if the given patient has the patient attribute of the specified name.
     * @param key - The patient attribute to search for.
     * @param patient - The patient to check.
     * @return True if the given patient has the patient attribute, false otherwise.
     */
    public static boolean hasPatientAttribute(String key, IWPPatient patient) {
        // Case-insensitive match. Only PatientAccess objects are checked, so the logged-in user
        // (AuthenticateResponse) always gives false.
        if (!(patient instanceof PatientAccess) || ((PatientAccess)patient).getPatientAttributes() == null) {
            return false;
        } else {
            for (String s : ((PatientAccess) patient).getPatientAttributes()) {
                if (s.equalsIgnoreCase(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasPatientAttributeAt(String key, int indexOfPatient) {
        return hasPatientAttribute(key, getPatientAccess(indexOfPatient));
    }

    /**
     * Check if a patient has at least one of the specified attributes.
     *
     * @param featureList The features to check for.
     * @param patient The patient to check for.
     * @return Whether the patient has at least one of the features specified.
     */
    private static boolean hasAnyAttribute(Set<String> featureList, IWPPatient patient) {
        // A null set means no restriction, so it returns true. An empty set returns false.
        if (featureList == null) {
            return true;
        } else {
            for (String feature : featureList) {
                if (Session.hasPatientAttribute(feature, patient)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check if a patient has at least one of the specified attributes.
     *
     * @param patientInd The index of the patient access object to check for.
     * @param featureList The features to check for.
     * @return Whether the patient has at least one of the patient attributes specified.
     */
    public static  boolean hasAnyAttributeAt(Set<String> featureList, int patientInd) {
        return hasAnyAttribute(featureList, getPatientAccess(patientInd));
    }
    /**
     * Check if the currently selected patient has at least one of the patient attributes specified.
     *
     * @param featureList The features to check for.
     * @return Whether the patient has at least one of the patient attributes specified.
     */
    public static  boolean hasAnyAttributeForCurrent(Set<String> featureList) {
        return hasAnyAttribute(featureList, getCurrentPatient());
    }

    public static void clearPatientPhoto(int patientIndex) {
        setPatientPhoto(patientIndex, null);
    }

    /**
     * Sets the photo of the patient at the given index.
     *
     * @param patientIndex The index of the PatientAccess object to update.
     * @param imageFilePath The photo to set, or null to clear it.
     */
	static void setPatientPhoto(int patientIndex, Uri imageFilePath)
	{
	    PatientAccess patient = getPatientAccess(patientIndex);
	    if (patient != null)
	    {
	        patient.setPhotoUri(imageFilePath);
	    }
	}

	/**
	 * Gets the photo of the patient at the given index.
	 *
	 * @param accessIndex The index of the PatientAccess object to use.
	 * @return The patient's photo, or null if there is no patient at that index.
	 */
    public static Bitmap getPatientPhoto(Context context, int accessIndex) {
        PatientAccess patient = getPatientAccess(accessIndex);
        if (patient != null) {
            return patient.getPhoto(context, false);
        }
        return null;
    }

    /**
     * Checks whether the web app is enabled for the current user.
     * @return Whether the web app is currently enabled for the current user
     */
    public static boolean isWebAppEnabled() {
        return WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
    }

    public static boolean hasH2GActions() {
        return hasFeature2019(AuthenticateResponse.Available2019Features.H2GActions);
    }

    /**
     * Gets the currently selected patient.
     * @return The selected patient; for the logged-in user (index -1), the user's own record, or null if the user is
     * only a proxy.
     */
    public static PatientAccess getCurrentPatient() {
        // Index -1 selects the logged-in user's own record, which the login puts first in the list.
        return getLocalUserIndex() == -1 && isSelfLoggedIn() ? getPatientAccess(0) : getPatientAccess(getLocalUserIndex());
    }

    public static PatientContext getPatientContext() {
        return ContextProvider.get().getContext(getWebServer(), getUser(), getCurrentPatient());
    }

    /**
     * @param accountId The account id of the person.
     * @return The logged-in user for "-1" or the user's own account id, otherwise the patient with
     * the given account id, or null if there is none.
     */
    public static IWPPerson getPersonWithAccountId(String accountId) {
        // "-1" is the sentinel for the logged-in user, matching the index convention in
        // getAccountIdAt.
        if ("-1".equals(accountId) || getCurrentAccountId().equals(accountId)) {
            return Session.getUser();
        } else {
            for (PatientAccess patient : getPatientAccessList()) {
                if (patient.getAccountId().equals(accountId)) {
                    return patient;
                }
            }
            return null;
        }
    }

    /**
     * @param person A person with which interactions with may need to be denied
     * @return Whether the person is a patient and either the user is self logged in or the patient
     * is at an index above zero in the patient list.
     */
    public static boolean isPersonAccessible(IWPPerson person) {
        // Index 0 counts as accessible only when self logged in. A patient not in the list has
        // index -1 and is denied.
        return (person instanceof IWPPatient && (Session.isSelfLoggedIn() || Session.indexOfPatient((IWPPatient) person) > 0));
    }

    /**
     * Gets the Context for the logged-in user.
     * @return The Context associated with the logged-in user.
     */
    public static UserContext getUserContext() {
        return ContextProvider.get().getContext(getWebServer(), getUser());
    }

    /**
     * Gets the IPerson object representing the current IUser or IPatient.
     * @return The IPerson for the currently logged-in user or selected patient.
     */
    public static IWPPerson getCurrentPerson() {
        // Calls getCurrentPatient twice. Both calls read the same stored index and list, so they
        // agree unless the store changes in between.
        if (Session.getCurrentPatient() == null) {
            return Session.getUser();
        } else {
            return Session.getCurrentPatient();
        }
    }

    /**
     * Removes a value from the current session.
     *
     * @param key - The identifier of the value to remove.
     * @return True if a value was removed, false otherwise.
     */
    public static boolean removeValue(String key) {
        // Upper-cased to match how putValue stores keys.
        return valueStore.remove(key.toUpperCase(Locale.US)) != null;
    }

    private static void clearNonKeepEntries() {
        valueStore.entrySet().removeIf(Session::isNotKeepEntry);
    }

    private static boolean isNotKeepEntry(Map.Entry entry) {
        // The prefix check is case-insensitive because the key is upper-cased first.
        return !((String)entry.getKey()).toUpperCase(Locale.US).startsWith("KEEP_");
    }

    /**
     * Checks whether the currently selected user is the proxy user.
     * @return Whether the proxy user is currently selected.
     */
    public static boolean isCurrentProxy() {
        return isProxyIndex(Session.getLocalUserIndex());
    }

    /**
     * Changes the selected patient index, clearing non-kept session values, logging the switch
     * and updating the web session context.
     *
     * @param useIndex The index to use for the current patient.
     */
    public static void switchPatientContext(Context context, int useIndex) {
        // Re-selecting the same index does nothing: no clear, no audit entries, no web-context
        // update.
        if (Session.getLocalUserIndex() != useIndex) {
            int originalIndex = Session.getLocalUserIndex();

            // The exit entry is logged before the clear, while the old index is still stored.
            if (originalIndex > -1 && isProxyIndex(originalIndex)) {
                AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.ProxyExit, AuditLogItem.CommandActionType.Get, "Leaving proxy context"));
            }

            // Must run before the new index is written. Otherwise the new index would be cleared,
            // since its key has no "keep_" prefix.
            clearNonKeepEntries();
            putValue(Session.LOCAL_USER_INDEX, useIndex);

            if (useIndex > -1) {
                // Logged after the new index is stored, so the account id is the new patient's.
                AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.SwitchContext, AuditLogItem.CommandActionType.Get,
                        String.format("Child WPR ID: %s", Session.getCurrentPatientAccountId()), true));

                if (isProxyIndex(useIndex)) {
                    AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.ProxyEnter, AuditLogItem.CommandActionType.Get, "Entering proxy context"));
                }
            }
            IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowApi != null) {
                myChartNowApi.onPatientContextChanged();
            }
            // Users limited to proxy-subject access get a full web session setup. Everyone else
            // only has the patient updated.
            if (getUser() != null && getUser().isRestrictedToProxySubjectAccess()) {
                WebSessionContextHelper.setUpSessionOnLogin(context, getLocalUserIndex());
            } else {
                WebSessionContextHelper.updatePatientContext(context, getLocalUserIndex());
            }
        }
    }

    public static void setCommunityConsentStatus(CommunityUtil.CommunityConsentStatus consentStatus) {
        putValue(KEEP_COMMUNITY_CONSENT_STATUS, consentStatus);
    }
    public static CommunityUtil.CommunityConsentStatus getCommunityConsentStatus() {
        Object value = Session.getValue(KEEP_COMMUNITY_CONSENT_STATUS);
        if (value != null) {
            return (CommunityUtil.CommunityConsentStatus) value;
        }
        else {
            return CommunityUtil.CommunityConsentStatus.NoStatus;
        }
    }

    /**
     * @return True if the flag to refresh all home alerts is set.
     */
    public static boolean shouldRefreshAllHomeAlerts() {
        Object value = Session.getValue(KEEP_REFRESH_ALL_HOME_ALERTS);
        // Unboxing cast; a non-Boolean stored under this key would throw ClassCastException.
        return value != null && (boolean) value;
    }

    /**
     * Sets the flag to refresh all home alerts.
     */
    public static void setRefreshAllHomeAlerts(boolean val) {
        Session.putValue(KEEP_REFRESH_ALL_HOME_ALERTS, val);
    }

    /**
     * @return Whether the non-production warning should be shown.
     */
    public static boolean shouldShowNonProductionWarning() {
        boolean value = false;
        Object existingValue = getValue(KEEP_SHOW_NON_PROD_WARNING);
        if (existingValue instanceof Boolean) {
            value = (boolean) existingValue;
        }
        return value;
    }

    public static boolean isFinlandEnv() {
        boolean value = false;
        Object existingValue = getValue(KEEP_FINLAND_ENV);
        if (existingValue instanceof Boolean) {
            value = (boolean) existingValue;
        }
        return value;
    }

    public static boolean isUsingBluetoothBeacons() {
        boolean value = false;
        Object existingValue = getValue(KEEP_IS_USING_BLUETOOTH_BEACONS);
        if (existingValue instanceof Boolean) {
            value = (boolean) existingValue;
        }
        return value;
    }

    public static boolean requiresCopyrightLink() {
        boolean value = false;
        Object existingValue = getValue(KEEP_REQUIRES_COPYRIGHT_LINK);
        if (existingValue instanceof Boolean) {
            value = (boolean) existingValue;
        }
        return value;
    }

    private static final String KEEP_SESSION_STICKET = "keep_sTicket";
    private static final String KEEP_SESSION_AUDIT_LOG = "keep_auditLog";
    private static final String KEEP_SESSION_STATUS = "keep_status";
    private static final String KEEP_SESSION_MFA_OPTIONS = "keep_allowed";
    private static final String KEEP_SESSION_TRUSTED = "keep_trusted";
    private static final String KEEP_SESSION_EMAIL_ADDRESS = "keep_maskedemail";
    private static final String KEEP_SESSION_PHONE_NUMBER = "keep_maskedphone";
    private static final String KEEP_SESSION_PATIENT_USERNAME = "keep_sPatientUsername";
    private static final String KEEP_SESSION_LOGIN_WEBSITE_NAME = "keep_websitename";
    private static final String KEEP_SESSION_BRAND_NAME = "keep_mychartbrandname";
    private static final String KEEP_SESSION_DEFAULT_COLOR = "keep_defaultcolor";
    public static final String KEEP_SESSION_FEATURES_2011 = "keep_features2011";
    public static final String KEEP_SESSION_FEATURES_2012 = "keep_features2012";
    public static final String KEEP_SESSION_FEATURES_2013 = "keep_features2013";
    public static final String KEEP_SESSION_FEATURES_2014 = "keep_features2014";
    public static final String KEEP_SESSION_FEATURES_2015 = "keep_features2015";
    public static final String KEEP_SESSION_FEATURES_2016 = "keep_features2016";
    public static final String KEEP_SESSION_FEATURES_2017 = "keep_features2017";
    public static final String KEEP_SESSION_FEATURES_2018 = "keep_features2018";
    public static final String KEEP_SESSION_FEATURES_2019 = "keep_features2019";
    public static final String KEEP_SESSION_FEATURES_2020 = "keep_features2020";
    public static final String KEEP_SESSION_FEATURES_2021 = "keep_features2021";
    public static final String KEEP_SESSION_FEATURES_2022 = "keep_features2022";

    /**
     * True only when every bit of the feature's value is set. Example: mask 0b1011 with feature
     * 0b0011 gives true, but with 0b0100 it gives false. A null mask means false.
     */
    public static boolean hasFeature2014(AuthenticateResponse.Available2014Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2014);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2015(AuthenticateResponse.Available2015Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2015);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2016(AuthenticateResponse.Available2016Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2016);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2017(AuthenticateResponse.Available2017Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2017);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2018(AuthenticateResponse.Available2018Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2018);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2019(AuthenticateResponse.Available2019Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2019);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2020(AuthenticateResponse.Available2020Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2020);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2021(AuthenticateResponse.Available2021Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2021);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasFeature2022(AuthenticateResponse.Available2022Features feature) {
        Long longValue = (Long) Session.getValue(KEEP_SESSION_FEATURES_2022);
        return longValue != null && ((longValue & feature.getValue()) == feature.getValue());
    }

    public static boolean hasProviderPhotosFeature() {
        return hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
    }

    public static boolean canUseWebMedications() {
        return isWebAppEnabled() && hasMoMedicationsFeature();
    }

    public static boolean hasMoMedicationsFeature() {
        return hasFeature2019(AuthenticateResponse.Available2019Features.MO_MEDICATIONS);
    }

    public static boolean isMoMedicationsNativeOnly() {
        return !isWebAppEnabled() && hasMoMedicationsFeature();
    }

    /**
     * Gets a collection of upcoming link custom features.
     *
     * @return The collection of custom features.
     */
    public static HashMap<String, CustomFeature> getUpcomingApptLinks() {
        return (HashMap<String, CustomFeature>)Session.getValue(KEEP_SHOW_UPCOMING_APPT_LINKS);
    }

    /**
     * Save the upcoming appointment links to the session, keyed by their link id.
     * Links without an id are skipped.
     */
    public static void saveUpcomingApptLinks(List<CustomFeature> customLinks) {
        // Links with a null or empty id are skipped. When two links share an id, the later one
        // wins.
        HashMap<String, CustomFeature> upcomingApptLinks = new HashMap<>();
        for (CustomFeature link : customLinks) {
            if (!(link.getFdiId() == null || "".equals(link.getFdiId()))) {
                upcomingApptLinks.put(link.getFdiId(), link);
            }
        }

        putValue(KEEP_SHOW_UPCOMING_APPT_LINKS, upcomingApptLinks);
    }

    public static List<FlowsheetReading> getFlowsheetReadings(String patientId) {
        Object map = Session.getValue(KEY_FLOWSHEET_READINGS);

        // Returns null, not an empty list, when nothing is cached for the patient or no map
        // exists.
        return map == null ? null : ((Map<String, List<FlowsheetReading>>)map).get(patientId);
    }

    /**
     * Creates the outer map on first use. The remove before put does not change the result of put.
     */
    public static void setFlowsheetReadings(String patientId, List<FlowsheetReading> readings) {
        Object map = Session.getValue(KEY_FLOWSHEET_READINGS);
        if (map == null) {
            map = new HashMap<String, List<FlowsheetReading>>();
            Session.putValue(KEY_FLOWSHEET_READINGS, map);
        }

        ((Map<String, List<FlowsheetReading>>)map).remove(patientId);
        ((Map<String, List<FlowsheetReading>>)map).put(patientId, readings);
    }

    public static Map<String, FlowsheetRowWithReadings> getFlowsheetReadingsFullMap(String patientId) {
        Object map = Session.getValue(KEY_FLOWSHEET_READINGS_FULL_MAP);
        if (map == null) {
            map = new HashMap<String, Map<String, FlowsheetRowWithReadings>>();
            Session.putValue(KEY_FLOWSHEET_READINGS_FULL_MAP, map);
        }
        // Creates both the outer map and the patient's inner map on first access. The returned map
        // is live, so changes made by callers are stored in the session.
        return ((Map<String, Map<String, FlowsheetRowWithReadings>>)map).computeIfAbsent(patientId, Session::createEmptyMap);
    }

    public static Map<String, Date> getFlowsheetLastReadings(String patientId) {
        Object map = Session.getValue(KEY_FLOWSHEET_LAST_READINGS);
        if (map == null) {
            map = new HashMap<String, Map<String, Date>>();
            Session.putValue(KEY_FLOWSHEET_LAST_READINGS, map);
        }
        return ((Map<String, Map<String, Date>>)map).computeIfAbsent(patientId, Session::createEmptyDateMap);
    }

    public static List<FlowsheetRowWithReadings> getAdjustedFlowsheetRows(String patientId) {
        Object map = Session.getValue(KEY_FLOWSHEET_ADJUSTED_ROWS);
        if (map == null) {
            map = new HashMap<String, List<FlowsheetRowWithReadings>>();
            Session.putValue(KEY_FLOWSHEET_ADJUSTED_ROWS, map);
        }
        return ((Map<String, List<FlowsheetRowWithReadings>>)map).computeIfAbsent(patientId, Session::createEmptyList);
    }

    /**
     * Adds to the live cached list, creating it first if needed.
     */
    public static void addAdjustedRow(String patientId, FlowsheetRowWithReadings row) { getAdjustedFlowsheetRows(patientId).add(row); }

    public static void clearFlowsheetData() {
        Session.removeValue(KEY_FLOWSHEET_READINGS);
        Session.removeValue(KEY_FLOWSHEET_READINGS_FULL_MAP);
        Session.removeValue(KEY_FLOWSHEET_LAST_READINGS);
        Session.removeValue(KEY_FLOWSHEET_ADJUSTED_ROWS);
    }

    /**
     * Generic method to save the data for an object to the session.
     *
     * @param key - The identifier to use.
     * @param value - The data to save to the session.
     * @return True if the existing object was replaced, false otherwise.
     */
    public static boolean putValue(String key, Object value) {
        // Any object, including null, may be stored. A stored null still makes hasValue true, but
        // getValue returns null.
        SessionValue sv = new SessionValue(value);
        return valueStore.put(key.toUpperCase(Locale.US), sv) != null;
    }

    /**
     * Generic method to retrieve an object from the session.
     *
     * @param key - The identifier to use.
     * @return The data saved to the session for that key, or null if no value was found.
     */
    private static Object getValue(String key) {
        // This check costs a second lookup. A missing key and a stored null both return null.
        if (!hasValue(key)) {
            return null;
        }

        SessionValue sv = valueStore.get(key.toUpperCase(Locale.US));
        return sv != null ? sv.getValue() : null;
    }

    /**
     * Checks whether session contains a value for the given key.
     *
     * @param key - The identifier to use.
     * @return True if session has data for that key, otherwise false.
     */
    public static boolean hasValue(String key) {
        return valueStore.containsKey(key.toUpperCase(Locale.US));
    }

    public static void clearAll() {
        valueStore.clear();
    }

    public static int getPatientAccessCount() {
        Object value = getValue(KEEP_SPATIENT_ACCESS);

        if (value instanceof List<?>) {
            return ((List<PatientAccess>) (value)).size();
        }

        return 0;
    }

    /**
     * Rebuilds the patient list and assigns each patient its position. The selected index is reset
     * to self (-1), or to the first patient (0) for proxy-only users. Entries without a "keep_"
     * prefix are not cleared here. Then the new organization, user and patients are pushed to
     * ContextProvider.
     */
    public static void updatePatientAccesses(List<com.brivitra.patientengagement.authentication.login.models.PatientAccess> patientAccesses) {
        List<PatientAccess> newAccessList = new ArrayList<PatientAccess>();
        int i = 0;
        for (com.brivitra.patientengagement.authentication.login.models.PatientAccess access : patientAccesses) {
            newAccessList.add(new PatientAccess(access, i++));
        }
        putValue(LOCAL_USER_INDEX, isSelfLoggedIn() ? -1 : 0);
        putValue(KEEP_SPATIENT_ACCESS, newAccessList);
        ContextProvider.get().updateOrganization(getWebServer());
        List<IPEUser> users = new ArrayList<>();
        users.add(getUser());
        ContextProvider.get().updateUser(getWebServer(), users);
        ArrayList patients = new ArrayList<>(newAccessList);
        ContextProvider.get().updatePatients(getWebServer(), getUser(), patients);
    }

    public static boolean isRxRefillAllowed() {
        boolean isAllowed = false;
        Object existingValue = getValue(KEEP_RX_REFILL_ALLOWED);
        if (existingValue instanceof Boolean) {
            isAllowed = (boolean) existingValue;
        }
        return isAllowed;
    }

    /**
     * Any index above 0 is a proxy index, and so is 0 itself for proxy-only users. When self
     * logged in, patient 0 is the user's own record.
     */
    public static boolean isProxyIndex(int checkIndex) {
        return checkIndex > 0 || (checkIndex == 0 && !isSelfLoggedIn());
    }

    /**
     * Whether an appointment that offers custom actions may still be confirmed here: the current
     * patient has the security point for it.
     */
    public static boolean allowsCustomActionConfirm() {
        return hasCurrentPatientAttribute("APPTCONFIRMCUSTOMACTION");
    }

    public static boolean isSelfLoggedIn() {
        AuthenticateResponse currentUser = getUser();
        return currentUser != null && !currentUser.isProxyOnly();
    }

    public static boolean isLoggedInWithSaml() {
        boolean isLoggedInWithSaml = false;
        Object existingValue = getValue(KEEP_USER_LOGGED_IN_WITH_SAML);
        if (existingValue instanceof Boolean) {
            isLoggedInWithSaml = (boolean) existingValue;
        }
        return isLoggedInWithSaml;
    }

    public static boolean isSecondaryLoginDisabled() {
        // A SAML login counts as disabled whenever password-free secondary login is unavailable,
        // whatever the stored flag says.
        if (isLoggedInWithSaml() && !AccountSettingsApi.isSecondaryLoginWithoutPasswordAvailable()) {
            return true;
        }
        boolean isSecondaryLoginDisabled = false;
        Object existingValue = getValue(KEEP_SECONDARY_LOGIN_WITHOUT_PASSWORD_DISABLED);
        if (existingValue instanceof Boolean) {
            isSecondaryLoginDisabled = (boolean) existingValue;
        }
        return isSecondaryLoginDisabled;
    }

    public static boolean isTrusted() {
        boolean isTrusted = false;
        Object existingValue = getValue(Session.KEEP_SESSION_TRUSTED);
        if (existingValue instanceof Boolean){
            isTrusted = (boolean)existingValue;
        }
        return isTrusted;
    }

    public static int indexOfPatient(IWPPatient patient) {
        if (!(patient instanceof PatientAccess)){
            return -1;
        }
        // Uses PatientAccess.equals, so the result depends on how that class defines equality.
        return getPatientAccessList().indexOf(patient);
    }

    public static boolean isValidIndex(int index) {
        // -1 (the logged-in user) is valid. So are 0 through size-1.
        return -1 <= index && index < getPatientAccessList().size();
    }
}
