/*
 * Sets up the check-in card of an upcoming visit from whether the patient has arrived. It also
 * passes a check-in request to the screen's Listener. bind sets the title, body, icon, action
 * button and theme colors from isArrived and isUserInitiatedArrivalAllowed, and caches the visit.
 * performAction then hands that visit to the listener. setListener and bind may come in either
 * order, but performAction does nothing until both have run.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * The arrival card of an upcoming visit: the patient says they are here, or sees that they have
 * checked in.
 */
public class UpcomingAppointmentArrivalViewModel implements SectionViewModel {

    public interface Listener {
        void onCheckInRequested2(Appointment appointment);

        void onConfirmClicked(Appointment appointment);

        void onDismissClicked(Appointment appointment);
    }

    /**
     * Each field is null, or false for actionVisible, until bind sets it.
     */
    public final PEChangeObservable<DisplayText> title = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> body = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> titleColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> backgroundColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> iconResId = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> actionVisible = new PEChangeObservable<>(false);
    public final PEChangeObservable<DisplayText> actionButtonText = new PEChangeObservable<>(null);

    private Listener listener;
    private Appointment appointment;

    @Override
    public void setListener(Object listener) {
        // Any other object, including null, leaves the current listener unchanged.
        if (listener instanceof Listener) {
            this.listener = (Listener) listener;
        }
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        // args.appointment must be non-null, because isArrived is called on it next.
        appointment = args.appointment;
        boolean arrived = appointment.isArrived();
        title.setValue(new DisplayText.LocalizedString(arrived ? R.string.wp_appointment_arrival_banner_title_checked_in : R.string.wp_appointment_arrival_banner_title));
        // Once the patient has arrived, the card keeps only the checked-in title and check icon,
        // and the body is cleared.
        body.setValue(arrived ? null : new DisplayText.LocalizedString(R.string.wp_appointment_arrival_banner_body));
        iconResId.setValue(arrived ? R.drawable.wp_icon_circle_check : R.drawable.wp_icon_location);
        // The button appears only before arrival and only when the visit allows the patient to
        // start arrival. For example, a visit not yet arrived but not allowing it gets no button
        // and no button text.
        boolean canArrive = !arrived && appointment.isUserInitiatedArrivalAllowed();
        actionVisible.setValue(canArrive);
        actionButtonText.setValue(canArrive ? new DisplayText.LocalizedString(R.string.wp_appointment_arrival_banner_button) : null);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        Context context = MyChartManager.applicationContext;
        // The colors come from the current organization's theme and the application context. If
        // either is missing, the color fields keep their earlier values, null after the first
        // bind.
        if (theme != null && context != null) {
            titleColor.setValue(theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            // The background uses the theme's positive color after arrival and its informational
            // color before.
            backgroundColor.setValue(theme.getBrandedColor(context, arrived ? IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR
                    : IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));
        }
    }

    /** Tells the screen that the patient is here, so it can check them in. */
    public void performAction() {
        if (listener != null && appointment != null) {
            listener.onCheckInRequested2(appointment);
        }
    }
}
