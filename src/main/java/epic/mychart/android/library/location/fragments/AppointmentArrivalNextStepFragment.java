/*
 * Built by newInstance with the user context, the check-in data and the server's response as
 * arguments. bindContent later reads the response back and fills the base fragment's prompt with a
 * title, a message and three button slots, the middle one left null. If the response is missing,
 * the host activity is closed at once. Every way out (OK, Close or the eCheck-in button) ends in
 * finishActivity, so the arrival screens close after this step.
 */
package epic.mychart.android.library.location.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Services.CheckInAppointmentResponse;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.location.models.CheckInData;

/**
 * Shown after a successful arrival check-in: what the patient does next, as the server's
 * Visits/CheckInAppointment response tells it, and eCheck-in when the server asks for it.
 */
public class AppointmentArrivalNextStepFragment extends AppointmentArrivalBaseFragment {

    /**
     * The arguments start from createArguments so the base fragment gets the user context. The two
     * Parcelables are read back under the same keys: checkInResponse in bindContent, and
     * checkInData when eCheck-in is clicked.
     */
    public static AppointmentArrivalNextStepFragment newInstance(UserContext userContext, CheckInData data, CheckInAppointmentResponse response) {
        AppointmentArrivalNextStepFragment fragment = new AppointmentArrivalNextStepFragment();

        Bundle bundle = createArguments(userContext);
        bundle.putParcelable("checkInData", data);
        bundle.putParcelable("checkInResponse", response);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    void bindContent() {
        // With no arguments or no response there is nothing to show, so the activity is closed
        // rather than showing an empty prompt.
        CheckInAppointmentResponse response = getArguments() == null ? null : getArguments().getParcelable("checkInResponse");
        if (response == null) {
            finishActivity(null);
            return;
        }

        String instructions = response.getPatientNextStepInstructions();
        // Null, empty or whitespace-only instructions from the server fall back to local text.
        // That text is the checked-in message when the arrival status is SIT_DOWN, and the default
        // message otherwise.
        if (StringUtils.isNullOrWhiteSpace(instructions)) {
            instructions = getString(response.getArrivalStatus() == CheckInAppointmentResponse.ArrivalStatus.SIT_DOWN
                    ? R.string.wp_appointment_arrival_nextstep_checkedin_message
                    : R.string.wp_appointment_arrival_nextstep_default_message);
        }

        // When eCheck-in is wanted, the instructions are kept and the eCheck-in message is added
        // after a blank line. The first button starts eCheck-in and the third only closes.
        if (response.isPromptForEcheckIn()) {
            bindPrompt(getString(R.string.wp_appointment_arrival_next_step_extra_steps_title),
                    instructions + "\n\n" + getString(R.string.wp_appointment_arrival_next_step_echeckin_message),
                    getString(R.string.wp_appointment_arrival_echeckin_yes),
                    null,
                    getString(R.string.wp_generic_close));
            setButtonListeners(this::onECheckInClick, null, this::finishActivity);
        } else {
            bindPrompt(getString(R.string.wp_appointment_arrival_nextstep_title), instructions, getString(R.string.wp_generic_ok), null, null);
            setButtonListeners(this::finishActivity, null, null);
        }
        setPrimaryImageResource(R.drawable.calendar_with_shadow);
        setOverlayImageResource(R.drawable.locationpin_with_shadow);
    }

    /**
     * Opens eCheck-in for the visit just checked in, then closes the arrival screens.
     */
    private void onECheckInClick(View ignored) {
        CheckInData data = getArguments() == null ? null : getArguments().getParcelable("checkInData");
        // Data, patient and context can each be null; the patient is null once the session has
        // ended. In any of these cases eCheck-in is skipped, but the activity still closes.
        if (data != null && data.getPatient() != null && getContext() != null) {
            Intent intent = WebCheckInOnlineActivity.createGeofenceIntent(getContext(), data.getCsn(), data.getPatient().getPatientIndex());
            if (intent != null) {
                startActivity(intent);
            }
        }
        finishActivity(null);
    }

    /**
     * Takes a View so it can be passed as a click listener by method reference. The view is
     * ignored, and nothing happens when no activity is attached.
     */
    private void finishActivity(View ignored) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
