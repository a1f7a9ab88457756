package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility and helper methods for working with web type services, urls
 */

public final class WebUtil {

    /**
     * Extras with these names are put on the custom tab intent in launchInternalWebView to ask
     * that the star and download buttons be hidden.
     */
    public static final String CustomTabsDisableDownloadButton = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON";
    public static final String CustomTabsDisableStarButton = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON";

    /**
     * Single shared listener, so adding it again to the same lifecycle has no effect.
     */
    private static final CustomTabsListener CUSTOM_TABS_LISTENER = new CustomTabsListener();

    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private WebUtil() {

    }

    /**
     * Check if the current application will handle the provided url with actions other than opening the url in a browser
     * @param url Url or uri for the resource
     * @param allowedHost The Url or Uri for the host to exclude
     * @return true if this application will handle the url, false if the browser should be used to render it
     */
    public static boolean applicationShouldHandleUrlWithAllowedHost(String url, String allowedHost) {

        // allowedHost must not be null because it is lower-cased here; the shared check below
        // ignores case anyway.
        List<String> providedHosts = new ArrayList<>(1);
        providedHosts.add(allowedHost.toLowerCase(Locale.US));
        return applicationShouldHandleUrlWithAllowedHosts(url,providedHosts);
    }

    /**
     * Check if the current application will handle the provided url with actions other than opening the url in a browser
     * @param url Url for the resource
     * @param allowedHosts The Urls or Uris for the hosts to exclude
     * @return true if this application will handle the url, false if the browser should be used to render it
     */
    public static boolean applicationShouldHandleUrlWithAllowedHosts(String url, List<String> allowedHosts) {

        // A null url is never handed to the application.
        if (url == null) {
            return false;
        }

        // Check if this url is an embedded youtube link
        //  If the url points to an embedded youtube link, we want to open the web view regardless of the list of allowed app links
        if (isEmbeddedYoutube(url)) {
            return false;
        }

        //Determine if this url is associated with azure kaltura videos. Azure kaltura videos must be rendered on a web view which then should not be passed to the application for additional handling
        if (isMyChartAzureVideo(url)) {
            return false;
        }

        //If we have no host filtering, we have nothing to do here except let the application handle the url
        if (allowedHosts == null || allowedHosts.size() == 0) {
            // This check runs after the video checks, so embedded videos stay in the web view even
            // when no host filtering is given.
            return true;
        }

        // Get just the host portion from the url str
        String urlHost = WebUtil.getHostFromUrl(url);

        //If we can't get a host we should still pass this to the browser to let it figure out what to do with this url
        if (StringUtils.isNullOrWhiteSpace(urlHost)) {
            return false;
        }

        for (String allowedHost : allowedHosts) {

            String host = WebUtil.getHostFromUrl(allowedHost);

            //If we have no host for this entry it can't be a match an we should continue
            if (StringUtils.isNullOrWhiteSpace(host)) {
                continue;
            }

            //if our handler host entry is exactly equal to  host than we need to let the browser handle this url
            if (urlHost.equalsIgnoreCase(host)) {
                return false;
            }
            else {

                //If our handler host was a subdomain of the host of this application we need to let the browser handle this url
                int urlHostLevels = urlHost.split("\\.").length;
                // Levels are dot-separated labels: "a.b.example.org" has 4 and "example.org" has
                // 2. A differing host with the same or fewer levels just moves on to the next
                // entry.
                int handlerHostLevels = host.split("\\.").length;
                if (urlHostLevels > handlerHostLevels) {
                    //Check with a new url that is the current url minus its top level
                    String newUrlHost = dropFirstString(urlHost.split("\\."));

                    // Example: "a.b.example.org" against "example.org" drops to "b.example.org"
                    // and recurses, drops to "example.org", matches, and returns false. The
                    // recursion checks only this one entry.
                    List<String> newHost = new ArrayList<>();
                    newHost.add(host);

                    //In case there was more than one level to drop. recurse until there are no levels left to drop
                    if (!applicationShouldHandleUrlWithAllowedHosts(newUrlHost, newHost)) {
                        //If we should be using the browser we can just stop checking and exit
                        return false;
                    }
                }
            }
        }
        // Reached only when no entry matched the host or any of its parent domains.
        return true;
    }

