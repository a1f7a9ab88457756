/*
 * Extends the future detail item view so that its action click also reaches a wait-list view
 * model, when the bound model is one.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.FutureDetailItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListDetailViewModel;

/**
 * View for displaying details of wait list entries.
 */
public class WaitListDetailView extends FutureDetailItemView {

    /**
     * Cast copy of the bound model, set only when that model is a WaitListDetailViewModel and null
     * otherwise.
     */
    private WaitListDetailViewModel waitListViewModel;

    @Keep
    public WaitListDetailView(Context context) {
        super(context);
    }

    @Override
    protected void onActionClick() {
        // The base action runs first; the wait-list handler runs afterwards, and only when the
        // cached model is set.
        super.onActionClick();
        if (waitListViewModel != null) {
            waitListViewModel.handleActionClick();
        }
    }

    @Override
    public void setViewModel(FutureDetailItemViewModel viewModel) {
        super.setViewModel(viewModel);
        // Other view models are still passed to the base class, and the cached wait-list model is
        // then cleared.
        if (viewModel instanceof WaitListDetailViewModel) {
            // Replaced on every call, so a later non-wait-list model stops wait-list clicks from
            // reaching the old one.
            waitListViewModel = (WaitListDetailViewModel) viewModel;
        } else {
            waitListViewModel = null;
        }
    }

    public WaitListDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitListDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
