/*
 * Carries the failure type of a web request. It can also hold the underlying cause, an optional
 * description and the HttpURLConnection involved. All constructors pass through the four-argument
 * one.
 */
package com.brivitra.patientengagement.core.webservice;

import java.net.HttpURLConnection;

/**
 * Because it extends Throwable directly, it is a checked exception that a catch block for
 * Exception will not catch.
 */
public class WebServiceFailedException extends Throwable {
    private final WebServiceExceptionType _type;
    private final Throwable _sourceException;
    private final String _customDescription;
    private final HttpURLConnection _connection;

    /**
     * Each shorter constructor fills the missing values with null.
     */
    public WebServiceFailedException(WebServiceExceptionType _type) {
        // The cast picks the String overload; without it, a bare null would match both the String
        // and Throwable constructors.
        this(_type, (String) null);
    }

    public WebServiceFailedException(WebServiceExceptionType _type,
                                     String customDescription) {
        this(_type, null, customDescription, null);
    }

    public WebServiceFailedException(WebServiceExceptionType _type,
                                     Throwable sourceException) {
        this(_type, sourceException, null, null);
    }

    public WebServiceFailedException(WebServiceExceptionType _type,
                                     HttpURLConnection connection) {
        this(_type, null, null, connection);
    }

    public WebServiceFailedException(WebServiceExceptionType _type,
                                     String customDescription, HttpURLConnection connection) {
        this(_type, null, customDescription, connection);
    }

    public WebServiceFailedException(WebServiceExceptionType _type,
                                     Throwable sourceException, HttpURLConnection connection) {
        this(_type, sourceException, null, connection);
    }

    /**
     * No argument is checked, so a null type is stored as given.
     */
    public WebServiceFailedException(WebServiceExceptionType _type,
                                     Throwable sourceException, String customDescription, HttpURLConnection connection) {
        this._type = _type;
        _sourceException = sourceException;
        _customDescription = customDescription;
        _connection = connection;
    }

    public HttpURLConnection getConnection() {
        return _connection;
    }

    public String getCustomDescription() {
        return _customDescription;
    }

    /**
     * For a type named A and the description "bad input", this returns "A: bad input"; without a
     * description it returns just "A".
     */
    @Override
    public String getMessage() {
        // A null type makes this throw NullPointerException.
        String type = _type.name();
        return _customDescription != null ?
                type  + ": " + _customDescription :
                type;
    }

    /**
     * The cause is kept in its own field and is not passed to Throwable, so getCause() does not
     * return it.
     */
    public Throwable getSourceException() {
        return _sourceException;
    }

    public WebServiceExceptionType getType() {
        return _type;
    }
}
