package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Activity responsible for drawing the financial assistance view and injecting the necessary javascript for use with the static web API implementation.
 */

public class WebFinancialAssistanceActivity extends JavaScriptWebViewActivity {
    /**
     * Standard initialization
     */
    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    /**
     * Retrieves values from intent extras and initializes the session
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        menuType = 1;

        pageTitle = getString(R.string.wp_fa_title);
        // Fill the web view
        loadingContainer = findViewById(R.id.Loading_Container);
        // Financial assistance needs no extra parameters, so null is passed.
        startSession("financialassistance", (List<Parameter>) null, true);

        // The alert counts are refreshed on start and again in onPause when the activity finishes,
        // so changes made in the web view show up.
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
    }

    /**
     * Updates patientAlertCache when finishing
     */
    @Override
    protected void onPause() {
        if (this.isFinishing()) {
            PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
        }
        super.onPause();
    }


    public static Intent createIntentIfAllowed(Context context, int connectionId) {
        // Allowed when the patient at this connection has any of the billing accounts list
        // security points; otherwise null is returned and the caller must check for it.
        Set<String> attributes = Collections.unmodifiableSet(BaseFeatureType.BILLING_ACCOUNTS_LIST.getSecurityPointStrings());
        if (Session.hasAnyAttributeAt(attributes, connectionId)) {
            return new Intent(context, WebFinancialAssistanceActivity.class);
        }
        return null;
    }
}
