package com.brivitra.patientengagement.authentication.login.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.login.models.Banner;
import com.brivitra.patientengagement.authentication.login.models.GetLoginInformationResponse;
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;
import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.models.configparser.Feature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.IPhonebookEntry;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.gson.Gson;

import java.util.List;

/**
 * Helper class for storing the latest branding data for organization onto disk. Also contains utilities for
 * interpreting the theming of the app
 */
public class OrganizationLoginHelper {

    private static final String ORG_DATA_CACHE = "OrganizationLoginHelper.OrgCache";
    private static final String ORG_DATA_CACHE_KEY = "OrganizationLoginHelper.OrgCacheKey";
    public static final String PREF_WEBSERVERS = "Preference_Webservers";

    /**
     * Changes a color to the faded equivalent of the color
     *
     * @param color Full alpha color
     * @return A color of the same RGB value, but with the alpha value set to 0x44 (like 27%)
     */
    public static int getFadedColor(int color) {
        // 0x44 is 68 of 255, so the faded color keeps the RGB and is about 27% opaque.
        return getFadedColor(color, 0x44);
    }

    /**
     * Changes a color to the faded equivalent of the color
     *
     * @param color Full alpha color
     * @param alpha To be used as the alpha value in the faded color
     * @return A color of the same RGB value, but with the alpha value set to alpha
     */
    public static int getFadedColor(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Gets an int representing the order of an organization's favorite status
     *
     * @param context          To load shared preferences
     * @param organizationLogin The organization login of the favorite
     * @return 0 for the branded app's organization or an enabled custom server, otherwise the index of the
     * organization in the list of favorite web servers. -1 if the organization is not in that list
     */
    public static int getFavoriteOrder(Context context, OrganizationLogin organizationLogin) {
        SharedPreferences preferences = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);
        String webServers = preferences.getString(PREF_WEBSERVERS, "");
        return getFavoriteOrder(context, organizationLogin, webServers);
    }

    /**
     * Gets an int representing the order of an organization's favorite status
     *
     * @param context          To load application session information
     * @param organizationLogin The organization login of the favorite
     * @param webServers       A string with delimiter "^" containing the favorite web servers
     * @return 0 for the branded app's organization or an enabled custom server, otherwise the index of the
     * organization in the list of favorite web servers. -1 if the organization is not in that list
     */
    public static int getFavoriteOrder(Context context, OrganizationLogin organizationLogin, String webServers) {
        // The result is the position in this parsed list, so an empty segment still takes up an
        // index.
        List<String> favorites = StringUtils.parseDelimited(webServers, '^');

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if (applicationComponentAPI != null) {
            // The branded app's own organization always sorts first, whatever the stored favorites
            // say.
            if (applicationComponentAPI.isBrandedApp()) {
                if (organizationLogin.getOrgId().equals(applicationComponentAPI.getBrandedAppOrgId(context))) {
                    return 0;
                }
            }
        }

        // The custom server is placed first only while the application component reports it as
        // enabled; without that component it is treated as not a favorite.
        if (organizationLogin.getOrgId().equalsIgnoreCase("CUSTOMSERVERORGID")) {
            if (applicationComponentAPI == null) {
                return -1;
            }
            return applicationComponentAPI.isCustomServerEnabled() ? 0 : -1;
        }

        for (int i = 0; i < favorites.size(); i++) {
            if (!StringUtils.isNullOrWhiteSpace(favorites.get(i))) {
                if (StringUtils.isEqual(favorites.get(i), organizationLogin.getOrgId())) {
                    return i;
                }
            }
        }

        return -1;
    }


    public interface IOrganizationUpdateListener {
        /**
         * Called when the organization's theme and/or resources have been updated
         */
        void onOrgUpdated(OrganizationLogin organization);
    }

    static void saveOrgToCache(Context context, OrganizationLogin orgToCache, String language) {
        // The cache holds one entry per org id and language pair, and a later save replaces the
        // earlier one.
        storeDataIntoCache(context, orgToCache, language);
    }

