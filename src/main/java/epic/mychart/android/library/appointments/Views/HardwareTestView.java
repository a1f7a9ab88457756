/*
 * Shows the hardware test item of the get-ready section on top of FutureDetailItemView, and sends
 * its action click to the HardwareTestDetailViewModel kept by setViewModel.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.HardwareTestDetailViewModel;

/**
 * Displays the Hardware Test item for the pre-visit detail section
 */
public class HardwareTestView extends FutureDetailItemView
{
    /**
     * Null until setViewModel receives a HardwareTestDetailViewModel, and until then action clicks
     * do nothing.
     */
    private HardwareTestDetailViewModel viewModel;
    @Keep
    public HardwareTestView(Context context)
    {
        super(context);
    }

    @SuppressWarnings("unused")
    public HardwareTestView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public HardwareTestView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onActionClick() {
        if(viewModel != null){
            viewModel.onHardwareTestClicked();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel vm) {
        // The base class receives every view model first; only the hardware test type is also kept
        // here for clicks.
        super.setViewModel(vm);
        if(vm instanceof HardwareTestDetailViewModel){
            viewModel = (HardwareTestDetailViewModel)vm;
        }
    }
}
