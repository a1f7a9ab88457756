/*
 * A token login request: the shared authenticate body, with the credential sent as Token.
 */
package com.brivitra.patientengagement.authentication.login.models;

public class AuthenticateTokenRequest extends AuthenticateRequest {

    public AuthenticateTokenRequest(String username, String authValue, String deviceId, String appId, String websiteName,
                              int screenWidth, int screenHeight, boolean authValueEncrypted) {
        super(username, authValue, deviceId, appId, websiteName, screenWidth, screenHeight, authValueEncrypted);
    }

    @Override
    protected String getAuthValueParameterName() {
        // The server reads the credential under this name.
        return "Token";
    }
}
