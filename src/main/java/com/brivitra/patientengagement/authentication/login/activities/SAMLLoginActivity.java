/*
 * Runs a SAML login in a WebView. getSamlIntent packs the login URL, organization and status bar
 * color into an intent. onCreate colors the status bar, sets up the WebView and loads the URL;
 * unless the URL's idp matches the stored session idp, it first resets cookies to the stored SAML
 * set. The WebViewClient inspects each navigation: a token on the mobile login page broadcasts the
 * login and finishes, an error message is shown in a dialog, and other URLs are recorded for
 * cookie clearing. Static helpers classify login-method URIs as SAML login, SAML logout or OIDC.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.authentication.login.utilities.SamlError;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A simple Activity that shows a WebView for SAML Authentication to the respective organizations.
 */
public class SAMLLoginActivity extends AppCompatActivity {
    // Intent extras keys
    private static final String SAMLURL_KEY = "SAMLURL_KEY",
            IDP_KEY = "idp",
            ORG_KEY = "ORG_KEY",
            STATUS_BAR_KEY = "STATUS_BAR_KEY";

    // Data keys for SAML callback
    public static String ON_SAML_BROADCAST = "SAML_LOGIN_REQUEST";
    /**
     * Extras keys of the ON_SAML_BROADCAST intent that performLogin sends.
     */
    public static String ON_SAML_BROADCAST_ORG_ID_KEY = "OrgId";
    public static String ON_SAML_BROADCAST_USERNAME_KEY = "Username";
    public static String ON_SAML_BROADCAST_TOKEN_KEY = "Token";

    // These are for SAML
    // keeps track of domains whose cookies are cleared when the SAML workflow ends
    private final List<String> _domainsToClearForSaml = new ArrayList<>(1);

    /**
     * Made visible by launchUrl and hidden when any page finishes loading.
     */
    private View _loadingView;
    private WebView _webView;

