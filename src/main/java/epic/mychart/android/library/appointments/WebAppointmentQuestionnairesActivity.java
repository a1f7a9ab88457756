/*
 * Shows the appointment questionnaire web workflow for one appointment inside the shared
 * JavaScript web view base. createIntent packs the csn and organization into extras.
 * readIntentExtras, run by the base class, reads them back, picks the web action and starts the
 * session, and a blank csn shows a server error instead of loading a page. Both completion paths
 * set a success result for the caller before the base handling runs.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view activity for appointment questionnaires.
 */

public class WebAppointmentQuestionnairesActivity extends JavaScriptWebViewActivity
{
    /**
     * Returns null instead of an intent when the context is missing or the csn is null or
     * whitespace, so callers must check the result; a null orgInfo is allowed and is replaced with
     * a default OrganizationInfo when read back.
     */
    public static Intent createIntent(Context context, String csn, OrganizationInfo orgInfo)
    {
        if (context == null || StringUtils.isNullOrWhiteSpace(csn))
        {
            // Valid arguments are required
            return null;
        }

        Intent intent = new Intent(context, WebAppointmentQuestionnairesActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments.WebAppointmentQuestionnairesActivity#apptcsnkey", csn);
        intent.putExtra("epic.mychart.android.library.appointments.WebAppointmentQuestionnairesActivity#apptorgkey", orgInfo);
        return intent;
    }

    protected void handleBackPress()
    {
        // With web history, the press steps back one page and clears backHandled so a later press
        // is processed again; with no history, it leaves the screen through finishOrLogout.
        if (webView.canGoBack())
        {
            webView.goBack();
            backHandled.set(false);
        }
        else
        {
            finishOrLogout();
        }
    }

    @Override
    protected void goBackOrExit()
    {
        // Only dismisses open popups; it neither navigates the page back nor closes the activity.
        dismissPopups();
    }

    @Override
    protected void prepareViews()
    {
        setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(pageTitle);
    }

    @Override
    protected void handleCompleteAndClose(Uri uri)
    {
        // Set before the base handler runs, so the launching screen gets RESULT_OK with an empty
        // data intent even if the base closes the activity.
        setResult(Activity.RESULT_OK, new Intent());
        super.handleCompleteAndClose(uri);
    }

    @Override
    protected void handleWorkflowParam(String appid)
    {
        // Success is recorded and the activity is told to finish before the base class sees the
        // appid.
        setResultCode(true);
        finish();
        super.handleWorkflowParam(appid);
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);

        menuType = 2;

        pageTitle = BaseFeatureType.QUESTIONNAIRES.getName(this);

        // View from xml
        loadingContainer = findViewById(R.id.Loading_Container);

        // Get data passed in from previous activity

        // Org info
        organizationInfo = intent.getParcelableExtra("epic.mychart.android.library.appointments.WebAppointmentQuestionnairesActivity#apptorgkey");
        if (organizationInfo == null)
        {
            organizationInfo = new OrganizationInfo();
        }
        // CSN
        String apptCSN = intent.getStringExtra("epic.mychart.android.library.appointments.WebAppointmentQuestionnairesActivity#apptcsnkey");
        // No session is started for a blank csn; the error is shown in place of the page.
        if (StringUtils.isNullOrWhiteSpace(apptCSN))
        {
            showServerError();
        }
        else
        {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("csn", apptCSN));

            String questAction;
            // Example: with the direct-URL feature and a non-external org, a patient with the
            // GENERALQUESTIONNAIRE attribute gets "apptquestionnaire" and one without it gets
            // "appthistques"; an external org always gets "AppointmentQuestionnaires", whatever
            // the attribute.
            if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_DIRECT_URL) && !organizationInfo.isExternal())
            {
                questAction = Session.hasPatientAttribute("GENERALQUESTIONNAIRE", Session.getPatientAccess(getWebSessionType())) ? "apptquestionnaire" : "appthistques";
            }
            else
            {
                questAction = "AppointmentQuestionnaires";
            }
            startSessionWithOrgId(questAction, parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
        }
    }
}
