/*
 * Shows one case procedure's name, detail and primary surgeon photo from a procedure model. Unlike
 * the section views nearby, it implements no view interface and sets up no bindings. setViewModel
 * reads the model once, so later changes to the model appear only after another call.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.CaseProcedureViewModel;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Class for a smaller view that displays information about a case procedure.
 */
public class CaseProcedureView extends LinearLayout
{
    public CaseProcedureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CaseProcedureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Keep
    public CaseProcedureView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Found by initViews right after the layout is attached to this view.
     */
    private TextView procedureNameView;
    private TextView procedureDetailView;
    private ProviderImageView surgeonPhotoView;

    private void initViews() {
        inflate(getContext(), R.layout.wp_apt_future_appointment_surgical_case_details, this);

        procedureNameView = findViewById(R.id.wp_future_appointment_procedure_name);
        procedureDetailView = findViewById(R.id.wp_future_appointment_procedure_detail);
        surgeonPhotoView = findViewById(R.id.wp_future_appointment_primary_surgeon_photo);
    }

    /**
     * viewModel must be non-null. Its values are read once per call, and a null image hides the
     * photo view instead of loading anything.
     */
    public void setViewModel(CaseProcedureViewModel viewModel) {
        Context context = getContext();

        ViewTextUtil.applyText(procedureNameView, viewModel.getProcedureName(context));
        ViewTextUtil.applyText(procedureDetailView, viewModel.getProcedureDetail(context));

        ProviderImageDescriptor image = viewModel.getSurgeonImage();
        String imageContentDescription = viewModel.getSurgeonImageDescription(context);
        if (image == null) {
            surgeonPhotoView.setVisibility(GONE);
        } else {
            surgeonPhotoView.setVisibility(VISIBLE);
            // loadImage receives an empty string, never null, when the model has no description.
            surgeonPhotoView.loadImage(image, imageContentDescription == null ? "" : imageContentDescription);
        }
    }
}
