package com.brivitra.patientengagement.authentication.login.models.menuitems;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginFeature extends LoginMenuItem {

    private transient LocalImageDataSource _icon;

    public enum AppUriType {
        FAQ,
        Mail,
        Phone,
        SMS,
        Other;
    }

    public LoginFeature() {

    }

    public LoginFeature(Feature feature, String culture) {
        super(feature, culture);

    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    public LoginFeature(String featureJsonString) {
        setUri(featureJsonString);
    }

    /**
     * A feature supports the FAQ API if its URI query contains mode=StdFile & option=faq & mobile=1
     *
     * @return true if the FAQ API should be used, false otherwise.
     */
    private Boolean isFaqURI() {
        String uri = getUri();
        if (StringUtils.isNullOrWhiteSpace(uri)) {
            return false;
        }

        String query = Uri.parse(uri).getQuery();
        if (StringUtils.isNullOrWhiteSpace(query)) {
            return false;
        }

        // This is a plain substring test on the lowercased query, so the three parameters must
        // appear in this exact order and be adjacent. For example
        // "mobile=1&mode=StdFile&option=faq" does not match.
        return query.toLowerCase().contains("mode=stdfile&option=faq&mobile=1");
    }

    /**
     * @return The type of app uri in the form of {@link AppUriType} Enum.
     */
    public AppUriType getAppUriType() {
        // An FAQ URI takes precedence over any native app URI it may also carry.
        if (isFaqURI()) {
            return AppUriType.FAQ;
        } else {
            String uri = getNativeAppUri();
            if (StringUtils.isNullOrWhiteSpace(uri)) {
                return AppUriType.Other;
            }
            if (uri.startsWith("mailto:")) {
                return AppUriType.Mail;
            }
            if (uri.startsWith("tel:")) {
                return AppUriType.Phone;
            }
            if (uri.startsWith("sms:")) {
                return AppUriType.SMS;
            }
            return AppUriType.Other;
        }
    }

    public LocalImageDataSource getIcon() {
        return _icon;
    }

    /**
     * Returns the appUri specified in the URI. This will only return an appUri if the URI has host "nativeapp" and a
     * a query parameter containing "appUri". Ex: http://nativeapp/?appUri=sms:1234567890.
     *
     * @return The AppURI (if one exists) as a string. Otherwise, null.
     */
    public String getNativeAppUri() {
        String uri = getUri();
        if (StringUtils.isNullOrWhiteSpace(uri)) {
            return null;
        }

        Uri parsedUri = Uri.parse(uri);
        // Only URIs whose host is "nativeapp" (any case) carry an app URI. Every other host yields
        // null.
        if (!"nativeapp".equalsIgnoreCase(parsedUri.getHost())) {
            return null;
        }

        String appUriValue = null;
        // Any key containing "appuri" (any case) matches. If several keys match, the last one
        // iterated wins.
        for (String key : parsedUri.getQueryParameterNames()) {
            if (key.toLowerCase().contains("appuri")) {
                appUriValue = parsedUri.getQueryParameter(key);
            }
        }

        if (StringUtils.isNullOrWhiteSpace(appUriValue)) {
            return null;
        }

        //If we have a sms or a tel, then replace any spaces with plusses otherwise, you may
        // split messages (for SMS) or have a number terminate at an unexpected place (for phone calls).
        if (appUriValue.startsWith("sms:") || appUriValue.startsWith("tel:")) {
            // For example "sms:123 456" becomes "sms:123+456".
            String codedAppUri = appUriValue.replace(" ", "+");
            return codedAppUri;
        } else {
            return appUriValue;
        }
    }

    /**
     * Used when an NativeAppUri exists and has query parameters. This method parses the NativeAppUri query parameters.
     *
     * @return A map of all nativeAppUri query parameters.
     */
    public Map<String, String> getNativeAppUriQueryParameters() {
        Map<String, String> queryMap = new HashMap<>();
        String nativeAppUri = getNativeAppUri();
        if (!StringUtils.isNullOrWhiteSpace(nativeAppUri) && nativeAppUri.contains("?")) {
            // Only the text between the first and second '?' is used. A pair without '=' is stored
            // with an empty value. Keys are lowercased but values are kept as they are.
            String parameters = nativeAppUri.split("\\?")[1];
            for (String str :  parameters.split("&")) {
                String[] keyValuePair = str.split("=");
                queryMap.put(keyValuePair[0].toLowerCase(), keyValuePair.length > 1 ? keyValuePair[1] : "");
            }
        }
        return queryMap;
    }

    /**
     * Attempts to get the target from the native app uri, i.e. the part after the scheme and before any query.
     *
     * @return The target of the native app uri, or null if there is none.
     */
    public String getNativeAppUriTarget() {
        String nativeAppUri = getNativeAppUri();
        if (StringUtils.isNullOrWhiteSpace(nativeAppUri)) {
            return null;
        }

        String scheme = Uri.parse(nativeAppUri).getScheme();
        if (StringUtils.isNullOrWhiteSpace(scheme)) {
            return null;
        }

        int index;
        int increment = scheme.length();
        if ((index = nativeAppUri.indexOf(scheme + "://")) >= 0) { //"scheme://" form
            increment += 3;
        } else if ((index = nativeAppUri.indexOf(scheme + ":")) != -1) { //"scheme:" form
            increment++;
        }

        if (index == -1) {
            return null;
        }

        //Ends at the '?' if one exists
        int queryIndex;
        // This finds the first '?' anywhere in the URI, so the end of the target is measured from
        // the start of the whole string.
        if ((queryIndex = nativeAppUri.indexOf("?")) > -1) {
            return nativeAppUri.substring(index + increment, queryIndex);
        } else {
            return nativeAppUri.substring(index + increment);
        }

    }

    public void setIcon(LocalImageDataSource icon) {
        this._icon = icon;
    }
}
