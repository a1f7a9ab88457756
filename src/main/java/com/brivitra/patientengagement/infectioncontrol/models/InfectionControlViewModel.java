/*
 * Keeps the patient's infection status in a LiveData that loadStatus fills from a web service,
 * once at first access and again on each refresh. getInfectionStatus creates the shared statusData
 * that both listeners and setInfectionStatus write to. It must therefore run before refreshStatus
 * or setInfectionStatus.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

public class InfectionControlViewModel extends ViewModel {

    private MutableLiveData<CovidStatus> statusData;

    private void loadStatus(PatientContext context) {
        final WebService<CovidStatus> webService = CovidStatus.createWebService(context);
        webService.setCompleteListener(new OnWebServiceCompleteListener<CovidStatus>() {
            @Override
            public void onWebServiceComplete(CovidStatus result) {
                // Copies the service's failed organizations into the result before publishing, so
                // observers receive them together with the status.
                result.setOrganizations(webService.getFailedOrganizations());
                statusData.setValue(result);
            }
        });
        webService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                // A failure publishes null, so observers must treat a null status as the error
                // case.
                statusData.setValue(null);
            }
        });
        webService.run();
    }

    public LiveData<CovidStatus> getInfectionStatus(PatientContext context) {
        if (statusData == null) {
            statusData = new MutableLiveData<>();
            loadStatus(context);
        }

        return statusData;
    }

    public void refreshStatus(PatientContext context) {
        loadStatus(context);
    }

    public void setInfectionStatus(CovidStatus infectionStatus) {
        statusData.setValue(infectionStatus);
    }

}
