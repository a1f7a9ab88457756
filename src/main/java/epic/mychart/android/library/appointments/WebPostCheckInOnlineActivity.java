/*
 * Shows the post check-in additional-step page for one appointment by starting an "ApptDetails"
 * session with a confirmation flag. createIntent stores the csn and organization, and
 * readIntentExtras reads them back. It falls back to a default organization when none is given and
 * closes with a toast when the csn is blank.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view activity for additional steps after online check-in.
 */

public class WebPostCheckInOnlineActivity extends JavaScriptWebViewActivity
{
    /**
     * Returns null when the context is missing or openURL is blank; openURL is stored under the
     * csn key.
     */
    public static Intent createIntent(Context context, String openURL, OrganizationInfo orgInfo)
    {
        if (context == null || StringUtils.isNullOrWhiteSpace(openURL))
        {
            // Valid arguments are required
            return null;
        }
        
        Intent intent = new Intent(context, WebPostCheckInOnlineActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptcsnkey", openURL);
        intent.putExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptorgkey", orgInfo);
        return intent;
    }


    @Override
    protected void prepareViews()
    {
        setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(pageTitle);
    }

    @Override
    public boolean interceptBackPress()
    {
        // Every back press leaves through finishOrLogout without stepping back through web
        // history, and returning true keeps the system from also handling it.
        super.finishOrLogout();
        return true;
    }

    @Override
    protected void handleWorkflowParam(String appid)
    {
        // Marks success and closes without passing appid on to the base handler.
        setResultCode(true);
        finish();
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);

        // Sets menuType 0, while the questionnaire and check-in screens use 2.
        menuType = 0;

        pageTitle = getString(R.string.wp_futureappointment_additionalstep_title);

        // View from xml
        loadingContainer = findViewById(R.id.Loading_Container);

        // Get data passed in from previous activity

        // CSN
        String apptCSN = intent.getStringExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptcsnkey");

        // Org info
        organizationInfo = intent.getParcelableExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptorgkey");
        if (organizationInfo == null)
        {
            organizationInfo = new OrganizationInfo(false);
        }

        // Unlike the other screens, a blank csn closes the activity after a short toast instead of
        // showing an in-page server error.
        if (StringUtils.isNullOrWhiteSpace(apptCSN))
        {
            // Server error
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("csn", apptCSN));
            parameters.add(new Parameter("eCheckInConfirm", "1"));

            startSessionWithOrgId("ApptDetails", parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
        }
    }
}
