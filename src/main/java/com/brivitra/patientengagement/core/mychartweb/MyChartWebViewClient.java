package com.brivitra.patientengagement.core.mychartweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class handles user navigation behavior in and out of myChart, as well as WebView callbacks.
 */
class MyChartWebViewClient extends WebViewClient implements DownloadListener {
    private static final String INSIDE_PAGE = "inside.asp";
    private static final String LOGIN_PAGE = "login";
    private static final String DEFAULT_PAGE = "default.asp";
    private static final String BYE_PAGE = "bye.asp";
    private static final String ERROR_PAGE = "err.asp";
    private static final String HOMEPAGE_PAGE = "home";
    private static final String TOKEN_KEY = "token";
    private static final String MODE_KEY = "mode";
    private static final String MODE_VALUE_ERROR = "error";
    private static final String SKIP_ABANDON_KEY = "skipAbandonCurrent";
    private static final String ACTION_KEY = "action";
    private static final String ACTION_VALUE_LOGOUT = "logout";
    private static final String DESTINATION_KEY = "destination";
    private static final String MOPARAM_KEY = "moworkflow";
    private final Client _client;
    private String _myChartHost = "";
    private List<String> _allowedHosts = new ArrayList<>();
    private Timer _timeoutTimer;
    /**
     * Connection serving the HTML web blob file that is currently being loaded
     */
    private HttpURLConnection _webBlobFileHtmlConnection;
    // The time in milliseconds allowed for a page to load before timing out
    private static final long PAGE_TIMEOUT = 20000;

    /**
     * Enum describing possible destinations for a webview user
     */
    enum Destination {
        MyChartWebsite,
        OtherAllowedWebsite,
        DisallowedWebsite,
        AllowedPdf,
        DisallowedPdf,
        ExternalApp,
        LoginRedirect,
        LoginRedirectAbandonCurrent,
        Error,
        EpicHttp
    }

    /**
     * Interface for Parent client to communicate with MyChartWebViewClient
     */
    interface Client {
        void downloadFile(final FileDownloadArgs args);

        void launchAllowedPdf(Uri inUri);

        void launchEpicHttpInMyChart(Uri inUri);

        void launchInExternalApp(final Uri inUri);

        void launchInExternalBrowser(final Uri inUri, final GetLoginTokenResponse inResponse);

        void onPageCommitVisible(String inUrl);

        void onPageFinished(String inUrl);

        void onPageStarted(String inUrl);

        boolean shouldOverrideUrlLoadingInMyChart(final Uri inUri, final boolean inIsMyChartWebsite);

        void onAbandonCurrentLoginRedirect();

        void onMyChartLoginRedirect();

        void onMyChartError();

        void onTimeout();

        void logoutAndClose();

        void onHttpError();

        void setIsShowingWebBlobHtmlFile(boolean inIsShowingWebBlobHtmlFile);

        boolean isShowingWebBlobHtmlFile();
    }

    /**
     * Constructor for MyChartWebViewClient
     *
     * @param client Parent calling object
     */
    MyChartWebViewClient(final Client client) {
        super();
        _client = client;
    }

    /**
     * Sets the set of hosts (domain names) that are allowed to open within the MyChartWebViewFragment.
     *
     * @param inHosts The hosts to allow to open within the MyChartWebViewFragment.
     */
    void setAllowedHosts(final Collection<String> inHosts) {
        _allowedHosts.clear();
        _allowedHosts.addAll(inHosts);
    }

    /**
     * Gets a copy of the set of hosts (domain names) that are allowed to open within the MyChartWebViewFragment.
     */
    Set<String> getAllowedHosts() {
        return new HashSet<>(_allowedHosts);
    }

    /**
     * Sets the name of the MyChart host site.
     *
     * @param inHost The host site for MyChart.
     */
    void setMyChartHost(final String inHost) {
        _myChartHost = inHost;
    }

    /**
     * Determines if the host of the given URI is the MyChart site.
     */
    private boolean isMyChartSite(final Uri inUri) {
        if (inUri == null) {
            return false;
        }
        if (inUri.getHost() == null) {
            return false;
        }
        return inUri.getHost().equalsIgnoreCase(_myChartHost);
    }

    /**
     * Determines if the host of the given URI is a host that is allowed to open.
     */
    private boolean isHostInAllowedList(final Uri inUri) {
        if (isMyChartSite(inUri)) {
            return true;
        }
        // A URL the application would not handle itself with the allowed hosts is taken to be an
        // allowed host.
        return !WebUtil.applicationShouldHandleUrlWithAllowedHosts(inUri.toString(), _allowedHosts);
    }

