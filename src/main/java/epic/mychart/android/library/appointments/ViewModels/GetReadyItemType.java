/*
 * Enumerates the entries of the get-ready list. Each constant pairs a DetailBindableView subtype
 * with a GetReadyItemViewModel subtype and a static check that decides, from an
 * AppointmentViewModelInput, whether the entry shows. Unlike FutureDetailsSectionType, the test
 * takes AppointmentViewModelInput rather than AppointmentDetailArgs. Every test is a single call
 * into the paired view-model class, so the rules live there and not in the enum. values() returns
 * the constants in declared order, ECHECKIN first and HARDWARE_TEST last.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Views.AppointmentArrivalDetailView;
import epic.mychart.android.library.appointments.Views.CompositePatientInstructionsView;
import epic.mychart.android.library.appointments.Views.ConfirmationDetailView;
import epic.mychart.android.library.appointments.Views.CopayDetailView;
import epic.mychart.android.library.appointments.Views.CustomFeatureSectionView;
import epic.mychart.android.library.appointments.Views.DetailBindableView;
import epic.mychart.android.library.appointments.Views.EcheckinDetailView;
import epic.mychart.android.library.appointments.Views.HardwareTestView;
import epic.mychart.android.library.appointments.Views.PatientInstructionView;
import epic.mychart.android.library.appointments.Views.QuestionnairesSectionView;
import epic.mychart.android.library.appointments.Views.VisitGuideDetailView;

public enum GetReadyItemType {
    /**
     * ECHECKIN binds EcheckinDetailView to EcheckinDetailViewModel, shown when that class's
     * isItemDisplayed returns true.
     */
    ECHECKIN {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return EcheckinDetailView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return EcheckinDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return EcheckinDetailViewModel.isItemDisplayed(context);
        }
    },
    /**
     * CONFIRMATION is gated on FutureAppointmentConfirmViewModel.canConfirm rather than on a
     * general display check.
     */
    CONFIRMATION {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return ConfirmationDetailView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return FutureAppointmentConfirmViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return FutureAppointmentConfirmViewModel.canConfirm(context);
        }
    },
    /**
     * COPAY binds CopayDetailView to CopayDetailViewModel and shows when
     * CopayDetailViewModel.isItemDisplayed allows it.
     */
    COPAY {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return CopayDetailView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return CopayDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return CopayDetailViewModel.isItemDisplayed(context);
        }
    },
    /**
     * QUESTIONNAIRES pairs QuestionnairesSectionView with AppointmentItemsViewModel and shows only
     * if hasDisplayableItems finds entries.
     */
    QUESTIONNAIRES {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return QuestionnairesSectionView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return AppointmentItemsViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return AppointmentItemsViewModel.hasDisplayableItems(context);
        }
    },
    /**
     * The same view and view-model pair is also registered as
     * WhileYouWaitItemType.CUSTOM_FEATURES, where the display test is called with a
     * WhileYouWaitItemContext instead of an AppointmentViewModelInput.
     */
    CUSTOM_FEATURES {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return CustomFeatureSectionView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return CustomFeatureSectionViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return CustomFeatureSectionViewModel.isItemDisplayed(context);
        }
    },
    /**
     * VISIT_GUIDE appears only when VisitGuideDetailViewModel.canShowVisitGuide returns true.
     */
    VISIT_GUIDE {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return VisitGuideDetailView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return VisitGuideDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return VisitGuideDetailViewModel.canShowVisitGuide(context);
        }
    },
    /**
     * HELLO_PATIENT renders through AppointmentArrivalDetailView and shows when
     * HelloPatientLocationViewModel.shouldShowLocationBanner returns true.
     */
    HELLO_PATIENT {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return AppointmentArrivalDetailView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return HelloPatientLocationViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return HelloPatientLocationViewModel.shouldShowLocationBanner(context);
        }
    },
    /**
     * PATIENT_INSTRUCTIONS pairs PatientInstructionView with AppointmentInstructionsViewModel,
     * gated by canShowInstructions.
     */
    PATIENT_INSTRUCTIONS {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return PatientInstructionView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return AppointmentInstructionsViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return AppointmentInstructionsViewModel.canShowInstructions(context);
        }
    },
    /**
     * COMPOSITE_INSTRUCTIONS pairs CompositePatientInstructionsView with
     * WaitListInstructionsViewModel and shows only when hasInstructions is true.
     */
    COMPOSITE_INSTRUCTIONS {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return CompositePatientInstructionsView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return WaitListInstructionsViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return WaitListInstructionsViewModel.hasInstructions(context);
        }
    },
    /**
     * HARDWARE_TEST is the last constant and is gated by
     * HardwareTestDetailViewModel.canShowHardwareTest.
     */
    HARDWARE_TEST {
        @Override
        public Class<? extends DetailBindableView> getItemViewClass() {
            return HardwareTestView.class;
        }

        @Override
        public Class<? extends GetReadyItemViewModel> getItemViewModelClass() {
            return HardwareTestDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplayItem(AppointmentViewModelInput context) {
            return HardwareTestDetailViewModel.canShowHardwareTest(context);
        }
    };

    /**
     * Returns the view class for this entry. Each constant must override all three abstract
     * methods.
     */
    public abstract Class<? extends DetailBindableView> getItemViewClass();
    public abstract Class<? extends GetReadyItemViewModel> getItemViewModelClass();
    /**
     * Decides from the view-model input whether this entry is shown. Each implementation is a
     * single static delegation.
     */
    public abstract boolean shouldDisplayItem(AppointmentViewModelInput context);
}
