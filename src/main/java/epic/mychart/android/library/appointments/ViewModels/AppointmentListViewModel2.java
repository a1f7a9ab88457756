/*
 * Builds one CompositeVisitViewModel row per component appointment and relays every row event to
 * its own Listener. bind runs only when the appointment has components. It numbers the rows by
 * their position in the component list and registers itself as each row's listener. Map, phone,
 * text and selection taps therefore travel from a row, through this class, to the outside
 * listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.appointments.Models.Appointment;

import java.util.ArrayList;
import java.util.List;

/**
 * Section for seeing composite visits that are part of an appointment
 */
public class AppointmentListViewModel2 implements SectionViewModel, CompositeVisitViewModel.Listener {
    /**
     * Starts as an empty list rather than null, and bind replaces the whole list.
     */
    public final PEChangeObservable<ArrayList<CompositeVisitViewModel>> rows = new PEChangeObservable<>(new ArrayList<CompositeVisitViewModel>());

    @Override
    public void bind(AppointmentDetailArgs vmInput) {
        // Without components, bind returns early and the rows from any earlier bind stay.
        if (!hasCompositeVisits(vmInput)) {
            return;
        }
        Appointment appt = vmInput.appointment;

        ArrayList<CompositeVisitViewModel> visitViewModels = new ArrayList<>();
        List<Appointment> components = appt.getComponentAppointments();
        for (int i = 0; i < components.size(); i++) {
            Appointment component = components.get(i);
            // The zero-based position is passed on, and the row shows it plus one as its part
            // number; for example, the third component (i = 2) reads as part 3.
            CompositeVisitViewModel visitViewModel = new CompositeVisitViewModel(component, i);
            visitViewModel.setListener(this);
            visitViewModels.add(visitViewModel);
        }

        rows.setValue(visitViewModels);
    }

    public static boolean hasCompositeVisits(AppointmentViewModelInput vmInput) {
        return vmInput.appointment.hasComponentAppointments();
    }

    @Override
    public void setListener(Object listener) {
        // Objects that do not implement Listener are ignored, and any earlier listener is kept.
        if (listener instanceof Listener) {
            this.listener = (Listener) listener;
        }
    }

    public interface Listener {
        void onMapSelected(String destination, LatLng latLng);
        void onPhoneSelected(String phoneNumber);
        void onAppointmentSelected(Appointment appointment);
        void onTextSelected(String arrivalLocationText, String arrivalTimeText);
    }

    private Listener listener;
    @Override

    public void onMapSelected(String destination, LatLng latLng) {
        // Each forwarding method drops the event while no listener is set.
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

    @Override
    public void onTextSelected(String arrivalLocation, String arrivalTime) {
        if (listener != null) {
            listener.onTextSelected(arrivalLocation, arrivalTime);
        }
    }

    @Override
    public void onAppointmentSelected(Appointment appt) {
        if (listener != null) {
            listener.onAppointmentSelected(appt);
        }
    }
}
