/*
 * Routes deep links that arrive before login to the matching screen, browser, dialog or org-switch
 * action. The public handleDeeplink entry points parse the URL and send custom-scheme links to
 * launchEpicHttpDeeplink, which picks a handler from the URI host. That handler receives the query
 * parameters, re-encoded and keyed in lower case by parseQueryStringParameters. Handlers that need
 * organization data return silently when the OrganizationLogin is null, while http and https links
 * go straight to the browser. getOrgSelectId(Uri) reads the org id of an org-select link by the
 * same rules without acting on it.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity;
import com.brivitra.patientengagement.authentication.login.activities.SAMLLoginActivity;
import com.brivitra.patientengagement.authentication.login.fragments.LongTextDialogFragment;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A manager for logic relating to deep links handled before login.
 */
@SuppressWarnings("WeakerAccess")
public class PreloginDeeplinkManager {

    /**
     * Compared case-insensitively against the URI scheme in handleDeeplink, alongside the literal
     * epichttp scheme and the host application's branding launch scheme.
     */
    public static String EpicMyChartScheme = "epicmychart";
    public static String EpicHttpPrefix = "epichttp://";

    /**
     * Must stay lower case, because getOrgSelectId looks it up in maps whose keys
     * parseQueryStringParameters has lowercased, and getLegacyOrgSelectId stores the value under
     * it.
     */
    public static String OrgIdParameter = "orgid";

    /**
     * Matched case-insensitively against the URI host to show the text as a plain alert;
     * LongStringHtmlFeature selects the HTML dialog instead.
     */
    public static String LongStringFeature = "longstring";
    /**
     * Query parameter carrying the long text itself, read by launchLongString.
     */
    public static String LongStringFeatureParameter = "string";

    public static String LongStringHtmlFeature = "longstringhtml";

    /// Encodes a string for inclusion in a deep link URI
    private static String encodeForDeepLinkURI(String text) throws UnsupportedEncodingException {
        // URLEncoder applies form encoding, which escapes reserved characters and turns spaces
        // into "+". The replacements below undo the escaping for URL delimiters so that embedded
        // URLs stay usable as URLs. Order matters: "+" becomes "%20" before "%2B" is turned back
        // into "+", so a space ends up as %20 and a literal plus as "+". Example: "a b+c:d"
        // encodes to "a+b%2Bc%3Ad" and comes out as "a%20b+c:d".
        String charEncoding = StandardCharsets.UTF_8.toString();
        String encoded = URLEncoder.encode(text, charEncoding);

        encoded = encoded.replace("%3A", ":");
        encoded = encoded.replace("%40", "@");
        encoded = encoded.replace("%3F", "?");
        encoded = encoded.replace("+", "%20");
        encoded = encoded.replace("%3D", "=");
        encoded = encoded.replace("%26", "&");
        encoded = encoded.replace("%2F", "/");
        encoded = encoded.replace("%23", "#");
        encoded = encoded.replace("%2B", "+");
        return encoded;
    }

