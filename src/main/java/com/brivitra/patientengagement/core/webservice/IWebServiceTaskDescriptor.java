package com.brivitra.patientengagement.core.webservice;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What {@link WebServiceTask} needs of a web service to send its request and hand back the result.
 */
public interface IWebServiceTaskDescriptor<T> {
    String getUrl();

    String getQueryParams();

    HashMap<String, String> getRequestHeaders();

    long getRequestLength();

    boolean hasPostBody();

    void populateRequestContent(OutputStream requestStream) throws WebServiceFailedException;

    T handleResponseContent(InputStream responseContent, Map<String, List<String>> headers) throws WebServiceFailedException;

    void onComplete(T result);

    void onError(WebServiceFailedException exception);
}
