/*
 * Parses the bedside service's JSON reply by reading its top-level object one member at a time.
 * The "Response" member is deserialized into the configured class with the shared Gson instance,
 * and "ErrorMessage" is recorded. The other known string members are read and dropped, and any
 * other member is skipped. Stream or syntax failures become a ResponseParsingError. An error
 * message becomes a WebServerError only after the whole object is read and the reader is closed.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * Response processor for Bedside Web Services.
 * Parses out custom data types from a successful result, and throws custom exceptions if Bedside returns an error.
 * @param <T> the type of object returned from the response.
 */
public class BedsideJsonResponseProcessor<T> implements IWebResponseProcessor<T> {
    /**
     * Class used for the "Response" member; when null, that member is skipped and getResponse
     * returns null unless an error message is present.
     */
    private Class<T> _type;

    public BedsideJsonResponseProcessor(Class<T> type) {
        setResponseType(type);
    }

    @Override
    public String getMimeType() {
        return "application/json";
    }

    @Override
    public T getResponse(InputStream responseBodyContent, Map<String, List<String>> headers) throws WebServiceFailedException {
        // Stays null if "Response" is absent, JSON null, or _type is null.
        T retval = null;
        String errorMsg = null;

        JsonReader jr = null;
        try {
            Gson gson = GsonUtil.getGson();
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseBodyContent));
            jr = new JsonReader(reader);

            // The body must be a JSON object; an array or bare value makes beginObject throw
            // IllegalStateException, which is reported as a parsing error below.
            jr.beginObject();
            while(jr.hasNext()) {
                String name = jr.nextName();
                // JSON null values are skipped before the switch so nextString is never called on
                // them; for example {"ErrorMessage":null,"Response":{...}} returns the parsed
                // payload with no error.
                if (jr.peek() != JsonToken.NULL) {
                    switch (name) {
                        //Objects that have their type designated by the encompassing class.
                        case "Response":
                            if(_type != null) {
                                // Gson consumes exactly one value from the reader's current
                                // position, leaving it at the next member so the loop can
                                // continue.
                                retval = gson.fromJson(jr, _type);
                            } else {
                                jr.skipValue(); 
                            }
                            break;
                        case "ErrorMessage":
                            errorMsg = jr.nextString();
                            break;
                        // These members are read only to advance the reader; their values are
                        // discarded.
                        case "PatientFriendlyMessage":
                            jr.nextString();
                            break;
                        case "PatientFriendlyMessageStringId":
                            jr.nextString();
                            break;
                        case "StackTrace":
                            jr.nextString();
                            break;

                        default:
                            jr.skipValue();
                            break;
                    }
                } else {
                    jr.skipValue();
                }
            }

            jr.endObject();
        } catch (IOException | JsonSyntaxException | JsonIOException | IllegalStateException e) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e);
        } finally {
            if (jr != null) {
                try {
                    // Closing the JsonReader also closes the wrapped readers and the response
                    // stream.
                    jr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked only after the whole body is parsed, so a reply with both a payload and an
        // ErrorMessage still throws and the payload is dropped.
        if(errorMsg != null) {
            throw new WebServiceFailedException(WebServiceExceptionType.WebServerError, errorMsg);
        }

        return retval;
    }

    @Override
    public void setResponseType(Class<T> type) {
        _type = type;
    }

}
