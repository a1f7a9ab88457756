/*
 * Turns one admission-visit appointment into observable texts and up to three action buttons
 * (calendar, map and call), and passes button taps to an ActionListener. bind fills every
 * observable from the appointment, its location, department and contact phone, and from
 * AppointmentDisplayHelper. It also keeps the appointment and the department's coordinates in
 * fields. openMap, dialPhone and addToCalendar later read those fields and the bound subtitle and
 * address texts back. So bind, and setListener, must run before a tap does anything; until then
 * each action returns without effect.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.AppointmentLocation;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;

/**
 * View model for the Appt Actions section which shows actions like map, call and add to calendar buttons for the appointment
 */
public class AppointmentActionsViewModel2 implements SectionViewModel {

    /**
     * Each observable starts as null and is only set by bind.
     */
    public final PEChangeObservable<DisplayText> locationText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> subtitleText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> titleText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> dateText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> addressText = new PEChangeObservable<>(null);
    public final PEChangeObservable<IconTextButtonViewModel> mapButton = new PEChangeObservable<>(null);
    public final PEChangeObservable<IconTextButtonViewModel> calendarButton = new PEChangeObservable<>(null);
    public final PEChangeObservable<IconTextButtonViewModel> callButton = new PEChangeObservable<>(null);

    public final PEChangeObservable<DisplayText> mapAccessibilityText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> callAccessibilityText = new PEChangeObservable<>(null);
    /**
     * Set only by a bind that passes the gate; addToCalendar does nothing while it is null.
     */
    private Appointment appointment;
    private AppointmentActionsViewModel2.ActionListener listener;
    /**
     * Coordinates from the appointment's department, or null when it has none; openMap needs them
     * to be non-null to fire.
     */
    private LatLng departmentLatLng;

    /**
     * Binds an <code>Appointment</code> to this view model
     * @param vmInput The <code>Appointment</code> which the view model will be binding
     */
    @Override
    public void bind(AppointmentDetailArgs vmInput) {
        Appointment appt = vmInput.appointment;
        AppointmentLocation apptLocation = appt.getLocation();
        // The gate already rejects a null location. On either failure the method returns before
        // touching any observable, so values from an earlier bind stay in place.
        if (!canShowAppointment(vmInput) || apptLocation == null) {
            return;
        }

        appointment = appt;

        String locationName = apptLocation.getName();
        // A blank location name falls back to the primary organization's name. For example, a name
        // of only spaces with no organization info leaves a LiteralText that wraps null.
        if (StringUtils.isNullOrWhiteSpace(locationName)) {
            OrganizationInfo org = appt.getPrimaryOrganizationInfo();
            locationName = org == null ? null : org.getOrganizationName();
        }

        locationText.setValue(new DisplayText.LiteralText(locationName));

        // The department address is shown as the subtitle, and openMap later reads the subtitle
        // back as the map destination, so the two must stay in step.
        String mapText = AppointmentDisplayHelper.getDepartmentAddress(appt);
        titleText.setValue(new DisplayText.LiteralText(AppointmentDisplayHelper.getEVisitReason(appt)));
        subtitleText.setValue(new DisplayText.LiteralText(mapText));
        dateText.setValue(new DisplayText.LiteralText(AppointmentDisplayHelper.getDepartmentName(appt)));

        // Calendar Button
        IconTextButtonViewModel calendarButtonVm = new IconTextButtonViewModel(
                new DisplayText.LocalizedString(R.string.wp_appointments_add_to_calendar_alert_action_title),
                R.drawable.wp_icon_add_to_cal
        );
        // The calendar button is set on every bind that passes the gate, with no further
        // condition.
        calendarButton.setValue(calendarButtonVm);

        // Map Button
        appt.getProvider();
        Department department = appt.getDepartment();
        // Recomputed on each bind, so binding an appointment without a department clears
        // coordinates left by an earlier one.
        departmentLatLng = department == null ? null : department.getLatLng();

        // The map button needs both a non-blank department address and the current patient's
        // DRIVINGDIRECTIONS security point; otherwise the button and its accessibility text are
        // cleared together.
        if (!StringUtils.isNullOrWhiteSpace(mapText) && Session.getCurrentPatient().hasSecurityPoint("DRIVINGDIRECTIONS")) {
            IconTextButtonViewModel mapButtonVm = new IconTextButtonViewModel(
                    new DisplayText.LocalizedString(R.string.wp_future_appointment_map_button_title),
                    R.drawable.wp_icon_directions);
            mapButton.setValue(mapButtonVm);

            mapAccessibilityText.setValue(new DisplayText.LocalizedString(
                    R.string.wp_appointment_acc_map_button_string,
                    mapText));
        } else {
            mapButton.setValue(null);
            mapAccessibilityText.setValue(null);
        }

        // Call Button
        String callText = appt.getContactPhone();
        // Telemedicine appointments get no call button even when they have a phone number; any
        // other appointment needs a non-blank contact phone. The phone text goes into addressText,
        // which dialPhone reads back.
        if (!appt.isTelemedicine() && !StringUtils.isNullOrWhiteSpace(callText)) {
            addressText.setValue(new DisplayText.LiteralText(callText));
            IconTextButtonViewModel callButtonVm = new IconTextButtonViewModel(
                    new DisplayText.LocalizedString(R.string.wp_future_appointment_call_button_title),
                    R.drawable.wp_icon_call
            );
            callButton.setValue(callButtonVm);

            callAccessibilityText.setValue(new DisplayText.LocalizedString(
                    R.string.wp_appointment_acc_call_button_string,
                    callText));
        } else {
            addressText.setValue(null);
            callButton.setValue(null);
            callAccessibilityText.setValue(null);
        }
    }

