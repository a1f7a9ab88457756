/*
 * Prepares the display state for one component appointment of a composite visit: a title, time
 * texts, a duration, a calendar button and an optional nested provider and department view model.
 * The constructor sets all of these at once. The time texts are ComputedText sources, which read
 * the appointment only when resolved with a Context. Map and phone events from the nested view
 * model, and the row's own direction and selection taps, go to a single Listener that is set after
 * construction.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

public class CompositeVisitViewModel implements ProviderDepartmentViewModel.Listener {
    public interface Listener {
        void onMapSelected(String destination, LatLng latLng);
        void onTextSelected(String arrivalLocationText, String arrivalTimeText);
        void onPhoneSelected(String phoneNumber);
        void onAppointmentSelected(Appointment appointment);
    }

    private Listener listener;

    public final PEChangeObservable<DisplayText> titleText = new PEChangeObservable<>(null);

    public final PEChangeObservable<DisplayText> subtitleText = new PEChangeObservable<>(null);

    public final PEChangeObservable<DisplayText> detailText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> dateText = new PEChangeObservable<>(null);

    public final PEChangeObservable<ProviderDepartmentViewModel> compositeVisit = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> hasLocation = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> hasComposite = new PEChangeObservable<>(null);
    public final PEChangeObservable<IconTextButtonViewModel> calendarButton = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> secondaryText = new PEChangeObservable<>(null);
    private Appointment appointment;

    /**
     * The appointment and index are final so the anonymous text sources can use them every time
     * they are resolved.
     */
    public CompositeVisitViewModel(final Appointment appt, final int index) {
        appointment = appt;

        titleText.setValue(appt.getDisplayType());

        // Prefers the arrival time and falls back to the expected time when the arrival text is
        // blank.
        subtitleText.setValue(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                String arrivalTime = AppointmentDisplayHelper.getArrivalTimeText(context, appt);
                if (StringUtils.isNullOrWhiteSpace(arrivalTime)) {
                    return AppointmentDisplayHelper.getExpectedTimeText(context, appt);
                } else {
                    return arrivalTime;
                }

            }
        }));

        secondaryText.setValue(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                String time = AppointmentDisplayHelper.getArrivalTimeText(context, appt);
                if (StringUtils.isNullOrWhiteSpace(time)) {
                    time = AppointmentDisplayHelper.getExpectedTimeText(context, appt);
                }

                if (StringUtils.isNullOrWhiteSpace(time)) {
                    return null;
                }

                // Builds the part label from index plus one, then adds a space and the time; for
                // example, index 0 gives the label for "1". When neither time is available, the
                // method returns null earlier.
                return context.getString(R.string.wp_appointment_acc_composite_visit_part, Integer.toString(index + 1)) + " " + time;
            }
        }));

        detailText.setValue(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                // Shows the expected time only when an arrival time exists, since the subtitle
                // then holds the arrival time. Without an arrival time, the subtitle already shows
                // the expected time and this text is null, so each time appears only once.
                if (StringUtils.isNullOrWhiteSpace(AppointmentDisplayHelper.getArrivalTimeText(context, appt))) {
                    return null;
                }
                else {
                    return AppointmentDisplayHelper.getExpectedTimeText(context, appt);
                }
            }
        }));

        dateText.setValue(AppointmentDisplayHelper.getDurationText(appt));

        // A row counts as having a location when its early-arrival reason is non-blank;
        // openDirections sends that same text.
        hasLocation.setValue(!StringUtils.isNullOrWhiteSpace(appt.getEarlyArrivalReason()));

        boolean shouldShowComposite = ProviderDepartmentViewModel.shouldShow(appt);
        hasComposite.setValue(shouldShowComposite);

        // The nested view model exists only when ProviderDepartmentViewModel.shouldShow accepts
        // the appointment. This row is its listener, so its map and phone taps reach this row's
        // listener.
        if (shouldShowComposite) {
            ProviderDepartmentViewModel compositeVisit = new ProviderDepartmentViewModel();
            compositeVisit.setListener(this);
            compositeVisit.bindAppointment(appt);
            this.compositeVisit.setValue(compositeVisit);
        } else  {
            this.compositeVisit.setValue(null);
        }

        // On-demand appointments, and those for which isUpcomingEd is true, get no calendar
        // button.
        boolean showCalendar = !(appt.isOnDemand() || appt.isUpcomingEd());

        if (showCalendar) {
            DisplayText.LocalizedString calendarTitle = new DisplayText.LocalizedString(R.string.wp_appointments_add_to_calendar_alert_action_title);

            IconTextButtonViewModel calendarButtonVm = new IconTextButtonViewModel(
                    calendarTitle,
                    R.drawable.wp_icon_add_to_cal);

            calendarButton.setValue(calendarButtonVm);
        } else {
            calendarButton.setValue(null);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void openDirections(Context appContext) {
        if (listener != null) {
            // Needs both a non-blank early-arrival reason and a non-blank arrival time; if either
            // is blank, or no listener is set, the tap is dropped.
            String location = appointment.getEarlyArrivalReason();
            String timeText = AppointmentDisplayHelper.getArrivalTimeText(appContext, appointment);
            if (!StringUtils.isNullOrWhiteSpace(location) && !StringUtils.isNullOrWhiteSpace(timeText)) {
                listener.onTextSelected(location, timeText);
            }
        }
    }

    public void selectAppointment() {
        if (listener != null) {
            listener.onAppointmentSelected(appointment);
        }
    }

    @Override
    public void onMapSelected(String destination, LatLng latLng) {
        // Forwarded from the nested view model; dropped when no listener is set.
        if (listener != null) {
            listener.onMapSelected(destination, latLng);
        }
    }

    @Override
    public void onPhoneSelected(String phoneNumber) {
        if (listener != null) {
            listener.onPhoneSelected(phoneNumber);
        }
    }
}