    /**
     * This detemines if the provided URI is a myChart login redirected provided a valid myChart URI
     *
     * @param inUri The URI that the user is navigating to.
     */
    private boolean isLoginPage(final Uri inUri) {
        // Login checks apply only to the MyChart host; other hosts never count as login pages.
        if (!isMyChartSite(inUri)) {
            return false;
        }

        String lastPathSegment = inUri.getLastPathSegment();
        if (StringUtils.isNullOrWhiteSpace(lastPathSegment)) {
            return false;
        }

        String token = null;
        String action = null;
        if (inUri.isHierarchical()) {
            token = inUri.getQueryParameter(TOKEN_KEY);
            action = inUri.getQueryParameter(ACTION_KEY);
        }

        // Order matters: bye.asp and action=logout count as login pages even when a token is
        // present, while login and default.asp count only without a token.
        if (lastPathSegment.equalsIgnoreCase(BYE_PAGE)) {
            return true;
        }

        if (ACTION_VALUE_LOGOUT.equalsIgnoreCase(action)) {
            return true;
        }

        if (!StringUtils.isNullOrWhiteSpace(token)) {
            return false;
        }

        if (lastPathSegment.equalsIgnoreCase(LOGIN_PAGE)) {
            return true;
        }

        return lastPathSegment.equalsIgnoreCase(DEFAULT_PAGE);
    }

    /**
     * This determines if the provided URI is the myChart error page or an inside page in error mode
     *
     * @param inUri The URI that the user is navigating to
     * @return True if the URI is a myChart error page, false if it is not
     */
    private boolean isMyChartError(final Uri inUri) {
        String lastPathSegment = inUri.getLastPathSegment();
        String mode = null;
        if (inUri.isHierarchical()) {
            mode = inUri.getQueryParameter(MODE_KEY);
        }


        // A URI with no path segments is never an error page.
        if (lastPathSegment == null) {
            return false;
        }
        if (lastPathSegment.equalsIgnoreCase(ERROR_PAGE)) {
            return true;
        }

        if (lastPathSegment.equalsIgnoreCase(INSIDE_PAGE)) {
            if (mode != null) {
                // Only the first comma-separated mode value is checked, so "error,x" is an error
                // but "x,error" is not.
                String[] modeParts = mode.split(",");
                if (modeParts.length > 0) {
                    return modeParts[0].equalsIgnoreCase(MODE_VALUE_ERROR);
                }
            }
        }

        return false;
    }

    private boolean isMyChartHomePage(final Uri inUri) {
        String lastPathSegment = inUri.getLastPathSegment();
        String mode = null;
        String action = null;
        String mothreadparam = null;
        if (inUri.isHierarchical()) {
            mode = inUri.getQueryParameter(MODE_KEY);
            action = inUri.getQueryParameter(ACTION_KEY);
            mothreadparam = inUri.getQueryParameter(MOPARAM_KEY);
        }

        if (StringUtils.isNullOrWhiteSpace(lastPathSegment)) {
            return false;
        }

        // inside.asp counts as the home page only with no mode, action or moworkflow parameter.
        boolean isInsidePage = lastPathSegment.equalsIgnoreCase(INSIDE_PAGE) && mode == null && action == null && mothreadparam == null;
        boolean isHomePage = lastPathSegment.equalsIgnoreCase(HOMEPAGE_PAGE);
        boolean isCloseSession = false;
        // A home page carrying moworkflow=completeandclose is not treated as the home page.
        if (mothreadparam != null)
            isCloseSession = mothreadparam.equalsIgnoreCase("completeandclose");


        return isInsidePage || (isHomePage && !isCloseSession);
    }

    private boolean isPdf(final Uri inUri) {
        String urlStr = inUri.toString().toLowerCase();
        if (urlStr.endsWith(".pdf")) {
            return true;
        }
        return false;
    }

