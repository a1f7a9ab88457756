/*
 * Reuses the account management screen to show the community update page instead. readIntentExtras
 * replaces the parent's version entirely, starting the communityrefresh session with a single
 * parameter and reading only the update context from the intent, so the parent's close toast,
 * linked tab and passed query parameters are not used. A second local receiver reloads the web
 * view when asked to refresh the page, alongside the receiver the parent registers.
 */
package epic.mychart.android.library.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

public class WebCommunityUpdateMyAccountsActivity extends WebCommunityManageMyAccountsActivity
{
    public static Intent newUpdateIntent(Context context, IH2GManageMyAccountComponentAPI.CommunityUpdateContext communityContextURL) {
        Intent intent = new Intent(context, WebCommunityUpdateMyAccountsActivity.class);
        intent.putExtra("communityUpdateContextURL", communityContextURL.getValue());
        return intent;
    }

    @Override
    protected void finishOrLogout() {
        // Runs the parent's closing first and then broadcasts the connection update; when reached
        // through the inherited handleCompleteAndClose, which already sends that broadcast,
        // receivers get it twice.
        super.finishOrLogout();
        CommunityUtil.sendConnectionUpdateBroadcast(this);

        if(CommunityUtil.isH2gWorkflowUpdateAvailable()){
            CommunityUtil.broadcastRefreshH2GData(this);
        }
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    private final BroadcastReceiver pageRefreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The empty-string fallback keeps a null intent or action out of the switch, where it
            // would throw.
            switch (intent == null || intent.getAction() == null ? "" : intent.getAction()) {
                case "epic.mychart.android.library.utilities.SHOULD_REFRESH_R2D2_PAGE":
                    webView.reload();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter pageRefreshFilter = new IntentFilter();
        pageRefreshFilter.addAction("epic.mychart.android.library.utilities.SHOULD_REFRESH_R2D2_PAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(pageRefreshReceiver, pageRefreshFilter);
    }

    @Override
    protected void onDestroy() {
        // Only this class's receiver is removed here; super.onDestroy removes the parent's.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pageRefreshReceiver);

        super.onDestroy();
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        // There is no call to super here, so the parent's intent checks, including its null check,
        // do not run, and intent must not be null.
        menuType = 1;

        loadingContainer = findViewById(R.id.Loading_Container);
        pageTitle = getString(R.string.wp_community_update_my_account_title);

        // Get the update context url if it exists (may be null)
        updateContext = (DeepLinkFeatureIdentifier) intent.getSerializableExtra("communityUpdateContextURL");
        if (updateContext == null) {
            updateContext = IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT.getValue();
        }

        List<Parameter> queryParams = new ArrayList<>();

        // Allows the link my accounts jump
        queryParams.add(new Parameter("canShowLinkMyAccountsJump", "1"));

        // Launch UpdateMyAccount page
        startSessionForPatient("communityrefresh", queryParams, true, getWebSessionType());
    }
}
