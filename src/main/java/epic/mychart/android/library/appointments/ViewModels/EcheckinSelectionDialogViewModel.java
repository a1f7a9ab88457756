/*
 * Builds the rows of a dialog that lists the eCheck-in-displayable components of a composite
 * appointment, and turns row taps into events. loadAppointment counts the displayed and completed
 * components and creates one detail view model per component, with this object as its listener. It
 * then publishes a collapsed RowsState with a title and a completed-of-total subtitle. Tap
 * callbacks fire detailsEvent, checkInEvent or selectionEvent with the tapped appointment, while
 * hasConflictingAppointments separately tests the same component list.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEEventInfoObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class EcheckinSelectionDialogViewModel extends AppointmentRowsViewModel<EcheckinDetailViewModel>
        implements EcheckinDetailViewModel.EcheckinDetailListener {
    public final PEEventInfoObservable<Appointment> detailsEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> checkInEvent = new PEEventInfoObservable<>();
    public final PEEventInfoObservable<Appointment> selectionEvent = new PEEventInfoObservable<>();

    /**
     * Counts only eligible components, and Completed or any other status is ignored. Two or more
     * in progress, or one in progress beside one not started, is a conflict. Example: InProgress
     * and NotStarted give 1 and 1, so true; NotStarted twice gives 0 and 2, so false.
     */
    public static boolean hasConflictingAppointments(Appointment appointment) {
        if (!appointment.hasComponentAppointments()) {
            return false;
        }

        int numberInProgress = 0;
        int numberNotStarted = 0;
        for (Appointment child : appointment.getComponentAppointments()) {
            if (!AppointmentDisplayHelper.isECheckinEligible(child)) continue;
            switch (child.getECheckInStatus()) {
                case NotStarted:
                    numberNotStarted++;
                    break;
                case InProgress:
                    numberInProgress++;
                    break;
            }
        }

        return numberInProgress > 1 || (numberInProgress > 0 && numberNotStarted > 0);
    }

    @Override
    public void loadAppointment(final Appointment appointment) {
        // A non-composite appointment leaves the previously published state untouched.
        if (!appointment.hasComponentAppointments()) {
            return;
        }

        RowsState<EcheckinDetailViewModel> newState = new RowsState<>();
        newState.setExpanded(false);

        List<EcheckinDetailViewModel> items = new ArrayList<>();
        int totalCount = 0;
        int completedCount = 0;
        for (Appointment child : appointment.getComponentAppointments()) {
            // Components the detail view model will not display are excluded from both counts, so
            // the subtitle total matches the rows shown.
            if (!EcheckinDetailViewModel.shouldDisplay(child)) continue;
            totalCount++;
            if (child.getECheckInStatus() == Appointment.ECheckInStatus.Completed) {
                completedCount++;
            }
            EcheckinDetailViewModel detailModel = new EcheckinDetailViewModel();
            detailModel.setListener(this);
            detailModel.setAppointment(child);
            items.add(detailModel);
        }

        newState.setRows(items);
        // The text is resolved from a Context when it is displayed rather than when the state is
        // built.
        newState.setPrimaryText(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                return AppointmentDisplayHelper.getECheckinTitle(context, appointment);
            }
        }));

        // Final copies let the anonymous class capture the counts. Example: three displayed
        // components with one completed pass "1" and "3" into the string.
        final int completed = completedCount;
        final int total = totalCount;
        newState.setSecondaryText(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                return context.getString(R.string.wp_appointment_echeckin_composite_number_completed_title,
                        AppointmentDisplayHelper.getECheckinTitle(context, appointment),
                        Integer.toString(completed),
                        Integer.toString(total));
            }
        }));

        state.setValue(newState);
    }

    @Override
    public void onCheckInTapped(Appointment appointment) {
        checkInEvent.fire(appointment);
    }

    @Override
    public void onDetailsTapped(Appointment appointment) {
        detailsEvent.fire(appointment);
    }

    @Override
    public void onSelectionTapped(Appointment appointment) {
        selectionEvent.fire(appointment);
    }

    /**
     * Rows in this dialog are components, so a composite tap is only logged and no event fires.
     */
    @Override
    public void onCompositeTapped(Appointment appointment) {
        ErrorLogger.getInstance().logError("tappedEcheckinButtonWithCompositeAppointment should never get called in" +
            " EcheckinSelectionDialogViewModel. We may have a panel appointment containing another" +
            " panel appointment.");
    }
}
