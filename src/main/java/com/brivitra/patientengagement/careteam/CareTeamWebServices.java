/*
 * Builds, without sending, the web-service requests the care-team component uses: provider bio
 * details, encounter providers, the patient's provider list and a care-team status update. Each
 * builder resolves a base URL from the context with a static fallback, appends a fixed suffix, and
 * adds an endpoint path with the patient index filled in. It then sets the user agent, an
 * authorization token, the locale, device and website-name headers, JSON request and response
 * processors, and the call's parameters. The returned IWebService is only configured; nothing here
 * executes it. getInstance hands out one shared DefaultCareTeamWebServices, created on first use.
 */
package com.brivitra.patientengagement.careteam;

import android.net.Uri;

import com.brivitra.patientengagement.careteam.enums.ProviderCareTeamStatus;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * Gives access to the web services layer which makes network calls.
 */

public class CareTeamWebServices {

    /**
     * Cached service; once set, every later getInstance call returns it.
     */
    private static CareTeamWebService instance;

    /**
     * Returns the CareTeamWebService instance that will be used for making network calls for the care team component
     */
    public static CareTeamWebService getInstance() {
        // Created lazily on the first call. Nothing in this class replaces or resets it
        // afterwards.
        if (instance != null) {
            return instance;
        }

        instance = new DefaultCareTeamWebServices();
        return instance;
    }

    /**
     * The four encounter-based builders share one routine for URL, token and headers, and differ
     * only in suffix, endpoint, response type and parameters. The two patient-context builders use
     * a shorter URL chain and take the token from the user alone.
     */
    private static class DefaultCareTeamWebServices implements CareTeamWebService {

        /**
         * Requests bio details for one provider in an encounter. The arguments encounter, linkId
         * and instructionId are sent as NowEncounterCSN, NowEncounterUCI and ProviderID
         * respectively.
         */
        @Override
        public IWebService<ProviderBioResponse> getProviderBioDetails(EncounterContext encounterContext, String encounter, String linkId, String instructionId) {
            // Every builder in this class passes false to the WebService constructor.
            IWebService<ProviderBioResponse> service = new WebService<>(false);

            // The builder gets no scheme or authority. The whole base URL goes into its path, and
            // build().toString() returns that path: the base with its suffix, a slash, then the
            // endpoint.
            Uri.Builder uriBuilder = new Uri.Builder();

            // The URL comes from the first non-blank source in this order: encounter, patient,
            // user, then the static UrlProvider value. For example, with no encounter URL, a
            // patient URL P and a user URL U, P is used and U is ignored.
            String interconnectUrl = null;
            //First check the encounter's url
            if (encounterContext != null) {
                // A null encounter moves on to the patient source instead of failing.
                if (encounterContext.getEncounter() != null) {
                    interconnectUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getPatient() != null) {
                    interconnectUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getUser() != null) {
                    interconnectUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            //Fall back to using our static url
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                // Reached when the context is null or none of its parts has a URL.
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The suffix is joined to the base string with no separator, so it lengthens the
            // base's last segment rather than adding a new one.
            String path = interconnectUrl + "_2018";
            uriBuilder.encodedPath(path);

            // The placeholder is replaced only when the patient implements IPEPatientIndex;
            // otherwise the literal {PatientIndex} text stays in the path.
            String endpointPath = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviderBioDetails";
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)encounterContext.getPatient();
                // For a patient index of 7, the endpoint becomes
                // 7/ClinicalInfo/GetEncounterSpecificProviderBioDetails. Concatenating with the
                // empty string turns the index into text whatever its type.
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            // appendEncodedPath adds the endpoint after a slash and does not encode it again, so
            // its slashes remain segment separators.
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on, the context and its patient, user and organization are read directly,
            // so callers must supply all of them. The patient's token is preferred; the user's
            // token is used only when the patient's is null or whitespace.
            String token = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            // The header value is a fixed scheme word, a space, then the token. When both tokens
            // are blank, the user's value is used as it is.
            service.setAuthorization("MyChart " + token);
            // Locale and device ID always come from the user and the website name from the
            // organization, whichever source supplied the URL or the token.
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The processor is given the expected response class and the same encounter context
            // the request was built from.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ProviderBioResponse.class, encounterContext));

            // The arguments are passed through unchecked, so a null value reaches addParameter as
            // it is.
            service.addParameter("NowEncounterCSN", encounter);
            service.addParameter("NowEncounterUCI", linkId);
            service.addParameter("ProviderID", instructionId);

            return service;
        }

        /**
         * Same endpoint and parameter names as getProviderBioDetails, but the argument names here
         * match the wire names, and the suffix differs.
         */
        @Override
        public IWebService<ProviderBioResponse> getEncounterProviderBioDetails(EncounterContext encounterContext, String encounterCsn, String nowEncounterUci, String providerId) {
            IWebService<ProviderBioResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();
            String interconnectUrl = null;
            //First check the encounter's url
            if (encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    interconnectUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getPatient() != null) {
                    interconnectUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getUser() != null) {
                    interconnectUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            //Fall back to using our static url
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The suffix is the only part of the URL that differs from getProviderBioDetails.
            String path = interconnectUrl + "_2019";
            uriBuilder.encodedPath(path);

            String endpointPath = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviderBioDetails";
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)encounterContext.getPatient();
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            String token = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            service.setAuthorization("MyChart " + token);
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ProviderBioResponse.class, encounterContext));

