/*
 * Builds web-service requests for a login token and for the web URL from the context in the given
 * args. Both methods add a view-version parameter and a language parameter to the args' parameter
 * list; the token request can also add a SAML token. Each picks the most specific context: the
 * encounter if set, else the patient, else the user alone. Each returns null, without building a
 * request, when the user context has no user.
 */
package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for GetLoginToken and GetMyChartUrl web calls.
 */

public class WebSessionWebServiceAPIHelper {
    /**
     * Keys for request parameters.
     */
    private static final String GENERIC_MO_VIEW_VERSION = "GenericMOViewVersion";
    private static final String LANG_KEY = "lang";
    /**
     * Access-type codes: the token request picks one of the three, and requestMyChartUrl always
     * sends the mobile code.
     */
    private static final String LOGIN_TOKEN_ACCESS_TYPE_MOBILE = "2";
    private static final String LOGIN_TOKEN_ACCESS_TYPE_FULL_SITE = "4";
    private static final String LOGIN_TOKEN_ACCESS_TYPE_STANDARD = "7";
    private static final String SAML_SESSION_TOKEN = "samltoken";

    /* Retrieve a login token */
    /*package*/ static IWebService<GetLoginTokenResponse> getLoginToken(MyChartWebArgs args) {
        // Uses no organization info, which gives an empty org id and a false flag, plus the mobile
        // access type.
        return getLoginToken(args, null, false, false);
    }

    /* Retrieve the MyChart URL for the current context */
    public static IWebService<GetMyChartUrlResponse> requestMyChartUrl(final MyChartWebArgs args) {
        IWebSessionWebServiceAPI webSessionApi = GeneratedWebSessionWebServiceAPI.getApi();
        IPEOrganization org = args.getUserContext().getOrganization();

        //load args list
        String mobileViewVersion;
        // Without an organization, the website name is sent as an empty string.
        String websiteName = (org != null) ? org.getWebsiteName() : "";

        List<Parameter> params = args.getParameters();
        // A null parameter list is replaced by a new list, so the adds below never see null.
        if (params == null) {
            params = new ArrayList<>();
        }

        // The literal is not blank, so the version sent is always "10.4.3".
        String genericMOViewVersion = StringUtils.isNullOrWhiteSpace("10.4.3") ? "1" : "10.4.3";
        params.add(new Parameter(GENERIC_MO_VIEW_VERSION, genericMOViewVersion));

        IPEUser user = args.getUserContext().getUser();

        // The version parameter has already been added to the list by the time this returns null.
        if(user == null) {
            return null;
        }
        String localeStr = user.getLocaleString();
        // A substring test on the lowercased locale: "mn-MN" becomes the replacement value, and so
        // does any other locale string that contains "mn".
        if (localeStr.toLowerCase().contains("mn")) {
            localeStr = "zz-Epic"; // Mongolian
        }
        params.add(new Parameter(LANG_KEY, localeStr));

        mobileViewVersion = LOGIN_TOKEN_ACCESS_TYPE_MOBILE;

        IWebService<GetMyChartUrlResponse> ws;
        // Precedence is encounter, then patient, then user; the mode, website name, view version
        // and parameters are passed the same way to each call.
        if (args.getEncounterContext() != null) {
            ws = webSessionApi.requestMyChartUrlForEncounter(args.getEncounterContext(), args.getMode(), websiteName, mobileViewVersion, params);
        } else if (args.getPatientContext() != null) {
            ws = webSessionApi.requestMyChartUrlForPatient(args.getPatientContext(), args.getMode(), websiteName, mobileViewVersion, params);
        } else {
            ws = webSessionApi.requestMyChartUrlForUser(args.getUserContext(), args.getMode(), websiteName, mobileViewVersion, params);
        }

        return ws;
    }

    /* Retrieve a login token */
    /*package*/ static IWebService<GetLoginTokenResponse> getLoginToken(MyChartWebArgs args, PEOrganizationInfo orgInfo, boolean openFullSite, boolean useStandardBrowser) {
        IWebSessionWebServiceAPI webSessionApi = GeneratedWebSessionWebServiceAPI.getApi();

        List<Parameter> params = args.getParameters();
        if (params == null) {
            params = new ArrayList<>();
        }
        String genericMOViewVersion = StringUtils.isNullOrWhiteSpace("10.4.3") ? "1" : "10.4.3";
        params.add(new Parameter(GENERIC_MO_VIEW_VERSION, genericMOViewVersion));

        /**
         * Using Saml Token to log into Epic Core if not null
         */
        IAuthenticationComponentAPI authManager = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        // The samltoken parameter is added only when the authentication component is registered
        // and returns a non-null token.
        if (authManager != null && authManager.getSamlToken() != null) {
            params.add(new Parameter(SAML_SESSION_TOKEN, authManager.getSamlToken()));
        }

        IPEUser user = args.getUserContext().getUser();

        if(user == null) {
            return null;
        }
        String localeStr = user.getLocaleString();
        if (localeStr.toLowerCase().contains("mn")) {
            localeStr = "zz-Epic"; // Mongolian
        }

        params.add(new Parameter(LANG_KEY, localeStr));

        String accessType;
        // The full-site flag wins over the standard-browser flag: with both true the code is "4",
        // with neither it is "2".
        if (openFullSite) {
            accessType = LOGIN_TOKEN_ACCESS_TYPE_FULL_SITE;
        } else if (useStandardBrowser) {
            accessType = LOGIN_TOKEN_ACCESS_TYPE_STANDARD;
        } else {
            accessType = LOGIN_TOKEN_ACCESS_TYPE_MOBILE;
        }

        IPEOrganization org = args.getUserContext().getOrganization();
        String orgIdFromDep;
        String websiteName = (org != null) ? org.getWebsiteName() : "";
        boolean proxyOrgIsInternal;
        // Without organization info, an empty org id and false are sent; otherwise the flag is
        // taken from isExternal() and the id from getOrganizationID().
        if (orgInfo == null) {
            orgIdFromDep = "";
            proxyOrgIsInternal = false;
        } else {
            proxyOrgIsInternal = orgInfo.isExternal();
            orgIdFromDep = orgInfo.getOrganizationID();
        }

        IWebService<GetLoginTokenResponse> ws;
        // Same precedence as requestMyChartUrl; when only a user context exists, the NPP variant
        // of the call is used.
        if (args.getEncounterContext() != null) {
            ws = webSessionApi.getLoginTokenForEncounter(args.getEncounterContext(), args.getMode(), params, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep);
        } else if (args.getPatientContext() != null) {
            ws = webSessionApi.getLoginTokenForPatient(args.getPatientContext(), args.getMode(), params, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep);
        } else {
            ws = webSessionApi.getLoginTokenForNPP(args.getUserContext(), args.getMode(), params, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep);
        }

        return ws;
    }
}
