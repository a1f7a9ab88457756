/*
 * Feeds the upcoming-appointments section of the appointments list. Each load rebuilds the section
 * header and wraps every upcoming appointment in a FutureAppointmentViewModel that holds this
 * object as its delegate. Item actions such as reschedule, details, view, check-in and cancel come
 * back through the callbacks here and are passed to the listener attached via attachDelegate.
 * Whether the section shows depends only on a current-patient attribute, not on the loaded data.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

public class AppointmentsListViewModel extends AppointmentListViewModel.WaitListAppointmentsViewModel
        implements FutureAppointmentViewModel.AppointmentListDelegate {
    /**
     * The same title resource is used for the header set in the constructor and for the header
     * rebuilt on every load.
     */
    private final int sectionTitleRes = R.string.wp_appointments_list_upcoming_section_title;

    public interface AppointmentsListListener {
        void onRescheduleRequested(Appointment appointment);
        void onDetailsRequested(Appointment appointment);
        void onViewRequested(Appointment appointment);
        void onCheckInRequested(Appointment appointment);
        void onCancelAppointment(Appointment appointment, AppointmentService.AppointmentCancellationType cancellationType);
    }

    private AppointmentsListListener listener;

    public AppointmentsListViewModel() {
        super();

        // Gives the section a title before any data loads; this first header carries no
        // failed-organization information.
        stateObservable.setValue(new SectionHeaderViewModel(
                new DisplayText.LocalizedString(sectionTitleRes)));
    }

    @Override
    public <DelegateType extends ViewModelListener> void attachDelegate(DelegateType delegate) {
        // Delegates that do not implement AppointmentsListListener are ignored, and any listener
        // attached earlier stays in place.
        if (delegate instanceof AppointmentsListListener) {
            this.listener = (AppointmentsListListener)delegate;
        }
    }

    //region AppointmentListDelegate callback
    @Override
    public void onRescheduleRequested(Appointment appointment) {
        // Actions raised before a listener is attached are dropped silently; the other forwarding
        // callbacks below follow the same rule.
        if (listener == null) return;

        listener.onRescheduleRequested(appointment);
    }

    @Override
    public void onDetailsRequested(Appointment appointment) {
        if (listener == null) return;

        listener.onDetailsRequested(appointment);
    }

    @Override
    public boolean isVisible() {
        // Visibility depends only on the current patient having this attribute string, even when
        // there are no upcoming appointments.
        return Session.hasCurrentPatientAttribute("APPTREVIEW");
    }

    @Override
    public void onCheckInRequested(Appointment appointment) {
        if (listener == null) return;

        listener.onCheckInRequested(appointment);
    }

    @Override
    public void onViewRequested(Appointment appointment) {
        if (listener == null) return;

        listener.onViewRequested(appointment);
    }

    @Override
    public void loadItems(List<Appointment> upcomingAppointments, List<Appointment> pastAppts, List<WaitListEntry> waitListEntries, List<OrganizationInfo> failedOrgs, List<Appointment> offeredAppointments) {
        DisplayText.LocalizedString titleValue = new DisplayText.LocalizedString(sectionTitleRes);
        DisplayText.LocalizedString happyTogetherPopupTitle = new DisplayText.LocalizedString(R.string.wp_appointments_list_happy_together_failed_organizations_popup_title);
        // The header is rebuilt on each load with failedOrgs and a popup title, so it can report
        // organizations whose appointments did not load.
        SectionHeaderViewModel sectionHeaderViewModel = new SectionHeaderViewModel(titleValue, failedOrgs, happyTogetherPopupTitle);
        stateObservable.setValue(sectionHeaderViewModel);

        // An empty upcoming list clears the items but keeps the header just set. The past,
        // wait-list and offered lists are never read here.
        if (upcomingAppointments.size() == 0) {
            itemsObservable.removeAll();
            return;
        }

        List<AppointmentItemViewModel> items = new ArrayList<>();
        for (Appointment appt : upcomingAppointments) {
            // Passing this as the delegate routes each item's actions back through the callbacks
            // below. For example, three upcoming appointments produce three items in the same
            // order.
            items.add(new FutureAppointmentViewModel(appt, this));
        }
        itemsObservable.setList(items);
    }

    @Override
    public void onCancelAppointment(Appointment appointment, AppointmentService.AppointmentCancellationType cancellationType) {
        if (listener == null) return;

        listener.onCancelAppointment(appointment, cancellationType);
    }
    //endregion
}
