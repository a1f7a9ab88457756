/*
 * Models the server's COVID status response: Gson fills the fields from the JSON keys named in
 * @SerializedName, createWebService builds the request that returns it, and screens such as the
 * vaccine sync learn-more fragment read it through the getters. A few getters derive their
 * results: the banner getters replace null with NoBanner, the date getters parse server-format
 * strings through DateUtil, getOrganizationName turns missing organization info into an empty
 * string, and the vaccine checks scan administeredVaccines. The class is Serializable so it can be
 * put in a Bundle. The setters let callers replace the PDF info, query info and organization list
 * after loading.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CovidStatus implements Serializable {

    public CovidStatus() {
    }

    /**
     * Read through canDownloadPdf; false when the key is absent.
     */
    @SerializedName("CanDownloadPDF")
    private boolean canDownloadPdf;

    @SerializedName("VaccinePdfInfo")
    private VaccinePdfInfo vaccinePdfInfo;

    @SerializedName("VaccinationHealthCardAvailable")
    private boolean vaccinationHealthCardAvailable;
    @SerializedName("TestResultHealthCardAvailable")
    private boolean testResultHealthCardAvailable;

    /**
     * Null when the JSON omits the banner; getVaccinationHealthCardBanner and
     * getTestResultHealthCardBanner map that null to NoBanner.
     */
    @SerializedName("VaccinationHealthCardBanner")
    private BannerType vaccinationHealthCardBanner;
    @SerializedName("TestResultHealthCardBanner")
    private BannerType testResultHealthCardBanner;

    @SerializedName("HealthWalletLink")
    private ResourceLink healthWalletLink;

    /**
     * Both query objects can be replaced after loading through setQueryInfo and
     * setQueryAndSyncInfo.
     */
    @SerializedName("QueryInfo")
    private RegistryQueryInfo queryInfo;

    /**
     * Supplies the last queried organizations and the registry and unsupported-organization flags
     * that the learn-more fragment shows.
     */
    @SerializedName("QueryAndSyncInfo")
    private QueryAndSyncInfo queryAndSyncInfo;

    @SerializedName("CanReconcileDirectly")
    private boolean canReconcileDirectly;

    /**
     * The JSON key and the field name differ; the getter exposes it as the questionnaire URL.
     */
    @SerializedName("VaccineQuestionnaireEpicHttp")
    private String vaccineQuestionnaireUrl;

    @SerializedName("HasPendingPatientUpdate")
    private boolean hasPendingPatientUpdate;

    @SerializedName("CovidDisplayOptions")
    private CovidDisplayOptions covidDisplayOptions;

    /**
     * Nullable, so callers of getVaccineSyncOrganizations must handle a missing list.
     */
    @Nullable
    @SerializedName("VaccineSyncEnabledOrganizations")
    private List<UnreconciledOrganizationInfo> vaccineSyncOrganizations;

    @SerializedName("HasVaccineSyncDisabledOrganizations")
    private boolean hasVaccineSyncDisabledOrganizations;

    @SerializedName("PatientDisplayName")
    private String patientDisplayName;
    /**
     * Kept as a server-format string and parsed by getPatientDob.
     */
    @SerializedName("PatientDOB")
    private String patientDob;

    @SerializedName("VaccineStatus")
    private WorkflowStatus vaccineStatus;
    /**
     * Both dose counts are 0 when the keys are absent.
     */
    @SerializedName("VaccineDosesAdministered")
    private int vaccineDosesAdministered;
    @SerializedName("VaccineDosesRequired")
    private int vaccineDosesRequired;
    /**
     * Scanned by hasReconcilableVaccine, hasUnreconciledVaccine and
     * countHealthWalletReconciledVaccines, which all treat a null list as empty.
     */
    @SerializedName("AdministeredVaccines")
    private List<AdministeredVaccine> administeredVaccines;
    @SerializedName("VaccineStatusOrganizationInfo")
    private PEOrganizationInfo vaccineStatusOrganization;
    /**
     * Stored as a nullable string and parsed on each call to getNextVaccineDueDate.
     */
    @Nullable
    @SerializedName("NextVaccineDueDate")
    private String nextVaccineDueDate;
    @SerializedName("NextVaccineIsBooster")
    private boolean nextVaccineIsBooster;
    @Nullable
    @SerializedName("LastDoseReceivedDate")
    private String lastDoseReceivedDate;
    @SerializedName("ShowVaccineGreenLight")
    private boolean showVaccineGreenLight;
    private List<PEOrganizationInfo> organizations;

    @SerializedName("TestingStatus")
    private TestResultStatus testingStatus;

    @SerializedName("SupportingTestResults")
    private List<InfectionTestResult> supportingTestResults;

    @SerializedName("HasMoreResults")
    private boolean hasMoreResults;
    @SerializedName("ShouldDeemphasizeMostRecentResult")
    private boolean shouldDeemphasizeMostRecentResult;

    /**
     * 0 when the key is absent; read through getDaysToEmphasizeMostRecentResult.
     */
    @SerializedName("DaysToEmphasizeMostRecentResult")
    private int daysToEmphasizeMostRecentResult;

    /**
     * The overall status; translated to text and colors in the UI.
     */
    @SerializedName("ScreeningStatus")
    private ScreeningStatus screeningStatus;

    /**
     * If the latest screening was scored, this field will be set to null.
     * An explicit state ScreenedError designates a scenario in which the latest screening
     * was unscored AND an error occurred while determining the screening result.
     */
    @Nullable
    @SerializedName("NonScoredScreeningStatus")
    private NonScoredScreeningStatus nonScoredScreeningStatus;

    @Nullable
    @SerializedName("ScreeningStatusDescription")
    private String screeningStatusDescription;

    @Nullable
    @SerializedName("ScreeningAnswerDateISO")
    private String screeningAnswerDateIso;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("ScreeningAnswerHoursAgo")
    private int screeningAnswerHoursAgo;

    /**
     * Tested for null or whitespace by hasScreeningLink.
     */
    @Nullable
    @SerializedName("ScreeningEpicHttp")
    private String screeningEpicHttp;

    /**
     * A list of the previous submissions
     */
    @SerializedName("PreviousScreeningSubmissions")
    private List<PreviousScreeningSubmission> previousScreeningSubmissions;

    @Nullable
    @SerializedName("ResourceLinks")
    private List<ResourceLink> resourceLinks;

    @SerializedName("EmergencyPhoneNumber")
    private String emergencyPhoneNumber;

    /**
     * Source of getOrganizationName; null here makes that method return "".
     */
    @Nullable
    @SerializedName("OrganizationInfo")
    private PEOrganizationInfo organizationInfo;

    /**
     * Requests the status for the given patient with the platform string "Android" and two flags
     * set to true, then casts the untyped service to WebService<CovidStatus>.
     */
    public static WebService<CovidStatus> createWebService(PatientContext patientContext) {
        return (WebService) InfectionControlServices.getInstance().getCovidStatus(patientContext, "Android", true, true);
    }

    /**
     * Replacing null with NoBanner lets callers compare or switch on the banner without a null
     * check.
     */
    public BannerType getVaccinationHealthCardBanner() {
        return vaccinationHealthCardBanner == null ? BannerType.NoBanner : vaccinationHealthCardBanner;
    }

    public int getVaccineDosesAdministered() {
        return vaccineDosesAdministered;
    }

    public VaccinePdfInfo getVaccinePdfInfo() {
        return vaccinePdfInfo;
    }

    public String getVaccineQuestionnaireUrl() {
        return vaccineQuestionnaireUrl;
    }

    public WorkflowStatus getVaccineStatus() {
        return vaccineStatus;
    }

    public PEOrganizationInfo getVaccineStatusOrganization() {
        return vaccineStatusOrganization;
    }

    public List<UnreconciledOrganizationInfo> getVaccineSyncOrganizations() {
        return vaccineSyncOrganizations;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    public boolean hasPendingPatientUpdate() {
        return hasPendingPatientUpdate;
    }

    /**
     * Returns true at the first vaccine that can be reconciled. For example, flags [false, true]
     * give true at the second entry, and a null or empty list gives false.
     */
    public boolean hasReconcilableVaccine() {
        if (administeredVaccines == null || administeredVaccines.isEmpty()) return false;

        for (AdministeredVaccine vaccine : administeredVaccines) {
            if (vaccine.canBeReconciled()) return true;
        }

        return false;
    }

    /**
     * Null, empty or whitespace-only links all count as no link.
     */
    public boolean hasScreeningLink() {
        return !StringUtils.isNullOrWhiteSpace(getScreeningEpicHttp());

    }

    /**
     * True as soon as one vaccine is not reconciled. A null or empty list gives false, so having
     * no vaccines is reported as nothing unreconciled.
     */
    public boolean hasUnreconciledVaccine() {
        if (administeredVaccines == null || administeredVaccines.isEmpty()) return false;

        for (AdministeredVaccine vaccine : administeredVaccines) {
            if (vaccine.isReconciled() == false) return true;
        }

        return false;
    }

    /**
     * Only checks that the status field is present, not which status it holds.
     */
    public boolean hasVaccineStatus() {
        return vaccineStatus != null;
    }

    public boolean hasVaccineSyncDisabledOrganizations() {
        return hasVaccineSyncDisabledOrganizations;
    }

    public boolean isNextVaccineBooster() {
        return nextVaccineIsBooster;
    }

    /**
     * Like the checks above, a null administeredVaccines list gives 0. Example: three vaccines, two
     * supported by Health Wallet, and one of those reconciled, gives 1.
     */
    public int countHealthWalletReconciledVaccines() {
        int count = 0;
        if (administeredVaccines == null) return count;
        for (AdministeredVaccine vaccine : administeredVaccines) {
            if (vaccine.isHealthWalletSupported() && vaccine.isReconciled()) {
                count++;
            }
        }
        return count;
    }

    public boolean shouldDeemphasizeMostRecentResult() {
        return shouldDeemphasizeMostRecentResult;
    }

    public boolean isShowVaccineGreenLight() {
        return showVaccineGreenLight;
    }

    public boolean isTestResultHealthCardAvailable() {
        return testResultHealthCardAvailable;
    }

    public boolean isVaccinationHealthCardAvailable() {
        return vaccinationHealthCardAvailable;
    }

    public boolean canReconcileDirectly() {
        return canReconcileDirectly;
    }

    @Nullable
    public List<AdministeredVaccine> getAdministeredVaccines() {
        return administeredVaccines;
    }

    @Nullable
    public CovidDisplayOptions getCovidDisplayOptions() {
        return covidDisplayOptions;
    }

    public int getDaysToEmphasizeMostRecentResult() {
        return daysToEmphasizeMostRecentResult;
    }

    public String getEmergencyPhoneNumber() {
        return emergencyPhoneNumber;
    }

    public List<PEOrganizationInfo> getOrganizations() {
        return organizations;
    }

    @Nullable
    public ResourceLink getHealthWalletLink() {
        return healthWalletLink;
    }

    /**
     * Parses the nullable string through DateUtil on every call.
     */
    public Date getLastDoseReceivedDate() {
        return DateUtil.getDateFromServerDateFormat(lastDoseReceivedDate);
    }

    /**
     * Like getLastDoseReceivedDate, parses on every call.
     */
    @Nullable
    public Date getNextVaccineDueDate() {
        return DateUtil.getDateFromServerDateFormat(nextVaccineDueDate);
    }

    /**
     * Null when the latest screening was scored; ScreenedError only when the server sends it.
     */
    @Nullable
    public NonScoredScreeningStatus getNonScoredScreeningStatus() {
        return nonScoredScreeningStatus;
    }

    @Nullable
    public PEOrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }

    /**
     * In most cases, use {@link IPEOrganization#getMyChartBrandName()}. That most accurately
     * reflects the branding of the organization. But in some cases, you don't have a patient context
     * or where it just simpler to pull the name from the vaccine status object.
     *
     * @return The organization name from the {@link #organizationInfo} object
     */
    public String getOrganizationName() {
        // Returns "" rather than null, so callers such as the learn-more fragment can test for
        // blank and fall back to another name.
        if (organizationInfo == null) {
            return "";
        }
        return organizationInfo.getOrganizationName();
    }

    public Date getPatientDob() {
        return DateUtil.getDateFromServerDateFormat(patientDob);
    }

    public String getPatientDisplayName() {
        return patientDisplayName;
    }

    /**
     * Return the list of all previous screening submissions. May return null if there are no previous completed
     * screenings.
     *
     * @return List of previous screening submissions, or null
     */
    public List<PreviousScreeningSubmission> getPreviousScreeningSubmissions() {
        return previousScreeningSubmissions;
    }

    @Nullable
    public QueryAndSyncInfo getQueryAndSyncInfo() {
        return queryAndSyncInfo;
    }

    @Nullable
    public RegistryQueryInfo getQueryInfo() {
        return queryInfo;
    }

    @Nullable
    public List<ResourceLink> getResourceLinks() {
        return resourceLinks;
    }

    public int getScreeningAnswerHoursAgo() {
        return screeningAnswerHoursAgo;
    }

    @Nullable
    public String getScreeningEpicHttp() {
        return screeningEpicHttp;
    }

    public ScreeningStatus getScreeningStatus() {
        return screeningStatus;
    }

    @Nullable
    public String getScreeningStatusDescription() {
        return screeningStatusDescription;
    }

    @Nullable
    public List<InfectionTestResult> getSupportingTestResults() {
        return supportingTestResults;
    }

    /**
     * Same null-to-NoBanner mapping as getVaccinationHealthCardBanner.
     */
    public BannerType getTestResultHealthCardBanner() {
        return testResultHealthCardBanner == null ? BannerType.NoBanner : testResultHealthCardBanner;
    }

    public TestResultStatus getTestingStatus() {
        return testingStatus;
    }

    /**
     * Lets a caller swap in fresh PDF info, for example after asking for a document, without
     * reloading the whole status.
     */
    public void setVaccinePdfInfo(VaccinePdfInfo vaccinePdfInfo) {
        this.vaccinePdfInfo = vaccinePdfInfo;
    }

    public void setQueryAndSyncInfo(QueryAndSyncInfo queryAndSyncInfo){
        this.queryAndSyncInfo = queryAndSyncInfo;
    }

    public void setQueryInfo(RegistryQueryInfo queryInfo){
        this.queryInfo = queryInfo;
    }

    /**
     * Stores the given list reference as is; the list is not copied.
     */
    public void setOrganizations(List<PEOrganizationInfo> organizationInfo){
        this.organizations = organizationInfo;
    }

    public boolean canDownloadPdf() {
        return canDownloadPdf;
    }
}
