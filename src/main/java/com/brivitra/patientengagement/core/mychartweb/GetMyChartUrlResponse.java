package com.brivitra.patientengagement.core.mychartweb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a request for the web page of a mode: the URL to open and the hosts the web view may stay on.
 */
public class GetMyChartUrlResponse {
    @SerializedName("RedirectURL")
    private String _redirectURL;
    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;
    @SerializedName("LaunchOutsideApp")
    private boolean _launchOutsideApp;

    public String getRedirectURL() {
        return _redirectURL;
    }

    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }
}
