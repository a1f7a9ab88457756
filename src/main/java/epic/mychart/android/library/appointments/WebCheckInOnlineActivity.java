/*
 * Runs the online check-in web workflow, entered from a regular intent, from an intent carrying
 * parsed query parameters, or from a geofence arrival intent. readIntentExtras turns each source
 * into a csn, an encryption flag and an organization, then starts a session, using the geofence
 * patient index when present; getWebSessionType reads the same extras so later patient lookups use
 * that patient. Back presses first ask the page, through a JavaScript probe, whether it handles
 * back itself. Closing sends local broadcasts so appointment lists, arrival status and alerts
 * refresh.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view activity for online appointment check-in.
 */
public class WebCheckInOnlineActivity extends JavaScriptWebViewActivity
{
    @Override
    protected void goBackOrExit()
    {
        // WebView calls must run on the UI thread, so the probe is posted there; its callback then
        // chooses between the page's own back hook and leaving the screen.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                webView.evaluateJavascript("(function(){if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileBack) { return true } return false})();", new ValueCallback<String>()
                {
                    @Override
                    public void onReceiveValue(String value)
                    {
                        // The probe returns the text true or false, so "true" runs the page's
                        // onMobileBack hook and any falsy result finishes or logs out.
                        if (checkMobileBackResult(WebCheckInOnlineActivity.this, value))
                        {
                            loadJavaScript("javascript:(function(){window.EpicPx.MobileIntegration.onMobileBack()})()");
                        }
                        else
                        {
                            finishOrLogout();
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks if value returned from JS is "truthy".
     * @param value literal js. null, "", "0", "false" and "null" return false.
     * @return whether the value is truthy
     */
    private boolean isTruthyJsValue(String value)
    {
        // Any other text, such as "true", "1" or a quoted string, counts as truthy; the
        // comparisons are exact, so "False" would also count as truthy.
        return value != null && !value.equals("false") && !value.equals("0") && !value.equals("null") && !value.equals("");
    }

    @Override
    protected String getCancelWorkflowCountScript()
    {
        // Evaluates to 1 when at least one visible element with both the button and cancelworkflow
        // classes also has a display other than none, else 0; the try block makes the script yield
        // 0 when jQuery is absent or throws.
        return "(function(){try{var n=0;$('.button.cancelworkflow').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}catch(err){return 0;}})()";
    }

    @Override
    protected int getWebSessionType ()
    {
        // Geofence intents carry the patient index explicitly, and the local user index is used
        // when the arrival flag is set but the index extra is missing; all other intents use the
        // base session type.
        Intent intent = getIntent();
        if (intent != null)
        {
            boolean isGeofenceArrival = intent.getBooleanExtra("geofence#arrivalkey", false);

            if (isGeofenceArrival)
            {
                return getIntent().getIntExtra("geofence#patientIndexKey", Session.getLocalUserIndex());
            }
        }

        return super.getWebSessionType();
    }

    /**
     * Extends the base script to also count completed eCheckIn elements.
     */
    @Override
    protected String getContinueLaterCountScript()
    {
        // Joined with || so the page-side expression falls through to the completed-element count
        // when the base count is falsy, e.g. base 0 with two completed elements evaluates to 2;
        // the base script must end as an expression that can take a trailing ||.
        return super.getContinueLaterCountScript() + "||document.getElementsByClassName('echeckincomplete').length";
    }

    @Override
    protected void prepareViews()
    {
        setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(pageTitle);

    }

    /**
     * Always returns true, so the system never handles the press itself. After the first page
     * load, getAndSet lets only the first press set navigatingBack and dismiss popups, and later
     * presses are ignored until backHandled is cleared again.
     */
    @Override
    public boolean interceptBackPress()
    {
        // Page not loaded yet: just close
        if (!initialPageLoaded)
        {
            finish();
        }
        else if (!backHandled.getAndSet(true))
        {
            navigatingBack = true;
            dismissPopups();
        }
        return true;
    }

    @Override
    public boolean allowPopUpInterruptions()
    {
        return false;
    }

    @Override
    protected void handleWorkflowParam(String appid)
    {
        Uri appidUri = Uri.parse(appid);
        String isEVisitQuery = appidUri.getQueryParameter("isEVisit");
        // Only the exact value "1" marks an eVisit, so a missing parameter or "true" takes the
        // normal path. Example: an appid ending in ?isEVisit=1&csn=42 opens the appointment screen
        // for csn 42 and closes this one through onCloseSelected, without the base workflow
        // handler.
        boolean isEVisit = (isEVisitQuery != null && isEVisitQuery.equals("1"));

        if(isEVisit)
        {
            String csn = appidUri.getQueryParameter("csn");
            Intent nextActivity = FutureAppointmentFragment.createIntentForCsn(this, csn, true, null, null, null);
            startActivity(nextActivity);
            setResultCode(true);
            finish();
            onCloseSelected();
        }
        else
        {
            setResultCode(true);
            finish();
            super.handleWorkflowParam(appid);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Runs on every destroy, so the alert refresh and the list-refresh broadcast happen
        // whether check-in finished or not; the alert refresh uses getWebSessionType, which for a
        // geofence arrival is the index from the extras.
        super.onDestroy();

        // refresh any patient alerts
        PatientAlertCache.getInstance().refreshPatient(this, Session.getPatientAccess(getWebSessionType()));

        // send broadcast to force refresh appointments list.
        Intent intent = new Intent("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // isFinishing separates a real exit from a pause on the way to the background, so geofence
        // monitoring is switched off and the broadcasts are sent only when the screen is closing.
        if (isFinishing())
        {
            //turn off geofence
            AppointmentLocationManager.refreshMonitoring(false);

            Intent intent = getIntent();
            if (intent != null)
            {
                boolean isGeofenceArrival = intent.getBooleanExtra("geofence#arrivalkey", false);
                if (isGeofenceArrival)
                {
                    intent = new Intent("APPOINTMENT_ARRIVAL_STATUS_CHANGED");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }

            // broadcast refresh
            intent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * openUrl is stored under the csn key that readIntentExtras reads; later code checks only
     * whether IsEncrypted is present, so its value is fixed at "1" and a false isWrittenName
     * leaves it out.
     */
    public static Intent createIntent(Context context, String openUrl, OrganizationInfo orgInfo, Boolean isInpateint, Boolean isWrittenName, Boolean isEVisit)
    {
        Intent intent = new Intent(context, WebCheckInOnlineActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey", openUrl);
        intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptorgkey", orgInfo);
        intent.putExtra("isInpateint", isInpateint);
        intent.putExtra("isEVisit", isEVisit);
        if(isWrittenName)
        {
            intent.putExtra("IsEncrypted", "1");
        }

        return intent;
    }

    /**
     * Creates an intent for the web checkin screen called from geofence arrival.
     * @param context App context.
     * @param openUrl The appointment CSN.
     * @param patientIndex Index of the patient.
     * @return Prepared intent.
     */
    public static Intent createGeofenceIntent(Context context, String openUrl, int patientIndex)
    {
        // Returns null when the context is missing or openUrl is blank. No organization is stored,
        // so readIntentExtras falls back to OrganizationInfo(false) and starts a patient-specific
        // session instead.
        if (context == null || StringUtils.isNullOrWhiteSpace(openUrl))
        {
            // Valid arguments are required
            return null;
        }

        Intent intent = new Intent(context, WebCheckInOnlineActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey", openUrl);
        intent.putExtra("geofence#patientIndexKey", patientIndex);
        intent.putExtra("geofence#arrivalkey", true);

        return intent;
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);

        // Data passed in through our own intent or from intent handler
        boolean isInpatient = false;
        boolean isEVisit = false;
        String apptCSN= null;
        OrganizationInfo orgInfo = null;
        boolean isGeofenceArrival = false;

        boolean writtenName = false;
        String csnURLParam = null; //Used to parse intent for URL data
        if(intent != null) {
            // Query-parameter intents take precedence and replace the extras path entirely, so
            // isEVisit, isInpatient and the geofence flag stay false for them.
            if(intent.hasExtra("queryparameters")) {

                // Read csn, encryption flag and org id from the query parameters
                ArrayList<Parameter> queryParams = intent.getParcelableArrayListExtra("queryparameters");
                // Names match case-insensitively and a repeated name keeps its last value; finding
                // a csn turns writtenName on by default.
                for (Parameter p : queryParams) {
                    if (p.getName().equalsIgnoreCase("csn")) {
                        apptCSN = p.getValue();
                        writtenName = true;
                    }
                    if (p.getName().equalsIgnoreCase("isCsnEncrypted")) {
                        csnURLParam = p.getValue();
                    }
                    if (p.getName().equalsIgnoreCase("h2g_org_id")) {
                        orgInfo = new OrganizationInfo(p.getValue(), null, true);
                    }
                }

                // An explicit isCsnEncrypted overrides that default through Boolean.valueOf, which
                // is true only for "true" in any letter case; e.g. csn=42 with isCsnEncrypted=1
                // gives false and no IsEncrypted parameter.
                if (csnURLParam != null) {
                    writtenName = Boolean.valueOf(csnURLParam);
                }
            }
            else
            {
                isEVisit = intent.getBooleanExtra("isEVisit", false);
                isInpatient =intent.getBooleanExtra("isInpateint", false);
                apptCSN = intent.getStringExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey");
                orgInfo = intent.getParcelableExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptorgkey");
                isGeofenceArrival = intent.getBooleanExtra("geofence#arrivalkey", false);

                if(intent.hasExtra("IsEncrypted"))
                {
                    writtenName = true;
                }
            }
        }

        menuType = 2;

        // eVisit wins over inpatient when both flags are set, and neither flag gives the plain
        // check-in title.
        if(isEVisit)
        {
            pageTitle = CustomStrings.getString(this, CustomStrings.StringType.EVISIT_TITLE);
        }
        else if(isInpatient)
        {
            pageTitle = CustomStrings.getString(this, CustomStrings.StringType.ECHECKIN_FOR_INPATIENT);
        }
        else
        {
            pageTitle = CustomStrings.getString(this, CustomStrings.StringType.ECHECKIN);
        }

        // View from xml
        loadingContainer = findViewById(R.id.Loading_Container);

        // Org info
        if (orgInfo != null)
        {
            organizationInfo = orgInfo;
        }
        else
        {
            organizationInfo = new OrganizationInfo(false);
        }

        // CSN
        if (StringUtils.isNullOrWhiteSpace(apptCSN))
        {
            showServerError();
        }
        else
        {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("csn", apptCSN));
            parameters.add(new Parameter("isStandaloneSupported", "1"));
            if(writtenName) {
                parameters.add(new Parameter("IsEncrypted", "1"));
            }

            // A geofence arrival shows that patient's avatar and starts the session for the stored
            // patient index; every other entry starts with the resolved organization.
            if (!isGeofenceArrival)
            {
                startSessionWithOrgId("Echeckin", parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
            }
            else
            {
                int patientIndex = intent.getIntExtra("geofence#patientIndexKey", Session.getLocalUserIndex());
                setAvatar(Session.getPatientAccess(patientIndex));
                startSessionForPatient("Echeckin", parameters, true, patientIndex);
            }
        }
    }

    /**
     * Checks whether the result of the onMobileBack probe script is truthy.
     *
     * @param result String result from the onMobileBack probe script
     * @return Boolean indicating if result was truthy
     */
    static boolean checkMobileBackResult(WebCheckInOnlineActivity activity, String result)
    {
        // Delegates to the instance check, so a non-null activity must be passed.
        return activity.isTruthyJsValue(result);
    }
}
