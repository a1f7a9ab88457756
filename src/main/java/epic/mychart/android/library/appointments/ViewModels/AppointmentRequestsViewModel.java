/*
 * Manages the appointment request section of the list. It shows a fixed header, is visible only
 * when the session has the appointment requests feature, and turns a list of requests plus a
 * pending count into item view models. Each item gets this object as its listener, so selections
 * and dismissals come here. They are passed to the AppointmentRequestsDelegate attached through
 * attachDelegate, and dropped when none is attached.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.AppointmentRequest;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * AppointmentRequestsViewModel manages a list of AppointmentRequestItemViewModels
 */

public class AppointmentRequestsViewModel extends AppointmentListViewModel implements AppointmentRequestItemViewModel.AppointmentRequestListener {
    // region - SectionViewModel
    @Override
    public boolean isVisible() {
        return Session.hasFeature2022(AuthenticateResponse.Available2022Features.APPOINTMENT_REQUESTS);
    }

    private AppointmentRequestsDelegate delegate;

    @Override
    public <DelegateType extends ViewModelListener> void attachDelegate(DelegateType delegate) {
        // A delegate of any other ViewModelListener type is ignored, and the current delegate
        // stays in place.
        if (delegate instanceof AppointmentRequestsDelegate) {
            this.delegate = (AppointmentRequestsDelegate) delegate;
        }
    }

    public interface AppointmentRequestsDelegate extends ViewModelListener {
        void onRequestSelected(AppointmentRequest appointmentRequest);
        void onRequestDismissed();
    }

    @Override
    public void onRequestDismissed() {
        if (delegate == null) { return; }

        delegate.onRequestDismissed();
    }

    private final List<AppointmentRequest> appointmentRequests = new ArrayList<>();

    // show the section
    private final int sectionHeaderResId = R.string.wp_appointments_list_appointment_requests_section_header;

    // region - Reset Items
    @Override
    public void clearItems() {
        // clearItems leaves a single ActionItemViewModel in the list, whereas resetItems empties
        // it completely; both also clear the stored requests.
        itemsObservable.setList(new ArrayList<AppointmentItemViewModel>() {
            {
                add(new ActionItemViewModel());
            }
        });

        // clear the appointment requests
        appointmentRequests.clear();
    }

    @Override
    public void resetItems() {
        itemsObservable.removeAll();

        // clear the appointment requests
        appointmentRequests.clear();
    }

    // endregion

    // region initializers
    public AppointmentRequestsViewModel() {
        // ensure a header is displayed
        stateObservable.setValue(new SectionHeaderViewModel(new DisplayText.LocalizedString(sectionHeaderResId)));
    }

    public void setRequests(final List<AppointmentRequest> requests, final int requestCount) {
        // requests must be non-null, since addAll throws on null. The list is rebuilt from
        // scratch: the summary row comes first when requestCount is positive, then one row per
        // request in input order. For example, two requests with a count of 5 give three rows.
        appointmentRequests.clear();
        appointmentRequests.addAll(requests);

        final List<AppointmentItemViewModel> listItems = new ArrayList<>();

        if (requestCount > 0) {
            listItems.add(new AppointmentRequestItemViewModel(requestCount, this));
        }

        for (final AppointmentRequest appointmentRequest : requests) {
            listItems.add(new AppointmentRequestItemViewModel(appointmentRequest, this));
        }

        itemsObservable.setList(listItems);
    }
    // endregion

    // region actions
    // region AppointmentRequestsListener

    @Override
    public void onRequestSelected(AppointmentRequest request) {
        if (delegate == null) { return; }

        delegate.onRequestSelected(request);
    }
    // endregion AppointmentRequestsListener
    // endregion
}
