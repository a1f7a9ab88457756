/*
 * Extends the future detail row so that tapping its action button also reaches an e-check-in view
 * model. The setViewModel override keeps a typed reference when the bound model is an
 * EcheckinDetailViewModel, and onActionClick uses that reference after the base behaviour runs.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.EcheckinDetailViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;

public class EcheckinDetailView extends FutureDetailItemView
{
    @Keep
    public EcheckinDetailView(Context context)
    {
        super(context);
    }

    public EcheckinDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EcheckinDetailView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Routes through the GetReadyItemViewModel overload, so both the base binding and the typed
     * reference get set.
     */
    public void setViewModel(EcheckinDetailViewModel viewModel)
    {
        setViewModel((GetReadyItemViewModel) viewModel);
    }

    @Override
    protected void onActionClick()
    {
        super.onActionClick();
        EcheckinDetailViewModel echeckinViewModel = this.echeckinViewModel;
        // The field stays null until an e-check-in model has been bound, so taps before that do
        // nothing here.
        if (echeckinViewModel != null)
        {
            echeckinViewModel.onActionButtonClicked();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel vm)
    {
        super.setViewModel(vm);
        if (vm instanceof EcheckinDetailViewModel)
        {
            echeckinViewModel = (EcheckinDetailViewModel) vm;
        }
    }

    private EcheckinDetailViewModel echeckinViewModel;
}
