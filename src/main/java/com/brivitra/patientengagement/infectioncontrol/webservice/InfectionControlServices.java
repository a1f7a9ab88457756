/*
 * Supplies the single InfectionControlService implementation, in which every method assembles one
 * JSON web request by the same fixed sequence. A method picks the base URL from the patient, then
 * the user, then the UrlProvider default, and tags it with its namespace year. It appends the
 * endpoint path with the patient index filled in. It then sets the user agent, the authorization
 * token, three custom headers and the JSON request and response processors, and finally adds its
 * arguments as named parameters. No call in these methods sends the request; the configured
 * IWebService is handed back to the caller. The only state kept between calls is the lazily
 * created singleton.
 */
package com.brivitra.patientengagement.infectioncontrol.webservice;

import android.net.Uri;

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
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.infectioncontrol.models.AdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.HealthCardsResponse;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionStatusSummary;
import com.brivitra.patientengagement.infectioncontrol.models.LinkAction;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncResponse;
import com.brivitra.patientengagement.infectioncontrol.models.QueryInfoResponse;
import com.brivitra.patientengagement.infectioncontrol.models.UnreconciledOrganizationInfo;
import com.brivitra.patientengagement.infectioncontrol.models.VaccineCardInfo;
import com.brivitra.patientengagement.infectioncontrol.models.VaccinePdfResponse;

import java.util.List;

/**
 * Holds the lazily built service behind a static accessor. The implementing class is private, so
 * getInstance() is the only route to it from outside this file.
 */
public class InfectionControlServices {
    /**
     * This stays null until the first getInstance() call and holds the same object afterwards,
     * because nothing in this class resets it.
     */
    private static InfectionControlService instance;

    public static InfectionControlService getInstance() {
        // The first call creates DefaultInfectionControlService, and every later call returns that
        // same object.
        if (instance == null) {
            instance = new DefaultInfectionControlService();
        }
        return instance;
    }

    private static class DefaultInfectionControlService implements InfectionControlService {

        @Override
        public IWebService<CovidStatus> getCovidStatus(PatientContext patientContext, String platform, boolean loadExternal, boolean clientSupportsHtgSync) {
            // Each call gets a new WebService typed to its response model, and the constructor
            // flag is true for every endpoint in this class.
            IWebService<CovidStatus> webService = new WebService<>(true);

            // path is reused: it first holds the base URL, then the relative endpoint segment.
            String path = "";
            String serviceUrl = null;
            // A new builder per call keeps one request's path separate from another's.
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                // A null patient skips to the user lookup below, because serviceUrl is still null
                // at that point.
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                // A blank or whitespace-only patient URL counts as missing, so the user's URL
                // replaces it when a user is present.
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            // This is the final fallback. If both lookups gave nothing, or patientContext itself
            // was null, the app-wide URL for UrlType.Interconnect becomes the base.
            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            // The year is joined to the last segment with no slash, so a base path B becomes
            // B_2020, matching Namespace_2020 on the interface method.
            path = path + "_2020";

            // encodedPath takes the string as already encoded, so characters in the base URL are
            // not percent-encoded again.
            uriBuilder.encodedPath(path);

            // The index is filled in only when the patient implements IPEPatientIndex. instanceof
            // is false for a null patient, so that case also takes the else branch.
            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                // The index becomes text by string concatenation. With index 7 the segment is
                // 7/InfectionControl/GetCovidStatus.
                path = "{PatientIndex}/InfectionControl/GetCovidStatus".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                // Without an indexed patient the placeholder is kept, so the literal text
                // {PatientIndex} is sent as the first segment after the base.
                path = "{PatientIndex}/InfectionControl/GetCovidStatus";
            }

