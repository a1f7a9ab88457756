package epic.mychart.android.library.customactivities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs;
import com.brivitra.patientengagement.core.mychartweb.FileDownloadArgs;
import com.brivitra.patientengagement.core.mychartweb.GetMyChartUrlResponse;
import com.brivitra.patientengagement.core.mychartweb.IGooglePayListener;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.mychartweb.WebSessionWebServiceAPIHelper;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.WebUrlUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.webapp.GetLoginTokenResponse;
import epic.mychart.android.library.webapp.Parameter;
import epic.mychart.android.library.webapp.WebAppJsBridge;
import epic.mychart.android.library.webapp.WebSessionContextHelper;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the base class for any WebView that handles JavaScript
 */
public class JavaScriptWebViewActivity extends TitledWebViewActivity implements WebAppJsBridge.TitleListener {

    //Views
    private LinearLayout orgInfoView;
    private ImageView orgIconView;
    private TextView orgNameView;
    protected View loadingContainer;
    protected RelativeLayout webViewContainer;

    //Javascript Bridge
    protected WebAppJsBridge jsBridge;

    //Variables
    protected String workflowStartUrl;
    private String workflowBaseUrl;
    private boolean skipLogout;

    private PendingLaunch pendingLaunch;
    protected final String previousStepVisibleScript = "(function(){try{var n=0;$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}catch(err){return 0;}})()";
    protected final String clickPreviousStepScript = "try{$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')==='none'){return;}$(this).click();return false;});}catch(err){Android.closeWindow();}";
    protected final String cancelWorkflowCountScript = "document.getElementsByClassName('button cancelworkflow').length";
    protected final String clickCancelWorkflowScript = "try{document.getElementsByClassName('button cancelworkflow')[0].click();}catch(err){Android.closeWindow();}";
    protected final String continueLaterCountScript = "document.getElementsByClassName('button continuelater').length";
    protected final String clickContinueLaterScript = "try{document.getElementsByClassName('button continuelater')[0].click();}catch(err){Android.closeWindow();}";
    protected final String popupCountScript = "document.getElementsByClassName('Popup').length";
    protected final String closeLightboxesScript = "try{$(\".lightbox_overlay:visible\").each(function(index){$(this).click();});}catch(err){Android.closeWindow();}";
    protected final String logoutWithFallbackScript = "try{makeLink('Home/Logout?skipCommunityLogout=1');}catch(err){Android.closeWindow();}";
    protected final String logoutScript = "makeLink('Home/Logout?skipCommunityLogout=1')";
    protected final String triggerMobileBackScript = "$afe.jq(window).trigger(\"mobile_back\");";
    protected final String hasMobileBackHandlerScript = "(function(){if($._data(window, \"events\") && $._data(window, \"events\")['mobile_back']) {return \"true\"}})();";
    protected final String hasMobileBackApiScript = "(function(){if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileBack) { return true } return false})();";
    protected final String callMobileBackScript = "window.EpicPx.MobileIntegration.onMobileBack()";
    private final String enableDigitalWalletScript = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {" +
            "$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});" + //digitalWallet: 2 is for digital wallet type Google Pay
            "}} catch(err) { return String(err); }";
    private final String disableDigitalWalletScript = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {" +
            "$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});" + //digitalWallet: 2 is for digital wallet type Google Pay
            "}} catch(err) { return String(err); }";
    protected boolean initialPageLoaded;
    protected boolean navigatingBack;
    protected boolean logoutDetected;
    protected boolean optionsMenuEnabled;
    protected boolean downloadInProgress;
    protected OrganizationInfo organizationInfo;

    protected final AtomicBoolean backHandled = new AtomicBoolean(false);

    private Timer pageLoadTimer = null;
    private Timer progressTimer = null;

    private WebSessionManager.IWebSessionEventListener launchSessionListener;
    private WebSessionManager.IWebSessionEventListener webSessionListener;

    private boolean loginPending;

    public JavaScriptWebViewActivity() {
        initialPageLoaded = false;
        skipLogout = false;
        navigatingBack = false;
        logoutDetected = false;
        optionsMenuEnabled = true;
        downloadInProgress = false;
        organizationInfo = new OrganizationInfo();
    }

    private class PendingLaunch {
        private String url;
        private List<Parameter> parameters;
        private boolean ssoPost;
        private int patientContextId;
        private boolean skipLoginCheck;
        private String orgId;

        public PendingLaunch(String url, List<Parameter> parameters, boolean ssoPost, int patientContextId, boolean skipLoginCheck, String orgId) {
            this.url = url;
            this.parameters = parameters;
            this.ssoPost = ssoPost;
            this.patientContextId = patientContextId;
            this.skipLoginCheck = skipLoginCheck;
            this.orgId = orgId;
        }

        public boolean isSsoPost() {
            return this.ssoPost;
        }

        public String getUrl() {
            return url;
        }

        public String getOrgId() {
            return orgId;
        }

        public List<Parameter> getParameters() {
            return parameters;
        }

        public int getPatientContextId() {
            return patientContextId;
        }

        public boolean isSkipLoginCheck() {
            return skipLoginCheck;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Takes the jump-token launch lock before any session setup; onDestroy always releases it,
        // so every created instance must reach onDestroy to avoid leaving the lock held.
        WebSessionManager.startJumpTokenLaunchLock();
        // Session preparation runs before super.onCreate because the base class builds its views
        // there, and those may rely on the prepared session for this web session type.
        WebSessionContextHelper.prepareSession(this, this.getWebSessionType());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pageLoadTimer != null) {
            pageLoadTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Released after the page-load timer is cancelled so that a late timeout cannot fire into
        // a launch that another screen has already started.
        WebSessionManager.endJumpTokenLaunchLock();
        // skipLogout is true only when a direct-url launch was used and the login check was not
        // skipped; then the session is kept alive for reuse instead of clearing its cookies.
        if (!skipLogout) {
            clearSessionCookies();
        } else {
            WebSessionContextHelper.maintainSession(getApplicationContext(), getWebSessionType(), baseUrl);
        }
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePageComponentAPI != null) {
            homePageComponentAPI.notifyFeedInvalidated(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // Keep the container's bottom margin in line with the app bar offset
        if (webViewContainer == null || appBarLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams;
        layoutParams = (ViewGroup.MarginLayoutParams) webViewContainer.getLayoutParams();
        // The bottom margin equals the app bar height plus its offset, which is zero or negative
        // as the bar collapses. For example, a 56px bar scrolled up by 20px gives a 36px margin,
        // so the web view's bottom edge stays on screen.
        layoutParams.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
        layoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        // The web view's own margin is reset to zero so the offset is applied only once, on the
        // container.
        layoutParams.setMargins(0, 0, 0, 0);
        webViewContainer.requestLayout();
    }

    @Override
    protected void onResume() {
        if (DeviceUtil.getCustomTabsOpened()) {
            DeviceUtil.setCustomtabsOpened(false);
        }
        super.onResume();
    }

    /**
     * This method is called when the "Continue Later" option is selected.
     */
    @Override
    protected void onFinishLaterSelected() {
        // Before the first page has loaded, the bridge cannot query the page, so the activity
        // simply finishes.
        if (!initialPageLoaded) {
            finish();
            return;
        }

        // getAndSet ensures that only one back or continue-later action runs at a time. The flag
        // is cleared again in loadJavaScript once the script has been dispatched.
        if (!backHandled.getAndSet(true)) {
            navigatingBack = true;
            continueLaterWorkflow();
        }
    }

    /**
     * This method is called when the "Close" option is selected.
     */
    @Override
    protected void onCloseSelected() {
        if (!initialPageLoaded) {
            finish();
            return;
        }
        navigatingBack = true;
        finishOrLogout();
    }

    /**
     * This method sets the title, converting html to plain text.
     *
     * @param title The title of the webpage.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Throws if title is null, because toString is called directly.
        super.setTitle(TextHelper.htmlToText(title.toString()));
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    /**
     * This method is called when a server error occurs and displays an error message.
     */
    @Override
    protected void showServerError() {
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        finishOrLogout();
    }

    /**
     * This method determines whether the Menu will be displayed.
     *
     * @return {@code true} if the Menu will be displayed; otherwise, {@code false}.
     */
    @Override
    protected boolean shouldShowMenu() {
        return optionsMenuEnabled;
    }

    /**
     * This method clears the session cookies.
     */
    private void clearSessionCookies() {
        // workflowBaseUrl is set only after the first page load, so before that point this may be
        // asked to clear cookies for a null url.
        WebUrlUtil.clearCookies(workflowBaseUrl, true);
    }

    /**
     * Waits for the web session to be ready, then sets up the web view.
     */
    protected final void prepareWebView() {
        // The listener is kept in a field, not just passed along, so that it stays referenced
        // while the session manager is waiting to call it.
        webSessionListener = new WebSessionManager.IWebSessionEventListener() {
            @Override
            public void onComplete(boolean isManualLaunchRequesting) {
                setupWebView();
            }
        };
        WebSessionManager.prepareForWebViewLaunch(webSessionListener);
    }

    @SuppressLint("AddJavascriptInterface")
    protected void setupWebView() {
        super.prepareViews();

        bindOrgInfoView();
        webViewContainer = findViewById(R.id.wp_web_view_container);

        //If there's no allowed host, use the base url host
        if (allowedHosts == null) {
            Uri urlUri = Uri.parse(baseUrl);
            if (urlUri != null) {
                String host = urlUri.getHost();
                if (!TextHelper.isNullOrEmpty(host)) {
                    allowedHosts = new ArrayList<>();
                    allowedHosts.add(host);
                }

            }
        }
        // The bridge is built before its listeners are attached, and it is registered with the web
        // view last, so page scripts never see a partly configured bridge.
        jsBridge = new WebAppJsBridge(this);

        //Set download listener if downloads are allowed
        if (supportsDownloads()) {
            webView.setDownloadListener(createDownloadListener());
            jsBridge.setDownloadEnabled(true);
        }
        jsBridge.setGooglePayListener(new IGooglePayListener() {
            @Override
            public void onGooglePayCheckComplete(boolean isEnabled) {
                if (isEnabled) {
                    enableDigitalWallets();
                } else {
                    disableDigitalWallets();
                }
            }
        });
        jsBridge.setTitleListener(this);

        //Initialize the Javascript Functions
        webView.addJavascriptInterface(jsBridge, "Android");
    }

    /**
     * Returns the content layout Id for the activity used in onCreate. Override this method
     * if a different layout is required.
     *
     * @return The layout
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_web_view_with_loader;
    }

    /**
     * Reads the intent extras, including the organization id passed in the query parameters.
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent.hasExtra("queryparameters")) {
            // Only the first parameter named h2g_org_id, compared case-insensitively, is used; the
            // empty string is passed as the organization name.
            List<Parameter> parameters = intent.getParcelableArrayListExtra("queryparameters");
            if (parameters != null && !parameters.isEmpty()) {
                for (Parameter parameter : parameters) {
                    if ("h2g_org_id".equalsIgnoreCase(parameter.getName())) {
                        organizationInfo = new OrganizationInfo(parameter.getValue(), "", true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This method handles a page loading in the web view.
     * <p>
     * It validates the page, checks whether "Continue Later" is available
     * and remembers the base workflow url.
     */
    @Override
    protected void onPageLoaded(WebView view, String url) {
        // A finished load cancels the 20-second timeout that onPageStart armed.
        if (pageLoadTimer != null) {
            pageLoadTimer.cancel();
        }
        if (StringUtils.isNullOrWhiteSpace(url)) {
            super.showServerError();
            return;
        }

        //Bypass showing logout page
        if (logoutDetected) {
            webView.setVisibility(View.GONE);
            finish();
            return;
        }

        // initialPageLoaded gates the back, close and continue-later handling.
        // markWorkflowComplete clears it, which makes those actions finish directly.
        if (!initialPageLoaded) {
            initialPageLoaded = true;
        }

        didLoadOnce = true;

        //The pages that should not be visible to the user
        if (!isValidPage(url)) {
            showServerError();
            return;
        }

        //No longer navigating
        navigatingBack = false;

        checkContinueLaterAvailable();

        //Determine the base workflow url (needed to clear cookies later)
        if (TextHelper.isNullOrEmpty(workflowBaseUrl)) {
            Uri uri = Uri.parse(url);
            workflowBaseUrl = uri.getScheme() + "://" + uri.getHost();
        }
    }

    /**
     * This method handles an error on the page.
     */
    @Override
    protected void onPageError(WebView view, int errorCode, String description, String failingUrl) {
        // Starting a download can make the web view report a load error. While the download prompt
        // is open, such errors are ignored so the screen is not closed.
        if (downloadInProgress) {
            //Errors reported while a download is in progress are ignored
            Log.d("JavaScriptWebView", "ReceivedError called while downloading:" + description);
            return;
        }

        // A DNS failure is treated as a network error so the user gets the network error handling,
        // not the generic server error.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            this.handleNetworkError(true, new ServiceResponse(), false);
        } else {
            showServerError();
        }
    }

    /**
     * This method handles an error occurring when requesting the page.
     */
    @Override
    protected void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        showServerError();
    }

    /**
     * Sets the activity result without result data.
     */
    protected void setResultCode(boolean success) {
        setResultCode(success, null);
    }

    /**
     * Sets the activity result, with the given result data if there is any.
     */
    protected void setResultCode(boolean success, Intent data) {
        // A successful result also sets the pending-load flag that the base class reads.
        pendingLoadFlag = success;
        int resultCode = success ? RESULT_OK : RESULT_CANCELED;
        if (data == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, data);
        }
    }

    /**
     * Starts the web session with the desired URL.
     *
     * @param url the url to navigate to
     */
    protected void startSession(final String url, final List<Parameter> parameters, final boolean isSsoPost) {
        startSessionForPatient(url, parameters, isSsoPost, getWebSessionType());
    }

    /**
     * Starts the web session with the desired URL.
     *
     * @param url the url to navigate to
     */
    protected void startSessionForPatient(final String url, final List<Parameter> parameters, final boolean isSsoPost, final int patientContextId) {

        // A known organization id switches to the launch that skips the login check and names that
        // organization.
        if (organizationInfo == null || TextHelper.isNullOrEmpty(organizationInfo.getOrganizationId())) {
            launchSession(url, parameters, isSsoPost, patientContextId, false, ""); // regular session launch
        } else {
            launchSession(url, parameters, isSsoPost, patientContextId, true, organizationInfo.getOrganizationId()); // launch with the org id
        }
    }

    /**
     * Starts the web session with the desired URL and organization id
     *
     * @param url            the url to navigate to
     * @param parameters     the parameters for the url
     * @param isSsoPost      is sso post
     * @param skipLoginCheck skip login check
     * @param orgId          org id
     */
    protected void startSessionWithOrgId(final String url, final List<Parameter> parameters, final boolean isSsoPost, final boolean skipLoginCheck, String orgId) {

        launchSession(url, parameters, isSsoPost, getWebSessionType(), skipLoginCheck, orgId);
    }

    /**
     * Starts the web session with the desired URL.
     *
     * @param url the url to navigate to
     */
    protected void launchSession(final String url, final List<Parameter> parameters, final boolean isSsoPost, final int patientContextId, final boolean skipLoginCheck, String orgId) {
        // The previous pending launch is cleared first, so a stale one cannot be retried if this
        // launch's listener has not run yet.
        this.pendingLaunch = null;
        launchSessionListener = new WebSessionManager.IWebSessionEventListener() {
            @Override
            public void onComplete(boolean isManualLaunchRequesting) {

                //Remember this launch, so we can retry in case of failure
                pendingLaunch = new PendingLaunch(url, parameters, isSsoPost, patientContextId, skipLoginCheck, orgId);
                //Keep the session only when the login check is not skipped and direct urls are supported
                skipLogout = !skipLoginCheck && WebSessionContextHelper.isDirectUrlSupported();
                boolean isSessionReusable = checkSessionReusable(skipLoginCheck);
                // The direct url path is tried only when the existing session can be reused for
                // this same patient index. Every failure along the way falls back to
                // fetchLoginToken.
                if (isSessionReusable && skipLogout) {
                    UserContext guarantorUserContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
                    PatientContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getPatientAccess(patientContextId));
                    // Stays null when no parameters were passed, so the direct url request is made
                    // without any.
                    ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter> connectParameters = null;
                    if (parameters != null) {
                        connectParameters = new ArrayList<>();
                        for (Parameter p : parameters) {
                            connectParameters.add(new com.brivitra.patientengagement.core.mychartweb.Parameter(p.getName(), p.getValue()));
                        }
                    }

                    IWebService<GetMyChartUrlResponse> loginTokenWebService = WebSessionWebServiceAPIHelper.requestMyChartUrl(new MyChartWebArgs(guarantorUserContext, userContext, url, connectParameters));
                    if (loginTokenWebService != null) {
                        loginTokenWebService.setCompleteListener(new OnWebServiceCompleteListener<GetMyChartUrlResponse>() {
                            @Override
                            public void onWebServiceComplete(GetMyChartUrlResponse webServiceResponse) {
                                String directUrl = webServiceResponse.getRedirectURL();
                                //If we don't have a redirect URL back, fall back to logintoken
                                if (StringUtils.isNullOrWhiteSpace(directUrl)) {
                                    fetchLoginToken();
                                } else {
                                    //Perform a completed fetch but when we land on the login screen use the login token as a last ditch attempt
                                    loginPending = true;
                                    // A direct url is not an SSO post, so empty post data and no
                                    // organization info are passed.
                                    applyLoginToken(directUrl, webServiceResponse.getAllowedHosts(), false, "", null);
                                }
                            }
                        }).setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException error) {
                                fetchLoginToken();
                            }
                        }).run();
                    } else {
                        fetchLoginToken();
                    }
                } else {
                    fetchLoginToken();
                }
            }
        };
        WebSessionManager.prepareForWebViewLaunch(launchSessionListener);
    }

    private void fetchLoginToken() {
        // pendingLaunch is null if this has already run once or if no launch was recorded. A
        // second attempt is not made: the screen shows an error and closes.
        if (pendingLaunch == null) {
            Toast.makeText(JavaScriptWebViewActivity.this, getResources().getString(R.string.wp_generic_servererror), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // Cleared so that a later login redirect closes the screen instead of retrying forever.
        loginPending = false;
        try {
            boolean requested = WebSessionUtil.requestLoginTokenTask(null, pendingLaunch.getUrl(), pendingLaunch.getParameters(), pendingLaunch.isSsoPost(), pendingLaunch.getPatientContextId(),
                    new WebSessionUtil.TokenTaskListener() {
                        @Override
                        public void onResponse(String result, boolean isJumpAttempt) {
                            GetLoginTokenResponse response = XmlParserUtil.parseResponse(result, "GetMyChartLoginTokenResponse", GetLoginTokenResponse.class);
                            if (response.getOrganizationInfo() != null) {
                                organizationInfo = response.getOrganizationInfo();
                                bindOrgInfoView();
                            }
                            applyLoginToken(response.getMyChartUrl(), response.getAllowedHosts(), response.isSsoPost(), response.getUriEncodedSsoPostData(), response.getOrganizationInfo());
                        }

                        @Override
                        public void onFailure(ServiceResponse errorResponse) {
                            handleServiceError(errorResponse, true);
                        }
                    }, pendingLaunch.isSkipLoginCheck(), pendingLaunch.getOrgId()) != null;
            // Reset any pending launch data since we've tried to use these saved off parameters
            pendingLaunch = null;
            // No request could be made, so no listener call follows
            if (!requested) {
                handleServiceError(new ServiceResponse(new Exception("Unable to request login token")), true);
            }
        } catch (IOException e) {
            ServiceResponse response = new ServiceResponse();
            response.setException(e);
            handleServiceError(response, true);
        }
    }

    protected void applyLoginToken(String url, List<String> allowedHosts, boolean isSsoPost, String data, OrganizationInfo organizationInfo) {

        // Organization info is replaced only when it is not null, so the info read from the intent
        // survives token responses that carry none.
        if (organizationInfo != null)
            this.organizationInfo = organizationInfo;
        if (allowedHosts != null) {
            for (String allowedHost : allowedHosts) {
                addAllowedHost(allowedHost);
            }
        }

        // Use the returned url as the new base url
        this.baseUrl = url;
        if (TextHelper.isNullOrEmpty(url)) {
            showServerError();
            return;
        }
        Uri buri = Uri.parse(url);
        String host = buri.getHost();
        addAllowedHost(host);
        // Post data is kept only for SSO posts; otherwise any earlier value is left as it was.
        if (isSsoPost) {
            this.postData = data;
        }

        WebUtil.setMobileOptimizedCookie(Uri.parse(url));
        // An empty url from the server ends the launch with an error instead of loading a blank
        // page.
        if (!TextHelper.isNullOrEmpty(this.baseUrl)) {
            prepareWebView();
        } else {
            showServerError();
        }
    }

    private void bindOrgInfoView() {
        orgInfoView = findViewById(R.id.webview_orgInfoView);
        orgIconView = findViewById(R.id.webview_orgIconView);
        orgNameView = findViewById(R.id.webview_orgNameView);
        // The org views are looked up every time because this can run before setupWebView; they
        // are shown but never hidden again here.
        if (organizationInfo.isExternal()) {
            orgInfoView.setVisibility(View.VISIBLE);
            CommunityUtil.loadOrganizationImage(this, organizationInfo, orgIconView);
            orgNameView.setText(organizationInfo.getOrganizationName());
        }
    }

    /**
     * This method handles url loading: login redirects, logout pages and workflow parameters.
     */
    @Override
    protected boolean handleUrlLoading(WebView view, String url) {
        // The login redirect check comes first, so a redirect to the login page is caught before
        // the base class can load it.
        boolean res = handleLoginRedirect(url);

        //If the required redirect is not hit, continue with the default handling
        if (!res) {
            res = super.handleUrlLoading(view, url);
        }

        if (!res) {
            //Make sure that we instantly leave the logout page
            if (logoutDetected) {
                finish();
            } else {
                // Workflow query parameters are read only from urls that nobody else handled.
                logoutDetected = isLogoutPage(url);
                handleWorkflowParam(url);
            }
        }

        return res;
    }

    /**
     * Opens provider bio links in a separate MyChart web view.
     *
     * @return {@code true} if the url was opened; otherwise {@code false}
     */
    protected boolean handleProviderBioUrl(String aUrl) {
        Uri currentUri = Uri.parse(aUrl);
        if (currentUri != null) {
            String scheme = currentUri.getScheme();
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))
                    && "true".equals(currentUri.getQueryParameter("providerbio"))) {
                String providerBioUrl = WebUrlUtil.removeQueryParameter(currentUri, "providerbio", "true").toString();
                // Only provider bio urls outside the allowed hosts are opened in a separate view;
                // allowed ones return false and load here.
                if (!isAllowedUrl(providerBioUrl)) {
                    MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(new DirectUrlArgs(providerBioUrl, allowedHosts,
                            WebUtil.getHostFromUrl(baseUrl), null));
                    startActivity(ComponentActivity.createIntent(getBaseContext(), fragment));
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean handleLoginRedirect(String aUrl) {
        Uri currentUri = Uri.parse(aUrl);
        if (currentUri != null) {
            String scheme = currentUri.getScheme();
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                if (isLoginRedirect(currentUri)) {
                    // One retry with a login token is made after a direct url launch; any other
                    // login redirect means the session failed.
                    if (loginPending) {
                        loginPending = false;
                        fetchLoginToken();
                    } else {
                        //Failed with redirect to login page and no token was found, kick out
                        Toast.makeText(JavaScriptWebViewActivity.this, getResources().getString(R.string.wp_generic_servererror), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // handled, so return true
                    return true;
                }
            }
        }
        return false;
    }

    protected void handleWorkflowParam(String aUrl) {
        Uri currentUri = Uri.parse(aUrl);
        Set<String> queryParameters = currentUri.getQueryParameterNames();
        // Checked before reading the value, because getQueryParameter returns null when the name
        // is missing.
        if (queryParameters.contains("moworkflow")) {
            String moworkflow = currentUri.getQueryParameter("moworkflow");
            // The value is compared case-insensitively. A key with an empty value matches none of
            // the branches and is ignored.
            if (moworkflow.equalsIgnoreCase("complete")) {
                markWorkflowComplete(currentUri);
            } else if (moworkflow.equalsIgnoreCase("completeandclose")) {
                handleCompleteAndClose(currentUri);
            } else if (moworkflow.equalsIgnoreCase("start")) {
                workflowStartUrl = currentUri.toString();
            }
        }
    }

    protected void markWorkflowComplete(Uri currentUri) {
        // Clearing this makes later back, close and continue-later actions finish directly instead
        // of running page scripts.
        this.initialPageLoaded = false;
    }

    protected void handleCompleteAndClose(Uri currentUri) {
        finishOrLogout();
    }

    protected boolean addAllowedHost(String host) {
        if (StringUtils.isNullOrWhiteSpace(host)) return false;

        if (allowedHosts == null) {
            allowedHosts = new ArrayList<>();
        }
        // Hosts are stored in lower case using a fixed US locale, so case-folding does not change
        // with the device language. Duplicate hosts are not filtered out.
        allowedHosts.add(host.toLowerCase(Locale.US));
        return true;
    }

    /**
     * Whether the url's host is one of the hosts this screen may show.
     */
    private boolean isAllowedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && allowedHosts != null && allowedHosts.contains(host.toLowerCase(Locale.US));
    }

    private boolean isDefaultAspUrl(Uri aUrl) {
        String aspPage = aUrl.getLastPathSegment();
        if (TextHelper.isNullOrEmpty(aspPage)) {
            return false;
        }

        String userToken = aUrl.getQueryParameter("token");

        String action = aUrl.getQueryParameter("action");

        // This matches only an anonymous default.asp: no token and not a logout action.
        return aspPage.equalsIgnoreCase("default.asp") &&
                !"logout".equalsIgnoreCase(action) &&
                StringUtils.isNullOrWhiteSpace(userToken);
    }

    private boolean isLoginUrl(Uri aUrl) {
        String aspPage = aUrl.getLastPathSegment();
        if (TextHelper.isNullOrEmpty(aspPage)) {
            return false;
        }

        String userToken = aUrl.getQueryParameter("token");

        String action = aUrl.getQueryParameter("action");

        return aspPage.equalsIgnoreCase("login") &&
                !"logout".equalsIgnoreCase(action) &&
                StringUtils.isNullOrWhiteSpace(userToken);
    }

    private boolean hasLoginError(Uri aUrl) {
        List<String> errorStatus = aUrl.getQueryParameters("status");

        if (errorStatus == null) {
            return false;
        }

        for (String status : errorStatus) {
            // Only a status of ErrorDuringLogin, in any case, counts; blank values are skipped.
            if (StringUtils.isNullOrWhiteSpace(status) || !"ErrorDuringLogin".equalsIgnoreCase(status))
                continue;

            return true;
        }

        return false;
    }

    private boolean isLoginRedirect(Uri aUrl) {
        // check if intended for us
        String rootUrl = baseUrl;

        if (rootUrl != null) {
            Uri rootUri = Uri.parse(rootUrl);
            // A url whose host is null throws here when the base url has a host.
            if (rootUri != null && rootUri.getHost().equalsIgnoreCase(aUrl.getHost())) {
                // check for redirects to the login page with specific actions/params
                if (isLoginUrl(aUrl)) {
                    return true;
                }

                // check for redirects to default.asp with specific actions/params
                if (isDefaultAspUrl(aUrl)) {
                    return true;
                }
            }
        }

        // check for some error params
        if (hasLoginError(aUrl)) {
            return true;
        }

        return false;
    }

    /**
     * This method determines if the page is valid.
     * <p>
     * Override this if necessary.
     */
    protected boolean isValidPage(String url) {
        Uri currentUri = Uri.parse(url);
        String aspPage = currentUri.getLastPathSegment();
        if (TextHelper.isNullOrEmpty(aspPage)) {
            return true;
        }

        String mode = currentUri.getQueryParameter("mode");
        String action = currentUri.getQueryParameter("action");

        if (aspPage.equalsIgnoreCase("err.asp")) {
            return false;
        } else if (aspPage.equalsIgnoreCase("default.asp") && mode == null && action == null) {
            return false;
        } else if (aspPage.equalsIgnoreCase("inside.asp") && mode != null) {
            // The mode is a comma-separated list, and only its first entry decides. For example,
            // mode=error,5 is an error page.
            String[] parameters = mode.split(",");
            if (parameters.length > 0 && parameters[0].equalsIgnoreCase("error")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads the given javascript url on the UI thread and clears the back handled flag.
     */
    protected void loadJavaScript(final String js) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(js);
                }
                // The flag is cleared when a script is dispatched, not when it finishes, so the
                // next back press is accepted even while the script may still be running.
                backHandled.set(false);
            }
        });
    }

    /**
     * This method checks the URL to determine if the page is a logout page.
     *
     * @return {@code true} if the page is a logout page; otherwise {@code false}
     */
    protected boolean isLogoutPage(String url) {
        Uri currentUri = Uri.parse(url);
        String aspPage = currentUri.getLastPathSegment();
        if (TextHelper.isNullOrEmpty(aspPage)) {
            return false;
        }

        if (aspPage.equalsIgnoreCase("bye.asp")) {
            return true;
        }

        // Checked on the lower-cased full url, so any action=logout in the query or path matches.
        url = TextHelper.toLowerCase(url);
        return url.contains("action=logout");
    }

    /**
     * This method determines whether the web application supports
     * file downloads.  If true, this will enable download listeners
     * to support downloads within the application.
     */
    protected boolean supportsDownloads() {
        return true;
    }

    protected void goBackOrExit() {
        // History navigation comes first; workflow buttons are used only when the web view has no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
            backHandled.set(false);
        } else {
            goToPreviousWorkflowStep();
        }
    }

    /**
     * This method creates the download listener.
     * <p>
     * Override if necessary.
     */
    protected DownloadListener createDownloadListener() {
        return new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                if (url == null) {
                    return;
                }
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return;
                }
                // Customer-service mode urls are never offered for download.
                if (DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.getFeatureString().equalsIgnoreCase(uri.getQueryParameter("mode"))) {
                    return;
                }

                String host = uri.getHost();
                if (TextHelper.isNullOrEmpty(host)) {
                    return;
                }

                Uri baseUrlUri = Uri.parse(baseUrl);
                // Downloads are offered only from the base url's host; a null base url host
                // rejects every download.
                if (!host.equalsIgnoreCase(baseUrlUri.getHost())) {
                    return;
                }

                // Set before the dialog is shown so that load errors raised by the download are
                // ignored. The dismiss listener clears it again after either button.
                downloadInProgress = true;
                AlertDialog.Builder downloadDialogBuilder = new AlertDialog.Builder(JavaScriptWebViewActivity.this);
                final FileDownloadArgs downloadArgs = new FileDownloadArgs(uri, userAgent, contentDisposition, mimetype, contentLength);
                final OrganizationContext orgContext = ContextProvider.get().getContext();
                downloadDialogBuilder.setMessage(getString(R.string.wp_webview_download_prompt))
                        .setPositiveButton(getString(R.string.wp_generic_yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DownloadManager.Request request = downloadArgs.getDownloadRequest(JavaScriptWebViewActivity.this, orgContext);
                                        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                        downloadManager.enqueue(request);
                                        Toast.makeText(JavaScriptWebViewActivity.this, getString(R.string.wp_webview_downloading_toast), Toast.LENGTH_SHORT).show();

                                    }
                                })
                        .setNegativeButton(getString(R.string.wp_generic_no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dismissProgress();
                                    }
                                })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                JavaScriptWebViewActivity.this.downloadInProgress = false;
                            }
                        });
                downloadDialogBuilder.show();
            }
        };
    }

    /**
     * This method allows separate apps/child classes to define what logic should be executed
     * when the user presses the "previous step" button, and there are no previous steps left.
     * By default this clicks the cancel workflow button, or exits the workflow if there is none.
     */
    protected void cancelWorkflowStep() {
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
            @Override
            public void onElementFound() {
                // Subclasses can change both the count script and the click script through the
                // getters.
                loadJavaScript("javascript:(function(){" + getCancelWorkflowScript() + "})()");
            }

            @Override
            public void onElementMissing() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exitWorkflow();
                    }
                });
            }
        });
        // findElement calls back onElementFound or onElementMissing; the listener has to be set
        // before this script runs.
        loadJavaScript("javascript:(function(){Android.findElement(" + getCancelWorkflowCountScript() + ");})()");
    }

    /**
     * This method allows separate apps/child classes to define what logic should be executed
     * when the user taps "Continue Later".  By default this clicks the "continue later" button,
     * or finishes the activity if there is none.
     */
    protected void continueLaterWorkflow() {
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
            @Override
            public void onElementFound() {
                loadJavaScript("javascript:(function(){" + clickContinueLaterScript + "})()");
            }

            @Override
            public void onElementMissing() {
                // The missing-element callback may arrive off the UI thread, so finishing is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishOrLogout();
                    }
                });
            }
        });
        loadJavaScript("javascript:(function(){Android.findElement(" + continueLaterCountScript + ");})()");
    }

    /**
     * This method allows separate apps/child classes to define what logic should be executed
     * when the user presses the "previous step" button.  By default this clicks the visible
     * "previous step" button.
     * <p>
     * Hidden "previous step" buttons are ignored.  If no visible button is found,
     * this method will continue with a cancel workflow.
     */
    protected void goToPreviousWorkflowStep() {

        //Only a visible "previous step" button counts
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
            @Override
            public void onElementFound() {
                loadJavaScript("javascript:(function(){" + clickPreviousStepScript + "})()");
            }

            @Override
            public void onElementMissing() {
                // With no visible previous-step button, this falls through to cancel, and then to
                // exit.
                cancelWorkflowStep();
            }
        });
        loadJavaScript("javascript:(function(){Android.findElement(" + previousStepVisibleScript + ");})()");
    }

    /**
     * This method allows separate apps/child classes to define what logic should be executed
     * when the user cancels a workflow and there is no cancel workflow button.  By
     * default this will finish or log out.
     */
    protected void exitWorkflow() {
        finishOrLogout();
    }

    /**
     * Finishes the activity, logging out of the web session first unless the session is kept.
     */
    protected void finishOrLogout() {
        if (jsBridge != null) {
            jsBridge.setUriPathListener(new WebAppJsBridge.UriPathListener() {
                @Override
                public void onPathResolved(final String uriPath) {
                    Uri baseUri = Uri.parse(baseUrl);
                    loadJavaScript(baseUri.getScheme() + "://" + baseUri.getHost() + uriPath);
                }

                @Override
                public void onFinishRequested() {
                    finish();
                }
            });
        }

        // A kept session is never logged out; the activity simply finishes.
        if (skipLogout) {
            finish();
        } else {
            // The logout link runs first. If makeLink throws, the window is closed; the path is
            // then also sent back through getUriPath.
            loadJavaScript("javascript:(function(){try{" + logoutScript + ";}catch(err){Android.closeWindow();}Android.getUriPath(" + logoutScript + ");})()");
        }
    }

    /**
     * Inserts a script to enable the Google Pay card
     */
    protected void enableDigitalWallets() {
        loadJavaScript("javascript:(function(){" + enableDigitalWalletScript + "})()");
    }

    /**
     * Inserts a script to disable the Google Pay card
     */
    protected void disableDigitalWallets() {
        loadJavaScript("javascript:(function(){" + disableDigitalWalletScript + "})()");
    }

    /**
     * Returns the javascript that clicks the cancel workflow button.
     *
     * @return Javascript to click the cancel workflow button
     */
    protected String getCancelWorkflowScript() {
        return clickCancelWorkflowScript;
    }


    protected String getCancelWorkflowCountScript() {
        return cancelWorkflowCountScript;
    }

    protected int getWebSessionType() {
        return Session.getLocalUserIndex();
    }

    protected String getContinueLaterCountScript() {
        return continueLaterCountScript;
    }

    /**
     * This method checks whether "Continue Later" is available for the current page.
     */
    protected void checkContinueLaterAvailable() {

        // Only menu type 2 ties the options menu to whether a continue-later button is present.
        if (menuType == 2) {
            //Determine whether the "Don't Finish Now" button is visible.  If not, disable the menu
            jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
                @Override
                public void onElementFound() {
                    // The menu is refreshed only when its state actually changes.
                    if (!optionsMenuEnabled) {
                        optionsMenuEnabled = true;
                        refreshOptionsMenu();
                    }
                }

                @Override
                public void onElementMissing() {
                    if (optionsMenuEnabled) {
                        optionsMenuEnabled = false;
                        refreshOptionsMenu();
                    }
                }
            });
            loadJavaScript("javascript:(function(){Android.findElement(" + getContinueLaterCountScript() + ");})()");
        }
    }

    protected void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * This method prepares the Views.  It finds the loading container
     * and prepares the web view once the web session is ready.
     */
    @Override
    protected void prepareViews() {
        loadingContainer = findViewById(R.id.Loading_Container);
        prepareWebView();
    }

    /**
     * This method checks for popups, and if popups exist, attempts to dismiss
     * popups.  If no popups exist, will attempt to navigate to the previous page
     * or attempt to exit workflow
     */
    protected void dismissPopups() {
        //Determine if "Popup" is an element that exists on the page.
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
            @Override
            public void onElementFound() {
                //Popup exists, use JQuery to dismiss the dialog
                loadJavaScript("javascript:(function(){" + closeLightboxesScript + "})()");
            }

            @Override
            public void onElementMissing() {
                //No Popup exists, use JQuery to move to the previous page
                goToPreviousWorkflowStep();
            }
        });
        loadJavaScript("javascript:(function(){Android.findElement(" + popupCountScript + ");})()");
    }

    /**
     * This method is called when backpress button is pressed.
     *
     * @return {@code true} if activity needs to intercept backpress button logic
     */
    @Override
    public boolean interceptBackPress() {
        // If the back button was pressed before we can determine the current page skip running the javascript
        //  and just complete the activity.
        if (!initialPageLoaded) {
            finish();
            return true;
        }

        // Further back presses are swallowed while one is being handled. The press is still
        // consumed when it is ignored.
        if (!backHandled.getAndSet(true)) {
            navigatingBack = true;
            handleMobileBack();
        }
        return true;
    }

    private void handleMobileBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(hasMobileBackHandlerScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // evaluateJavascript returns JSON, so the string true arrives with its
                        // quotes included.
                        if (!TextHelper.isNullOrEmpty(s) && s.equals("\"true\"")) {

                            //Trigger the event via javascript
                            loadJavaScript("javascript:(function(){" + triggerMobileBackScript + "})()");
                        } else {

                            //No mobile back defined; use default back functionality
                            goBackOrExit();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onTitleChanged(final String newTitle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(newTitle);
            }
        });
    }

    /**
     * Shows the web view, at full opacity when visible and dimmed otherwise.
     */
    @SuppressLint("NewApi")
    protected void setWebViewVisible(boolean isVisible) {
        //Set the alpha to .5 instead of 0 while loading
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
        // A dimmed view at half opacity stays visible behind the loader instead of vanishing.
        webView.setAlpha(isVisible ? 1 : .5f);
    }

    private boolean checkSessionReusable(boolean skipLoginCheck) {
        if (skipLoginCheck) {
            return false;
        }
        if (!WebSessionContextHelper.isDirectUrlSupported()) {
            return false;
        }
        if (!WebSessionManager.hasSessionSetUp()) {
            return false;
        }
        // The session is reused only when it belongs to the same patient index as this screen.
        return WebSessionContextHelper.getSessionPatientIndex() == this.getWebSessionType();
    }

    @Override
    protected void onPageStart(WebView view, String url, Bitmap favicon) {
        // After a logout is detected, no timeout is armed, so finishing is not interrupted by an
        // error.
        if (logoutDetected) {
            return;
        }
        if (pageLoadTimer != null) {
            pageLoadTimer.cancel();
        }
        pageLoadTimer = new Timer();
        pageLoadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JavaScriptWebViewActivity.super.showServerError();
                    }
                });
            }
        }, 20000L);
    }

    @Override
    protected void onPageProgress(WebView view, int newProgress) {
        // A load counts as done at 100. This cancels the loader timer, hides the loader and makes
        // the view clickable again.
        if (newProgress == 100) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (loadingContainer.getVisibility() == View.VISIBLE) {
                loadingContainer.setVisibility(View.GONE);
                setWebViewVisible(true);
            }
            view.setClickable(true);
        } else {
            // Only one timer is armed per load. The loader appears only if the load runs for more
            // than one second, and clicks are blocked while it runs.
            if (progressTimer == null) {
                view.setClickable(false);
                progressTimer = new Timer();
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setWebViewVisible(false);
                                loadingContainer.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1000L);
            }
        }
    }
}
