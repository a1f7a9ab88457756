package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maintains cookies for current saml session.
 * Includes static caching of idpName for use when there is no current session instance.
 */
public class SamlSessionManager {

    private static final String SAML_SHARED_PREFS = "SAMLSession";
    public static final String SAML_LOGIN_PERSISTED_COOKIES_KEY = "PERSISTEDCOOKIESKEY";

    private static final String SAML_LOGOUT_PATH = "/Authentication/SAML/Logout";
    private static final String HOME_LOGOUT_PATH = "/Home/Logout";
    private static final String ACTION_KEY_IN_URL = "action";
    private static final String ACTION_LOGOUT_VALUE = "logout";
    private static final String DEFAULT_PAGE = "default.asp";
    private static String cachedIdpName;
    private static SamlSessionManager _instance = new SamlSessionManager();
    private static final Set<String> domainTriedLogin = new HashSet<>();
    private static String _externalJumpLogoutUrl = null;

    private String _idpName;

    private String cachedSamlToken;
    private boolean canSkipCache;

    private final Map<String, String> _domainCookies = new HashMap<>();

    private WebView _webViewReference;
    private String _logoutDomain;
    private WeakReference<ISamlLogoutListener> _listener;

    private boolean _isCurrentlyLoggingOut = false;

    private SamlSessionManager() {
    }

    public interface ISamlLogoutListener {
        void onComplete();
    }

    /**
     * Call on start of login flow, pass in domain that you are attempting to log in to.
     *
     * @param domain Domain to add to list
     */
    public static void addDomainTriedLogin(String domain) {
        domainTriedLogin.add(domain);
    }

    /**
     * Call when cookie manager has been populated with SAML cookies. Starts a new session and caches its cookies.
     *
     * @param context                Context
     * @param samlDomains            List of relevant SAML domains
     * @param domainHoldingCookies   Domain from the jump where cookies were first generated
     * @param domainForLogout        The base domain used for logging out
     * @param organizationIdentifier Organization the cookies belong to
     */
    public static void cacheSamlCookies(Context context, List<String> samlDomains, String domainHoldingCookies, String domainForLogout, IPEOrganization organizationIdentifier) {
        // Every call replaces the session, so cookies, token, idp name and any skip-cache flag
        // from an earlier session are dropped; only the static cachedIdpName survives.
        _instance = new SamlSessionManager();
        final CookieManager cookieManager = CookieManager.getInstance();
        _instance._domainCookies.clear();
        // Runs after the new instance exists because it writes into _instance._domainCookies;
        // canSkipCache is false here, so every domain with cookies is cached in memory.
        SamlSessionManager.storeCookiesForDomainsToPersistentStorage(context, samlDomains, organizationIdentifier);
        String cookies = cookieManager.getCookie(domainHoldingCookies);
        // Stored only when getCookie returns cookies, as logoutOfSaml splits each stored value.
        if (cookies != null) {
            _instance._domainCookies.put(domainHoldingCookies, cookies);
        }
        _instance._logoutDomain = domainForLogout;
    }

    /**
     * Loads the logout page for the current saml session. When finished, the logout page
     * redirects to "default.asp". If we ever see page load of "default.asp", we know we have
     * completed logout and fire the listener/clear the session. If the logout page fails to load,
     * the listener is fired and the session kept. If there is no session or a logout is already in
     * progress, the listener is notified right away.
     *
     * @param context       Context
     * @param useHomeLogout Whether to use the home logout path instead of the SAML logout path
     */
    public static void logoutOfSamlSession(Context context, final ISamlLogoutListener listener, boolean useHomeLogout) {
        // A second logout request while one is running completes immediately instead of loading a
        // second logout page; the flag is reset on this instance only when its logout page fails
        // to load, otherwise it goes when the instance is replaced.
        if (_instance == null || _instance._isCurrentlyLoggingOut) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        _instance._isCurrentlyLoggingOut = true;
        _instance.logoutOfSaml(context, listener, useHomeLogout);
    }

    /**
     * Caches url to always call before attempting external logout. Alternative to extracting domain from current saml web view when logout could be done externally w/o ever creating one.
     *
     * @param uri SAML login url
     */
    public static void cacheExternalLogoutUrl(String uri) {
        String lowerUri = uri.toLowerCase();
        int loginIndex = lowerUri.indexOf("/authentication/saml/login");
        // Assumes the login path is present; if indexOf returns -1, substring throws. The prefix
        // is lowercased, so the cached logout URL is lowercase up to the path.
        String logoutPrefix = lowerUri.substring(0, loginIndex);
        _externalJumpLogoutUrl = logoutPrefix + "/Authentication/Saml/Logout";
    }

    public static void clearExternalLogoutUrl() {
        _externalJumpLogoutUrl = null;
    }

