/*
 * Holds the health cards payload returned by the wallet export call as one JSON string rather than
 * as parsed objects.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthCardsResponse implements Serializable {

    @SerializedName("JsonWrappedHealthCards")
    private String healthCardsJson;

    /**
     * Builds the export request through the InfectionControlServices singleton. The unchecked cast
     * types its result as WebService<HealthCardsResponse>, so on completion the caller reads
     * getJsonWrappedHealthCards.
     */
    public static WebService<HealthCardsResponse> createWebService(PatientContext patientContext, boolean persist, String queryExecutionId, boolean onDemand, String orgIds) {
        return (WebService) InfectionControlServices.getInstance().getCovidWalletExport(patientContext, persist, queryExecutionId, onDemand, orgIds);
    }

    public String getJsonWrappedHealthCards() {
        return healthCardsJson;
    }
}
