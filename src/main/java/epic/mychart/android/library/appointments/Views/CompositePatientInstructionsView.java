/*
 * Shows a wait-list instructions block: a header label above a list of PatientInstructionView
 * rows. setViewModel accepts only a WaitListInstructionsViewModel and binds both the header text
 * and the row list. Every change to the rows rebuilds the container from scratch.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentInstructionsViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListInstructionsViewModel;
import epic.mychart.android.library.customobjects.DisplayText;

import java.util.List;

/**
 * A view to display a list of appointment instructions view.
 */
public class CompositePatientInstructionsView extends LinearLayout implements DetailBindableView {
    private TextView headerLabel;
    private LinearLayout instructionsContainer;

    @Keep
    public CompositePatientInstructionsView(Context context) {
        super(context);
        initViews();
    }

    public CompositePatientInstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompositePatientInstructionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.wp_composite_patient_instructions_view, this);

        headerLabel = findViewById(R.id.wp_header_label);
        instructionsContainer = findViewById(R.id.wp_instructions_linear_layout);
    }

    @Override
    public void setViewModel(GetReadyItemViewModel viewModel) {
        // Any other model type is ignored, leaving the earlier bindings and content in place.
        if (!(viewModel instanceof WaitListInstructionsViewModel)) {
            return;
        }

        WaitListInstructionsViewModel waitListInstructionsViewModel = (WaitListInstructionsViewModel)viewModel;

        // Clears this view's earlier bindings, so a previous model can no longer change the header
        // or the rows.
        PEBindingManager.removeBindingsFromObserver(this);
        waitListInstructionsViewModel.instructionsHeader.bindAndFire(this, new IPEChangeEventListener<CompositePatientInstructionsView, DisplayText>() {
            @Override
            public void onChange(CompositePatientInstructionsView target, DisplayText oldValue, DisplayText newValue) {
                // A null header text clears the label.
                headerLabel.setText(newValue == null ? null : newValue.getText(getContext()));
            }
        });

        waitListInstructionsViewModel.instructionRows.bindAndFire(this, new IPEChangeEventListener<CompositePatientInstructionsView, List<AppointmentInstructionsViewModel>>() {
            @Override
            public void onChange(CompositePatientInstructionsView target, List<AppointmentInstructionsViewModel> oldValue, List<AppointmentInstructionsViewModel> newValue) {
                // The container is emptied before the null check, so a null list leaves no rows
                // instead of the old ones.
                instructionsContainer.removeAllViews();

                if (newValue == null) {
                    return;
                }

                for (AppointmentInstructionsViewModel instruction : newValue) {
                    PatientInstructionView instructionView = new PatientInstructionView(getContext());
                    instructionView.setViewModel(instruction);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Each row is full width with a top margin equal to the general margin
                    // dimension, rounded to whole pixels. The first row gets this margin as well.
                    params.topMargin = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_margin));

                    instructionView.resetPadding();
                    instructionsContainer.addView(instructionView, params);
                }
            }
        });
    }
}
