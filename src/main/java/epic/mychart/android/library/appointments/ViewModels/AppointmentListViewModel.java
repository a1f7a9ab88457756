package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * base class for appointment list view models
 */

public abstract class AppointmentListViewModel {
    /**
     * Holds the value to be used in the section header
     */
    public final PEChangeObservable<SectionHeaderViewModel> stateObservable;

    /*
     * List to hold the AppointmentItemViewModels
     */
    public final PEListObservable<AppointmentItemViewModel> itemsObservable;

    public AppointmentListViewModel() {
        // The header state starts as null, so hasLoadedState is false until a value is set.
        stateObservable = new PEChangeObservable<>(null);
        itemsObservable = new PEListObservable<>(new ArrayList<AppointmentItemViewModel>());
    }

    public static abstract class AppointmentLoadingViewModel extends AppointmentListViewModel {
        public abstract void loadAppointments(List<Appointment> appointments,
                                              boolean showWaitListButton,
                                              List<OrganizationInfo> organizations);

        public abstract void refreshAppointments(List<Appointment> appointments,
                                                 boolean showWaitListButton,
                                                 List<OrganizationInfo> organizations);
    }

    public static abstract class WaitListAppointmentsViewModel extends AppointmentListViewModel {
        public abstract void loadItems(List<Appointment> scheduledAppointments,
                                       List<Appointment> offersToSkip,
                                       List<WaitListEntry> waitListEntries,
                                       List<OrganizationInfo> organizations,
                                       List<Appointment> deletedOffers);
    }

    /** Attaches a delegate; does nothing by default. */
    public <DelegateType extends ViewModelListener> void attachDelegate(DelegateType delegate){ return; }

    /** Clears out itemsObservable. */
    public void clearItems() {
        // Behaves the same as resetItems; subclasses may override either one.
        itemsObservable.removeAll();
    }

    /** Clears out itemsObservable. */
    public void resetItems() {
        itemsObservable.removeAll();
    }

    /** True if section is to be displayed, false if it is not. */
    public boolean isVisible() { return true; }

    /** True if the section is to be displayed and has appointment items. */
    public boolean hasItems() {
        // Subclasses that override isVisible to false make this false even when items exist.
        return (isVisible() && this.itemsObservable.size() > 0);
    }

    /** True if the state and its display item have been set. */
    public boolean hasLoadedState() {
        SectionHeaderViewModel state = this.stateObservable.getValue();
        if (state == null) return false;

        // The state counts as loaded only when its display item is non-null as well.
        return (state.getDisplayItemObservable().getValue() != null);
    }
}
