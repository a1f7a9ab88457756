package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Login Live Models are used to represent the state of the Login Fragment.
 */
public class LoginLiveModel extends LiveModel implements OnWebServiceCompleteListener<LoadPhonebookEntriesResponse>, OrganizationLoginHelper.IOrganizationUpdateListener {
    private static boolean s_autoLaunchSecondaryLogin = false;
    private String _preloginExtensibilityAutoStartOrgId;
    private boolean _preloginExtensibilityAutoStartBiometrics;
    private boolean _preloginExtensibilityAutoStartPasscode;
    private MutableLiveData<List<OrganizationLogin>> _orgs;
    private WeakReference<Context> _weakContext;
    private WeakReference<OrganizationLoginHelper.IOrganizationUpdateListener> _mainOrgUpdateListener;
    private HashMap<String, List<WeakReference<OrganizationLoginHelper.IOrganizationUpdateListener>>> _orgListeners = new HashMap<>();
    private boolean _invalidData = false;
    private String _orgIdForAutoLaunchLogin;
    private boolean _autoStartSignUp;
    private boolean _shouldAutoStartOrgSelection;

    public static final String PREF_WEBSERVERS="Preference_Webservers";

    /**
     * Adds listener that's notifies whenever the data for the specified organization has been updated to impl
     *
     * @param organizationLogin the OrganizationLoginEntry to listen for changes to
     * @param listener                    the listener to be registered
     */
    public void addListener(OrganizationLogin organizationLogin, OrganizationLoginHelper.IOrganizationUpdateListener listener) {
        // Listeners are grouped by org id, and several listeners may share one organization.
        if (!_orgListeners.containsKey(organizationLogin.getOrgId())) {
            _orgListeners.put(organizationLogin.getOrgId(), new ArrayList<WeakReference<OrganizationLoginHelper.IOrganizationUpdateListener>>());
        }
        // Held weakly, so a registered listener is never kept alive by this model; a listener that
        // has been collected is skipped when notifying.
        _orgListeners.get(organizationLogin.getOrgId()).add(new WeakReference<>(listener));
    }

    /**
     * Ensures that the org is added to the preferred list.
     *
     * @param context                  the context for preferences
     * @param orgLogin                 the organization to favorite
     */
    public void ensureOrgIsFavorited(Context context, OrganizationLogin orgLogin){
        ensureOrgIsFavorited (context, orgLogin.getOrgId());
    }

    /**
     * If the organizations have been initialized, then they all ensure that they have loaded their full data.
     *
     * @param context the context from which we will do the loads from
     */
    public void ensureOrganizationsAreLoaded(Context context) {
        // Does nothing until a list has been loaded; organizations added later are not covered by
        // this call.
        if (_orgs != null && _orgs.getValue() != null) {
            String lang = LocaleUtil.getLanguageLocale().getLanguage();
            for (OrganizationLogin org : _orgs.getValue()) {
                org.ensureFullyLoaded(context, lang, this);
            }
        }
    }
    /**
     * Gets the ID of the organization that auto launched login will attempt to do pre-login actions for.
     *
     * This value will not clear.
     */
    public String getAutoStartPreloginOrgId() {
        return _preloginExtensibilityAutoStartOrgId;
    }

    /**
     * Gets the favorited organizations, sorted by their favorite order.
     * Organizations that are not favorited are left out of the list.
     *
     * @param context the context
     * @return a list of favorited organizations
     */
    public List<OrganizationLogin> getFavoritedOrgs(Context context) {
        List<OrganizationLogin> favoriteOrganizations = new ArrayList<>();
        // Returns an empty list unless the last load succeeded; a favorite order of -1 means the
        // organization is not favorited.
        if (_loadingStatus == LoadingStatus.SUCCESS && (_orgs.getValue() != null)) {
            for (OrganizationLogin organizationLogin : _orgs.getValue()) {
                if(OrganizationLoginHelper.getFavoriteOrder(context, organizationLogin) != -1) {
                    favoriteOrganizations.add(organizationLogin);
                }
            }
        }

        // Sorts by ascending favorite order; the order is read again from preferences for each
        // comparison.
        Collections.sort(favoriteOrganizations, (OrganizationLogin org1, OrganizationLogin org2) -> Integer.compare(OrganizationLoginHelper.getFavoriteOrder(context, org1), OrganizationLoginHelper.getFavoriteOrder(context, org2)));

        return favoriteOrganizations;
    }