    /**
     * Builds the parameter map that the handlers read. Uri returns each value decoded, and the
     * value is then passed back through encodeForDeepLinkURI; each name is lowercased so handlers
     * can match keys regardless of case. Names that differ only in case collapse into one entry,
     * and the one iterated last wins. If encoding throws, the decoded value is stored as it is.
     */
    private static Map<String, String> parseQueryStringParameters(Uri uri) {
        Map<String, String> queryStringParameters = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            try {
                String encodedValue = encodeForDeepLinkURI(uri.getQueryParameter(name));
                queryStringParameters.put(name.toLowerCase(), encodedValue);
            } catch (UnsupportedEncodingException e) {
                queryStringParameters.put(name.toLowerCase(), uri.getQueryParameter(name));
            }
        }
        return queryStringParameters;
    }

    /**
     * Opens the prelogin web view at the "url" parameter, limited to the organization's prelogin
     * allowed hosts; nothing happens without an organization or with a blank url.
     */
    private static void launchInternalWebview(Context context, OrganizationLogin organizationLogin, Map<String, String> keyValuePairs, boolean includeIdentification){
        if(organizationLogin == null)return;
        String url = null;
        for(String key : keyValuePairs.keySet()){
            // Keys are already lowercased, so at most one entry can match here.
            if(key.equalsIgnoreCase("url")){
                url = keyValuePairs.get(key);
            }
        }
        if(StringUtils.isNullOrWhiteSpace(url))return;
        // When set, passcode=1 and biologin=1 tell the page which quick-login methods the
        // phonebook entry has set up; a method that is not set up adds no parameter. The same flag
        // is passed on to the web view activity.
        if (includeIdentification) {
            if(organizationLogin.getPhonebookEntry().hasPasscodeSetUp()) {
                url = WebUtil.addQueryParamToUrl(url, "passcode", "1");
            }
            if(organizationLogin.getPhonebookEntry().hasBiometricsSetUp(context)) {
                url = WebUtil.addQueryParamToUrl(url, "biologin", "1");
            }
        }
            // The locale parameter is added after any identification parameters, and the org id
            // travels with the intent.
            context.startActivity(PreloginInternalWebViewActivity.getWebViewIntent(context, WebUtil.addLocaleQueryParamToUrl(context,url), organizationLogin.getPhonebookEntry().getPreloginAllowedHosts().toArray(new String[0]), includeIdentification, organizationLogin.getOrgId()));
    }

    /**
     * Shows the "string" parameter either in the HTML long-text dialog or in a plain alert. It
     * returns without showing anything when there is no organization, when the text is blank, or
     * when the context is not a FragmentActivity that can host a dialog.
     */
    private static void launchLongString(Context context, OrganizationLogin organizationLogin, Map<String, String> keyValuePairs, boolean isHtml) {
        if (organizationLogin == null) {
            return;
        }
        String longText = null;
        for (String key : keyValuePairs.keySet()) {
            if (key.equalsIgnoreCase(LongStringFeatureParameter)) {
                try {
                    // URLDecoder reads "+" as a space, so literal pluses, which
                    // encodeForDeepLinkURI left as "+", are escaped first so they survive
                    // decoding. Example: "1%20+%201" becomes "1%20%2B%201" and decodes to "1 + 1".
                    longText = URLDecoder.decode(keyValuePairs.get(key).replace("+", "%2B"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    longText = keyValuePairs.get(key);
                }
            }
        }

        if (StringUtils.isNullOrWhiteSpace(longText)) {
            return;
        }

        FragmentManager fragmentManager = null;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        if (fragmentManager == null) {
            return;
        }

        // The dialog takes a plain array, so the allowed hosts are copied into one in iteration
        // order.
        Collection<? extends String> tempAllowedHost = organizationLogin.getPhonebookEntry().getPreloginAllowedHosts();
        String[] allowedHosts = new String[tempAllowedHost.size()];
        int index = 0;
        for (String host : tempAllowedHost) {
            allowedHosts[index] = host;
            index++;
        }

        DialogFragment fragment;
        if (isHtml) {
            fragment = LongTextDialogFragment.getInstance(longText, allowedHosts, organizationLogin.getOrgId());
        } else {
            // Plain text goes into an untitled, unthemed alert with only an OK button.
            AlertUtil.AlertDialogFragment alertDialogFragment = AlertUtil.makeAlertFragment(context, (IPETheme) null, null, longText, true);
            alertDialogFragment.addOKButton(context, null);
            fragment = alertDialogFragment;
        }

        fragment.show(fragmentManager, null);
    }

    /**
     * Starts SAML login from the "samlurl" parameter after appending the app version as
     * mobileVersion. With the flag set, the URL is cached as the external logout URL and opened in
     * the system browser with orgid and scheme added. Otherwise any cached external logout URL is
     * cleared and SAMLLoginActivity opens the URL, tinted with the login theme's bar color.
     */
    private static void launchSAMLWorkflow(Context context, OrganizationLogin organizationLogin, Map<String, String> keyValuePairs, boolean inAppBrowser) {
        if(organizationLogin == null)return;
        String samlUrl = null;
        for(String key : keyValuePairs.keySet()){
            if(key.equalsIgnoreCase("samlurl")){
                samlUrl = keyValuePairs.get(key);
                break;
            }
        }
        if(StringUtils.isNullOrWhiteSpace(samlUrl))return;
        IPEOrganization ipeOrganization = null;
        // SAMLLoginActivity receives null when the phonebook entry is not an IPEOrganization.
        if(organizationLogin.getPhonebookEntry() instanceof IPEOrganization){
            ipeOrganization = (IPEOrganization)organizationLogin.getPhonebookEntry();
        }
        samlUrl = WebUtil.addQueryParamToUrl(samlUrl, "mobileVersion", UserAgentProvider.getInstance().getAppVersion());
        final Intent intent;
        if (inAppBrowser) {
            SamlSessionManager.cacheExternalLogoutUrl(samlUrl);
            intent = IntentUtil.getBrowserIntent(createExternalSSOUrl(context, samlUrl, organizationLogin));
            // FLAG_ACTIVITY_NEW_TASK lets the browser start even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            SamlSessionManager.clearExternalLogoutUrl();
            intent = SAMLLoginActivity.getSamlIntent(context, samlUrl, ipeOrganization, organizationLogin.getLoginTheme().getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR));
        }
        context.startActivity(intent);
    }

    /**
     * OIDC login has only the external-browser path: the "oidcurl" value gets mobileVersion, then
     * orgid and scheme, and opens in the system browser.
     */
    private static void launchOIDCWorkflow(Context context, OrganizationLogin organizationLogin, Map<String, String> keyValuePairs) {
        if (organizationLogin == null) {
            return;
        }

        String incomingUrlParam = null;
        for (String key : keyValuePairs.keySet()) {
            if (key.equalsIgnoreCase("oidcurl")) {
                incomingUrlParam = keyValuePairs.get(key);
                break;
            }
        }

        if (StringUtils.isNullOrWhiteSpace(incomingUrlParam)) {
            return;
        }

        final String processedUrl = createExternalSSOUrl(
                context,
                WebUtil.addQueryParamToUrl(
                        incomingUrlParam,
                        "mobileVersion",
                        UserAgentProvider.getInstance().getAppVersion()
                ),
                organizationLogin
        );

        final Intent intent = IntentUtil.getBrowserIntent(processedUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Appends the organization's id as orgid and the host application's branding launch scheme as
     * scheme, each passed through Uri.encode first. Returns null when no hosting application is
     * registered.
     */
    private static String createExternalSSOUrl(
            Context context,
            String incomingUrl,
            OrganizationLogin organizationLogin
    ) {
        IAuthenticationComponentHostingApplication application = IAuthenticationComponentHostingApplication.getInstance();
        if (application == null) {
            return null;
        }
        final String encodedOrgId = Uri.encode(organizationLogin.getOrgId());
        final String encodedScheme = Uri.encode(application.getBrandingLaunchScheme(context));

        String outgoingUrl = WebUtil.addQueryParamToUrl(
                incomingUrl,
                "orgid",
                encodedOrgId
        );

        outgoingUrl = WebUtil.addQueryParamToUrl(
                outgoingUrl,
                "scheme",
                encodedScheme
        );

        return outgoingUrl;
    }

    /**
     * Opens the "url" parameter in the system browser; unlike the internal web view, it needs no
     * organization and applies no host list.
     */
    private static void launchExternalWebview(Context context, Map<String, String> keyValuePairs) {
        String url = null;
        for(String key : keyValuePairs.keySet()){
            if(key.equalsIgnoreCase("url")){
                url = keyValuePairs.get(key);
            }
        }
        if(StringUtils.isNullOrWhiteSpace(url))return;
        final Intent intent = IntentUtil.getBrowserIntent(url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tries to open another app from "androidappuri" or "appuri"; when both are present, which one
     * wins depends on map iteration order.
     */
    private static void launchApplication(Context context, Map<String, String> keyValuePairs) {
        String androidAppUrl = null;
        for(String key : keyValuePairs.keySet()){
            if(key.equalsIgnoreCase("androidappuri") || key.equalsIgnoreCase("appuri")){
                androidAppUrl = keyValuePairs.get(key);
            }
        }
        if(StringUtils.isNullOrWhiteSpace(androidAppUrl))return;
        String androidAppStoreUrl = null;
        for(String key : keyValuePairs.keySet()){
            if(key.equalsIgnoreCase("androidappstoreurl")){
                androidAppStoreUrl = keyValuePairs.get(key);
            }
        }
        final Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(androidAppUrl));
        try {
            context.startActivity(appIntent);
        }catch(Exception ex){
            if(StringUtils.isNullOrWhiteSpace(androidAppStoreUrl))return;
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(androidAppStoreUrl));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(webIntent);
        }
    }

    /**
     * Switches organizations. When signed out, it makes sure LoginActivity is running and tells it
     * the target org through a local broadcast. When signed in, it finishes the current screen if
     * the target is already the current org, shows a not-found popup if the id is blank, and
     * otherwise logs out toward the target org.
     */
    private static void executeOrgSelect(Context context, Map<String, String> keyValuePairs, Uri uri){
        String orgId = null;
        // A link with no query parameters is treated as the older path form, where the org id sits
        // in the last path segment.
        if (keyValuePairs.isEmpty()) {
            orgId = getLegacyOrgSelectId(uri);
        } else {
            orgId = getOrgSelectId(keyValuePairs);
        }

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(applicationComponentAPI == null || !applicationComponentAPI.isFullyAuthenticated()){
            IAuthenticationComponentHostingApplication authenticationHostingApplication = IAuthenticationComponentHostingApplication.getInstance();
            if(authenticationHostingApplication == null)return;
            // This compares exact classes, so even a subclass of LoginActivity gets a new
            // LoginActivity started. The broadcast below is sent in both cases, so a login screen
            // that is already running also receives the org id.
            if (LoginActivity.class != context.getClass()) {
                //We aren't currently on the login activity.  We need to start it by force in order to do the org jump
                final Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.putExtra("OrgSelectId", orgId);
                context.startActivity(loginIntent);
            }
            final Intent intent =  new Intent("LoginFragment.OrgSelectEvent").putExtra("LoginFragment.OrgSelectOrgIDExtra",orgId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }

        OrganizationContext currentPatientContext = applicationComponentAPI.getCurrentPatientContext();
        // Signed-in state is expected to have a patient context; a null here throws.
        Objects.requireNonNull(currentPatientContext);
        IPEOrganization organization = currentPatientContext.getOrganization();
        // A null orgId never equals the identifier, so it falls through to the blank check and the
        // popup. The context must be an Activity for the finish below.
        if (organization != null && organization.getIdentifier().equals(orgId)) {
            ((Activity)context).finish();
            return;
        }

        if (StringUtils.isNullOrWhiteSpace(orgId)) {
            showEmptyOrgIdPopup(context);
            return;
        }

        // Logging out with the target org id hands the switch to the application component.
        applicationComponentAPI.logout(context, orgId, false);
    }

    /**
     * The context must be a FragmentActivity; pressing OK finishes that activity.
     */
    private static void showEmptyOrgIdPopup(Context context) {
        FragmentActivity activity = (FragmentActivity) context;
        AlertUtil.AlertDialogFragment fragment = AlertUtil.makeAlertFragment(context, (IPETheme) null, context.getString(R.string.wp_login_organization_not_found_title), context.getString(R.string.wp_login_organization_not_found_null_message), true);
        fragment.addOKButton(context, (dialog, which) -> activity.finish());
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    private static String getLegacyOrgSelectId(Uri uri) {
        //We didn't get any keyvaluepairs.  This may be a legacy deeplink. Check the path
        //epichttp://nativeappnavigate/orgselect/orgid=tjrcr
        Map<String, String> orgIdParam = new HashMap<>();
        //Split the orgid param
        String lastPathSegment = uri.getLastPathSegment();
        // Example: a last segment of "orgid=abc" splits into ["orgid", "abc"] and yields "abc". A
        // segment of "orgid=a=b" splits into three parts and, like a missing segment, yields null.
        String[] orgParamSplit = lastPathSegment == null ? new String[0] : lastPathSegment.split("=");
        if (orgParamSplit.length == 2 && orgParamSplit[0].equalsIgnoreCase(OrgIdParameter)) {
            orgIdParam.put(OrgIdParameter, orgParamSplit[1]);
        }
        return getOrgSelectId(orgIdParam);
    }

    /**
     * The URI host names the feature and is compared case-insensitively; a blank host returns
     * silently, while an unknown one shows the failure toast.
     */
    private static void launchEpicHttpDeeplink(Context context, OrganizationLogin organizationLogin, Uri uri) {
        String appName = uri.getHost();
        if(StringUtils.isNullOrWhiteSpace(appName))return;
        appName = appName.toLowerCase();

        Map<String, String> keyValuePairs = parseQueryStringParameters(uri);

        if(StringUtils.isNullOrWhiteSpace(appName))return;
        if(appName.equalsIgnoreCase("saml")){
            launchSAMLWorkflow(context, organizationLogin, keyValuePairs, false);
        }
        else if(appName.equalsIgnoreCase("samlexternal")){
            launchSAMLWorkflow(context, organizationLogin, keyValuePairs, true);
        }
        else if(appName.equalsIgnoreCase("oidcexternal")){
            launchOIDCWorkflow(context, organizationLogin, keyValuePairs);
        }
        else if(appName.equalsIgnoreCase("internalwebview")){
            launchInternalWebview(context, organizationLogin, keyValuePairs, false);
        }
        else if(appName.equalsIgnoreCase("preloginpage")){
            // Identification parameters go to the prelogin page only when the application
            // component reports isEpicSubmittedApp; without that component they are left off.
            boolean includeIdentification = false;
            IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if(appAPI != null && appAPI.isEpicSubmittedApp()) {
                includeIdentification = true;
            }
            launchInternalWebview(context, organizationLogin, keyValuePairs, includeIdentification);
        }
        else if(appName.equalsIgnoreCase("externalwebview")){
            launchExternalWebview(context, keyValuePairs);
        }
        else if(appName.equalsIgnoreCase("nativeapp")){
            launchApplication(context, keyValuePairs);
        }
        else if(appName.equalsIgnoreCase(LongStringFeature)){
            launchLongString(context, organizationLogin, keyValuePairs, false);
        }
        else if(appName.equalsIgnoreCase(LongStringHtmlFeature)){
            launchLongString(context, organizationLogin, keyValuePairs, true);
        }
        else if(appName.equalsIgnoreCase(DeepLinkFeatureIdentifier.ORG_SELECT.getFeatureString())){
            // Passes the whole URI so links without query parameters can fall back to the path
            // form.
            executeOrgSelect(context, keyValuePairs, uri);
        }
        else if(appName.equalsIgnoreCase(DeepLinkFeatureIdentifier.TOKEN_LOGIN.getFeatureString())) {
            // Only stores the full link for the org-to-org jump manager; nothing is launched here.
            MyChartOrgToOrgJumpManager.setJumpUri(uri.toString());
        }
        else{
            ToastUtil.makeText(context, R.string.wp_login_feature_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null deep link is ignored without feedback.
     */
    public static void handleDeeplink(Context context, OrganizationLogin organizationLogin, IDeepLink deepLink){
        if(deepLink == null)return;
        handleDeeplink(context, organizationLogin, deepLink.getUrl());
    }

    /**
     * Any exception in parsing or launching is caught and reported with the generic failure toast.
     * This includes a URL without a scheme, where getScheme returns null.
     */
    public static void handleDeeplink(Context context, OrganizationLogin organizationLogin, String url){
        try {
            Uri uri = Uri.parse(url);
            if(uri == null)return;
            String scheme = uri.getScheme();
            IAuthenticationComponentHostingApplication authenticationHostingApplication = IAuthenticationComponentHostingApplication.getInstance();
            // Without a registered hosting application the link is dropped silently, even for http
            // and https.
            if(authenticationHostingApplication == null)return;
            if(scheme.equalsIgnoreCase("epichttp")
                    || scheme.equalsIgnoreCase(EpicMyChartScheme)
                    || scheme.equalsIgnoreCase(authenticationHostingApplication.getBrandingLaunchScheme(context))){
                launchEpicHttpDeeplink(context, organizationLogin, uri);
            }
            else if(scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http")){
                final Intent intent = IntentUtil.getBrowserIntent(url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            else{
                ToastUtil.makeText(context, R.string.wp_login_feature_failed, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            ToastUtil.makeText(context, R.string.wp_login_feature_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The value is in the re-encoded form produced by parseQueryStringParameters, not fully
     * decoded.
     */
    private static String getOrgSelectId(Map<String, String> keyValuePairs) {
        return keyValuePairs.get(OrgIdParameter);
    }

    /**
     * Performs the same org-select parsing as executeOrgSelect, with no side effects. It returns
     * null unless the host is the org-select feature; it then reads the query parameter or, when
     * there are no query parameters, the legacy path segment.
     */
    public static String getOrgSelectId(Uri uri) {
        String featureStartString = DeepLinkFeatureIdentifier.ORG_SELECT.getFeatureString();

        if (!featureStartString.equalsIgnoreCase(uri.getHost()))
            return null;

        Map<String, String> keyValuePairs = PreloginDeeplinkManager.parseQueryStringParameters(uri);

        if (keyValuePairs.isEmpty()) {
            return getLegacyOrgSelectId(uri);
        } else {
            return getOrgSelectId(keyValuePairs);
        }
    }
}
