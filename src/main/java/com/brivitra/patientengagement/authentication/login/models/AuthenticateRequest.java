/*
 * Holds the values of one login attempt and writes them as parameters of an authenticate web
 * service call. Subclasses differ only in the parameter name the credential goes under, given by
 * getAuthValueParameterName. The remaining seven parameters are the same for every subclass.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.core.webservice.WebService;

/**
 * The body of an authenticate request. Each kind of login sends its credential under its own name;
 * everything else is common.
 */
public abstract class AuthenticateRequest {
    private final String _username;
    private final String _authValue;
    private final String _deviceId;
    private final String _appId;
    private final String _websiteName;
    private final int _screenWidth;
    private final int _screenHeight;
    /**
     * Sent as IsEncrypted, beside the credential it describes.
     */
    private final boolean _authValueEncrypted;

    protected AuthenticateRequest(String username, String authValue, String deviceId, String appId, String websiteName,
                                  int screenWidth, int screenHeight, boolean authValueEncrypted) {
        _username = username;
        _authValue = authValue;
        _deviceId = deviceId;
        _appId = appId;
        _websiteName = websiteName;
        _screenWidth = screenWidth;
        _screenHeight = screenHeight;
        _authValueEncrypted = authValueEncrypted;
    }

    /**
     * @return the name the credential is sent under
     */
    protected abstract String getAuthValueParameterName();

    /**
     * Adds eight parameters in total. Only the credential's name varies, through the subclass's
     * getAuthValueParameterName, and the value sent under that name is always _authValue.
     */
    public void addParameters(WebService<AuthenticateResponse> webService) {
        webService.addParameter("Username", _username);
        webService.addParameter(getAuthValueParameterName(), _authValue);
        webService.addParameter("IsEncrypted", _authValueEncrypted);
        webService.addParameter("DeviceID", _deviceId);
        webService.addParameter("AppID", _appId);
        webService.addParameter("WebsiteName", _websiteName);
        // The screen size is sent exactly as the caller passed it, with no unit conversion.
        webService.addParameter("ClientScreenWidth", _screenWidth);
        webService.addParameter("ClientScreenHeight", _screenHeight);
    }
}
