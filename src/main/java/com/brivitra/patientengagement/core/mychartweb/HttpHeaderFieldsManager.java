package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The extra HTTP header fields that the web views send with each page they load. The fields that the web view sets
 * itself can't be replaced.
 */
public class HttpHeaderFieldsManager {
    private static final HttpHeaderFieldsManager sInstance = new HttpHeaderFieldsManager();
    private static final List<String> WEB_VIEW_FIELDS = Arrays.asList("cookie", "host", "user-agent", "content-length", "content-type", "authorization");

    private final Map<String, String> _fields = new HashMap<>();

    public static HttpHeaderFieldsManager getInstance() {
        return sInstance;
    }

    public boolean isHttpHeaderFieldAllowed(String fieldName) {
        return !StringUtils.isNullOrWhiteSpace(fieldName) && !WEB_VIEW_FIELDS.contains(fieldName.trim().toLowerCase(Locale.US));
    }

    /**
     * @return false, with nothing stored, when the field isn't allowed
     */
    public synchronized boolean setHttpHeaderField(String fieldName, String fieldValue) {
        if (!isHttpHeaderFieldAllowed(fieldName)) {
            return false;
        }
        _fields.put(fieldName, fieldValue);
        return true;
    }

    public synchronized void removeHttpHeaderField(String fieldName) {
        _fields.remove(fieldName);
    }

    public synchronized Map<String, String> getAllHttpHeaderFields() {
        return new HashMap<>(_fields);
    }

    public synchronized void removeAllHttpHeaderFields() {
        _fields.clear();
    }
}
