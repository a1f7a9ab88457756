package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * How a web request sends its parameters: a JSON body, or the query string of a GET.
 */
public enum RequestFormat {
    JSON,
    Get
}
