/*
 * When an account-settings web view fragment detaches, sends two local broadcasts, one that
 * contact preferences changed and one asking web views to refresh, then runs the base detach
 * handling; it also reports no H2G launch context support.
 */
package epic.mychart.android.library.accountsettings

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

class AccountSettingsWebViewManager : MyChartWebViewFragmentManager() {
    override fun onDetach(fragment: MyChartWebViewFragment) {
        // With no context, neither broadcast goes out, but the base detach below still runs.
        fragment.context?.run {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("epic.mychart.android.library.accountsettings.AccountSettingsActivity#contactPreferencesUpdated")
            )
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("MyChartWebViewFragmentManager.ACTION_REFRESH")
            )
        }
        super.onDetach(fragment)
    }

    override fun supportsH2GLaunchContext() = false
}
