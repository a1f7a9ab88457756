/*
 * Checks three building blocks without Android: the ComponentAPIProvider registry, the JSON
 * request body written by JsonRequestProcessor, and response parsing by the MyChart and bedside
 * JSON processors. The processor tests use fresh instances and in-memory UTF-8 streams.
 */
package com.brivitra.patientengagement.core.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentAPI;
import com.brivitra.patientengagement.core.webservice.processor.BedsideJsonResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

/** The rules the components' jobs rest on: the registry of component APIs, request bodies and response parsing. */
public class WebServiceRulesTest {
    /**
     * The target type for parsed responses; its field names match the JSON keys used in the
     * parsing tests below.
     */
    static class Video {
        String Name;
        boolean Collapsed;
    }

    @Test
    public void theRegistryRefusesDuplicatesAndNullsAndAnswersOnlyTheAskedType() throws Exception {
        ComponentAPIProvider provider = ComponentAPIProvider.getComponentAPIProvider();
        IComponentAPI api = new IComponentAPI() { };
        provider.register(ComponentAPIKey.HappyTogether, api);
        assertSame(api, provider.get(ComponentAPIKey.HappyTogether, IComponentAPI.class));
        // A registered key still answers null when the asked type is not implemented by the stored
        // API: NotRegistered extends IComponentAPI, but the anonymous api does not implement it.
        assertNull(provider.get(ComponentAPIKey.HappyTogether, NotRegistered.class));
        assertNull(provider.get(ComponentAPIKey.HappeningSoon, IComponentAPI.class));
        try {
            // A second registration under a key already taken must throw; any Exception type is
            // accepted.
            provider.register(ComponentAPIKey.HappyTogether, new IComponentAPI() { });
            fail("a key was registered twice");
        } catch (Exception expected) {
        }
        try {
            provider.register(ComponentAPIKey.HappeningSoon, null);
            fail("a null API was registered");
        } catch (Exception expected) {
        }
        // After both refused registrations, HappeningSoon is still empty and the duplicate has not
        // replaced the first API under HappyTogether.
        assertNull(provider.get(ComponentAPIKey.HappeningSoon, IComponentAPI.class));
        assertSame(api, provider.get(ComponentAPIKey.HappyTogether, IComponentAPI.class));
    }

    interface NotRegistered extends IComponentAPI {
    }

    @Test
    public void aRequestBodyHoldsEveryParameterButTheNullOnes() throws Throwable {
        JsonRequestProcessor processor = new JsonRequestProcessor();
        // A LinkedHashMap keeps insertion order, so the body can be compared as one exact string:
        // Name, then Count, with Skipped dropped because its value is null.
        HashMap<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("Name", "Welcome \"tour\"");
        parameters.put("Skipped", null);
        parameters.put("Count", 2);
        processor.setRequestParameters(parameters);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        processor.setPostContent(body);
        // The quotes inside the value must come out escaped, and the integer 2 must appear as a
        // bare number, not as a string.
        assertEquals("{\"Name\":\"Welcome \\\"tour\\\"\",\"Count\":2}", body.toString("UTF-8"));
        // The reported length must equal the bytes actually written, which is 37 for this body.
        assertEquals(body.size(), processor.getRequestLength());
    }

    @Test
    public void aResponseIsParsedIntoItsTypeAndABrokenOneFailsAsAParsingError() throws Throwable {
        MyChartJsonResponseProcessor<Video> processor = new MyChartJsonResponseProcessor<>(Video.class);
        Video video = processor.getResponse(stream("{\"Name\":\"Welcome\",\"Collapsed\":true}"), null);
        assertEquals("Welcome", video.Name);
        assertEquals(true, video.Collapsed);
        try {
            // A truncated object must surface as a WebServiceFailedException of type
            // ResponseParsingError.
            processor.getResponse(stream("{\"Name\":"), null);
            fail();
        } catch (WebServiceFailedException e) {
            assertEquals(WebServiceExceptionType.ResponseParsingError, e.getType());
        }
    }

    @Test
    public void aBedsideResponseThatIsNoObjectFailsAsAParsingError() throws Throwable {
        try {
            // An empty JSON array is well-formed but is not an object, and the bedside processor
            // must still report it as a parsing error.
            new BedsideJsonResponseProcessor<>(Video.class).getResponse(stream("[]"), null);
            fail();
        } catch (WebServiceFailedException e) {
            assertEquals(WebServiceExceptionType.ResponseParsingError, e.getType());
        }
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