            service.addParameter("NowEncounterCSN", encounterCsn);
            service.addParameter("NowEncounterUCI", nowEncounterUci);
            service.addParameter("ProviderID", providerId);

            return service;
        }

        /**
         * Lists the providers for one encounter. The boolean is sent as ShouldGetRTLSProviders,
         * and the reply is parsed as EncounterProviderSummaryResponse.
         */
        @Override
        public IWebService<EncounterProviderSummaryResponse> getEncounterProviders(EncounterContext encounterContext, String encounterCsn, String nowEncounterUci, boolean shouldIncludeAttendingRtls) {
            IWebService<EncounterProviderSummaryResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();
            String interconnectUrl = null;
            //First check the encounter's url
            if (encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    interconnectUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getPatient() != null) {
                    interconnectUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getUser() != null) {
                    interconnectUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            //Fall back to using our static url
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // This endpoint is shared with getEncounterProvidersWithRtls, but the suffix and
            // response class differ.
            String path = interconnectUrl + "_2019";
            uriBuilder.encodedPath(path);

            String endpointPath = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviders";
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)encounterContext.getPatient();
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            String token = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            service.setAuthorization("MyChart " + token);
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EncounterProviderSummaryResponse.class, encounterContext));

            service.addParameter("NowEncounterCSN", encounterCsn);
            service.addParameter("NowEncounterUCI", nowEncounterUci);
            service.addParameter("ShouldGetRTLSProviders", shouldIncludeAttendingRtls);

            return service;
        }

        /**
         * Same endpoint and parameters as getEncounterProviders; it differs only in its suffix and
         * in parsing into EncounterProvidersResponse.
         */
        @Override
        public IWebService<EncounterProvidersResponse> getEncounterProvidersWithRtls(EncounterContext encounterContext, String encounterCsn, String nowEncounterUci, boolean shouldIncludeAttendingRtls) {
            IWebService<EncounterProvidersResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();
            String interconnectUrl = null;
            //First check the encounter's url
            if (encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    interconnectUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getPatient() != null) {
                    interconnectUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && encounterContext.getUser() != null) {
                    interconnectUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            //Fall back to using our static url
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            String path = interconnectUrl + "_2018";
            uriBuilder.encodedPath(path);

            String endpointPath = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviders";
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)encounterContext.getPatient();
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            String token = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            service.setAuthorization("MyChart " + token);
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EncounterProvidersResponse.class, encounterContext));

            service.addParameter("NowEncounterCSN", encounterCsn);
            service.addParameter("NowEncounterUCI", nowEncounterUci);
            service.addParameter("ShouldGetRTLSProviders", shouldIncludeAttendingRtls);

            return service;
        }

        /**
         * Sends a new care-team status for one provider. The enum value is handed to addParameter
         * as it is, so its serialized form is left to the JSON request processor.
         */
        @Override
        public IWebService<UpdateProviderStatusResponse> updateProviderCareTeamStatus(PatientContext patientContext, String providerLinkId, ProviderCareTeamStatus providerCareTeamStatus) {
            IWebService<UpdateProviderStatusResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();

            // There is no encounter here, so the URL chain is patient, user, then the static
            // fallback.
            String interconnectUrl = null;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    interconnectUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && patientContext.getUser() != null) {
                    interconnectUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // This builder alone uses this suffix.
            String path = interconnectUrl + "_2020";
            uriBuilder.encodedPath(path);

            String endpointPath = "{PatientIndex}/ClinicalInfo/UpdateProviderCareTeamStatus";
            if (patientContext != null && patientContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)patientContext.getPatient();
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Only the user's token is used, with no fallback to the patient's, unlike the
            // encounter-based builders. The context, its user and its organization must be
            // non-null from here on.
            service.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));

            service.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, UpdateProviderStatusResponse.class, patientContext));

            service.addParameter("ProviderID", providerLinkId);
            service.addParameter("ProviderCareTeamStatus", providerCareTeamStatus);

            return service;
        }

        /**
         * Requests the patient's provider list, filtered by sources and actions.
         * includeRtlsProviders is sent as showExternal and ignoreMissingItemsInResponse as
         * isPrimaryStandalone, so the wire names differ from the argument names.
         */
        @Override
        public IWebService<ProvidersResponse> getProviders(PatientContext patientContext, String[] sources, String[] actions, boolean includeRtlsProviders, boolean ignoreMissingItemsInResponse) {
            IWebService<ProvidersResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();

            String interconnectUrl = null;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    interconnectUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(interconnectUrl) && patientContext.getUser() != null) {
                    interconnectUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(interconnectUrl)) {
                interconnectUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The URL chain and suffix placement work as in updateProviderCareTeamStatus, only
            // with this builder's own suffix.
            String path = interconnectUrl + "_2016";
            uriBuilder.encodedPath(path);

            String endpointPath = "{PatientIndex}/ClinicalInfo/GetProviders";
            if (patientContext != null && patientContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patientIndex = (IPEPatientIndex)patientContext.getPatient();
                endpointPath = endpointPath.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            uriBuilder.appendEncodedPath(endpointPath);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Same rule as the status update: only the user's token is used, and the context, user
            // and organization must be present.
            service.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));

            service.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ProvidersResponse.class, patientContext));

            // Each array is passed as a single parameter, whether it is null, empty or full.
            service.addParameter("Sources", sources);
            service.addParameter("Actions", actions);
            service.addParameter("showExternal", includeRtlsProviders);
            service.addParameter("isPrimaryStandalone", ignoreMissingItemsInResponse);

            return service;
        }

    }
}