    /**
     * Determine if the URL contains a given host.
     * @param url Url or uri for the resource
     * @param host The host
     */
    public static boolean doesURLStringContainHost(String url, String host) {
        String urlHost = WebUtil.getHostFromUrl(url);
        return host.equalsIgnoreCase(urlHost);
    }

    /**
     * Drops the top most level of a url or uri string as provided by the array
     * @param importantUrlParts The url parts
     * @return The url string without its top most level
     */
    private static String dropFirstString(String[] importantUrlParts) {
        // With fewer than two labels nothing is left to keep, so null is returned.
        if (importantUrlParts == null || importantUrlParts.length < 2) {
            return null;
        }

        // Drops the leftmost label: ["a","b","example","org"] becomes "b.example.org".
        StringBuilder newUrl = new StringBuilder();

        //We are cutting the most top level off the list as we append
        for (int i = 1; i < importantUrlParts.length; i++) {
            newUrl.append(importantUrlParts[i]);

            //build from the bottom up adding . if necessary
            if (i < importantUrlParts.length - 1) {
                newUrl.append(".");
            }
        }
        return newUrl.toString();
    }

    /**
     * Appends the lang parameter with the currently selected language to the url
     *
     * @param context Android context
     * @param url     URL for which we need to append the language query parameter
     * @return URL with the language query parameter added
     */
    public static String addLocaleQueryParamToUrl(Context context, String url) {
        // Without the application component or any locale, the url comes back unchanged.
        String updatedUrl = url;

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            String locale = applicationComponentAPI.getCurrentLanguageLocale();
            if (!StringUtils.isNullOrWhiteSpace(locale)) {
                // The current language takes precedence. The pre-login locale is only a fallback
                // for submitted apps when no current language is set.
                updatedUrl = addQueryParamToUrl(url, "lang", locale);
            } else {
                if (applicationComponentAPI.isEpicSubmittedApp()) {
                    String locale_preloggin = applicationComponentAPI.getLanguageLocaleForEpicSubmittedApp(context);
                    if (!StringUtils.isNullOrWhiteSpace(locale_preloggin)) {
                        updatedUrl = addQueryParamToUrl(url, "lang", locale_preloggin);
                    }
                }
            }
        }

