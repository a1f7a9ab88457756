/*
 * A detail row whose action button confirms a pending appointment. setViewModel passes the model
 * to the base row and keeps a typed reference when it is a FutureAppointmentConfirmViewModel.
 * onActionClick runs the base action first and then asks that model to confirm.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.FutureAppointmentConfirmViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;

/**
 * A view to display a confirmation pending view.
 */
public class ConfirmationDetailView extends FutureDetailItemView {
    private FutureAppointmentConfirmViewModel confirmationViewModel;

    @Keep
    public ConfirmationDetailView(Context context) {
        super(context);
    }

    public ConfirmationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();
        // No confirmation is sent when no model was set or the bound model was of another type.
        if (confirmationViewModel != null) {
            confirmationViewModel.confirmAppointment();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel viewModel) {
        super.setViewModel(viewModel);

        // A model of another type clears confirmationViewModel.
        if (viewModel instanceof FutureAppointmentConfirmViewModel) {
            confirmationViewModel = (FutureAppointmentConfirmViewModel) viewModel;
        } else {
            confirmationViewModel = null;
        }
    }
}
