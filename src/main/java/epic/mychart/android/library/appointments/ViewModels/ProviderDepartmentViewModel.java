/*
 * Turns an Appointment into observable fields for the provider-and-department section and sends
 * the call and map buttons to a Listener. The screen creates the section with no arguments, gives
 * it a listener through setListener, then binds it. bind passes the visit to bindAppointment,
 * which fills the observables and caches the visit and phone number that the click handlers read
 * later. A click before binding, or with no listener set, does nothing. isSectionDisplayed lets
 * the screen skip the section when the visit has neither a provider nor a visit location.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;

/**
 * Who the visit is with and where: the provider, the department with its address and phone, where
 * to arrive, and buttons to call the department or open its map.
 */
public class ProviderDepartmentViewModel implements SectionViewModel {

    /**
     * Implemented by the screen. It receives the destination text, coordinates and phone number
     * taken from the bound visit.
     */
    public interface Listener {
        void onMapSelected(String destination, LatLng latLng);

        void onPhoneSelected(String phoneNumber);
    }

    /**
     * Each observable starts at null, or false for showMore, until a bind sets it. bindAppointment
     * writes null wherever the visit lacks that part.
     */
    public final PEChangeObservable<DisplayText> providerName = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> providerType = new PEChangeObservable<>(null);
    public final PEChangeObservable<ProviderImageDescriptor> providerImage = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> departmentName = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> departmentAddress = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> departmentPhone = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> arrivalLocation = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> arrivalInstructions = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> showMore = new PEChangeObservable<>(false);
    public final PEChangeObservable<IconTextButtonViewModel> callButton = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> callButtonDescription = new PEChangeObservable<>(null);
    public final PEChangeObservable<IconTextButtonViewModel> mapButton = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> mapButtonDescription = new PEChangeObservable<>(null);

    /**
     * All three are null until setListener or bindAppointment runs, and the click handlers check
     * them before calling out.
     */
    private Listener listener;
    private Appointment appointment;
    private String phoneNumber;

    /** Shown for visits with a provider or a place to go. */
    public static boolean shouldShow(Appointment appointment) {
        // A null appointment returns false before any of its getters is called.
        return appointment != null && (appointment.getProvider() != null || AppointmentDisplayHelper.hasVisitLocation(appointment));
    }

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        return shouldShow(args.appointment);
    }

    @Override
    public void setListener(Object listener) {
        // Any other object, including null, leaves the current listener in place, so a screen that
        // does not implement Listener gets no clicks.
        if (listener instanceof Listener) {
            this.listener = (Listener) listener;
        }
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        bindAppointment(args.appointment);
    }

    /**
     * appointment must be non-null, because getProvider is called on it straight away. Rebinding
     * overwrites each field set here, so nothing from an earlier visit carries over.
     */
    public void bindAppointment(Appointment appointment) {
        this.appointment = appointment;
        Provider provider = appointment.getProvider();
        providerName.setValue(provider == null ? null : new DisplayText.LiteralText(provider.getName()));
        // The Provider object itself is stored as the image descriptor, and a visit without a
        // provider clears the image.
        providerImage.setValue(provider);

        String name = AppointmentDisplayHelper.getDepartmentName(appointment);
        String address = AppointmentDisplayHelper.getDepartmentAddress(appointment);
        departmentName.setValue(name == null ? null : new DisplayText.LiteralText(name));
        departmentAddress.setValue(address == null ? null : new DisplayText.LiteralText(address));

        String arrival = appointment.getEarlyArrivalReason();
        // Null, empty or whitespace-only text is stored as null, so instructions made only of
        // spaces produce no arrival text.
        arrivalLocation.setValue(StringUtils.isNullOrWhiteSpace(arrival) ? null : new DisplayText.LiteralText(arrival));
        String instructions = appointment.getPatientInstruction();
        arrivalInstructions.setValue(StringUtils.isNullOrWhiteSpace(instructions) ? null : new DisplayText.LiteralText(instructions));

        Department department = appointment.getDepartment();
        // No phone is offered for telemedicine visits or visits without a department, even when
        // the department has a number.
        phoneNumber = department == null || appointment.isTelemedicine() ? null : department.getPhoneNumber();
        // The number, the call button and the button's description are set or cleared together.
        // The description gets the number inserted as a format argument.
        if (StringUtils.isNullOrWhiteSpace(phoneNumber)) {
            departmentPhone.setValue(null);
            callButton.setValue(null);
            callButtonDescription.setValue(null);
        } else {
            departmentPhone.setValue(new DisplayText.LiteralText(phoneNumber));
            callButton.setValue(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_call_button_title), R.drawable.wp_icon_call));
            callButtonDescription.setValue(new DisplayText.LocalizedString(R.string.wp_future_appointment_call_button_description, phoneNumber));
        }

        // The map button needs a non-blank address. An address of only spaces is still stored in
        // departmentAddress but produces no map button.
        if (StringUtils.isNullOrWhiteSpace(address)) {
            mapButton.setValue(null);
            mapButtonDescription.setValue(null);
        } else {
            mapButton.setValue(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_map_button_title), R.drawable.wp_icon_directions));
            mapButtonDescription.setValue(new DisplayText.LocalizedString(R.string.wp_future_appointment_map_button_description, address));
        }
    }

    public void onCallClicked(Context context) {
        // Uses the number cached by the last bind, so it does nothing before binding, for a
        // telemedicine visit, or when the department has no number.
        if (listener != null && phoneNumber != null) {
            listener.onPhoneSelected(phoneNumber);
        }
    }

    /** The map opens at the department's address and coordinates. */
    public void onMapClicked(Context context) {
        // The address is read from the visit again at click time and sent with the department's
        // coordinates.
        if (listener != null && appointment != null) {
            listener.onMapSelected(AppointmentDisplayHelper.getDepartmentAddress(appointment), appointment.getDepartmentLatLng());
        }
    }
}
