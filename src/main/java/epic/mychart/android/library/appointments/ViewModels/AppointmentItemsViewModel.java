/*
 * Decides whether an appointment has outstanding questionnaire, health-history or pre-op items,
 * and publishes row view models for them. hasDisplayableItems applies eCheck-in, feature and
 * mobile-optimized-web gates, then asks PendingItems for the appointments and surgical cases with
 * incomplete forms. bind repeats that collection to build at most one appointment row plus one row
 * per pending surgical case. Composite appointments are scanned per component and simple ones
 * directly. Callbacks from the rows reach a SelectionListener only after setListener has stored
 * one.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.SurgicalCase;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.messages.HistoryQuestionnaire;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Questionnaire;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentItemsViewModel implements GetReadyItemViewModel, AppointmentItemViewModel2.ItemActionListener {
    public final PEChangeObservable<ArrayList<AppointmentItemViewModel2>> appointmentItems =
            new PEChangeObservable<>(new ArrayList<AppointmentItemViewModel2>());
    private AppointmentItemsViewModel.SelectionListener listener;

    /**
     * Applies three gates before any pending items are counted, so a false from a gate means the
     * section is empty whatever questionnaires are incomplete.
     */
    public static boolean hasDisplayableItems(AppointmentViewModelInput args) {
        Appointment appointment = args.appointment;
        final boolean hasCompositeComponents = appointment.hasComponentAppointments();
        final boolean hasEligibleNonCompositeComponentInGroup =
                !hasCompositeComponents
                && appointment.getECheckInStatus() != Appointment.ECheckInStatus.Completed
                && AppointmentDisplayHelper.isECheckinEligibleForGroup(appointment);
        // Example: a simple appointment whose eCheck-in is NotStarted, that is group-eligible and
        // has no pending eCheck-in steps, returns false here even if it has incomplete
        // questionnaires.
        if (!hasCompositeComponents
            && hasEligibleNonCompositeComponentInGroup
            && !AppointmentDisplayHelper.hasECheckinStepsPending(appointment)) {
            return false;
        }

        // Appointments tied to an active organization are hidden unless the session has that 2018
        // feature; appointments without an active organization skip this check.
        if (appointment.hasActiveOrganization() && !Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_HAPPYTOGETHER)) {
            return false;
        }

        // With mobile-optimized web disabled, the section stays empty for every appointment.
        if (!WebSessionUtil.isMobileOptimizedWebEnabled()) {
            return false;
        }

        // Builds the pending lists from scratch; bind calls forAppointment again, so the
        // collection runs twice per successful bind.
        PendingItems pending = PendingItems.forAppointment(appointment);
        return pending.getAppointments().size() > 0 || pending.getSurgicalCases().size() > 0;
    }

    /**
     * Holds the appointments that have incomplete forms and the surgical cases with incomplete
     * pre-op questionnaires; both lists start empty and are filled only by the static factories,
     * which append to the private fields directly.
     */
    public static class PendingItems {
        private List<Appointment> appointments;
        private List<SurgicalCase> surgicalCases;

        public PendingItems() {
            appointments = new ArrayList<>();
            surgicalCases = new ArrayList<>();
        }

        public static PendingItems forAppointment(Appointment appointment) {
            if (appointment.hasComponentAppointments()) {
                return forCompositeAppointment(appointment);
            } else {
                return forSimpleAppointment(appointment);
            }
        }

        /**
         * A component that is eCheck-in eligible, not completed and has no pending eCheck-in steps
         * is skipped entirely, including its surgical cases.
         */
        public static PendingItems forCompositeAppointment(Appointment appointment) {
            PendingItems result = new PendingItems();

            for (Appointment component : appointment.getComponentAppointments()) {
                boolean skipComponent =
                        AppointmentDisplayHelper.isECheckinEligible(component)
                        && component.getECheckInStatus() != Appointment.ECheckInStatus.Completed
                        && !AppointmentDisplayHelper.hasECheckinStepsPending(component);
                if (skipComponent) continue;
                boolean hasPendingQuestionnaires = false;
                boolean hasPendingHealthHistory = false;

                for (Questionnaire questionnaire : component.getQuestionnaires()) {
                    if (!questionnaire.isCompleted()) {
                        hasPendingQuestionnaires = true;
                        break;
                    }
                }

                for (HistoryQuestionnaire healthHistory : component.getHistoryQuestionnaires()) {
                    if (!healthHistory.isCompleted()) {
                        hasPendingHealthHistory = true;
                        break;
                    }
                }

                // A component is added once, even when both a questionnaire and a health history
                // are incomplete.
                if (hasPendingQuestionnaires || hasPendingHealthHistory) {
                    result.appointments.add(component);
                }

                // The break adds a surgical case once, at its first incomplete pre-op
                // questionnaire; a case with no pre-op questionnaires is never added. Example:
                // cases A [done, pending] and B [done] add only A.
                for (SurgicalCase surgicalCase : component.getSurgicalCases()) {
                    for (Questionnaire preop : surgicalCase.getPreopQuestionnaires()) {
                        if (!preop.isCompleted()) {
                            result.surgicalCases.add(surgicalCase);
                            break;
                        }
                    }
                }
            }

            return result;
        }

        /**
         * Unlike the composite path, no eCheck-in skip applies here; the appointment itself is
         * added at most once.
         */
        public static PendingItems forSimpleAppointment(Appointment appointment) {
            PendingItems result = new PendingItems();
            boolean hasPendingQuestionnaires = false;
            boolean hasPendingHealthHistory = false;

            for (Questionnaire questionnaire : appointment.getQuestionnaires()) {
                if (!questionnaire.isCompleted()) {
                    hasPendingQuestionnaires = true;
                    break;
                }
            }

            // Health history is scanned only when no regular questionnaire is pending, because
            // either one alone is enough to add the appointment.
            if (!hasPendingQuestionnaires) {
                for (HistoryQuestionnaire healthHistory : appointment.getHistoryQuestionnaires()) {
                    if (!healthHistory.isCompleted()) {
                        hasPendingHealthHistory = true;
                        break;
                    }
                }
            }

            if (hasPendingQuestionnaires || hasPendingHealthHistory) {
                result.appointments.add(appointment);
            }

            for (SurgicalCase surgicalCase : appointment.getSurgicalCases()) {
                for (Questionnaire preop : surgicalCase.getPreopQuestionnaires()) {
                    if (!preop.isCompleted()) {
                        result.surgicalCases.add(surgicalCase);
                        break;
                    }
                }
            }

            return result;
        }

        /**
         * Returns the field itself rather than a copy, so a caller that mutates the list changes
         * this result.
         */
        public List<Appointment> getAppointments() {
            return appointments;
        }

        public List<SurgicalCase> getSurgicalCases() {
            return surgicalCases;
        }
    }

    public interface SelectionListener {
        void onOrganizationSelected(String url, OrganizationInfo org);
        void onAppointmentChanged(Appointment appt);
    }

    /**
     * An object that does not implement SelectionListener, including null, is ignored and leaves
     * any earlier listener in place.
     */
    @Override
    public void setListener(Object listener) {
        if (listener instanceof AppointmentItemsViewModel.SelectionListener) {
            this.listener = (AppointmentItemsViewModel.SelectionListener)listener;
        }
    }

    /**
     * Without a stored listener the change is dropped silently.
     */
    @Override
    public void notifyAppointment(Appointment appointment) {
        if (listener != null) {
            listener.onAppointmentChanged(appointment);
        }
    }

    /**
     * Always publishes a new list, empty when the gates fail, so earlier rows are replaced.
     * Example: two components with pending questionnaires and one surgical case with a pending
     * pre-op questionnaire yield two rows, one appointment row and one surgical-case row.
     */
    @Override
    public void bind(AppointmentViewModelInput args) {
        if (!hasDisplayableItems(args)) {
            appointmentItems.setValue(new ArrayList<AppointmentItemViewModel2>());
            return;
        }

        Appointment appointment = args.appointment;

        PendingItems items = PendingItems.forAppointment(appointment);
        ArrayList<AppointmentItemViewModel2> optionsList = new ArrayList<>();

        if (items.getAppointments().size() > 0) {
            // All pending appointments share one row, and it is built from the appointment passed
            // in, not from the components that were collected.
            optionsList.add(new AppointmentItemViewModel2(appointment, this, false));
        }

        for (SurgicalCase surgicalCase : items.getSurgicalCases()) {
            optionsList.add(new AppointmentItemViewModel2(surgicalCase, this));
        }

        appointmentItems.setValue(optionsList);
    }

    @Override
    public void onOrganizationSelected(String url, OrganizationInfo info) {
        if (listener != null) {
            listener.onOrganizationSelected(url, info);
        }
    }
}
