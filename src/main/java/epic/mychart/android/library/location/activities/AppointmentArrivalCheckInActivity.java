/*
 * Check-in variant of the arrival host: createIntent packs a patient context and check-in data
 * into extras, readIntent restores them, and createFragment shows the check-in fragment built from
 * both. The activity finishes when either value is absent after the base onCreate. Backing out of
 * the first screen reports the cancel to the listener registered with AppointmentLocationManager,
 * and onDestroy clears that manager's listeners.
 */
package epic.mychart.android.library.location.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.fragments.AppointmentArrivalCheckInFragment;
import epic.mychart.android.library.location.models.CheckInData;

public class AppointmentArrivalCheckInActivity extends AppointmentArrivalActivity {

    /**
     * Both fields are set only by readIntent and stay null when their extra is absent.
     */
    private PatientContext patientContext;
    private CheckInData checkInData;

    /**
     * Returns an explicit intent to launch the AppointmentArrivalCheckInActivity.
     */
    public static Intent createIntent(Context context, PatientContext patientContext,
                                      CheckInData checkInData) {
        Intent intent = new Intent(context, AppointmentArrivalCheckInActivity.class);
        // The extra keys must match those read in readIntent.
        intent.putExtra("patientContext", patientContext);
        intent.putExtra("checkInData", checkInData);
        return intent;
    }

    @Override
    public boolean allowPopUpInterruptions() {
        return false;
    }

    @Override
    public Fragment createFragment() {
        return AppointmentArrivalCheckInFragment.newInstance(patientContext, checkInData);
    }

    @Override
    public UserContext getUserContext() {
        // A PatientContext is returned as the UserContext, so the base class themes the bars from
        // the patient's organization.
        return this.patientContext;
    }

    @Override
    public void cancelCheckIn() {
        // The listener is optional; with none registered, the cancel is not reported.
        AppointmentLocationManager.CheckInWorkflowListener listener = AppointmentLocationManager.getCheckInWorkflowListener();
        if (listener != null) {
            listener.didCancelCheckInWorkflow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has already called readIntent; if either extra was missing
        // the activity closes rather than run without its data.
        if (patientContext == null || checkInData == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both manager listeners are cleared whenever the activity is destroyed, whether the
        // workflow finished or was cancelled.
        AppointmentLocationManager.clearCheckInWorkflowListener(false);
        AppointmentLocationManager.clearDrivingDistanceListener(true);
    }

    @Override
    public void readIntent(Intent intent) {
        // hasExtra guards keep an absent key from overwriting the field.
        if (intent.hasExtra("patientContext")) {
            patientContext = intent.getParcelableExtra("patientContext");
        }
        if (intent.hasExtra("checkInData")) {
            checkInData = intent.getParcelableExtra("checkInData");
        }
    }
}
