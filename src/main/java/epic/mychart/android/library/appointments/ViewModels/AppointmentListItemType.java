package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Views.AppointmentRequestItemView;
import epic.mychart.android.library.appointments.Views.BannerView;
import epic.mychart.android.library.appointments.Views.FooterSpacerItemView;
import epic.mychart.android.library.appointments.Views.FutureAppointmentItemView;
import epic.mychart.android.library.appointments.Views.GenericMessageItemView;
import epic.mychart.android.library.appointments.Views.InactiveOfferView;
import epic.mychart.android.library.appointments.Views.LinkedOfferView;
import epic.mychart.android.library.appointments.Views.LoadMoreItemView;
import epic.mychart.android.library.appointments.Views.LoadingItemView;
import epic.mychart.android.library.appointments.Views.PastAppointmentItemView;
import epic.mychart.android.library.appointments.Views.StandAloneOfferView;
import epic.mychart.android.library.shared.Views.SectionHeaderView;

/**
 * The row types of the appointments list, each with its view class, which the adapter creates by
 * reflection through a constructor that takes only a Context. The ordinal is the adapter's view
 * type.
 */
public enum AppointmentListItemType {
    SECTION_HEADER(SectionHeaderView.class, null),
    FOOTER_SPACER(FooterSpacerItemView.class, CountViewModel.class),
    FUTURE_APPOINTMENT(FutureAppointmentItemView.class, FutureAppointmentViewModel.class),
    PAST_APPOINTMENT(PastAppointmentItemView.class, AppointmentCellViewModel.class),
    REQUEST(AppointmentRequestItemView.class, AppointmentRequestItemViewModel.class),
    BANNER(BannerView.class, JustScheduledBannerViewModel.class),
    LINKED_OFFER(LinkedOfferView.class, WaitListOfferViewModel.class),
    STANDALONE_OFFER(StandAloneOfferView.class, WaitListEntryViewModel.class),
    INACTIVE_OFFER(InactiveOfferView.class, InactiveOfferViewModel.class),
    MESSAGE(GenericMessageItemView.class, GenericMessageViewModel.class),
    LOAD_MORE(LoadMoreItemView.class, SelectableItem.class),
    LOADING(LoadingItemView.class, ActionItemViewModel.class);

    private final Class<?> viewClass;
    private final Class<? extends AppointmentItemViewModel> viewModelClass;

    AppointmentListItemType(Class<?> viewClass, Class<? extends AppointmentItemViewModel> viewModelClass) {
        this.viewClass = viewClass;
        this.viewModelClass = viewModelClass;
    }

    public int intValue() {
        return ordinal();
    }

    public Class<?> getViewClass() {
        return viewClass;
    }

    /** The type with the given view type, or null. */
    public static AppointmentListItemType get(int viewType) {
        AppointmentListItemType[] types = values();
        return viewType >= 0 && viewType < types.length ? types[viewType] : null;
    }

    /** The row type that shows the given view model, or null for a view model no row shows. */
    public static AppointmentListItemType typeForItemViewModel(AppointmentItemViewModel item) {
        for (AppointmentListItemType type : values()) {
            if (type.viewModelClass != null && type.viewModelClass.isInstance(item)) {
                return type;
            }
        }
        return null;
    }
}
