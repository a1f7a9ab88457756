/*
 * Declares the calls that fetch a page URL or a login token for the web views. Each comes in three
 * forms that differ only in the context they are scoped to: an encounter, a patient or a user. URL
 * calls yield a GetMyChartUrlResponse and token calls a GetLoginTokenResponse, each wrapped in an
 * IWebService.
 */
package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.List;

/**
 * The web-session services: the URL of a web page, and a login token that signs a web view in.
 */
public interface IWebSessionWebServiceAPI {
    /**
     * Every call takes a mode and a list of Parameter pairs. The URL calls add a mobile view
     * version, and the token calls add an access type and organization details.
     */
    IWebService<GetMyChartUrlResponse> requestMyChartUrlForEncounter(EncounterContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters);

    IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters);

    IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters);

    IWebService<GetLoginTokenResponse> getLoginTokenForEncounter(EncounterContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep);

    IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep);

    IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep);
}