    /**
     * Gate shared with bind: only admission visits that have a location are shown, and any other
     * appointment leaves the section unbound.
     */
    public static boolean canShowAppointment(AppointmentViewModelInput vmInput) {
        Appointment appt = vmInput.appointment;
        return appt.isAdmissionVisit() && appt.getLocation() != null;
    }

    public void addToCalendar() {
        // Both the bound appointment and a listener are required; if either is missing the tap is
        // a no-op.
        if (appointment == null || listener == null) {
            return;
        }

        listener.onAddToCalendar(appointment);
    }

    public void openMap(Context context) {
        // The destination is the resolved subtitle text, so a Context is needed to turn a localized
        // or computed value into a string.
        DisplayText addressDisplay = subtitleText.getValue();
        if (addressDisplay == null) {
            return;
        }
        String destination = addressDisplay.getText(context);

        // All three are required: a non-blank resolved address, department coordinates from bind,
        // and a listener. With an address but no coordinates, the tap is dropped.
        if (!StringUtils.isNullOrWhiteSpace(destination) && departmentLatLng != null && listener != null) {
            listener.onMapSelected(destination, departmentLatLng);
        }
    }

    public void dialPhone(Context context) {
        DisplayText phoneDisplay = addressText.getValue();
        if (phoneDisplay == null) {
            return;
        }
        // Resolves the phone text stored by bind; when bind cleared the call button, addressText
        // is null and the method has already returned.
        String phoneNumber = phoneDisplay.getText(context);

        if (!StringUtils.isNullOrWhiteSpace(phoneNumber) && listener != null) {
            listener.onPhoneSelected(phoneNumber);
        }
    }

    @Override
    public void setListener(Object listener) {
        // Objects that do not implement ActionListener are ignored, and any earlier listener stays
        // in place.
        if (listener instanceof ActionListener) {
            this.listener = (ActionListener) listener;
        }
    }

    /**
     * Each callback receives a value the caller has already checked: a non-blank phone number or
     * destination with non-null coordinates, or a non-null appointment.
     */
    public interface ActionListener {
        void onPhoneSelected(String phoneNumber);
        void onMapSelected(String destination, LatLng latLng);
        void onAddToCalendar(Appointment appt);
    }
}