    /**
     * Indicates that we have a domain for logging out of the SAML session, and either cached cookies or permission to skip the cache.
     */
    public static boolean hasSessionToClear() {
        // A session set with setLogoutDomainAndSkipCache counts as clearable even with no cookies
        // cached.
        return _instance != null && !StringUtils.isNullOrWhiteSpace(_instance._logoutDomain) && (_instance.canSkipCache || _instance._domainCookies.size() > 0);
    }

    public static void setLogoutDomainAndSkipCache(String domain) {
        // Starts a fresh session that will log out without restoring cookies into the
        // CookieManager.
        _instance = new SamlSessionManager();
        _instance._logoutDomain = domain;
        _instance.canSkipCache = true;
    }

    /**
     * Set's the IDP that is used for the current session
     *
     * @param idpName Saml idp name
     */
    private void setIdpName(String idpName) {
        this._idpName = idpName;
    }

    /**
     * @return Saml idp name for current session
     */
    private String getIdpName() {
        return this._idpName;
    }

    /**
     * Falls back to the static cache only once the instance is cleared, which happens after a
     * completed logout.
     */
    public static String getIdpNameForSAMLSession() {
        if (_instance == null) {
            return cachedIdpName;
        } else {
            return _instance.getIdpName();
        }
    }

    public static void setIdpNameForSAMLSession(String idpName) {
        // Cached statically first so the name is still available after the session instance is
        // cleared.
        cachedIdpName = idpName;
        if (_instance == null) {
            return;
        }
        _instance.setIdpName(idpName);
    }

    public static void setSamlToken(String samlToken) {
        if (_instance == null) {
            return;
        }
        _instance.cachedSamlToken = samlToken;
    }

    public static String getSamlToken() {
        if (_instance == null) {
            return null;
        }
        return _instance.cachedSamlToken;
    }

    static void setInstance(SamlSessionManager instance) {
        _instance = instance;
    }

    public static void storeCookiesForDomainsToPersistentStorage(Context context, List<String> relevantDomains, IPEOrganization forOrganization) {
        CookieManager manager = CookieManager.getInstance();

        SharedPreferences samlPrefs = context.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = samlPrefs.edit();
        // The old persisted set is removed first, so if no domain yields cookies to persist, the
        // organization ends up with nothing stored.
        editor.remove(forOrganization.getIdentifier() + SAML_LOGIN_PERSISTED_COOKIES_KEY);
        editor.commit();

        for (String domain : relevantDomains) {
            String cookies = manager.getCookie(domain);
            if (cookies != null) {
                // With skip-cache, cookies are still persisted but not kept for restoring at
                // logout.
                if (!_instance.canSkipCache) {
                    _instance._domainCookies.put(domain, cookies);
                }

                IAuthenticationComponentHostingApplication.getInstance();
                storeCookiesForDomainToPersistentStorage(context, forOrganization, domain, cookies);
            }
        }
    }

    /**
     * Checks to see if we should store any of the cookies for the domain we're logging out/in to persistent storage.
     *
     * @param context      Context to use for shared prefs
     * @param organization Holds cookie names that must be persisted
     * @param siteDomain   Currently loaded domain
     * @param cookies      Cookies received from the domain
     */
    private static void storeCookiesForDomainToPersistentStorage(Context context, IPEOrganization organization, String siteDomain, String cookies) {

        ArrayList<String> cookiesToStore = getCookiesToPersist(organization, siteDomain, cookies);

        if (cookiesToStore != null && cookiesToStore.size() > 0) {
            SharedPreferences samlPrefs = context.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = samlPrefs.edit();

            // Each matching domain overwrites the same key, so only the last matching domain's
            // cookies remain.
            editor.putStringSet(organization.getIdentifier() + SAML_LOGIN_PERSISTED_COOKIES_KEY, new HashSet<String>(cookiesToStore));
            editor.commit();
        }
    }

    /**
     * Takes the current site domain and cookies, and if the configured "cookiesToPersist" contains any of the cookies, returns those name=value pairs trimmed.
     * Returns null if the domain does not match the configured one or no cookies are configured.
     */
    public static ArrayList<String> getCookiesToPersist(IPEOrganization organization, String siteDomain, String cookies) {
        String desiredDomain = organization.getSamlLoginDomainToUseForCookiesToPersist();
        if (!StringUtils.isNullOrWhiteSpace(desiredDomain)) {
            // siteDomain must parse as a URI with a host; a bare host name gives a null host and
            // is never matched.
            String host = URI.create(siteDomain).getHost();
            if (!StringUtils.isEqualIgnoreCase(host, desiredDomain)) {
                return null;
            }
        } else {
            return null;
        }

        ArrayList<String> cookiesToPersist = organization.getSamlLoginCookiesToPersist();
        if (cookiesToPersist == null || cookiesToPersist.isEmpty()) {
            return null;
        }

        ArrayList<String> cookiesToStore = new ArrayList<>();
        // Example: "a=1; b=2" with cookiesToPersist ["b"] gives ["b=2"]; names and pairs are
        // trimmed before comparing and storing.
        String[] keyValuePairs = cookies.split(";");
        for (String keyValuePair : keyValuePairs) {
            if (cookiesToPersist.contains(keyValuePair.split("=")[0].trim())) {
                cookiesToStore.add(keyValuePair.trim());
            }
        }

        return cookiesToStore;
    }

