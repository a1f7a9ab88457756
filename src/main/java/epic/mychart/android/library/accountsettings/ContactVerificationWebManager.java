package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;

/**
 * Manages the web page where the patient verifies an email address or mobile number: when the
 * page closes, the account settings reload the contact they show.
 */
public class ContactVerificationWebManager extends MyChartWebViewFragmentManager {

    @Override
    public void onDetach(MyChartWebViewFragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("epic.mychart.android.library.accountsettings.AccountSettingsActivity#contactPreferencesUpdated"));
        }
        super.onDetach(fragment);
    }
}
