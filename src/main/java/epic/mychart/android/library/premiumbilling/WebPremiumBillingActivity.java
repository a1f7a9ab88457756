/*
 * Shows the premium billing feature as web content inside a JavaScript-enabled web view activity.
 * readIntentExtras sets the menu type, the feature title and the loading container, then starts a
 * "PremiumBilling" session with any parcelable "parameters" extra. prepareViews applies that
 * title, and each finished page load refreshes the current patient's alerts before the base class
 * handles it. createIntent is the entry point from an alert and returns null when the feature is
 * not allowed.
 */
package epic.mychart.android.library.premiumbilling;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

import java.util.List;

/**
 * Displays a webpage to allow user to access Premium Billing.
 */
public class WebPremiumBillingActivity extends JavaScriptWebViewActivity
{
    @Override
    protected void prepareViews()
    {
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);
        menuType = 1;
        //Set title
        pageTitle = BaseFeatureType.PREMIUM_BILLING.getName(this);

        //Find views
        loadingContainer = findViewById(R.id.Loading_Container);

        //Read extras
        if(intent.hasExtra("parameters"))
        {
            startSession("PremiumBilling", intent.getParcelableArrayListExtra("parameters"), true);
        }
        else
        {
            // Casting null to List picks the list overload of startSession when no parameters were
            // supplied.
            startSession("PremiumBilling", (List) null, true);
        }
    }

    @Override
    protected void onPageLoaded(WebView view, String url)
    {
        // Runs before the base handling so that alerts changed by the billing page are reloaded
        // for the current patient.
        PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
        super.onPageLoaded(view, url);
    }

    public static Intent createIntent(Context context, BaseAlert baseAlert)
    {
        int patientIndex = baseAlert.getPatientIndex();
        BaseFeatureType premiumBillingFeatureType = BaseFeatureType.PREMIUM_BILLING;
        // Both checks must pass: the alert's patient holds one of the feature's security points
        // and the server supports it. Otherwise callers receive null and must handle it.
        if (Session.hasAnyAttributeAt(premiumBillingFeatureType.getSecurityPointStrings(), patientIndex) && premiumBillingFeatureType.isServerSupported())
            return new Intent(context, WebPremiumBillingActivity.class);
        return null;
    }
}
