/*
 * Shows one appointment's rows in a dialog, driven by an AppointmentRowsViewModel that subclasses
 * supply. onCreateDialog inflates the layout, applies the organization theme, then loads the
 * appointment from the fragment arguments into the view model (or clears it when none was stored),
 * and only then binds the view model's state. Each state change rewrites the title and subtitle,
 * rebuilds every row with separators between them, and switches between the rows and a loading
 * indicator. Subclasses build each row view, add their own event bindings and name the listener
 * told of dismissal; arguments are built with createArguments.
 */
package epic.mychart.android.library.appointments.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.ViewModels.AppointmentRowsViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * A dialog for showing details about the appointments.
 */
public abstract class AppointmentSelectionDialog<RowViewModelType, ViewModelType extends AppointmentRowsViewModel<RowViewModelType>> extends AppCompatDialogFragment {

    /**
     * Set once by the subclass constructor and shared by clearSelection, selectAppointment and the
     * state binding, so any change made through these methods is redrawn by the bound listener.
     */
    private final ViewModelType viewModel;

    /**
     * The interface for listening on a dismissal event when the detail view dialog is put away.
     */
    public interface DismissListener {
        /**
         * Called when the dialog has been dismissed.
         *
         * @param sender The AppointmentSelectionDialog that sent the event.
         */
        void onDismissed(AppointmentSelectionDialog sender);
    }

    public AppointmentSelectionDialog(ViewModelType viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * These views are assigned only in onCreateDialog, so applyTheme and the state listener depend
     * on that method having inflated the layout first.
     */
    private TextView titleLabel;
    private TextView subtitleLabel;
    private LinearLayout rowLayout;
    private ProgressBar loadingIndicator;
    private TextView closeButton;

    public void clearSelection() {
        viewModel.clearRows();
    }

    /**
     * Leaves the default text colors when the current organization has no theme; title and
     * subtitle share the header text color while the close button takes the tint color.
     */
    private void applyTheme() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme == null) {
            return;
        }
        titleLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        subtitleLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        closeButton.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity or arguments the plain dialog from the superclass is returned: no
        // custom view is inflated and the view model is not bound, so later state changes are not
        // shown.
        FragmentActivity activity = getActivity();
        final Bundle args = getArguments();
        if (activity == null || args == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        View customView = activity.getLayoutInflater().inflate(R.layout.wp_component_appointment_selection_dialog, null);
        titleLabel = (TextView) customView.findViewById(R.id.wp_title_label);
        subtitleLabel = (TextView) customView.findViewById(R.id.wp_subtitle_label);
        rowLayout = (LinearLayout) customView.findViewById(R.id.wp_row_linear_layout);
        loadingIndicator = (ProgressBar) customView.findViewById(R.id.wp_loading_indicator);
        closeButton = (TextView) customView.findViewById(R.id.wp_close_button);

        applyTheme();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A missing appointment clears the rows instead of loading, so the dialog still renders an
        // empty state.
        Appointment appointment = args.getParcelable(ARGS_APPOINTMENT_KEY);
        if (appointment == null) {
            viewModel.clearRows();
        } else {
            viewModel.loadAppointment(appointment);
        }

        // Binding after loading means the immediate fire of bindAndFire draws the already-loaded
        // state rather than an earlier one.
        bindViewModel(viewModel);

        return new AlertDialog.Builder(getActivity())
                .setView(customView)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handles dismissal first; the listener comes from the subclass and may be
        // null, in which case nobody is told.
        super.onDismiss(dialog);
        DismissListener dismissListener = getDismissListener();
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    protected abstract DismissListener getDismissListener();

    public void selectAppointment(Appointment appointment) {
        viewModel.loadAppointment(appointment);
    }

    /**
     * Private, so subclasses build their arguments through createArguments and onCreateDialog
     * reads the appointment under the same key.
     */
    private static final String ARGS_APPOINTMENT_KEY = "ComponentAppointmentSelectionDialog.CompositeAppointmentsKey";

    protected static Bundle createArguments(Appointment appointment) {
        Bundle toReturn = new Bundle();
        toReturn.putParcelable(ARGS_APPOINTMENT_KEY, appointment);
        return toReturn;
    }

    protected void bindViewModel(ViewModelType viewModel) {
        // Drops every earlier binding held by this dialog, which keeps repeated calls from
        // stacking listeners; subclass overrides must therefore add their own bindings after
        // calling this method, or they would be removed.
        PEBindingManager.removeBindingsFromObserver(this);
        viewModel.state.bindAndFire(this, new IPEChangeEventListener<AppointmentSelectionDialog<RowViewModelType, ViewModelType>, AppointmentRowsViewModel.RowsState<RowViewModelType>>() {
            @Override
            public void onChange(AppointmentSelectionDialog<RowViewModelType, ViewModelType> sender, AppointmentRowsViewModel.RowsState<RowViewModelType> oldValue, AppointmentRowsViewModel.RowsState<RowViewModelType> newValue) {
                // Skips a null state and any change arriving while the fragment has no context,
                // because the texts and row views need one.
                if (newValue == null || sender.getContext() == null) {
                    return;
                }
                ViewTextUtil.setText(titleLabel, newValue.getPrimaryText(sender.getContext()));
                ViewTextUtil.setText(subtitleLabel, newValue.getSecondaryText(sender.getContext()));

                // add all of the rows.
                rowLayout.removeAllViews();
                // Puts a separator before every row except the first, so three rows become row,
                // separator, row, separator, row; separators are also skipped while there is no
                // activity to inflate them.
                boolean isNotFirstElement = false;
                for (RowViewModelType rowViewModel : newValue.getRows()) {
                    if (isNotFirstElement && sender.getActivity() != null) {
                        // The separator height comes from a dimension resource, rounded to whole
                        // pixels.
                        rowLayout.addView(sender.getActivity().getLayoutInflater().inflate(R.layout.wp_thin_separator, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(sender.getContext().getResources().getDimension(R.dimen.wp_separator_height))));
                    }
                    isNotFirstElement = true;

                    View rowView = sender.createRowView(rowViewModel);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rowParams.weight = 1f;
                    rowLayout.addView(rowView, rowParams);
                }
                // An expanded state shows the loading indicator and hides the rows; any other
                // state hides the indicator and shows the rows that were just rebuilt.
                if (newValue.isExpanded()) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    rowLayout.setVisibility(View.GONE);
                } else {
                    loadingIndicator.setVisibility(View.GONE);
                    rowLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called once per row on every state change, so each call must return a new view for that row
     * view model.
     */
    protected abstract View createRowView(RowViewModelType rowViewModel);
}
