/*
 * Saves, reads and deletes a restricted-access token on the device, keyed by token type, through
 * the component API looked up from ComponentAPIProvider. Each token is three device-stored strings
 * (body, username, org ID) under keys built from the type's value, and storeToken, getToken and
 * clearToken each touch all three keys for a type. getToken rebuilds a RestrictedAccessToken only
 * when all three are present, and hasToken builds on getToken to test for a stored token and,
 * optionally, a matching org. When the component API is not registered, getToken returns null,
 * hasToken returns false, and storeToken and clearToken leave storage alone.
 */
package com.brivitra.patientengagement.authentication.utilities;

import android.content.Context;

import com.brivitra.patientengagement.authentication.models.RestrictedAccessToken;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

public class RestrictedAccessTokenUtilities {

    /**
     * Returns null when the component API is missing or when any of the three strings is null or
     * whitespace, so a partly stored token reads as absent.
     */
    public static RestrictedAccessToken getToken(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType) {
        RestrictedAccessToken out = null;
        IMyChartRefComponentAPI refComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (refComponentAPI == null) {
            return out;
        }

        // The second argument is true only for the token body, matching the flag storeToken passes
        // when it writes that value.
        String tokenBody = refComponentAPI.getDeviceStoredString(tokenKey(accessType), true);
        String username  = refComponentAPI.getDeviceStoredString(usernameKey(accessType),  false);
        String orgId     = refComponentAPI.getDeviceStoredString(orgIdKey(accessType), false);

        if (!StringUtils.isNullOrWhiteSpace(tokenBody) && !StringUtils.isNullOrWhiteSpace(username) && !StringUtils.isNullOrWhiteSpace(orgId)) {
            out = new RestrictedAccessToken(accessType, tokenBody, username, orgId);
        }

        return out;
    }

    /**
     * The three key builders differ only in their middle segment, so one type's three values never
     * share a key. Different types get different keys as long as their getValue results differ.
     */
    private static String tokenKey(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType) {
        return "com.brivitra.patientengagement.authentication.utilities.RestrictedAccessTokenUtilities.#restricted_access_tokens#" + accessType.getValue() + "#";
    }

    private static String orgIdKey(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType) {
        return "com.brivitra.patientengagement.authentication.utilities.RestrictedAccessTokenUtilities.#restricted_access_token_orgid#" + accessType.getValue() + "#";
    }

    private static String usernameKey(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType) {
        return "com.brivitra.patientengagement.authentication.utilities.RestrictedAccessTokenUtilities.#restricted_access_token_username#" + accessType.getValue() + "#";
    }

    /**
     * Clears the in-memory RestrictedAccessState before looking up the component API, so the
     * session is emptied even when storage can't be reached. The whole state is cleared whichever
     * type is passed.
     */
    public static void clearToken(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType) {
        RestrictedAccessState.getInstance().clear();

        IMyChartRefComponentAPI refComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (refComponentAPI == null) {
            return;
        }

        refComponentAPI.removeDeviceStoredString(tokenKey(accessType));
        refComponentAPI.removeDeviceStoredString(usernameKey(accessType));
        refComponentAPI.removeDeviceStoredString(orgIdKey(accessType));
    }

    /**
     * setupDeviceForEncryption runs before any write, including the token body written with the
     * true flag. Values are stored as given and blank strings are not rejected here, but getToken
     * will treat a token with any blank part as missing.
     */
    public static void storeToken(Context context, IAuthenticationComponentAPI.RestrictedAccessTokenType accessType, String tokenBody, String username, String orgId) {
        IMyChartRefComponentAPI refComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (refComponentAPI == null) {
            return;
        }

        refComponentAPI.setupDeviceForEncryption(context);
        refComponentAPI.setDeviceStoredString(tokenBody, tokenKey(accessType), true);
        refComponentAPI.setDeviceStoredString(username, usernameKey(accessType), false);
        refComponentAPI.setDeviceStoredString(orgId, orgIdKey(accessType), false);
    }

    /**
     * A blank orgId matches any stored org; otherwise the stored org must equal it. With a stored
     * org of A, asking with B gives false and asking with an empty string gives true.
     */
    public static boolean hasToken(IAuthenticationComponentAPI.RestrictedAccessTokenType accessType, String orgId) {
        IMyChartRefComponentAPI refComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (refComponentAPI == null) {
            return false;
        }

        // A null here covers both a missing component and incomplete stored values.
        RestrictedAccessToken token = getToken(accessType);
        if (token != null && token.hasValues()) {
            return StringUtils.isNullOrWhiteSpace(orgId) || StringUtils.isEqual(token.getOrgId(), orgId);
        } else {
            return false;
        }
    }
}
