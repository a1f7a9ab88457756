/*
 * Gives an encounter's identifiers, its now-context string, its web service URL for each UrlType,
 * and its alerts for a given patient.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.alerts.IPEEncounterAlert;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

/**
 * A hospital or clinic encounter of a patient.
 */
public interface IPEEncounter {
    String getIdentifier();

    String getUniversalIdentifier();

    String getNowContext();

    String getWebServiceUrl(UrlType urlType);

    List<? extends IPEEncounterAlert> getAlerts(IPEPatient patient);
}
