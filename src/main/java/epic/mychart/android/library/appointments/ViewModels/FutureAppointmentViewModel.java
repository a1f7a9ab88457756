/*
 * Adapts one Appointment for a list card, computing each text on demand from the visit, mostly
 * through AppointmentDisplayHelper. The delegate decides whether the card reacts. With none, the
 * card is disabled and every tap does nothing.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.shared.ViewModels.DateViewModel;
import epic.mychart.android.library.sharedmodel.Provider;

/**
 * One upcoming visit in the appointments list: its date, title, provider, place and times, with
 * icons for video and barcode. Tapping it opens the visit.
 */
public class FutureAppointmentViewModel implements AppointmentItemViewModel {

    /**
     * Of these callbacks, only onViewRequested and onDetailsRequested are called from this class.
     */
    public interface AppointmentListDelegate {
        void onRescheduleRequested(Appointment appointment);

        void onDetailsRequested(Appointment appointment);

        void onCheckInRequested(Appointment appointment);

        void onViewRequested(Appointment appointment);

        void onCancelAppointment(Appointment appointment, AppointmentService.AppointmentCancellationType cancellationType);
    }

    /**
     * The delegate may be null; every handler checks it first.
     */
    private final Appointment appointment;
    private final AppointmentListDelegate delegate;

    public FutureAppointmentViewModel(Appointment appointment, AppointmentListDelegate delegate) {
        this.appointment = appointment;
        this.delegate = delegate;
    }

    public DateViewModel getDateViewModel() {
        // Null when the visit has no date; the visit's time zone goes along with the date.
        return appointment.getDateTime() == null ? null : new DateViewModel(appointment.getDateTime(), appointment.getTimeZone());
    }

    public String getVisitTitle(Context context) {
        // The display type is resolved to text with the given context, or null when absent.
        return appointment.getDisplayType() == null ? null : appointment.getDisplayType().getText(context);
    }

    public String getProviderName(Context context) {
        Provider provider = appointment.getProvider();
        return provider == null ? null : provider.getName();
    }

    public String getDepartmentName(Context context) {
        return AppointmentDisplayHelper.getDepartmentName(appointment);
    }

    public String getLocationName(Context context) {
        return AppointmentDisplayHelper.getAdmissionLocationName(appointment);
    }

    /**
     * The arrival time, which is separate from the expected start time below.
     */
    public String getArrivalTimeText(Context context) {
        return AppointmentDisplayHelper.getArrivalTimeText(context, appointment);
    }

    public String getStartTimeText(Context context) {
        return AppointmentDisplayHelper.getExpectedTimeText(context, appointment);
    }

    public boolean hasVideoVisit() {
        return AppointmentDisplayHelper.canJoinVideoVisit(appointment);
    }

    public boolean hasDisabledVideoVisit() {
        // A telemedicine visit that cannot be joined now gets the disabled video icon; this and
        // hasVideoVisit are never both true.
        return appointment.isTelemedicine() && !hasVideoVisit();
    }

    public boolean hasBarcode() {
        // A barcode shows only when all three hold: no eCheck-in steps are pending, eCheck-in is
        // Completed, and a barcode key exists.
        return !AppointmentDisplayHelper.hasECheckinStepsPending(appointment) && appointment.getECheckInStatus() == Appointment.ECheckInStatus.Completed
                && appointment.getBarcodeKey() != null;
    }

    public boolean isExternal() {
        // getPrimaryOrganizationInfo is dereferenced without a null check.
        return appointment.getPrimaryOrganizationInfo().isExternal();
    }

    /**
     * The card is enabled exactly when a delegate exists.
     */
    public boolean isCardEnabled() {
        return delegate != null;
    }

    /** A visit not seen yet is marked viewed as it opens. */
    public void onCardClicked() {
        if (delegate == null) {
            return;
        }
        // isNotViewed is read at each tap, so an unseen visit goes to onViewRequested instead of
        // onDetailsRequested.
        if (appointment.isNotViewed()) {
            delegate.onViewRequested(appointment);
        } else {
            delegate.onDetailsRequested(appointment);
        }
    }

    /**
     * Goes straight to details, even for a visit not yet viewed.
     */
    public void onExternalIconClicked() {
        if (delegate != null) {
            delegate.onDetailsRequested(appointment);
        }
    }
}
