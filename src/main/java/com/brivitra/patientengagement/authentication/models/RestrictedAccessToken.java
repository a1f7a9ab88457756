/*
 * Holds a restricted-access token stored on the device, together with its type, username and
 * organization ID. The constructor sets all four final fields, and the getters return them
 * unchanged, so an instance never changes after it is built.
 */
package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * A restricted-access token kept on the device, with the user and organization it was issued for.
 */
public class RestrictedAccessToken implements IAuthenticationComponentAPI.IRestrictedAccessToken {
    private final IAuthenticationComponentAPI.RestrictedAccessTokenType _tokenType;
    private final String _token;
    private final String _username;
    private final String _orgId;

    public RestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType tokenType, String token, String username, String orgId) {
        _tokenType = tokenType;
        _token = token;
        _username = username;
        _orgId = orgId;
    }

    @Override
    public boolean hasValues() {
        // All three strings must contain non-whitespace text, and the token type is not checked;
        // for example, token "abc" with username " " reports false.
        return !StringUtils.isNullOrWhiteSpace(_token) && !StringUtils.isNullOrWhiteSpace(_username) && !StringUtils.isNullOrWhiteSpace(_orgId);
    }

    public String getToken() {
        return _token;
    }

    @Override
    public String getUsername() {
        return _username;
    }

    @Override
    public String getOrgId() {
        return _orgId;
    }

    @Override
    public IAuthenticationComponentAPI.RestrictedAccessTokenType getTokenType() {
        return _tokenType;
    }
}