    /**
     * Gets the OrganizationLoginEntry we wish to automatically launch a login to if one is to be launched.
     * @return the string id of the organization login requesting a login.
     */
    public String getOrgIdForAutoLaunchLogin() {
        return _orgIdForAutoLaunchLogin;
    }

    /**
     * Gets the organization for the specified organization id.
     * @param orgId The org id for which to grab the OrganizationLoginEntry object.
     * @return the matching organization, or null if none is found
     */
    public OrganizationLogin getOrganization(String orgId){
        if(_orgs != null && _orgs.getValue() != null) {
            for(OrganizationLogin org : _orgs.getValue()) {
                if(StringUtils.isEqual(org.getOrgId(), orgId)) {
                    return org;
                }
            }
        }
        return null;
    }

    /**
     * If there is no live data currently available, we try to query for new data using the default provider. Otherwise,
     * we will return the most recently queried data.
     *
     * @return the LiveData representing the list of organizations
     */
    public LiveData<List<OrganizationLogin>> getOrganizations(Context context) {
        return getOrganizations(context, new LoginLiveModel.DefaultOrganizationLoginProvider());
    }

    /**
     * Marks the data as invalid, so that next time we request to load the organizations, they are reloaded.
     */
    public void invalidateLoginModelOrgs(){
        _invalidData = true;
    }

    /**
     * Sets a listener for any time an organization information is updated.
     *
     * @param listener The listener to be updated.
     */
    public void listenForOrgUpdates(OrganizationLoginHelper.IOrganizationUpdateListener listener) {
        this._mainOrgUpdateListener = new WeakReference<>(listener);
    }

    /**
     * Marks that we will auto start a secondary login.
     */
    public void markAutoStartSecondaryLogin() {
        s_autoLaunchSecondaryLogin = true;
    }

    /**
     * Notifies that the live data got changed (usually due to some backing object being updated).
     */
    public void notifyOrgChanged() {
        if(_orgs != null) {
            // Setting the same list again makes observers fire even though the list reference has
            // not changed.
            _orgs.setValue(_orgs.getValue());
        }
    }

    /**
     * Implementation for the IOrganizationUpdateListener interface that is triggered any time an organization is updated.
     *
     * @param organizationLogin the organization login data that has been updated.
     */
    @Override
    public void onOrgUpdated(OrganizationLogin organizationLogin) {
        // Per-organization listeners are notified before the main listener.
        if(_orgListeners.containsKey(organizationLogin.getOrgId())) {
            for (WeakReference<OrganizationLoginHelper.IOrganizationUpdateListener> ref : _orgListeners.get(organizationLogin.getOrgId())) {
                OrganizationLoginHelper.IOrganizationUpdateListener listener = ref.get();
                if (listener != null) {
                    listener.onOrgUpdated(organizationLogin);
                }
            }
        }

        if (_mainOrgUpdateListener != null) {
            OrganizationLoginHelper.IOrganizationUpdateListener listener = _mainOrgUpdateListener.get();
            if (listener != null) {
                listener.onOrgUpdated(organizationLogin);
            }
        }
    }

    /**
     * Notifies the LoginLiveModel that the phonebook data has changed.
     */
    public void onPhonebookChanged(Context context) {
        // The data is marked invalid even without a context, so the next getOrganizations call
        // still reloads.
        _invalidData = true;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor prefs = context.getSharedPreferences("_sys", Context.MODE_PRIVATE).edit();
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // A branded app stores its own org id as the only preferred web server; any other app
        // clears the preferred list to an empty string.
        prefs.putString(PREF_WEBSERVERS, applicationComponentAPI != null && applicationComponentAPI.isBrandedApp() ? applicationComponentAPI.getBrandedAppOrgId(context) : "");
        prefs.apply();
    }


