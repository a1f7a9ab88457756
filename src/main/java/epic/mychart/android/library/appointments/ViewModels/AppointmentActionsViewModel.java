/*
 * Sits between an appointment detail screen and its child action view models. bind always builds
 * the cancel/reschedule child, but builds the wait-list and video-visit children only when their
 * shouldShow checks pass, and publishes each child through an observable. Each child gets this
 * object as its listener, so a child event comes back here and is passed to the delegate set
 * through setListener, often under a different method name. Until a delegate of the right type is
 * set, every such event is dropped. refreshRequests works on the published wait-list child, so it
 * has an effect only after a bind that created one.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * AppointmentActionsViewModel allows an AppointmentActionsDelegate to be attached, so that any route events
 *   from its child view models can then be routed to the AppointmentActionsDelegate.
 *
 * By default, AppointmentActionsViewModel takes no actions on its own.
 */

public class AppointmentActionsViewModel implements SectionViewModel, AppointmentCancelRescheduleViewModel.AppointmentCancelRescheduleListener, WaitListDetailViewModel.WaitListDetailListener, VideoVisitParticipantsViewModel.VideoVisitParticipantsListener  {
    // region Properties
    private AppointmentActionsDelegate delegate;
    // endregion Properties

    // region SectionViewModel
    public static boolean canEdit(AppointmentDetailArgs appt) {
        // admission visits get no actions here
        return !appt.appointment.isAdmissionVisit();
    }
    // endregion

    // region - AppointmentActionsDelegate
    public interface AppointmentActionsDelegate {
        void onCancelClicked(Appointment appointment);
        void onRescheduleClicked(Appointment appointment);
        void onAddToCalendar(Appointment appointment);
        void onDetailsClicked(Appointment appointment);
        void onShare(Appointment appointment);

        void onPromptRequested(Appointment appointment);

        void onCall(Appointment appointment);

        void onCancelDirect(Appointment appointment);
        void onCancelRequest(Appointment appointment);
        void onCancelNone(Appointment appointment);

        void onMessage(String title, String text);

        void onAppointmentSelected(Appointment selection);
        void onLoadError(ServiceResponse link);

        void onDismissed();
        void onError(ServiceResponse link);
    }
    // endregion

    @Override
    public void setListener(Object delegate) {
        // Any object is accepted, but it is kept only if it implements AppointmentActionsDelegate;
        // any other value, including null, leaves the current delegate in place.
        if (delegate instanceof AppointmentActionsDelegate) {
            this.delegate = (AppointmentActionsDelegate)delegate;
        }
    }

    // region - Listeners
    @Override
    public void onDismissed() {
        // Every listener method below uses the same null check, so an event that arrives before a
        // delegate is attached is dropped without notice.
        if (delegate != null) {
            delegate.onDismissed();
        }
    }

    @Override
    public void onCancelDirect(Appointment appointment) {
        if (delegate != null) {
            delegate.onCancelDirect(appointment);
        }
    }

    @Override
    public void onCancelRequest(Appointment appointment) {
        if (delegate != null) {
            delegate.onCancelRequest(appointment);
        }
    }

    @Override
    public void onCancelNone(Appointment appointment) {
        if (delegate != null) {
            delegate.onCancelNone(appointment);
        }
    }

    @Override
    public void onCancel(Appointment appointment) {
        // Sent on as onCancelClicked; the cancel path in AppointmentCancelRescheduleViewModel
        // calls the onCancelDirect, onCancelRequest, onCancelNone or onCall variants, not this
        // method.
        if (delegate != null) {
            delegate.onCancelClicked(appointment);
        }
    }

    @Override
    public void onReschedule(Appointment appointment) {
        if (delegate != null) {
            delegate.onRescheduleClicked(appointment);
        }
    }

    @Override
    public void onAddToCalendar(Appointment appointment) {
        if (delegate != null) {
            delegate.onAddToCalendar(appointment);
        }
    }

    @Override
    public void onViewDetails(Appointment appointment) {
        if (delegate != null) {
            delegate.onDetailsClicked(appointment);
        }
    }

    @Override
    public void onShare(Appointment appointment) {
        if (delegate != null) {
            delegate.onShare(appointment);
        }
    }

    @Override
    public void onCancelReschedule(Appointment appointment) {
        // A tap when both cancel and reschedule are offered arrives here and is sent on as
        // onPromptRequested, not as a cancel or a reschedule.
        if (delegate != null) {
            delegate.onPromptRequested(appointment);
        }
    }

    @Override
    public void onCall(Appointment appointment) {
        if (delegate != null) {
            delegate.onCall(appointment);
        }
    }

    @Override
    public void onAttachmentSelected(ServiceResponse link) {
        // An attachment selection goes to the delegate's onError with the same ServiceResponse.
        if (delegate != null) {
            delegate.onError(link);
        }
    }
    // endregion

    // region ViewModel State
    // additional views to display
    public final PEChangeObservable<AppointmentCancelRescheduleViewModel> cancelRescheduleState = new PEChangeObservable<>(null);

    /**
     * Holds the wait-list child, or null when the last bind found it should not show;
     * refreshRequests reads this value.
     */
    public final PEChangeObservable<WaitListDetailViewModel> visitState = new PEChangeObservable<>(null);

    /**
     * Holds the video-visit participants child, or null under the same rule as visitState.
     */
    public final PEChangeObservable<VideoVisitParticipantsViewModel> additionalActionState = new PEChangeObservable<>(null);
    // endregion

    // region bind
    @Override
    public void bind(AppointmentDetailArgs appt) {
        // For an appointment that canEdit rejects, bind returns before touching any observable, so
        // values from an earlier bind stay as they were.
        if (!canEdit(appt)) {
            return;
        }

        Appointment appointment = appt.appointment;

        // Cancel Reschedule
        this.cancelRescheduleState.setValue(new AppointmentCancelRescheduleViewModel(appointment, this));

        // Visit (Wait List)
        if (WaitListDetailViewModel.shouldShow(appointment)) {
            // A new child is created on every bind, so it replaces any state the previous
            // wait-list child held.
            this.visitState.setValue(new WaitListDetailViewModel(appointment, this));
        } else {
            this.visitState.setValue(null); // clear out existing view state
        }

        // Additional Actions (video visit)
        if (VideoVisitParticipantsViewModel.shouldShow(appointment)) {
            this.additionalActionState.setValue(new VideoVisitParticipantsViewModel(appointment, this));
        } else {
            this.additionalActionState.setValue(null); // clear out existing view state
        }
    }
    // endregion

    public void refreshRequests() {
        // Reads the wait-list child that is currently published; refresh runs only when the last
        // bind that passed canEdit created one.
        WaitListDetailViewModel waitListDetails = this.visitState.getValue();
        if (waitListDetails == null) {
            return; // no need to refresh if not shown
        }

        waitListDetails.refresh();
    }

    @Override
    public void onMessage(String title, String text) {
        if (delegate != null) {
            delegate.onMessage(title, text);
        }
    }

    @Override
    public void onAppointmentSelected(Appointment selection) {
        if (delegate != null) {
            delegate.onAppointmentSelected(selection);
        }
    }

    @Override
    public void onLinkSelected(ServiceResponse link) {
        if (delegate != null) {
            // A link selection goes to the delegate's onLoadError.
            delegate.onLoadError(link);
        }
    }
}