    private static void clearLoginConfig(Context context, OrganizationLogin orgToCache, String language, IOrganizationUpdateListener listener){
        // Marks config as loaded even though it is empty, so callers stop waiting for a config
        // that does not exist.
        orgToCache.clearOutAllInfo();
        orgToCache.setHasConfigData(true);
        storeDataIntoCache(context, orgToCache, language);
        listener.onOrgUpdated(orgToCache);
    }

    /**
     * Gets the OrganizationLogin from the local cache for the org id given. Any changes to the organization will not be reflected.
     */
    public static OrganizationLogin getDataFromCache(Context context, String orgId, String language) {
        SharedPreferences preference = context.getSharedPreferences(ORG_DATA_CACHE, Context.MODE_PRIVATE);
        String loginData = preference.getString(getOrgCacheKey(orgId, language), null);
        if (StringUtils.isNullOrWhiteSpace(loginData)) {
            return null;
        }
        Gson g = GsonUtil.getGson();
        return g.fromJson(loginData, OrganizationLogin.class);
    }

    private static String getOrgCacheKey(String orgId, String language) {
        // The key joins prefix, org id and language with no separator, so the same org in two
        // languages gets two separate entries.
        return ORG_DATA_CACHE_KEY + orgId + language;
    }

    /**
     * commit() writes synchronously so the cache is on disk before the listener is told of the
     * update.
     */
    @SuppressLint("ApplySharedPref")
    private static void storeDataIntoCache(Context context, OrganizationLogin org, String language) {
        Gson g = GsonUtil.getGson();
        String loginData = g.toJson(org);
        SharedPreferences preference = context.getSharedPreferences(ORG_DATA_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = preference.edit();
        e.putString(getOrgCacheKey(org.getOrgId(), language), loginData);
        e.commit();
    }

    public static void addWebServerToPreferred(Context context, String webServerUrl) {
        if (!StringUtils.isNullOrEmpty(webServerUrl)) {
            SharedPreferences preferences = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);
            String webServers = preferences.getString(PREF_WEBSERVERS, "");
            // Appends only when the URL is not already present, so each entry ends with "^", for
            // example "a^b^".
            if (!StringUtils.contains(webServers, "\\^", webServerUrl, true)) {
                webServers += webServerUrl + "^";
            }
            // Runs even when nothing was appended, so an unchanged string is written back.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_WEBSERVERS, webServers);
            editor.commit();
        }
    }

    private static void loadBrandingFromPhonebook(Context context, String language, OrganizationLogin org,
                                                  IPhonebookEntry phonebookEntry, IOrganizationUpdateListener listener) {
        org.setLoginTheme(new LoginTheme(context, phonebookEntry));
        // Clears any background image from earlier web branding, because phonebook themes do not
        // provide one.
        org.setBackgroundImageUrl(null);
        org.setHasBrandingData(true);
        storeDataIntoCache(context, org, language);
        listener.onOrgUpdated(org);
    }

    private static void loadBrandingFromWebsite(final Context context, final String language, final OrganizationLogin org,
                                                final IPhonebookEntry phonebookEntry, String locale, final IOrganizationUpdateListener listener) {
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        if (hostingApplication != null) {
            // Either callback stores the result and notifies the listener, so the listener is
            // called once per branding load whether or not it succeeds.
            hostingApplication.loadThemeForServer(phonebookEntry, true, locale, new IAuthenticationComponentHostingApplication.IThemeListener() {
                @Override
                public void onThemeLoaded(IPETheme theme) {
                    LoginTheme loginTheme = new LoginTheme(context, theme);
                    String url = theme.getBackgroundImageUrl();
                    org.setLoginTheme(loginTheme);
                    org.setBackgroundImageUrl(url);
                    org.setHasBrandingData(true);
                    saveOrgToCache(context, org, language);
                    listener.onOrgUpdated(org);
                }

                @Override
                public void onThemeFailed() {
                    // When the theme from the website fails, the branding falls back to the
                    // phonebook values.
                    fallbackToPhonebookBranding(context, language, org, phonebookEntry, listener);
                }
            });
        } else {
            //No Hosting App so cannot check websvc, but if phonebook has theme and res, we can use them
            loadBrandingFromPhonebook(context, language, org, phonebookEntry, listener);
        }
    }