    /**
     * Checks if destination is a redirect to abandon the current session and log into a new org
     *
     * @param inUri The URI that the user is navigating to.
     * @return True if destination is a Mychart redirect to abandon, false otherwise
     */
    private boolean isAbandonCurrentRedirect(final Uri inUri) {
        if (!isMyChartSite(inUri)) {
            return false;
        }
        String lastPathSegment = inUri.getLastPathSegment();
        if (StringUtils.isNullOrWhiteSpace(lastPathSegment)) {
            return false;
        }

        //Check for skipAbandonCurrent key
        boolean hasAbandonCurrentSessionKey = false;
        if (inUri.isHierarchical()) {
            // A missing or false skipAbandonCurrent value gives false, so bye.asp alone falls
            // through to the plain login redirect.
            hasAbandonCurrentSessionKey = inUri.getBooleanQueryParameter(SKIP_ABANDON_KEY, false);
        }


        return lastPathSegment.equalsIgnoreCase(BYE_PAGE) && hasAbandonCurrentSessionKey;
    }

    /**
     * Determines where the given URI leads the user.
     *
     * @param inUri The URI that the user is navigating to.
     * @return A Destination representing where the configuration intends the user to go.
     */
    Destination whereIsThisTakingMe(final Uri inUri) {
        //By default epichttp isn't defined for URLUtil. We have to do the check ourselves.
        if (inUri.toString().toLowerCase().startsWith("epichttp://")) {
            return Destination.EpicHttp;
        }

        // Anything that is not http or https, such as tel: or mailto:, goes to an external app.
        if (!URLUtil.isNetworkUrl(inUri.toString())) {
            return Destination.ExternalApp;
        }

        //Text files are treated as disallowed websites
        if (inUri.toString().toLowerCase().endsWith(".txt")) {
            return Destination.DisallowedWebsite;
        }

        // Within the MyChart host, error is tested before the abandon redirect, and that before
        // login, because a bye.asp URL can match both the abandon and login checks.
        if (isMyChartSite(inUri)) {
            if (isMyChartError(inUri)) {
                return Destination.Error;
            }

            if (isAbandonCurrentRedirect(inUri)) {
                return Destination.LoginRedirectAbandonCurrent;
            }

            if (isLoginPage(inUri)) {
                return Destination.LoginRedirect;
            }

            if (isPdf(inUri)) {
                return Destination.AllowedPdf;
            }

            return Destination.MyChartWebsite;
        }


        if (isHostInAllowedList(inUri)) {
            if (isPdf(inUri)) {
                return Destination.AllowedPdf;
            }

            return Destination.OtherAllowedWebsite;
        }
        return Destination.DisallowedWebsite;
    }

    @Override
    public void onDownloadStart(final String inUrl, final String inUserAgent, final String inContentDisposition, final String inMimeType, final long inContentLength) {
        if (inUrl == null) {
            return;
        }
        Uri uri = Uri.parse(inUrl);
        // Nothing is downloaded when the URL cannot be parsed.
        if (uri == null) {
            return;
        }

        FileDownloadArgs downloadArgs = new FileDownloadArgs(uri, inUserAgent, inContentDisposition, inMimeType, inContentLength);
        _client.downloadFile(downloadArgs);
    }

    @Override
    public void onPageCommitVisible(final WebView inWebView, final String inUrl) {
        super.onPageCommitVisible(inWebView, inUrl);
        _client.onPageCommitVisible(inUrl);
    }

    @Override
    public void onPageFinished(final WebView inWebView, final String inUrl) {
        super.onPageFinished(inWebView, inUrl);
        // A finished page stops the pending timeout so onTimeout is not fired for a page that
        // loaded.
        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();
        }
        Uri uri = Uri.parse(inUrl);
        // A MyChart error page or the home page both reach the client as onMyChartError instead of
        // onPageFinished.
        if (isMyChartError(uri) || isMyChartHomePage(uri)) {
            _client.onMyChartError();
        } else {
            _client.onPageFinished(inUrl);
        }
        // Release the web blob HTML connection once the page has loaded
        if (_webBlobFileHtmlConnection != null) {
            try {
                // The stream is closed before disconnecting so the connection taken in
                // shouldInterceptRequest is released once the WebView has read the page.
                _webBlobFileHtmlConnection.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            _webBlobFileHtmlConnection.disconnect();
        }
    }

