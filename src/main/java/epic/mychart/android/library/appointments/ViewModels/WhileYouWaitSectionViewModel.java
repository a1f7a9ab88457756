/*
 * Builds the while-you-wait section by creating one view model for each WhileYouWaitItemType that
 * should display for the visit. isSectionDisplayed shows the section when at least one type
 * displays. bind sets the header, then walks the types in declaration order. For each type it
 * creates the item's view model by reflection, passes on the stored listener, binds it to a
 * WhileYouWaitItemContext, and publishes the list. setListener must come before bind, because
 * items receive the listener only while they are being created.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.CustomFeature.LaunchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The section of things to do while waiting, shown once the patient has arrived.
 */
public class WhileYouWaitSectionViewModel implements SectionViewModel {

    /**
     * Implemented by the screen. Items find it through the stored Object listener.
     */
    public interface Listener {
        void onFeatureSelected(CustomFeature feature, List<LaunchCallback> callbacks);

        void onResourceSelected(CustomFeature feature, List<LaunchCallback> callbacks);

        void onLinkSelected(String title, String url);

        void onClosed();
    }

    /** The items in their configured order; an item that does not show has no view model. */
    public static class ItemsViewModel {
        /**
         * Pairs a type with its view model. The view model is null when the type does not display
         * for the visit.
         */
        public static class Item {
            public final WhileYouWaitItemType itemType;
            public final WhileYouWaitItemViewModel viewModel;

            Item(WhileYouWaitItemType itemType, WhileYouWaitItemViewModel viewModel) {
                this.itemType = itemType;
                this.viewModel = viewModel;
            }
        }

        /**
         * Holds one Item for each type in enum order, set as a whole on each bind.
         */
        public final PEListObservable<Item> itemsObservable = new PEListObservable<>(new ArrayList<Item>());
    }

    public final PEChangeObservable<SectionHeaderViewModel> sectionHeader = new PEChangeObservable<>(null);
    public final ItemsViewModel items = new ItemsViewModel();
    /**
     * Kept as a plain Object and passed unchanged to each item, which keeps only the listener type
     * it uses.
     */
    private Object listener;

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        WhileYouWaitItemContext context = new WhileYouWaitItemContext(args.appointment);
        // Stops at the first type that displays. With no displayable type, the screen leaves the
        // section out.
        for (WhileYouWaitItemType type : WhileYouWaitItemType.values()) {
            if (type.shouldDisplayItem(context)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(Object listener) {
        // Only items created by a later bind receive this listener. Items that already exist keep
        // the old one.
        this.listener = listener;
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        sectionHeader.setValue(new SectionHeaderViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_while_you_wait_header_title)));
        WhileYouWaitItemContext context = new WhileYouWaitItemContext(args.appointment);
        List<ItemsViewModel.Item> list = new ArrayList<>();
        // Every type adds an Item, even one that does not display, so the list length always
        // equals the number of types.
        for (WhileYouWaitItemType type : WhileYouWaitItemType.values()) {
            WhileYouWaitItemViewModel viewModel = null;
            if (type.shouldDisplayItem(context)) {
                try {
                    // Each item view model class needs an accessible constructor with no
                    // arguments. Any failure is rethrown as an Error, which stops the bind instead
                    // of leaving out the item.
                    viewModel = type.getItemViewModelClass().newInstance();
                } catch (Exception e) {
                    throw new Error("Each WhileYouWaitItemViewModel should implement a constructor with no parameters");
                }
                // The listener is passed on before bind, so an item can use it while binding.
                viewModel.setListener(listener);
                viewModel.bind(context);
            }
            list.add(new ItemsViewModel.Item(type, viewModel));
        }
        items.itemsObservable.setList(list);
    }
}
