/*
 * Holds the header and instruction text shown for an appointment or a surgical case, each as an
 * observable that starts null. InstructionsEntry picks one instruction source by priority and
 * records in isPatientProvided which source won. The view model is filled by bind from an
 * AppointmentViewModelInput, by the SurgicalCase constructor, or by the apply methods, and each of
 * these writes the observables directly. The static checks mirror the selection order so callers
 * can test before building.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.SurgicalCase;
import epic.mychart.android.library.customobjects.DisplayText;

public class AppointmentInstructionsViewModel implements GetReadyItemViewModel {
    /**
     * Immutable pair of text and source flag; only this class's factory and the view model
     * construct it.
     */
    public static class InstructionsEntry {
        public final DisplayText content;
        public final boolean isPatientProvided;

        private InstructionsEntry(final DisplayText content, final boolean isPatientProvided) {
            this.content = content;
            this.isPatientProvided = isPatientProvided;
        }

        /**
         * Priority is surgery default text (false), then HTML patient instructions (true), then
         * plain instruction (false), else null. Example: a non-surgery visit with blank HTML and
         * plain text "Fast 8 hours" yields that literal with false.
         */
        public static InstructionsEntry fromAppointment(final Appointment appointment) {
            if (appointment.isSurgeryVisit()) {
                return new InstructionsEntry(new DisplayText.LocalizedString(R.string.wp_future_appointment_default_surgery_patient_instructions), false);
            }

            if (!StringUtils.isNullOrWhiteSpace(appointment.getHtmlPatientInstructions())) {
                return new InstructionsEntry(new DisplayText.LiteralText(appointment.getHtmlPatientInstructions()), true);
            } else if (!StringUtils.isNullOrWhiteSpace(appointment.getPatientInstruction())) {
                return new InstructionsEntry(new DisplayText.LiteralText(appointment.getPatientInstruction()), false);
            }
            return null;
        }
    }

    // region Instruction value
    public final PEChangeObservable<InstructionsEntry> instructions = new PEChangeObservable<>(null);
    /**
     * Set to a localized title by bind and the surgical constructor, and to the appointment's
     * display type by applyDefaultInstructions.
     */
    public final PEChangeObservable<DisplayText> header = new PEChangeObservable<>(null);

    public AppointmentInstructionsViewModel() {
    }

    /**
     * Listeners are ignored; this view model raises no callbacks.
     */
    @Override
    public void setListener(final Object listener) {

    }

    public static boolean canShowInstructions(final AppointmentViewModelInput input) {
        return hasInstructions(input.appointment);
    }

    @Override
    public void bind(final AppointmentViewModelInput input) {
        // When nothing can be shown, both observables keep their current values, initially null.
        if (!canShowInstructions(input)) {
            return;
        }

        header.setValue(new DisplayText.LocalizedString(R.string.wp_future_appointment_patient_instructions_header_title));
        // Not null here, because hasInstructions tests the same three sources in the same order as
        // fromAppointment.
        instructions.setValue(InstructionsEntry.fromAppointment(input.appointment));
    }

    /**
     * Must stay in step with fromAppointment, or bind could set a header with null instructions.
     */
    public static boolean hasInstructions(final Appointment appointment) {
        if (appointment.isSurgeryVisit()) {
            return true;
        } else if (!StringUtils.isNullOrWhiteSpace(appointment.getHtmlPatientInstructions())) {
            return true;
        } else if (!StringUtils.isNullOrWhiteSpace(appointment.getPatientInstruction())) {
            return true;
        }
        return false;
    }

    /**
     * The header is always set. Patient instructions win (flag true), then general instructions
     * (flag false); otherwise instructions is set to null.
     */
    public AppointmentInstructionsViewModel(final SurgicalCase surgicalCase) {
        header.setValue(new DisplayText.LocalizedString(R.string.wp_appointment_surgical_instructions));
        if (!StringUtils.isNullOrWhiteSpace(surgicalCase.getPatientInstructions())) {
            instructions.setValue(new InstructionsEntry(new DisplayText.LiteralText(surgicalCase.getPatientInstructions()), true));
        } else if (!StringUtils.isNullOrWhiteSpace(surgicalCase.getGeneralInstructions())) {
            instructions.setValue(new InstructionsEntry(new DisplayText.LiteralText(surgicalCase.getGeneralInstructions()), false));
        } else {
            instructions.setValue(null);
        }
    }

    /**
     * Skips the surgery default and leaves the header unchanged. With no HTML or plain text,
     * instructions becomes null.
     */
    public void applyPatientInstructions(final Appointment appointment) {
        if (!StringUtils.isNullOrWhiteSpace(appointment.getHtmlPatientInstructions())) {
            instructions.setValue(new InstructionsEntry(new DisplayText.LiteralText(appointment.getHtmlPatientInstructions()), true));
        } else if (!StringUtils.isNullOrWhiteSpace(appointment.getPatientInstruction())) {
            instructions.setValue(new InstructionsEntry(new DisplayText.LiteralText(appointment.getPatientInstruction()), false));
        } else {
            instructions.setValue(null);
        }
    }


    /**
     * Unlike bind this runs without a check, so the header can be set while instructions ends up
     * null.
     */
    public void applyDefaultInstructions(final Appointment appointment) {
        header.setValue(appointment.getDisplayType());
        instructions.setValue(InstructionsEntry.fromAppointment(appointment));
    }

    /**
     * Same two fields, in the same order, as the SurgicalCase constructor uses.
     */
    public static boolean hasSurgicalInstructions(final SurgicalCase surgicalCase) {
        return !StringUtils.isNullOrWhiteSpace(surgicalCase.getPatientInstructions()) || !StringUtils.isNullOrWhiteSpace(surgicalCase.getGeneralInstructions());
    }
    // endregion
}
