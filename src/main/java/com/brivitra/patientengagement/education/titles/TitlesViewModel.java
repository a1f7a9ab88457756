/*
 * Caches education title lists as LiveData, one per patient context and one per encounter context,
 * and fetches each list from the education web service the first time it is asked for. getTitles
 * creates and stores the LiveData before starting the request, so the completion callback finds
 * its entry and posts the result there. Later calls for the same key return that same instance
 * without a new request. Failures and missing entries are reported through the optional
 * ErrorCallback.
 */
package com.brivitra.patientengagement.education.titles;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.education.EducationWebServiceLocator;
import com.brivitra.patientengagement.education.models.EducationTitleList;
import com.brivitra.patientengagement.education.models.TitleBookMap;

import java.util.HashMap;
import java.util.Map;

public class TitlesViewModel extends ViewModel {
    /**
     * Entries are added by getTitles and never removed in this class, so a key that was requested
     * once is never fetched again.
     */
    private Map<PatientContext, MutableLiveData<TitleBookMap>> patientTitles = new HashMap<>();
    private Map<EncounterContext, MutableLiveData<TitleBookMap>> encounterTitles = new HashMap<>();
    /**
     * Read when a callback fires rather than when a request starts, so a listener set after
     * getTitles still receives that request's errors.
     */
    private ErrorCallback errorListener;

    public void setErrorListener(ErrorCallback listener) {
        this.errorListener = listener;
    }

    private void loadPatientTitles(final PatientContext patientContext) {
        EducationWebServiceLocator.getInstance().getEducationTitlesForPatient("", patientContext)
                .setCompleteListener(new OnWebServiceCompleteListener<EducationTitleList>() {
                    @Override
                    public void onWebServiceComplete(EducationTitleList data) {
                        // A missing entry here is reported as an error with a null exception,
                        // since there is no LiveData to receive the data.
                        MutableLiveData<TitleBookMap> progress = patientTitles.get(patientContext);
                        if (progress == null) {
                            if (errorListener != null) {
                                errorListener.onError(null);
                            }
                        } else {
                            // postValue hands the value to the main thread, so the completion
                            // callback may run on any thread.
                            progress.postValue(data.getTitleBookMap());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                })
                .run();
    }

    /**
     * Creating and storing the LiveData before loadPatientTitles runs is what lets the completion
     * callback find it; calling again for the same context, even while the first request is still
     * running, returns the same object and starts nothing.
     */
    public LiveData<TitleBookMap> getTitles(PatientContext patientContext) {
        MutableLiveData<TitleBookMap> progress = patientTitles.get(patientContext);
        if (progress == null) {
            progress = new MutableLiveData<>();
            patientTitles.put(patientContext, progress);
            loadPatientTitles(patientContext);
        }
        return progress;
    }

    private void loadEncounterTitles(final EncounterContext encounterContext) {
        IPEEncounter encounter = encounterContext.getEncounter();
        // With no encounter no request is made and no error is reported, so the LiveData from
        // getTitles never gets a value, and because its entry stays cached, later calls do not
        // retry.
        if (encounter == null) {
            return;
        }

        EducationWebServiceLocator.getInstance().getEducationTitles(encounterContext, encounter.getIdentifier(),
                encounter.getUniversalIdentifier())
                .setCompleteListener(new OnWebServiceCompleteListener<EducationTitleList>() {
                    @Override
                    public void onWebServiceComplete(EducationTitleList data) {
                        MutableLiveData<TitleBookMap> progress = encounterTitles.get(encounterContext);
                        if (progress == null) {
                            if (errorListener != null) {
                                errorListener.onError(null);
                            }
                        } else {
                            progress.postValue(data.getTitleBookMap());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                })
                .run();
    }

    public LiveData<TitleBookMap> getTitles(EncounterContext encounterContext) {
        MutableLiveData<TitleBookMap> progress = encounterTitles.get(encounterContext);
        if (progress == null) {
            progress = new MutableLiveData<>();
            encounterTitles.put(encounterContext, progress);
            loadEncounterTitles(encounterContext);
        }
        return progress;
    }

    public interface ErrorCallback {
        /**
         * The exception is null when a response arrives but its context has no cached LiveData.
         */
        void onError(WebServiceFailedException e);
    }
}
