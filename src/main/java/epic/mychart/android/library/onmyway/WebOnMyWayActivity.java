/*
 * Runs the OnMyWay feature as a web session inside a JavaScript-enabled web view. readIntentExtras
 * sets the menu type and title, pre-encodes any query parameters passed in the intent, and starts
 * the "OnMyWay" session with them. prepareViews then shows that title. handlePdfUri takes over any
 * URL that carries a destination query parameter and opens directions instead of using the base
 * handling.
 */
package epic.mychart.android.library.onmyway;

import android.content.Intent;
import android.net.Uri;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.Set;

/**
 * An activity to display/manage the OnMyWay functionality.
 */
public class WebOnMyWayActivity extends JavaScriptWebViewActivity {
    /**
     * Refreshes the patient's alerts and turns off appointment location tracking before the base class
     * finishes or logs out, so leaving this screen never leaves tracking enabled.
     */
    @Override
    protected void finishOrLogout() {
        // Steps run in this order: alerts are refreshed for the current patient, the listener is
        // cleared, and only then does the base class finish or log out.
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
        AppointmentLocationManager.clearDrivingDistanceListener(true);
        super.finishOrLogout();
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // The title is set here and shown later by prepareViews, so readIntentExtras has to run
        // before prepareViews for the title to be non-null.
        menuType = 1;
        pageTitle = BaseFeatureType.ONMYWAY.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        ArrayList<Parameter> queryParams = null;
        // When the extra is absent, queryParams stays null and the session starts with null
        // parameters.
        if (intent.hasExtra("queryparameters")) {
            queryParams = intent.getParcelableArrayListExtra("queryparameters");
            // Pre-encode the parameter values.
            if (queryParams != null && !queryParams.isEmpty()) {
                for (Parameter parameter : queryParams) {
                    // Each Parameter is changed in place, so startSession receives values that are
                    // already encoded.
                    parameter.setValue(parameter.getEncodedValue());
                }
            }
        }
        startSession("OnMyWay", queryParams, true);
    }

    @Override
    protected boolean handlePdfUri(Uri url) {
        Set<String> queryParams = url.getQueryParameterNames();
        String destination = url.getQueryParameter("destination");
        // A URL with no destination value falls through to the base handling unchanged.
        if (queryParams.contains("destination") && destination != null) {
            ViewTextUtil.openDirections(this, destination, webView);
            return true;
        }
        return super.handlePdfUri(url);
    }
}
