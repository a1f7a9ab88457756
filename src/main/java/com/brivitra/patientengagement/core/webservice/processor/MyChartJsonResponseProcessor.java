/*
 * Deserializes the whole reply body into the configured class with Gson, with no envelope members.
 * Before parsing, it reads a new token from a response header. If a user context with a user
 * exists, it posts a task to the main thread that stores the token on that user. Parsing failures
 * become ResponseParsingError, and the reader is closed in every case.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import android.os.Handler;
import android.os.Looper;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * Response processor for Bedside and MyChart Web Services.
 * Intercepts the new authentication token included in each response to update the active user session.
 *
 * @param <T> the type of object returned from the response.
 */
public class MyChartJsonResponseProcessor<T> implements IWebResponseProcessor<T> {
    private static final String MIME_TYPE_JSON = "application/json";
    private static final String NEW_TOKEN_HEADER_KEY = "X-Epic-Authenticator";

    private Class<T> _type;
    /**
     * Set only by the two-argument constructor; without it a token from the header is never
     * applied.
     */
    private UserContext _context;

    public MyChartJsonResponseProcessor(Class<T> type) {
        setResponseType(type);
    }

    public MyChartJsonResponseProcessor(Class<T> type, UserContext context) {
        this(type);
        _context = context;
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE_JSON;
    }

    @Override
    public T getResponse(InputStream responseBodyContent, Map<String, List<String>> headers) throws WebServiceFailedException {
        // The token is read before the body, so its update is scheduled even if parsing then
        // fails.
        final String newToken = getNewAuthenticationToken(headers);

        // Missing, empty or whitespace-only tokens are ignored.
        if (!StringUtils.isNullOrWhiteSpace(newToken) && _context != null && _context.getUser() != null) {
            // setToken runs later on the main looper, so getResponse may return before the token
            // is stored.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the user may be gone by the time the posted task runs.
                    if (_context != null && _context.getUser() != null) {
                        _context.getUser().setToken(newToken, TokenType.MyChart);
                    }
                }
            });
        }

        Gson gson = GsonUtil.getGson();
        Reader reader = new BufferedReader(new InputStreamReader(responseBodyContent));
        try {
            // The entire top-level JSON value maps to _type; an empty body yields null from Gson.
            return gson.fromJson(reader, _type);
        } catch (JsonSyntaxException | JsonIOException e) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e);
        } finally {
            try {
                // Closing the reader also closes the response stream.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String getNewAuthenticationToken(Map<String, List<String>> headers) {
        String newToken = null;
        if (headers != null) {
            // Header lookup is by key, in any case (WebServiceTask's map); only the first value of a repeated header is used.
            if (headers.containsKey(NEW_TOKEN_HEADER_KEY)) {
                List<String> header = headers.get(NEW_TOKEN_HEADER_KEY);
                if (header != null && !header.isEmpty()) {
                    // Only the first value is used; an empty list leaves the token null.
                    newToken = header.get(0);
                }
            }
        }
        return newToken;
    }

    @Override
    public void setResponseType(Class<T> type) {
        _type = type;
    }
}