    public static Set<String> getStoredCookiesForSAML(Context context, String forOrganization) {
        SharedPreferences samlPrefs = context.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
        Set<String> restoredPrefsSet = samlPrefs.getStringSet(forOrganization + SAML_LOGIN_PERSISTED_COOKIES_KEY, new HashSet<String>());
        // Anything other than a HashSet yields an empty set; the returned set is a copy, so
        // callers may modify it.
        if (restoredPrefsSet instanceof HashSet<?>) {
            return new HashSet<String>(restoredPrefsSet);
        } else {
            return new HashSet<String>();
        }
    }

    public static void removeDomainTriedLogin(String organizationDomain) {
        domainTriedLogin.remove(organizationDomain);
    }

    public static boolean domainDidTryLogin(String domain) {
        return domainTriedLogin.contains(domain);
    }

    public static String getExternalLogoutUrl() {
        return _externalJumpLogoutUrl;
    }

    /**
     * Load the logout url for the current saml session in a new web view.
     *
     * @param context Context
     */
    private void logoutOfSaml(Context context, ISamlLogoutListener listener, boolean isHome) {
        // Held weakly so the pending logout does not keep the caller alive; fireListener then only
        // reaches a listener still in memory.
        if (listener != null)
            _listener = new WeakReference<>(listener);

        if (StringUtils.isNullOrWhiteSpace(_logoutDomain)) {
            //No valid domain to clear SAML session for
            fireListener();
            return;
        }

        // Restores the session cookies before loading the logout page so the server sees the
        // session being ended.
        if (!canSkipCache) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String domain : _domainCookies.keySet()) {
                // Each cookie string is split on ";" and set one pair at a time, since setCookie
                // takes a single cookie.
                String[] cookies = _domainCookies.get(domain).split(";");
                for (String cookie : cookies) {
                    cookieManager.setCookie(domain, cookie);
                }
            }
        }
        _webViewReference = new WebView(context);
        WebSettings settings = _webViewReference.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        _webViewReference.setWebChromeClient(new WebChromeClient());
        _webViewReference.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Completion is detected on navigation to the logout landing page; this path calls
                // the listener strongly held by the closure, not through the weak reference, and
                // then clears the session.
                if (isFullyLoggedOut(request.getUrl())) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                    // Clearing the instance makes the static getters return the cached idp name or
                    // null and lets a later logout complete immediately.
                    setInstance(null);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                endIfLogoutPageFailed(request);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                endIfLogoutPageFailed(request);
            }

            /**
             * A logout page that fails to load never reaches the landing page: the logout ends
             * there, and a later one may load the page again.
             */
            private void endIfLogoutPageFailed(WebResourceRequest request) {
                if (request.isForMainFrame() && !isFullyLoggedOut(request.getUrl())) {
                    _isCurrentlyLoggingOut = false;
                    fireListener();
                }
            }

            /**
             * Indicates whether or not we have successfully logged out of saml session. <br>
             * Logout is complete once the last path segment is default.asp and the "action" query parameter is "logout".
             *
             * @param uri Uri to verify if we're done.
             * @return true or false
             */
            private boolean isFullyLoggedOut(Uri uri) {
                String segment = uri.getLastPathSegment();
                if (!StringUtils.isNullOrWhiteSpace(segment)) {
                    // Example: ".../default.asp?action=logout" matches; default.asp without that
                    // action does not.
                    return segment.equalsIgnoreCase(DEFAULT_PAGE) && ACTION_LOGOUT_VALUE.equalsIgnoreCase(uri.getQueryParameter(ACTION_KEY_IN_URL));
                }
                return false;
            }
        });
        String logoutUrl;
        if (isHome) {
             // _logoutDomain is used as a prefix, so it must not end with a slash to avoid a
             // double one.
             logoutUrl = _logoutDomain + HOME_LOGOUT_PATH;
        }
        else {
             logoutUrl = _logoutDomain + SAML_LOGOUT_PATH;
        }
        _webViewReference.loadUrl(logoutUrl);
    }

    private void fireListener() {
        if(_listener != null) {
            ISamlLogoutListener listener = _listener.get();
            if(listener != null)
                listener.onComplete();
        }
    }
}
