/*
 * Backs an appointment details screen: it loads one appointment by its CSN through
 * AppointmentService, then builds an ordered list of section view models from a display
 * configuration and publishes loading state, banners and a video button as observables. Section
 * view models report user actions back through the listener interfaces this class implements, and
 * most of them are forwarded as events for the screen to act on. Callers pass arguments with
 * setArguments, then call loadAppointment or reloadAppointment; each load first clears the
 * previous state, then fills sections, banners and prompts when details arrive. The loaded
 * appointment, the eCheck-in prompt flag and the arrival launch flags are kept across reloads,
 * while wait list offers and link refreshes rebind only chosen sections in place.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEEventInfoObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEEventObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.gms.maps.model.LatLng;

import androidx.lifecycle.ViewModel;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.RespondToOfferResponse;
import epic.mychart.android.library.custominterfaces.LinksCallback;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.CustomFeature.LaunchCallback;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as listener for every section view model type, so each section created by the
 * section manager reports back here through whichever of these interfaces it uses.
 */
public class AppointmentDetailsViewModel2 extends ViewModel implements WaitListOfferViewModel.Listener,
        AppointmentActionsViewModel.AppointmentActionsDelegate, AppointmentActionsViewModel2.ActionListener,
        ProviderDepartmentViewModel.Listener, GetReadyDetailViewModel.GetReadyListener,
        WhileYouWaitSectionViewModel.Listener, AppointmentListViewModel2.Listener,
        UpcomingAppointmentArrivalViewModel.Listener, BannerViewModel.Listener {

    /**
     * Payload for featureSelectedEvent and resourceSelectedEvent, pairing a custom feature with
     * the callbacks to run when it launches.
     */
    public static class FeatureSelection {
        public final CustomFeature feature;
        public final List<LaunchCallback> callbacks;

        FeatureSelection(CustomFeature feature, List<LaunchCallback> callbacks) {
            this.feature = feature;
            this.callbacks = callbacks;
        }
    }

    /**
     * Payload for mapEvent, holding the title and coordinates passed to onMapSelected.
     */
    public static class LocationPoint {
        public final String name;
        public final LatLng latLng;

        LocationPoint(String name, LatLng latLng) {
            this.name = name;
            this.latLng = latLng;
        }
    }

    /**
     * Payload for linkEvent; onLinkSelected fills it with a title and URL, onMessage with a title
     * and body, and onTextSelected with arrival location and time text, so a receiver cannot
     * assume url holds a URL.
     */
    public static class LinkPair {
        public final String text;
        public final String url;

        LinkPair(String text, String url) {
            this.text = text;
            this.url = url;
        }
    }

    /**
     * Payload for organizationSelectedEvent, pairing an ID with the organization it was selected
     * with.
     */
    public static class OrganizationMessage {
        public final String id;
        public final OrganizationInfo organization;

        OrganizationMessage(String id, OrganizationInfo organization) {
            this.id = id;
            this.organization = organization;
        }
    }

    // Holds the configurable sections and their View Models
    public static class AppointmentSectionManager {
        /**
         * A null viewModel means the section type is in the configured order but hidden for the
         * current arguments; keeping that entry holds its position so refreshSections can later
         * fill it by index.
         */
        public static class SectionEntry {
            public final FutureDetailsSectionType sectionType;
            public final SectionViewModel viewModel;

            private SectionEntry(FutureDetailsSectionType sectionType, SectionViewModel viewModel) {
                this.sectionType = sectionType;
                this.viewModel = viewModel;
            }
        }

        /**
         * Entries keep the order returned by the configuration, with one entry per configured
         * section type, visible or not.
         */
        public final PEListObservable<SectionEntry> sections = new PEListObservable<>(new ArrayList<SectionEntry>());
        /**
         * Compared by reference in configure to decide between rebinding and rebuilding; clear
         * sets it to null, which also makes hasSections false.
         */
        private AppointmentDisplayConfiguration displayConfiguration;

        /**
         * Set by the outer view model's constructor; every section view model created here gets it
         * as its listener.
         */
        private AppointmentDetailsViewModel2 owner;

        /**
         * Rebuilds the section list from a configuration, or rebinds in place when handed the same
         * configuration object. Example: if the configuration orders [A, B, C] and only B's
         * shouldDisplaySection returns false for args, sections becomes A with a new view model, B
         * with null, C with a new view model.
         */
        private void configure(AppointmentDisplayConfiguration configuration, AppointmentDetailArgs args) {
            // Reference equality: only the very same configuration object reuses existing view
            // models; a distinct object, even with equal contents, rebuilds the whole list.
            if (displayConfiguration == configuration) {
                refreshSections(configuration.getOrderedFutureAppointmentDetailSections(), args);
            } else {
                displayConfiguration = configuration;
                List<SectionEntry> sectionEntries = new ArrayList<>();
                for (FutureDetailsSectionType appt1 :
                        configuration.getOrderedFutureAppointmentDetailSections()) {
                    if (appt1.shouldDisplaySection(args)) {
                        SectionViewModel viewModel;
                        try {
                            // newInstance needs an accessible constructor with no parameters; any
                            // failure to instantiate is turned into an Error, which ordinary
                            // exception handlers do not catch.
                            viewModel = (SectionViewModel) appt1.getSectionViewModelClass().newInstance();
                        } catch (Exception e) {
                            throw new Error("Each SectionViewModel should implement a constructor with no parameters");
                        }
                        // The listener is attached before bind, so any callback the view model
                        // raises while binding already reaches the owner.
                        viewModel.setListener(owner);

                        viewModel.bind(args);
                        sectionEntries.add(new SectionEntry(appt1, viewModel));
                    } else {
                        // Hidden sections still get an entry so that indexes line up with the
                        // configured order.
                        sectionEntries.add(new SectionEntry(appt1, null));
                    }
                }

                // The whole new list is published in one setList call rather than entry by entry.
                sections.setList(sectionEntries);
            }
        }

        /**
         * After this the next configure call rebuilds, since no configuration matches null.
         */
        private void clear() {
            displayConfiguration = null;
            sections.removeAll();
        }

        /**
         * Rebinds only entries whose type is in refreshTypes: a now-visible entry without a view
         * model gets a new one, a visible one is rebound with args, and a now-hidden one is
         * replaced by a null entry, dropping its view model. Types absent from sections are
         * ignored, so on an empty list nothing happens.
         */
        private void refreshSections(List<FutureDetailsSectionType> refreshTypes,
                                     AppointmentDetailArgs args) {
            for (int i = 0; i < sections.size(); i++) {
                SectionEntry entry = sections.get(i);
                if (entry != null) {
                    FutureDetailsSectionType type = entry.sectionType;
                    SectionViewModel vm = entry.viewModel;
                    // List contains, so the cost grows with refreshTypes times sections; callers
                    // pass one or two types.
                    if (refreshTypes.contains(type)) {
                        if (type.shouldDisplaySection(args)) {
                            if (vm == null) {
                                SectionViewModel viewModel;
                                try {
                                    viewModel = (SectionViewModel) type.getSectionViewModelClass().newInstance();
                                } catch (Exception e) {
                                    throw new Error("Each SectionViewModel should implement a constructor with no parameters");
                                }
                                viewModel.setListener(owner);
                                viewModel.bind(args);
                                // Replacing at the same index keeps the section order and notifies
                                // observers of that one slot.
                                sections.replace(i, new SectionEntry(type, viewModel));
                            } else {
                                vm.bind(args);
                            }
                        } else {
                            // Replacing even when the entry was already hidden discards any view
                            // model the entry held.
                            sections.replace(i, new SectionEntry(type, null));
                        }
                    }
                }
            }
        }

        /**
         * Returns the first entry of the type that has a view model; a hidden or unconfigured
         * section yields null, which the callers' instanceof checks reject.
         */
        private SectionViewModel findViewModel(final FutureDetailsSectionType sectionType) {
            for (SectionEntry entry : sections) {
                if (entry.sectionType == sectionType && entry.viewModel != null) {
                    return entry.viewModel;
                }
            }

            return null;
        }

        /**
         * True only once a configuration has been applied and at least one entry exists; loadLinks
         * uses it to skip refreshes before a load completes or after a clear.
         */
        private boolean hasSections() { return displayConfiguration != null && sections.size() > 0; }
    }

    /**
     * True from the start of a detail request until its success or error callback.
     */
    public final PEChangeObservable<Boolean> isLoading = new PEChangeObservable<>(false);
    public final AppointmentSectionManager sectionManager = new AppointmentSectionManager();
    /**
     * Hidden whenever the appointment is cleared and updated from each successfully loaded
     * appointment.
     */
    public final StartVideoButtonViewModel startVideoButtonViewModel = new StartVideoButtonViewModel();
    /**
     * Null means no external banner; updateExternalBanner sets a localized message or null after
     * each load.
     */
    public final PEChangeObservable<DisplayText> externalBanner = new PEChangeObservable<>(null);
    /**
     * Reset to false on clear and set to true only for loaded video visits that are neither
     * admissions nor upcoming ED visits.
     */
    public final PEChangeObservable<Boolean> showArrivalBanner = new PEChangeObservable<>(false);
    /**
     * Event observables from here on are fired by the listener callbacks and load results below;
     * the screen subscribes to them to navigate, show dialogs or report errors.
     */
    public final PEEventObservable onDemandEvent = new PEEventObservable();
    public final PEEventObservable justScheduledEvent = new PEEventObservable();
    public final PEEventInfoObservable<ServiceResponse> detailsErrorEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<OrganizationInfo> organizationEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> eCheckinRequiredEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<LinksCallback> refreshLinksEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<FeatureSelection> featureSelectedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<FeatureSelection> resourceSelectedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<LocationPoint> mapEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> appointmentSelectedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<String> phoneEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<LinkPair> linkEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<ServiceResponse> offerErrorEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<OfferEvents.OfferResponse> offerResponseEvent = new PEEventInfoObservable<>();
    public final PEEventObservable dismissedEvent = new PEEventObservable();
    public final PEEventInfoObservable<ServiceResponse> cancelErrorEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<ServiceResponse> linkErrorEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<WaitListEntry> acceptEvent = new PEEventInfoObservable<>();

    public final PEEventInfoObservable<WaitListEntry> declineEvent = new PEEventInfoObservable<>();
    public final PEEventObservable promptEvent = new PEEventObservable();
    public final PEEventInfoObservable<Appointment> rescheduleEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelDirectEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelRequestEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> callEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelNoneEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> shareEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> addToCalendarEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<ServiceResponse> actionSelectedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> cancelEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> directionsEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> echeckinEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> detailsEvent = new PEEventInfoObservable<>();
    public final PEEventObservable refreshEvent = new PEEventObservable();
    public final PEEventInfoObservable<OrganizationMessage> organizationSelectedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> appointmentChangedEvent = new PEEventInfoObservable<>();
    public final PEEventObservable closedEvent = new PEEventObservable();
    public final PEEventInfoObservable<Appointment> conflictEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> componentEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> confirmEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> dismissClickedEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> hardwareTestEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<ServiceResponse> removeFromWaitListError = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<LocationPoint> directionsRequest = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<String> urlRequest = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> webSchedulingRequest = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> arrivalRequest = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> copayPopupRequest = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> messagesRequest = new PEEventInfoObservable<>();
    public final PEEventObservable arrivalSetupRequest = new PEEventObservable();
    public final PEEventObservable retryRequest = new PEEventObservable();
    public final PEEventObservable visitGuideRequest = new PEEventObservable();

    /**
     * Used only when reloadAppointment runs with no appointment loaded; later reloads of a loaded
     * appointment pass false.
     */
    private boolean forceRefresh = false;
    /**
     * CSN from setArguments; reloadAppointment falls back to it when no appointment has loaded.
     */
    private String csn;
    /**
     * Fallback organization for getOrganizationInfo while no appointment is loaded.
     */
    private OrganizationInfo organizationInfo;
    private WaitListEntry waitListEntry;
    private Appointment appointment;
    private JustScheduledDetails justScheduledDetails;
    /**
     * Keeps the eCheck-in prompt from repeating across reloads of the same appointment;
     * loadAppointment resets it only when a different CSN replaces a loaded appointment.
     */
    private boolean echeckinPrompted = false;

    /**
     * Together with arrivalFlowLaunched this makes the arrival flow start once: a successful load
     * starts it only when this is true and the other is false, then sets the other.
     */
    private boolean shouldLaunchArrival = false;
    private boolean arrivalFlowLaunched = false;

    /**
     * The back-reference is set here because the section manager is created as a field
     * initializer, before this object can pass itself in.
     */
    public AppointmentDetailsViewModel2() {
        super();
        sectionManager.owner = this;
    }

    /**
     * A loaded appointment's primary organization takes precedence over the organization given in
     * setArguments.
     */
    private OrganizationInfo getOrganizationInfo() {
        return (appointment != null) ? appointment.getPrimaryOrganizationInfo() : organizationInfo;
    }

    /**
     * Returns the screen to its empty state; loadAppointment calls this and then turns isLoading
     * back on.
     */
    private void clearAppointment() {
        appointment = null;
        sectionManager.clear();
        startVideoButtonViewModel.hideVideoButton();
        externalBanner.setValue(null);
        isLoading.setValue(false);
        showArrivalBanner.setValue(false);
    }

    /**
     * Maps the appointment's cancellation type to one event. CALL fires callEvent only when the
     * appointment has a department or provider name, otherwise nothing is fired; a type not listed
     * also fires nothing.
     */
    private void dispatchCancel(Appointment appointment) {
        AppointmentService.AppointmentCancellationType type = AppointmentService.getCancellationType(appointment);
        switch (type) {
        case DIRECT:
            cancelDirectEvent.fire(appointment);
            break;
        case REQUEST:
            cancelRequestEvent.fire(appointment);
            break;
        case CALL:
            if (appointment.hasDepartmentOrProviderName()) {
                callEvent.fire(appointment);
            }
            break;
        case NONE:
            cancelNoneEvent.fire(appointment);
            break;
        }
    }

    /**
     * Example: when the session has no H2G actions and the appointment has an active organization
     * named "North Clinic", unavailable telehealth gives the actions-unavailable banner, available
     * telehealth on a scheduled visit gives the some-actions banner, and an on-demand visit gives
     * null. The name comes from getOrganizationInfo, which reads the stored appointment, so this
     * runs after that field is set.
     */
    private void updateExternalBanner(Appointment appointment) {
        final OrganizationInfo organizationInfo = getOrganizationInfo();
        String name = (organizationInfo == null) ? null : organizationInfo.getOrganizationName();
        boolean hasActiveOrg = appointment.hasActiveOrganization();
        DisplayText text = null;

        if (!Session.hasH2GActions() && hasActiveOrg && !StringUtils.isNullOrWhiteSpace(name)) {
            if (!TelemedicineUtil.isTelehealthAvailable()) {
                text = new DisplayText.LocalizedString(R.string.wp_future_appointment_external_actions_unavailable_banner, name);
            } else if (!appointment.isOnDemand()) {
                text = new DisplayText.LocalizedString(R.string.wp_future_appointment_some_actions_available_external_banner, name);
            }
        }
        externalBanner.setValue(text);
    }

    /**
     * True only the first time for a telemedicine appointment that cannot be joined, has no active
     * organization and reports an incomplete eCheck-in as the reason; any earlier check returning
     * false skips the prompt.
     */
    private boolean needsEcheckin(Appointment appt) {
        if (echeckinPrompted) { return false; }
        if (!appt.isTelemedicine()) { return false; }
        if (appt.canJoinVideoVisit()) { return false; }
        if (appt.hasActiveOrganization()) { return false; }

        return appt.getCannotJoinReason() == Appointment.TelemedicineCannotJoinReason.ECHECK_IN_INCOMPLETE;
    }

    /**
     * Starts a fresh load with no wait list entry, carrying over whichever organization
     * getOrganizationInfo currently resolves.
     */
    public void loadAppointment(final Context context, String csn,
                                boolean forceRefresh) {
        loadAppointment(context, csn, forceRefresh, null, getOrganizationInfo());
    }

    /**
     * With no appointment loaded, for example after a failed load, the stored arguments are
     * reused; otherwise the loaded appointment's CSN, wait list entry and organization are reused
     * without forcing a refresh.
     */
    public void reloadAppointment(final Context context) {
        if (appointment == null) {
            loadAppointment(context, csn, forceRefresh, waitListEntry, organizationInfo);
        } else {
            loadAppointment(context, appointment.getCsn(), false, appointment.getWaitListEntry(), appointment.getPrimaryOrganizationInfo());
        }
        // Links are requested right after the reload starts; their completion callback refreshes
        // GET_READY only if sections and an appointment exist at that point.
        loadLinks(context);
    }

    /**
     * Does nothing when the time and wait list section is hidden or its view model is not an
     * AppointmentActionsViewModel.
     */
    public void refreshTimeAndWaitList() {
        final SectionViewModel waitListSection = sectionManager.findViewModel(FutureDetailsSectionType.TIME_AND_WAIT_LIST);
        if (!(waitListSection instanceof AppointmentActionsViewModel)) {
            return;
        }
        ((AppointmentActionsViewModel)waitListSection).refreshRequests();
    }

    public Appointment getAppointment() { return appointment; }
    public boolean isArrivalFlowLaunched() { return arrivalFlowLaunched; }

    /**
     * With no appointment loaded a blank Appointment carries the details; otherwise the loaded
     * appointment itself is changed. Only the just scheduled banner entry is rebound, with arrival
     * and Bluetooth readiness passed as false, and only if that entry already exists in sections.
     */
    public void showJustScheduledBanner() {
        final Appointment appt = (appointment == null) ? new Appointment() : appointment;
        appt.setJustScheduledDetails(justScheduledDetails);
        // Double-brace initialization builds a one-element list as an anonymous ArrayList
        // subclass.
        sectionManager.refreshSections(new ArrayList<FutureDetailsSectionType>() {{
            add(FutureDetailsSectionType.JUST_SCHEDULED_BANNER);
        }}, new AppointmentDetailArgs(appt, false, false));
    }

    /**
     * The banner refresh applies only when the video visit section is shown with that view model
     * type; the test video title is shown either way.
     */
    public void refreshVideoVisit() {
        final SectionViewModel videoSection = sectionManager.findViewModel(FutureDetailsSectionType.VIDEO_VISIT);
        if (videoSection instanceof VideoVisitBannerViewModel2) {
            ((VideoVisitBannerViewModel2)videoSection).refresh();
        }
        startVideoButtonViewModel.showTestVideoTitle();
    }

    @Override
    public void onDetailsClicked(Appointment appointment) {
        detailsEvent.fire(appointment);
    }

    @Override
    public void onDirectionsClicked(Appointment appointment) {
        directionsEvent.fire(appointment);
    }

    @Override
    public void onHardwareTestRequested(Appointment appointment) {
        hardwareTestEvent.fire(appointment);
    }

    /**
     * Checks in priority order: conflicting appointments fire conflictEvent, an incomplete child
     * eCheck-in opens a component appointment, and otherwise details open. Example: with
     * components [A completed, B eligible and not started, C eligible and not started], only B
     * fires echeckinEvent; if no component qualifies inside the loop, no event fires.
     */
    @Override
    public void onCopayClicked(Appointment appointment) {
        if (EcheckinSelectionDialogViewModel.hasConflictingAppointments(appointment)){
            conflictEvent.fire(appointment);
        } else if (AppointmentDisplayHelper.hasIncompleteChildECheckin(appointment)) {
            // Open the first eligible component appointment whose eCheck-in is not completed
            Appointment componentAppt;
            for (Appointment componentAppointment : appointment.getComponentAppointments()) {
                componentAppt = componentAppointment;
                if (AppointmentDisplayHelper.isECheckinEligible(componentAppt) && componentAppt.getECheckInStatus() != Appointment.ECheckInStatus.Completed) {
                    echeckinEvent.fire(componentAppt);
                    break;
                }
            }
        } else {
            detailsEvent.fire(appointment);
        }
    }

    @Override
    public void onCompositeCopayClicked(Appointment appointment) {
        copayPopupRequest.fire(appointment);
    }

    @Override
    public void onCall(Appointment appointment) {
        callEvent.fire(appointment);
    }

    @Override
    public void onAddToCalendar(Appointment appointment) {
        addToCalendarEvent.fire(appointment);
    }

    @Override
    public void onEcheckinClicked(Appointment appointment) {
        echeckinEvent.fire(appointment);
    }

    /**
     * Fires the same event as onEcheckinClicked and onEcheckinRequested.
     */
    @Override
    public void onCheckInRequested2(Appointment appointment) {
        echeckinEvent.fire(appointment);
    }

    @Override
    public void onConfirmClicked(Appointment appointment) {
        confirmEvent.fire(appointment);
    }

    @Override
    public void onRescheduleClicked(Appointment appointment) {
        rescheduleEvent.fire(appointment);
    }

    @Override
    public void onDismissClicked(Appointment appointment) {
        dismissClickedEvent.fire(appointment);
    }

    /**
     * Stores arguments only and starts no request; call before loadAppointment or
     * reloadAppointment so their fallbacks and the arrival launch use these values.
     */
    public void setArguments(String csn, boolean forceRefresh,
                             OrganizationInfo organizationInfo, WaitListEntry waitListEntry,
                             JustScheduledDetails justScheduledDetails,
                             boolean shouldLaunchArrival, boolean arrivalFlowLaunched) {
        this.csn = csn;
        this.forceRefresh = forceRefresh;
        this.organizationInfo = organizationInfo;
        this.justScheduledDetails = justScheduledDetails;
        this.waitListEntry = waitListEntry;
        this.shouldLaunchArrival = shouldLaunchArrival;
        this.arrivalFlowLaunched = arrivalFlowLaunched;
    }

    @Override
    public void onDismissed() {
        dismissedEvent.fire();
    }

    @Override
    public void onEcheckinRequested(final Appointment appointment) {
        echeckinEvent.fire(appointment);
    }

    @Override
    public void onPromptRequested(final Appointment appointment) {
        // The appointment argument is not passed on; promptEvent carries no payload.
        promptEvent.fire();
    }

    @Override
    public void onCancelClicked(final Appointment appointment) {
        cancelEvent.fire(appointment);
    }

    @Override
    public void onAppointmentChanged(final Appointment appointment) {
        appointmentChangedEvent.fire(appointment);
    }

    @Override
    public void onCancelDirect(final Appointment appointment) {
        cancelDirectEvent.fire(appointment);
    }

    @Override
    public void onCancelNone(final Appointment appointment) {
        cancelNoneEvent.fire(appointment);
    }

    @Override
    public void onCancelRequest(final Appointment appointment) {
        cancelRequestEvent.fire(appointment);
    }

    @Override
    public void onShare(final Appointment appointment) {
        shareEvent.fire(appointment);
    }

    public void acceptOffer(Context context, WaitListEntry entry) {
        respondToOffer(context, entry, true);
    }

    public void declineOffer(Context context, WaitListEntry entry) {
        respondToOffer(context, entry, false);
    }

    /**
     * Fires arrivalSetupRequest, not refreshEvent.
     */
    @Override
    public void onRefresh() {
        arrivalSetupRequest.fire();
    }

    @Override
    public void onResourceSelected(CustomFeature feature, List<LaunchCallback> callbacks) {
        resourceSelectedEvent.fire(new FeatureSelection(feature, callbacks));
    }

    @Override
    public void onError(final ServiceResponse error) {
        // Every error reported through this listener callback surfaces as cancelErrorEvent.
        cancelErrorEvent.fire(error);
    }

    @Override
    public void onActionSelected(ServiceResponse error, Appointment appointment) {
        // Only the service response is forwarded; the appointment argument is dropped.
        actionSelectedEvent.fire(error);
    }

    @Override
    public void onFeatureSelected(CustomFeature feature, List<LaunchCallback> callbacks) {
        featureSelectedEvent.fire(new FeatureSelection(feature, callbacks));
    }

    @Override
    public void onOrganizationSelected(String id, OrganizationInfo organizationInfo) {
        organizationSelectedEvent.fire(new OrganizationMessage(id, organizationInfo));
    }

    @Override
    public void onAppointmentSelected(Appointment appointment) {
        appointmentSelectedEvent.fire(appointment);
    }

    @Override
    public void onClosed() {
        closedEvent.fire();
    }

    @Override
    public void onMapSelected(String title, LatLng location) {
        mapEvent.fire(new LocationPoint(title, location));
    }

    @Override
    public void onAccept(WaitListEntry offer) {
        acceptEvent.fire(offer);
    }

    @Override
    public void onDecline(WaitListEntry offer) {
        declineEvent.fire(offer);
    }

    // Routes a reschedule or cancel request for the loaded appointment
    public void changeAppointment(AppointmentService.ChangeAppointmentType type) {
        // Does nothing until an appointment has loaded.
        if (appointment == null) {
            return;
        }
        switch (type) {
        case RESCHEDULE:
            rescheduleEvent.fire(appointment);
            break;
        case CANCEL:
            dispatchCancel(appointment);
            break;
        // Types other than reschedule and cancel are ignored.
        default:
            break;
        }
    }

    /**
     * Takes effect on the next successful load or the next showJustScheduledBanner call; sections
     * already bound are not refreshed here.
     */
    public void setJustScheduledDetails(JustScheduledDetails details) {
        justScheduledDetails = details;
    }

    @Override
    public void onViewVisitGuide() {
        visitGuideRequest.fire();
    }

    /** The arrival place and time of a part of a panel visit, shown as a message. */
    @Override
    public void onTextSelected(String arrivalLocationText, String arrivalTimeText) {
        linkEvent.fire(new LinkPair(arrivalLocationText, arrivalTimeText));
    }

    @Override
    public void onMessage(String title, String text) {
        linkEvent.fire(new LinkPair(title, text));
    }

    @Override
    public void onPhoneSelected(String phoneNumber) {
        // The number is forwarded exactly as the section supplied it.
        phoneEvent.fire(phoneNumber);
    }

    @Override
    public void onLoadError(final ServiceResponse error) {
        // Link load errors surface separately from detail, cancel and offer errors.
        linkErrorEvent.fire(error);
    }

    @Override
    public void onLinkSelected(String title, String url) {
        linkEvent.fire(new LinkPair(title, url));
    }

    /**
     * Clears the current state, marks loading and fetches details; on success it merges the wait
     * list entry, organization and just scheduled details into the result, resolves feature
     * images, configures sections, updates banners and the video button, then fires prompts and
     * may start the arrival flow.
     */
    private void loadAppointment(final Context context, final String csn,
                                 final boolean forceRefresh, final WaitListEntry entry, final OrganizationInfo organizationInfo) {
        // A blank CSN returns before anything is cleared, so the current state and loading flag
        // stay as they were.
        if (StringUtils.isNullOrWhiteSpace(csn)) {
            return;
        }

        // Switching to a different CSN allows a new eCheck-in prompt; reloading the same CSN keeps
        // the flag so the prompt is not shown again.
        if (appointment != null && !csn.equals(appointment.getCsn())) {
            echeckinPrompted = false;
        }

        // Clearing nulls the appointment, so getOrganizationInfo falls back to the stored argument
        // until the response arrives.
        clearAppointment();
        isLoading.setValue(true);
        AppointmentService.getAppointmentDetails(csn, forceRefresh, organizationInfo,
                new AppointmentService.AppointmentDetailsListener() {
                    @Override
                    public void onSuccess(Appointment appt) {
                        isLoading.setValue(false);
                        // A response with both CSN and DAT blank is treated as no appointment.
                        if (StringUtils.isNullOrWhiteSpace(appt.getCsn()) && StringUtils.isNullOrWhiteSpace(appt.getDat())) {
                            // Appointment is incomplete
                            organizationEvent.fire(organizationInfo);
                            // The screen is left empty with loading off, and organizationEvent
                            // carries the organization passed to this load.
                            appointment = null;
                            clearAppointment();
                        } else {
                            appointment = appt;
                            // Details from setArguments or setJustScheduledDetails are attached to
                            // every successfully loaded appointment while they are set.
                            if (justScheduledDetails != null) {
                                appointment.setJustScheduledDetails(justScheduledDetails);
                            }
                            // An entry returned by the server takes precedence; the caller's entry
                            // only fills the gap.
                            if (appointment.getWaitListEntry() == null) {
                                appt.setWaitListEntry(entry);
                            }
                            // The passed organization replaces the appointment's own, borrowing
                            // its name when blank. Example: a passed organization with a blank
                            // name and a primary organization named "North Clinic" ends up named
                            // "North Clinic" and attached; this changes the passed object itself.
                            if (organizationInfo != null) {
                                if (StringUtils.isNullOrWhiteSpace(organizationInfo.getOrganizationName())
                                        && appt.getPrimaryOrganizationInfo() != null) {
                                    organizationInfo.setOrganizationName(appt.getPrimaryOrganizationInfo()
                                            .getOrganizationName());
                                }
                                appt.setOrganizationInfo(organizationInfo);
                            }
                            // Resolve an image for each custom feature, falling back to the default emblem
                            String baseUrlPath = null;
                            // The base image path comes from the current organization when one is
                            // available and stays null otherwise.
                            if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext()
                                    .getOrganization() != null) {
                                baseUrlPath = ContextProvider.get().getContext()
                                        .getOrganization().getBaseImageUrlPath();
                            }

                            // Each custom feature gets a bitmap: a blank image ID or a failed
                            // lookup switches it to the fallback descriptor, and the lookup is
                            // repeated with that descriptor.
                            for (CustomFeature feature : appt.getCustomFeatures()) {
                                if (StringUtils.isNullOrWhiteSpace(feature.getImageId())) {
                                    feature.setImageUrl("_emblem_circlewitharrow");
                                }
                                LocalImageDataSource imageSource = (LocalImageDataSource) UiUtil
                                        .getImageDataSourceFromImageDescriptor(context,
                                                feature.getImageId(), baseUrlPath, null,
                                                0);
                                if (imageSource == null) {
                                    feature.setImageUrl("_emblem_circlewitharrow");
                                    imageSource = (LocalImageDataSource) UiUtil
                                            .getImageDataSourceFromImageDescriptor(context,
                                                    "_emblem_circlewitharrow", baseUrlPath,
                                                    null, 0);
                                }
                                // Every feature receives the same accessibility label, whatever
                                // image it ends up with.
                                feature.setImage(imageSource.getLocalImage().getBitmap());
                                feature.setImageLabel(context.getString(
                                        R.string.wp_future_appointment_arrival_action_image_label));
                            }

                            // Our display configuration depends on some properties of the appointment
                            // only known once details are loaded, so we delay configuring until here, rather than at creation
                            sectionManager.configure(AppointmentDisplayConfiguration.displayConfigurationForAppointment(appt),
                                    new AppointmentDetailArgs(appt,
                                            LocationUtil.isArrivalReady(context),
                                            LocationUtil.isBluetoothAndAlarmReady(context)));

                            // Runs after appointment is assigned, since the banner reads the
                            // organization through the stored appointment.
                            updateExternalBanner(appt);
                            startVideoButtonViewModel.updateVideoButton(context, appt);

                            // Video visits that are neither admissions nor upcoming ED visits show the arrival banner
                            if (!appt.isAdmissionVisit() && !appt.isUpcomingEd() && appt.isTelemedicine()) {
                                // Never set back to false here; the false value comes from
                                // clearAppointment at the start of the load.
                                showArrivalBanner.setValue(true);
                            }

                            String csnString = appt.getCsn();
                            // Checked before on-demand, so an on-demand visit with a pending
                            // eCheck-in fires only the eCheck-in prompt; an appointment without a
                            // CSN is not prompted.
                            if (needsEcheckin(appt) && !StringUtils.isNullOrWhiteSpace(csnString)) {
                                // Prompt once for the eCheck-in that blocks joining the video visit
                                eCheckinRequiredEvent.fire(appt);
                                // Set after firing so later reloads of the same CSN skip the
                                // prompt.
                                echeckinPrompted = true;
                            } else if (appt.isOnDemand()) {
                                onDemandEvent.fire();
                            }

                            // Fired on every successful load, with null when there are no
                            // components, so observers can clear what an earlier appointment
                            // showed.
                            if (appt.hasComponentAppointments()) {
                                componentEvent.fire(appointment);
                            } else {
                                componentEvent.fire(null);
                            }

                            // Launch the arrival flow once
                            if (shouldLaunchArrival && !arrivalFlowLaunched) {
                                // Marked before startActivity so a later load cannot start the
                                // flow again, even if this start throws.
                                arrivalFlowLaunched = true;
                                Intent arrivalFlowIntent = AppointmentLocationManager.createArrivalIntent(context, appt.getCsn(), MonitoredForArrivalAppointment.fromAppointment(appt), Session.getCurrentPatient(), false, true);
                                context.startActivity(arrivalFlowIntent);
                            }
                        }
                    }

                    @Override
                    public void onError(ServiceResponse error) {
                        // Loading ends and the appointment is dropped; sections were already
                        // cleared when the load began.
                        isLoading.setValue(false);
                        appointment = null;
                        // An appointment just scheduled shows its banner instead of an error.
                        if (justScheduledDetails != null && justScheduledDetails.getJustScheduled()) {
                            // A just scheduled appointment shows its banner instead of an error
                            justScheduledEvent.fire();
                        } else {
                            detailsErrorEvent.fire(error);
                        }
                    }
                });
    }

    /**
     * On success offerResponseEvent fires first, then the appointment is either reloaded or its
     * wait list sections are refreshed; failures only fire offerErrorEvent.
     */
    private void respondToOffer(final Context context, WaitListEntry entry, final boolean accept) {
        AppointmentService.respondToOffer(entry, accept, new AppointmentService.RespondToOfferListener() {

            @Override
            public void onSuccess(RespondToOfferResponse response) {
                offerResponseEvent.fire(new OfferEvents.OfferResponse(response, accept));

                // Example: accepting with status Success reloads; a response with status Failure
                // and offer status Accepted also reloads, whether the call was an accept or a
                // decline.
                boolean accepted = accept
                        && response.getStatus() == RespondToOfferResponse.OfferResponseStatus.Success;
                boolean declined = response.getStatus() == RespondToOfferResponse.OfferResponseStatus.Failure
                        && response.getOfferStatus() == Offer.OfferStatus.Accepted;
                if (accepted || declined) {
                    Appointment appt = response.getAppointment();
                    String csn = (appt == null) ? null : appt.getCsn();
                    // Loads the appointment the response returns, which may differ from the one
                    // shown; if the response has no appointment the CSN is null and
                    // loadAppointment returns without changing anything.
                    loadAppointment(context, csn, false, null, getOrganizationInfo());
                } else if (response.getStatus() != RespondToOfferResponse.OfferResponseStatus.Failure
                        || (response.getOfferStatus() != Offer.OfferStatus.Active)) {
                    // Unless the offer failed while still active, drop the wait list entry and refresh its sections
                    if (appointment != null) {
                        // Changes the loaded appointment in place so both wait list sections
                        // rebind without the entry.
                        appointment.setWaitListEntry(null);
                        // Only these two sections are rebound, each only if it already has an
                        // entry in sections.
                        sectionManager.refreshSections(new ArrayList<FutureDetailsSectionType>() {{
                            add(FutureDetailsSectionType.WAIT_LIST_OFFER);
                            add(FutureDetailsSectionType.TIME_AND_WAIT_LIST);
                        }}, new AppointmentDetailArgs(appointment,
                                LocationUtil.isArrivalReady(context), LocationUtil.isBluetoothAndAlarmReady(context)));
                    }
                }
            }

            @Override
            public void onError(ServiceResponse error) {
                // Errors from the offer call surface here, separately from detail and cancel
                // errors.
                offerErrorEvent.fire(error);
            }
        });
    }

    /**
     * Asks the screen to refresh appointment links, then rebinds the get ready section when that
     * refresh completes.
     */
    private void loadLinks(final Context context) {
        // Nothing is requested unless the session has the appointment links feature.
        if (!Session.hasFeature2017(AuthenticateResponse.Available2017Features.APPOINTMENT_FDI_LINKS)) {
            return;
        }

        // Skipped when the session already holds the links-loaded value.
        if (Session.hasValue("keep_appointmentLinksLoaded")) {
            return;
        }

        refreshLinksEvent.fire(new LinksCallback() {
            @Override
            public void onComplete() {
                // The callback may arrive before a load finishes or after a clear, so it refreshes
                // only when sections are configured and an appointment is loaded.
                if (sectionManager.hasSections() && appointment != null) {
                    sectionManager.refreshSections(new ArrayList<FutureDetailsSectionType>() {{
                        add(FutureDetailsSectionType.GET_READY);
                    }}, new AppointmentDetailArgs(appointment,
                            LocationUtil.isArrivalReady(context),
                            LocationUtil.isBluetoothAndAlarmReady(context)));
                }
            }
        });
    }
}
