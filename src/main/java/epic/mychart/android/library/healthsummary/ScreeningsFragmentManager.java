/*
 * Customizes MyChartWebViewFragmentManager by overriding two of its hooks, and sends its refresh
 * notice through LocalBroadcastManager, so it stays inside the app process.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;

// Disables support for H2G launch context and broadcasts a refresh when a fragment detaches
public class ScreeningsFragmentManager extends MyChartWebViewFragmentManager {

    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    @Override
    public void onDetach(MyChartWebViewFragment fragment) {
        // The refresh broadcast goes out before the base class handles the detach.
        broadcastRefresh(fragment);
        super.onDetach(fragment);
    }

    private void broadcastRefresh(MyChartWebViewFragment fragment) {
        Context context = fragment.getContext();
        // With no context from the fragment, nothing is broadcast.
        if (context != null) {
            // A receiver gets this broadcast only if it registers for this exact action string
            // with the same LocalBroadcastManager.
            Intent refreshIntent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
            LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent);
        }
    }
}
