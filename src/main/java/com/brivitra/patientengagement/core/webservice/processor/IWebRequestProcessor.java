package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * Turns a web service's parameters into its query string or request body.
 */
public interface IWebRequestProcessor {
    String getMimeType();

    String getQueryParams();

    boolean hasPostBody();

    void setPostContent(OutputStream os) throws WebServiceFailedException;

    long getRequestLength();

    void setRequestParameters(HashMap<String, Object> params);
}
