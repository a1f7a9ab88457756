package epic.mychart.android.library.utilities;

import android.net.Uri;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.webapp.WebSessionUtil;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reusable util functions that deal with url strings.
 */

public final class WebUrlUtil {
    /**
     * Parses a server's url and adds its host name to the list.
     *
     * @param urlString String representing a URL
     * @param hosts List of Strings that host names will be added to.
     */
    public static void addHostToList (String urlString, List<String> hosts){
        // The whole URL is lowercased, so the stored host is lowercase. URI.create throws
        // IllegalArgumentException on malformed input, and getHost may add null.
        urlString = TextHelper.toLowerCase(ensureHttpScheme(urlString));

        URI uri = URI.create(urlString);
        hosts.add(uri.getHost());
    }

    /**
     * Trims the URL and prepends the "http://" scheme if it is missing a scheme. Does <b>not</b> change
     * the string if it specifies an https url.
     *
     * @param urlString String representing a URL
     */
    public static String ensureHttpScheme (String urlString){
        if (urlString == null) {
            return "";
        }

        String trimmedServerUrl = urlString.trim();
        String lowerCaseServerUrl = TextHelper.toLowerCase(trimmedServerUrl);

        // The scheme check ignores case, but the returned string keeps its original case.
        if (!lowerCaseServerUrl.startsWith("http://") && !lowerCaseServerUrl.startsWith("https://")) {
            trimmedServerUrl = "http://" + trimmedServerUrl;
        }

        return trimmedServerUrl;
    }
    /**
     * Adds the path to the REST endpoint to the base server URL.
     *
     * @param baseServerUrl the base server URL
     * @return the URL of the REST endpoint, or an empty string if the URL is null
     */
    public static String appendRestPath(String baseServerUrl) {
        if (baseServerUrl == null) {
            return "";
        }

        String restPath = "/WCF/Epic.MyChartMobile/MyChartMobile.svc/rest";
        String restPathLower = restPath.toLowerCase();
        // The suffix check ignores case, so an existing REST path in any case is returned
        // unchanged.
        if (baseServerUrl.toLowerCase().endsWith(restPathLower)) {
            // Already in REST endpoint format. No change is necessary.
            return baseServerUrl;
        } else if (!baseServerUrl.endsWith("/")) {
            return baseServerUrl + restPath;
        } else {
            // If the baseServerUrl ends with a slash, remove the slash and append the REST.
            String newServerUrl = baseServerUrl.substring(0, baseServerUrl.length() - 1) + restPath;
            return newServerUrl;
        }
    }

    /**
     * Removes any uri query parameters with a name and value both matching the
     * passed in arguments. Similar to Uri.getQueryParameter().
     * @param uri The Uri object to remove the query parameter from.
     * @param name If a query parameter is found with this name, remove it.
     * @param value If a query parameter is found with this value AND the
     * matching name, remove it.
     * @return The new Uri with the parameter removed, the unchanged Uri if an
     * error occurred, or null if any argument is null.
     */
    public static @Nullable Uri removeQueryParameter(@Nullable Uri uri, @Nullable String name, @Nullable String value) {
        // A null argument returns null, not the input Uri.
        if (uri == null || name == null || value == null) {
            return null;
        }

        try {
            // Empty query, so we can reappend needed parameters.
            Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
            // Iterate over the Uri's query parameters.
            for(String paramName : uri.getQueryParameterNames()){
                // Append every value of the query parameter.
                for (String paramValue : uri.getQueryParameters(paramName)) {
                    // If the passed in name and value matched, then this is the
                    // parameter to remove. Don't append it.
                    if (paramName.equals(name) &&
                            value.equals(paramValue)) {
                        continue;
                    }
                    uriBuilder.appendQueryParameter(paramName, paramValue);
                }
            }
            // Build the Uri.
            uri = uriBuilder.build();
        } catch (Exception e) {
            // Something went wrong so just return the unchanged Uri.
        }
        // On an exception the original Uri is returned.
        return uri;
    }

    /**
     * Clear a list of website cookies.  Useful for clearing saved data before logging out.
     * May optionally have a list of cookies to keep transferring to the website.
     * @param targetWebsite The website to clear cookies from.
     * @param saveCookies True if there is a set of cookies to keep from clearing, false if all cookies are destroyed
     */
    public static void clearCookies(String targetWebsite, boolean saveCookies) {
        if (TextHelper.isNullOrEmpty(targetWebsite)) {
            //no website to clear
            return;
        }

        // With saveCookies false the empty set matches nothing, so every cookie is expired.
        Set<String> whitelist = Collections.emptySet();
        if (saveCookies) {
            //use the app's provided set of cookies to keep
            whitelist = WebSessionUtil.getAllowedCookies();
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String domainCookies = cookieManager.getCookie(targetWebsite);
        if (TextHelper.isNullOrEmpty(domainCookies)) {
            //no cookies currently stored
            return;
        }

        // Cookies come back as "a=1; b=2", so names keep leading spaces until trimmed.
        String[] domainCookiesArray = domainCookies.split(";");
        for (String rawCookie : domainCookiesArray) {
            //separate the name and value
            String[] tokens = rawCookie.split("=");
            if (tokens.length <= 1) {
                //no value in the cookie, nothing more to process for it
                continue;
            }

            String name = TextHelper.trimToEmpty(tokens[0]);
            if (!whitelist.contains(name)) {
                //destroy if not on our white list by expiring the cookie
                cookieManager.setCookie(targetWebsite, name + "=; expires=Wed, 30 Dec 2015 23:59:59 GMT;");
            }
        }

        //save everything we did
        cookieManager.flush();

        // Re-set the Mobile Optimized Cookie
        WebUtil.setMobileOptimizedCookieInDomain(targetWebsite);
    }
}
