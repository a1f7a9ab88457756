package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.DeviceUtil;

/**
 * Holds the observable text, style and visibility of the video button. The button starts hidden,
 * with no text and no style.
 */
public class StartVideoButtonViewModel {

    private final PEChangeObservable<DisplayText> videoButtonText;
    private final PEChangeObservable<Boolean> visibleState;
    private final PEChangeObservable<ButtonStyle> buttonStyle;

    /**
     * A property to keep track of the button's viewable state.
     */
    public PEChangeObservable<Boolean> getVisibleState() {
        return visibleState;
    }

    public StartVideoButtonViewModel() {
        videoButtonText = new PEChangeObservable<>(null);
        buttonStyle = new PEChangeObservable<>(null);
        visibleState = new PEChangeObservable<>(false);
    }

    void showTestVideoTitle() {
        getButtonText().setValue(new DisplayText.LocalizedString(
                R.string.wp_future_appointment_test_video_button_title));
    }

    public void hideVideoButton() {
        visibleState.setValue(false);
    }

    /**
     * Updates button text based on availability of video visit and any missing hardware.
     * Shows test video icon if all video visit constraints are met but user is outside the time
     * window to join visit. update text to "Test video"
     * @param context Android context
     * @param appointment Selected appointment
     */
    public void updateVideoButton(Context context, Appointment appointment) {
        // A non-empty FDI id takes the telehealth path, which does not check device hardware;
        // otherwise the hardware-aware path is used. getFdiId must not return null.
        if (!appointment.getFdiId().equals("")) {
            updateStartVideoButton(appointment);
        } else {
            updateHardwareAwareButton(context, appointment);
        }
    }

    /**
     * Updates the video button state and title depending on app configs related to telehealth
     * @param appointment Selected appointment
     */
    private void updateStartVideoButton(Appointment appointment) {
        if (!canJoinTelemedicine(appointment)) {
            visibleState.setValue(false);
            return;
        }

        getButtonText().setValue(new DisplayText.LocalizedString(
                R.string.wp_future_appointment_start_video_button_title));
        // The button stays visible even when the visit cannot be joined yet; it is only styled as
        // unavailable.
        getButtonStyle().setValue(appointment.canJoinVideoVisit() ? ButtonStyle.AVAILABLE : ButtonStyle.UNAVAILABLE);
        visibleState.setValue(true);
    }

    private boolean canJoinTelemedicine(Appointment appointment) {
        // Appointments without an active organization can always join; otherwise telehealth must
        // be available.
        return !appointment.hasActiveOrganization() || TelemedicineUtil.isTelehealthAvailable();
    }

    /**
     * Updates the video button and title depending on missing hardware and app configs related to telehealth
     * @param context Android context
     * @param appointment Selected appointment
     */
    private void updateHardwareAwareButton(Context context, Appointment appointment) {
        if (!isVideoVisitAvailable(appointment)) {
            visibleState.setValue(false);
            return;
        }
        ButtonStyle buttonState = ButtonStyle.UNAVAILABLE;
        // Stays 0 only if the hardware check returns a value that no case handles. A title of 0
        // would then be passed to LocalizedString.
        int buttonTitle = 0;
        switch (DeviceUtil.getMissingVideoHardware(context)) {
            case NO_CAMERA_OR_MICROPHONE:
                buttonTitle = R.string.wp_future_appointment_video_button_title_no_mike_no_camera;
                break;
            case NO_CAMERA:
                buttonTitle = R.string.wp_future_appointment_video_button_title_no_camera;
                break;
            case NO_MICROPHONE:
                buttonTitle = R.string.wp_future_appointment_video_button_title_no_mike;
                break;
            case ALL_HARDWARE_PRESENT:
                if (appointment.canJoinVideoVisit()) {
                    buttonTitle = R.string.wp_future_appointment_start_video_button_title;
                    buttonState = ButtonStyle.AVAILABLE;
                } else if (appointment.getCannotJoinReason() == Appointment.TelemedicineCannotJoinReason.OUTSIDE_WINDOW) {
                    buttonTitle = R.string.wp_future_appointment_test_video_button_title;
                    buttonState = ButtonStyle.AVAILABLE;
                } else {
                    buttonTitle = R.string.wp_future_appointment_start_video_button_title;
                    buttonState = ButtonStyle.UNAVAILABLE;
                }
                break;
        }
        getButtonText().setValue(new DisplayText.LocalizedString(buttonTitle));
        getButtonStyle().setValue(buttonState);
        visibleState.setValue(true);
    }

    public PEChangeObservable<DisplayText> getButtonText() {
        return videoButtonText;
    }

    public PEChangeObservable<ButtonStyle> getButtonStyle() {
        return buttonStyle;
    }

    public enum ButtonStyle {
        AVAILABLE,
        UNAVAILABLE
    }

    private boolean isVideoVisitAvailable(Appointment appointment) {
        return AppointmentDisplayHelper.isVirtualVisitReady(appointment);
    }
}
