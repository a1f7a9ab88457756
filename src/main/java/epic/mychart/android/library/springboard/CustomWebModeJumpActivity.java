package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web page that opens a named custom mode by starting a "custommode" session. The mode comes
 * either from the "webmode" query parameter or from the "extraMode" intent extra.
 */
public class CustomWebModeJumpActivity extends JavaScriptWebViewActivity {

    /**
     * Set only when launchCustomMode gets a non-blank mode. It stays null otherwise, and then
     * finishOrLogout and handlePdfUri treat it as matching no custom mode.
     */
    private String currentMode;

    /**
     * Opens family access when the uri has the query parameter "mode" set to "familyaccess".
     *
     * @param uri the uri to handle
     * @return whether the uri was handled
     */
    private boolean handleFamilyAccessUri(Uri uri) {
        // The null check comes before toLowerCase, because a "mode" key can be present in the
        // query with no value.
        if (uri.getQueryParameterNames().contains("mode") && uri.getQueryParameter("mode") != null && uri.getQueryParameter("mode").toLowerCase().equals("familyaccess")) {
            startActivity(WebFamilyAccessActivity.newIntent(CustomWebModeJumpActivity.this));
            return true;
        }
        // If the uri is not family access, it falls through to the base pdf handling. It does not
        // go to this class's override, so it cannot loop back through handlePdfUri.
        return super.handlePdfUri(uri);
    }

    @Override
    protected void finishOrLogout()
    {
        // The constant is placed first, so a null mode is safe here. The else branch below is
        // null safe in the same way.
        if("medslist".equals(currentMode))
        {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("epic.mychart.android.library.utilities.COMMUNITY_MEDREFILL_COMPLETE"));
        }
        else if("pregnancyhubenroll".equals(currentMode))
        {
            //Special handling for the pregnancy hub activity
            IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            // Both the context and the home page API may be missing. If either is missing, the
            // feed is not invalidated, but finishing still goes ahead.
            Context context = webView.getContext();
            if (context != null && homePageComponentAPI != null) {
                //Invalidate the home page feed
                homePageComponentAPI.notifyFeedInvalidated(context);
            }
        }

        // Runs for every mode, after any mode specific notification has been sent.
        super.finishOrLogout();
    }


    @Override protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        // Set after the base class reads its extras, so this value wins over anything the base
        // class set.
        menuType = 1;
        loadingContainer = findViewById(R.id.Loading_Container);

        // Parse the url for extras
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // The query parameter route. "webmode" and "h2g_org_id" are pulled out, and every
            // other name passes through as a session parameter. If a name repeats, the last value
            // wins.
            ArrayList<Parameter> parameterList = getIntent().getParcelableArrayListExtra("queryparameters");
            HashMap<String,String> param = new HashMap<>();
            String customMode = null;
            String h2gOrgId = null;
            if (parameterList != null)
            {
                for (Parameter p: parameterList)
                {
                    if ("webmode".equalsIgnoreCase(p.getName())) {
                        customMode = p.getValue();
                    } else if (p.getName().equalsIgnoreCase("h2g_org_id")) {
                        h2gOrgId = p.getValue();
                    } else {
                        param.put(p.getName(), p.getValue());
                    }
                }
            }

            OrganizationInfo organizationInfo;
            // A non-blank webmode means the launch came from a url. If it is blank, the launch
            // uses the extras set by createIntent or putModeExtras.
            if (!StringUtils.isNullOrWhiteSpace(customMode))
            {
                // With no org id, a default OrganizationInfo is used. With an id, the org is
                // flagged external and given an empty name.
                if (StringUtils.isNullOrWhiteSpace(h2gOrgId))
                {
                    organizationInfo = new OrganizationInfo();
                }
                else
                {
                    organizationInfo = new OrganizationInfo(h2gOrgId, "", true);
                }
                launchCustomMode(customMode, organizationInfo, param);
            }
            else
            {
                customMode = extras.getString("extraMode");
                pageTitle = extras.getString("extraActivity");
                // "extraParameters" is never set by createIntent, so param may be null here.
                // launchCustomMode replaces null with an empty map.
                param = (HashMap<String,String>)extras.getSerializable("extraParameters");
                organizationInfo = new OrganizationInfo(extras.getString("extraOrgID"),
                        extras.getString("extraOrgName"),
                        extras.getBoolean("extraIsExternal"));
                launchCustomMode(customMode, organizationInfo, param);
            }
        }
    }

    /**
     * Routes uris of the pregnancy hub enrollment mode through the family access handling.
     * @param uri the uri to handle
     * @return whether the uri was handled
     */
    @Override
    protected boolean handlePdfUri(Uri uri) {

        // Only the pregnancy hub enrollment mode checks for family access links first.
        if("pregnancyhubenroll".equals(currentMode)) {

            return handleFamilyAccessUri(uri);

        } else {

            // If it's not one of the custom modes handled above, send it to the normal handler.
            return super.handlePdfUri(uri);

        }

    }

    /**
     * This activity does not open an H2G launch context.
     */
    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    /**
     * Launch a custom mode by starting up a session with it.
     *
     * @param customMode the name of the mode.
     * @param organizationInfo The organization associated with the session.
     * @param params parameters for the session. We also add the "mode" on to this hashmap.
     */
    private void launchCustomMode(String customMode, OrganizationInfo organizationInfo, HashMap<String,String> params)
    {
        // Stored on the base class field, so later session logic sees the same organization used
        // to start this session.
        this.organizationInfo = organizationInfo;
        HashMap<String,String> param = params;
        String modename;

        if (param == null)
        {
            param = new HashMap<>();
        }

        // If the mode is blank, no "mode" key is added and currentMode is not assigned.
        if (!StringUtils.isNullOrWhiteSpace(customMode))
        {
            modename = customMode;
            // "mode" is written last, so it overrides any "mode" query parameter taken from the
            // url.
            param.put("mode",modename);
            currentMode = modename;

            // special case for the symptom checker. Pass in xorg as a "param"
            if (modename.equals("symptomchecker")) {
                // The symptom checker gets the telehealth flag as a string, "true" or "false".
                param.put("isXorgFeatureAvailable", Boolean.toString(TelemedicineUtil.isTelehealthAvailable()));

            }
        }

        List<Parameter> parameterList = new ArrayList<>();
        if (!param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                parameterList.add(new Parameter(entry.getKey(), entry.getValue()));
            }
        }

        // Always starts the fixed "custommode" activity. The chosen mode only travels inside the
        // parameters.
        startSessionWithOrgId("custommode", parameterList, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
    }

    /**
     * Get an intent for this activity
     * @param context The activity's context
     * @param pageTitle The name of the page being loaded.
     * @param modeName The name of the mode being loaded.
     * @return the intent
     */
    public static Intent createIntent(Context context, String pageTitle, String modeName) {
        Intent intent = new Intent(context, CustomWebModeJumpActivity.class);
        intent.putExtra("extraActivity", pageTitle);
        intent.putExtra("extraMode", modeName);
        return intent;
    }

    /**
     * Populates the given intent with key-value pairs that are used to launch this page
     * @param intent The intent to populate
     * @param pageTitle The name of the page being loaded.
     * @param modeName The name of the mode being loaded.
     */
    public static void putModeExtras(Intent intent, String pageTitle, String modeName) {
        intent.putExtra("extraActivity", pageTitle);
        intent.putExtra("extraMode", modeName);
    }
}