        return updatedUrl;
    }

    /**
     * Append a query parameter to the end of a url or URI, adding ? or & as necessary
     *
     * @param url   URL to which we are adding a query parameter
     * @param key   The query parameter key
     * @param value The query parameter value
     * @return URL with the query parameter added
     */
    public static String addQueryParamToUrl(String url, String key, String value) {
        return addQueryParamToUrl(url, key, value, false);
    }

    /**
     * Append a query parameter to the end of a url or URI, adding ? or & as necessary
     *
     * @param url   URL to which we are adding a query parameter
     * @param key   The query parameter key
     * @param value The query parameter value
     * @param doEncode Whether to percent-encode the query parameter
     * @return URL with the query parameter added
     */
    public static String addQueryParamToUrl(String url, String key, String value, boolean doEncode) {
        String encodedKey = key;
        String encodedValue = value;
        // Without doEncode the key and value are inserted verbatim, so reserved characters in them
        // reach the url unchanged.
        if (doEncode) {
            encodedKey = Uri.encode(key);
            encodedValue = Uri.encode(value);
        }

        String updatedUrl = url;
        String fragment = "";
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex >= 0) {
            fragment = url.substring(fragmentIndex);
            updatedUrl = url.substring(0, fragmentIndex);
        }
        if (updatedUrl.contains("?")) {
            updatedUrl += "&" + encodedKey + "=" + encodedValue;
        } else {
            updatedUrl += "?" + encodedKey + "=" + encodedValue;
        }
        return updatedUrl + fragment;
    }

    /**
     * Gets the scheme and host from a url
     *
     * @param url The url string of a resource
     * @return The scheme and host joined by "://", null if the url is empty
     */
    public static String getDomainFromUrl(String url) {
        if (StringUtils.isNullOrEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost();
    }

    /**
     * Gets the host from a uri or url
     *
     * @param uriOrUrl The uri or url string of a resource
     * @return The host specified
     */
    public static String getHostFromUrl(String uriOrUrl) {

        // Null or blank input, and text the first URI.create rejects, yield null.
        if (StringUtils.isNullOrWhiteSpace(uriOrUrl)) {
            return null;
        }

        URI url = null;

        try {
            //First try this as a uri and see what happens
            url = URI.create(uriOrUrl);
        }
        catch (Exception e) {
        }

        if (url == null) {
            return null;
        }

        String hostStr = null;

        if (StringUtils.isNullOrWhiteSpace(url.getScheme())) {
            //as a url this is just a longer path
            //    ie. example.com/1
            //URI will parse things like this weird so make it do what we want by adding a scheme
            URI uriWithScheme = URI.create("http://" + uriOrUrl);
            if (uriWithScheme != null) {
                url = uriWithScheme;
                hostStr = url.getHost();
            }
        }
        else {
            hostStr = url.getHost();
        }

        //If we could not parse the scheme we can't determine the host
        if (StringUtils.isNullOrWhiteSpace(hostStr)) {
            return null;
        }

        //Check if the host leads with www.
        if (hostStr.startsWith("www.")) {
            //Return the trailing characters
            hostStr = hostStr.substring(4);
        }
        return hostStr;
    }

    /**
     * Gets the path from a uri or url e.g. the path of "https://site.example/foo/bar" would be "/foo/bar"
     *
     * @param uriOrUrl The uri or url string of a resource
     * @return The path specified, null if one is not found
     */
    public static String getPathFromUrl(String uriOrUrl) {

        if (StringUtils.isNullOrWhiteSpace(uriOrUrl)) {
            return null;
        }

        URI url = null;

        try {
            //First try this as a uri and see what happens
            url = URI.create(uriOrUrl);
        }
        catch (Exception e) {
        }

        // Text that URI.create rejects gives null. An opaque uri such as "mailto:x" has a null
        // path.
        if (url == null) {
            return null;
        }

        return url.getPath();
    }

    /**
     * Checks whether the device has an available and connected active network
     *
     * @param context Android context
     * @return True if there is an active network that is available and connected
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network must be both available and connected. A missing connectivity service or no
        // active network reports no connection.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the provided url in an external browser
     *
     * @param activity Activity from which the user navigates to Browser
     * @param url      Url which has to be opened in Browser
     */
    public static void launchBrowser(Activity activity, String url) {
        // Blank urls, and urls for which IntentUtil gives no intent, open nothing.
        if (!StringUtils.isNullOrWhiteSpace(url)) {
            final Intent browserIntent = IntentUtil.getBrowserIntent(url);
            if (browserIntent != null) {
                // NEW_TASK starts the browser in its own task.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(browserIntent);
                } catch (Exception e) {
                    // If starting fails, for example because no activity handles the intent, a
                    // message is shown instead of letting the exception propagate.
                    Toast.makeText(activity, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Launches the integrated browser.
     *
     * @param launchingContext The context launching the browser
     * @param url The URL to show in the browser
     * @param theme The theme to use in the browser
     */
    public static void launchInternalWebView(final Context launchingContext, final String url,
                                          IPETheme theme) {
        Lifecycle lifecycle = null;
        // Only AppCompatActivity contexts can launch the tab; any other context returns without
        // opening anything.
        if (launchingContext instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) launchingContext;
            lifecycle = appCompatActivity.getLifecycle();
        }
        if (lifecycle == null) {
            return;
        }
        // The listener clears the custom tabs opened flag on the activity's next ON_RESUME, such
        // as when the user returns from the tab.
        CustomTabsListener customTabsListener = CUSTOM_TABS_LISTENER;
        lifecycle.addObserver(customTabsListener);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // The current organization's theme, when present, overrides the theme argument. With
        // neither, default colors are used.
        IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
        if (themeForCurrentOrganization != null) {
            theme = themeForCurrentOrganization;
        };
        if (theme != null) {
            // Only the toolbar color comes from the theme, taken from BAR_TINT_COLOR.
            CustomTabColorSchemeParams schemeParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(theme.getBrandedColor(launchingContext, IPETheme.BrandedColor.BAR_TINT_COLOR)).build();
            builder.setDefaultColorSchemeParams(schemeParams);
        }

        builder.setInstantAppsEnabled(false);
        builder.setUrlBarHidingEnabled(false);
        builder.setShowTitle(true);

        CustomTabsIntent the_custom_tabs_intent = builder.build();

        //Set a flag that custom tabs have been opened. Once the listener detects we have returned here we can set it false
        DeviceUtil.setCustomtabsOpened(true);
        // url must not be null, since it is parsed directly.
        Uri urlUri= Uri.parse(url);
        the_custom_tabs_intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        the_custom_tabs_intent.intent.putExtra(CustomTabsDisableStarButton, true);
        the_custom_tabs_intent.intent.putExtra(CustomTabsDisableDownloadButton, true);
        the_custom_tabs_intent.launchUrl(launchingContext, urlUri);
    }

    /**
     * Escapes the '#' characters of the provided url so it can be used as a web view url
     *
     * @param urlLocation The unsafe destination of the web view url
     * @return The url with '#' replaced by "%23", or an empty string for a blank url
     */
    public static String safeEncode(String urlLocation) {
        // Only '#' is escaped, so "page#top" becomes "page%23top"; other characters and existing
        // escapes stay as they are. Blank input gives "".
        if (StringUtils.isNullOrWhiteSpace(urlLocation)) {
            return "";
        }

        return urlLocation.replaceAll("#", "%23");
    }

    /**
     * Assign the cookie so that the web view is set to mobile optimized mode
     * @param url The URI string to be used to determine which domain for which to set the cookie
     */
    public static void setMobileOptimizedCookie(Uri url) {
        setMobileOptimizedCookieInDomain(url.getScheme() + "://" + url.getHost());
    }

    /**
     * Assign the cookie so that the web view is set to mobile optimized mode
     * @param urlString the url of the domain for which to set the cookie
     */
    public static void setMobileOptimizedCookieInDomain(String urlString) {
        CookieManager cm = CookieManager.getInstance();
        // The cookie carries only a name and value, with no expiry or path attributes.
        cm.setCookie(urlString, "MobileOptimizedMode=True;");
    }

    /**
     * Checks if the specified URL points to an embedded Youtube video
     *
     * @param url The URL in question
     * @return True if the URL points to an embedded Youtube video, false otherwise
     */
    public static boolean isEmbeddedYoutube(String url) {
        if (url == null) return false;

        String host = getHostFromUrl(url);
        if (host == null) return false;

        // Verify the url is an embedded youtube link
        //  by validating the host and the path starts with /embed
        return (host.equalsIgnoreCase("youtube.com") || host.equalsIgnoreCase("youtube-nocookie.com")) && (getPathFromUrl(url) != null && getPathFromUrl(url).startsWith("/embed"));
    }

    /**
     * Checks if the specified URL points to an embedded Kaltura video (will appear as part of a MyChart Azure URL)
     *
     * @param url The URL in question
     * @return True if the url is pointing toward an azure MyChart kaltura video
     */
    public static boolean isMyChartAzureVideo(String url) {
        if (url == null) return false;

        String host = getHostFromUrl(url);
        if (host == null) return false;

        // Verify the url links to a MyChart Azure kaltura video
        return (host.equalsIgnoreCase("videoplayer.vendor.example"));
    }

    /**
     * Clears the custom tabs opened flag when the activity resumes
     */
    private static class CustomTabsListener implements LifecycleObserver {
        /**
         * This runs on every resume of the observed activity, not only the first.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (DeviceUtil.getCustomTabsOpened()) {
                DeviceUtil.setCustomtabsOpened(false);
            }
        }
    }
}
