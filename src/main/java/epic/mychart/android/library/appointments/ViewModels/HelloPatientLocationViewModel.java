/*
 * Fills a banner about arrival monitoring for an upcoming appointment. Its message and button
 * depend on whether the appointment has an address or coordinates, and on whether location,
 * Bluetooth and the arrival flag are on. bind records in monitoringActive whether the active
 * variant was chosen. notifyListener uses that flag to ask the LocationRefreshListener for a
 * refresh only while monitoring is inactive. shouldShowLocationBanner gates bind and leaves the
 * item unchanged when the banner should not appear.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.Session;

public class HelloPatientLocationViewModel extends FutureDetailItemViewModel implements GetReadyItemViewModel {
    private LocationRefreshListener listener;
    private boolean monitoringActive;

    public interface LocationRefreshListener {
        void onRefresh();
    }

    /**
     * Arrival must be allowed for the current patient. Only appointments with no active
     * organization that are not surgery visits reach the eligibility check; every other case
     * returns false.
     */
    public static boolean shouldShowLocationBanner(AppointmentViewModelInput input) {
        if (!LocationUtil.isArrivalAllowedFor(Session.getCurrentPatient())) {
            return false;
        }
        if (!input.appointment.hasActiveOrganization() && !input.appointment.isSurgeryVisit()) {
            return LocationUtil.isEligibleForArrivalMonitoring(input.appointment);
        }
        return false;
    }

    /**
     * Objects that are not a LocationRefreshListener, including null, are ignored and keep any
     * earlier listener.
     */
    @Override
    public void setListener(Object listener) {
        if (listener instanceof LocationRefreshListener) {
            this.listener = (LocationRefreshListener)listener;
        }
    }

    /**
     * Does nothing before a listener is set or while monitoring is active; monitoringActive
     * changes only in bind, so it reflects the last full bind.
     */
    public void notifyListener() {
        if(listener != null && !monitoringActive) {
            listener.onRefresh();
        }
    }

    @Override
    public void bind(AppointmentViewModelInput input) {
        // Returns before any setter runs, so the title, message, button and monitoringActive from
        // an earlier bind are kept.
        if (!shouldShowLocationBanner(input))
        {
            return;
        }

        IconTextButtonViewModel buttonInfo = null;
        setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_header_title));

        // The address branch takes precedence over coordinates and also needs Bluetooth for the
        // active state. Example: address present, location on and Bluetooth off give the disabled
        // Bluetooth message and monitoringActive false.
        if (LocationUtil.hasLocationAddress(input.appointment)) {
            if(input.isLocationEnabled() && input.isBluetoothEnabled() && LocationUtil.isArrivalFlagSet()) {
                setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_enabled_bluetooth_details_message));
                buttonInfo = new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_enabled_button_title), R.drawable.wp_icon_geo_monitored_active_animated);
                monitoringActive = true;
            }
            else {
                setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_bluetooth_details_message));
                buttonInfo = new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_button_title), R.drawable.wp_icon_geo_monitored_inactive);
                monitoringActive = false;
            }
        }
        else if (LocationUtil.hasValidCoordinates(input.appointment)) {
            if (input.isLocationEnabled() && LocationUtil.isArrivalFlagSet()) {
                setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_enabled_details_message));
                buttonInfo = new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_enabled_button_title), R.drawable.wp_icon_geo_monitored_active_animated);
                monitoringActive = true;
            }
            else {
                setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_details_message));
                buttonInfo = new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_button_title), R.drawable.wp_icon_geo_monitored_inactive);
                monitoringActive = false;
            }
        }

        //if geofence coordinates are not set in the appointment, show the disabled banner
        if (buttonInfo == null)
        {
            // Reached only when the appointment has neither an address nor valid coordinates,
            // because both branches above always assign a button.
            setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_details_message));
            buttonInfo = new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_hello_patient_disabled_button_title), R.drawable.wp_icon_geo_monitored_inactive);
            monitoringActive = false;
        }

        setButton(buttonInfo);
    }
}
