package com.brivitra.patientengagement.core.webservice;

import android.os.AsyncTask;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the configuration of one request and serves as the task descriptor that WebServiceTask
 * reads. Fields written after run() may be seen by the background task.
 */
public class WebService<T> implements IWebService<T>, IWebServiceTaskDescriptor<T> {
    private static ThreadPoolExecutor sCustomThreadPoolExecutor = null;
    private final static String WEBSITE_NAME_HEADER_KEY = "X-Epic-WebsiteName";

    private final static String COMMUNITY_DXR_STATUS_HEADER_KEY = "COMMUNITY_HAS_DXR_LINK";

    /**
     * Set to true if the response headers contain COMMUNITY_HAS_DXR_LINK with the value true, false otherwise
     */
    private boolean _hasRefreshableOrganizationLink;

    private final String COMMUNITY_LINK_STATUS_HEADER_KEY = "COMMUNITY_LINK_STATUS";
    private final int COMMUNITY_LINK_STATUS_SUCCESS = 1;
    private final String COMMUNITY_LINK_STATUS_ORG_DELIMITER = "~";
    private final String COMMUNITY_LINK_STATUS_PREFIX = "X-Epic-H2G-CommunityLinkHeader";

    /**
     * Returns the shared thread pool executor that runs this web service's
     * submitted tasks. If the underlying thread pool has not yet been created,
     * one will be.
     *
     * @return The shared executor used to schedule this web service's asynchronous
     * tasks.
     */
    public static Executor getCustomThreadPoolExecutor() {
        if (sCustomThreadPoolExecutor == null) {

            // Reuses the keep-alive time of AsyncTask's own pool. Because the core and maximum
            // sizes are both 10, it has no effect unless core threads are allowed to time out.
            long latestApiKeepAliveTime = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR)
                    .getKeepAliveTime(TimeUnit.MILLISECONDS);
            // There are exactly 10 threads with an unbounded queue, so extra requests wait rather
            // than being rejected.
            sCustomThreadPoolExecutor = new ThreadPoolExecutor(10, 10,
                    latestApiKeepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return sCustomThreadPoolExecutor;
    }

    private boolean _isThreaded = false;

    /**
     * Parameters for this web service, passed to the request processor
     */
    private HashMap<String, Object> _parameters;

    /**
     * Additional request headers for this web service
     */
    private HashMap<String, String> _headers;

    /**
     * The list of the organizations added as community links
     */
    private List<PEOrganizationInfo> _externalOrganizations;

    /**
     * Sets whether there is a refreshable organization link
     *
     * @param linkStatus       - COMMUNITY_DXR_STATUS_HEADER_KEY value as a boolean
     */
    private void setHasRefreshableOrganizationLink(boolean linkStatus) {
        _hasRefreshableOrganizationLink = linkStatus;
    }

    /**
     * url of this web service.
     */
    private String _url;

    /**
     * Authorization header for this web service.
     */
    private String _authorization;
    /**
     * User-Agent header for this web service.
     */
    private String _userAgent;

    /**
     * Request processor for this web service.
     */
    private IWebRequestProcessor _requestProcessor;

    /**
     * Response processor for this web service.
     */
    private IWebResponseProcessor<T> _responseProcessor;

    /**
     * Listener executed when the web service completes.
     */
    private OnWebServiceCompleteListener<T> _onWebServiceCompleteListener;

    /**
     * Listener executed if the web service fails.
     */
    private OnWebServiceErrorListener _onWebServiceErrorListener;

    /**
     * Instantiates a new non-threaded web service
     */
    public WebService() {
        _parameters = new HashMap<String, Object>();
        _headers = new HashMap<String, String>();
    }

    /**
     * Instantiates a new web service
     *
     * @param isThreaded if true, the web service runs on the shared custom thread pool. If false, it runs on the default AsyncTask executor
     */
    public WebService(boolean isThreaded) {
        _isThreaded = isThreaded;
        _parameters = new HashMap<String, Object>();
        _headers = new HashMap<String, String>();
    }

    @Override
    public IWebService<T> setUrl(String url) {
        _url = url;
        return this;
    }

    @Override
    public IWebService<T> addHeader(String key, String header) {
        // Blank keys and null values are ignored, so no header is ever stored with a null value.
        if (!StringUtils.isNullOrWhiteSpace(key) && header != null) {
            _headers.put(key, header);
        }
        return this;
    }

    @Override
    public IWebService<T> addParameter(String key, Object parameter) {
        _parameters.put(key, parameter);
        return this;
    }

    @Override
    public IWebService<T> setUserAgent(String userAgent) {
        _userAgent = userAgent;
        return this;
    }

    @Override
    public IWebService<T> setAuthorization(String authorization) {
        _authorization = authorization;
        return this;
    }

    @Override
    public IWebService<T> setRequestProcessor(IWebRequestProcessor requestProcessor) {
        _requestProcessor = requestProcessor;
        return this;
    }

    @Override
    public IWebService<T> setResponseProcessor(IWebResponseProcessor<T> responseProcessor) {
        _responseProcessor = responseProcessor;
        return this;
    }

    @Override
    public IWebService<T> setCompleteListener(OnWebServiceCompleteListener<T> onWebServiceCompleteListener) {
        _onWebServiceCompleteListener = onWebServiceCompleteListener;
        return this;
    }

    @Override
    public IWebService<T> setErrorListener(OnWebServiceErrorListener onWebServiceErrorListener) {
        _onWebServiceErrorListener = onWebServiceErrorListener;
        return this;
    }

    /**
     * Only valid after handleResponseContent has run. Before that, _externalOrganizations is null
     * and the loop throws.
     */
    public List<PEOrganizationInfo> getFailedOrganizations() {
        List<PEOrganizationInfo> failedOrganizations = new ArrayList<>();
        for (PEOrganizationInfo associatedOrganization : _externalOrganizations) {
            if (associatedOrganization.getLinkStatus() != COMMUNITY_LINK_STATUS_SUCCESS) {
                failedOrganizations.add(associatedOrganization);
            }
        }

        return failedOrganizations;
    }

    @Override
    public void run() {
        // Parameters must be pushed into the request processor before the task starts, because the
        // task reads the query string and body from it.
        setupRequestProcessor();
        WebServiceTask<T> task = new WebServiceTask<>();

        if (_isThreaded) {
            task.executeOnExecutor(getCustomThreadPoolExecutor(), this);
        } else {
            task.execute(this);
        }
    }

    @Override
    public String getQueryParams() {
        // Throws if no request processor was set. getRequestLength, hasPostBody and
        // populateRequestContent carry the same requirement.
        return _requestProcessor.getQueryParams();
    }

    @Override
    public String getUrl() {
        return _url;
    }

    @Override
    public void onComplete(T result) {
        if (_onWebServiceCompleteListener != null) {
            _onWebServiceCompleteListener.onWebServiceComplete(result);
        }
    }

    @Override
    public void onError(WebServiceFailedException exception) {
        if (_onWebServiceErrorListener != null) {
            _onWebServiceErrorListener.onWebServiceError(exception);
        }
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> toReturn = new HashMap<String, String>();

        if (_requestProcessor != null) {
            toReturn.put("Content-type", _requestProcessor.getMimeType());
        }

        if (_responseProcessor != null) {
            toReturn.put("Accept", _responseProcessor.getMimeType());
        }

        if (_authorization != null) {
            toReturn.put("Authorization", _authorization);
        }

        if (_userAgent != null) {
            toReturn.put("User-Agent", _userAgent);
        }

        // Custom headers are copied last, so a custom header can override Content-type, Accept,
        // Authorization or User-Agent.
        for (String key : _headers.keySet()) {
            toReturn.put(key, _headers.get(key));
        }

        return toReturn;
    }


    @Override
    public long getRequestLength() {
        return _requestProcessor.getRequestLength();
    }

    @Override
    public boolean hasPostBody() {
        return _requestProcessor.hasPostBody();
    }

    @Override
    public void populateRequestContent(OutputStream requestStream) throws WebServiceFailedException {
        _requestProcessor.setPostContent(requestStream);
    }

    @Override
    public T handleResponseContent(InputStream responseContent, Map<String, List<String>> headers) throws WebServiceFailedException {
        // The list is reset on every response, so a service that is reused never keeps
        // organizations from an earlier call.
        _externalOrganizations = new ArrayList<>();

        IPEOrganization organization = null;
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext != null) {
            organization = organizationContext.getOrganization();
        }

        // When no organization is in the current context, the restricted-access organization from
        // the authentication component is used, if there is one.
        if (organization == null) {
            // Possible that an org hasn't been selected yet. Lets see if the authentication component has a restricted org.
            IAuthenticationComponentAPI authApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
            if (authApi != null) {
                organization = authApi.getCurrentRestrictedAccessOrganization();
            }
        }

        // Only read the community link headers when the organization supports the happy together feature
        if (organization != null && organization.isFeatureAvailable(SupportedFeature.HAPPY_TOGETHER)) {
            List<String> headerValue;
            headerValue = headers.get(COMMUNITY_LINK_STATUS_HEADER_KEY);
            if (headerValue != null && headerValue.size() > 0) {
                String allLinks = headerValue.get(0);
                // Only the first header value is split on "~". The prefix token is skipped and
                // every other token becomes an organization entry.
                String[] linkArray = allLinks.split("~");
                for (String link: linkArray) {
                    if (!link.equals(COMMUNITY_LINK_STATUS_PREFIX)) {
                        _externalOrganizations.add(new PEOrganizationInfo(link));
                    }
                }
            }

            // Determine if there are refreshable organization links
            boolean linkStatus = false;
            headerValue = headers.get(COMMUNITY_DXR_STATUS_HEADER_KEY);
            if (headerValue != null && headerValue.size() > 0 &&
                    !StringUtils.isNullOrWhiteSpace(headerValue.get(0))) {
                // Any value other than a case-insensitive "true" counts as false. When the feature
                // is unavailable, the flag keeps its previous value.
                if (headerValue.get(0).equalsIgnoreCase("true")) {
                    linkStatus = true;
                }
            }

            setHasRefreshableOrganizationLink(linkStatus);
        }

        // Throws if no response processor was set, for example when WebProcessorProvider returned
        // null for the format.
        return _responseProcessor.getResponse(responseContent, headers);
    }

    public boolean hasRefreshableOrganizationLink() {
        return _hasRefreshableOrganizationLink;
    }

    /**
     * Sets up the request processor
     */
    protected void setupRequestProcessor() {
        // If no request processor is set, parameters are silently not applied.
        if (_requestProcessor != null && _parameters != null) {
            _requestProcessor.setRequestParameters(_parameters);
        }
    }
}
