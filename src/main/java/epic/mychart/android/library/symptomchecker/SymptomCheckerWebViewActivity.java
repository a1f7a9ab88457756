/*
 * Hosts the symptom checker web session in a JavaScript web view and turns the links it emits into
 * native screens. readIntentExtras builds the session's query parameters and title before
 * startSession runs: a telehealth flag plus any treeid. A treeid also sets treeIdProvided, which
 * later makes navigating back to the start page close the activity. handlePdfUri sends visit list,
 * visit detail, eCheck-in and message links to native activities and returns whether it consumed
 * the link. Back presses ask the page, through the JS bridge, whether popups are open, then either
 * click their overlays or step the web view back.
 */
package epic.mychart.android.library.symptomchecker;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIActivity;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.WebUrlUtil;
import epic.mychart.android.library.webapp.Parameter;
import epic.mychart.android.library.webapp.WebAppJsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * A WebViewActivity used to host a SymptomChecker feature.
 */
public class SymptomCheckerWebViewActivity extends JavaScriptWebViewActivity {

    // Set when a treeid parameter is passed in; the feature then closes when it navigates
    // back to its start page instead of showing it
    private boolean treeIdProvided = false;

    @Override
    protected void finishOrLogout() {
        // Let the page close the feature before finishing
        webView.evaluateJavascript("$$WPSelfTriageUtil.OnMobileClose()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                SymptomCheckerWebViewActivity.super.finishOrLogout();
            }
        });
    }

    @Override
    protected void goBackOrExit() {
        // Back presses go through the popup check rather than straight to web view history.
        dismissPopups();
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void dismissPopups() {
        // Registered before the probe script below is loaded, so the bridge's answer to that probe
        // reaches this listener.
        jsBridge.setElementListener(new WebAppJsBridge.ElementFoundListener() {
            @Override
            public void onElementFound() {
                // Clicks every visible lightbox overlay to close it; if the jQuery call throws,
                // the page's Android.closeWindow bridge method is called instead.
                loadJavaScript("javascript:(function(){try{$(\".lightbox_overlay:visible\").each(function(index){$(this).click();});}catch(err){Android.closeWindow();}})()");
            }

            @Override
            public void onElementMissing() {
                // Pop the actual webview
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            backHandled.set(false);
                        } else {
                            // With no web history left, the activity moves to its previous
                            // workflow step instead.
                            goToPreviousWorkflowStep();
                        }
                    }
                });
            }
        });

        // Sends the count of elements with class Popup to the bridge, which decides between the
        // two listener callbacks above.
        loadJavaScript("javascript:(function(){" +
                "Android.findElement(document.getElementsByClassName('Popup').length);" +
                "})()");
    }

    // Opens the message with the given id through a deep link.
    public void openMessageDetails(String messageId) {
        HashMap<String, String> parts = new HashMap<>();
        parts.put("messageid", messageId);
        parts.put("isencrypted", Boolean.toString(true));
        DeepLinkManager.executeUrl(this, DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.MESSAGE_DETAILS, parts));
    }

    @Override
    protected boolean handlePdfUri(Uri uri) {
        boolean uriIsHandled = false;
        // Matching uses the lowercased URL, while csn and the treeid checks read the original uri,
        // so their values keep their case.
        String url = uri.toString().toLowerCase();
        String csn = uri.getQueryParameter("csn");

        // Provider bio links are handled first and end the routing.
        if (handleProviderBioUrl(url)) {
            return true;
        }
        // Strip the providerbio flag before matching the url
        url = WebUrlUtil.removeQueryParameter(Uri.parse(url), "providerbio", "true").toString();

        // These are substring checks tried in order, so the first keyword found wins.
        if (url.contains("visitslist")) {
            startActivity(AppointmentsFragment.createIntent(this));
            uriIsHandled = true;
        } else if (url.contains("visitdetails")) {
            startActivity(FutureAppointmentFragment.createIntentForCsn(this, csn, true, null, null, null));
            uriIsHandled = true;
        } else if (url.contains("echeckin")) {
            startActivity(WPAPIActivity.makeIntentForActivity(new WPAPIActivityIdentifier.EcheckIn(csn, true), this));
            uriIsHandled = true;
        } else if (treeIdProvided) {
            if ("symptomchecker".equalsIgnoreCase(uri.getLastPathSegment())) {
                finishOrLogout();
                uriIsHandled = true;
            } else if ("inside.asp".equalsIgnoreCase(uri.getLastPathSegment()) && uri.getQueryParameter("mode") == null) {
                finishOrLogout();
                uriIsHandled = true;
            }
        }
        // Message fallback needs a mode of "messages" in any case plus an emid; for example,
        // ?mode=Messages&emid=7 opens message 7.
        if (!uriIsHandled) {
            Set<String> queryParamSet = uri.getQueryParameterNames();
            boolean containsModeAndEmid = queryParamSet.contains("mode") && "messages".equals(uri.getQueryParameter("mode").toLowerCase()) && queryParamSet.contains("emid");
            boolean emidIsInQuery = uri.getQueryParameter("emid") != null;
            if (containsModeAndEmid && emidIsInQuery) {
                String messageId = uri.getQueryParameter("emid");
                openMessageDetails(messageId);
                uriIsHandled = true;
            }
        }

        // False when no branch matched, leaving the link to the caller.
        return uriIsHandled;
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        menuType = 1;

        pageTitle = BaseFeatureType.SYMPTOMCHECKER.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);

        List<Parameter> queryParams = new ArrayList<>();
        // Always sent first, as "true" or "false".
        queryParams.add(new Parameter("isXorgFeatureAvailable", Boolean.toString(TelemedicineUtil.isTelehealthAvailable())));
        if (getIntent() != null && getIntent().hasExtra("queryparameters")) {
            @SuppressWarnings("unchecked")
            List<Parameter> params = getIntent().getParcelableArrayListExtra("queryparameters");
            if (params != null) {
                for (Parameter p : params) {
                    // Names match ignoring case but are re-added as lowercase "treeid". Title only
                    // changes pageTitle and is not sent, and all other passed parameters are
                    // dropped.
                    if ("treeid".equalsIgnoreCase(p.getName())) {
                        queryParams.add(new Parameter("treeid", p.getValue()));
                        treeIdProvided = true;
                    } else if ("title".equalsIgnoreCase(p.getName())) {
                        pageTitle = p.getValue();
                    }
                }
            }
        }

        // Runs after the parameter list and title are final.
        startSession("symptomchecker", queryParams, true);
    }
}