    @Override
    public void onPageStarted(final WebView inWebView, final String inUrl, final Bitmap inFavIcon) {
        super.onPageStarted(inWebView, inUrl, inFavIcon);
        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();// This will explicitly cancel the current timer so we don't have stacking
        }
        _timeoutTimer = new Timer();// Declare a new timer and set it to the global timer
        // create a new TimerTask to set as the scheduled event
        final WebView view = inWebView;
        // The timer fires on a background thread, so the timeout is posted back to the WebView's
        // thread before the client is told.
        _timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        _client.onTimeout();
                    }
                });

            }
        }, PAGE_TIMEOUT);
        _client.onPageStarted(inUrl);
    }

    /**
     * Notifies the client when the WebView fails to load a resource
     *
     * @param inWebView The WebView that is initiating the callback.
     * @param inRequest The originally provided request.
     * @param inError   Information about the error occurred.
     */
    @Override
    public void onReceivedError(WebView inWebView, WebResourceRequest inRequest, WebResourceError inError) {
        super.onReceivedError(inWebView, inRequest, inError);
        _client.onHttpError();
    }

    /**
     * Intercepts MyChart web blob file requests: PDFs are launched separately, HTML files are loaded through our own connection
     *
     * @param inWebView The WebView that is initiating the callback.
     * @param inRequest Object containing the details of the request.
     * @return A WebResourceResponse containing the response information or null if the WebView should load the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView inWebView, final WebResourceRequest inRequest) {
        Uri webBlobUri = inRequest.getUrl();
        if (isMyChartSite(webBlobUri)) {
            // Every MyChart request containing webblobfile.asp? costs one extra HEAD request to
            // learn its content type before it is loaded.
            if (webBlobUri.toString().toLowerCase().contains("webblobfile.asp?")) {
                String mime = getWebBlobFileMimeType(webBlobUri);
                if (isMimeTypePdf(mime)) {
                    // The WebView is stopped by a post because this callback does not run on the
                    // UI thread; the empty response keeps it from loading the PDF itself.
                    inWebView.post(inWebView::stopLoading);
                    _client.launchAllowedPdf(inRequest.getUrl());
                    return new WebResourceResponse(null, null, new ByteArrayInputStream(new byte[0]));
                } else if (isMimeTypeHtml(mime)) {
                    // Only one blob HTML connection is held at a time; an earlier one is dropped
                    // before the new one opens.
                    if (_webBlobFileHtmlConnection != null) {
                        _webBlobFileHtmlConnection.disconnect();
                    }
                    try {
                        URL url = new URL(inRequest.getUrl().toString());
                        _webBlobFileHtmlConnection = (HttpURLConnection) url.openConnection();
                        _webBlobFileHtmlConnection.setRequestMethod("GET");
                        _webBlobFileHtmlConnection.connect();
                        if (_webBlobFileHtmlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            _client.setIsShowingWebBlobHtmlFile(true);
                            // The WebView reads the body from this stream; it is closed later in
                            // onPageFinished, not here.
                            return new WebResourceResponse(mime, null, _webBlobFileHtmlConnection.getInputStream());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A non-OK response, an IO failure or an unknown type falls back to the WebView's own
        // loading.
        return super.shouldInterceptRequest(inWebView, inRequest);
    }

    /**
     * Requests only the headers of the given URI to find its content type
     *
     * @param inUri Given URI
     * @return The content type, or null if it could not be determined
     */
    private String getWebBlobFileMimeType(Uri inUri) {
        HttpURLConnection webBlobConnection = null;
        try {
            URL url = new URL(inUri.toString());
            webBlobConnection = (HttpURLConnection) url.openConnection();
            webBlobConnection.setRequestMethod("HEAD");
            webBlobConnection.connect();
            // The content type is read only on HTTP 200; any other status gives null.
            if (webBlobConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return webBlobConnection.getContentType();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (webBlobConnection != null) {
                // The HEAD connection is always released, even when a type is returned.
                webBlobConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Checks the provided String for mime type of PDF
     *
     * @param inMimeType String to check for mime type
     * @return True if inMimeType is PDF, false otherwise
     */
    private boolean isMimeTypePdf(String inMimeType) {
        return inMimeType != null && inMimeType.equalsIgnoreCase("application/pdf");
    }

    /**
     * Checks the provided String for mime type of HTML
     *
     * @param inMimeType String to check for mime type
     * @return True if inMimeType is HTML, false otherwise
     */
    private boolean isMimeTypeHtml(String inMimeType) {
        return inMimeType != null && inMimeType.equalsIgnoreCase("text/html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String inUrl) {
        Uri uri = Uri.parse(inUrl);
        return shouldOverrideUrlLoading(view, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest inRequest) {
        Uri uri = inRequest.getUrl();
        return shouldOverrideUrlLoading(view, uri);
    }

    /**
     * Given a destination from webview, we are determining whether it should be internal to
     * in-app webview or launch from out of app and update Client accordingly that a redirect has occurred
     *
     * @param view  The WebView that is initiating the callback.
     * @param inUri Object containing the details of the request.
     * @return Boolean representing if the url has been handled.
     */
    private boolean shouldOverrideUrlLoading(final WebView view, final Uri inUri) {
        boolean handled = false;
        // A destination parameter is turned into a geo URI before routing, so such links are sent
        // to an external app.
        Uri uri = convertDestinationRedirect(inUri);
        Destination destination = whereIsThisTakingMe(uri);
        switch (destination) {
            case EpicHttp:
                _client.launchEpicHttpInMyChart(uri);
                handled = true;
                break;
            case MyChartWebsite:
                handled = _client.shouldOverrideUrlLoadingInMyChart(uri, true);
                break;
            case OtherAllowedWebsite:
                handled = _client.shouldOverrideUrlLoadingInMyChart(uri, false);
                break;
            case DisallowedWebsite:
                _client.launchInExternalBrowser(uri, null);
                handled = true;
                break;
            case DisallowedPdf:
                // DisallowedPdf falls through to ExternalApp on purpose, so the URI is handed to
                // an external app.
                handled = true;
            case ExternalApp:
                _client.launchInExternalApp(uri);
                handled = true;
                break;
            case AllowedPdf:
                _client.launchAllowedPdf(uri);
                handled = true;
                break;
            case Error:
                _client.onMyChartError();
                handled = true;
                break;
            case LoginRedirectAbandonCurrent:
                _client.onAbandonCurrentLoginRedirect();
                handled = true;
                break;
            case LoginRedirect: {
                String lastPathSegment = uri.getLastPathSegment();
                String token = uri.getQueryParameter(TOKEN_KEY);
                String action = uri.getQueryParameter(ACTION_KEY);

                // Logout is checked before the token, so a logout URL closes the session even when
                // it carries a token.
                boolean isLogout = !StringUtils.isNullOrWhiteSpace(action) && ACTION_VALUE_LOGOUT.equalsIgnoreCase(action);
                boolean isDefaltAsp = !StringUtils.isNullOrWhiteSpace(lastPathSegment)
                        && DEFAULT_PAGE.equalsIgnoreCase(lastPathSegment);
                if (isDefaltAsp) {
                    handled = true;
                }
                if (isLogout) {
                    _client.logoutAndClose();
                    handled = true;
                    break;
                }

                // handled is true here only for default.asp, so a tokenless default.asp is left to
                // the MyChart navigation, while every other login URL raises the login redirect.
                if (handled && StringUtils.isNullOrWhiteSpace(token)) {
                    // default.asp without a token is handed to the MyChart navigation
                    handled = _client.shouldOverrideUrlLoadingInMyChart(uri, true);
                } else {
                    _client.onMyChartLoginRedirect();
                    handled = true;
                }
            }
            break;
        }
        if (handled) {
            // Any navigation the app handles itself is stopped in the WebView so it does not load
            // too.
            view.stopLoading();
        }
        return handled;
    }

    /**
     * Converts a MyChart URI with a destination parameter into a geo URI for that destination.
     *
     * @param uri The URI that the user is navigating to.
     * @return The geo URI, or the given URI if it isn't converted.
     */
    private Uri convertDestinationRedirect(final Uri uri) {
        // Only MyChart URLs that carry a destination parameter are converted.
        if (!isMyChartSite(uri) || !uri.getQueryParameterNames().contains(DESTINATION_KEY)) {
            return uri;
        }

        // Patient-initiated requests keep their destination parameter unchanged
        if (!StringUtils.isNullOrWhiteSpace(uri.toString()) && uri.toString().toLowerCase().contains("askfrompatientinitiated?destination")) {
            return uri;
        }

        String param = uri.getQueryParameter(DESTINATION_KEY);
        // Spaces become "+" in the geo query, for example "Main St" becomes "Main+St" before it is
        // encoded.
        String paramReplacedSpace = param == null ? param : param.replaceAll(" ", "+");
        return new Uri.Builder().scheme("geo").appendQueryParameter("q", paramReplacedSpace).build();
    }

    /**
     * Method to stop out timeout timer
     */
    void stopTimer() {
        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();
            _timeoutTimer = null;
        }
    }

    /**
     * Exposes the home page check for tests.
     *
     * @param uri Uri to check if it is a myChart Home Page
     * @return if this is a myChart home page
     */
    public boolean testIsMyChartHomePage(final Uri uri) {
        return isMyChartHomePage(uri);
    }
}
