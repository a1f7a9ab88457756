/*
 * Shows the details of one upcoming appointment and turns the events of an
 * AppointmentDetailsViewModel2 into dialogs, screen launches and view updates. onCreate reads the
 * CSN and its options either from deep-link query parameters or from intent extras, passes them to
 * the view model and registers a local broadcast receiver. onCreateView then finds the views,
 * reconnects any dialogs restored by the fragment manager, binds every observable and event of the
 * view model, and reloads. Section list changes are copied one-to-one into a LinearLayout, and
 * ScrollRestorer holds the scroll position during each rebuild. Launched screens report back
 * through request codes in onActivityResult and onPostLoginActivityResult, which reload the
 * appointment, while webSchedulingInFlight blocks automatic reloads while a scheduling screen is
 * open.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.model.PEIndexRange;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.mvvmObserver.IPEEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.IPEListEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.VideoCardView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.Device;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDialogs;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.GetVisitGuideResponse;
import epic.mychart.android.library.appointments.ViewModels.AppointmentDetailsViewModel2;
import epic.mychart.android.library.appointments.ViewModels.AppointmentDetailsViewModel2.AppointmentSectionManager.SectionEntry;
import epic.mychart.android.library.appointments.ViewModels.OfferEvents;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.Views.AppointmentDetailView;
import epic.mychart.android.library.appointments.Views.AppointmentSelectionDialog;
import epic.mychart.android.library.appointments.Views.CopayDetailDialog;
import epic.mychart.android.library.appointments.Views.EcheckinDetailDialog;
import epic.mychart.android.library.appointments.Views.QuestionnaireDetailDialog;
import epic.mychart.android.library.appointments.Views.StartVideoButton;
import epic.mychart.android.library.appointments.Views.VideoConnectingView;
import epic.mychart.android.library.billing.WebBillPaymentActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.custominterfaces.LinksCallback;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.activities.AppointmentArrivalSetupActivity;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.FeatureLoader;
import epic.mychart.android.library.telemedicine.GetProviderStatusResponse;
import epic.mychart.android.library.telemedicine.TelehealthWaitingRoomActivity;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.CalendarIntentUtil;
import epic.mychart.android.library.utilities.ProgressTracker;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class FutureAppointmentFragment extends BaseFragment
        implements VisitGuideLoadingDialogFragment.VisitGuideListener, EcheckinDetailDialog.EcheckinDetailListener, QuestionnaireDetailDialog.QuestionnaireDetailListener, CopayDetailDialog.CopayDetailListener, Observer<VideoResponse>, IRemoteOrganizationSupport {

    /**
     * Session attribute names that enable this screen. The static block fills it with one entry,
     * and isDetailsEnabled passes if the user has any of them.
     */
    private static final Set<String> detailsTypes;
    /**
     * Drives the feature-link load started by requestAppointmentLinks and keeps the callback for
     * the latest load.
     */
    private final FutureAppointmentFragment.AppointmentLinksLoader appointmentLinksLoader = new FutureAppointmentFragment.AppointmentLinksLoader();
    /**
     * Weak reference to the selection dialog now on screen. showPopup sets it, onCreateView sets
     * it again for a restored dialog, and dismissPopup or onDismissed clears it, so the fragment
     * never keeps a dismissed dialog alive.
     */
    private WeakReference<AppointmentSelectionDialog> popupReference;
    /**
     * Kind of the open selection dialog. It is saved to instance state so onCreateView can give a
     * restored dialog this fragment as its listener again. A null value after restore means the
     * restored dialog is dismissed.
     */
    private FutureAppointmentFragment.CompositeAppointmentSelectionPopupType popupType;
    /**
     * The view fields below are null until onCreateView has run, so every method that touches them
     * depends on the view already existing.
     */
    private NestedScrollView scrollView;
    private LinearLayout sectionsLayout;
    /**
     * Its measured height also sets the height of the bottom spacer in updateBottomSpacer.
     */
    private StartVideoButton startVideoButton;
    private VideoConnectingView videoConnectingView;
    private VideoCardView videoCardView;
    /**
     * Set in onAttach only when the host context implements IComponentHost, so it can be null when
     * handed to the video card.
     */
    private IComponentHost componentHost;
    /**
     * True when a deep link asked for the video visit to start on its own. updateStartVideoButton
     * uses it up once when the button first becomes visible. It is saved under "startVideoVisit",
     * so a recreated fragment does not start the join again after the flag has been used.
     */
    private boolean startVideoVisitPending;
    /**
     * Shown only while the view model's external banner text resolves to something that is not
     * blank.
     */
    private TextView externalActionsUnavailableLabel;
    /**
     * Obtained in onCreate from ViewModelProviders scoped to this fragment, so the same instance
     * and its loaded appointment survive configuration changes.
     */
    private AppointmentDetailsViewModel2 viewModel;
    /**
     * Each of these helpers uses the outer fragment's view model and views, not a copy of its own.
     */
    private final FutureAppointmentFragment.ScrollRestorer scrollRestorer = new FutureAppointmentFragment.ScrollRestorer();
    private final FutureAppointmentFragment.TelemedicineJoinHelper telemedicineJoinHelper = new FutureAppointmentFragment.TelemedicineJoinHelper(this);
    /**
     * Its constructor registers an activity result launcher. Because it runs during field
     * initialization, before onCreate, the registration happens early enough for the AndroidX
     * result API.
     */
    private final FutureAppointmentFragment.NotificationPermissionHelper notificationPermissionHelper = new FutureAppointmentFragment.NotificationPermissionHelper();
    /**
     * True from the moment startWebScheduling or startWebRescheduling launches its activity until
     * handleArrivalResult processes the result. It is written to instance state only when true,
     * and while set it blocks the reloads in the broadcast receiver and in onCreateView.
     */
    private boolean webSchedulingInFlight;
    /**
     * Becomes true once onChanged receives a response the video card accepts. After that,
     * updateVideoCard only shows the card and does not load the link again.
     */
    private boolean videoResponseReceived = false;
    /**
     * Registered in onCreate for two actions, but only the arrival status action leads to a reload
     * here. The list refresh broadcast that refreshAfterChange sends also reaches this receiver
     * and matches neither check.
     */
    private final BroadcastReceiver arrivalStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a blank action ends handling before any action is compared.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isNullOrWhiteSpace(action)) {
                return;
            }
            if ("APPOINTMENT_ARRIVAL_STATUS_CHANGED".equals(action)) {
                FutureAppointmentFragment fragment = FutureAppointmentFragment.this;
                AppointmentDetailsViewModel2 viewModel = FutureAppointmentFragment.getViewModel(fragment);
                if (viewModel == null) {
                    return;
                }
                // While a scheduling screen is open the reload is skipped, because
                // handleArrivalResult loads the appointment that comes back from it.
                if (!FutureAppointmentFragment.isWebSchedulingInFlight(fragment)) {
                    viewModel.reloadAppointment(context);
                }
            }
        }
    };

    /**
     * Static accessors used by the inner and anonymous classes and the static handlers to reach
     * private state of a given fragment instance.
     */
    static boolean isWebSchedulingInFlight(FutureAppointmentFragment fragment) {
        return fragment.webSchedulingInFlight;
    }

    static NestedScrollView getScrollView(FutureAppointmentFragment fragment) {
        return fragment.scrollView;
    }

    static LinearLayout getSectionsLayout(FutureAppointmentFragment fragment) {
        return fragment.sectionsLayout;
    }

    static VideoConnectingView getVideoConnectingView(FutureAppointmentFragment fragment) {
        return fragment.videoConnectingView;
    }

    static AppointmentDetailsViewModel2 getViewModel(FutureAppointmentFragment fragment) {
        return fragment.viewModel;
    }

    static FutureAppointmentFragment.ScrollRestorer getScrollRestorer(FutureAppointmentFragment fragment) {
        return fragment.scrollRestorer;
    }

    /**
     * Checks the attributes of the current user only.
     */
    public static boolean isFeatureEnabled() {
        return isDetailsEnabled((Integer) null);
    }

    /**
     * A null index means the current session user. Any other value checks the user stored at that
     * index.
     */
    public static boolean isDetailsEnabled(Integer userIndex) {
        if (userIndex == null) {
            return Session.hasAnyAttributeForCurrent(detailsTypes);
        }
        return Session.hasAnyAttributeAt(detailsTypes, userIndex.intValue());
    }

    /**
     * Returns null when the feature is disabled, so callers must handle a missing intent.
     */
    public static Intent createIntent(Context context) {
        if (!isFeatureEnabled()) {
            return null;
        }
        return ComponentActivity.createIntent(context, newInstance());
    }

    public static FutureAppointmentFragment newInstance() {
        return new FutureAppointmentFragment();
    }

    /**
     * Always passes the appointment's CSN as not encrypted, along with its organization, wait list
     * entry and just-scheduled details.
     */
    public static Intent createIntentForAppointment(Context context, Appointment appointment) {
        return createIntentForCsn(context, appointment.getCsn(), false, appointment.getPrimaryOrganizationInfo(), appointment.getWaitListEntry(), appointment.getJustScheduledDetails());
    }

    /**
     * The extra keys written here are the ones onCreate reads back in its extras branch when no
     * query parameters are present. Returns null when the feature is disabled.
     */
    public static Intent createIntentForCsn(Context context, String csn, boolean isEncrypted, OrganizationInfo organizationInfo, WaitListEntry waitListEntry, JustScheduledDetails justScheduledDetails) {
        if (!isFeatureEnabled()) {
            return null;
        }
        Intent intent = ComponentActivity.createIntent(context, newInstance());
        intent.putExtra("CSN", csn);
        intent.putExtra("is_encrypted", isEncrypted);
        intent.putExtra("extras_organization_info", organizationInfo);
        intent.putExtra("extras_wait_list_entry", waitListEntry);
        intent.putExtra("justScheduledDetails", justScheduledDetails);
        return intent;
    }

    /**
     * Resets the content before bindings are attached. The bindAndFire calls then show again only
     * what the current view model state asks for.
     */
    private void clearContentViews() {
        this.sectionsLayout.removeAllViews();
        this.startVideoButton.setVisibility(View.GONE);
        this.externalActionsUnavailableLabel.setVisibility(View.GONE);
        this.videoConnectingView.setVisibility(View.GONE);
        this.videoCardView.setVisibility(View.GONE);
    }

    /**
     * Copies every change of the section list into sectionsLayout so that child index N always
     * shows section N. The insert, delete and replace handlers depend on that alignment.
     */
    private void bindSectionActions(AppointmentDetailsViewModel2 viewModel) {
        // bindAndFire calls onChange at once with the current list, so the first full build
        // happens during binding and not only on a later change.
        viewModel.sectionManager.sections.bindAndFire(this, new IPEListEventListener<FutureAppointmentFragment, SectionEntry>() {
            @Override
            public void onChange(FutureAppointmentFragment fragment, List<SectionEntry> oldSections, List<SectionEntry> newSections) {
                // A full change throws away every child and builds one view per entry in list
                // order.
                FutureAppointmentFragment.getSectionsLayout(fragment).removeAllViews();
                // Holds the current scroll offset for 100 ms so the scroll does not jump while
                // children are removed and re-added.
                FutureAppointmentFragment.getScrollRestorer(fragment).requestScroll(100);
                for (SectionEntry entry : newSections) {
                    try {
                        // The section class is instantiated by reflection through a constructor
                        // that takes only a Context. The result is cast to View and, when a view
                        // model exists, to AppointmentDetailView.
                        View sectionView = (View) entry.sectionType.getSectionViewClass().getDeclaredConstructor(Context.class)
                                .newInstance(FutureAppointmentFragment.this.getContext());
                        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values: full
                        // width, height of its content.
                        sectionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        SectionViewModel sectionViewModel = entry.viewModel;
                        // A section with no view model is still added but hidden. This keeps child
                        // indices equal to section indices for later insert and delete events.
                        if (sectionViewModel == null) {
                            sectionView.setVisibility(View.GONE);
                        } else {
                            ((AppointmentDetailView) sectionView).setViewModel(sectionViewModel);
                        }
                        FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).addView(sectionView);
                    } catch (Exception e) {
                        // Any reflection or cast failure is rethrown as an unchecked Error with
                        // the first stack frame added. A wrongly declared section class therefore
                        // stops execution and does not leave a gap in the list.
                        throw new Error("FutureAppointmentFragment - The class that is implementing IFutureDetailsSectionView must extend from View. Also, it must contain the constructor that has Context as its only parameter. That is not enforced, but we need that constructor to enable abstract instantiation via reflection. Original exception: "
                                + e.toString() + " at " + e.getStackTrace()[0].toString());
                    }
                }
            }

            @Override
            public void onInsert(FutureAppointmentFragment fragment, List<SectionEntry> oldSections, List<SectionEntry> newSections, PEIndexRange range) {
                FutureAppointmentFragment.getScrollRestorer(fragment).requestScroll(100);
                int index = range.getLowerBound();
                while (index < range.getLowerBound() + range.getLength()) {
                    try {
                        SectionEntry entry = newSections.get(index);
                        View sectionView = (View) entry.sectionType.getSectionViewClass().getDeclaredConstructor(Context.class)
                                .newInstance(FutureAppointmentFragment.this.getContext());
                        sectionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        SectionViewModel sectionViewModel = entry.viewModel;
                        if (sectionViewModel == null) {
                            sectionView.setVisibility(View.GONE);
                        } else {
                            ((AppointmentDetailView) sectionView).setViewModel(sectionViewModel);
                        }
                        FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).addView(sectionView, index);
                        // The index is advanced only after a successful add. A failure throws, so
                        // the loop never spins on the same index.
                        index++;
                    } catch (Exception e) {
                        throw new Error("FutureAppointmentFragment - The class that is implementing IFutureDetailsSectionView must extend from View. Also, it must contain the constructor that has Context as its only parameter. That is not enforced, but we need that constructor to enable abstract instantiation via reflection. Original exception: "
                                + e.toString() + " at " + e.getStackTrace()[0].toString());
                    }
                }
            }

            @Override
            public void onDelete(FutureAppointmentFragment fragment, List<SectionEntry> oldSections, List<SectionEntry> newSections, PEIndexRange range) {
                // Goes from the highest index down, so each removal leaves the positions still to
                // be removed unchanged. The range [1, 3) removes child 2, then child 1.
                for (int index = range.getUpperBoundExclusive() - 1; index >= range.getLowerBound(); index--) {
                    // Skips negative indices and positions that have no child, so a range reaching
                    // past the current children removes only what exists.
                    if (index >= 0 && FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).getChildAt(index) != null) {
                        FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).removeViewAt(index);
                    }
                }
            }

            @Override
            public void onReplace(FutureAppointmentFragment fragment, List<SectionEntry> oldSections, List<SectionEntry> newSections, PEIndexRange removedRange, PEIndexRange insertedRange) {
                // Old views are removed first, highest index first, with no bounds check. The
                // removed range must match existing children before the inserted range is built as
                // in onInsert.
                for (int index = removedRange.getUpperBoundExclusive() - 1; index >= removedRange.getLowerBound(); index--) {
                    FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).removeViewAt(index);
                }
                // The scroll offset is captured after the removals, so it is the offset the new
                // views are pinned to.
                FutureAppointmentFragment.getScrollRestorer(fragment).requestScroll(100);
                int index = insertedRange.getLowerBound();
                while (index < insertedRange.getLowerBound() + insertedRange.getLength()) {
                    try {
                        SectionEntry entry = newSections.get(index);
                        View sectionView = (View) entry.sectionType.getSectionViewClass().getDeclaredConstructor(Context.class)
                                .newInstance(FutureAppointmentFragment.this.getContext());
                        sectionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        SectionViewModel sectionViewModel = entry.viewModel;
                        if (sectionViewModel == null) {
                            sectionView.setVisibility(View.GONE);
                        } else {
                            ((AppointmentDetailView) sectionView).setViewModel(sectionViewModel);
                        }
                        FutureAppointmentFragment.getSectionsLayout(FutureAppointmentFragment.this).addView(sectionView, index);
                        index++;
                    } catch (Exception e) {
                        throw new Error("FutureAppointmentFragment - The class that is implementing IFutureDetailsSectionView must extend from View. Also, it must contain the constructor that has Context as its only parameter. That is not enforced, but we need that constructor to enable abstract instantiation via reflection. Original exception: "
                                + e.toString() + " at " + e.getStackTrace()[0].toString());
                    }
                }
            }
        });
        // The banner text decides whether the external-actions label is shown, and bindAndFire
        // applies the current value at once.
        viewModel.externalBanner.bindAndFire(this, (fragment, oldText, newText) -> updateExternalActionsLabel(fragment, oldText, newText));
    }

    /**
     * Shows the label only when there is a context and the new text resolves to non-blank text
     * with it. A null text, a missing context or blank text hides it.
     */
    private static void updateExternalActionsLabel(FutureAppointmentFragment fragment, DisplayText oldText, DisplayText newText) {
        if (newText != null && fragment.getContext() != null && !StringUtils.isNullOrWhiteSpace(newText.getText(fragment.getContext()))) {
            fragment.externalActionsUnavailableLabel.setText(newText.getText(fragment.getContext()));
            fragment.externalActionsUnavailableLabel.setVisibility(View.VISIBLE);
            return;
        }
        fragment.externalActionsUnavailableLabel.setVisibility(View.GONE);
    }

    /**
     * Called on every global layout of the start video button. The spacer is sized to the button
     * plus one general margin above and one below. For a 48 px button and a 16 px margin it is 80
     * px. A hidden button, or one not yet measured (height 0), hides the spacer.
     */
    private void updateBottomSpacer(View spacer) {
        if (this.startVideoButton.getVisibility() == View.VISIBLE && this.startVideoButton.getHeight() != 0) {
            // With no context the margin counts as 0, so the spacer equals the button height.
            int margin = this.getContext() != null
                    ? Math.round(this.getContext().getResources().getDimension(R.dimen.wp_general_margin)) : 0;
            spacer.getLayoutParams().height = this.startVideoButton.getHeight() + margin * 2;
            spacer.setVisibility(View.VISIBLE);
        } else {
            spacer.setVisibility(View.GONE);
        }
    }

    /**
     * Bound with bindAndFire to the button view model's visible state. Becoming visible wires the
     * click to the join helper and passes the button its view model.
     */
    private void updateStartVideoButton(FutureAppointmentFragment fragment, Boolean oldVisible, Boolean visible) {
        if (visible != null && visible) {
            fragment.startVideoButton.setVisibility(View.VISIBLE);
            this.startVideoButton.setOnClickListener(view -> checkJoinEligibility(fragment, view));
            AppointmentDetailsViewModel2 viewModel = fragment.viewModel;
            if (viewModel != null) {
                fragment.startVideoButton.setViewModel(viewModel.startVideoButtonViewModel);
            }
            // The pending flag is cleared before the join starts, so a later visibility event for
            // the same fragment cannot start a second join.
            if (this.startVideoVisitPending) {
                this.startVideoVisitPending = false;
                fragment.telemedicineJoinHelper.checkJoinEligibility();
            }
            return;
        }
        fragment.startVideoButton.setVisibility(View.GONE);
    }

    /**
     * Every click on the start video button runs the same eligibility check as the deep-link
     * auto-start.
     */
    private static void checkJoinEligibility(FutureAppointmentFragment fragment, View view) {
        fragment.telemedicineJoinHelper.checkJoinEligibility();
    }

    /**
     * Binds the loading state with bindAndFire, so the current value applies at once. It also
     * binds the map, phone, close and organization events, which fire only on later events.
     */
    private void bindVideoState(AppointmentDetailsViewModel2 viewModel) {
        viewModel.isLoading.bindAndFire(this, (fragment, oldValue, newValue) -> updateLoading(fragment, oldValue, newValue));
        viewModel.mapEvent.bind(this, (fragment, point) -> openLocation(fragment, point));
        // Dials through the host activity with the number carried by the event.
        viewModel.phoneEvent.bind(this, (fragment, phoneNumber) -> ViewTextUtil.dialPhoneNumber(fragment.getActivity(), phoneNumber));
        viewModel.closedEvent.bind(this, fragment -> finishScreen(fragment));
        // An organization event shows the details-unavailable alert, which finishes the screen
        // when dismissed.
        viewModel.organizationEvent.bind(this, (fragment, organizationInfo) -> showDetailsAlertFor(fragment, organizationInfo));
    }

    /**
     * Removes every binding this fragment already holds before binding again. Each onCreateView on
     * the same view model therefore leaves exactly one listener per event. The notification helper
     * clears its own bindings, because it binds as a separate observer.
     */
    private void bindAllViewModels(AppointmentDetailsViewModel2 viewModel) {
        PEBindingManager.removeBindingsFromObserver(this);
        this.bindSectionActions(viewModel);
        this.bindVideoState(viewModel);
        this.bindDetailActions(viewModel);
        this.bindPopupActions(viewModel);
        this.bindNavigationActions(viewModel);
        this.bindAppointmentActions(viewModel);
        this.bindArrivalActions(viewModel);
        this.bindLinkActions(viewModel);
        this.notificationPermissionHelper.bindTo(viewModel);
    }

    /**
     * Shows the loading dialog only when the value is true and a context is available for the
     * message. Null, false or a missing context hides it.
     */
    private static void updateLoading(FutureAppointmentFragment fragment, Boolean oldValue, Boolean newValue) {
        if (fragment.getContext() != null && newValue != null && newValue) {
            fragment.showLoadingDialog(fragment.getContext().getString(R.string.wp_generic_loading_info_message));
            return;
        }
        fragment.hideLoadingDialog();
    }

    /**
     * Ends this screen when the view model reports it has closed.
     */
    private static void finishScreen(FutureAppointmentFragment fragment) {
        fragment.finishFragment();
    }

    /**
     * Passes a failed cancel response to the base fragment's failure handling with its second flag
     * set to true.
     */
    private static void handleServiceError(FutureAppointmentFragment fragment, ServiceResponse response) {
        fragment.onWebServiceTaskFailed(response, true);
    }

    /**
     * Reloads only when the view model exists, using the fragment's current context.
     */
    private static void refreshViewModel(FutureAppointmentFragment fragment) {
        AppointmentDetailsViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.reloadAppointment(fragment.getContext());
        }
    }

    /**
     * Shows the generic alert whatever the response contains, and only while the fragment has a
     * context.
     */
    private static void showDisplayManagerError(FutureAppointmentFragment fragment, ServiceResponse response) {
        if (fragment.getContext() != null) {
            AppointmentDialogs.showDefaultAlert(fragment.getContext());
        }
    }

    /**
     * Both the context and the appointment must be present, because the dialog is built from the
     * appointment.
     */
    private static void showCancelError(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            AppointmentDialogs.showCancelErrorAlert(context, appointment);
        }
    }

    private static void showCancelPhone(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            AppointmentDialogs.showCancelPhoneAlert(context, appointment);
        }
    }

    /**
     * Shows whether the offer was accepted or declined, then broadcasts a list refresh and sets
     * the host activity result to OK, so screens showing the appointment list can update.
     */
    private static void showOfferResult(FutureAppointmentFragment fragment, OfferEvents.OfferResponse result) {
        if (fragment.getContext() != null && result != null) {
            AppointmentDialogs.showRespondToOfferResult(fragment.getContext(), result.response, result.accepted);
            fragment.refreshAfterChange();
        }
    }

    /**
     * The failed response does not change the message: every failure shows the same
     * add-to-wait-list alert.
     */
    private static void showAddToWaitListError(FutureAppointmentFragment fragment, ServiceResponse response) {
        if (fragment.getContext() != null) {
            AppointmentDisplayHelper.createAddToWaitListErrorAlert(fragment.getContext()).show(fragment.getContext());
        }
    }

    private static void showRemoveFromWaitListError(FutureAppointmentFragment fragment, ServiceResponse response) {
        if (fragment.getContext() != null) {
            AppointmentDisplayHelper.createRemoveFromWaitListErrorAlert(fragment.getContext()).show(fragment.getContext());
        }
    }

    private static void showConfirmingError(FutureAppointmentFragment fragment, ServiceResponse response) {
        if (fragment.getContext() != null) {
            AppointmentDisplayHelper.createConfirmingErrorAlert(fragment.getContext()).show(fragment.getContext());
        }
    }

    /**
     * Offers a retry that reloads the appointment through refreshViewModel when confirmed.
     */
    private static void showRetryAlert(FutureAppointmentFragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        AppointmentDialogs.showRetryAlert(context, () -> refreshViewModel(fragment));
    }

    /**
     * Asks for confirmation first. The context captured now is the one later passed to acceptOffer
     * when the user confirms.
     */
    private static void handleAcceptOffer(FutureAppointmentFragment fragment, WaitListEntry entry) {
        Context context = fragment.getContext();
        if (context != null && entry != null) {
            AppointmentDialogs.showAcceptOfferAlert(context, entry, () -> acceptOfferNow(fragment, context, entry));
        }
    }

    /**
     * Reads the view model again when the user confirms, so a missing view model at that moment
     * makes confirmation do nothing.
     */
    private static void acceptOfferNow(FutureAppointmentFragment fragment, Context context, WaitListEntry entry) {
        AppointmentDetailsViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.acceptOffer(context, entry);
        }
    }

    /**
     * Works the same way as handleAcceptOffer, but confirmation calls declineOffer.
     */
    private static void handleDeclineOffer(FutureAppointmentFragment fragment, WaitListEntry entry) {
        Context context = fragment.getContext();
        if (context != null && entry != null) {
            AppointmentDialogs.showDeclineOfferAlert(context, entry, () -> declineOfferNow(fragment, context, entry));
        }
    }

    private static void declineOfferNow(FutureAppointmentFragment fragment, Context context, WaitListEntry entry) {
        AppointmentDetailsViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.declineOffer(context, entry);
        }
    }

    /**
     * The details event opens the visit payment screen through onCopayDetailRequested, with
     * request code 11.
     */
    private static void requestPayment(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.onCopayDetailRequested(appointment);
        }
    }

    /**
     * Opens online check-in through onDetailRequested, whose result returns with request code 13.
     */
    private static void handleCheckInRequest(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.onDetailRequested(appointment);
        }
    }

    /**
     * Opens post check-in through onCheckinRequested, with request code 14.
     */
    private static void handlePostCheckIn(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.onCheckinRequested(appointment);
        }
    }

    /**
     * Opens the copay selection dialog. showPopup closes any other selection dialog first.
     */
    private static void showCopayPopup(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.showPopup(appointment, FutureAppointmentFragment.CompositeAppointmentSelectionPopupType.COPAY);
        }
    }

    /**
     * The conflict event opens the eCheck-in selection dialog for the given appointment.
     */
    private static void handleECheckInPopup(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.showPopup(appointment, FutureAppointmentFragment.CompositeAppointmentSelectionPopupType.ECHECKIN);
        }
    }

    /**
     * Forwards to openMessages, which opens the messages screen.
     */
    private static void handleOpenMessages(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.openMessages(appointment);
        }
    }

    /**
     * The message id is passed as the CSN to the questionnaires screen together with the message's
     * organization. A blank id opens nothing.
     */
    private static void showOrganizationMessage(FutureAppointmentFragment fragment, AppointmentDetailsViewModel2.OrganizationMessage message) {
        if (message != null && !StringUtils.isNullOrWhiteSpace(message.id)) {
            fragment.onQuestionnaireSelected(message.id, message.organization);
        }
    }

    /**
     * The appointment-changed event opens the questionnaire selection dialog.
     */
    private static void handleQuestionnairePopup(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment != null) {
            fragment.showPopup(appointment, FutureAppointmentFragment.CompositeAppointmentSelectionPopupType.QUESTIONNAIRE);
        }
    }

    /**
     * The listener is set before the activity check. setRetainInstance keeps the dialog through
     * configuration changes, and onCreateView finds it again by its tag and sets the listener once
     * more. With no activity the dialog is created but not shown.
     */
    private static void showVisitGuideLoading(FutureAppointmentFragment fragment) {
        VisitGuideLoadingDialogFragment dialog = VisitGuideLoadingDialogFragment.newInstance();
        dialog.setListener(fragment);
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        dialog.setRetainInstance(true);
        dialog.show(activity.getSupportFragmentManager(), "appointments.pvgloading");
    }

    /**
     * Clears the reference and the type only when the dialog is still reachable. If the dialog was
     * already collected, the stale reference stays until onDismissed or showPopup replaces it.
     */
    private void dismissPopup() {
        WeakReference<AppointmentSelectionDialog> reference = this.popupReference;
        if (reference != null && reference.get() != null) {
            this.popupReference.get().dismiss();
            this.popupReference = null;
            this.popupType = null;
        }
    }

    /**
     * Asks the user to choose first. The chosen boolean decides which calendar intent
     * createCalendarIntent builds. Any exception from starting it shows the no-calendar message
     * instead.
     */
    private void addToCalendar(FutureAppointmentFragment fragment, Appointment appointment) {
        Activity activity = fragment.getActivity();
        if (activity != null && appointment != null) {
            CalendarIntentUtil.showAddToCalendarDialog(activity, new CalendarIntentUtil.CalendarChoiceListener() {
                @Override
                public void onChoiceSelected(boolean choice) {
                    Intent intent = CalendarIntentUtil.createCalendarIntent(activity, appointment, choice);
                    try {
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        DialogUtils.showMessageDialog(activity, R.string.wp_futureappointment_alert_nocalendar_message);
                    }
                }

                // Cancelling the choice leaves everything as it was.
                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Uses the appointment's ticket id with request code 18. The in-flight flag is set before
     * launching, so a broadcast arriving while the screen is open does not reload the old
     * appointment.
     */
    private void startWebRescheduling(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            Intent intent = WebSchedulingActivity.createIntent(context, appointment.getTicketId(), null, null, appointment.getPrimaryOrganizationInfo(), WebSchedulingActivity.SchedulingLaunchedFrom.VISITDETAILS);
            this.webSchedulingInFlight = true;
            fragment.startActivityForResult(intent, 18);
        }
    }

    /**
     * Opens the cancel screen with its flag true and request code 2. Only result code 101 is acted
     * on in handleCancelResult.
     */
    private static void startDirectCancel(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            fragment.startActivityForResult(CancelAppointmentActivity.createIntent(context, appointment, true), 2);
        }
    }

    /**
     * Same as startDirectCancel with the flag false. Both share request code 2, so both end in
     * handleCancelResult.
     */
    private static void startCancelFlow(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            fragment.startActivityForResult(CancelAppointmentActivity.createIntent(context, appointment, false), 2);
        }
    }

    /**
     * Shows the change options. The chosen type goes back to the view model through
     * applyChangeType.
     */
    private static void showChangeOptions(FutureAppointmentFragment fragment) {
        if (fragment.getContext() != null) {
            AppointmentDialogs.showChangeAppointmentOptions(fragment.getContext(), type -> applyChangeType(fragment, type));
        }
    }

    /**
     * The view model decides which flow the type starts. Its events then arrive at the navigation
     * bindings.
     */
    private static void applyChangeType(FutureAppointmentFragment fragment, AppointmentService.ChangeAppointmentType type) {
        AppointmentDetailsViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.changeAppointment(type);
        }
    }

    /**
     * Needs a non-blank CSN and launches with request code 16. Its result takes the same path as
     * rescheduling (18) in handleArrivalResult.
     */
    private void startWebScheduling(FutureAppointmentFragment fragment, Appointment appointment) {
        if (fragment.getContext() != null && appointment != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            Intent intent = WebSchedulingActivity.createIntent(fragment.getContext(), appointment.getCsn(), appointment.getPrimaryOrganizationInfo(), WebSchedulingActivity.SchedulingLaunchedFrom.VISITDETAILS);
            this.webSchedulingInFlight = true;
            fragment.startActivityForResult(intent, 16);
        }
    }

    /**
     * Passes the hardware test id along with the appointment and the host activity.
     */
    private void startTelemedicine(Appointment appointment) {
        TelemedicineUtil.showFeatures(appointment, appointment.getHardwareTestFdiId(), this.getActivity());
    }

    /**
     * Sets the screen title to the appointments feature name once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setTitle(BaseFeatureType.APPOINTMENTS_LIST.getName(activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Arrival tracking was set up from AppointmentArrivalSetupActivity
        if (requestCode == 18420 && resultCode == Activity.RESULT_OK) {
            // Arrival monitoring is refreshed before the reload, so the reloaded appointment
            // reflects the new setup.
            AppointmentLocationManager.refreshMonitoring(this.getActivity());
            if (this.viewModel != null && this.getContext() != null) {
                this.viewModel.reloadAppointment(this.getContext());
            }
        }
        if (requestCode == 15 && resultCode == Activity.RESULT_OK && this.viewModel != null && this.getContext() != null) {
            this.viewModel.reloadAppointment(this.getContext());
        }
        if (requestCode == 13 && resultCode == Activity.RESULT_OK && this.viewModel != null && this.getContext() != null) {
            this.viewModel.reloadAppointment(this.getContext());
        }
        // Code 19 reloads on both OK and cancel, since both mean the participants screen has
        // closed.
        if (requestCode == 19 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && this.viewModel != null && this.getContext() != null) {
            this.viewModel.reloadAppointment(this.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            this.componentHost = (IComponentHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = ViewModelProviders.of(this).get(AppointmentDetailsViewModel2.class);
        boolean arrivedAppointment;
        // onSaveInstanceState always writes "arrived_appointment", so after any save both the
        // arrived flag and the in-flight flag are restored. A missing in-flight key reads as
        // false.
        if (savedInstanceState != null && savedInstanceState.containsKey("arrived_appointment")) {
            arrivedAppointment = savedInstanceState.getBoolean("arrived_appointment");
            this.webSchedulingInFlight = savedInstanceState.getBoolean("web_scheduling_activity_in_flight");
        } else {
            arrivedAppointment = false;
        }

        Activity activity = this.getActivity();
        Bundle extras = null;
        Intent intent;
        if (activity == null) {
            intent = null;
        } else {
            intent = activity.getIntent();
        }

        this.startVideoVisitPending = false;
        // Parameter names are compared without regard to case, and a later parameter overwrites an
        // earlier one with the same meaning.
        if (intent != null && intent.hasExtra("queryparameters")) {
            Iterator iterator = intent.getParcelableArrayListExtra("queryparameters").iterator();
            boolean isEncrypted = false;
            boolean arriveAppointment = false;
            String organizationId = null;
            String csn = null;

            while (iterator.hasNext()) {
                Parameter parameter = (Parameter) iterator.next();
                if (parameter.getName().equalsIgnoreCase("csn")) {
                    csn = parameter.getValue();
                }

                if (parameter.getName().equalsIgnoreCase("isCsnEncrypted")) {
                    isEncrypted = Boolean.valueOf(parameter.getValue());
                }

                // "ecsn" sets the CSN and forces encryption. With "csn=A" then "ecsn=B" the result
                // is B, encrypted. If "isCsnEncrypted=false" comes after that, it turns encryption
                // back off.
                if (parameter.getName().equalsIgnoreCase("ecsn")) {
                    csn = parameter.getValue();
                    isEncrypted = true;
                }

                if (parameter.getName().equalsIgnoreCase("h2g_org_id")) {
                    organizationId = parameter.getValue();
                }

                if (parameter.getName().equalsIgnoreCase("ArriveAppointment")) {
                    // Only the numeric value 1 asks for the arrival flow. Any other number leaves
                    // it off.
                    arriveAppointment = Integer.valueOf(parameter.getValue()).intValue() == 1;
                }

                // Starts the video visit only if the parameter is true and saved state does not
                // say it was already used. For a fresh launch it is set. After a rotation where
                // the saved "startVideoVisit" is false, it stays unset.
                if (parameter.getName().equalsIgnoreCase("startVideoVisit") && Boolean.valueOf(parameter.getValue())
                        && (savedInstanceState == null || !savedInstanceState.containsKey("startVideoVisit")
                        || savedInstanceState.getBoolean("startVideoVisit"))) {
                    this.startVideoVisitPending = true;
                }
            }

            // Without a usable CSN the host activity is finished and no appointment is loaded.
            if (!StringUtils.isNullOrWhiteSpace(csn)) {
                // An organization is built from the id alone, with no name, only when "h2g_org_id"
                // is not blank.
                OrganizationInfo organizationInfo = !StringUtils.isNullOrWhiteSpace(organizationId) ? new OrganizationInfo(organizationId, null, true) : null;
                this.viewModel.setArguments(csn, isEncrypted, organizationInfo, null, null, arriveAppointment, arrivedAppointment); this.viewModel.reloadAppointment(this.getContext());
            } else {
                this.getActivity().finish();
            }
        } else {
            // The plain extras path uses the keys written by createIntentForCsn. Arrival is never
            // requested from here.
            if (intent != null) {
                extras = intent.getExtras();
            }

            if (extras != null) {
                try {
                    String csn = extras.getString("CSN");
                    OrganizationInfo organizationInfo = (OrganizationInfo) extras.get("extras_organization_info");
                    WaitListEntry waitListEntry = (WaitListEntry) extras.get("extras_wait_list_entry");
                    boolean isEncrypted = extras.getBoolean("is_encrypted");
                    JustScheduledDetails justScheduledDetails = (JustScheduledDetails) extras.getParcelable("justScheduledDetails");
                    this.viewModel.setArguments(csn, isEncrypted, organizationInfo, waitListEntry, justScheduledDetails, false, false); this.viewModel.reloadAppointment(this.getContext());
                } catch (ClassCastException e) {
                    // A wrongly typed extra is only logged, so the view model gets no arguments or
                    // reload from this intent.
                    Log.e("MyChartError", "FutureAppointmentFragment - Intent extra passed as the wrong type.");
                }
            }
        }

        // Listens for the arrival status and list refresh actions on the local broadcast manager.
        // onDestroy unregisters it.
        Context context = this.getContext();
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("APPOINTMENT_ARRIVAL_STATUS_CHANGED");
            filter.addAction("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
            LocalBroadcastManager.getInstance(context).registerReceiver(this.arrivalStatusReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_apt_future_appointment, container, false);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            // Without a theme for the current organization the layout keeps its own background.
            view.setBackgroundColor(theme.getBrandedColor(this.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        this.scrollView = (NestedScrollView) view.findViewById(R.id.wp_future_appointment_scroll_view);
        this.sectionsLayout = (LinearLayout) view.findViewById(R.id.wp_future_appointment_sections_linear_layout);
        this.videoCardView = (VideoCardView) view.findViewById(R.id.wp_video_card_container);
        this.externalActionsUnavailableLabel = (TextView) view.findViewById(R.id.wp_future_appointment_external_actions_unavailable_label);
        this.startVideoButton = (StartVideoButton) view.findViewById(R.id.wp_start_video_button);
        this.videoConnectingView = (VideoConnectingView) view.findViewById(R.id.wp_video_connecting_view);
        View bottomSpacer = view.findViewById(R.id.wp_scrollview_bottom_spacer);
        this.videoCardView.setComponentHost(this.componentHost);
        // The spacer is recalculated on every layout pass, so it follows the button as it appears,
        // hides or changes height.
        this.startVideoButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateBottomSpacer(bottomSpacer));
        // Runs before binding, so the bindAndFire calls start from empty views.
        this.clearContentViews();
        if (this.viewModel != null && this.getContext() != null) {
            if (savedInstanceState != null) {
                // Restores which dialog kind was open, so the right listener can be attached
                // below.
                this.popupType = (FutureAppointmentFragment.CompositeAppointmentSelectionPopupType) savedInstanceState.getSerializable("active component popup type bundle key");
            }

            FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager != null) {
                // Uses the same tag as showPopup to find a dialog the fragment manager recreated.
                Fragment popupFragment = fragmentManager.findFragmentByTag("composite appointment popup dialog tag");
                if (popupFragment instanceof AppointmentSelectionDialog) {
                    AppointmentSelectionDialog popup = (AppointmentSelectionDialog) popupFragment;
                    FutureAppointmentFragment.CompositeAppointmentSelectionPopupType type = this.popupType;
                    // A restored dialog with no recorded kind has no owner to report to, so it is
                    // closed.
                    if (type == null) {
                        popup.dismiss();
                    } else {
                        // The listener is set only when the restored dialog's class matches the
                        // recorded kind. A mismatch leaves it without this fragment as listener,
                        // but it is still tracked.
                        switch (type) {
                            case COPAY:
                                if (popup instanceof CopayDetailDialog) {
                                    ((CopayDetailDialog) popup).setListener(this);
                                }
                                break;
                            case ECHECKIN:
                                if (popup instanceof EcheckinDetailDialog) {
                                    ((EcheckinDetailDialog) popup).setListener(this);
                                }
                                break;
                            case QUESTIONNAIRE:
                                if (popup instanceof QuestionnaireDetailDialog) {
                                    ((QuestionnaireDetailDialog) popup).setListener(this);
                                }
                                break;
                            default:
                                break;
                        }

                        this.popupReference = new WeakReference<>(popup);
                        // The restored dialog starts with no selection. componentEvent selects an
                        // appointment again through updatePopup.
                        popup.clearSelection();
                    }
                }
            }

            FragmentActivity hostActivity = this.getActivity();
            if (hostActivity != null) {
                // Reattaches this fragment to a visit guide loading dialog kept across recreation,
                // found by its tag.
                Fragment loadingFragment = hostActivity.getSupportFragmentManager().findFragmentByTag("appointments.pvgloading");
                if (loadingFragment instanceof VisitGuideLoadingDialogFragment) {
                    ((VisitGuideLoadingDialogFragment) loadingFragment).setListener(this);
                }
            }

            // Bindings run on every view creation, and bindAllViewModels first removes the
            // previous ones.
            this.bindAllViewModels(this.viewModel);
            AppointmentDetailsViewModel2 viewModel = this.viewModel;
            if (viewModel != null && !this.webSchedulingInFlight) {
                viewModel.reloadAppointment(this.getContext());
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = this.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.arrivalStatusReceiver);
        }
    }

    @Override
    protected void onPostLoginActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.getContext() == null) {
            return;
        }
        switch (requestCode) {
            case 2:
                this.handleCancelResult(resultCode);
                break;
            case 11:
                this.handleCopayResult(data);
                break;
            case 13:
                // After check-in the list refresh is broadcast and the selection in the open
                // dialog is cleared.
                this.refreshAfterChange();
                this.dismissPopupAndRefresh();
                break;
            case 14:
            case 15:
                this.dismissPopupAndRefresh();
                break;
            case 16:
            case 18:
                this.handleArrivalResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Only result code 101 counts as a completed cancel. It broadcasts a list refresh, sets the
     * activity result and closes this screen. Any other result leaves the screen open.
     */
    private void handleCancelResult(int resultCode) {
        if (resultCode == 101 && this.getContext() != null) {
            this.refreshAfterChange();
            this.finishFragment();
        }
    }

    /**
     * A result that is not OK reloads the current appointment and clears the in-flight flag, but
     * only when the flag was set and the view model exists. An OK result broadcasts a refresh
     * first.
     */
    private void handleArrivalResult(int resultCode, Intent data) {
        if (this.getContext() == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (this.webSchedulingInFlight) {
                AppointmentDetailsViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reloadAppointment(this.getContext());
                    this.webSchedulingInFlight = false;
                }
            }
            return;
        }
        this.refreshAfterChange();
        AppointmentDetailsViewModel2 viewModel = this.viewModel;
        // On success, the newly scheduled appointment from the returned "eCSN" is loaded, and the
        // in-flight flag is then cleared.
        if (viewModel != null && data != null && this.webSchedulingInFlight) {
            // The returned "eCSN" is loaded with its encrypted flag set to true, replacing the
            // appointment shown before scheduling.
            viewModel.loadAppointment(this.getContext(), data.getStringExtra("eCSN"), true);
            JustScheduledDetails justScheduledDetails = (JustScheduledDetails) data.getParcelableExtra("justScheduledDetails");
            this.viewModel.setJustScheduledDetails(justScheduledDetails);
            this.viewModel.showJustScheduledBanner();
        }
        // Cleared on every OK result, even when there was no data or view model to load from.
        this.webSchedulingInFlight = false;
    }

    /**
     * Acts only when the returned extras report "CopayPaymentMade" as true. It then clears the
     * dialog selection and reloads, so the paid state shows.
     */
    private void handleCopayResult(Intent data) {
        if (data != null && this.viewModel != null && this.getContext() != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.getBoolean("CopayPaymentMade")) {
                this.dismissPopupAndRefresh();
                this.viewModel.reloadAppointment(this.getContext());
            }
        }
    }

    /**
     * Only clears the selection in the open dialog and leaves the dialog on screen. Nothing
     * happens once the reference is gone.
     */
    private void dismissPopupAndRefresh() {
        WeakReference<AppointmentSelectionDialog> reference = this.popupReference;
        if (reference != null && reference.get() != null) {
            this.popupReference.get().clearSelection();
        }
    }

    /**
     * Tells any listening list screen to refresh, and marks the host activity result OK so the
     * screen that opened this one can see that something changed.
     */
    private void refreshAfterChange() {
        if (this.getContext() == null) {
            return;
        }
        Intent intent = new Intent("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
        if (this.getActivity() != null) {
            this.getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppointmentDetailsViewModel2 viewModel = this.viewModel;
        if (viewModel != null) {
            Boolean loading = viewModel.isLoading.getValue();
            if (loading != null && loading) {
                if (this.getContext() != null) {
                    this.showLoadingDialog(this.getContext().getString(R.string.wp_generic_loading_info_message));
                }
            } else {
                this.hideLoadingDialog();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("active component popup type bundle key", this.popupType);
        outState.putBoolean("startVideoVisit", this.startVideoVisitPending);
        // Depends on the view model created in onCreate, which is non-null by the time state is
        // saved.
        outState.putBoolean("arrived_appointment", this.viewModel.isArrivalFlowLaunched());
        if (this.webSchedulingInFlight) {
            outState.putBoolean("web_scheduling_activity_in_flight", true);
        }
    }

    /**
     * Uses the activity-scoped video view model. It is observed with the view lifecycle owner, so
     * onChanged stops getting responses when this view is destroyed.
     */
    private void loadVideoLink() {
        ViewModelProviders.of(this.getActivity()).get(VideoResponseViewModel.class).loadVideoLink(Session.getPatientContext(), "VideoVisitHowToMobile")
                .observe(this.getViewLifecycleOwner(), this);
    }

    /**
     * Binds the error, offer and retry events of the details flow. Only later events reach these
     * listeners; the current value is not applied at once.
     */
    private void bindDetailActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.detailsErrorEvent.bind(this, (fragment, response) -> showDisplayManagerError(fragment, response));
        viewModel.offerResponseEvent.bind(this, (fragment, result) -> showOfferResult(fragment, result));
        viewModel.retryRequest.bind(this, fragment -> showRetryAlert(fragment));
        // The offer error event shows the add-to-wait-list error alert.
        viewModel.offerErrorEvent.bind(this, (fragment, response) -> showAddToWaitListError(fragment, response));
        viewModel.removeFromWaitListError.bind(this, (fragment, response) -> showRemoveFromWaitListError(fragment, response));
        viewModel.acceptEvent.bind(this, (fragment, entry) -> handleAcceptOffer(fragment, entry));
        viewModel.declineEvent.bind(this, (fragment, entry) -> handleDeclineOffer(fragment, entry));
    }

    /**
     * Binds directions, calendar, web link and link dialog requests. Directions use the same map
     * opening as mapEvent.
     */
    private void bindPopupActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.directionsRequest.bind(this, (fragment, point) -> openLocation(fragment, point));
        viewModel.addToCalendarEvent.bind(this, (fragment, appointment) -> addToCalendar(fragment, appointment));
        viewModel.urlRequest.bind(this, (fragment, url) -> openUrl(fragment, url));
        viewModel.linkEvent.bind(this, (fragment, link) -> showLinkDialog(fragment, link));
    }

    /**
     * Opens the map only when the host activity is the specific activity subclass
     * ViewTextUtil.openMap needs and a point is present. It passes the point's name and its
     * latitude and longitude.
     */
    private static void openLocation(FutureAppointmentFragment fragment, AppointmentDetailsViewModel2.LocationPoint point) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MyChartActivity && point != null) {
            ViewTextUtil.openMap((MyChartActivity) activity, point.name, null, Double.valueOf(point.latLng.latitude),
                    Double.valueOf(point.latLng.longitude));
        }
    }

    /**
     * Ignored when the host is not that activity subclass.
     */
    private static void openUrl(FutureAppointmentFragment fragment, String url) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MyChartActivity) {
            ViewTextUtil.openUrl((MyChartActivity) activity, url);
        }
    }

    /**
     * Shows the link's text and URL in a message dialog, and only with a context and a link.
     */
    private static void showLinkDialog(FutureAppointmentFragment fragment, AppointmentDetailsViewModel2.LinkPair link) {
        if (fragment.getContext() != null && link != null) {
            DialogUtils.showMessageDialog(fragment.getContext(), link.text, link.url);
        }
    }

    /**
     * Binds the change, scheduling, cancel, arrival and rescheduling events. The cancel-related
     * events pick among direct cancel, request cancel, a call-to-cancel dialog and a cancel error
     * dialog.
     */
    private void bindNavigationActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.promptEvent.bind(this, fragment -> showChangeOptions(fragment));
        viewModel.webSchedulingRequest.bind(this, (fragment, appointment) -> startWebScheduling(fragment, appointment));
        viewModel.cancelDirectEvent.bind(this, (fragment, appointment) -> startDirectCancel(fragment, appointment));
        viewModel.cancelRequestEvent.bind(this, (fragment, appointment) -> startCancelFlow(fragment, appointment));
        viewModel.callEvent.bind(this, (fragment, appointment) -> showCancelPhone(fragment, appointment));
        viewModel.cancelNoneEvent.bind(this, (fragment, appointment) -> showCancelError(fragment, appointment));
        viewModel.arrivalRequest.bind(this, (fragment, appointment) -> startArrivalActivity(fragment, appointment));
        viewModel.rescheduleEvent.bind(this, (fragment, appointment) -> startWebRescheduling(fragment, appointment));
    }

    /**
     * Binds the appointment-level actions: payment, check-in, the three selection dialogs,
     * messages, arrival setup, visit guide, features, dialog selection sync and telemedicine
     * start.
     */
    private void bindAppointmentActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.actionSelectedEvent.bind(this, (fragment, response) -> showConfirmingError(fragment, response));
        viewModel.detailsEvent.bind(this, (fragment, appointment) -> requestPayment(fragment, appointment));
        viewModel.copayPopupRequest.bind(this, (fragment, appointment) -> showCopayPopup(fragment, appointment));
        viewModel.echeckinEvent.bind(this, (fragment, appointment) -> handleCheckInRequest(fragment, appointment));
        viewModel.confirmEvent.bind(this, (fragment, appointment) -> handlePostCheckIn(fragment, appointment));
        viewModel.conflictEvent.bind(this, (fragment, appointment) -> handleECheckInPopup(fragment, appointment));
        viewModel.messagesRequest.bind(this, (fragment, appointment) -> handleOpenMessages(fragment, appointment));
        // Launches arrival setup only when a user context exists for the current server and user.
        // The result returns with code 18420 to onActivityResult, which refreshes monitoring and
        // reloads.
        viewModel.arrivalSetupRequest.bind(this, new IPEEventListener<FutureAppointmentFragment>() {
            @Override
            public void onEvent(FutureAppointmentFragment fragment) {
                if (fragment.getContext() != null) {
                    UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
                    if (userContext != null) {
                        fragment.startActivityForResult(AppointmentArrivalSetupActivity.createIntent(fragment.getContext(), userContext), 18420);
                    }
                }
            }
        });
        viewModel.organizationSelectedEvent.bind(this, (fragment, message) -> showOrganizationMessage(fragment, message));
        viewModel.appointmentChangedEvent.bind(this, (fragment, appointment) -> handleQuestionnairePopup(fragment, appointment));
        viewModel.visitGuideRequest.bind(this, fragment -> showVisitGuideLoading(fragment));
        viewModel.cancelErrorEvent.bind(this, (fragment, response) -> handleServiceError(fragment, response));
        viewModel.featureSelectedEvent.bind(this, (fragment, selection) -> launchFeature(fragment, selection));
        // Keeps the open selection dialog in step with the view model. A null appointment closes
        // it.
        viewModel.componentEvent.bind(this, (fragment, appointment) -> updatePopup(fragment, appointment));
        viewModel.hardwareTestEvent.bind(this, (fragment, appointment) -> handleTelemedicineStart(fragment, appointment));
    }

    /**
     * Only the resource selection event is bound here, and it launches a custom feature.
     */
    private void bindArrivalActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.resourceSelectedEvent.bind(this, (fragment, selection) -> showCustomFeature(fragment, selection));
    }

    /**
     * Starts the arrival screen with plain startActivity, so no result comes back to this
     * fragment. The appointment is converted to its monitoring form, and the two flags are passed
     * as false and true.
     */
    private static void startArrivalActivity(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null) {
            context.startActivity(AppointmentLocationManager.createArrivalIntent(context, appointment.getCsn(),
                    MonitoredForArrivalAppointment.fromAppointment(appointment), Session.getCurrentPatient(), false, true));
        }
    }

    /**
     * A null appointment dismisses the dialog. Otherwise the open dialog selects the appointment,
     * if it is still reachable.
     */
    private void updatePopup(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment == null) {
            this.dismissPopup();
        } else {
            WeakReference<AppointmentSelectionDialog> reference = fragment.popupReference;
            if (reference != null && reference.get() != null) {
                fragment.popupReference.get().selectAppointment(appointment);
            }
        }
    }

    /**
     * Ignores a null appointment before starting the telemedicine features.
     */
    private static void handleTelemedicineStart(FutureAppointmentFragment fragment, Appointment appointment) {
        if (appointment == null) {
            return;
        }
        fragment.startTelemedicine(appointment);
    }

    /**
     * Binds the start video button visibility and the arrival banner with bindAndFire, so the
     * current values apply at once. eCheck-in-required and share events fire only when they occur.
     */
    private void bindLinkActions(AppointmentDetailsViewModel2 viewModel) {
        viewModel.startVideoButtonViewModel.getVisibleState().bindAndFire(this, (fragment, oldValue, newValue) -> updateStartVideoButton(fragment, oldValue, newValue));
        viewModel.eCheckinRequiredEvent.bind(this, (fragment, appointment) -> handleVideoCheck(fragment, appointment));
        // The arrival banner state controls whether the video card is shown, and the link is
        // loaded the first time it is shown.
        viewModel.showArrivalBanner.bindAndFire(this, (fragment, oldValue, newValue) -> updateVideoCard(fragment, oldValue, newValue));
        viewModel.shareEvent.bind(this, (fragment, appointment) -> openVideoParticipants(fragment, appointment));
    }

    /**
     * A required eCheck-in shows the same prompt the join helper uses when joining is blocked for
     * incomplete check-in.
     */
    private static void handleVideoCheck(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.telemedicineJoinHelper.showECheckInPrompt(context);
    }

    @Override
    public void onDetailRequested(Appointment appointment) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            ToastUtil.makeErrorText(context, R.string.wp_generic_servererror, 0).show();
            return;
        }
        this.startActivityForResult(WebCheckInOnlineActivity.createIntent(context, appointment.getCsn(), appointment.getPrimaryOrganizationInfo(),
                Boolean.valueOf(appointment.isAdmissionVisit()), Boolean.FALSE, Boolean.valueOf(appointment.isEVisit())), 13);
    }

    /**
     * Called for the organization event and always finishes the screen when the alert is
     * dismissed.
     */
    private void showDetailsAlertFor(FutureAppointmentFragment fragment, OrganizationInfo organizationInfo) {
        this.showDetailsAlert(organizationInfo, true);
    }

    /**
     * Picks one of four messages: non-proxy or proxy user, and with or without an organization
     * name. The proxy message with a name also includes the current patient's nickname.
     */
    private void showDetailsAlert(OrganizationInfo organizationInfo, boolean finishOnDismiss) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }

        // For a user who is not proxy-only, at local user index 0, the messages without the
        // patient nickname are used; otherwise the proxy variants that name the patient.
        if (!Session.getUser().isProxyOnly() && Session.getLocalUserIndex() == 0) {
            if (organizationInfo != null && !StringUtils.isNullOrWhiteSpace(organizationInfo.getOrganizationName())) {
                this.displayOkAlertForFragment(context.getString(R.string.wp_alert_message_appt_details_not_available_org,
                        organizationInfo.getOrganizationName()), context.getString(R.string.wp_alert_title_details_not_available), finishOnDismiss);
            } else {
                this.displayOkAlertForFragment(R.string.wp_alert_message_appt_details_not_available,
                        R.string.wp_alert_title_details_not_available, finishOnDismiss, new Object[0]);
            }
        } else if (organizationInfo != null && !StringUtils.isNullOrWhiteSpace(organizationInfo.getOrganizationName())) {
            this.displayOkAlertForFragment(context.getString(R.string.wp_alert_message_appt_details_not_available_org_proxy,
                    organizationInfo.getOrganizationName(), Session.getCurrentPatient().getNickname()), context.getString(R.string.wp_alert_title_details_not_available), finishOnDismiss);
        } else {
            this.displayOkAlertForFragment(context.getString(R.string.wp_alert_message_appt_details_not_available_proxy),
                    context.getString(R.string.wp_alert_title_details_not_available), finishOnDismiss);
        }
    }

    /**
     * Closes any open selection dialog first, so at most one is tracked. The reference and type
     * are recorded only when a fragment manager was there to show it.
     */
    private void showPopup(Appointment appointment, FutureAppointmentFragment.CompositeAppointmentSelectionPopupType type) {
        this.dismissPopup();
        AppointmentSelectionDialog popup;
        switch (type) {
            case COPAY:
                popup = CopayDetailDialog.newInstance(appointment, this);
                break;
            case ECHECKIN:
                popup = EcheckinDetailDialog.newInstance(appointment, this);
                break;
            case QUESTIONNAIRE:
                popup = QuestionnaireDetailDialog.newInstance(appointment, this);
                break;
            default:
                popup = null;
                break;
        }

        if (popup == null) {
            return;
        }

        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            popup.show(fragmentManager, "composite appointment popup dialog tag");
            this.popupReference = new WeakReference<>(popup);
            this.popupType = type;
        }
    }

    /**
     * Launches the feature directly when it can build an intent. Otherwise it launches with the
     * first callback in the selection, or with null when there are none. Needs an Activity
     * context.
     */
    private void showCustomFeature(FutureAppointmentFragment fragment, AppointmentDetailsViewModel2.FeatureSelection selection) {
        Context context = this.getContext();
        if (selection != null && context instanceof Activity) {
            CustomFeature feature = selection.feature;
            Intent intent = feature.createIntent(context);
            if (intent != null) {
                feature.launchIntentDirect((Activity) context, intent);
            } else {
                feature.launchWithCallback((Activity) context, null, null, selection.callbacks.isEmpty() ? null : selection.callbacks.get(0));
            }
        }
    }

    /**
     * Same steps as showCustomFeature, for the feature-selected event.
     */
    private void launchFeature(FutureAppointmentFragment fragment, AppointmentDetailsViewModel2.FeatureSelection selection) {
        Context context = this.getContext();
        if (selection != null && context instanceof Activity) {
            CustomFeature feature = selection.feature;
            Intent intent = feature.createIntent(context);
            if (intent != null) {
                feature.launchIntentDirect((Activity) context, intent);
            } else {
                feature.launchWithCallback((Activity) context, null, null, selection.callbacks.isEmpty() ? null : selection.callbacks.get(0));
            }
        }
    }

    /**
     * Starts loading feature links. The callback runs when the load finishes, fails or returns
     * nothing.
     */
    private static void requestAppointmentLinks(FutureAppointmentFragment fragment, LinksCallback callback) {
        fragment.appointmentLinksLoader.startLoad(callback);
    }

    @Override
    public void onCheckinRequested(Appointment appointment) {
        Context context = this.getContext();
        if (context != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            Intent intent = WebPostCheckInOnlineActivity.createIntent(context, appointment.getCsn(), appointment.getPrimaryOrganizationInfo());
            if (intent != null) {
                this.startActivityForResult(intent, 14);
            } else {
                ToastUtil.makeErrorText(context, R.string.wp_generic_servererror, 0).show();
            }
        }
    }

    @Override
    public void onCopayDetailRequested(Appointment appointment) {
        Context context = this.getContext();
        if (context != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            this.startActivityForResult(WebBillPaymentActivity.createVisitPaymentIntent(context, appointment.getCsn()), 11);
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    /**
     * Builds a participants deep link from the CSN. External organizations also add their id, name
     * and logo URL. The result returns with code 19 and reloads in onActivityResult.
     */
    private void openVideoParticipants(FutureAppointmentFragment fragment, Appointment appointment) {
        Context context = fragment.getContext();
        if (context != null && appointment != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("csn", appointment.getCsn());
            OrganizationInfo organizationInfo = appointment.getPrimaryOrganizationInfo();
            if (organizationInfo != null && organizationInfo.isExternal()) {
                parameters.put("h2g_org_id", organizationInfo.getOrganizationId());
                parameters.put("remoteOrgName", organizationInfo.getOrganizationName());
                parameters.put("remoteOrgLogoUrl", organizationInfo.getLogoUrl());
            }
            this.startActivityForResult(DeepLinkManager.createIntentForUrl(DeepLinkManager.buildUrl("epichttp://",
                    DeepLinkFeatureIdentifier.VIDEO_VISIT_PARTICIPANTS, parameters), context), 19);
        }
    }

    /**
     * Opens the messages feature through its deep link whenever a context exists.
     */
    public void openMessages(Appointment appointment) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        DeepLinkManager.executeUrl(context, new WPAPIActivityIdentifier.Messages().deepLinkUrl());
    }

    @Override
    public void onQuestionnaireSelected(String csn, OrganizationInfo organizationInfo) {
        Context context = this.getContext();
        if (context != null && !StringUtils.isNullOrWhiteSpace(csn)) {
            Intent intent = WebAppointmentQuestionnairesActivity.createIntent(context, csn, organizationInfo);
            if (intent != null) {
                this.startActivityForResult(intent, 15);
            } else {
                ToastUtil.makeErrorText(context, R.string.wp_generic_servererror, 0).show();
            }
        }
    }

    @Override
    public void onVisitGuideLoaded(GetVisitGuideResponse response) {
        if (response != null && this.getContext() != null) {
            PdfFragment pdfFragment = PdfFragment.newInstance(this.getContext(), response.getData(), null, true);
            this.startActivity(ComponentActivity.createIntent(this.getContext(), pdfFragment));
        }
    }

    @Override
    public void onDismissed(AppointmentSelectionDialog popup) {
        this.popupReference = null;
        this.popupType = null;
    }

    @Override
    public void onChanged(VideoResponse response) {
        if (this.videoCardView.setupContext(response)) {
            this.videoCardView.setVisibility(View.VISIBLE);
            this.videoResponseReceived = true;
        } else {
            this.videoCardView.setVisibility(View.GONE);
        }
    }

    /**
     * When the banner is visible it shows the card if a response already arrived, or starts
     * loading the link otherwise. onChanged then shows the card. Any other value hides it.
     */
    private void updateVideoCard(FutureAppointmentFragment fragment, Boolean oldValue, Boolean visible) {
        if (visible != null && visible) {
            if (this.videoResponseReceived) {
                this.videoCardView.setVisibility(View.VISIBLE);
            } else {
                this.loadVideoLink();
            }
            return;
        }
        this.videoCardView.setVisibility(View.GONE);
    }

    static {
        // Exactly one attribute enables the details screen.
        detailsTypes = Collections.unmodifiableSet(new HashSet<>(Collections.singletonList("APPTDETAILS")));
    }

    /**
     * The three selection dialog kinds. The value is serialized into instance state while a dialog
     * is open.
     */
    public enum CompositeAppointmentSelectionPopupType {
        ECHECKIN,
        COPAY,
        QUESTIONNAIRE
    }

    /**
     * Loads custom feature links and hands them to a progress tracker, which reports completion
     * through the stored callback.
     */
    private class AppointmentLinksLoader {
        private LinksCallback callback;
        /**
         * Counts as cancelled when there is no host activity or it is finishing. Completion
         * forwards to the callback from the latest startLoad.
         */
        private ProgressTracker tracker = new ProgressTracker(new ProgressTracker.Listener() {
            @Override
            public boolean isCancelled() {
                if (FutureAppointmentFragment.this.getActivity() != null) {
                    return FutureAppointmentFragment.this.getActivity().isFinishing();
                }
                return true;
            }

            @Override
            public void onComplete() {
                LinksCallback linksCallback = AppointmentLinksLoader.this.callback;
                if (linksCallback != null) {
                    linksCallback.onComplete();
                }
            }
        });

        /**
         * Stores the callback, marks a session value and starts loading features. On success the
         * features are saved to the session and tracked. A null result or a failure completes the
         * callback at once.
         */
        private void startLoad(LinksCallback callback) {
            this.callback = callback;
            Session.putValue("keep_appointmentLinksLoaded", Boolean.TRUE);
            FeatureLoader.loadFeatures(new FeatureLoader.FeatureLoadListener() {
                @Override
                public void onFeaturesLoaded(ResultList<CustomFeature> result) {
                    if (result != null) {
                        ArrayList<CustomFeature> features = new ArrayList<>(result.getList());
                        Session.saveUpcomingApptLinks(features);
                        AppointmentLinksLoader.this.tracker.start(FutureAppointmentFragment.this.getContext(), features);
                    } else {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }

                @Override
                public void onLoadFailed(ServiceResponse response) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }
    }

    // Holds the scroll position steady for a short time while section views are rebuilt
    private class ScrollRestorer {
        /**
         * Delayed task and its timer that end the current pinning window. Both are replaced on
         * every request.
         */
        private TimerTask timerTask;
        private Timer timer;
        /**
         * The only listener this restorer keeps on the scroll view. It is removed before a new one
         * is added.
         */
        private ViewTreeObserver.OnScrollChangedListener scrollListener;

        /**
         * Pins the scroll view to the offset it has now for `delay` milliseconds. If the offset is
         * 640 and rebuilding sections moves the view, each scroll change calls restoreScroll(640).
         * Every call restarts the window from its own offset.
         */
        private void requestScroll(int delay) {
            FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this).getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollListener);
            // Read before any new child is added, so the pinned value is the offset the user was
            // looking at.
            int scrollY = FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this).getScrollY();
            scrollListener = () -> restoreScroll(scrollY);
            FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this).getViewTreeObserver()
                    .addOnScrollChangedListener(scrollListener);
            // Cancels the previous task and timer, so an earlier window cannot end the current one
            // early.
            TimerTask previousTask = timerTask;
            if (previousTask != null) {
                previousTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread and posts the detaching of the
                    // listener to the UI thread; it reads the listener field when that runs, so it
                    // removes whichever listener is current then.
                    FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this).post(() ->
                            FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this).getViewTreeObserver()
                                    .removeOnScrollChangedListener(ScrollRestorer.this.scrollListener));
                }
            };
            (timer = new Timer()).schedule(timerTask, delay);
        }

        /**
         * Only the vertical offset is forced back; the horizontal offset is kept as it is.
         */
        private void restoreScroll(int scrollY) {
            NestedScrollView view = FutureAppointmentFragment.getScrollView(FutureAppointmentFragment.this);
            view.scrollTo(view.getScrollX(), scrollY);
        }
    }

    /**
     * Offers notification setup for the appointment when the view model asks for it. It uses the
     * system permission request, and when needed a dialog leading to app notification settings.
     */
    private class NotificationPermissionHelper {
        private final ActivityResultLauncher<String[]> permissionLauncher;

        /**
         * Registers for a multi-permission request whose result map goes to onPermissionResult.
         */
        private NotificationPermissionHelper() {
            permissionLauncher = FutureAppointmentFragment.this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> onPermissionResult(result));
        }

        /**
         * The helper binds as its own observer, so it removes only its own earlier binding before
         * binding the on-demand event again.
         */
        private void bindTo(AppointmentDetailsViewModel2 viewModel) {
            PEBindingManager.removeBindingsFromObserver(this);
            viewModel.onDemandEvent.bind(this, helper -> helper.promptForNotifications());
        }

        /**
         * Returns if the appointment already sent its notification. Otherwise it branches on
         * state. If system notifications are off, it requests the permission group, or shows the
         * blocked dialog when the group has no permissions. If the device push status is on, it
         * only informs the user. Otherwise it asks whether to turn push on. A null appointment
         * throws.
         */
        private void promptForNotifications() {
            Context context = FutureAppointmentFragment.this.getContext();
            if (context == null) {
                return;
            }
            Appointment appointment = FutureAppointmentFragment.getViewModel(FutureAppointmentFragment.this).getAppointment();
            Objects.requireNonNull(appointment);
            if (appointment.hasNotificationBeenSent()) {
                return;
            }
            // On platform versions where the notification group lists permissions, a runtime
            // request runs; with none listed, only settings can turn notifications back on.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                PermissionGroup group = PermissionGroup.NOTIFICATION;
                if (group.getPermissions().length > 0) {
                    PermissionUtil.Companion.requestPermission(FutureAppointmentFragment.this.getContext(), group,
                            this.permissionLauncher);
                } else {
                    showNotificationsBlockedDialog(context);
                }
            } else if (ThisDevice.getDevice().getPnStatus() == Device.PnStatus.ON) {
                DialogUtils.showMessageDialog(context, R.string.wp_videovisit_notificationontitle,
                        R.string.wp_videovisit_notificationontext);
            } else {
                DialogUtils.showYesNoDialog(context, R.string.wp_videovisit_notificationtitle,
                        R.string.wp_videovisit_notificationtext, R.string.wp_generic_yes, R.string.wp_generic_no,
                        new DialogUtils.YesNoListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        // The status is set on the device object before saving, and a toast
                        // reports whether the save worked. A server error shows nothing.
                        ThisDevice.getDevice().setPnStatus(Device.PnStatus.ON);
                        AccountSettingsApi.saveDevice(ThisDevice.getDevice(), false,
                                new AccountSettingsApi.SaveDeviceListener() {
                            @Override
                            public void OnServerError(ServiceResponse response) {
                            }

                            @Override
                            public void onFailSave() {
                                ToastUtil.makeErrorText(context, R.string.wp_videovisit_saveunsuccessfultoast, 1).show();
                            }

                            @Override
                            public void onSave() {
                                ToastUtil.makeText(context, R.string.wp_videovisit_savesuccessfultoast, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
        }

        /**
         * If any permission was granted, the prompt runs again and now reaches the push status
         * branches. If none was granted, the user is sent toward settings.
         */
        private void onPermissionResult(Map<String, Boolean> result) {
            if (result.containsValue(Boolean.TRUE)) {
                promptForNotifications();
            } else {
                showNotificationsBlockedDialog(FutureAppointmentFragment.this.getContext());
            }
        }

        /**
         * The settings intent carries the package under the older "app_package" and "app_uid" keys
         * and the standard provider extra, so it can open the app notification page on different
         * platform versions.
         */
        private void showNotificationsBlockedDialog(Context context) {
            DialogUtils.showYesNoDialog(context, R.string.wp_videovisit_notificationtitle,
                    R.string.wp_videovisit_notificationonsblockedtext, R.string.wp_generic_yes, R.string.wp_generic_no,
                    new DialogUtils.YesNoListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    FutureAppointmentFragment.this.startActivity(intent);
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, int which) {
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Decides whether the video visit can be joined now. It then opens the waiting room, starts
     * the visit, or explains why joining is not possible.
     */
    private class TelemedicineJoinHelper {
        /**
         * Makes the conference-full handling run once for the life of this helper, which means
         * once per fragment instance.
         */
        private boolean conferenceFullHandled = false;
        FutureAppointmentFragment fragment;

        private TelemedicineJoinHelper(FutureAppointmentFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Maps each reason to a dialog. An incomplete eCheck-in prompts for check-in. Outside the
         * window, the dialog depends on visitNotStarted; tryJoin, the only caller here, passes
         * false, so the join window minutes are shown. A deny security point offers cancel, and
         * the rule reason and any other reason offer reschedule.
         */
        private void showCannotJoinReason(Appointment.TelemedicineCannotJoinReason reason, Context context, boolean visitNotStarted, int joinWindowMinutes) {
            if (reason == Appointment.TelemedicineCannotJoinReason.CONFERENCE_FULL) {
                handleConferenceFull();
            } else if (reason == Appointment.TelemedicineCannotJoinReason.ECHECK_IN_INCOMPLETE) {
                showECheckInPrompt(context);
            } else if (reason == Appointment.TelemedicineCannotJoinReason.OUTSIDE_WINDOW) {
                if (visitNotStarted) {
                    AppointmentDialogs.showRescheduleAction(context);
                } else {
                    AppointmentDialogs.showActionForType(context, joinWindowMinutes);
                }
            } else if (reason == Appointment.TelemedicineCannotJoinReason.HAS_DENY_JOINING_VISIT_SECURITY_POINT) {
                AppointmentDialogs.showCancelAction(context);
            } else if (reason == Appointment.TelemedicineCannotJoinReason.RULE_PREVENTING_JOINING_VIDEO_VISIT) {
                AppointmentDialogs.showRescheduleAction(context);
            } else {
                AppointmentDialogs.showRescheduleAction(context);
            }
        }

        /**
         * Joins only when the loaded appointment exists and is telemedicine. Otherwise it returns
         * without any message.
         */
        private void checkJoinEligibility() {
            AppointmentDetailsViewModel2 viewModel = FutureAppointmentFragment.getViewModel(FutureAppointmentFragment.this);
            Appointment appointment;
            if (viewModel == null) {
                appointment = null;
            } else {
                appointment = viewModel.getAppointment();
            }
            if (appointment == null) {
                return;
            }
            if (!appointment.isTelemedicine()) {
                return;
            }
            tryJoin(appointment);
        }

        /**
         * Hides the connecting indicator first and opens the waiting room with request code 17.
         */
        private void openWaitingRoom(Appointment appointment) {
            FutureAppointmentFragment.getVideoConnectingView(FutureAppointmentFragment.this).setVisibility(View.GONE);
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            Intent intent = TelehealthWaitingRoomActivity.createIntent(context, appointment);
            fragment.startActivityForResult(intent, 17);
        }

        /**
         * With a waiting room id, asks for the provider's status and shows the connecting
         * indicator while waiting. A connected provider starts the visit, a provider not connected
         * opens the waiting room, and an error starts the visit anyway. Without that id the visit
         * starts at once.
         */
        private void joinWithProviderCheck(Appointment appointment) {
            if (appointment.hasWaitingRoomFdiId()) {
                TelemedicineUtil.getProviderStatus(appointment, new TelemedicineUtil.ProviderStatusCallback() {
                    @Override
                    public void onResult(GetProviderStatusResponse response) {
                        if (response.getProviderConnected()) {
                            launchDirect(appointment);
                        } else {
                            openWaitingRoom(appointment);
                        }
                    }

                    @Override
                    public void onError(ServiceResponse response) {
                        launchDirect(appointment);
                    }
                });
                FutureAppointmentFragment.getVideoConnectingView(FutureAppointmentFragment.this).setVisibility(View.VISIBLE);
            } else {
                launchDirect(appointment);
            }
        }

        /**
         * Hides the connecting indicator and shows the contextual features for the visit id, and
         * only while there is an activity.
         */
        private void launchVideoVisit(Appointment appointment) {
            FutureAppointmentFragment.getVideoConnectingView(FutureAppointmentFragment.this).setVisibility(View.GONE);
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                TelemedicineUtil.showContextualFeatures(appointment, appointment.getFdiId(), activity, true);
            }
        }

        private void launchDirect(Appointment appointment) {
            launchVideoVisit(appointment);
        }

        /**
         * The early start duration is passed as the join window minutes used when the visit is
         * outside its window.
         */
        private void tryJoin(Appointment appointment) {
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            if (!appointment.canJoinVideoVisit()) {
                showCannotJoinReason(appointment.getCannotJoinReason(), context, false, appointment.getEarlyStartDuration());
            } else {
                joinWithProviderCheck(appointment);
            }
        }

        /**
         * Needs a loaded appointment with a non-blank CSN. Selecting in the alert starts online
         * check-in. The connecting indicator is hidden and its click handler removed.
         */
        private void showECheckInPrompt(Context context) {
            AppointmentDetailsViewModel2 viewModel = FutureAppointmentFragment.getViewModel(FutureAppointmentFragment.this);
            Appointment appointment;
            if (viewModel == null) {
                appointment = null;
            } else {
                appointment = viewModel.getAppointment();
            }
            if (appointment != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
                AppointmentDialogs.showEcheckinAlert(context, appointment,
                        selectedAppointment -> startECheckIn(context, selectedAppointment));
                FutureAppointmentFragment.getVideoConnectingView(FutureAppointmentFragment.this).setVisibility(View.GONE);
                FutureAppointmentFragment.getVideoConnectingView(FutureAppointmentFragment.this).setOnClickListener(null);
            }
        }

        /**
         * A blank CSN shows a server error toast. Otherwise online check-in opens with request
         * code 13, the same code onDetailRequested uses.
         */
        private void startECheckIn(Context context, Appointment appointment) {
            if (StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
                ToastUtil.makeErrorText(context, R.string.wp_generic_servererror, 0).show();
                return;
            }
            Intent intent = WebCheckInOnlineActivity.createIntent(context, appointment.getCsn(), appointment.getPrimaryOrganizationInfo(),
                    Boolean.valueOf(appointment.isAdmissionVisit()), Boolean.FALSE, Boolean.valueOf(appointment.isEVisit()));
            fragment.startActivityForResult(intent, 13);
        }

        /**
         * The first conference-full reason refreshes the video visit and shows the generic alert
         * when there is a context. Later ones are ignored.
         */
        private void handleConferenceFull() {
            if (conferenceFullHandled) {
                return;
            }
            conferenceFullHandled = true;
            AppointmentDetailsViewModel2 viewModel = FutureAppointmentFragment.getViewModel(FutureAppointmentFragment.this);
            if (viewModel != null) {
                viewModel.refreshVideoVisit();
                if (fragment.getContext() != null) {
                    AppointmentDialogs.showDefaultAlert(fragment.getContext());
                }
            }
        }
    }
}
