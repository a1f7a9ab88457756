/*
 * Builds a questionnaire row either for a visit or for a surgical case. Each constructor sets a
 * title, a message and an answer button. openQuestionnaire then routes the tap to the
 * ItemActionListener. A case goes straight to its questionnaires. A visit with multiple parts goes
 * to part selection when choosePart is set. Any other visit opens with its primary organization.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.SurgicalCase;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * A row for questionnaires still to answer: those of a visit, or the pre-op questionnaires of a
 * surgical case. Its button opens them; for a panel visit it lets the patient pick the part first.
 */
public class AppointmentItemViewModel2 extends FutureDetailItemViewModel {

    /**
     * notifyAppointment hands over the whole visit so the patient can pick a part.
     * onOrganizationSelected opens questionnaires for a CSN within an organization, which may be
     * null.
     */
    public interface ItemActionListener {
        void notifyAppointment(Appointment appointment);

        void onOrganizationSelected(String csn, OrganizationInfo organizationInfo);
    }

    private final Appointment appointment;
    private final SurgicalCase surgicalCase;
    private final ItemActionListener listener;
    /**
     * Only the visit constructor can set this. The surgical-case constructor always sets it to
     * false.
     */
    private final boolean choosePart;

    /**
     * @param choosePart whether a panel visit's button lets the patient pick the part
     */
    public AppointmentItemViewModel2(Appointment appointment, ItemActionListener listener, boolean choosePart) {
        this.appointment = appointment;
        this.surgicalCase = null;
        this.listener = listener;
        this.choosePart = choosePart;
        setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_questionnaires_header_title));
        setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_questionnaires_details_message));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_answer_questionnaires_button_title), R.drawable.wp_icon_questionnaire));
    }

    /**
     * surgicalCase must be non-null, because its name is read for the title right here.
     */
    public AppointmentItemViewModel2(SurgicalCase surgicalCase, ItemActionListener listener) {
        this.appointment = null;
        this.surgicalCase = surgicalCase;
        this.listener = listener;
        this.choosePart = false;
        setTitle(new DisplayText.LiteralText(surgicalCase.getName()));
        setMessage(new DisplayText.LocalizedString(R.string.wp_appointment_surgical_questionnaire_details));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_answer_questionnaires_button_title), R.drawable.wp_icon_questionnaire));
    }

    public void openQuestionnaire() {
        // Without a listener, a tap does nothing.
        if (listener == null) {
            return;
        }
        // The case is checked first. It passes its own CSN with no organization.
        if (surgicalCase != null) {
            listener.onOrganizationSelected(surgicalCase.getCsn(), null);
        } else if (choosePart && appointment.hasMultipleComponentAppointments()) {
            listener.notifyAppointment(appointment);
        } else {
            listener.onOrganizationSelected(appointment.getCsn(), appointment.getPrimaryOrganizationInfo());
        }
    }
}
