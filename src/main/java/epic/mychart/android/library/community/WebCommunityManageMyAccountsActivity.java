/*
 * Hosts the community account management web page in a JavaScript-enabled web view and reacts to
 * what the page loads. readIntentExtras collects query parameters from the intent and starts the
 * communitymanage web session; handleUrlLoading then inspects each URL for linked-organization
 * ids, deep links, logout pages and requests to open the external browser. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, reloads the page when a community
 * refresh finishes. handleCompleteAndClose notifies the rest of the app, closes, and only then
 * lets logout pages end the activity.
 */
package epic.mychart.android.library.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

public class WebCommunityManageMyAccountsActivity extends JavaScriptWebViewActivity
{
    private boolean connectionEstablished = false;
    private boolean showCloseToast = false;
    /**
     * Identifies which community context deep links are built for; readIntentExtras falls back to
     * the manage-my-account value when the intent has none.
     */
    protected DeepLinkFeatureIdentifier updateContext;

    @Override
    protected int getWebSessionType() {
        OrganizationContext context = ContextProvider.get().getContext();
        // With the home-page feature available the parent's session type is kept; otherwise a
        // self-logged-in user gets -1 and everyone else 0.
        return (context != null && context.getOrganization() != null && context.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) ? super.getWebSessionType() :  Session.isSelfLoggedIn() ? -1 : 0;
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected boolean shouldLaunchExternally(String url) {
        return false;
    }

    @Override
    protected void handleWorkflowParam(String url) {
        super.handleWorkflowParam(url);
        // The parent decides whether the URL completes the workflow and closes the activity.
    }

    @Override
    protected boolean isValidPage(String url) {
        return CommunityUtil.isValidCommunityUrl(url);
    }

    @Override
    protected boolean isLogoutPage(String pageUrl) {
        // For first connection, don't end the activity
        return connectionEstablished && super.isLogoutPage(pageUrl);
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Null intents or actions become an empty string, which matches no case; switching on
            // a null string would throw.
            switch (intent == null || intent.getAction() == null ? "" : intent.getAction())
            {
                case "epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE":
                    CommunityDataSourceRefreshView.CommunityDataRefreshInfo fhirRefreshInfo = intent.getParcelableExtra("epic.mychart.android.library.utilities.COMMUNITY_NOTIFICATION_REFRESH_BANNER_UPDATE_KEY");
                    // A LOADING status is an intermediate state and is ignored; a missing extra or
                    // any other status goes on to the reload logic.
                    if (fhirRefreshInfo != null && fhirRefreshInfo.getStatus() == CommunityDataSourceRefreshView.CommunityDataRefreshStatus.LOADING) {
                        // This is the intermediate "loading" state, we should not handle it here
                        return;
                    }

                    // webView.getUrl() can be null before any page loads, so that case is skipped.
                    if (webView.getUrl() == null) {
                        break;
                    }
                    Uri uri = Uri.parse(webView.getUrl());
                    // On the manage page without a query, reload it with the linked tab
                    if (webView.getUrl().contains("/Community/Manage") && uri.getQuery() == null) {
                        // Add the parameter
                        webView.loadUrl(webView.getUrl() + "?showDXROrgInMO=1&tab=linked&canLaunchLinkInBrowser=1");
                    } else if (webView.getUrl().contains("/Community/UpdateData") && uri.getQuery() == null) {
                        // The update-data page is simply reloaded when it has no query string.
                        webView.reload();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches the receiver while the
        // activity is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }

    @Override
    protected boolean isPatientMode() {
        OrganizationContext context = ContextProvider.get().getContext();
        // Without an organization context the activity runs in patient mode; with one, patient
        // mode applies only when the home-page feature is unavailable.
        return context == null ||
                !context.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    @Override
    protected void onHelpSelected() {
        startActivity(CommunityOnboardingActivity.createIntent(this,
                R.string.wp_community_onboarding_title_generic,
                0));
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        if (intent == null)
        {
            return;
        }

        // Menu type 3 is chosen only when the session lacks the new community connection alert
        // feature; otherwise menuType is not changed here.
        if (!Session.hasFeature2019(AuthenticateResponse.Available2019Features.NewCommunityConnectionAlert))
        {
            menuType = 3;
        }

        showCloseToast = intent.getBooleanExtra("showToastWhenClose", false);

        pageTitle = getString(R.string.wp_community_link_my_accounts_title);

        loadingContainer = findViewById(R.id.Loading_Container);
        boolean canLinkAccounts = intent.getBooleanExtra("linkOrg", false);

        // Get the update context url if it exists (may be null)
        updateContext = (DeepLinkFeatureIdentifier) intent.getSerializableExtra("communityUpdateContextURL");
        if (updateContext == null) {
            updateContext = IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT.getValue();
        }

        // Check if query parameters were passed
        List<Parameter> queryParams = new ArrayList<>();
        if (intent.hasExtra("queryparameters")) {
            // The passed list replaces the empty one; a null or empty list is swapped for a fresh
            // list so the parameters below can always be added.
            queryParams = intent.getParcelableArrayListExtra("queryparameters");
            if (queryParams != null && !queryParams.isEmpty()) {
                // Since values were already encoded, bypass the URL encoding step
                for (Parameter param : queryParams) {
                    param.setValue(param.getEncodedValue());
                }
            }
            else
            {
                queryParams = new ArrayList<>();
            }
        }

        // These are appended after any passed parameters; with linkOrg set, the list ends with
        // showDXROrgInMO=1, canLaunchLinkInBrowser=1 and tab=linked.
        queryParams.add(new Parameter("showDXROrgInMO", "1"));
        queryParams.add(new Parameter("canLaunchLinkInBrowser", "1"));

        if (canLinkAccounts){
            queryParams.add(new Parameter("tab", "linked"));
        }

        // Load the page
        startSessionForPatient("communitymanage", queryParams, true, getWebSessionType());
    }

    @Override
    protected void handleCompleteAndClose(Uri uri) {
        // The broadcasts and community activation run before finishOrLogout, and
        // connectionEstablished is set only afterwards, so the logout check applies from then on.
        if(CommunityUtil.isH2gWorkflowUpdateAvailable()){
            CommunityUtil.broadcastRefreshR2D2Page(this);
        }
        CommunityUtil.sendConnectionUpdateBroadcast(this);
        CommunityUtil.activateCommunity(this);
        finishOrLogout();

        connectionEstablished = true;
        if (showCloseToast)
        {
            // Show a toast
            Toast.makeText(this, getString(R.string.wp_community_onboarding_go_to_link_my_accounts), Toast.LENGTH_LONG).show();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, WebCommunityManageMyAccountsActivity.class);
    }

    /**
     * Opens the manage page on the linked tab and records the given update context for deep links
     * built from linked organizations.
     */
    public static Intent newLinkIntent(Context context, IH2GManageMyAccountComponentAPI.CommunityUpdateContext communityContextURL) {
        Intent intent = new Intent(context, WebCommunityManageMyAccountsActivity.class);
        intent.putExtra("linkOrg", true);
        intent.putExtra("communityUpdateContextURL", communityContextURL.getValue());
        return intent;
    }

    public static Intent newIntentWithToast(Context context, boolean showCloseToast) {
        Intent intent = newIntent(context);
        intent.putExtra("showToastWhenClose", showCloseToast);
        return intent;
    }

    @Override
    protected boolean handleUrlLoading(WebView view, String url) {
        // A null URL is reported as not handled and skips every check below.
        if (url == null) {
            return false;
        }

        // Login redirects are handled first and stop all further checks.
        if (handleLoginRedirect(url)) {
            return true;
        }

        Uri parameterUri = Uri.parse(url);

        if(Session.hasFeature2019(AuthenticateResponse.Available2019Features.H2GPP_ASYN_LOADING)){
            String linkedFhirOrgId = parameterUri.getQueryParameter("linkedFhirOrgId");
            // With asynchronous loading enabled and a non-blank linkedFhirOrgId query value, the
            // org id is saved under a key built from the update context, patient account and web
            // server org, and a community refresh is requested.
            if(!StringUtils.isNullOrWhiteSpace(linkedFhirOrgId)){
                String communityKey = CommunityUtil.buildDeepLink(updateContext, Session.getCurrentPatientAccountId(), Session.getWebServer().getOrgId());
                CommunityUtil.saveOrRemovePref(this, Boolean.TRUE, linkedFhirOrgId, communityKey);
                CommunityUpdateManager.refreshIfNeeded(this);
                CommunityUpdateManager.getInstance().setFeature("-1");
            }
        }

        if (url.toLowerCase().startsWith("epichttp://")) {
            IDeepLinkComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (api != null) {
                api.execute(this, url);
                return true;
            }
        }

        didLoadOnce = true;

        // After a logout page has been seen, the next URL load finishes the activity instead of
        // being checked.
        if (logoutDetected)
        {
            finish();
        }
        else
        {
            logoutDetected = isLogoutPage(url);
            handleWorkflowParam(url);
        }

        // Launch the url in the external browser if it asks for it
        String valueToLaunch = parameterUri.getQueryParameter("launchInBrowser");
        // Only launchInBrowser=1 opens the external browser; this check runs after the logout and
        // workflow handling, so those still see the URL.
        if(!StringUtils.isNullOrWhiteSpace(valueToLaunch) && "1".equals(valueToLaunch)) {
            WebUtil.launchBrowser(this, url);
            return true;
        }

        return false;
    }

    @Override
    protected void onSslError(WebView view, final SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.wp_community_untrusted_ssl_certificate_title)
                .setMessage(R.string.wp_community_untrusted_ssl_certificate_body_text)
                .setPositiveButton(R.string.wp_generic_close, new DialogInterface.OnClickListener() {
                    // The handler is cancelled so the request does not stay pending.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .create()
                .show();
    }
}
