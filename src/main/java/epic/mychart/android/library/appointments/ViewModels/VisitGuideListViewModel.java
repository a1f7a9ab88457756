/*
 * Feeds the Visit Guide section of the appointments list, which holds at most one clickable item.
 * The section is visible when a session feature flag and a patient attribute are both present.
 * loadItems shows the item only if a past or upcoming appointment qualifies, and the item's click
 * comes back here and goes on to the attached listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the Visit Guide section of the appointments list
 */
public class VisitGuideListViewModel extends AppointmentListViewModel.WaitListAppointmentsViewModel
        implements VisitGuideItemViewModel.VisitGuideItemListener {
    public interface VisitGuideListListener {
        void onClicked();
    }

    private VisitGuideListListener listener;

    @Override
    public <DelegateType extends ViewModelListener> void attachDelegate(DelegateType delegate) {
        // Delegates that do not implement VisitGuideListListener are ignored, and any existing
        // listener is kept.
        if (delegate instanceof VisitGuideListListener) {
            this.listener = (VisitGuideListListener)delegate;
        }
    }

    @Override
    public boolean isVisible() {
        // Both the feature flag and the patient attribute are required; either one missing hides
        // the section regardless of its items.
        return Session.hasFeature2017(AuthenticateResponse.Available2017Features.VISIT_GUIDE) &&
                Session.hasCurrentPatientAttribute("PATIENTVISITGUIDE");
    }

    @Override
    public boolean hasLoadedState() {
        // Always false, whatever has been loaded.
        return false;
    }

    @Override
    public void loadItems(List<Appointment> upcomingAppointments, List<Appointment> pastAppointments, List<WaitListEntry> waitListEntries , List<OrganizationInfo> failedOrgs, List<Appointment> offeredAppointments) {
        // Past and upcoming appointments are merged because either kind can qualify; the order is
        // irrelevant since any single match is enough. The wait-list, failed-organization and
        // offered lists are never read.
        List<Appointment> allAppointments = new ArrayList<>();
        allAppointments.addAll(pastAppointments);
        allAppointments.addAll(upcomingAppointments);
        if(hasOfferableAppointment(allAppointments)) {
            List<AppointmentItemViewModel> items = new ArrayList<>();
            // The single item gets this object as its listener, so its click reaches onClicked
            // below.
            items.add(new VisitGuideItemViewModel(this));
            itemsObservable.setList(items);
        } else {
            // With no qualifying appointment the list is emptied, including after an earlier load
            // had shown the item.
            itemsObservable.removeAll();
        }
    }

    // The cell should only show if there is a visit guide appointment that has no active organization and is not an upcoming ED visit.
    private boolean hasOfferableAppointment(List<Appointment> appointments) {
        // Returns on the first match; an empty list returns false.
        for (final Appointment appt : appointments) {
            if (appt.hasPvg() && !appt.hasActiveOrganization() && !appt.isUpcomingEd()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onClicked() {
        // Clicks raised before a listener is attached are dropped silently.
        if (listener == null) return;

        listener.onClicked();
    }
}
