/*
 * Shows the current patient's appointment list and routes the user's actions from that list to
 * other screens and dialogs. The fragment scope supplies an AppointmentsViewModel in onCreate.
 * onCreateView turns the view model's items into adapter sections, always followed by one footer
 * spacer, and binds the view model's event streams to handlers that open activities or dialogs. A
 * local broadcast receiver, registered in onCreateView and unregistered in onDestroy, resets,
 * reloads or re-themes the list when other screens report changes. Activity results with request
 * codes 2 (web scheduling) and 4 (cancellation) reload the list, and the suppressRefresh flag
 * links the receiver to the code 2 result.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDialogs;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.appointments.Models.SchedulingType;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Models.AppointmentRequest;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.GetVisitGuideResponse;
import epic.mychart.android.library.appointments.ViewModels.AppointmentListViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentSectionItem;
import epic.mychart.android.library.appointments.ViewModels.AppointmentsViewModel;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.community.CommunityUpdateManager;
import epic.mychart.android.library.customadapters.StickyHeaderSectionAdapter.StickyHeaderAdapter2;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.scheduling.ScheduleStartActivity;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A Fragment representing a list of appointments
 */
public final class AppointmentsFragment extends BaseFragment implements VisitGuideLoadingDialogFragment.VisitGuideListener,
        IRemoteOrganizationSupport {
    /**
     * Attribute names for the patient. canShowAppointments allows the list when the current
     * patient has at least one of them, as checked by Session.hasAnyAttributeAt. The set is
     * unmodifiable, so the allowed types cannot change at run time.
     */
    private static final Set<String> SUPPORTED_LIST_TYPES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(
                    "AUTOWAITLIST",
                    "APPTREVIEW",
                    "RECENTAPPTS",
                    "RECENTVISITS",
                    "ADMISSIONS"
            )
    ));

    /**
     * Assigned in onCreate and null before then. Every use in this class checks for null first,
     * including the broadcast cases and the offer callbacks.
     */
    @Nullable private AppointmentsViewModel viewModel;

    /**
     * Assigned from the inflated layout in onCreateView. setupList attaches the adapter and layout
     * manager to it, and showScheduleButton hands it to the schedule button.
     */
    private RecyclerView appointmentsRecyclerView;
    /**
     * Created in setupList only when a context exists. populateFromViewModel gives it the rebuilt
     * section list.
     */
    private AppointmentListAdapter adapter;
    private CoreButton scheduleButton;
    /**
     * Assigned in onCreateView. The community broadcast cases and updateBanner change its text and
     * visibility.
     */
    private CommunityDataSourceRefreshView refreshBanner;
    // When set, the alert cache is refreshed as the fragment is destroyed.
    private boolean pendingAlertRefresh;
    /**
     * Mirrors the view model's communityBannerEnabled value through setCommunityBannerEnabled.
     * While false, updateBanner hides the banner and banner-update broadcasts do not show it.
     */
    private boolean isCommunityBannerEnabled = false;
    // Set when a broadcast already reloaded the list, so the next web scheduling result skips its own reload.
    private boolean suppressRefresh = false;
    // This object listens for specific broadcast updates
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Handles the local broadcasts registered in onCreateView. A null intent, a blank action
        // or an action with no matching case is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (StringUtils.isNullOrWhiteSpace(action)) {
                return;
            }

            switch (action) {
                // A cancellation screen reports that the just-scheduled appointment is gone, so
                // its details are dropped and the list is reset.
                case "epic.mychart.android.library.CancelAppointmentActivity.Broadcast_clear_just_scheduled":
                    // Nothing to update without a view model
                    if (viewModel == null) {
                        break;
                    }

                    // Casting null gives the argument an explicit type, so the call binds to the
                    // JustScheduledDetails parameter.
                    viewModel.setJustScheduled((JustScheduledDetails) null);
                    viewModel.resetAppointments();
                    break;
                case "epic.mychart.android.library.WebSchedulingActivity.Broadcast_refresh_just_scheduled":
                    // Nothing to update without a view model
                    if (viewModel == null) {
                        break;
                    }

                    // Set the just-scheduled information from the BROADCAST intent
                    JustScheduledDetails justScheduledDetails =
                            intent.getParcelableExtra("justScheduledDetails");
                    viewModel.setJustScheduled(justScheduledDetails);
                    viewModel.resetAppointments();

                    break;
                // Both actions fall through to the same full reload.
                case "APPOINTMENT_ARRIVAL_MONITORED_APPOINTMENT_UPDATED":
                case "epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments":
                    // Nothing to update without a view model
                    if (viewModel == null) {
                        break;
                    }

                    // The list is cleared before it is loaded, so entries from the old list are
                    // not shown alongside the reloaded ones.
                    viewModel.clearAppointments();
                    viewModel.loadAppointments();

                    // The list was reloaded here, so the next web scheduling result does not reload it again
                    suppressRefresh = true;

                    // Update the alert cache
                    if (context != null) {
                        // The alert cache is refreshed at once here, unlike pendingAlertRefresh,
                        // which waits until onDestroy.
                        PatientAlertCache.getInstance().refreshPatient(context, Session.getCurrentPatient());
                    }
                    break;
                case "epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE":
                    // Nothing to update without a view model
                    if (viewModel == null) {
                        break;
                    }

                    viewModel.refreshCommunityState();
                    break;
                case "epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE":
                    // refresh community update banner if the broadcast notifies the news feed needs update
                    CommunityDataSourceRefreshView.CommunityDataRefreshInfo info =
                            intent.getParcelableExtra("epic.mychart.android.library.utilities.COMMUNITY_NOTIFICATION_REFRESH_BANNER_UPDATE_KEY");
                    if (isCommunityBannerEnabled) {
                        refreshBanner.updateBannerText(info);
                        refreshBanner.setVisibility(View.VISIBLE);
                    }
                    break;
                case "epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA":
                    // The banner is reset before updateBanner decides again whether to show, hide
                    // or async-refresh it.
                    refreshBanner.resetBanner();
                    updateBanner();
                    break;
            }
        }
    };

    /**
     * Rebuilt from the view model's items on each populateFromViewModel call, with footerItem
     * always added last.
     */
    private final List<StickyHeaderAdapter2.Section> listItems = new ArrayList<>();
    /**
     * The spacer's value is the padding height below the list. It is 0 while the schedule button
     * is hidden, and it is the button height plus two margins once the button has been laid out.
     */
    private final AppointmentListAdapter.SpacerSection footerItem = new AppointmentListAdapter.SpacerSection(0);

    /**
     * Takes no arguments. The deep-link CSN and just-scheduled details reach the fragment through
     * the host activity's intent, not through fragment arguments.
     */
    public static AppointmentsFragment newInstance() {
        return new AppointmentsFragment();
    }

    /**
     * Same as createIntentWithDetails with no CSN and no just-scheduled details, so it returns
     * null when appointments cannot be shown.
     */
    public static Intent createIntent(Context context) {
        return createIntentWithDetails(context, null, null);
    }

    /**
     * Creates an intent which can be used to launch the appointment list, and optionally, to open
     * a specific appointment's details.
     * @param context The context of the caller.
     * @param deepLinkFeatureId Optional CSN of an appointment whose details are opened along with the list.
     * @param justScheduledDetails Optional details of an appointment which has just been scheduled.
     * @return The intent, or null if appointments cannot be shown.
     */
    public static Intent createIntentWithDetails(Context context,
                                                 String deepLinkFeatureId,
                                                 JustScheduledDetails justScheduledDetails) {
        // Callers must handle a null intent when there is no current patient or the patient lacks
        // every supported list type.
        if (!canShowAppointments()) {
            return null;
        }

        Intent intent = ComponentActivity.createIntent(context, AppointmentsFragment.newInstance());
        // handleDeepLink reads this extra. The justScheduledDetails extra below is read both in
        // onCreate and in handleDeepLink.
        if (!StringUtils.isNullOrWhiteSpace(deepLinkFeatureId)) {
            intent.putExtra("epic.mychart.android.library.AppointmentsActivity.EXTRAS_CSN", deepLinkFeatureId);
        }
        if (justScheduledDetails != null) {
            intent.putExtra("justScheduledDetails", justScheduledDetails);
        }

        return intent;
    }

    /**
     * Returns false when there is no current patient. Otherwise the result depends only on that
     * patient's index having a supported list type.
     */
    public static boolean canShowAppointments() {
        boolean canShowAppointments = false;

        PatientAccess pa = Session.getCurrentPatient();
        if (pa != null) {
            int patientIndex = pa.getPatientIndex();
            canShowAppointments = isSupportedListType(patientIndex);
        }

        return canShowAppointments;
    }

    /**
     * True when the attributes stored for the patient at this index include any entry of
     * SUPPORTED_LIST_TYPES.
     */
    public static boolean isSupportedListType(final int patientIndex) {
        return Session.hasAnyAttributeAt(SUPPORTED_LIST_TYPES, patientIndex);
    }

    //region Fragment Lifecycle
    @Override
    public boolean supportsH2GLaunchContext() {
        // Both H2G launch-context overrides return true unconditionally.
        return true;
    }

    @Override
    public boolean launchesH2GContextLocally() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs on each attach. Because the CSN extra is removed after a successful launch, a later
        // attach does not reopen the same details.
        handleDeepLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so a recreated view (for example after
        // rotation) gets the same instance and its loaded data.
        viewModel = ViewModelProviders.of(this).get(AppointmentsViewModel.class);
        // Pass along just-scheduled details from the launching intent.
        if (getActivity() != null && getActivity().getIntent() != null) {
            JustScheduledDetails justScheduledDetails =
                    getActivity().getIntent().getParcelableExtra("justScheduledDetails");
            // Details are set only when the intent carries them, so a null here never clears
            // details the view model already holds.
            if (justScheduledDetails != null) {
                viewModel.setJustScheduled(justScheduledDetails);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_apt_appointments, container, false);

        appointmentsRecyclerView = view.findViewById(R.id.appointments_list_recycler_view);
        scheduleButton = view.findViewById(R.id.wp_appointment_schedule_bottom_button);
        refreshBanner = view.findViewById(R.id.wp_h2g_refresh_banner);

        // Must run before populateFromViewModel, which hands the sections to the adapter created
        // here.
        setupList();

        if (viewModel != null) {
            populateFromViewModel(viewModel);

            // A load starts only the first time. A recreated view reuses data the retained view
            // model already holds.
            if (!viewModel.isLoaded()) {
                viewModel.load();
            }
        }

        Context context = getContext();
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("APPOINTMENT_ARRIVAL_MONITORED_APPOINTMENT_UPDATED");
            filter.addAction("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
            filter.addAction("epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE");
            filter.addAction("epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE");
            filter.addAction("epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA");
            filter.addAction("epic.mychart.android.library.WebSchedulingActivity.Broadcast_refresh_just_scheduled");
            filter.addAction("epic.mychart.android.library.CancelAppointmentActivity.Broadcast_clear_just_scheduled");
            // Any earlier registration is dropped first, so only one stays; it is unregistered in onDestroy.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
        }

        // Theme the background for the current organization.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no theme for the current organization, the layout's own background stays.
        if (theme != null) {
            int backgroundColor = theme.getBrandedColor(getContext(),
                    IPETheme.BrandedColor.BACKGROUND_COLOR);
            view.setBackgroundColor(backgroundColor);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            // The activity title is the appointments list feature's display name.
            activity.setTitle(BaseFeatureType.APPOINTMENTS_LIST.getName(activity));
        }
    }

    @Override
    public void onStart() {
        // Adds nothing to the base onStart.
        super.onStart();
    }

    /**
     * Unregisters the receiver registered in onCreateView. When a view model event has set
     * pendingAlertRefresh, it refreshes the current patient's alerts as the fragment goes away.
     */
    @Override
    public void onDestroy() {
        // Refresh alerts if a refresh is pending
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);

            if (pendingAlertRefresh) {
                PatientAlertCache.getInstance().refreshPatient(context, Session.getCurrentPatient());
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPostLoginActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The request codes match the launches below: 2 comes from startWebScheduling and web
        // startScheduling, and 4 from startCancel and startDirectCancel. resultCode is not
        // examined.
        switch(requestCode) {
            case 2:
                // If refresh is suppressed, we've already refreshed in a broadcast event
                if (!suppressRefresh) {
                    if (viewModel != null) {
                        viewModel.clearAppointments();
                        viewModel.resetAppointments();
                        viewModel.loadAppointments();
                    }
                } else {
                    suppressRefresh = false;
                }
                break;
            case 4:
                // A reload happens only for a result flagged as a direct cancel with at least one
                // cancelled contact. Arrival monitoring is refreshed for any result flagged as a
                // direct cancel, even when the list is empty.
                if (data != null && data.getBooleanExtra("isDirCancel", false)) {
                    ArrayList<String> cancelledContacts = data.getStringArrayListExtra("extras_canceled_appts");
                    if (cancelledContacts != null && cancelledContacts.size() > 0 && viewModel != null) {
                        // Reload the list after a cancellation
                        viewModel.clearAppointments();
                        viewModel.resetAppointments();
                        viewModel.loadAppointments();
                    }
                    AppointmentLocationManager.refreshMonitoring(false);
                }
                break;
        }
    }
    //endregion

    //region Lists
    private void setupList() {
        // Without a context, no adapter or layout manager is created.
        if (getContext() == null) {
            return;
        }

        adapter = new AppointmentListAdapter(getContext());
        AppointmentListLayoutManager layoutManager = new AppointmentListLayoutManager(getContext());
        appointmentsRecyclerView.setLayoutManager(layoutManager);
        appointmentsRecyclerView.setAdapter(adapter);
    }
    //endregion

    //region ViewModels
    private void populateFromViewModel(AppointmentsViewModel viewModel) {
        // Rebuilds the sections and re-binds every event stream, so it can be called again for the
        // same or a new view model.
        if (viewModel == null) {
            return;
        }

        // Drop bindings from a previous view model.
        PEBindingManager.removeBindingsFromObserver(this);

        listItems.clear();

        // Items that are AppointmentSectionItem instances get an actionable section; every other
        // item gets a plain appointment section.
        for (AppointmentListViewModel item : viewModel.items) {
            AppointmentListAdapter.AppointmentSection section;
            if (item instanceof AppointmentSectionItem) {
                section = new AppointmentListAdapter.ActionableSection();
            } else {
                section = new AppointmentListAdapter.AppointmentSection();
            }

            section.setAdapter(item);
            listItems.add(section);
        }
        // The footer spacer is always last, so its height can push the final appointment above the
        // floating schedule button.
        listItems.add(footerItem);

        adapter.setSections(listItems);

        // This reads the visibility flag only once per populate call, so later changes to it reach
        // the button only through another populate.
        if (viewModel.scheduleButtonVisible) {
            showScheduleButton();
        } else {
            hideScheduleButton();
        }

        // Binding runs after the sections and button are set up, so handlers fired during binding
        // find them in place.
        bindLoadingEvents(viewModel);
        bindLaunchEvents(viewModel);
        bindAppointmentEvents(viewModel);
        bindOfferEvents(viewModel);
        bindBannerEvents(viewModel);
    }
    //endregion

    //region ViewModel Bindings
    private void bindLaunchEvents(@NonNull AppointmentsViewModel viewModel) {
        // Native scheduling starts with no request code, so it brings no code 2 reload. Web
        // scheduling uses code 2.
        viewModel.customFeatureRequests.bind(this, this::launchCustomFeature);
        viewModel.webSchedulingRequests.bind(this, AppointmentsFragment::startWebScheduling);
        viewModel.schedulingRequests.bind(this, fragment -> fragment.startScheduling());
    }

    private void bindLoadingEvents(@NonNull AppointmentsViewModel viewModel) {
        // The loading dialog set up here reports back through onVisitGuideLoaded, since the
        // fragment is its listener.
        viewModel.visitGuideLoadingRequests.bind(this, AppointmentsFragment::showVisitGuideLoading);
    }

    private void bindOfferEvents(@NonNull AppointmentsViewModel viewModel) {
        // Accept and decline first show a confirmation dialog, and only the dialog's callback asks
        // the view model to respond to the offer.
        viewModel.acceptOfferRequests.bind(this, AppointmentsFragment::confirmAcceptOffer);
        viewModel.declineOfferRequests.bind(this, AppointmentsFragment::confirmDeclineOffer);

        // Service errors and offer results both refresh the patient's alert cache after showing
        // their dialog.
        viewModel.errorResponses.bind(this, AppointmentsFragment::showServiceError);
        viewModel.respondToOfferResults.bind(this, AppointmentsFragment::showOfferResponse);
    }

    private void bindAppointmentEvents(@NonNull AppointmentsViewModel viewModel) {
        viewModel.appointmentUpdates.bind(this, AppointmentsFragment::applyAppointmentUpdate);
        viewModel.avsRequests.bind(this, AppointmentsFragment::startAvsActivity);
        viewModel.notesRequests.bind(this, AppointmentsFragment::startNotesActivity);

        // Alert changes are not refreshed immediately; they only set the flag that onDestroy acts
        // on.
        viewModel.alertsChanged.bind(this, this::markAlertRefresh);
        // Both cancel routes launch the cancellation screen with request code 4. They differ only
        // in the direct-cancel flag passed to createIntent.
        viewModel.directCancelRequests.bind(this, AppointmentsFragment::startDirectCancel);
        viewModel.cancelRequests.bind(this, AppointmentsFragment::startCancel);
        viewModel.cancelPhoneAlertRequests.bind(this, AppointmentsFragment::showCancelPhoneAlert);
        viewModel.webCheckInRequests.bind(this, AppointmentsFragment::startWebCheckIn);
        viewModel.arrivalLocationRequests.bind(this, AppointmentsFragment::openArrivalLocation);

        // Unlike the other streams, the loading state is bound with bindAndFire.
        viewModel.loadingState.bindAndFire(this, AppointmentsFragment::toggleLoading);
    }
    //endregion

    //region Banner and Button
    private void bindBannerEvents(@NonNull AppointmentsViewModel viewModel) {
        // The banner is set up with the view model before the community-enabled binding calls
        // updateBanner.
        refreshBanner.setupBanner(viewModel);
        viewModel.organizationInfoRequests.bind(this, AppointmentsFragment::showOrganizationInfo);

        viewModel.communityBannerEnabled.bind(this, this::setCommunityBannerEnabled);
        viewModel.manageAccountsRequests.bind(this, AppointmentsFragment::openManageAccounts);
    }

    /**
     * Three outcomes: disabled hides the banner. Enabled with async loading asks the community
     * update manager to refresh, with no visibility change here. Enabled without async loading
     * fills and shows the banner directly.
     */
    private void updateBanner() {
        if (isCommunityBannerEnabled) {
            if (CommunityUtil.isAsyncLoadingEnabled()) {
                CommunityUpdateManager.getInstance().setFeature("70");
                CommunityUpdateManager.refreshIfNeeded(getContext());
            } else {
                refreshBanner.updateBannerText();
                refreshBanner.setVisibility(View.VISIBLE);
            }
        } else {
            refreshBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Each call adds another click listener assignment and another global layout listener. The
     * layout listener recomputes the footer spacer on every layout pass, so the spacer follows the
     * button's measured height.
     */
    private void showScheduleButton() {
        scheduleButton.setVisibility(View.VISIBLE);
        scheduleButton.setOnClickListener(this::onScheduleClicked);

        scheduleButton.setRecyclerView(appointmentsRecyclerView);

        // Add padding to a fake list item to keep it from hiding the button.
        final int margin = getContext() != null
                ? Math.round(getContext().getResources().getDimension(R.dimen.wp_general_margin))
                : 0;
        scheduleButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateBannerPadding(margin));
    }

    private void hideScheduleButton() {
        scheduleButton.setVisibility(View.GONE);

        // With the button gone, the spacer gets zero height so no empty gap remains under the
        // list.
        footerItem.setSectionValue(0);
    }

    private void updateBannerPadding(final int margin) {
        // Example: a button 120 px tall with a 16 px margin gives a spacer of 120 + 16 * 2 = 152
        // px.
        int footerItemHeight = scheduleButton.getHeight() + margin * 2;
        footerItem.setSectionValue(footerItemHeight);
    }
    //endregion

    //region Launch Activities

    // Opens the appointment whose CSN was passed in the launching intent
    private void handleDeepLink() {
        // Details open only when a CSN is present and the future appointment feature is enabled.
        // Otherwise the extra stays on the intent and nothing is launched.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        // If there was no intent, do nothing
        if (intent == null) {
            return;
        }

        String csn = intent.getStringExtra("epic.mychart.android.library.AppointmentsActivity.EXTRAS_CSN");
        if (!StringUtils.isNullOrWhiteSpace(csn)) {
            if (FutureAppointmentFragment.isFeatureEnabled()) {
                JustScheduledDetails justScheduledDetails = intent.getParcelableExtra("justScheduledDetails");
                startActivity(FutureAppointmentFragment.createIntentForCsn(
                        activity,
                        csn,
                        false,
                        null,
                        null,
                        justScheduledDetails));
                // Removing the extra makes the deep link one-shot for this intent.
                intent.removeExtra("epic.mychart.android.library.AppointmentsActivity.EXTRAS_CSN");
            }
        }
    }

    /**
     * Launched with request code 2, so returning from web scheduling triggers the reload logic in
     * onPostLoginActivityResult.
     */
    private static void startWebScheduling(final AppointmentsFragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        fragment.startActivityForResult(WebSchedulingActivity
                        .createIntent(context, WebSchedulingActivity.SchedulingLaunchedFrom.VISITDETAILS),
                2);
    }

    /**
     * Only the NATIVE and WEB scheduling types start anything; any other type leaves the click
     * with no effect.
     */
    private void startScheduling() {
        SchedulingType type = AppointmentService.getSchedulingType();
        if (type == SchedulingType.NATIVE) {
            startActivity(ScheduleStartActivity.createStartIntent(
                    getContext(), ScheduleStartActivity.Origin.APPOINTMENTS_ACTIVITY));
        } else if (type == SchedulingType.WEB) {
            startActivityForResult(WebSchedulingActivity.createIntent(getContext(),
                            WebSchedulingActivity.SchedulingLaunchedFrom.VISITSLIST),
                    2);
        }
    }

    /**
     * Builds the custom feature from the request's FDI id and order id, then launches it on the
     * host activity. Nothing happens once the fragment is detached.
     */
    private void launchCustomFeature(final AppointmentsFragment fragment,
                                     final AppointmentRequest request) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        CustomFeature customFeature =
                CustomFeature.createWithExtra(request.getFdiId(), true, request.getOrderId());
        customFeature.launchWithCallback(activity, null, null);
    }

    /**
     * The update is applied to the appointment object before its details open. When the future
     * appointment feature is disabled, the update is still applied but nothing is launched.
     */
    private static void applyAppointmentUpdate(final AppointmentsFragment fragment,
                                               final AppointmentsViewModel.AppointmentUpdate appointmentUpdate) {
        Context context = fragment.getContext();
        if (context == null || appointmentUpdate == null) {
            return;
        }

        appointmentUpdate.appointment.applyUpdate(appointmentUpdate.value);

        if (FutureAppointmentFragment.isFeatureEnabled()) {
            // Launch the activity
            Intent intent = FutureAppointmentFragment.createIntentForAppointment(context, appointmentUpdate.appointment);
            if (intent == null) {
                return;
            }

            fragment.startActivity(intent);
        }
    }

    /**
     * Passes false as the direct-cancel flag. The result for request code 4 only reloads the list
     * when the returned data marks a direct cancel.
     */
    private static void startCancel(final AppointmentsFragment fragment,
                                    final Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null || appointment == null) {
            return;
        }

        fragment.startActivityForResult(
                CancelAppointmentActivity.createIntent(context, appointment, false),
                4);
    }

    /**
     * Same as startCancel but with the direct-cancel flag set to true.
     */
    private static void startDirectCancel(final AppointmentsFragment fragment,
                                          final Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null || appointment == null) {
            return;
        }

        fragment.startActivityForResult(
                CancelAppointmentActivity.createIntent(context, appointment, true),
                4);
    }

    /**
     * Picks the screen in priority order. A non-blank reference id opens visit details. Otherwise,
     * a mobile-optimized AVS with a CSN opens the AVS web view. Anything else falls back to the
     * summary activity. Example: an appointment with a blank reference id, a MobileOptimized AVS
     * type and a CSN takes the second branch.
     */
    private static void startAvsActivity(final AppointmentsFragment fragment,
                                         final Appointment appointment) {
        if (appointment == null) {
            return;
        }

        Intent intent;
        if (!StringUtils.isNullOrWhiteSpace(appointment.getReferenceId())) {
            intent = AppointmentAvsWebViewActivity.createVisitDetailsIntent(
                    fragment.getContext(),
                    appointment.getReferenceId(),
                    appointment.getPrimaryOrganizationInfo()
            );
        } else if (appointment.getAvsType() == Appointment.AvsType.MobileOptimized
                && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            intent = AppointmentAvsWebViewActivity.createAvsIntent(
                    fragment.getContext(),
                    appointment.getCsn(),
                    appointment.getPrimaryOrganizationInfo(),
                    appointment.getVisitCategory() == Appointment.VisitCategory.PastAdmission,
                    appointment.isExternal(),
                    null
            );
        } else {
            intent = AppointmentAfterVisitSummaryActivity.createIntentForAppointmentWithAccess(
                    fragment.getContext(),
                    appointment.getCsn(),
                    appointment.getPrimaryOrganizationInfo(),
                    appointment.isAdmissionVisit(),
                    appointment.isClinicalInformationAvailableFlag()
            );
        }

        if (intent == null) {
            return;
        }

        fragment.startActivity(intent);
    }

    /**
     * Opens the notes web view with tabs hidden. It switches from the contents tab to the provider
     * tab when the AVS is not mobile-optimized, and marks the date as past only for past
     * admissions.
     */
    private static void startNotesActivity(final AppointmentsFragment fragment,
                                           final Appointment appointment) {
        if (appointment == null) {
            return;
        }

        boolean switchFromContentsToProviderTab =
                appointment.getAvsType() != Appointment.AvsType.MobileOptimized;
        boolean pastDate = (appointment.getVisitCategory() == Appointment.VisitCategory.PastAdmission);

        Intent notesIntent = AppointmentAvsWebViewActivity.createNotesIntentHidingTabs(
                fragment.getContext(),
                appointment.getCsn(),
                appointment.getPrimaryOrganizationInfo(),
                switchFromContentsToProviderTab,
                pastDate
        );

        if (notesIntent == null) {
            return;
        }

        fragment.startActivity(notesIntent);
    }

    /**
     * Starts the arrival screen through the context rather than the fragment, so no result comes
     * back to this fragment.
     */
    private static void openArrivalLocation(final AppointmentsFragment fragment,
                                            final Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null || appointment == null) {
            return;
        }

        context.startActivity(AppointmentLocationManager.createArrivalIntent(
                context,
                appointment.getCsn(),
                MonitoredForArrivalAppointment.fromAppointment(appointment),
                Session.getCurrentPatient(),
                false,
                true
                ));
    }

    /**
     * Opens the community manage-accounts screen in the appointments context. A null intent is
     * skipped.
     */
    private static void openManageAccounts(final AppointmentsFragment fragment) {
        Intent intent = CommunityUtil.getManageAccountsIntent(fragment.getContext(),
                IH2GManageMyAccountComponentAPI.CommunityUpdateContext.APPOINTMENTS);
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }

    /**
     * Requires primary organization info on the appointment. The dialog is shown through the
     * support fragment manager of the fragment's context, taken as a FragmentActivity.
     */
    private static void showOrganizationInfo(final AppointmentsFragment fragment,
                                             final Appointment appointment) {
        if (fragment.getContext() == null || appointment == null || appointment.getPrimaryOrganizationInfo() == null) {
            return;
        }

        Context context = fragment.getContext();
        OrganizationInfoDialog dialog = OrganizationInfoDialog.newInstance(appointment.getPrimaryOrganizationInfo(),
                appointment.getPrimaryOrganizationInfo().getOrganizationName(), true);
        //noinspection ConstantConditions
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                "OrganizationInfoPopup");
    }

    /**
     * The alert content comes from AppointmentDialogs; this method only checks that a context and
     * an appointment are present.
     */
    private static void showCancelPhoneAlert(final AppointmentsFragment fragment,
                                             final Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null || appointment == null) {
            return;
        }

        AppointmentDialogs.showCancelPhoneAlert(context, appointment);
    }

    /**
     * Web check-in needs a non-blank CSN. When it is missing, or the appointment is null, a short
     * generic server-error toast is shown instead.
     */
    private static void startWebCheckIn(final AppointmentsFragment fragment,
                                        final Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        if (appointment != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            // Launch web check-in
            Intent checkInOnlineIntent = WebCheckInOnlineActivity.createIntent(
                    context,
                    appointment.getCsn(),
                    appointment.getPrimaryOrganizationInfo(),
                    appointment.isAdmissionVisit(),
                    false,
                    appointment.isEVisit()
            );
            fragment.startActivity(checkInOnlineIntent);
        } else {
            Toast.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is created and given this fragment as its listener before the activity check. A
     * detached fragment returns without showing it.
     */
    private static void showVisitGuideLoading(final AppointmentsFragment fragment) {
        VisitGuideLoadingDialogFragment dialogFragment = VisitGuideLoadingDialogFragment.newInstance();
        dialogFragment.setListener(fragment);

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // The dialog is not retained across configuration changes.
        dialogFragment.setRetainInstance(false);
        dialogFragment.show(
                activity.getSupportFragmentManager(),
                "appointments.pvgloading"
        );
    }

    /**
     * Callback from the visit guide loading dialog. It wraps the response data in a PdfFragment
     * and hosts it in a ComponentActivity. A null response or a missing context ends it without
     * opening anything.
     */
    @Override
    public void onVisitGuideLoaded(GetVisitGuideResponse response) {
        if (response == null || getContext() == null) {
            return;
        }

        // Launch PDF viewer
        PdfFragment fragment = PdfFragment.newInstance(getContext(),
                response.getData(),
                null,
                true);
        startActivity(ComponentActivity.createIntent(getContext(), fragment));
    }
    //endregion

    //region Alerts
    private static void showServiceError(final AppointmentsFragment fragment,
                                         final ServiceResponse serviceResponse) {
        // Shows the default alert, then refreshes the current patient's alert cache.
        if (fragment.getContext() == null) {
            return;
        }

        AppointmentDialogs.showDefaultAlert(fragment.getContext());
        PatientAlertCache.getInstance().refreshPatient(fragment.getContext(), Session.getCurrentPatient());
    }

    /**
     * The view model's acceptOffer runs only when the user confirms in the dialog.
     */
    private static void confirmAcceptOffer(final AppointmentsFragment fragment,
                                           final WaitListEntry entry) {
        if (fragment.getContext() == null || entry == null) {
            return;
        }

        AppointmentDialogs.showAcceptOfferAlert(
                fragment.getContext(),
                entry,
                () -> acceptOffer(fragment, entry)
        );
    }

    /**
     * With no view model, the confirmation has no effect.
     */
    private static void acceptOffer(final AppointmentsFragment fragment,
                                    final WaitListEntry entry) {
        if (fragment.viewModel != null) {
            fragment.viewModel.acceptOffer(entry);
        }
    }

    /**
     * Mirrors confirmAcceptOffer, but confirmation calls declineOffer.
     */
    private static void confirmDeclineOffer(final AppointmentsFragment fragment,
                                            final WaitListEntry entry) {
        if (fragment.getContext() == null || entry == null) {
            return;
        }

        AppointmentDialogs.showDeclineOfferAlert(
                fragment.getContext(),
                entry,
                () -> declineOffer(fragment, entry)
        );
    }

    /**
     * With no view model, the confirmation has no effect.
     */
    private static void declineOffer(final AppointmentsFragment fragment,
                                     final WaitListEntry entry) {
        if (fragment.viewModel != null) {
            fragment.viewModel.declineOffer(entry);
        }
    }

    /**
     * Shows the service response together with whether the offer was accepted, then refreshes the
     * patient's alert cache.
     */
    private static void showOfferResponse(final AppointmentsFragment fragment,
                                          final AppointmentsViewModel.RespondToOfferResult result) {
        if (fragment.getContext() == null || result == null) {
            return;
        }

        AppointmentDialogs.showRespondToOfferResult(
                fragment.getContext(),
                result.response,
                result.accepted);
        PatientAlertCache.getInstance().refreshPatient(fragment.getContext(), Session.getCurrentPatient());
    }
    //endregion

    private static void toggleLoading(final AppointmentsFragment fragment,
                                      final Boolean isLoading,
                                      final Boolean showDialog) {
        // The dialog follows only showDialog. A true value with a context shows it, while false or
        // null hides it.
        if (fragment.getContext() != null && showDialog != null && showDialog) {
            fragment.showLoadingDialog(fragment.getContext().getString(R.string.wp_generic_loading_info_message));
        } else {
            fragment.hideLoadingDialog();
        }
    }

    /**
     * Once set, the flag stays set for this fragment instance and is read only in onDestroy.
     */
    private void markAlertRefresh(final AppointmentsFragment fragment) {
        pendingAlertRefresh = true;
    }

    /**
     * A null value is ignored. Otherwise the flag is stored first, because updateBanner reads it.
     */
    private void setCommunityBannerEnabled(final AppointmentsFragment fragment,
                                           final Boolean isEnabled) {
        if (isEnabled == null) {
            return;
        }

        isCommunityBannerEnabled = isEnabled;
        fragment.updateBanner();
    }

    /**
     * Uses the same routing as the view model's scheduling requests.
     */
    private void onScheduleClicked(final View view) {
        startScheduling();
    }
}
