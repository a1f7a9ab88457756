/*
 * Abstract binding for a doctor's locations section. It keeps final references to a title text, a
 * location layout and a shimmer frame, plus a DoctorDetailsViewModel that a subclass stores
 * through setViewModel and that getViewModel hands back.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

abstract public class DoctorLocationsBinding extends ViewDataBinding {
    public final TextView mTitle;
    public final LocationLayout mLocationLayout;
    public final ShimmerFrame mShimmerFrame;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns whatever is held,
     * including null.
     */
    protected DoctorDetailsViewModel mViewModel;

    protected DoctorLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitle, LocationLayout mLocationLayout, ShimmerFrame mShimmerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
        this.mLocationLayout = mLocationLayout;
        this.mShimmerFrame = mShimmerFrame;
    }

    public abstract void setViewModel(DoctorDetailsViewModel viewModel);


    public DoctorDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
