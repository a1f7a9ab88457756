/*
 * Keeps the appointments list as four sections in a fixed order: offers, upcoming, requests and
 * past. resetAppointments rebuilds all of them from cached data. loadAppointments starts three
 * independent loads: future visits with wait-list entries, visit requests, and the first page of
 * past visits. Each load refreshes its own cache and rebuilds every section when it answers, so
 * the answers may arrive in any order. Past paging is guarded by isLoadingPast and pastGeneration,
 * so a reload discards pages from an earlier load. Child view models report taps through the
 * listener interfaces, and most of them become one-shot events on the public observables for the
 * screen to handle.
 */
package epic.mychart.android.library.appointments.ViewModels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEEventInfoObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEEventObservable;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.AppointmentRequest;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Services.AppointmentRequestsResponse;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.AppointmentsResponse;
import epic.mychart.android.library.appointments.Services.RespondToOfferResponse;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointments list: offers and the just-scheduled banner, upcoming visits, visit requests
 * and past visits, each a section of the list. It loads them from the visits services and turns
 * every tap into a one-shot event for the screen to act on.
 */
public class AppointmentsViewModel extends ViewModel implements ViewModelListener,
        AppointmentsListViewModel.AppointmentsListListener, AppointmentRequestsViewModel.AppointmentRequestsDelegate,
        WaitListEntryViewModel.WaitListListener, AppointmentCellViewModel.AppointmentCellListener,
        BannerViewModel.Listener, CommunityDataSourceRefreshView.IOnRefreshBannerTappedDelegate {

    /** An appointment to open, marked viewed when value is true. */
    public static class AppointmentUpdate {
        public final Appointment appointment;
        /**
         * True only from onViewRequested. Details requests and list selections send false.
         */
        public final boolean value;

        AppointmentUpdate(Appointment appointment, boolean value) {
            this.appointment = appointment;
            this.value = value;
        }
    }

    /** The server's answer to accepting or declining an offer. */
    public static class RespondToOfferResult {
        public final RespondToOfferResponse response;
        /**
         * True for an accept, false for a decline. It is taken from the request the response
         * belongs to.
         */
        public final boolean accepted;

        RespondToOfferResult(RespondToOfferResponse response, boolean accepted) {
            this.response = response;
            this.accepted = accepted;
        }
    }

    /** Offers and the just-scheduled banner, above the upcoming visits. */
    private static class OffersSection extends AppointmentListViewModel {
        void setItems(List<AppointmentItemViewModel> items) {
            // Replaces the section's whole row list on every rebuild.
            itemsObservable.setList(items);
        }
    }

    /** Past visits, a page at a time; binding the loading row at its end loads the next page. */
    private class PastSection extends AppointmentListViewModel implements AppointmentSectionItem {
        PastSection() {
            // The header is set once at construction. It survives clearItems only if clearItems
            // leaves stateObservable alone.
            stateObservable.setValue(new SectionHeaderViewModel(new DisplayText.LocalizedString(R.string.wp_appointments_list_past_section_title)));
        }

        @Override
        public void onActionItemBound() {
            // Repeated binding of the loading row while a page is in flight starts no second
            // request, because of the isLoadingPast guard.
            loadPastAppointments();
        }
    }

    /**
     * The screen shows these sections in the order the constructor adds them.
     */
    public final List<AppointmentListViewModel> items = new ArrayList<>();
    /**
     * Read once at construction. It also decides whether schedulable requests are counted in the
     * requests section.
     */
    public boolean scheduleButtonVisible;

    /**
     * Tracks only the future-visit load. The request and past-visit loads never change it.
     */
    public final PEChangeObservable<Boolean> loadingState = new PEChangeObservable<>(false);
    public final PEEventInfoObservable<AppointmentRequest> customFeatureRequests = new PEEventInfoObservable<>();
    public final PEEventObservable webSchedulingRequests = new PEEventObservable();
    public final PEEventObservable schedulingRequests = new PEEventObservable();
    public final PEEventObservable visitGuideLoadingRequests = new PEEventObservable();
    public final PEEventInfoObservable<WaitListEntry> acceptOfferRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<WaitListEntry> declineOfferRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<ServiceResponse> errorResponses = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<RespondToOfferResult> respondToOfferResults = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<AppointmentUpdate> appointmentUpdates = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> avsRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> notesRequests = new PEEventInfoObservable<>();
    public final PEEventObservable alertsChanged = new PEEventObservable();
    public final PEEventInfoObservable<Appointment> directCancelRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelPhoneAlertRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> webCheckInRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> arrivalLocationRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> organizationInfoRequests = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Boolean> communityBannerEnabled = new PEEventInfoObservable<>();
    public final PEEventObservable manageAccountsRequests = new PEEventObservable();

    private final OffersSection offers = new OffersSection();
    private final AppointmentsListViewModel upcoming = new AppointmentsListViewModel();
    private final AppointmentRequestsViewModel requests = new AppointmentRequestsViewModel();
    private final PastSection past = new PastSection();

    /**
     * Caches from the latest answers, which resetAppointments turns into rows. Future-visit
     * answers replace these lists, while past pages are appended.
     */
    private final List<Appointment> upcomingAppointments = new ArrayList<>();
    private final List<WaitListEntry> waitListEntries = new ArrayList<>();
    private final List<OrganizationInfo> organizations = new ArrayList<>();
    private final List<Appointment> pastAppointments = new ArrayList<>();
    private final List<AppointmentRequest> appointmentRequests = new ArrayList<>();
    private int requestCount;
    /**
     * Null asks the service for the first page of past visits. After each page it holds the
     * trackers the server returned, which say where to continue.
     */
    private List<IncrementalLoadingTracker> pastTrackers;
    /**
     * Decides whether a loading row ends the past section.
     */
    private boolean canLoadMorePast;
    /**
     * Allows only one past-page request at a time.
     */
    private boolean isLoadingPast;
    /**
     * Incremented by each full load. A past-page callback whose captured value differs is ignored.
     */
    private int pastGeneration;
    private JustScheduledDetails justScheduled;
    /**
     * Set only by load, not by direct calls to loadAppointments.
     */
    private boolean loaded;

    public AppointmentsViewModel() {
        items.add(offers);
        items.add(upcoming);
        items.add(requests);
        items.add(past);
        // Attaching the delegates routes the taps from upcoming rows and request rows back to this
        // view model.
        upcoming.attachDelegate(this);
        requests.attachDelegate(this);
        scheduleButtonVisible = AppointmentService.isSchedulingAllowed();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        // Set before the load starts, so isLoaded is true even if the load then fails.
        loaded = true;
        loadAppointments();
    }

    public void setJustScheduled(@Nullable JustScheduledDetails details) {
        justScheduled = details;
    }

    /** Forgets what was loaded; each section shows its loading state until the next load. */
    public void clearAppointments() {
        // Leaves organizations, justScheduled, pastGeneration and isLoadingPast as they are.
        upcomingAppointments.clear();
        waitListEntries.clear();
        pastAppointments.clear();
        appointmentRequests.clear();
        requestCount = 0;
        pastTrackers = null;
        canLoadMorePast = false;
        for (AppointmentListViewModel section : items) {
            section.clearItems();
        }
    }

    /** Builds every section again from what is loaded. */
    public void resetAppointments() {
        List<AppointmentItemViewModel> offerItems = new ArrayList<>();
        // The banner appears only when the just-scheduled flag is set and there is at least one
        // upcoming visit. The first upcoming visit is taken as the one just scheduled, and the
        // details are stored on it.
        if (justScheduled != null && justScheduled.getJustScheduled() && !upcomingAppointments.isEmpty()) {
            Appointment scheduled = upcomingAppointments.get(0);
            scheduled.setJustScheduledDetails(justScheduled);
            JustScheduledBannerViewModel banner = new JustScheduledBannerViewModel();
            banner.setDelegate(this);
            banner.updateAppointment(scheduled);
            offerItems.add(banner);
        }
        for (WaitListEntry entry : waitListEntries) {
            Offer offer = entry.getBestOffer();
            // Skips entries without a best offer, and entries tied to a visit. Only stand-alone
            // offers get a row in this section.
            if (offer == null || !entry.hasNoLinkedAppointment()) {
                continue;
            }
            // An active offer gets a row with accept and decline. Any other status gets an
            // inactive row.
            if (offer.getStatus() == Offer.OfferStatus.Active) {
                offerItems.add(new WaitListEntryViewModel(entry, this));
            } else {
                offerItems.add(new InactiveOfferViewModel(entry));
            }
        }
        offers.setItems(offerItems);
        upcoming.loadItems(upcomingAppointments, new ArrayList<Appointment>(), waitListEntries, organizations, new ArrayList<Appointment>());
        // A request ready to schedule offers the list's scheduling only to a patient who may schedule
        requests.setRequests(appointmentRequests, scheduleButtonVisible ? requestCount : 0);

        List<AppointmentItemViewModel> pastItems = new ArrayList<>();
        for (Appointment appointment : pastAppointments) {
            pastItems.add(new AppointmentCellViewModel(appointment, this));
        }
        // The loading row is appended only when the server reported more. Binding it calls
        // PastSection.onActionItemBound, which asks for the next page.
        if (canLoadMorePast) {
            pastItems.add(new ActionItemViewModel());
        }
        // Every accumulated past visit is rebuilt into rows each time, not just the newest page.
        past.itemsObservable.setList(pastItems);
    }

    /** Loads upcoming visits with their offers, visit requests and the first page of past visits. */
    public void loadAppointments() {
        loadingState.setValue(true);
        AppointmentService.getFutureAppointments(new AppointmentService.FutureAppointmentsListener() {
            @Override
            public void onSuccess(@NonNull AppointmentsResponse response, List<OrganizationInfo> organizationItems) {
                // Cleared before the caches change, so the indicator stops even if the rebuild
                // throws.
                loadingState.setValue(false);
                upcomingAppointments.clear();
                upcomingAppointments.addAll(response.getAppointments());
                waitListEntries.clear();
                waitListEntries.addAll(response.getWaitListEntries());
                organizations.clear();
                // A null organization list leaves the list empty, which turns the community banner
                // off below.
                if (organizationItems != null) {
                    organizations.addAll(organizationItems);
                }
                refreshCommunityState();
                if (!waitListEntries.isEmpty()) {
                    // Reports the offers as viewed each time a load returns any wait-list entries.
                    AppointmentService.markWaitListOffersViewed(waitListEntries);
                }
                resetAppointments();
            }

            @Override
            public void onError(@Nullable ServiceResponse errorResponse) {
                loadingState.setValue(false);
                // On failure the cached lists and sections stay as they were. Only the error event
                // goes out.
                errorResponses.fire(errorResponse);
            }
        });
        // Runs alongside the future-visit load. Its answer arrives through onRequestsLoaded.
        AppointmentService.refreshAppointments(this::onRequestsLoaded);
        pastTrackers = null;
        pastAppointments.clear();
        // Resets paging to the first page. For example, if a page request made at generation 3 is
        // still pending when a reload sets generation 4, that answer sees 3 != 4 and is dropped.
        pastGeneration++;
        // Cleared so the old, still-pending request does not block the new first-page request.
        isLoadingPast = false;
        loadPastAppointments();
    }

    private void onRequestsLoaded(AppointmentRequestsResponse response) {
        appointmentRequests.clear();
        requestCount = 0;
        // A null response leaves no requests and a count of 0.
        if (response != null) {
            appointmentRequests.addAll(response.getAppointmentRequests());
            requestCount = response.getNumSchedulableRequest();
        }
        resetAppointments();
    }

    private void loadPastAppointments() {
        if (isLoadingPast) {
            return;
        }
        isLoadingPast = true;
        final int generation = pastGeneration;
        AppointmentService.getPastAppointments(pastTrackers, new AppointmentService.PastAppointmentsListener() {
            @Override
            public void onSuccess(List<Appointment> appointments, List<IncrementalLoadingTracker> trackers,
                                  List<OrganizationInfo> orgInfoList, boolean canLoadMore) {
                if (generation != pastGeneration) {
                    return;
                }
                isLoadingPast = false;
                // Pages accumulate, while the trackers from the newest page replace the earlier
                // ones.
                pastAppointments.addAll(appointments);
                pastTrackers = trackers;
                canLoadMorePast = canLoadMore;
                resetAppointments();
            }

            @Override
            public void onError(@NonNull ServiceResponse errorResponse) {
                if (generation != pastGeneration) {
                    return;
                }
                isLoadingPast = false;
                // A failed page removes the loading row, so paging stops until the next full load.
                // Past visits loaded earlier stay on screen.
                canLoadMorePast = false;
                resetAppointments();
            }
        });
    }

    public void refreshCommunityState() {
        // The banner is enabled exactly when at least one organization was loaded.
        communityBannerEnabled.fire(!organizations.isEmpty());
    }

    public void acceptOffer(WaitListEntry entry) {
        respondToOffer(entry, true);
    }

    public void declineOffer(WaitListEntry entry) {
        respondToOffer(entry, false);
    }

    private void respondToOffer(WaitListEntry entry, final boolean accept) {
        AppointmentService.respondToOffer(entry, accept, new AppointmentService.RespondToOfferListener() {
            @Override
            public void onSuccess(RespondToOfferResponse response) {
                // Order on success: the result event, then the alert refresh, then a full reload,
                // since answering an offer changes the lists.
                respondToOfferResults.fire(new RespondToOfferResult(response, accept));
                alertsChanged.fire();
                loadAppointments();
            }

            @Override
            public void onError(@Nullable ServiceResponse errorResponse) {
                // A failure fires only the error event. It does not reload.
                errorResponses.fire(errorResponse);
            }
        });
    }

    // region upcoming visits
    @Override
    public void onRescheduleRequested(Appointment appointment) {
        // The visit is not passed on. The screen receives a plain web-scheduling event.
        webSchedulingRequests.fire();
    }

    @Override
    public void onDetailsRequested(Appointment appointment) {
        appointmentUpdates.fire(new AppointmentUpdate(appointment, false));
    }

    @Override
    public void onViewRequested(Appointment appointment) {
        // The alert refresh fires before the visit opens with its viewed flag set.
        alertsChanged.fire();
        appointmentUpdates.fire(new AppointmentUpdate(appointment, true));
    }

    @Override
    public void onCheckInRequested(Appointment appointment) {
        // A visit with arrival information goes to the arrival-location flow. Any other visit goes
        // to web check-in.
        if (AppointmentDisplayHelper.hasArrivalInfo(appointment)) {
            arrivalLocationRequests.fire(appointment);
        } else {
            webCheckInRequests.fire(appointment);
        }
    }

    @Override
    public void onCancelAppointment(Appointment appointment, AppointmentService.AppointmentCancellationType cancellationType) {
        // A cancellation type outside these three cases fires nothing.
        switch (cancellationType) {
            case DIRECT:
                directCancelRequests.fire(appointment);
                break;
            case REQUEST:
                cancelRequests.fire(appointment);
                break;
            case CALL:
                cancelPhoneAlertRequests.fire(appointment);
                break;
            default:
                break;
        }
    }
    // endregion

    // region requests
    @Override
    public void onRequestSelected(AppointmentRequest appointmentRequest) {
        customFeatureRequests.fire(appointmentRequest);
    }

    @Override
    public void onRequestDismissed() {
        schedulingRequests.fire();
    }
    // endregion

    // region offers
    @Override
    public void onAccept(WaitListEntry offer) {
        acceptOfferRequests.fire(offer);
    }

    @Override
    public void onDecline(WaitListEntry offer) {
        declineOfferRequests.fire(offer);
    }
    // endregion

    // region past visits
    @Override
    public void onVisitSelected(Appointment appointment) {
        organizationInfoRequests.fire(appointment);
    }

    @Override
    public void onCancelled() {
        // A cancellation from a past-visit row triggers a full reload of every section.
        loadAppointments();
    }

    @Override
    public void onCheckedIn(Appointment appointment) {
        notesRequests.fire(appointment);
    }

    @Override
    public void onRescheduled(Appointment appointment) {
        avsRequests.fire(appointment);
    }
    // endregion

    @Override
    public void onAppointmentSelected(Appointment appointment) {
        // Fires the same event as onDetailsRequested, without marking the visit viewed.
        appointmentUpdates.fire(new AppointmentUpdate(appointment, false));
    }

    @Override
    public void onEcheckinRequested(Appointment appointment) {
        webCheckInRequests.fire(appointment);
    }

    @Override
    public void launchRefreshView() {
        // A tap on the community refresh banner becomes a request to manage accounts.
        manageAccountsRequests.fire();
    }
}
