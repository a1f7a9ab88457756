package epic.mychart.android.library.billing;

import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

import java.util.List;

/**
 * Activity responsible for drawing the patient estimates view and injecting the necessary javascript for use with the static web API implementation.
 */

public class WebPatientEstimatesActivity extends JavaScriptWebViewActivity {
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

        pageTitle = BaseFeatureType.PATIENT_ESTIMATES.getName(this);

        // Fill the web view
        loadingContainer = findViewById(R.id.Loading_Container);
        List<Parameter> parameters = null;

        //Get query parameters and replace each value with its encoded value
        if (intent.hasExtra("queryparameters")) {
            // Each value is replaced by its encoded form before it is handed to the web session.
            parameters = intent.getParcelableArrayListExtra("queryparameters");
            for (Parameter parameter : parameters) {
                parameter.setValue(parameter.getEncodedValue());
            }
        }

        //Determine the view mode, defaulting to patientestimates
        String estimateMode = intent.hasExtra("estimate_mode_key") ? intent.getStringExtra("estimate_mode_key") : "patientestimates";
        // The mode falls back to "patientestimates" only when the extra is missing; if it is
        // present but null, null is passed on.
        startSession(estimateMode, parameters, true);

        //Updates the alerts count
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
    }


    /**
     * Updates the alerts count on the home page
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when finishing, so alert counts refresh whenever the user
        // leaves the screen.
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
    }

}
