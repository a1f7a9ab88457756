/*
 * Builds the User-Agent header text from a configurable prefix, a fixed app version, and the
 * device model and OS release read from android.os.Build on first use.
 */
package com.brivitra.patientengagement.core.webservice;

import android.os.Build;

public class UserAgentProvider {

    private final static String DEFAULT_USER_AGENT = "Epic";

    private static UserAgentProvider _instance;

    private final String _appVersion;
    private final String _modelName;
    private final String _osVersion;
    private String _userAgentPrefix;

    private UserAgentProvider(String appVersion, String modelName, String osVersion) {
        _appVersion = appVersion;
        // The parentheses are replaced so that the model text cannot add parenthesized parts to
        // the header value.
        _modelName = modelName.replace('(', '_').replace(')','_');
        _userAgentPrefix = DEFAULT_USER_AGENT;
        _osVersion = osVersion;
    }

    public static UserAgentProvider getInstance() {
        if (_instance == null) {
            // A null model or release becomes an empty string, and whitespace becomes underscores,
            // so that each value stays a single token.
            String deviceModel = Build.MODEL == null ? "" : Build.MODEL.replaceAll("\\s", "_");
            String deviceOSVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE.replaceAll("\\s", "_");
            _instance = new UserAgentProvider("10.4.3", deviceModel, deviceOSVersion);
        }

        return _instance;
    }

    public String getAppVersion() {
        return _appVersion;
    }

    /**
     * For example, the default prefix with model "Model X (2)" and release "14" gives
     * prefix/10.4.3 model/Model_X__2_ OS/14.
     */
    public String getUserAgentString() {
        // User agent string format: UserAgentPrefix/Version model/modelName OS/osVersion.
        return _userAgentPrefix + "/" + _appVersion + " " + "model/" + _modelName + " OS/" + _osVersion;
    }

    /**
     * Only later calls to getUserAgentString see the new prefix; values that services already
     * copied keep the old text.
     */
    public void setUserAgentPrefix(String userAgentPrefix) {
        _userAgentPrefix = userAgentPrefix;
    }
}