            // appendEncodedPath joins the segment to the base with a slash and again skips
            // encoding. With base B and index 7, the URL is
            // B_2020/7/InfectionControl/GetCovidStatus.
            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on, patientContext, its user and its organization are dereferenced without
            // null checks. Unlike the URL lookup above, these steps need all three to be present.
            // The token is prefixed with the scheme word and a single space.
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            // Locale, device ID and website name go out as custom headers. The first two come from
            // the user and the website name comes from the organization.
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            // Both directions use JSON. The response processor also receives the target model
            // class and the patient context for reading the reply.
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, CovidStatus.class, patientContext));

            // These names must equal the @Parameter names on the interface method, and the values
            // are passed as received.
            webService.addParameter("Platform", platform);
            webService.addParameter("LoadExternal", loadExternal);
            webService.addParameter("ClientSupportsHtgSync", clientSupportsHtgSync);

            return webService;
        }

        @Override
        public IWebService<QueryInfoResponse> queryImmunizationRegistry(PatientContext patientContext, boolean dismissIRISBanner) {
            // The construction matches getCovidStatus, but targets the 2021 namespace and reads a
            // QueryInfoResponse.
            IWebService<QueryInfoResponse> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            // For the 2021 endpoints the suffix is _2021, so a base path B becomes B_2021.
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            // When the context is null this test is false and the placeholder path is used, but
            // the header steps below still need a non-null context.
            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/QueryImmunizationRegistry".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/QueryImmunizationRegistry";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, QueryInfoResponse.class, patientContext));

            // The Java argument dismissIRISBanner is sent under the wire name DismissQueryBanner.
            webService.addParameter("DismissQueryBanner", dismissIRISBanner);

            return webService;
        }

        @Override
        public IWebService<Void> updateCovidDisplayOptions(PatientContext patientContext, boolean hideQuickAccessIcon) {
            // The result is typed to Void to match the interface, and the response processor below
            // is built with Void.class accordingly.
            IWebService<Void> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    // The user's URL is read only when the patient supplied none, so a non-blank
                    // patient URL always wins.
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            // With an index of 12, the appended segment is
            // 12/InfectionControl/UpdateCovidDisplayOptions.
            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/UpdateCovidDisplayOptions".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/UpdateCovidDisplayOptions";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, Void.class, patientContext));

            // hideQuickAccessIcon travels as HideCovidQuickAccess, the only field in this request.
            webService.addParameter("HideCovidQuickAccess", hideQuickAccessIcon);

            return webService;
        }

        @Override
        public IWebService<VaccinePdfResponse> getCovidPdf(PatientContext patientContext, boolean isExternal, String organizationId) {
            IWebService<VaccinePdfResponse> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            // Base URLs are tried in order: patient, then user, then UrlProvider. Only the first
            // non-blank one is used.
            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/GetCovidPDF".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/GetCovidPDF";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, VaccinePdfResponse.class, patientContext));

            // Both fields are added whatever isExternal is; no branch here skips OrganizationID.
            webService.addParameter("IsExternal", isExternal);
            webService.addParameter("OrganizationID", organizationId);

            return webService;
        }

        @Override
        public IWebService<InfectionStatusSummary> reconcileCovidVaccination(PatientContext patientContext, boolean isExternal, String organizationId, LinkAction reconciledVaccine, boolean reloadCovidStatus, List<AdministeredVaccine> oldAdministeredVaccines) {
            // This returns an InfectionStatusSummary rather than a CovidStatus, even though it
            // also takes a ReloadCovidStatus flag.
            IWebService<InfectionStatusSummary> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/ReconcileCovidVaccination".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/ReconcileCovidVaccination";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, InfectionStatusSummary.class, patientContext));

            webService.addParameter("IsExternal", isExternal);
            webService.addParameter("OrganizationID", organizationId);
            // ReconciledVaccine and OldAdministeredVaccines are model objects rather than
            // primitives, and turning them into JSON is left to the request processor set above.
            webService.addParameter("ReconciledVaccine", reconciledVaccine);
            webService.addParameter("ReloadCovidStatus", reloadCovidStatus);
            webService.addParameter("OldAdministeredVaccines", oldAdministeredVaccines);

            return webService;
        }

        @Override
        public IWebService<HealthCardsResponse> getCovidWalletExport(PatientContext patientContext, boolean isVaccineExternal, String vaccineOrganizationId, boolean isTestResultExternal, String testResultsOrganizationId) {
            IWebService<HealthCardsResponse> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            // With getPatientIndex() returning 0, the segment is
            // 0/InfectionControl/GetCovidWalletExport. The index is not range-checked here.
            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/GetCovidWalletExport".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/GetCovidWalletExport";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // Every endpoint in this class uses the same token type and scheme prefix.
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, HealthCardsResponse.class, patientContext));

            // Vaccine fields are added first, then test-result fields. Each source has its own
            // external flag and organization ID, so the two can name different organizations.
            webService.addParameter("IsVaccineExternal", isVaccineExternal);
            webService.addParameter("VaccineOrganizationID", vaccineOrganizationId);
            webService.addParameter("IsTestResultExternal", isTestResultExternal);
            webService.addParameter("TestResultsOrganizationID", testResultsOrganizationId);

            return webService;
        }

        @Override
        public IWebService<VaccineCardInfo> getCovidBarcode(PatientContext patientContext, boolean shouldGenerateBarcodes, boolean isVaccineExternal, String vaccineOrganizationId, boolean isTestResultExternal, String testResultsOrganizationId) {
            IWebService<VaccineCardInfo> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            path = path + "_2021";

            uriBuilder.encodedPath(path);

            // A patient that exists but does not implement IPEPatientIndex also gets the
            // placeholder path, even if its URL was chosen as the base above.
            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/GetCovidBarcode".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/GetCovidBarcode";
            }

            uriBuilder.appendEncodedPath(path);

            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, VaccineCardInfo.class, patientContext));

            // ShouldGenerateBarcodes is the only field that sets this request apart from
            // getCovidWalletExport's four source fields. The reply is read as VaccineCardInfo
            // instead of HealthCardsResponse.
            webService.addParameter("ShouldGenerateBarcodes", shouldGenerateBarcodes);
            webService.addParameter("IsVaccineExternal", isVaccineExternal);
            webService.addParameter("VaccineOrganizationID", vaccineOrganizationId);
            webService.addParameter("IsTestResultExternal", isTestResultExternal);
            webService.addParameter("TestResultsOrganizationID", testResultsOrganizationId);

            return webService;
        }

        @Override
        public IWebService<QueryAndSyncResponse> queryAndSyncExternalCovidVaccines(PatientContext patientContext, boolean dismissBanner, boolean updateShouldIncludeHtgSync, boolean updateShouldIncludeRegistryQuery, boolean isProcessKickOff, List<UnreconciledOrganizationInfo> organizationInfo, boolean hasVaccineSyncDisabledOrganizations) {
            // Everything up to the parameters follows the same steps as the other methods; only
            // the suffix, path and fields differ.
            IWebService<QueryAndSyncResponse> webService = new WebService<>(true);

            String path = "";
            String serviceUrl = null;
            Uri.Builder uriBuilder = new Uri.Builder();

            // Determine the base URL from the Patient or User in the PatientContext.  If neither has one, fall back to the default Interconnect URL.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    serviceUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serviceUrl)) {
                    if (patientContext.getUser() != null) {
                        serviceUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
            }

            path = StringUtils.isNullOrWhiteSpace(serviceUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : serviceUrl;
            // The suffix is _2022 here, so a base path B becomes B_2022. No other method in this
            // class uses this suffix.
            path = path + "_2022";

            uriBuilder.encodedPath(path);

            if (patientContext != null && (patientContext.getPatient() instanceof IPEPatientIndex)) {
                IPEPatientIndex IPEPatientIndex = (IPEPatientIndex) patientContext.getPatient();
                path = "{PatientIndex}/InfectionControl/QueryAndSyncExternalCovidVaccines".replace("{PatientIndex}", IPEPatientIndex.getPatientIndex() + "");
            } else {
                path = "{PatientIndex}/InfectionControl/QueryAndSyncExternalCovidVaccines";
            }

            uriBuilder.appendEncodedPath(path);

            // The user agent string comes from the shared UserAgentProvider, the same for all
            // eight endpoints.
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(com.brivitra.patientengagement.core.webservice.annotation.TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // QueryAndSyncResponse.class tells the JSON processor which model to build from the
            // reply.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, QueryAndSyncResponse.class, patientContext));

            // The argument named dismissBanner here is dismissIRISBanner on the interface. Java
            // matches these by position, so only the wire name DismissQueryBanner matters.
            webService.addParameter("DismissQueryBanner", dismissBanner);
            webService.addParameter("UpdateShouldIncludeHtgSync", updateShouldIncludeHtgSync);
            webService.addParameter("UpdateShouldIncludeRegistryQuery", updateShouldIncludeRegistryQuery);
            webService.addParameter("IsProcessKickOff", isProcessKickOff);
            // The organization list is sent under Organizations, and
            // HasVaccineSyncDisabledOrganizations is a separate boolean set by the caller. Nothing
            // here derives one from the other.
            webService.addParameter("Organizations", organizationInfo);
            webService.addParameter("HasVaccineSyncDisabledOrganizations", hasVaccineSyncDisabledOrganizations);

            return webService;
        }
    }
}