    /**
     * Function implementation of OnWebServiceCompleteListener of LoadPhonebookEntriesResponse
     * Used to parse the response from loading phonebook entries and begin loading the affliated orgs
     *
     * @param response the Response to a request of loading the phonebook entries
     */
    @Override
    public void onWebServiceComplete(LoadPhonebookEntriesResponse response) {
        Context context = _weakContext != null ? _weakContext.get() : null;
        Intent broadcast = new Intent("LoginFragment.PhonebookDataLoadedEvent");
        if (response == null || context == null) {
            _loadingStatus = LoadingStatus.FAILURE;
            // Failure publishes null rather than an empty list, so observers must treat null as
            // "no data"; a lost context (the weak reference cleared) counts as failure too.
            _orgs.setValue(null);
        } else {
            _loadingStatus = LoadingStatus.SUCCESS;
            // The list is rebuilt when nothing usable is held yet or the response is fresh from
            // the server; a cached response over an already populated list keeps the existing
            // objects and their listeners.
            if(_orgs.getValue() == null || _orgs.getValue().size() == 0 || !response.getRetrievedFromCache()) {
                String lang = LocaleUtil.getLanguageLocale().getLanguage();
                List<OrganizationLogin> organizationLogins = new ArrayList<>();
                for(IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry : response.getPhonebookEntries()) {
                    organizationLogins.add(OrganizationLogin.getInstance(context, phonebookEntry, lang, this));
                }

                _orgs.setValue(organizationLogins);
                // The loaded event is broadcast on every successful response, whether or not the
                // list was rebuilt.
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
            }
        }
    }

    /**
     * Sets the OrganizationLoginEntry we wish to automatically launch a login to, so that the login / sign up
     * process will auto start.
     *
     * This will also make sure that the requested OrganizationLoginEntry will be favorited if it's not already.
     *
     * @param orgId The organization ID we wish to automatically launch a login to.
     * @param autoStartSignUp Whether or not to auto start the sign up as opposed to login
     */
    public void setAutoStartLoginForOrg(Context context, String orgId, boolean autoStartSignUp) {
        // The org is also added to the preferred list so that it shows among the favorited
        // organizations.
        _orgIdForAutoLaunchLogin = orgId;
        _autoStartSignUp = autoStartSignUp;
        ensureOrgIsFavorited(context, orgId);
    }

    /**
     * Sets if the app should prompt user to change organizations upon opening.
     * @param shouldAutoStart If the app should prompt user to change organizations upon opening.
     */
    public void setAutoStartOrgSelection(boolean shouldAutoStart){
        _shouldAutoStartOrgSelection = shouldAutoStart;
    }

    /**
     * Sets the organization that we want to attempt to automatically start a login process to.
     *
     * @param orgId The organization we wish to automatically start a login process for.
     */
    public void setOrgIdForAutoLaunchLogin(String orgId) {
        _orgIdForAutoLaunchLogin = orgId;
    }

    /**
     * Marks that prelogin biometrics should auto start for the given organization.
     * @param orgId The org ID to auto start biometrics for.
     */
    public void setShouldAutoStartPreloginBiometics(String orgId) {
        // Biometrics and passcode share one org id; whichever setter runs last decides the org,
        // but both flags can be set together.
        _preloginExtensibilityAutoStartOrgId = orgId;
        _preloginExtensibilityAutoStartBiometrics = true;
    }

    /**
     * Marks that the prelogin passcode should auto start for the given organization.
     * @param orgId The org ID to auto start passcode for.
     */
    public void setShouldAutoStartPreloginPasscode(String orgId) {
        _preloginExtensibilityAutoStartOrgId = orgId;
        _preloginExtensibilityAutoStartPasscode = true;
    }

    /**
     * Gets if the app should prompt user to change web server (organization)
     * @return If the app should prompt user to change organizations on auto start.
     */
    public boolean shouldAutoStartOrgSelection(){
        return _shouldAutoStartOrgSelection;
    }

    /**
     * Gets whether prelogin biometrics should auto start. The flag is cleared once read.
     */
    public boolean shouldAutoStartPreloginBiometrics() {
        // Reading clears the flag, so only the first caller gets true.
        if (_preloginExtensibilityAutoStartBiometrics) {
            _preloginExtensibilityAutoStartBiometrics = false;
            return true;
        }

        return false;
    }

    /**
     * Gets whether the prelogin passcode should auto start. The flag is cleared once read.
     */
    public boolean shouldAutoStartPreloginPasscode() {
        if (_preloginExtensibilityAutoStartPasscode) {
            _preloginExtensibilityAutoStartPasscode = false;
            return true;
        }

        return false;
    }

