package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Turns an HTTP response body into a typed result; implementations throw WebServiceFailedException
 * on parse or server errors.
 */
public interface IWebResponseProcessor<T> {

    String getMimeType();

    /**
     * Parses out the <code>Response</code> object from the HTTP stream
     * @param responseBodyContent Input stream representing the HTTP response body content
     * @param headers HTTP response headers
     * @return <code>T</code>, or an object bearing its interface
     */
    T getResponse(InputStream responseBodyContent, Map<String, List<String>> headers) throws WebServiceFailedException;

    void setResponseType(Class<T> type);
}
