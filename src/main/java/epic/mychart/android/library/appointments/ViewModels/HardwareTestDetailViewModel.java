/*
 * Provides a get-ready item that offers a hardware test for telemedicine appointments that have a
 * hardware test id. bind fills in the title, message and button and stores the appointment, and a
 * click forwards that appointment to the listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * A FutureDetailItemViewModel implementation that handles the hardware test for video visits
 */
public class HardwareTestDetailViewModel extends FutureDetailItemViewModel
        implements GetReadyItemViewModel {

    public interface HardwareTestListener {
        void onHardwareTestRequested(Appointment appt);
    }

    private HardwareTestListener listener;
    private Appointment appointment;

    //region Hardware Test View Model Business Logic
    public static boolean canShowHardwareTest(AppointmentViewModelInput appointmentViewModelInput) {
        // Eligibility is decided entirely by isVideoVisitEligible on the input's appointment.
        return isVideoVisitEligible(appointmentViewModelInput.appointment);
    }
    //endregion

    //region Listener functionality
    @Override
    public void setListener(Object listener) {
        // Objects that do not implement HardwareTestListener are ignored.
        if (listener instanceof HardwareTestListener) {
            this.listener = (HardwareTestListener)listener;
        }
    }

    public void onHardwareTestClicked() {
        // Clicks do nothing until bind has stored an appointment and a listener is set. Binding an
        // ineligible appointment never stores one.
        if (appointment == null || listener == null) {
            return;
        }
        listener.onHardwareTestRequested(appointment);
    }
    //endregion

    //region Binding
    @Override
    public void bind(AppointmentViewModelInput appointmentViewModelInput) {
        // Returns early for ineligible input, which leaves any earlier content and appointment
        // unchanged.
        if (!canShowHardwareTest(appointmentViewModelInput)) return;

        appointment = appointmentViewModelInput.appointment;
        setTitle(new DisplayText.LocalizedString(R.string.wp_hardware_test_header));
        setMessage(new DisplayText.LocalizedString(R.string.wp_hardware_test_content));

        IconTextButtonViewModel buttonViewModel = new IconTextButtonViewModel(
                new DisplayText.LocalizedString(R.string.wp_hardware_test_button),
                R.drawable.wp_video_visit_button_prefix);
        setButton(buttonViewModel);
    }
    //endregion

    //region Helpers
    public static boolean isVideoVisitEligible(Appointment appointment) {
        // Requires both telemedicine and a hardware test id; either one missing hides the item.
        return appointment.isTelemedicine() && appointment.hasHardwareTestFdiId();
    }
    //endregion
}
