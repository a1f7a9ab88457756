/*
 * Maps the request and response format enums to new processor instances. Each call creates a fresh
 * processor, so web services never share one. Any format without a case yields null.
 */
package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.processor.BedsideJsonResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

public final class WebProcessorProvider {

    /**
     * JSON gives a processor for a JSON body and Get gives a processor for query parameters. Other
     * values return null, and a null format throws NullPointerException from the switch.
     */
    public static IWebRequestProcessor getRequestProcessor(RequestFormat requestFormat) {
        switch (requestFormat) {
            case JSON:
                return new JsonRequestProcessor();
            case Get:
                return new GetRequestProcessor();
            default:
                return null;
        }
    }

    /**
     * A convenience overload that passes a null context.
     */
    public static <T> IWebResponseProcessor<T> getResponseProcessor(ResponseFormat responseFormat,
                                                                    Class<T> responseClass) {
        return getResponseProcessor(responseFormat, responseClass, null);
    }

    public static <T> IWebResponseProcessor<T> getResponseProcessor(ResponseFormat responseFormat,
                                                                    Class<T> responseClass,
                                                                    UserContext context) {
        // Only the JSON case uses the context. The wrapped format ignores it, and other formats
        // return null.
        switch (responseFormat) {
            case JSON:
                return new MyChartJsonResponseProcessor<>(responseClass, context);
            case JSONWrappedBedside:
                return new BedsideJsonResponseProcessor<>(responseClass);
            default:
                return null;
        }
    }
}
