/*
 * Shows an appointment's instructions under a header, either as HTML in an inline web container or
 * as plain text. setViewModel takes a get-ready item, acts only when it is an
 * AppointmentInstructionsViewModel, and binds that model's header and instructions values so later
 * changes update the views. At most one of the two instruction views is visible at a time, and
 * both are hidden when there is no readable content. resetPadding lets a host remove the root
 * layout's padding.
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
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentInstructionsViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customviews.InlineWebViewContainer;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Custom view representing patient instructions associated with an appointment.
 */
public class PatientInstructionView extends LinearLayout implements DetailBindableView<GetReadyItemViewModel> {
    private TextView headerLabel;
    private InlineWebViewContainer htmlInstructionView;
    private TextView plainTextView;
    private LinearLayout rootLayout;

    @Keep
    public PatientInstructionView(Context context) {
        super(context);
        initViews();
    }

    public PatientInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PatientInstructionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Other get-ready item types are ignored, leaving any earlier bindings in place.
     */
    @Override
    public void setViewModel(GetReadyItemViewModel viewModel) {
        if (viewModel instanceof AppointmentInstructionsViewModel) {
            setViewModel((AppointmentInstructionsViewModel) viewModel);
        }
    }

    public void setViewModel(AppointmentInstructionsViewModel viewModel) {
        // Drops bindings registered with this view as observer, so a reused view stops tracking
        // the model it showed before.
        PEBindingManager.removeBindingsFromObserver(this);

        viewModel.header.bindAndFire(this, new IPEChangeEventListener<PatientInstructionView, DisplayText>() {
            @Override
            public void onChange(PatientInstructionView view, DisplayText oldValue, DisplayText newValue) {
                // A null header clears the label text.
                ViewTextUtil.setText(view.getHeaderLabel(), newValue == null ? null : newValue.getText(view.getContext()));
            }
        });

        viewModel.instructions.bindAndFire(this, new IPEChangeEventListener<PatientInstructionView, AppointmentInstructionsViewModel.InstructionsEntry>() {
            @Override
            public void onChange(PatientInstructionView view, AppointmentInstructionsViewModel.InstructionsEntry oldValue, AppointmentInstructionsViewModel.InstructionsEntry newValue) {
                // A missing entry, missing content, or content that is only whitespace, such as "
                // ", hides both instruction views while the header stays as bound.
                if (newValue == null || newValue.content == null || StringUtils.isNullOrWhiteSpace(newValue.content.getText(view.getContext()))) {
                    view.getPlainTextView().setVisibility(GONE);
                    view.getHtmlInstructionView().setVisibility(GONE);
                } else {
                    String contentString = newValue.content.getText(view.getContext());

                    // Patient-provided content is loaded as HTML into the web container, and
                    // anything else is set as plain text. Each branch hides the other view, so
                    // content from an earlier value is not left showing.
                    if (newValue.isPatientProvided) {
                        view.getPlainTextView().setVisibility(GONE);
                        view.getHtmlInstructionView().setVisibility(VISIBLE);
                        view.getHtmlInstructionView().loadHtml(contentString);
                    } else {
                        view.getPlainTextView().setVisibility(VISIBLE);
                        view.getHtmlInstructionView().setVisibility(GONE);
                        view.getPlainTextView().setText(contentString);
                    }
                }
            }
        });
    }

    private void initViews() {
        // Passing this as the root attaches the layout's views to this LinearLayout, and the
        // returned view is this view itself, so the lookups below search the attached hierarchy.
        View view = inflate(getContext(), R.layout.wp_apt_item_instructions, this);

        rootLayout = view.findViewById(R.id.wp_root);
        headerLabel = view.findViewById(R.id.wp_header_label);
        htmlInstructionView = view.findViewById(R.id.wp_html_instruction_web_view);
        plainTextView = view.findViewById(R.id.wp_plain_text_instructions_text_view);
    }

    /**
     * Resets the padding of the root layout to 0.
     */
    public void resetPadding() {
        rootLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * These accessors are used by the bound listeners, which reach the child views through the
     * listener's view argument.
     */
    private TextView getHeaderLabel() {
        return headerLabel;
    }

    private InlineWebViewContainer getHtmlInstructionView() {
        return htmlInstructionView;
    }

    private TextView getPlainTextView() {
        return plainTextView;
    }
}
