/*
 * Keeps a process-wide map from UrlType to a base URL string, filled through setUrl and read back
 * either as a raw string or as a parsed java.net.URL.
 */
package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UrlProvider {

    private static UrlProvider _instance;

    /**
     * At most one URL per type; calling setUrl again for the same type replaces the earlier value.
     */
    private final Map<UrlType, String> _urls;

    private UrlProvider() {
        _urls = new HashMap<>();
    }

    public static  UrlProvider getInstance() {
        if (_instance == null) {
            _instance = new UrlProvider();
        }

        return _instance;
    }

    /**
     * Returns null when no URL is registered, when the URL is blank, or when it cannot be parsed
     * as a URL.
     */
    public URL getUrl(UrlType urlType) {
        String urlString = getUrlString(urlType);
        if (StringUtils.isNullOrWhiteSpace(urlString)) {
            return null;
        }

        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException ignored) { }

        return url;
    }

    /**
     * Returns null for a type that was never set.
     */
    public String getUrlString(UrlType urlType) {
        return _urls.get(urlType);
    }

    public void setUrl(UrlType urlType, String url) {
        _urls.put(urlType, url);
    }
}
