/*
 * Abstract base for bindings whose layout has a barrier, four LinearLayout rows and a title. These
 * views are exposed as public final fields alongside a shared view model field. Subclasses such as
 * FacilityHoursBinding find the views with mapBindings and pass them to this constructor.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.melveria.findcare.details.FacilityDetailsViewModel;

public abstract class FacilityDetailsBaseBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutFourth;
    public final TextView titleText;
    protected FacilityDetailsViewModel viewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes. It goes unchanged to
     * ViewDataBinding.
     */
    protected FacilityDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , LinearLayout layoutThird
        , LinearLayout layoutFourth
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.titleText = titleText;
    }

    public abstract void setViewModel(FacilityDetailsViewModel viewModel);

}
