/*
 * Declares the infection-control endpoints as eight request factories. Each method takes the
 * caller's PatientContext plus typed arguments and returns an IWebService whose type argument is
 * the model the JSON reply is read into. The @WebRequest annotation on each method records the
 * relative URI template with its {PatientIndex} placeholder, the namespace year, the service
 * category and the threaded flag. Each @Parameter gives the request field name a value is sent
 * under. InfectionControlServices builds every request by hand, so the annotation values and the
 * URL, suffix and parameter names written there have to be kept in step.
 */
package com.brivitra.patientengagement.infectioncontrol.webservice;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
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
 * Callers obtain an implementation through InfectionControlServices.getInstance(). All eight
 * methods here share the same service category and set isThreaded to true.
 */
public interface InfectionControlService {

    /**
     * This is the only endpoint in the 2020 namespace. Its implementation hardcodes the matching
     * "_2020" suffix rather than reading this annotation, so changing the namespace here needs the
     * same change in the implementation.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/GetCovidStatus",
            myChartNamespace = MyChartNamespace.Namespace_2020,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<CovidStatus> getCovidStatus(@Context PatientContext patientContext, @Parameter(name = "Platform") String platform, @Parameter(name = "LoadExternal") boolean loadExternal, @Parameter(name = "ClientSupportsHtgSync") boolean clientSupportsHtgSync);

    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/QueryImmunizationRegistry",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<QueryInfoResponse> queryImmunizationRegistry(@Context PatientContext patientContext, @Parameter(name = "DismissQueryBanner") boolean dismissIRISBanner);

    /**
     * The result is typed to Void, and the implementation builds its response processor with
     * Void.class to match. HideCovidQuickAccess is the only field this request carries.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/UpdateCovidDisplayOptions",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<Void> updateCovidDisplayOptions(@Context PatientContext patientContext, @Parameter(name = "HideCovidQuickAccess") boolean hideQuickAccessIcon);

    /**
     * IsExternal and OrganizationID are sent as a pair. The implementation adds both whatever the
     * flag's value is.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/GetCovidPDF",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<VaccinePdfResponse> getCovidPdf(@Context PatientContext patientContext, @Parameter(name = "IsExternal") boolean isExternal, @Parameter(name = "OrganizationID") String organizationId);

    /**
     * This is the widest request in the set. Besides the target organization, it sends a
     * LinkAction, a reload flag and the caller's earlier list of AdministeredVaccine objects. The
     * reply is read as an InfectionStatusSummary, not a CovidStatus.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/ReconcileCovidVaccination",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<InfectionStatusSummary> reconcileCovidVaccination(@Context PatientContext patientContext, @Parameter(name = "IsExternal") boolean isExternal, @Parameter(name = "OrganizationID") String organizationId, @Parameter(name = "ReconciledVaccine") LinkAction reconciledVaccine, @Parameter(name = "ReloadCovidStatus") boolean reloadCovidStatus, @Parameter(name = "OldAdministeredVaccines") List<AdministeredVaccine> oldAdministeredVaccines);

    /**
     * The vaccine source and the test-result source are chosen independently, each by its own
     * external flag and organization ID, which gives four request fields.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/GetCovidWalletExport",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<HealthCardsResponse> getCovidWalletExport(@Context PatientContext patientContext, @Parameter(name = "IsVaccineExternal") boolean isVaccineExternal, @Parameter(name = "VaccineOrganizationID") String vaccineOrganizationId, @Parameter(name = "IsTestResultExternal") boolean isTestResultExternal, @Parameter(name = "TestResultsOrganizationID") String testResultsOrganizationId);

    /**
     * It takes the same four source fields as getCovidWalletExport, plus ShouldGenerateBarcodes.
     * The reply model is VaccineCardInfo.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/GetCovidBarcode",
            myChartNamespace = MyChartNamespace.Namespace_2021,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<VaccineCardInfo> getCovidBarcode(@Context PatientContext patientContext, @Parameter(name = "ShouldGenerateBarcodes") boolean shouldGenerateBarcodes, @Parameter(name = "IsVaccineExternal") boolean isVaccineExternal, @Parameter(name = "VaccineOrganizationID") String vaccineOrganizationId, @Parameter(name = "IsTestResultExternal") boolean isTestResultExternal, @Parameter(name = "TestResultsOrganizationID") String testResultsOrganizationId);

    /**
     * This is the only endpoint in the 2022 namespace, and the implementation appends "_2022" to
     * match. Organizations carries the UnreconciledOrganizationInfo list, sent alongside five
     * boolean flags.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/InfectionControl/QueryAndSyncExternalCovidVaccines",
            myChartNamespace = MyChartNamespace.Namespace_2022,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<QueryAndSyncResponse> queryAndSyncExternalCovidVaccines(@Context PatientContext patientContext, @Parameter(name = "DismissQueryBanner") boolean dismissIRISBanner, @Parameter(name = "UpdateShouldIncludeHtgSync") boolean updateShouldIncludeHtgSync, @Parameter(name = "UpdateShouldIncludeRegistryQuery") boolean updateShouldIncludeRegistryQuery, @Parameter(name = "IsProcessKickOff") boolean isProcessKickOff, @Parameter(name = "Organizations") List<UnreconciledOrganizationInfo> organizationInfo, @Parameter(name = "HasVaccineSyncDisabledOrganizations") boolean hasVaccineSyncDisabledOrganizations);
}
