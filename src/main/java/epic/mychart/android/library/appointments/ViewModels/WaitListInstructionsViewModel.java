/*
 * Collects instruction rows for an appointment that has component appointments: a localized header
 * plus one AppointmentInstructionsViewModel for the main appointment and for each component that
 * has instructions. The static hasInstructions check decides whether bind fills anything at all.
 * setListener does nothing, because the section raises no events.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.utilities.ListUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;

import java.util.ArrayList;
import java.util.List;

/**
 * Section with instructions for an appointment and its composite visits
 */
public class WaitListInstructionsViewModel implements GetReadyItemViewModel {
    public final PEChangeObservable<DisplayText> instructionsHeader = new PEChangeObservable<>(null);
    public final PEChangeObservable<List<AppointmentInstructionsViewModel>> instructionRows = new PEChangeObservable<>(null);

    public WaitListInstructionsViewModel() {}

    /**
     * True only when the appointment has components and at least one of them has instructions. The
     * main appointment's own instructions alone do not count, so in that case bind leaves the
     * section empty.
     */
    public static boolean hasInstructions(AppointmentViewModelInput vmInput) {
        Appointment appt = vmInput.appointment;
        boolean hasCompositeVisits = appt.hasComponentAppointments();
        if (!hasCompositeVisits) {
            return false;
        }
        return ListUtil.containsWhere(appt.getComponentAppointments(), new ListUtil.IConditionalPredicate<Appointment>() {
            @Override
            public boolean apply(Appointment appointment) {
                return AppointmentInstructionsViewModel.hasInstructions(appointment);
            }
        });
    }

    @Override
    public void setListener(Object listener) {}

    @Override
    public void bind(AppointmentViewModelInput vmInput) {
        if (!hasInstructions(vmInput)) {
            return;
        }
        DisplayText.LocalizedString sectionTitle = new DisplayText.LocalizedString(R.string.wp_future_appointment_patient_instructions_header_title);
        instructionsHeader.setValue(sectionTitle);

        List<AppointmentInstructionsViewModel> instructionsList = new ArrayList<>();
        // The main appointment comes first when it has instructions and uses its patient
        // instructions; components use default instructions. For example, a main appointment with
        // instructions and three components, one of which has instructions, yields two rows.
        if (AppointmentInstructionsViewModel.hasInstructions(vmInput.appointment)) {
            AppointmentInstructionsViewModel mainApptInsModel = new AppointmentInstructionsViewModel();
            mainApptInsModel.applyPatientInstructions(vmInput.appointment);
            instructionsList.add(mainApptInsModel);
        }

        List<Appointment> componentAppts = vmInput.appointment.getComponentAppointments();
        for (final Appointment componentAppt : componentAppts) {
            if (AppointmentInstructionsViewModel.hasInstructions(componentAppt)) {
                AppointmentInstructionsViewModel instructionsViewModel = new AppointmentInstructionsViewModel();
                instructionsViewModel.applyDefaultInstructions(componentAppt);
                instructionsList.add(instructionsViewModel);
            }
        }

        instructionRows.setValue(instructionsList);
    }
}
