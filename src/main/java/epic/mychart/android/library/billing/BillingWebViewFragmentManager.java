package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;

/**
 * The manager of the billing web view: a billing workflow that completes (a payment, an autopay or paperless
 * change) asks the screens behind it to refresh, so balances and billing alerts show the change.
 */
public class BillingWebViewFragmentManager extends MyChartWebViewFragmentManager {
    @Override
    protected void onWorkflowCompleteAndClose(MyChartWebViewFragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_REFRESH));
        }
        super.onWorkflowCompleteAndClose(fragment);
    }
}
