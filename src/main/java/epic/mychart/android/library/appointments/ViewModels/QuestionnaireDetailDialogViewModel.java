/*
 * Builds the dialog's rows from the component visits of a panel appointment and relays a chosen
 * organization as an event. loadAppointment keeps each component for which
 * AppointmentItemsViewModel.hasDisplayableItems is true, wraps it in an AppointmentItemViewModel2
 * with this object as its action listener, and publishes the rows through the inherited state.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEEventInfoObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that lists the parts of a panel visit with questionnaires to answer; picking one
 * opens its questionnaires.
 */
public class QuestionnaireDetailDialogViewModel extends AppointmentRowsViewModel<AppointmentItemViewModel2>
        implements AppointmentItemViewModel2.ItemActionListener {
    /**
     * Fired with the visit's csn and organization whenever a row reports onOrganizationSelected.
     */
    public final PEEventInfoObservable<AppointmentDetailsViewModel2.OrganizationMessage> organizationSelectionEvent = new PEEventInfoObservable<>();

    @Override
    public void loadAppointment(Appointment appointment) {
        // Components are checked alone, with null for the other inputs. If none has items, the
        // dialog still gets its header, with an empty row list.
        List<AppointmentItemViewModel2> rows = new ArrayList<>();
        for (Appointment component : appointment.getComponentAppointments()) {
            if (AppointmentItemsViewModel.hasDisplayableItems(new AppointmentViewModelInput(component, null, null))) {
                rows.add(new AppointmentItemViewModel2(component, this, false));
            }
        }
        RowsState<AppointmentItemViewModel2> rowsState = new RowsState<>();
        // The rows start expanded, so the list shows without a tap.
        rowsState.setExpanded(true);
        rowsState.setRows(rows);
        rowsState.setPrimaryText(new DisplayText.LocalizedString(R.string.wp_future_appointment_questionnaires_header_title));
        state.setValue(rowsState);
    }

    @Override
    public void notifyAppointment(Appointment appointment) {
    }

    @Override
    public void onOrganizationSelected(String csn, OrganizationInfo organizationInfo) {
        organizationSelectionEvent.fire(new AppointmentDetailsViewModel2.OrganizationMessage(csn, organizationInfo));
    }
}
