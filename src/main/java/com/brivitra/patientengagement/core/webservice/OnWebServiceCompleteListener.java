package com.brivitra.patientengagement.core.webservice;

/**
 * Runs when a web service completes with a parsed response.
 */
public interface OnWebServiceCompleteListener<T> {
    void onWebServiceComplete(T result);
}