    /**
     * Filled lazily from the ORG_KEY parcelable extra by getSAMLServer.
     */
    private IPEOrganization _samlServer;

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading that URL;
     * returning false lets it load.
     */
    private final WebViewClient _webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            _loadingView.setVisibility(View.GONE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String urlString) {
            // Matching uses a lowercased copy, while the token, username and error values are
            // parsed from the original URL so their case is kept.
            String lowerString = urlString.toLowerCase(Locale.US);
            final Uri uri = Uri.parse(lowerString);
            if (null == uri) {
                return false;
            }
            String scheme = uri.getScheme();
            String domain = uri.getHost();

            // URLs without both a scheme and a host load without further checks.
            if (scheme == null || domain == null) {
                return false;
            }

            // Without an organization there is nowhere to store cookies, so the flow stops with
            // the generic error.
            IPEOrganization samlServer = getSAMLServer();
            if (samlServer == null) {
                showMessageAndExit(getResources().getString(R.string.wp_login_saml_error_default));
                return true;
            }
            domain = scheme + "://" + domain;
            // A /bye.asp page on a domain where launchUrl started a login counts as a logout. The
            // domain record and the stored idp name are cleared, and the logout message is shown.
            if (SamlSessionManager.domainDidTryLogin(domain) && lowerString.contains("/bye.asp")) {
                SamlSessionManager.removeDomainTriedLogin(domain);
                SamlSessionManager.getIdpNameForSAMLSession();
                showMessageAndExit(getResources().getString(R.string.wp_saml_logout_popup_message));
                SamlSessionManager.setIdpNameForSAMLSession(null);
                return true;
            }
            // The mobile login page carries the result, and a non-empty token means success.
            if (lowerString.contains("/authentication/saml/showmobileloginpage")) {
                boolean shouldFinishActivity = false;
                UrlQuerySanitizer santizer = new UrlQuerySanitizer();
                // Allowing unregistered parameters lets token, username and skipCache be read
                // without registering each one.
                santizer.setAllowUnregisteredParamaters(true);
                santizer.parseUrl(urlString);
                String token = santizer.getValue("token");
                String username = santizer.getValue("username");
                if (!StringUtils.isNullOrWhiteSpace(token)) {
                    String skipCache = santizer.getValue("skipCache");
                    // cache cookies from the appropriate places
                    if (!StringUtils.isNullOrWhiteSpace(skipCache) && "1".equals(skipCache)) {
                        String logoutDomain = lowerString.substring(0, lowerString.indexOf("/authentication/saml/showmobileloginpage"));
                        SamlSessionManager.setLogoutDomainAndSkipCache(logoutDomain);
                        SamlSessionManager.storeCookiesForDomainsToPersistentStorage(SAMLLoginActivity.this, _domainsToClearForSaml, samlServer);
                    } else {
                        String logoutDomain = lowerString.substring(0, lowerString.indexOf("/authentication/saml/showmobileloginpage"));

                        SamlSessionManager.cacheSamlCookies(SAMLLoginActivity.this, _domainsToClearForSaml, domain, logoutDomain, samlServer);
                    }
                    shouldFinishActivity = true;
                    // performLogin broadcasts the result and calls finish; the true returned below
                    // keeps this page from loading.
                    performLogin(username, token);
                }
                // Recorded domains are cleared whether or not a token arrived; without a token,
                // false is returned and the page loads normally.
                for (String domainToClear : _domainsToClearForSaml) {
                    IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                    myChartRefAPI.clearCookiesInDomain(domainToClear, true);
                }
                // no longer need domains saved
                _domainsToClearForSaml.clear();
                return shouldFinishActivity;
            }

            // An empty message means the URL is not a recognized error page or carries no message,
            // so it is recorded and allowed to load.
            final String msg = getMessageForSamlError(urlString, lowerString);
            if (!StringUtils.isNullOrWhiteSpace(msg)) {
                Uri u = Uri.parse(urlString);
                // When samlLoggedIn is present, cookies are persisted before the recorded domains
                // are cleared, and exitSamlWorkflow saves the value as the session idp name.
                final String samlLoggedIn = u.getQueryParameter("samlLoggedIn");

                if (!StringUtils.isNullOrWhiteSpace(samlLoggedIn)) {
                    String token = u.getQueryParameter("samlToken");

                    String logoutDomain;
                    if (lowerString.contains("/authentication/saml/showmobileerrorpage")) {
                        logoutDomain = lowerString.substring(0, lowerString.indexOf("/authentication/saml/showmobileerrorpage"));
                    } else {
                        logoutDomain = domain;
                    }

                    // need to cache cookies and store cookie
                    if (!StringUtils.isNullOrWhiteSpace(token)) {
                        SamlSessionManager.setLogoutDomainAndSkipCache(logoutDomain);
                        SamlSessionManager.setSamlToken(token);
                        SamlSessionManager.storeCookiesForDomainsToPersistentStorage(SAMLLoginActivity.this, _domainsToClearForSaml, samlServer);
                    } else {
                        SamlSessionManager.cacheSamlCookies(SAMLLoginActivity.this, _domainsToClearForSaml, domain, logoutDomain, samlServer);
                    }
                }
                // Runs before the dialog because the activity finishes only when OK is tapped, and
                // recorded cookies must already be cleared by then.
                exitSamlWorkflow(view, samlLoggedIn);


                showMessageAndExit(msg);
                return true;
            } else {
                // this is a url we should keep track of to come back to
                _domainsToClearForSaml.add(domain + uri.getPath());
            }
            return false;
        }
    };

    /**
     * Clears all the previous cookies and re-injects the saved SAML cookies
     */
    private void clearAndInjectSAMLLoginCookies() {

        // Every WebView cookie is removed, for all domains, before this organization's stored set
        // is added; flush writes the emptied store out.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        Set<String> storedCookies = SamlSessionManager.getStoredCookiesForSAML(this, getOrgId());
        IPEOrganization samlServer = getSAMLServer();
        // Nothing is injected when there are no stored cookies or no organization, so the WebView
        // starts with no cookies.
        if (storedCookies != null && storedCookies.size() > 0 && samlServer != null) {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);

            // add cookies to the appropriate domain
            String loginDomainToUse = samlServer.getSamlLoginDomainToUseForCookiesToPersist();
            // Each stored cookie string is set on the single login domain that the organization
            // names.
            for (String cookie : storedCookies) {
                manager.setCookie(loginDomainToUse, cookie);
            }
            // keep cookies from memory to storage
            manager.flush();
        }
    }

    /**
     * Clears cookies of every recorded domain and rewinds the WebView to its first history entry.
     * If idpName is non-empty, it is saved as the session idp.
     */
    private void exitSamlWorkflow(WebView view, String idpName) {
        // need to clear cookies that were possibly set to help saml
        for (String domainToClear : _domainsToClearForSaml) {
            IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            myChartRefAPI.clearCookiesInDomain(domainToClear, true);
        }
        // no longer need domains saved
        _domainsToClearForSaml.clear();


        // The negated current index steps back to entry 0. For example, index 3 gives
        // goBackOrForward(-3), while index 0 gives 0 and nothing moves.
        int steps = -view.copyBackForwardList().getCurrentIndex();
        //go back to starting point
        view.goBackOrForward(steps);


        if (!StringUtils.isNullOrWhiteSpace(idpName)) {
            // if there is an idp, set it
            SamlSessionManager.setIdpNameForSAMLSession(idpName);
        }
    }

    /**
     * Picks the query parameter that holds the error text: msg for /default.asp pages, message for
     * the mobile error page, and null for any other URL.
     */
    private String getKeyForSamlError(@NonNull final String lowerString) {
        String keyToUse = null;

        if (lowerString.contains("/default.asp")) {
            keyToUse = "msg";
        } else if (lowerString.contains("/authentication/saml/showmobileerrorpage?")) {
            keyToUse = "message";
        }
        return keyToUse;
    }

    /**
     * Returns an empty string for URLs with no error key. With a key and a blank status, it
     * returns that parameter's raw text, which may itself be null or blank; the caller treats that
     * as no error. Otherwise the status is mapped to a SamlError by exact constant name and
     * formatted together with samlLoggedIn.
     */
    private String getMessageForSamlError(@NonNull final String urlString, @NonNull final String lowerString) {
        String keyToUse = getKeyForSamlError(lowerString);
        String msg;
        if (!StringUtils.isNullOrWhiteSpace(keyToUse)) {
            // parse information
            UrlQuerySanitizer msgSanitizer = new UrlQuerySanitizer();
            msgSanitizer.setAllowUnregisteredParamaters(true);
            // Registering the key with the space-legal sanitizer keeps spaces in the message text.
            msgSanitizer.registerParameter(keyToUse, UrlQuerySanitizer.getSpaceLegal());
            msgSanitizer.parseUrl(urlString);
            String resultStatus = msgSanitizer.getValue("status");
            if (StringUtils.isNullOrWhiteSpace(resultStatus)) {
                msg = msgSanitizer.getValue(keyToUse);
            } else {
                SamlError samlError;
                try {
                    // valueOf throws for any name that is not a constant, including a different
                    // case, so such statuses fall back to UNKNOWN_ERROR.
                    samlError = SamlError.valueOf(resultStatus);
                } catch (Exception e) {
                    samlError = SamlError.UNKNOWN_ERROR;
                }
                msg = samlError.getErrorMessageWithCode(this,
                        Uri.parse(urlString).getQueryParameter("samlLoggedIn"));
            }
        } else {
            msg = "";
        }
        return msg;
    }

    /**
     * Returns the value of the last query parameter named oidcurl in any case, or null if there is
     * none.
     */
    private static String getOIDCUrlFromUri(@NonNull Uri uri) {
        String url = null;
        for (String param : uri.getQueryParameterNames()) {
            if (param.equalsIgnoreCase("oidcurl")) {
                url = uri.getQueryParameter(param);
            }
        }
        return url;
    }

    /**
     * Falls back to an empty string when no organization is available, so the broadcast and the
     * cookie lookup still get a non-null id.
     */
    private String getOrgId() {
        return getSAMLServer() != null ? getSAMLServer().getIdentifier() : "";
    }

    /**
     * A successful cast is cached, so the intent is parsed at most once. A missing extra, or one
     * that is not an IPEOrganization, returns null and is read again on the next call.
     */
    private IPEOrganization getSAMLServer() {
        if (_samlServer != null) {
            return _samlServer;
        }
        if (!getIntent().hasExtra(ORG_KEY)) {
            return null;
        }
        Parcelable parcel = getIntent().getParcelableExtra(ORG_KEY);
        if (!(parcel instanceof IPEOrganization)) {
            return null;
        }
        _samlServer = (IPEOrganization) parcel;
        return _samlServer;
    }

    /**
     * Returns the value of the last query parameter named samlurl in any case, or null if there is
     * none.
     */
    private static String getSAMLUrlFromUri(@NonNull Uri uri) {
        String url = null;
        for (String param : uri.getQueryParameterNames()) {
            if (param.equalsIgnoreCase("samlurl")) {
                url = uri.getQueryParameter(param);
            }
        }
        return url;
    }

    /**
     * The organization is added only if it is Parcelable. Otherwise getSAMLServer returns null and
     * the first inspected navigation ends with the generic error.
     */
    public static Intent getSamlIntent(Context context, String samlUrl, IPEOrganization organization, int statusBarColor) {
        Intent samlLoginIntent = new Intent(context, SAMLLoginActivity.class);
        samlLoginIntent.putExtra(SAMLLoginActivity.SAMLURL_KEY, samlUrl);
        samlLoginIntent.putExtra(SAMLLoginActivity.STATUS_BAR_KEY, statusBarColor);
        if (organization instanceof Parcelable) {
            samlLoginIntent.putExtra(SAMLLoginActivity.ORG_KEY, (Parcelable) organization);
        }
        return samlLoginIntent;
    }

    private boolean isHardwareAccelerationProblematic() {
        // the device check does not change the result; hardware acceleration stays enabled
        if ("flo".equals(Build.DEVICE) && "razor".equals(Build.PRODUCT)) {
            "Nexus 7".equals(Build.MODEL);
        }
        return false;
    }

    /**
     * True when a session idp name is stored and the URL has an idp parameter, in any case, with a
     * matching value ignoring case. For example, stored Corp and ?IDP=corp give true.
     */
    private static boolean isSAMLLoginURLAlreadyLoggedIn(@NonNull final String samlUrl) {
        String idpNameInSharedPrefs = SamlSessionManager.getIdpNameForSAMLSession();
        if (!StringUtils.isNullOrWhiteSpace(idpNameInSharedPrefs)) {
            // find the idp in the url
            Uri uri = Uri.parse(samlUrl);
            for (String param : uri.getQueryParameterNames()) {
                if (IDP_KEY.equalsIgnoreCase(param) && idpNameInSharedPrefs.equalsIgnoreCase(uri.getQueryParameter(param))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A method counts as SAML when its URI is either the internal login form or one of the logout
     * forms.
     */
    public static boolean isSamlLoginMethod(LoginMethod method) {
        return uriIsForInternalSAMLLogin(method.getUri())
                || uriIsForSAMLLogout(method.getUri());
    }

    /**
     * Matches only URIs whose host is oidcexternal, compared without regard to case.
     */
    private static boolean isUriForOIDC(@Nullable Uri uri) {
        if (null == uri) {
            return false;
        }
        String host = uri.getHost();
        if (StringUtils.isNullOrWhiteSpace(host)) {
            return false;
        }
        return host.toLowerCase().equalsIgnoreCase("oidcexternal");
    }

    /**
     * Matches only URIs whose host is saml, compared without regard to case.
     */
    private static boolean isUriForSaml(@Nullable Uri uri) {
        if (null == uri) {
            return false;
        }
        String host = uri.getHost();
        if (StringUtils.isNullOrWhiteSpace(host)) {
            return false;
        }
        return host.toLowerCase().equalsIgnoreCase("saml");
    }

    /**
     * If the session is not logged in for this idp, cookies are reset to the stored SAML set and
     * the origin is recorded, so a later /bye.asp there counts as a logout. If it is logged in, a
     * stored samlToken, when present, is appended as a query parameter instead.
     */
    private void launchUrl() {
        String samlUrl = getIntent().getStringExtra(SAMLURL_KEY);
        String samlToken = SamlSessionManager.getSamlToken();
        if (!isSAMLLoginURLAlreadyLoggedIn(samlUrl)) {
            // We're going to sign in to Saml, so delete all cookies, then pass in all
            // saml cookies that were previously saved, then check again and we'll be good to go.
            Uri samlUri = Uri.parse(samlUrl);
            clearAndInjectSAMLLoginCookies();
            String logoutDomain = samlUri.getScheme() + "://" + samlUri.getHost();
            SamlSessionManager.addDomainTriedLogin(logoutDomain);
        } else if (!StringUtils.isNullOrWhiteSpace(samlToken)) {
            samlUrl = WebUtil.addQueryParamToUrl(samlUrl, "samlToken", samlToken);
        }
        //noinspection ConstantConditions
        _loadingView.setVisibility(View.VISIBLE);
        _webView.loadUrl(samlUrl);
    }

    /**
     * Sends a local broadcast with the org id, username and token, then finishes the activity.
     *
     * @param username  The username parsed from the SAML URL.
     * @param token     Token handed back from SAML
     */
    private void performLogin(String username, @NonNull String token) {
        // A null username is sent as an empty string. The org id comes from getOrgId and may also
        // be empty.
        String sanitizedUsername = username == null ? "" : username;
        Intent broadcastIntent = new Intent(ON_SAML_BROADCAST);
        broadcastIntent.putExtra(ON_SAML_BROADCAST_ORG_ID_KEY, getOrgId());
        broadcastIntent.putExtra(ON_SAML_BROADCAST_USERNAME_KEY, sanitizedUsername);
        broadcastIntent.putExtra(ON_SAML_BROADCAST_TOKEN_KEY, token);
        // The local broadcast reaches only receivers in this app process that are registered for
        // ON_SAML_BROADCAST.
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        finish();
    }

    /**
     * The WebViewClient must be set before launchUrl runs, so redirects from the first page pass
     * through shouldOverrideUrlLoading.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        //only use hardware acceleration in supported devices
        if (isHardwareAccelerationProblematic()) {
            _webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = _webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // prevents webview from using old cache values
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //required if url contents are too wide to fit on screen to allow the user to scroll horizontally
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //enable built-in zoom controls
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //Allows webview to accept mixed content in compatibility mode
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // enables DOM storage
        webSettings.setDomStorageEnabled(true);

        _webView.setWebChromeClient(new WebChromeClient());
        _webView.setWebViewClient(_webViewClient);

        launchUrl();
    }

    /**
     * Hides the internal login method once the session idp matches its samlurl, and hides a logout
     * method until it does. For an idp, this shows only login when logged out and only logout when
     * logged in.
     */
    public static boolean shouldHideSamlLoginMethod(LoginMethod method) {
        boolean shouldHide = false;
        if (uriIsForInternalSAMLLogin(method.getUri()) && isSAMLLoginURLAlreadyLoggedIn(getSAMLUrlFromUri(Uri.parse(method.getUri())))) {
            // Saml Login
            shouldHide = true;
        } else if (uriIsForSAMLLogout(method.getUri())) {
            shouldHide = !isSAMLLoginURLAlreadyLoggedIn(getSAMLUrlFromUri(Uri.parse(method.getUri())));
        }
        return shouldHide;
    }

    /**
     * The activity finishes only when OK is tapped, so code after this call still runs.
     */
    private void showMessageAndExit(String samlMessage) {
        _webView.setVisibility(View.GONE);
        AlertUtil.AlertDialogFragment fragment = AlertUtil.makeAlertFragment(getBaseContext(), (IPETheme) null, (String) null, samlMessage, false);
        fragment.addOKButton(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * True only for a saml-host URI whose samlurl contains /authentication/saml/login, compared
     * lowercased.
     */
    private static boolean uriIsForInternalSAMLLogin(final String uriString) {
        Uri uri = Uri.parse(uriString);
        if (isUriForSaml(uri)) {
            String url = getSAMLUrlFromUri(uri);
            if (StringUtils.isNullOrWhiteSpace(url)) {
                return false;
            }
            return url.toLowerCase().contains("/authentication/saml/login");
        }
        return false;
    }

    /**
     * True only for an oidcexternal-host URI whose oidcurl contains /openid, compared lowercased.
     */
    public static boolean uriIsForOIDCLogin(final String uriString) {
        Uri uri = Uri.parse(uriString);
        if (isUriForOIDC(uri)) {
            String url = getOIDCUrlFromUri(uri);
            if (StringUtils.isNullOrWhiteSpace(url)) {
                return false;
            }
            return url.toLowerCase().contains("/openid");
        }
        return false;
    }

    /**
     * A logout is recognized by any of three path fragments in samlurl, compared lowercased; a
     * missing samlurl returns false.
     */
    private static boolean uriIsForSAMLLogout(final String uriString) {
        boolean isLogoutUri = false;
        Uri uri = Uri.parse(uriString);
        if (isUriForSaml(uri)) {
            String url = getSAMLUrlFromUri(uri);
            if (StringUtils.isNullOrWhiteSpace(url)) {
                return false;
            }
            String lower = url.toLowerCase();
            isLogoutUri = lower.contains("/authentication/saml/logout")
                    || lower.contains("/home/logout")
                    || lower.contains("/logout.ashx");
        }
        return isLogoutUri;
    }

    /**
     * The views must be looked up before setUpWebView, because launchUrl shows the loading view
     * and loads the page immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_saml_login_activity);

        _webView = (WebView) findViewById(R.id.wp_webview);
        _loadingView = findViewById(R.id.wp_loading_view);
        // Without the extra, the default login tint is used; getIntExtra falls back to the same
        // color.
        if (getIntent() == null || !getIntent().hasExtra(STATUS_BAR_KEY)) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.wp_DefaultLoginStatusBarTint));
        } else {
            int statusBarColor = getIntent().getIntExtra(STATUS_BAR_KEY, getResources().getColor(R.color.wp_DefaultLoginStatusBarTint));
            getWindow().setStatusBarColor(statusBarColor);
        }
        setUpWebView();
    }
}
