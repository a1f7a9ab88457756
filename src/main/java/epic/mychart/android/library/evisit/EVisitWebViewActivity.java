/*
 * Runs the e-visit workflow in a JavaScript web view through a custom WebViewClient that forwards
 * page, error, SSL and URL events to the base class's hooks. On API 23 and later, errors count
 * only when they are for baseUrl. Requests to allowed external hosts ask the user whether to open
 * a browser. Back navigation walks the web history or clicks the page's visible previous-step
 * button through the JS bridge. Workflow return URLs decide which native screen to open and when
 * to close, and closing first runs the page's before-unload script.
 */
package epic.mychart.android.library.evisit;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.WebAppJsBridge;

import java.util.List;

public class EVisitWebViewActivity extends JavaScriptWebViewActivity
{

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                onPageLoaded(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                onPageStart(view, url, favicon);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Before API 23 the older callback reports every error, with no filtering by URL.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        onPageError(view, errorCode, description, failingUrl);
                    }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of baseUrl itself, compared ignoring case, reaches onPageError,
                // so a failed image or script inside the page does not count as a page error.
                if(baseUrl != null && request.getUrl() != null && request.getUrl().toString().equalsIgnoreCase(baseUrl)) {
                    onPageError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The same baseUrl filter applies to HTTP errors, so a 404 on a subresource is
                // ignored here.
                if(baseUrl != null && request.getUrl() != null && request.getUrl().toString().equalsIgnoreCase(baseUrl)) {
                    onHttpError(view, request, errorResponse);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                onSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
                // WebView calls shouldInterceptRequest off the UI thread, so the dialog and
                // stopLoading are posted to the UI thread. The default response is still returned
                // at once, so the request is not held back while that runs.
                runOnUiThread(() -> handleExternalRequest(request, view));
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When handleUrlLoading claims the URL, loading stops and true tells the WebView
                // not to load it itself.
                if(handleUrlLoading(view, url)) {
                    view.stopLoading();
                    return true;
                }
                return false;
            }

            private void handleExternalRequest(WebResourceRequest request, WebView view){
                String url = request.getUrl().toString();
                if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts)) {
                    // Store the url for later
                    outUrl = url;

                    // Ask the user if they want to use the browser
                    showConfirmDialog(R.string.wp_web_gotobrowser, 0, R.string.wp_web_yes, R.string.wp_web_no, url, getString(R.string.app_name));
                    view.stopLoading();
                }
            }
        };
    }

    // Runs the e-visit's before-unload script before closing
    @Override
    protected void finishOrLogout() {
        // Without a web view the before-unload script cannot run, so the activity just finishes.
        if (webView == null) {
            finish();
            return;
        }

        // super.finishOrLogout runs only inside the callback, after the script has been evaluated,
        // so the page's unload handling comes before the activity closes. The script's return
        // value is ignored.
        webView.evaluateJavascript("$$WP.EVisit.EVisitWorkflowController.triggerBeforeUnload()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                EVisitWebViewActivity.super.finishOrLogout();
            }
        });
    }

    @Override
    protected void goBackOrExit() {
        // When there is history, it goes back one page and resets the shared backHandled flag to
        // false. Otherwise it only dismisses popups and does not exit.
        if (webView.canGoBack()) {
            webView.goBack();
            backHandled.set(false);
        }
        else {
            dismissPopups();
        }
    }

    @Override
    protected void prepareViews()
    {
        setTitle(pageTitle);
    }

    @Override
    protected void goToPreviousWorkflowStep()
    {
        // The listener must be set before the probe script below runs, because that script reports
        // through Android.findElement. Found clicks a previous-step button; missing cancels the
        // workflow only when the logout feature is available, and otherwise does nothing.
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener()
        {
            @Override
            public void onElementFound()
            {
                // Returning false inside each stops after the first visible button is clicked. If
                // jQuery throws, the bridge is asked to close the window.
                loadJavaScript("javascript:(function(){try{$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')==='none'){return;}$(this).click();return false;});}catch(err){Android.closeWindow();}})()");
            }

            @Override
            public void onElementMissing()
            {
                if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.LOGOUT))
                {
                    cancelWorkflowStep();
                }
            }
        });

        // Only "click" the previous step button if it is visible. Otherwise, if we
        // are not allowed to go back any further, and the logout feature is available,
        // cancel the workflow.
        String javaScript =
                "javascript:(" +
                "function(){" +
                "Android.findElement(" +
                "(function(){" +
                "try{var n=0;$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}" +
                "catch(err){return 0;}" +
                "})()" +
                ");})()";

        // The probe yields 1 when any visible previous-step button is not display:none, and 0
        // otherwise or on an exception. That number is handed to Android.findElement.
        loadJavaScript(javaScript);
    }

    @Override
    protected void handleWorkflowParam(String workflowValue)
    {
        Uri workflowUri = Uri.parse(workflowValue);
        // status=finished shows the submitted toast and closes; moworkflow=completeandclose closes
        // without a toast.
        boolean workflowStatusIsFinished = "finished".equals(workflowUri.getQueryParameter("status"));
        boolean workflowIsComplete = "completeandclose".equals(workflowUri.getQueryParameter("moworkflow"));
        boolean showEvisitSubmitted = workflowStatusIsFinished;

        if (showEvisitSubmitted)
        {
            Toast.makeText(this, R.string.wp_evisit_submitted, Toast.LENGTH_SHORT).show();
        }

        Uri workflowParamUri = Uri.parse(workflowValue);
        // Matching is a substring test on the whole lowercased URL, so the words may appear in the
        // path or the query. When several match, echeckin wins over visitslist, and visitslist
        // over visitdetails.
        boolean isECheckin = workflowParamUri.toString().toLowerCase().contains("echeckin");
        boolean isVisitsList = workflowParamUri.toString().toLowerCase().contains("visitslist");
        boolean isVisitDetails = workflowParamUri.toString().toLowerCase().contains("visitdetails");
        String csnParam = workflowParamUri.getQueryParameter("csn");
        // A URL that is finished or completed and also names a target opens the target, and the
        // web view is closed once.
        if (isECheckin ||
                isVisitDetails || isVisitsList)
        {
            if (isECheckin)
            {
                OrganizationInfo organizationInfo = new OrganizationInfo(false);
                startActivity(WebCheckInOnlineActivity.createIntent(this, csnParam, organizationInfo, null, true, true));
            }
            else if (isVisitsList)
            {
                startActivity(AppointmentsFragment.createIntent(this));
            }
            else if (isVisitDetails)
            {
                // For example, ...VisitDetails?csn=123 opens the appointment for csn 123. With no
                // csn, it shows a toast and marks the home page feed invalid, if that component is
                // present.
                if (!StringUtils.isNullOrWhiteSpace(csnParam))
                    startActivity(FutureAppointmentFragment.createIntentForCsn(this, csnParam, true, null, null, null));
                else
                {
                    Toast.makeText(this, getString(R.string.wp_cross_deployment_evisit_toast, CustomStrings.getString(this, CustomStrings.StringType.EVISIT_TITLE)), Toast.LENGTH_LONG).show();
                    IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
                    if (homePageComponentAPI != null) {
                        homePageComponentAPI.notifyFeedInvalidated(this);
                    }
                }
            }
        }

        // Close the web view once: after a target opens, or when the workflow is finished or completed.
        if (isECheckin || isVisitDetails || isVisitsList || workflowStatusIsFinished || workflowIsComplete)
        {
            // The result code is set before finish so the caller receives it. One close covers
            // both a target having opened and a workflow that is finished or complete.
            setResultCode(true); finish();
            onCloseSelected();
        }
    }

    /**
     * Reads the starting intent and starts the e-visit web session.
     *
     * @param startingIntent The Intent which started this Activity.
     */
    @Override
    protected void readIntentExtras(Intent startingIntent)
    {
        super.readIntentExtras(startingIntent);
        menuType = 1;
        pageTitle = BaseFeatureType.EVISIT.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        startSession("evisit", (List) null, true);

        // Patient alerts are refreshed for the current patient once the e-visit session has
        // started.
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
    }
}
