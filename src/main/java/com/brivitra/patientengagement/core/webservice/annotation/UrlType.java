package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * The kinds of server base URL that a user, a patient or {@link com.brivitra.patientengagement.core.webservice.UrlProvider} gives.
 */
public enum UrlType {
    Interconnect
}
