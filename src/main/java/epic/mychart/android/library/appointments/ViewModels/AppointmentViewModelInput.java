package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.List;

/**
 * What a view model of a visit is bound to: the visit, the organizations it involves, the one
 * selected, and whether the device is ready for arrival monitoring.
 */
public class AppointmentViewModelInput {
    public final Appointment appointment;
    private final List<OrganizationInfo> organizations;
    private final OrganizationInfo selectedOrganization;
    private final boolean locationEnabled;
    private final boolean bluetoothEnabled;

    public AppointmentViewModelInput(Appointment appointment, List<OrganizationInfo> organizations, OrganizationInfo selectedOrganization) {
        this(appointment, organizations, selectedOrganization, false, false);
    }

    /**
     * @param locationEnabled   whether the device is ready to notice the patient's arrival
     * @param bluetoothEnabled  whether beacons and exact alarms can be used for it too
     */
    protected AppointmentViewModelInput(Appointment appointment, List<OrganizationInfo> organizations, OrganizationInfo selectedOrganization,
                                        boolean locationEnabled, boolean bluetoothEnabled) {
        this.appointment = appointment;
        this.organizations = organizations;
        this.selectedOrganization = selectedOrganization;
        this.locationEnabled = locationEnabled;
        this.bluetoothEnabled = bluetoothEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    public OrganizationInfo getSelectedOrganization() {
        return selectedOrganization;
    }
}
