package com.brivitra.patientengagement.careteam;

import com.brivitra.patientengagement.careteam.enums.ProviderCareTeamStatus;
import com.brivitra.patientengagement.careteam.models.CareTeamProvider;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.careteam.models.ProviderDetails;
import com.brivitra.patientengagement.careteam.models.SortableProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import com.google.gson.annotations.SerializedName;

/**
 * Defintion of the various CareTeam WebRequests
 */
public interface CareTeamWebService {

    //
    // - Inner classes to facilitate JSON un-/de-serialization
    //

    class ProvidersResponse {
        /**
         * Gson fills this from the "Providers" key; if the key is absent the array stays null, so
         * callers must check before iterating.
         */
        @SerializedName("Providers")
        private CareTeamProvider[] providers;

        /**
         * Returns the deserialized array itself, not a copy, and may be null.
         */
        public CareTeamProvider[] getProviders() {
            return providers;
        }
    }

    /**
     * Wraps the single provider bio returned by both bio requests; the JSON key is "Provider",
     * singular.
     */
    class ProviderBioResponse {
        @SerializedName("Provider")
        private ProviderBio provider;

        /**
         * Null when the response carried no "Provider" object.
         */
        public ProviderBio getProvider() {
            return provider;
        }
    }

    /**
     * Used by the 2018 encounter request, which yields full ProviderDetails rather than the
     * lighter SortableProvider entries.
     */
    class EncounterProvidersResponse {
        @SerializedName("Providers")
        private ProviderDetails[] providers;

        /**
         * May be null if the response lacked "Providers".
         */
        public ProviderDetails[] getProviders() {
            return providers;
        }
    }

    /**
     * Used by the 2019 encounter request; the widget casts each display entry to SortableProvider,
     * so the element type here matters.
     */
    class EncounterProviderSummaryResponse {
        @SerializedName("Providers")
        private SortableProvider[] providers;

        /**
         * May be null if the response lacked "Providers".
         */
        public SortableProvider[] getProviders() {
            return providers;
        }
    }

    /**
     * Holds the server's "Success" flag; it defaults to false when the key is missing, and no
     * getter is declared here.
     */
    class UpdateProviderStatusResponse {
        @SerializedName("Success")
        private boolean success;
    }

    //
    // - Web Requests
    //

    /**
     * Returns the patient's providers, filtered by the specified sources and actions.
     *
     * @param patientContext The patient context in which the WebRequest is made.
     * @param sources        The sources used to filter providers.
     * @param actions        The actions used to filter providers.
     * @param showExternal   Bool indicating if we should return external providers.
     * @return List of providers that match the above criteria.
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2016,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetProviders")
    IWebService<ProvidersResponse> getProviders(
            @Context PatientContext patientContext,
            @Parameter(name = "Sources") String[] sources,
            @Parameter(name = "Actions") String[] actions,
            @Parameter(name = "showExternal") boolean showExternal,
            @Parameter(name = "isPrimaryStandalone") boolean isPrimaryStandalone);

    /**
     * Returns a list of providers related to the specified encounter.
     *
     * @param encounterContext The connecting context.
     * @param nowEncounterCSN  The CSN for the encounter.
     * @param nowEncounterUCI  The UCI for the encounter.
     * @return List of encounter specific providers.
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviders")
    IWebService<EncounterProvidersResponse> getEncounterProvidersWithRtls(
            @Context EncounterContext encounterContext,
            @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
            @Parameter(name = "NowEncounterUCI") String nowEncounterUCI,
            @Parameter(name = "ShouldGetRTLSProviders") boolean shouldGetRTLSProviders);

    /**
     * Returns a list of providers related to the specified encounter.
     *
     * @param encounterContext The connecting context.
     * @param nowEncounterCSN  The CSN for the encounter.
     * @param nowEncounterUCI  The UCI for the encounter.
     * @return List of encounter specific providers.
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2019,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviders")
    IWebService<EncounterProviderSummaryResponse> getEncounterProviders(
            @Context EncounterContext encounterContext,
            @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
            @Parameter(name = "NowEncounterUCI") String nowEncounterUCI,
            @Parameter(name = "ShouldGetRTLSProviders") boolean shouldGetRTLSProviders);

    /**
     * Returns the bio for a provider associated with a particular encounter.
     *
     * @param encounterContext The connecting context.
     * @param nowEncounterCSN  The CSN for the encounter.
     * @param nowEncounterUCI  The UCI for the encounter.
     * @param providerID       The providerId for bio retrieval
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviderBioDetails")
    IWebService<ProviderBioResponse> getProviderBioDetails(
            @Context EncounterContext encounterContext,
            @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
            @Parameter(name = "NowEncounterUCI") String nowEncounterUCI,
            @Parameter(name = "ProviderID") String providerID);

    /**
     * Returns the bio for a provider associated with a particular encounter.
     *
     * @param encounterContext The connecting context.
     * @param nowEncounterCSN  The CSN for the encounter.
     * @param nowEncounterUCI  The UCI for the encounter.
     * @param providerID       The providerId for bio retrieval
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2019,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProviderBioDetails")
    IWebService<ProviderBioResponse> getEncounterProviderBioDetails(
            @Context EncounterContext encounterContext,
            @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
            @Parameter(name = "NowEncounterUCI") String nowEncounterUCI,
            @Parameter(name = "ProviderID") String providerID);

    /**
     * Updates the provider status based on the specified providerCareTeamStatus.
     *
     * @param patientContext The context of the calling patient
     * @param providerID     The providerID to update
     * @param status         The new provider status
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            myChartNamespace = MyChartNamespace.Namespace_2020,
            uriTemplate = "{PatientIndex}/ClinicalInfo/UpdateProviderCareTeamStatus")
    IWebService<UpdateProviderStatusResponse> updateProviderCareTeamStatus(
            @Context PatientContext patientContext,
            @Parameter(name = "ProviderID") String providerID,
            @Parameter(name = "ProviderCareTeamStatus") ProviderCareTeamStatus status);
}
