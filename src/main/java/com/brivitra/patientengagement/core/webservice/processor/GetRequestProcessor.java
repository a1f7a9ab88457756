/*
 * Supplies GET request details: no body, no MIME type and a request length of 0. The parameter map
 * stored by setRequestParameters is only turned into a query string when getQueryParams runs, by
 * appending each entry to the Uri.Builder.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import android.net.Uri;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Processes requests for web services using the HTTP "GET" method.
 * Only query parameters are used in constructing the requests.
 */
public class GetRequestProcessor implements IWebRequestProcessor {

    private final Uri.Builder _builder;
    private Map<String, Object> _parameters;

    public GetRequestProcessor() {
        _builder = new Uri.Builder();
    }

    /**
     * Package-private constructor using a supplied builder; any query parameters already on it
     * also appear in the result.
     */
    GetRequestProcessor(Uri.Builder builder) {
        _builder = builder;
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public boolean hasPostBody() {
        return false;
    }

    @Override
    public void setPostContent(OutputStream os) {
        //No post body content.
    }

    @Override
    public String getQueryParams() {
        // Without parameters the query is an empty string rather than null.
        if (_parameters == null) {
            return "";
        } else {
            for (Map.Entry<String, Object> param : _parameters.entrySet()) {
                // Each value is converted with toString, so a null value throws
                // NullPointerException.
                _builder.appendQueryParameter(param.getKey(), param.getValue().toString());
            }
            // Pairs follow the map's iteration order; for example {id=5} yields "id=5".
            return _builder.build().getQuery();
        }
    }

    @Override
    public long getRequestLength() {
        return 0;
    }

    @Override
    public void setRequestParameters(HashMap<String, Object> params) {
        _parameters = params;
    }
}
