/*
 * Describes items for the while-you-wait area. The single constant pairs an IWhileYouWaitItemView
 * class with a WhileYouWaitItemViewModel class and a display check that takes a
 * WhileYouWaitItemContext.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Views.CustomFeatureSectionView;
import epic.mychart.android.library.appointments.Views.IWhileYouWaitItemView;

public enum WhileYouWaitItemType {
    /**
     * Reuses the view and view model of GetReadyItemType.CUSTOM_FEATURES, with the check called on
     * the while-you-wait context.
     */
    CUSTOM_FEATURES {
        @Override
        public Class<? extends IWhileYouWaitItemView> getItemViewClass() {
            return CustomFeatureSectionView.class;
        }

        @Override
        public Class<? extends WhileYouWaitItemViewModel> getItemViewModelClass() {
            return CustomFeatureSectionViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(WhileYouWaitItemContext data) {
            return CustomFeatureSectionViewModel.isItemDisplayed(data);
        }
    };

    public abstract Class<? extends IWhileYouWaitItemView> getItemViewClass();
    public abstract Class<? extends WhileYouWaitItemViewModel> getItemViewModelClass();
    public abstract boolean shouldDisplayItem(WhileYouWaitItemContext data);
}
