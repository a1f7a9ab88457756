/*
 * A detail row whose action button opens copay payment. Either setter passes the model to the base
 * row and keeps a typed CopayDetailViewModel reference. onActionClick runs the base action and
 * then uses that reference.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.CopayDetailViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;

/**
 * A view to display a copay row.
 */
public class CopayDetailView extends FutureDetailItemView {

    private CopayDetailViewModel copayViewModel;

    @Keep
    public CopayDetailView(Context context) {
        super(context);
    }

    public CopayDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopayDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the view model for the CopayDetailView.
     *
     * @param copayDetailViewModel The view model for the CopayDetailView.
     */
    public void setCopayDetailViewModel(CopayDetailViewModel copayDetailViewModel) {
        // Calls the base setter directly, which skips this class's setViewModel override, and then
        // stores the typed model itself.
        super.setViewModel((GetReadyItemViewModel) copayDetailViewModel);

        copayViewModel = copayDetailViewModel;
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();

        // Nothing opens until a copay model has been bound.
        if (copayViewModel != null) {
            copayViewModel.openCopayPayment();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel viewModel) {
        super.setViewModel(viewModel);

        // Only a CopayDetailViewModel is stored for the action.
        if (viewModel instanceof CopayDetailViewModel) {
            copayViewModel = (CopayDetailViewModel) viewModel;
        }
    }
}
