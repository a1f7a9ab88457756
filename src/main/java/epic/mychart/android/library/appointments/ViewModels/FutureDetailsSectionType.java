/*
 * Lists the sections a future-appointment detail screen can hold. Each constant ties three things
 * together: a view class that extends AppointmentDetailView, the SectionViewModel class that backs
 * it, and a static check that decides from AppointmentDetailArgs whether the section applies.
 * Every constant must override all three abstract methods, so adding a section means naming its
 * view, its view model and its display test together. The getters return Class objects rather than
 * instances, leaving construction to the caller. values() yields the constants in the order
 * declared here, from CANCELLED_INDICATOR to JUST_SCHEDULED_BANNER.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Views.AppointmentDetailView;
import epic.mychart.android.library.appointments.Views.BannerView;
import epic.mychart.android.library.appointments.Views.BarcodeView;
import epic.mychart.android.library.appointments.Views.CancelledIndicatorView;
import epic.mychart.android.library.appointments.Views.CaseSectionView;
import epic.mychart.android.library.appointments.Views.ComponentVisitSectionView;
import epic.mychart.android.library.appointments.Views.FutureDetailsHeaderView;
import epic.mychart.android.library.appointments.Views.GetReadySectionView;
import epic.mychart.android.library.appointments.Views.InpatientDetailsView;
import epic.mychart.android.library.appointments.Views.LinkedOfferView;
import epic.mychart.android.library.appointments.Views.ProviderDepartmentView;
import epic.mychart.android.library.appointments.Views.TelehealthVisitModeBannerView;
import epic.mychart.android.library.appointments.Views.TimeAndWaitListView;
import epic.mychart.android.library.appointments.Views.UpcomingAppointmentArrivalView;
import epic.mychart.android.library.appointments.Views.VideoVisitBannerView;
import epic.mychart.android.library.appointments.Views.VideoVisitQueueTimeView;
import epic.mychart.android.library.appointments.Views.WhileYouWaitSectionView;

public enum FutureDetailsSectionType {
    /**
     * The display test is one call into CancelledIndicatorViewModel. Every constant except
     * USER_INITIATED_ARRIVAL likewise adds no logic of its own around the call it delegates to.
     */
    CANCELLED_INDICATOR {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return CancelledIndicatorView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return CancelledIndicatorViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return CancelledIndicatorViewModel.isSectionDisplayed(args);
        }
    },
    /**
     * HEADER pairs FutureDetailsHeaderView with AppointmentDetailsViewModel and asks that view
     * model's isVisible rather than an isSectionDisplayed method.
     */
    HEADER {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return FutureDetailsHeaderView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return AppointmentDetailsViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return AppointmentDetailsViewModel.isVisible(args);
        }
    },
    /**
     * VIDEO_VISIT is backed by VideoVisitBannerViewModel2. The similarly named
     * VideoVisitBannerViewModel backs ECHECKIN_BANNER instead, and each has its own display check.
     */
    VIDEO_VISIT {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return VideoVisitBannerView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return VideoVisitBannerViewModel2.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return VideoVisitBannerViewModel2.isSectionDisplayed(args);
        }
    },
    /**
     * VISIT_MODE pairs TelehealthVisitModeBannerView with TelehealthVisitModeViewModel and uses
     * that class's own isSectionDisplayed.
     */
    VISIT_MODE {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return TelehealthVisitModeBannerView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return TelehealthVisitModeViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return TelehealthVisitModeViewModel.isSectionDisplayed(args);
        }

    },
    /**
     * WAIT_LIST_OFFER lists LinkedOfferView only while
     * WaitListOfferViewModel.isWaitListOfferActive returns true for these args.
     */
    WAIT_LIST_OFFER {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return LinkedOfferView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return WaitListOfferViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return WaitListOfferViewModel.isWaitListOfferActive(args);
        }
    },
    /**
     * BARCODE is gated on BarcodeDetailViewModel.canShowBarcode, so the barcode view is listed
     * only when that check passes.
     */
    BARCODE {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return BarcodeView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return BarcodeDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return BarcodeDetailViewModel.canShowBarcode(args);
        }
    },
    /**
     * Visibility comes from AppointmentActionsViewModel.canEdit, the same class that backs the
     * section. Changing that check therefore changes when the time and wait-list view appears.
     */
    TIME_AND_WAIT_LIST {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return TimeAndWaitListView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return AppointmentActionsViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return AppointmentActionsViewModel.canEdit(args);
        }
    },
    /**
     * INPATIENT uses AppointmentActionsViewModel2, a different class from the
     * AppointmentActionsViewModel behind TIME_AND_WAIT_LIST, with its own canShowAppointment test.
     */
    INPATIENT {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return InpatientDetailsView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return AppointmentActionsViewModel2.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return AppointmentActionsViewModel2.canShowAppointment(args);
        }
    },
    /**
     * PROVIDER_DEPARTMENT pairs ProviderDepartmentView with ProviderDepartmentViewModel and
     * delegates its test to that class.
     */
    PROVIDER_DEPARTMENT {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return ProviderDepartmentView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return ProviderDepartmentViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return ProviderDepartmentViewModel.isSectionDisplayed(args);
        }
    },
    /**
     * CASES pairs CaseSectionView with CaseSectionViewModel, shown when
     * CaseSectionViewModel.isSectionDisplayed returns true.
     */
    CASES {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return CaseSectionView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return CaseSectionViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return CaseSectionViewModel.isSectionDisplayed(args);
        }
    },
    /**
     * GET_READY hosts GetReadySectionView and appears only when
     * GetReadyDetailViewModel.hasDisplayableItems reports something to show for these args.
     */
    GET_READY {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return GetReadySectionView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return GetReadyDetailViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return GetReadyDetailViewModel.hasDisplayableItems(args);
        }
    },
    WHILE_YOU_WAIT {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return WhileYouWaitSectionView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return WhileYouWaitSectionViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return WhileYouWaitSectionViewModel.isSectionDisplayed(args);
        }
    },
    /**
     * COMPONENT_APPOINTMENTS appears only when AppointmentListViewModel2.hasCompositeVisits
     * returns true for the args.
     */
    COMPONENT_APPOINTMENTS {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return ComponentVisitSectionView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return AppointmentListViewModel2.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return AppointmentListViewModel2.hasCompositeVisits(args);
        }
    },
    USER_INITIATED_ARRIVAL {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return UpcomingAppointmentArrivalView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return UpcomingAppointmentArrivalViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            // A missing appointment short-circuits to false before
            // AppointmentDisplayHelper.hasArrivalInfo is reached. This is the only constant here
            // that checks args.appointment itself.
            if (args.appointment == null) { return false; }

            return AppointmentDisplayHelper.hasArrivalInfo(args.appointment);
        }
    },
    VIDEO_VISIT_QUEUE_TIME {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return VideoVisitQueueTimeView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return VideoVisitQueueTimeViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return VideoVisitQueueTimeViewModel.isSectionDisplayed(args);
        }
    },
    /**
     * ECHECKIN_BANNER and JUST_SCHEDULED_BANNER both return BannerView.class, so the view class
     * alone does not identify a section. Only the view-model class and the display test tell them
     * apart.
     */
    ECHECKIN_BANNER {
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass() {
            return BannerView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass() {
            return VideoVisitBannerViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args) {
            return VideoVisitBannerViewModel.shouldShowBanner(args);
        }
    },
    /**
     * Its test goes through JustScheduledBannerViewModel.isSectionDisplayed, which passes
     * args.appointment straight to isJustScheduledEligible. That method calls isOnDemand on it
     * without a null check, so this section expects args.appointment to be set.
     */
    JUST_SCHEDULED_BANNER{
        @Override
        public Class<? extends AppointmentDetailView> getSectionViewClass(){
            return BannerView.class;
        }

        @Override
        public Class<? extends SectionViewModel> getSectionViewModelClass(){
            return JustScheduledBannerViewModel.class;
        }

        @Override
        public boolean shouldDisplaySection(AppointmentDetailArgs args){
            return JustScheduledBannerViewModel.isSectionDisplayed(args);
        }
    }

    /**
     * This semicolon ends the constant list. It is required because abstract members follow the
     * constants in the enum body.
     */
    ;

    /**
     * Returns the class of the view that renders this section. It is a Class, not an instance, and
     * BannerView is shared by two constants.
     */
    public abstract Class<? extends AppointmentDetailView> getSectionViewClass();
    /**
     * Returns the view-model class paired with the view from getSectionViewClass. Both must
     * describe the same section.
     */
    public abstract Class<? extends SectionViewModel> getSectionViewModelClass();
    /**
     * Decides from the detail args whether this section applies to the current appointment. Each
     * implementation here is a static call with no state kept in the enum.
     */
    public abstract boolean shouldDisplaySection(AppointmentDetailArgs args);
}