    static void fallbackToPhonebookBranding(Context context, String language, OrganizationLogin org,
                                            IPhonebookEntry phonebookEntry, IOrganizationUpdateListener listener){
        loadBrandingFromPhonebook(context, language, org, phonebookEntry, listener);

    }

    private static void loadLoginConfigDataFromIC(final Context context, final OrganizationLogin org, final String prefix,
                                                  final String language, final IOrganizationUpdateListener listener) {
        URLConfigurationWebServiceAPI.loadConfigFileFromIC(prefix, org.getPhonebookEntry().getWebsiteName(), new OnWebServiceCompleteListener<GetLoginInformationResponse>() {
            @Override
            public void onWebServiceComplete(GetLoginInformationResponse response) {
                // Each section is cleared and then refilled from the response, so an item dropped
                // on the server side is also removed here.
                org.clearInfoBanner();
                if(response.getInfoBanner() != null) {
                    if (response.getInfoBanner().getShortText() != null) {
                        org.setInfoBannerShortText(response.getInfoBanner().getShortText());
                    }
                    if (response.getInfoBanner().getLongText() != null) {
                        // The true flag marks this long text as coming from the IC response; the
                        // config-file path passes false.
                        org.setInfoBannerLongText(response.getInfoBanner().getLongText(), true);
                    }
                    if (response.getInfoBanner().getFeature() != null) {
                        org.setInfoBannerFeature(response.getInfoBanner().getFeature());
                    }
                    // Banner type is set whenever a banner object exists, even if it has no text.
                    org.setBannerType(response.getInfoBanner().getBannerType());
                }
                org.clearLoginFeatures();
                if (response.getFeatures() != null) {
                    for (LoginFeature feature : response.getFeatures()) {
                        org.addLoginFeature(feature);
                    }
                }

                org.clearLoginMethods();
                if (response.getMethods() != null) {
                    for (LoginMethod method : response.getMethods()) {
                        org.addLoginMethod(method);
                    }
                }

                org.clearSupportFeatures();
                if (response.getSupportFeatures() != null) {
                    for (LoginFeature feature : response.getSupportFeatures()) {
                        org.addSupportFeature(feature);
                    }
                }

                org.setHasConfigData(true);

                saveOrgToCache(context, org, language);
                listener.onOrgUpdated(org);
            }
        }, new OnWebServiceErrorListener() {
            // On failure the listener is never called and the organization keeps the config it
            // already had.
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                //Deliberate no error handling
                // If IC prelogin call fails, just do not show any extra features or announcement to the user.
            }
        });
    }

    private static void loadLoginConfigData(final Context context, final OrganizationLogin org, final String prefix,
                                            final String language, final IOrganizationUpdateListener listener) {
        URLConfigurationWebServiceAPI.loadConfigFile(prefix, new URLConfigurationWebServiceAPI.ILoadingListener() {
            @Override
            public void onSuccess(LoginConfigurationFile response) {
                org.clearInfoBanner();
                if(response.getInfoBanner() != null) {
                    if (response.getInfoBanner().getShortText() != null) {
                        // Config-file strings are localized, so the requested language picks the
                        // text here.
                        org.setInfoBannerShortText(response.getInfoBanner().getShortText().getString(language));
                    }
                    if (response.getInfoBanner().getLongText() != null) {
                        org.setInfoBannerLongText(response.getInfoBanner().getLongText().getString(language), false);
                    }
                    if (response.getInfoBanner().getFeature() != null) {
                        org.setInfoBannerFeature(new LoginFeature(response.getInfoBanner().getFeature(), language));
                    }
                    org.setBannerType((response.getInfoBanner().isWarningBanner() ? Banner.BannerType.WARNING : Banner.BannerType.INFO));
                }
                org.clearLoginFeatures();
                if (response.getFeatures() != null && response.getFeatures().getFeatures() != null) {
                    for (Feature feature : response.getFeatures().getFeatures()) {
                        org.addLoginFeature(new LoginFeature(feature, language));
                    }
                }

                org.clearLoginMethods();
                if (response.getLoginMethods() != null && response.getLoginMethods().getFeatures() != null) {
                    for (Feature method : response.getLoginMethods().getFeatures()) {
                        org.addLoginMethod(new LoginMethod(method, language));
                    }
                }

                // The config file has no support features, so clearing here drops any that an
                // earlier IC load left behind.
                org.clearSupportFeatures();

                org.setHasConfigData(true);
                saveOrgToCache(context, org, language);
                listener.onOrgUpdated(org);
            }

            @Override
            public void onFailure() {
                //Deliberate no error handling
            }
        });
    }

    /**
     * Checks for updates on the organization and updates any cached information to reflect the changes. Can be called multiple times.
     * Note: It is up to the view that is using the provided organizationLogin to listen for the IOrganizationUpdateListener(@param listener)
     * and update the view to reflect any updates. In general, the listener can be the instance of the view that is using the organizationLogin
     * and the listener can call something like a updateUI() to reflect any change in the organization when the onOrgUpdated() is called.
     *
     * @param context           To save any updates of the organization to cache, load resources from the organization, and save it
     * @param organizationLogin The existing organization information
     * @param phonebookEntry    The phonebook entry to check for web services
     * @param language          The language to use for retrieving localized strings
     * @param listener          An instance of the view that is using the OrganizationLogin and listens for the organizationLogin to be updated
     *                          (it's listener will be notified in the onOrgUpdated when updates are called)
     */
    public static void loadLoginData(final Context context, final OrganizationLogin organizationLogin,
                                     final IPhonebookEntry phonebookEntry,
                                     final String language, final IOrganizationUpdateListener listener) {

        // These fields are set before the loads begin, so a synchronous load caches the org and
        // notifies the listener with them filled in.
        organizationLogin.setUsernameText(phonebookEntry.getUsernameText());
        organizationLogin.setPasswordText(phonebookEntry.getPasswordText());
        organizationLogin.setOrgLoginLogo(phonebookEntry.getOrgLoginLogoUrl());

        // A prelogin build takes priority over a config file URL. With neither, the config is
        // cleared and marked as loaded.
        if (phonebookEntry.hasPreloginBuild()) {
            loadLoginConfigDataFromIC(context, organizationLogin, phonebookEntry.getUrl(), language, listener);
        } else if (StringUtils.isNullOrWhiteSpace(phonebookEntry.getLoginConfigFileUrl())) {
            clearLoginConfig(context, organizationLogin, language, listener);
        } else {
            loadLoginConfigData(context, organizationLogin, phonebookEntry.getLoginConfigFileUrl(), language, listener);
        }

        //Data theme take presendence over plist
        if (!StringUtils.isNullOrWhiteSpace(phonebookEntry.getWebsiteBrandingUrl())) {
            // The theme request uses a language-country tag such as "en-US" taken from the app
            // locale, not the language argument.
            String lang = LocaleUtil.getLanguageLocale().getLanguage() + "-" + LocaleUtil.getLanguageLocale().getCountry();
            loadBrandingFromWebsite(context, language, organizationLogin, phonebookEntry, lang, listener);
        } else {
            loadBrandingFromPhonebook(context, language, organizationLogin, phonebookEntry, listener);
        }

    }
}
