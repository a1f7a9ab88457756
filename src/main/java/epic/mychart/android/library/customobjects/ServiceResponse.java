package epic.mychart.android.library.customobjects;

import android.app.Activity;
import android.net.NetworkInfo;

import com.brivitra.patientengagement.core.model.ReportableIssue;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.utilities.NetworkUtils;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLException;

/**
 * A class that contains the details of a service web response.
 */
public class ServiceResponse {
    /**
     * Defaults are empty strings and -1 so getters never return null before a response is
     * processed.
     */
    private String url = "";
    private String method = "";
    private String responseText = "";
    private Object body;
    private int statusCode = -1;
    private String statusMessage = "";
    private Throwable exception = null;
    private boolean responded = false;
    private String connectionState;
    private String connectionType;
    private boolean cacheHit = false;
    private String communityLinkStatus = "";
    private boolean dxrLinked = false;

    public ServiceResponse() {
    }

    /**
     * Constructs a {@link ServiceResponse} with a specified exception.
     *
     * @param e The exception to store with this response.
     */
    public ServiceResponse(Exception e) {
        setException(e);
    }

    /**
     * Called to read the response status code and message from a response.
     *
     * @param response The HttpURLConnection that was used to make the web request.
     */
    private void captureResponseStatus(HttpURLConnection response) {
        if (response != null) {
            try {
                this.statusCode = response.getResponseCode();
                this.statusMessage = response.getResponseMessage();
            } catch (Exception e) {
                this.setException(e);
            }
        }
    }

    /**
     * Updates the session ticket with the token returned by the server, if available.
     *
     * @param response The HttpURLConnection that was used to make the web request.
     */
    private void updateAuthTicket(HttpURLConnection response) {
        // A non-blank authenticator header replaces the session ticket's token only when a session
        // ticket exists.
        String epicAuthenticator = response.getHeaderField("X-Epic-Authenticator");

        if (!StringUtils.isNullOrWhiteSpace(epicAuthenticator) && Session.getSessionTicket() != null) {
            Session.getSessionTicket().updateTicket(epicAuthenticator);
        }
    }

