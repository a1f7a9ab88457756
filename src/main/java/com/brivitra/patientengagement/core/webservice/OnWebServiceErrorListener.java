package com.brivitra.patientengagement.core.webservice;

/**
 * Runs when a web service fails.
 */
public interface OnWebServiceErrorListener {
    void onWebServiceError(WebServiceFailedException error);
}
