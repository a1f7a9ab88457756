package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;

import java.util.ArrayList;
import java.util.List;

/**
 * An MVVM View Model that handles the rows within a section that have the primary or secondary text above.
 * The section exposes a state holding whether the section is expanded, its texts and its rows.
 */

public abstract class AppointmentRowsViewModel<RowViewModelType> {
    /**
     * Starts as null; clearRows does nothing until a state has been set.
     */
    public final PEChangeObservable<RowsState<RowViewModelType>> state = new PEChangeObservable<>(null);

    /**
     * View model state class that has a boolean for if the section is expanded, the text that should be displayed
     * and a list of the model types.
     * @param <RowViewModelType> - The class that was defined in the view model that extends <code>AppointmentRowsViewModel</code>
     */
    public static final class RowsState<RowViewModelType> {
        private boolean expanded;
        private DisplayText secondaryText;
        private DisplayText primaryText;
        /**
         * Starts as an empty list, but setRows accepts whatever is passed in, including null.
         */
        private List<RowViewModelType> rows = new ArrayList<>();

        public String getSecondaryText(Context context) {
            return secondaryText == null ? null : secondaryText.getText(context);
        }

        public String getPrimaryText(Context context) {
            return primaryText == null ? null : primaryText.getText(context);
        }

        public void setSecondaryText(DisplayText secondaryText) {
            this.secondaryText = secondaryText;
        }

        public void setPrimaryText(DisplayText primaryText) {
            this.primaryText = primaryText;
        }

        public List<RowViewModelType> getRows() {
            return rows;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setRows(List<RowViewModelType> rows) {
            this.rows = rows;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /**
     * Clears the <code>RowsState</code> but preserves the <code>PEChangeObservable</code>.
     */
    public void clearRows() {
        RowsState<RowViewModelType> rowsState = state.getValue();
        if (rowsState == null) {
            return;
        }
        // Clearing leaves the section expanded and resets only the secondary text; the primary
        // text is kept. The same instance is set again so observers are notified.
        rowsState.setExpanded(true);
        rowsState.setSecondaryText(null);
        rowsState.setRows(new ArrayList<RowViewModelType>());
        state.setValue(rowsState);
    }

    /**
     * Load an <code>Appointment</code> into this view model
     * @param appt - The <code>Appointment</code> to load
     */
    public abstract void loadAppointment(Appointment appt);
}
