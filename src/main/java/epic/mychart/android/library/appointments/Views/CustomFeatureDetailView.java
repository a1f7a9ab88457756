/*
 * A detail row whose action button opens a custom feature. setViewModel hands any
 * FutureDetailItemViewModel to the base row, and stores it for the action only when it is a
 * CustomFeatureViewModel. onActionClick runs the base action and then opens the feature.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.CustomFeatureViewModel;
import epic.mychart.android.library.appointments.ViewModels.FutureDetailItemViewModel;

/**
 * A view to display a custom feature pending view.
 */
public class CustomFeatureDetailView extends FutureDetailItemView {
    private CustomFeatureViewModel customFeatureViewModel;

    @Keep
    public CustomFeatureDetailView(Context context) {
        super(context);
    }

    public CustomFeatureDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFeatureDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();
        // Without a bound custom feature model, a click performs only the base action.
        if (customFeatureViewModel != null) {
            customFeatureViewModel.openCustomFeature();
        }
    }

    @Override
    public void setViewModel(FutureDetailItemViewModel viewModel) {
        super.setViewModel(viewModel);

        if (viewModel instanceof CustomFeatureViewModel) {
            customFeatureViewModel = (CustomFeatureViewModel) viewModel;
        }
    }

}
