/*
 * Caches one LiveData of CareTeamList per encounter context and per patient context, and fills it
 * from the care-team web services. The first getter call for a context creates the LiveData and
 * starts a load. Later calls return the same object and reload only when the last load for that
 * context was recorded as failed. Completion listeners build a CareTeamList from the response and
 * publish it through setValue, while errors and empty responses go to the failure sets and the
 * caller's callback. The patient load also keeps the service's failed organizations for
 * getFailedOrganizations.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.careteam.CareTeamWebService;
import com.brivitra.patientengagement.careteam.CareTeamWebServices;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CareTeamViewModel extends ViewModel {

    /**
     * Receives load errors; callers may pass null to ignore them.
     */
    public interface CareTeamCallback{
        void onError(WebServiceFailedException exception);
    }

    /**
     * Both maps are created lazily, and their keys are matched by equals and hashCode.
     */
    private Map<EncounterContext, MutableLiveData<CareTeamList>> encounterTeams;
    private Map<PatientContext, MutableLiveData<CareTeamList>> patientTeams;
    /**
     * Overwritten by each successful patient load, whichever patient it was for, and null until
     * the first one.
     */
    private List<PEOrganizationInfo> failedOrganizations;
    /**
     * Holds contexts whose last load failed. The public getters remove a context from its set to
     * trigger exactly one retry.
     */
    private final Set<EncounterContext> failedEncounterLoads = new HashSet<>();
    private final Set<PatientContext> failedPatientLoads = new HashSet<>();

    /**
     * Recording the failure before notifying means the next getEncounterTeam call for this context
     * reloads.
     */
    private void onEncounterLoadFailed(EncounterContext encounterContext, CareTeamCallback callback, WebServiceFailedException e) {
        failedEncounterLoads.add(encounterContext);
        if (callback != null)
            callback.onError(e);
    }

    private void onPatientLoadFailed(PatientContext patientContext, CareTeamCallback callback, WebServiceFailedException e) {
        failedPatientLoads.add(patientContext);
        if (callback != null)
            callback.onError(e);
    }

    /**
     * Creates the map and the LiveData if absent, then publishes with setValue, which LiveData
     * requires to run on the main thread.
     */
    private void setEncounterTeam(EncounterContext encounterContext, CareTeamList cards) {
        if (encounterTeams == null)
            encounterTeams = new HashMap<>();
        if (!encounterTeams.containsKey(encounterContext))
            encounterTeams.put(encounterContext, new MutableLiveData<CareTeamList>());
        encounterTeams.get(encounterContext).setValue(cards);
    }

    private void setPatientTeam(PatientContext patientContext, final CareTeamList cards) {
        if (patientTeams == null)
            patientTeams = new HashMap<>();
        if (!patientTeams.containsKey(patientContext))
            patientTeams.put(patientContext, new MutableLiveData<CareTeamList>());
        patientTeams.get(patientContext).setValue(cards);
    }

    private void loadEncounterTeam(final Context context, final EncounterContext encounterContext, final CareTeamCallback callback) {
        // A missing encounter is reported without adding the context to failedEncounterLoads.
        // Later getEncounterTeam calls therefore return the existing empty LiveData and do not
        // reload.
        if (encounterContext.getEncounter() == null) {
            if (callback != null)
                callback.onError(new WebServiceFailedException(WebServiceExceptionType.RequestParsingError, "IPEEncounter is required."));
            return;
        }

        // Organizations with the TREATMENT_TEAM_2019 feature use the summary endpoint; all others,
        // including a null organization, use the RTLS endpoint. Both paths build the list and
        // report failures the same way.
        if (encounterContext.getOrganization() != null && encounterContext.getOrganization().isFeatureAvailable(SupportedFeature.TREATMENT_TEAM_2019)) {
            CareTeamWebServices.getInstance().getEncounterProviders(encounterContext,
                    encounterContext.getEncounter().getIdentifier(),
                    encounterContext.getEncounter().getUniversalIdentifier(),
                    true)
                    .setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.EncounterProviderSummaryResponse>() {
                        @Override
                        public void onWebServiceComplete(CareTeamWebService.EncounterProviderSummaryResponse response) {
                            // A null response or a null provider array is treated as an unknown
                            // web error, not as an empty team.
                            if (response != null && response.getProviders() != null) {
                                setEncounterTeam(encounterContext, new CareTeamList(context, response.getProviders()));
                            } else
                                onEncounterLoadFailed(encounterContext, callback, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
                        }
                    }).setErrorListener(new OnWebServiceErrorListener() {
                @Override
                public void onWebServiceError(WebServiceFailedException e) {
                    onEncounterLoadFailed(encounterContext, callback, e);
                }
            }).run();
        }
        else {
            CareTeamWebServices.getInstance().getEncounterProvidersWithRtls(encounterContext,
                    encounterContext.getEncounter().getIdentifier(),
                    encounterContext.getEncounter().getUniversalIdentifier(),
                    true)
                    .setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.EncounterProvidersResponse>() {
                        @Override
                        public void onWebServiceComplete(CareTeamWebService.EncounterProvidersResponse response) {
                            if (response != null && response.getProviders() != null) {
                                setEncounterTeam(encounterContext, new CareTeamList(context, response.getProviders()));
                            } else
                                onEncounterLoadFailed(encounterContext, callback, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
                        }
                    }).setErrorListener(new OnWebServiceErrorListener() {
                @Override
                public void onWebServiceError(WebServiceFailedException e) {
                    onEncounterLoadFailed(encounterContext, callback, e);
                }
            }).run();
        }
    }

    /**
     * Example: the first call for context A stores an empty LiveData and loads. A second call
     * returns it untouched, but if that load failed, remove returns true and the second call loads
     * again into the same LiveData. A call that starts no load never uses its callback.
     */
    public LiveData<CareTeamList> getEncounterTeam(final Context context, final EncounterContext encounterContext, final CareTeamCallback callback) {
        if (encounterTeams == null)
            encounterTeams = new HashMap<>();
        if (!encounterTeams.containsKey(encounterContext)){
            encounterTeams.put(encounterContext, new MutableLiveData<CareTeamList>());
            loadEncounterTeam(context, encounterContext, callback);
        } else if (failedEncounterLoads.remove(encounterContext)) {
            loadEncounterTeam(context, encounterContext, callback);
        }
        return encounterTeams.get(encounterContext);
    }

    private void loadPatientTeam(final Context context, final PatientContext patientContext, final CareTeamCallback callback) {
        // The cast to WebService lets the completion listener read getFailedOrganizations once the
        // request finishes.
        final WebService webService = (WebService) CareTeamWebServices.getInstance().getProviders(patientContext,
                new String[0],
                new String[0],
                true,
                true);
        webService.setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.ProvidersResponse>() {
            @Override
            public void onWebServiceComplete(CareTeamWebService.ProvidersResponse response) {
                if (response != null && response.getProviders() != null) {
                    // Stored before the list is published, so an observer notified by setValue can
                    // already read the failed organizations.
                    failedOrganizations = webService.getFailedOrganizations();
                    setPatientTeam(patientContext, new CareTeamList(context, response.getProviders()));
                }
                else
                    onPatientLoadFailed(patientContext, callback, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                onPatientLoadFailed(patientContext, callback, e);
            }
        }).run();
    }

    /**
     * Follows the same caching and single-retry rules as getEncounterTeam, keyed by patient
     * context.
     */
    public LiveData<CareTeamList> getPatientTeam(final Context context, final PatientContext patientContext, final CareTeamCallback callback) {
        if (patientTeams == null)
            patientTeams = new HashMap<>();
        if (!patientTeams.containsKey(patientContext)){
            patientTeams.put(patientContext, new MutableLiveData<CareTeamList>());
            loadPatientTeam(context, patientContext, callback);
        } else if (failedPatientLoads.remove(patientContext)) {
            loadPatientTeam(context, patientContext, callback);
        }
        return patientTeams.get(patientContext);
    }

    /**
     * Returns the stored list itself, which is null before any successful patient load.
     */
    public List<PEOrganizationInfo> getFailedOrganizations() {
        return failedOrganizations;
    }
}