    /**
     * Gets if the organization login entry should be launched to login.
     *
     * @param organizationLogin The OrganizationLoginEntry we wish to determine if should auto start.
     */
    public boolean shouldAutoStartSecondaryLogin(OrganizationLogin organizationLogin) {
        // A matching login request is consumed here: the org id is cleared, so the secondary login
        // auto starts at most once per request. Sign up requests are left for
        // shouldAutoStartSignUp.
        if (!StringUtils.isNullOrWhiteSpace(_orgIdForAutoLaunchLogin) &&
            !_autoStartSignUp &&
            organizationLogin.getOrgId().equals(_orgIdForAutoLaunchLogin)) {
            _orgIdForAutoLaunchLogin = null;
            return true;
        } else if (s_autoLaunchSecondaryLogin) {
            return false;
        } else {
            IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (deepLinkComponentAPI != null) {
                String fetchOrgId = deepLinkComponentAPI.getOrgIdCachePreLogin();
                // A deep link org id matches the exact id or any id that extends it with a "-"
                // suffix, e.g. "ABC" matches "ABC" and "ABC-2" but not "ABCD".
                if (!StringUtils.isNullOrWhiteSpace(fetchOrgId) && (organizationLogin.getOrgId().equals(fetchOrgId) ||
                        organizationLogin.getOrgId().startsWith(fetchOrgId + "-"))) {
                    s_autoLaunchSecondaryLogin = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets if the organization login entry should be launched to sign up.
     *
     * @param organizationLogin the OrganizationLoginEntry we wish to check if sign up should auto launch.
     */
    public boolean shouldAutoStartSignUp(OrganizationLogin organizationLogin) {
        if (!StringUtils.isNullOrWhiteSpace(_orgIdForAutoLaunchLogin) &&
            _autoStartSignUp &&
            organizationLogin.getOrgId().equals(_orgIdForAutoLaunchLogin)){
            // Clears the sign up flag after the first match so sign up auto starts only once; the
            // org id itself is left set.
            boolean toReturn = _autoStartSignUp;
            _autoStartSignUp = false;
            return toReturn;
        } else {
            return false;
        }
    }

    /**
     * If we can find a dummy phonebook entry for the custom server, then we will add it to the list of AvailableLoginOrgs and store it in
     * the preferences object.
     *
     * @param context the context used for accessing preferences.
     * @param loginFragment the login fragment, used for registering a change listener if no organizations have been loaded yet.
     * @return if the operation completed successfully
     */
    public boolean tryAddCustomServer(Context context, LoginFragment loginFragment) {
        if(context == null || loginFragment == null) {
            return false;
        }

        //The organizations are currently being loaded, so the list can't be changed at the moment.
        if (_loadingStatus == LoadingStatus.LOADING) {
            return false;
        }

        List<OrganizationLogin> organizationLogins = new ArrayList<>();
        // The live list itself is mutated below, so observers get the same list instance back
        // through setValue.
        if(_orgs != null && _orgs.getValue() != null) {
            organizationLogins = _orgs.getValue();
        } else {
            // No list has been loaded yet, so a fresh LiveData is created and the fragment is
            // registered as its observer; otherwise it would miss the custom server entry.
            _orgs = new MutableLiveData<>();
            _orgs.observe(loginFragment, loginFragment);
        }
        for(OrganizationLogin organizationLogin : organizationLogins) {
            // At most one custom server entry is kept; a second add is rejected.
            if(organizationLogin.getOrgId().equals("CUSTOMSERVERORGID")) {
                return false;
            }
        }

        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        if(hostingApplication == null){
            return false;
        }

        IAuthenticationComponentAPI.IPhonebookEntry customServer = hostingApplication.getCustomServerPhonebookEntry(context);
        if(customServer == null) {
            return false;
        }

        organizationLogins.add(OrganizationLogin.getInstance(context, customServer, LocaleUtil.getLanguageLocale().getLanguage(), this));

        SharedPreferences sharedPreferences = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);
        // The custom server id is prepended to the preferred web server string, with "^" as the
        // separator, e.g. "A^B" becomes "CUSTOMSERVERORGID^A^B".
        String prefOrgs = "CUSTOMSERVERORGID^" + sharedPreferences.getString(PREF_WEBSERVERS, "");

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_WEBSERVERS, prefOrgs);
        editor.apply();

        // Adding the custom server counts as a successful load, even when no phonebook entries
        // were ever retrieved.
        _loadingStatus = LoadingStatus.SUCCESS;
        _orgs.setValue(organizationLogins);

        return true;
    }

    /**
     * If we can find dummy phonebook entry for the custom server, then we will remove it from the list of AvailableLoginOrgs and not store it in
     * preferences.
     *
     * This is essentially the reverse of try add custom server.
     *
     * @param context the context used for accessing preferences
     * @return true if the operation was a success (server was found and removed) false otherwise
     */
    public boolean tryRemoveCustomServer(Context context) {
        if (context == null) {
            return false;
        }

        //The organizations are currently being loaded, so the list can't be changed at the moment.
        if (_loadingStatus == LoadingStatus.LOADING) {
            return false;
        }

        if (_orgs == null || _orgs.getValue() == null) {
            return false;
        }

        List<OrganizationLogin> organizationLogins = _orgs.getValue();

        OrganizationLogin customServerSearch = null;

        for(OrganizationLogin organizationLogin : organizationLogins) {
            if(organizationLogin.getOrgId().equals("CUSTOMSERVERORGID")) {
                customServerSearch = organizationLogin;
            }
        }

        if(customServerSearch != null) {
            organizationLogins.remove(customServerSearch);
        } else {
            return false;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);
        // Removes every "CUSTOMSERVERORGID^" token from the stored string, reversing the prefix
        // written by tryAddCustomServer.
        String prefOrgs = sharedPreferences.getString(PREF_WEBSERVERS, "").replace("CUSTOMSERVERORGID^", "");

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_WEBSERVERS, prefOrgs);
        editor.apply();

        // With the custom server gone and nothing left, the model reports failure, so
        // tryToReloadOrganizations will fetch from the server again.
        _loadingStatus = organizationLogins.size() == 0 ? LoadingStatus.FAILURE : LoadingStatus.SUCCESS;
        _orgs.setValue(organizationLogins);

        return true;
    }

    /**
     * If the last load of the organizations failed, this tries to load them again.
     *
     * @param context the context from which we will do the loads from
     */
    public void tryToReloadOrganizations(Context context) {
        if(_loadingStatus == LoadingStatus.FAILURE) {
            loadOrganizations(context, new LoginLiveModel.DefaultOrganizationLoginProvider());
        }
    }
    private void ensureOrgIsFavorited(Context context, String orgId){
        OrganizationLoginHelper.addWebServerToPreferred(context, orgId);
    }

    /**
     * If there is no live data currently available, or it was invalidated, we try to query for new data from the specified provider. Otherwise,
     * we will return the most recently queried data.
     *
     * @param organizationLoginModelDataProvider the data provider from which we will request API data (default will actually do the api call scenario)
     * @return the LiveData representing the list of organizations
     */
    public LiveData<List<OrganizationLogin>> getOrganizations(Context context, IOrganizationLoginModelDataProvider organizationLoginModelDataProvider) {
        // Clearing _invalidData after the load starts means repeated calls reuse the same pending
        // LiveData instead of starting new loads.
        if (_orgs == null || _invalidData) {
            _orgs = new MutableLiveData<>();
            loadOrganizations(context, organizationLoginModelDataProvider);
            _invalidData = false;
        }
        return _orgs;
    }
    /**
     * Triggers a load for the organizations.
     *
     * @param organizationLoginModelDataProvider api data provider
     */
    private void loadOrganizations(Context context, IOrganizationLoginModelDataProvider organizationLoginModelDataProvider) {
        // Only one load runs at a time; a request made during a load is dropped and the caller
        // gets the current LiveData.
        if(_loadingStatus == LoadingStatus.LOADING) {
            return;
        }

        _loadingStatus = LoadingStatus.LOADING;
        // The context is held weakly across the asynchronous call; if it is collected before the
        // response arrives, the load is treated as failed.
        _weakContext = new WeakReference<>(context);
        // Publishing null first tells observers a load is in progress and hides any stale list.
        _orgs.setValue(null);
        organizationLoginModelDataProvider.loadPhonebookEntries(context, this);
    }

    /**
     * Interface that represents providing the data for the login live model.
     */
    public interface IOrganizationLoginModelDataProvider {

        /**
         * Loads the phonebook entries from the appropriate loader / server for the given provider.
         * @param context the context we can load entries from.
         * @param listener The listener to be called (really a websercive listener).
         */
        void loadPhonebookEntries(Context context, OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> listener);
    }

    /**
     * The default implementation of the data provider for the login live models. This loads the entries through the hosting application.
     */
    private static class DefaultOrganizationLoginProvider implements IOrganizationLoginModelDataProvider {
        @Override
        public void loadPhonebookEntries(Context context, OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> listener) {
            IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
            if(hostingApplication != null) {
                hostingApplication.loadPhonebookEntries(context, listener);
            } else {
                // Without a hosting application the listener is completed right away with null,
                // which onWebServiceComplete records as a failure.
                listener.onWebServiceComplete(null);
            }
        }
    }
}
