package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

/**
 * An interface for a web service. An event handler can be added to this web service to run code when the asynchronous web request
 * is complete. The event handler will only be run if the web request is successful. An error handler can be added to this web
 * service to run code if the web request is not successful.
 */
public interface IWebService<T> {

    /**
     * Sets the url for this web service.
     *
     * @param url the url for this web service
     * @return an IWEbService reference to this service instance for chaining
     */
    IWebService<T> setUrl(String url);

    /**
     * Adds a request header to this web service, or overrides an existing request header if one for the key already exists.
     *
     * @param key the key (name) of the header
     * @param value the value of the header
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> addHeader(String key, String value);

    /**
     * Adds a request parameter to this web service, or overrides an existing request parameter if one for the key already exists.
     *
     * @param key the key (name) of the parameter
     * @param parameter the parameter value
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> addParameter(String key, Object parameter);

    /**
     * Sets the user agent for this web service.
     *
     * @param userAgent the user agent for this web service
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setUserAgent(String userAgent);

    /**
     * Sets the authorization string for this web service.
     *
     * @param authorization the authorization string for this web service
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setAuthorization(String authorization);

    /**
     * Sets the request processor for this web service.
     *
     * @param requestProcessor the request processor for this web service
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setRequestProcessor(IWebRequestProcessor requestProcessor);

    /**
     * Sets the response processor for this web service
     *
     * @param responseProcessor the response processor for this web service
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setResponseProcessor(IWebResponseProcessor<T> responseProcessor);

    /**
     * Sets the listener that will be executed when the web service is complete.
     *
     * @param listener the listener that will be executed when the web service is complete
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setCompleteListener(OnWebServiceCompleteListener<T> listener);

    /**
     * Sets the listener that will be executed when the web service fails.
     *
     * @param listener the listener that will be executed when the web service fails
     * @return an IWebService reference to this service instance for chaining
     */
    IWebService<T> setErrorListener(OnWebServiceErrorListener listener);

    /**
     * Runs the web service asynchronously. This method should immediately return.
     */
    void run();
}
