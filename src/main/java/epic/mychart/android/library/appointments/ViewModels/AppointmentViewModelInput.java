package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.List;

/**
 * What a view model of a visit is bound to: the visit, the organizations it involves and the one
 * selected.
 */
public class AppointmentViewModelInput {
    public final Appointment appointment;
    private final List<OrganizationInfo> organizations;
    private final OrganizationInfo selectedOrganization;

    public AppointmentViewModelInput(Appointment appointment, List<OrganizationInfo> organizations, OrganizationInfo selectedOrganization) {
        this.appointment = appointment;
        this.organizations = organizations;
        this.selectedOrganization = selectedOrganization;
    }

    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    public OrganizationInfo getSelectedOrganization() {
        return selectedOrganization;
    }
}
