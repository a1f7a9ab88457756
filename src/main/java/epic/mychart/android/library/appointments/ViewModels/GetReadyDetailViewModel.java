/*
 * Builds the "get ready" section of a future appointment's detail screen, which has a header and
 * an ordered list of item view models. bind first checks that at least one configured item type is
 * displayable. It then sets a header whose text depends on whether the visit is an e-visit, and
 * passes the appointment's display configuration to the items controller. The controller either
 * builds every entry anew or refreshes the existing entries in place. Every item view model gets
 * this object as its listener, and the listener callbacks implemented here forward to one
 * GetReadyListener, sometimes under a different method name.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.CustomFeature.LaunchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel that shows section header for "Get Ready section"
 * Also shows items in this section based on various criteria
 */
public class GetReadyDetailViewModel
        implements SectionViewModel,
                   EcheckinDetailViewModel.EcheckinDetailListener,
                   FutureAppointmentConfirmViewModel.ConfirmationListener,
                   CopayDetailViewModel.CopayDetailListener,
                   AppointmentItemsViewModel.SelectionListener,
                   HelloPatientLocationViewModel.LocationRefreshListener,
                   ArrivalDetailViewModel.ArrivalDetailListener,
                   VisitGuideDetailViewModel.VisitGuideListener,
                   HardwareTestDetailViewModel.HardwareTestListener {
    //region Section Header
    public final PEChangeObservable<SectionHeaderViewModel> sectionHeader = new PEChangeObservable<>(null);
    //endregion

    //region Items
    public final GetReadyItemsController items = new GetReadyItemsController();

    /**
     * Keeps one entry for each configured item type, in configuration order. An entry holds a null
     * view model when its type is not displayable, so every type keeps its position and can be
     * filled in later by index.
     */
    public static class GetReadyItemsController {
        //region Data Model
        public static class GetReadyItemEntry {
            public final GetReadyItemType itemType;
            public final GetReadyItemViewModel itemViewModel;

            private GetReadyItemEntry(GetReadyItemType itemType, GetReadyItemViewModel itemViewModel) {
                this.itemType = itemType;
                this.itemViewModel = itemViewModel;
            }
        }

        /**
         * The observable list the view renders; whole-list changes go through setList and
         * single-entry changes through replace.
         */
        public final PEListObservable<GetReadyItemEntry> itemsList = new PEListObservable<>(new ArrayList<GetReadyItemEntry>());
        /**
         * The configuration the entries were last built from. It is compared by reference to
         * choose between a rebuild and a refresh.
         */
        private AppointmentDisplayConfiguration displayConfiguration;
        /**
         * The owning section view model, handed to each item as its listener. It must be set
         * through attachOwner before items are built, which the owner's constructor does.
         */
        private GetReadyDetailViewModel viewModel;

        static void attachOwner(GetReadyItemsController handler, GetReadyDetailViewModel viewModel) {
            handler.viewModel = viewModel;
        }

        //region View Model Accessors
        static void updateItems(GetReadyItemsController handler, AppointmentDisplayConfiguration displayConfiguration, AppointmentViewModelInput viewModelInput) {
            handler.rebuildItems(displayConfiguration, viewModelInput);
        }
        //endregion

        //region Update Items
        private void rebuildItems(AppointmentDisplayConfiguration displayConfiguration, AppointmentViewModelInput viewModelInput) {
            // A reference check: when the same configuration object comes back, the entries are
            // refreshed in place and existing item view models are kept. A different object, even
            // one with equal content, causes a full rebuild and a single setList.
            if (this.displayConfiguration == displayConfiguration) {
                this.refreshItems(displayConfiguration.getOrderedGetReadyItems(), viewModelInput);
            } else {
                this.displayConfiguration = displayConfiguration;

                List<GetReadyItemEntry> itemEntries = new ArrayList<>();

                //Create ViewModels for each item
                for (GetReadyItemType itemType : displayConfiguration.getOrderedGetReadyItems()) {
                    GetReadyItemViewModel viewModel = null;
                    try {
                        // Item view models are created by reflection through a no-argument
                        // constructor; any failure becomes an Error. An instance is created even
                        // for types that are not displayable and is then discarded.
                        viewModel = (GetReadyItemViewModel)itemType.getItemViewModelClass().newInstance();
                    } catch (Exception ex) {
                        throw new Error("Each FutureDetailItemViewModel should implement a constructor with no parameters");
                    }

                    // Only displayable types get a listener and a bind; the others keep their slot
                    // with a null view model.
                    if (itemType.shouldDisplayItem(viewModelInput)) {
                        viewModel.setListener(this.viewModel);
                        viewModel.bind(viewModelInput);
                        itemEntries.add(new GetReadyItemEntry(itemType, viewModel));
                    } else {
                        //Add a placeholder entry, since not all items are eligible or applicable to display simultaneously
                        //This placeholder will allow us to add a ViewModel later, if this Item becomes applicable for display
                        itemEntries.add(new GetReadyItemEntry(itemType, null));
                    }
                }

                itemsList.setList(itemEntries);
            }
        }

        /**
         * Walks the current entries by index and touches only types in itemsToRefresh. A newly
         * displayable type gets a new bound view model, a still displayable one is rebound, and
         * one no longer displayable reverts to a placeholder. Example: [A(vm), B(null)] where B
         * becomes displayable and A stops becomes [A(null), B(new vm)].
         */
        private void refreshItems(List<GetReadyItemType> itemsToRefresh, AppointmentViewModelInput viewModelInput) {
            for(int index = 0; index < itemsList.size(); index++) {
                GetReadyItemEntry entry = itemsList.get(index);
                if(entry != null) {
                    GetReadyItemType type = entry.itemType;
                    GetReadyItemViewModel viewModel = entry.itemViewModel;

                    if(itemsToRefresh.contains(type)) {
                        if(type.shouldDisplayItem(viewModelInput)) {
                            if (viewModel == null) {
                                try {
                                    viewModel = (GetReadyItemViewModel)type.getItemViewModelClass().newInstance();
                                } catch (Exception ex) {
                                    throw new Error("Each FutureDetailItemViewModel should implement a constructor with no parameters");
                                }

                                viewModel.setListener(this.viewModel);
                                viewModel.bind(viewModelInput);
                                // Replacing at the same index keeps the configured order and tells
                                // list observers about that one slot.
                                itemsList.replace(index, new GetReadyItemEntry(type, viewModel));
                            } else {
                                // An existing view model is rebound without replace, so the list
                                // itself reports no change and the item updates its own content.
                                viewModel.bind(viewModelInput);
                            }
                        } else {
                            itemsList.replace(index, new GetReadyItemEntry(type, null));
                        }
                    }
                }
            }
        }
        //endregion
    }
    //endregion

    //region Listener
    public interface GetReadyListener {
        void onDetailsClicked(Appointment appointment);
        void onCancelClicked(Appointment appointment);
        void onRescheduleClicked(Appointment appointment);
        void onAppointmentChanged(Appointment appointment);
        void onDirectionsClicked(Appointment appointment);
        void onHardwareTestRequested(Appointment appointment);
        void onEcheckinClicked(Appointment appointment);
        void onCopayClicked(Appointment appointment);
        void onCompositeCopayClicked(Appointment appointment);
        void onRefresh();
        void onViewVisitGuide();
        void onActionSelected(ServiceResponse response, Appointment appointment);
        void onFeatureSelected(CustomFeature feature, List<LaunchCallback> childFeatures);
        void onOrganizationSelected(String orgName, OrganizationInfo organizationInfo);
    }

    private GetReadyListener listener;
    //endregion

    public GetReadyDetailViewModel() {
        // Links the controller to this object so that item view models built later forward their
        // events here.
        GetReadyItemsController.attachOwner(items, this);
    }

    //region General Business Logic

    /**
     * Checks for an appointment to determine whether there are any displayable items to show in the Get Ready section
     * @param appointmentDetailArgs the details of the appointment to check
     * @return true if the Get Ready section should be displayed, false otherwise
     */
    public static boolean hasDisplayableItems(AppointmentDetailArgs appointmentDetailArgs) {
        // Returns true on the first displayable type and false when the configuration lists no
        // item types. It uses the same configuration lookup as bind.
        boolean result = false;
        AppointmentDisplayConfiguration displayConfiguration = AppointmentDisplayConfiguration.displayConfigurationForAppointment(appointmentDetailArgs.appointment);
        for (GetReadyItemType itemType : displayConfiguration.getOrderedGetReadyItems()) {
            if (itemType.shouldDisplayItem(appointmentDetailArgs)) {
                result = true;
                break;
            }
        }
        return result;
    }
    //endregion

    //region SectionViewModel Implementation
    @Override
    public void setListener(Object listener) {
        // Objects that do not implement GetReadyListener are ignored and leave the current
        // listener unchanged.
        if (listener instanceof GetReadyListener) {
            this.listener = (GetReadyListener)listener;
        }
    }

    @Override
    public void onDetailsClicked(Appointment appointment) {
        if (listener != null) {listener.onDetailsClicked(appointment);}
    }

    @Override
    public void onCancelClicked(Appointment appointment) {
        if (listener != null) {listener.onCancelClicked(appointment);}
    }

    @Override
    public void onRescheduleClicked(Appointment appointment) {
        if (listener != null) {listener.onRescheduleClicked(appointment);}
    }

    @Override
    public void onAppointmentChanged(Appointment appointment) {
        if (listener != null) {listener.onAppointmentChanged(appointment);}
    }

    @Override
    public void onDirectionsClicked(Appointment appointment) {
        if (listener != null) {listener.onDirectionsClicked(appointment);}
    }

    @Override
    public void onHardwareTestRequested(Appointment appointment) {
        if(listener != null) {
            listener.onHardwareTestRequested(appointment);
        }
    }

    @Override
    public void onCheckInTapped(Appointment appointment) {
        // An e-check-in tap is forwarded under the listener's onEcheckinClicked name.
        if (listener != null) {listener.onEcheckinClicked(appointment);}
    }

    @Override
    public void onCopaySelected(Appointment appointment) {
        if (listener != null) {listener.onCopayClicked(appointment);}
    }

    @Override
    public void onDetailsTapped(Appointment appointment) {
        // Reuses onDetailsClicked so the null-listener check stays in one place.
        onDetailsClicked(appointment);
    }

    @Override
    public void onSelectionTapped(Appointment appointment) {
        // A selection tap in the items view also opens e-check-in.
        if (listener != null) {listener.onEcheckinClicked(appointment);}
    }

    /** A panel visit's eCheck-in and copay go to the screen, which picks the part. */
    @Override
    public void onCompositeTapped(Appointment appointment) {
        if (listener != null) {listener.onCopayClicked(appointment);}
    }

    @Override
    public void launchCompositeCopaySelectionDialog(Appointment appointment) {
        // The composite copay dialog request goes to its own listener method, separate from
        // onCopayClicked.
        if (listener != null) {listener.onCompositeCopayClicked(appointment);}
    }

    /**
     * When nothing is displayable, bind returns early, and the header and items from any earlier
     * bind stay as they were.
     */
    @Override
    public void bind(AppointmentDetailArgs appointmentDetailArgs) {
        //Make sure there are displayable items before showing this section
        if (!hasDisplayableItems(appointmentDetailArgs)) return;

        // Bind Section Header
        final boolean isTelemedicine = appointmentDetailArgs.appointment.isEVisit();
        // ComputedText defers the string lookup until a Context is available. The e-visit choice
        // is captured once, at bind time.
        SectionHeaderViewModel sectionHeader = new SectionHeaderViewModel(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                if (isTelemedicine) {
                    return context.getString(R.string.wp_future_appointment_get_ready_section_header_title_evisit, CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE));
                } else {
                    return context.getString(R.string.wp_future_appointment_get_ready_section_header_title);
                }
            }
        }));

        this.sectionHeader.setValue(sectionHeader);

        // Bind Items
        AppointmentDisplayConfiguration displayConfiguration = AppointmentDisplayConfiguration.displayConfigurationForAppointment(appointmentDetailArgs.appointment);
        // AppointmentDetailArgs is used directly as the AppointmentViewModelInput that the item
        // view models bind to.
        AppointmentViewModelInput viewModelInput = appointmentDetailArgs;
        GetReadyItemsController.updateItems(this.items, displayConfiguration, viewModelInput);
    }

    @Override
    public void onRefresh() {
        if (listener != null) {listener.onRefresh();}
    }

    @Override
    public void onConfirmationFailed(ServiceResponse response, Appointment appointment) {
        // A failed confirmation is forwarded as onActionSelected with the service response.
        if (listener != null) {listener.onActionSelected(response, appointment);}
    }

    @Override
    public void onFeatureSelected(CustomFeature feature, List<LaunchCallback> childFeatures) {
        if(listener != null) {
            listener.onFeatureSelected(feature, childFeatures);
        }
    }

    @Override
    public void onOrganizationSelected(String orgId, OrganizationInfo organizationInfo) {
        // The value received as orgId is passed to the listener parameter named orgName.
        if (listener != null) {listener.onOrganizationSelected(orgId, organizationInfo);}
    }

    @Override
    public void onViewVisitGuide() {
        if (listener != null) { listener.onViewVisitGuide(); }
    }
    //endregion
}
