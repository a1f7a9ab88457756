/*
 * Lists ten failure kinds: no network, request or response parsing, client, security, server and
 * unknown errors.
 */
package com.brivitra.patientengagement.core.webservice;

/**
 * Why a web service failed.
 */
public enum WebServiceExceptionType {
    NoNetworkConnectionError,
    RequestParsingError,
    ResponseParsingError,
    WebClientBadRequestError,
    WebClientConnectionError,
    WebClientError,
    WebClientUnauthorizedError,
    WebSecurityError,
    WebServerError,
    WebUnknownError
}
