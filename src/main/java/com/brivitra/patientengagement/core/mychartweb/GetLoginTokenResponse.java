package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a login-token request: the URL that signs the web view in (or the SSO data to post to it),
 * the hosts the web view may stay on, and what an organization-to-organization jump needs.
 */
public class GetLoginTokenResponse {
    @SerializedName("RedirectURL")
    private String _redirectURL;
    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;
    @SerializedName("IsSSOPost")
    private boolean _isSSOPost;
    @SerializedName("UriEncodedSsoPostData")
    private String _uriEncodedSsoPostData;
    @SerializedName("LaunchOutsideApp")
    private boolean _launchOutsideApp;
    @SerializedName("OrganizationInfo")
    private PEOrganizationInfo _organizationInfo;
    @SerializedName("SupportsMobileTokenJump")
    private boolean _supportsMobileTokenJump;
    @SerializedName("CELocationID")
    private String _ceLocationId;
    @SerializedName("FallbackCELocationID")
    private String _fallbackCELocationId;

    public String getRedirectURL() {
        return _redirectURL;
    }

    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    public boolean isSSOPost() {
        return _isSSOPost;
    }

    public String getUriEncodedSsoPostData() {
        return _uriEncodedSsoPostData == null ? "" : _uriEncodedSsoPostData;
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }

    public PEOrganizationInfo getOrganizationInfo() {
        return _organizationInfo;
    }

    public boolean doesSupportMobileTokenJump() {
        return _supportsMobileTokenJump;
    }

    public String getCeLocationId() {
        return _ceLocationId;
    }

    public String getFallbackCELocationId() {
        return _fallbackCELocationId;
    }
}
