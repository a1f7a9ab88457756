package epic.mychart.android.library.springboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.utilities.Session;

/**
 * Drops the springboard's cached widgets when their data changes, so the springboard loads them
 * again: the current patient's campaigns on a campaigns refresh, the care team when community
 * connections or the care team change.
 */
public class SpringboardBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "WPCampaigns.PatientCampaignsRefresh":
                SpringboardCache.removeCampaigns(Session.getLocalUserIndex());
                break;
            case "epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE":
            case "epic.mychart.android.library.utilities.CARE_TEAM_WIDGET_NEED_RELOADED":
                SpringboardCache.clearProviders();
                break;
        }
    }
}
