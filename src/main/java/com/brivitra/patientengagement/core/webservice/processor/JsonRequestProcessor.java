/*
 * Sends request parameters as a UTF-8 JSON object in the POST body. The encoded body is cached in
 * _requestData. setRequestParameters clears the cache, and getRequestLength builds the body only
 * when it is missing. setPostContent always rebuilds the body before writing it and closing the
 * stream.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class JsonRequestProcessor implements IWebRequestProcessor {
        private static final String MIME_TYPE_JSON = "application/json";

    private Map<String, Object> _parameters;
    /**
     * Cached UTF-8 body; null until built or after parameters are replaced.
     */
    private byte[] _requestData;

    @Override
    public String getMimeType() {
        return MIME_TYPE_JSON;
    }

    @Override
    public String getQueryParams() {
        return null;
    }

    @Override
    public boolean hasPostBody() {
        return true;
    }

    private void writeRequestData() {
        Gson gson = GsonUtil.getGson();
        // The object is assembled by hand, with each key written as given and each value
        // serialized by Gson; for example {id=5, name=null} becomes {"id":5}.
        StringBuilder dataBuilder = new StringBuilder("{");
        // Every non-null parameter becomes one member of a single object. A null parameter map throws here.
        for(String key : _parameters.keySet()) {
            Object param = _parameters.get(key);
            if(param != null) {
                // A length above 1 means a member already follows "{", so every member after the
                // first is preceded by a comma.
                dataBuilder.append(dataBuilder.length() > 1 ? ",\"" : "\"");
                dataBuilder.append(key);
                dataBuilder.append("\":");
                dataBuilder.append(gson.toJson(param));
            }
        }
        dataBuilder.append("}");

        try {
            _requestData = dataBuilder.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPostContent(OutputStream os) throws WebServiceFailedException {
        // The body is rebuilt from the current parameters on every call instead of reusing the
        // cache.
        writeRequestData();
        try {
            OutputStream bufferedStream = new BufferedOutputStream(os);
            bufferedStream.write(_requestData);
            // Closing the buffered stream flushes the bytes and closes os as well.
            bufferedStream.close();
        } catch (IOException e) {
            // Write failures are reported as RequestParsingError.
            throw new WebServiceFailedException(WebServiceExceptionType.RequestParsingError, e);
        } finally {
            // os is closed even when writing fails.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public long getRequestLength() {
        if (_requestData == null) {
            writeRequestData();
        }

        // 0 when encoding left no body.
        return _requestData == null ? 0 : _requestData.length;
    }
    
    @Override
    public void setRequestParameters(HashMap<String, Object> params) {
        _parameters = params;
        // Drops the cached body so the next length or write reflects the new parameters.
        _requestData = null;
    }
}
