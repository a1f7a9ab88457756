/*
 * Shows one case's details as a vertical stack: an optional section header, a list of procedure
 * rows separated by thin dividers, and an optional instructions block. The constructors inflate
 * the layout and cache the three child views. setViewModel then fills them from a CaseViewModel.
 * It can be called again, because it clears the procedure rows before rebuilding them.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentInstructionsViewModel;
import epic.mychart.android.library.appointments.ViewModels.CaseProcedureViewModel;
import epic.mychart.android.library.appointments.ViewModels.CaseViewModel;
import epic.mychart.android.library.shared.Views.SectionHeaderView;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;

import java.util.List;

/**
 * View for seeing a piece of the details for a case
 */
public class CaseView extends LinearLayout {
    private SectionHeaderView headerView;
    private LinearLayout proceduresContainer;
    private PatientInstructionView instructionsView;

    @Keep
    public CaseView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Initializes the XML layout
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.wp_apt_future_appointment_surgical_case, this);

        headerView = findViewById(R.id.wp_header_view);
        proceduresContainer = findViewById(R.id.wp_procedures_container);
        instructionsView = findViewById(R.id.wp_instructions_view);
    }

    /**
     * Sets the viewModel for the CaseView
     * @param viewModel The viewModel for the CaseView
     */
    public void setViewModel(CaseViewModel viewModel) {
        //Setup the header
        SectionHeaderViewModel headerViewModel = viewModel.getHeaderViewModel();
        // viewModel must be non-null, since it is dereferenced straight away. A null header model
        // hides the header with GONE, so it takes no space in the layout.
        if (headerViewModel == null) {
            headerView.setVisibility(GONE);
        } else {
            headerView.setVisibility(VISIBLE);
            headerView.setViewModel(headerViewModel);
        }

        //Setup the procedures
        proceduresContainer.removeAllViews();
        // The container has just been emptied, so a second call replaces the rows instead of
        // appending to them. A null list leaves the container empty.
        List<CaseProcedureViewModel> caseProcedureViewModels = viewModel.getProcedureViewModels();
        // Separators go only between rows, so three procedures give five children: row, separator,
        // row, separator, row.
        boolean isFirst = true;
        if (caseProcedureViewModels != null) {
            for (CaseProcedureViewModel caseProcedureViewModel : caseProcedureViewModels) {
                if (!isFirst) { //Add separator if not the first row
                    View v = View.inflate(getContext(), R.layout.wp_thin_separator, null);
                    // The separator spans the full width. Its height is the dimension in pixels
                    // rounded to a whole pixel, so 1.5 becomes 2.
                    proceduresContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(getContext().getResources().getDimension(R.dimen.wp_separator_height))));
                }

                CaseProcedureView view = new CaseProcedureView(getContext());
                view.setViewModel(caseProcedureViewModel);
                proceduresContainer.addView(view);

                isFirst = false;
            }
        }

        //Setup the instructions view
        AppointmentInstructionsViewModel appointmentInstructionsViewModel = viewModel.getInstructionsViewModel();
        // Like the header, the instructions block drops out of the layout when there is no model
        // for it.
        if (appointmentInstructionsViewModel == null) {
            instructionsView.setVisibility(GONE);
        } else {
            instructionsView.setVisibility(VISIBLE);
            instructionsView.setViewModel(appointmentInstructionsViewModel);
        }
    }

    public CaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
