/*
 * Shows one prompt label for an inactive appointment offer. initViews inflates the layout and
 * tints the label with the organization's warning background color when a theme is available.
 * setViewModel then fills the label from an InactiveOfferViewModel's prompt text.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.InactiveOfferViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * View class for viewing inactive appointment offers. It receives a InactiveOfferViewModel,
 * which it reads and then it will configure itself to display what the inactive offer prompt should be
 */

public class InactiveOfferView extends FrameLayout implements AppointmentItemView{

    /**
     * Label inside the inflated layout that receives the prompt text.
     */
    private TextView promptLabel;

    @Keep
    public InactiveOfferView(Context context)
    {
        super(context);
        initViews();
    }

    @SuppressWarnings("unused")
    public InactiveOfferView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    @SuppressWarnings("unused")
    public InactiveOfferView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        View offerView = View.inflate(getContext(), R.layout.wp_appointment_inactive_offer_view, this);
        promptLabel = offerView.findViewById(R.id.wp_inactive_offer_prompt_label);
        // With no theme for the current organization, the label keeps the background set by the
        // layout.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null){
            promptLabel.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {
        // Any other view model type is ignored, and the label keeps its previous text.
        if(!(viewModel instanceof InactiveOfferViewModel)){
            return;
        }
        InactiveOfferViewModel vm = (InactiveOfferViewModel)viewModel;
        ViewTextUtil.setText(promptLabel, vm.getPromptText(getContext()));
    }
}