    /**
     * Updates various information based on the response from the server.
     *
     * @param response       The HttpURLConnection that was used to make the web request.
     * @param fromWebRequest Whether to process the authentication and community headers of the response.
     */
    public void processResponse(HttpURLConnection response, boolean fromWebRequest) {
        // Status is read first because isSuccessful depends on it; failing to read it stores the
        // exception, and the response then counts as unsuccessful.
        captureResponseStatus(response);

        // Set even when reading the status failed, so the exception alone marks the failure.
        responded = true;

        if (isSuccessful()) {
            if (fromWebRequest) {
                updateAuthTicket(response);

                // Community headers are read only when that feature is enabled; otherwise they
                // keep their defaults.
                if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
                    communityLinkStatus = response.getHeaderField("COMMUNITY_LINK_STATUS");
                    // Only the exact text "true", in any case, sets the link flag; a missing
                    // header leaves it false.
                    dxrLinked = !TextHelper.isNullOrEmpty(response.getHeaderField("COMMUNITY_HAS_DXR_LINK")) &&
                            response.getHeaderField("COMMUNITY_HAS_DXR_LINK").equalsIgnoreCase("true");
                }
            }

            // The body is read only for successful responses, so error responses keep any
            // previously set text.
            readBody(response);
        }
    }

    /**
     * Gets the response URL
     *
     * @return A string of the service response URL.
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Gets the request method
     *
     * @return A string of the service request method.
     */
    public String getMethod() {
        return this.method;
    }

    /**
     * Gets the response text
     *
     * @return A string of the service response.
     */
    public String getResponseText() {
        return this.responseText;
    }

    /**
     * Gets the response body
     *
     * @return The response body.
     */
    public Object getBody() {
        return this.body;
    }

    /**
     * Gets the cache hit flag for the web response.
     *
     * @return A bool indicating whether or not this response was retrieved from the cache.
     */
    public boolean isCacheHit() {
        return cacheHit;
    }

    /**
     * Gets the response status code
     *
     * @return An integer of the response status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Gets the response status message
     *
     * @return A string of the response status message.
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * A member that holds the Community Link Status Value indicated in the response headers
     *
     * @return The community link status
     */
    public String getCommunityLinkStatus() {
        return communityLinkStatus;
    }

    /**
     * Returns a value stating whether or not the web response has a DXR link.
     * @return A value indicating whether the response has a DXR link.
     */
    public boolean hasDxrLink() {
        return dxrLinked;
    }

    /**
     * Returns true if an exception was throw during the web response
     *
     * @return
     */
    public boolean hasException() {
        return exception != null;
    }

    /**
     * Returns that the response was successful if a response was captured, no exception occurred, and the status code is in
     * the range of 200 to 300.
     *
     * @return A value indicating whether the web response is successful.
     */
    public boolean isSuccessful() {
        // The range 200 to 300 is inclusive, so 300 Multiple Choices also counts as success.
        return responded && exception == null && statusCode >= HttpURLConnection.HTTP_OK && statusCode <= HttpURLConnection.HTTP_MULT_CHOICE;
    }

    /**
     * Checks if the exception, or any of its causes, is a security or SSL exception
     *
     * @return
     */
    public boolean hasSecurityError() {
        return isSecurityError(exception);
    }

    /**
     * Sets the exception for the service response object
     *
     * @param e The Throwable thrown as an exception
     */
    public void setException(Throwable e) {
        exception = e;
    }

    /**
     * Gets the exception on the service response
     *
     * @return A throwable that was the responses exception
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * Sets the response URL
     *
     * @param responseUrl A string of the service response URL.
     */
    public void setUrl(String responseUrl) {
        url = responseUrl;
    }

    /**
     * Sets the response Text and if successful, sets the status code and responded values as well.
     *
     * @param responseText A string of the service response.
     * @param forSuccess   Whether or not we're setting this for a successful response. If we are,
     *                     we'll set statusCode and responded as well.
     */
    public void setResponseText(String responseText, boolean forSuccess) {
        this.responseText = responseText;

        // A blank success text leaves the status and responded flag untouched, so the response is
        // not successful.
        if (forSuccess && !StringUtils.isNullOrWhiteSpace(responseText)) {
            responded = true;
            statusCode = 200;
        }
    }

    /**
     * Clears the response data of the ServiceResponse
     */
    public void reset() {
        // Community link status, DXR link, method and cache-hit flags are not cleared here.
        url = "";
        responseText = "";
        statusCode = -1;
        statusMessage = "";
        exception = null;
        responded = false;
        body = null;
        connectionState = "";
        connectionType = "";
    }

    /**
     * Reads the response body from the response stream.
     *
     * @param response An HttpURLConnection containing the response to read.
     */
    private void readBody(HttpURLConnection response) {
        InputStream responseStream = null;
        InputStreamReader reader = null;
        char[] streamBuffer;
        StringBuilder responseBuilder;
        if (response == null) {
            return;
        }

        BufferedInputStream bufferedInputStream = null;
        try {
            responseStream = response.getInputStream();
            bufferedInputStream = new BufferedInputStream(responseStream);
            responseBuilder = new StringBuilder();
            streamBuffer = new char[8192];
            int length;

            // The mark lets the two probe bytes be re-read, so they reach the reader unchanged.
            bufferedInputStream.mark(2);

            // Try to determine the text encoding
            int byte1 = bufferedInputStream.read();
            if (byte1 >= 0) {
                int byte2 = bufferedInputStream.read();
                bufferedInputStream.reset();

                // FE FF or FF FE at the start selects UTF-16; anything else uses the default
                // charset.
                if ((byte1 == 0xFE && byte2 == 0xFF) || (byte1 == 0xFF && byte2 == 0xFE)) {
                    reader = new InputStreamReader(bufferedInputStream, UiUtil2.UTF_16_CHARSET);
                } else {
                    reader = new InputStreamReader(bufferedInputStream, UiUtil2.UTF_8_CHARSET);
                }
            }

            // An empty stream leaves reader null, which results in an empty response text rather
            // than an error.
            if (reader != null) {
                while ((length = reader.read(streamBuffer)) > -1) {
                    responseBuilder.append(streamBuffer, 0, length);
                }
            }

            responseText = responseBuilder.toString();
            body = responseText;
        } catch (IOException e) {
            setException(e);
        } finally {
            ViewTextUtil.closeQuietly(reader);
            ViewTextUtil.closeQuietly(bufferedInputStream);
            ViewTextUtil.closeQuietly(responseStream);
        }
    }

    private boolean isSecurityError(Throwable exception) {
        if (exception == null) {
            return false;
        }
        if (exception instanceof GeneralSecurityException || exception instanceof SSLException) {
            return true;
        }
        // Walks the cause chain recursively until a security exception is found or the chain ends.
        return isSecurityError(exception.getCause());
    }

    //region Setters
    public void setMethod(String method) {
        this.method = method;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    //endregion

    /**
     * Builds and sends a report of this response.
     * @param context An Activity context used to pull connectivity data.
     */
    public void sendReport(Activity context) {
        if(context != null) {
            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
            if(networkInfo != null) {
                connectionState = networkInfo.getDetailedState().name();
                connectionType = networkInfo.getTypeName();
            }
        }

        ReportableIssue crashReport = new ReportableIssue();
        crashReport.setUrl(getUrl());
        crashReport.setMethod(getMethod());
        crashReport.setStatusCode(getStatusCode());
        crashReport.setStatusString(getStatusMessage());
        // A missing organization id is reported as a fixed prelogin marker.
        String orgName = CustomStrings.getOrgId() == null ? "***PRELOGIN***" : CustomStrings.getOrgId();
        crashReport.setOrgID(orgName);
        crashReport.setException(getException());
        // Connectivity fields are filled only when an Activity and an active network are
        // available; otherwise the report shows "NULL" or their previous values.
        crashReport.setConnectivity(connectionState == null ? "NULL" : connectionState);
        crashReport.setDataType(connectionType == null ? "NULL" : connectionType);
        crashReport.prepareAndSend();
    }
}
