/*
 * Arrival-setup variant of the host: createIntent returns an intent only for the access results
 * that setup can act on, and readIntent restores the user context. createFragment chooses the
 * permissions screen when a setup choice is already stored and the onboarding screen otherwise.
 * Setup outcomes arrive through onArrivalSetupResult: enabling points the location provider at the
 * manager's listener, and declining clears the stored status and shows a reminder toast. Backing
 * out of the first screen counts as declining.
 */
package epic.mychart.android.library.location.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.LocationProvider;
import epic.mychart.android.library.location.fragments.AppointmentArrivalOnboardingFragment;
import epic.mychart.android.library.location.fragments.AppointmentArrivalPermissionsFragment;
import epic.mychart.android.library.location.interfaces.AppointmentArrivalListener;
import epic.mychart.android.library.utilities.LocationUtil;

public class AppointmentArrivalSetupActivity extends AppointmentArrivalActivity implements AppointmentArrivalListener {
    private UserContext userContext;

    /**
     * Returns an explicit intent to launch the AppointmentArrivalSetupActivity.
     */
    public static Intent createIntent(Context context, UserContext userContext) {
        // Only ACCESS_ALLOWED, FEATURE_SETTING_DISABLED and MISSING_APP_PERMISSION yield an
        // intent; every other result returns null, so callers must check before starting it.
        AccessResult access = AppointmentLocationManager.getAccessResult(context);
        if (access == AccessResult.ACCESS_ALLOWED || access == AccessResult.FEATURE_SETTING_DISABLED ||
                access == AccessResult.MISSING_APP_PERMISSION) {
            Intent intent = new Intent(context, AppointmentArrivalSetupActivity.class);
            // The key must match the one read in readIntent.
            intent.putExtra("userContext", userContext);
            return intent;
        }
        return null;
    }

    //region AppointmentArrivalListener methods
    @Override
    public void onArrivalSetupResult(boolean isEnabled) {
        // Update the location provider's listener when the feature is enabled.
        if (isEnabled) {
            // The provider is looked up from this activity's context and given the manager's
            // current location listener.
            LocationProvider provider = LocationProvider.getInstance(this);
            provider.updateListener(AppointmentLocationManager.getLocationListener(this));
        }
        else {
            // Clear the arrival setup status
            AppointmentLocationManager.setArrivalSetupStatus(this, null);
            ToastUtil.makeText(this, R.string.wp_appointment_arrival_decline_reminder,
                    Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    @Override
    public Fragment createFragment() {
        // A stored setup choice means onboarding was already seen, so the flow opens at the
        // permissions step.
        if (LocationUtil.isArrivalSetupStored()) {
            return AppointmentArrivalPermissionsFragment.newInstance(userContext);
        }
        else {
            return AppointmentArrivalOnboardingFragment.newInstance(userContext);
        }
    }

    @Override
    public UserContext getUserContext() {
        return this.userContext;
    }

    @Override
    public void cancelCheckIn() {
        // Leaving the first screen is treated as declining, so it also clears the stored status
        // and shows the toast.
        onArrivalSetupResult(false);
    }

    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
        // Notify listeners that the location permission may have changed.
        if (requestCode == 3101) {
            // Receivers must register for this exact action string through LocalBroadcastManager
            // to get the update.
            Intent locationIntent = new Intent("epic.mychart.android.library.location.PermissionUpdated");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(locationIntent);
        }

        // The broadcast goes out before the base class handles the result.
        super.onResultReceived(requestCode, resultCode, data);
    }

    @Override
    public void readIntent(Intent intent) {
        // Without a hasExtra check, an absent extra sets userContext to null, and the base class
        // then skips theming.
        this.userContext = intent.getParcelableExtra("userContext");
    }
}
