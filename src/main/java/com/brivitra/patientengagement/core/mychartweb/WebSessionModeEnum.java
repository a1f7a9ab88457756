package com.brivitra.patientengagement.core.mychartweb;

/**
 * The pages that the background web view opens to start, keep alive and end the web session. Each mode names the
 * last path segments of the page that ends it well, and keeps the direct URL that the server gave for it.
 */
public enum WebSessionModeEnum {
    INIT_MODE("Home", new String[]{"Login", "Home"}, null),
    KEEP_ALIVE("KeepAlive", new String[]{"KeepAlive"}, null),
    KEEP_ALIVE_ASP("KeepAliveASP", new String[]{"KeepAliveASP"}, null),
    LOGOUT("Logout", new String[]{"Logout"}, null);

    private final String _mode;
    private final String[] _lastPathSegments;
    private final String[] _ignorePathSegments;
    private String _cachedRedirectURL;

    WebSessionModeEnum(String mode, String[] lastPathSegments, String[] ignorePathSegments) {
        _mode = mode;
        _lastPathSegments = lastPathSegments;
        _ignorePathSegments = ignorePathSegments;
    }

    public String getMode() {
        return _mode;
    }

    public String[] getLastPathSegments() {
        return _lastPathSegments;
    }

    public String[] getIgnorePathSegments() {
        return _ignorePathSegments;
    }

    public synchronized boolean hasCachedDirectUrl() {
        return _cachedRedirectURL != null;
    }

    public synchronized String getCachedRedirectURL() {
        return _cachedRedirectURL;
    }

    public synchronized void cacheDirectUrl(String redirectURL) {
        _cachedRedirectURL = redirectURL;
    }

    public static void clearCachedDirectUrls() {
        for (WebSessionModeEnum mode : values()) {
            mode.cacheDirectUrl(null);
        }
    }
}
