/*
 * Abstract binding for the view_mammogram_details_main layout. It holds that layout's views, two
 * nested bindings and the MammogramDetailsViewModel variable, and its static inflate methods
 * create the layout and return it as this type.
 */
package com.melveria.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;

public abstract class MammogramDetailsMainBinding extends ViewDataBinding {
    // views
    public final AvailableAppointmentsView2 mAppointmentsView;
    /**
     * Bindings of type WidgetBaseBinding and AlertBinding, held alongside the plain views.
     */
    public final com.melveria.schedulecomponents.databinding.WidgetBaseBinding mAppointmentsBinding;
    public final View mDivider;
    public final com.melveria.core.databinding.AlertBinding mHeaderBinding;
    public final LocationLayout mLocationLayout;
    public final ShimmerFrame mShimmerFrame;
    // variables
    protected com.melveria.schedule.mammogram.MammogramDetailsViewModel mViewModel;

    /**
     * Arguments are positional, and AppointmentsBinding comes last here although it is declared
     * second among the fields.
     */
    protected MammogramDetailsMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2 AppointmentsView
        , android.view.View Divider
        , com.melveria.core.databinding.AlertBinding HeaderBinding
        , com.melveria.core.widgets.location.LocationLayout LocationLayout
        , com.melveria.core.widgets.shimmerframe.ShimmerFrame ShimmerFrame
        , com.melveria.schedulecomponents.databinding.WidgetBaseBinding AppointmentsBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAppointmentsView = AppointmentsView;
        this.mDivider = Divider;
        this.mHeaderBinding = HeaderBinding;
        this.mLocationLayout = LocationLayout;
        this.mShimmerFrame = ShimmerFrame;
        this.mAppointmentsBinding = AppointmentsBinding;
    }

    public abstract void setViewModel(com.melveria.schedule.mammogram.MammogramDetailsViewModel ViewModel);

    /**
     * Passes DataBindingUtil's default component, so callers need not supply one.
     */
    public static MammogramDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MammogramDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires that inflateInternal returns a binding that extends this class for
        // this layout; otherwise it throws ClassCastException.
        return (MammogramDetailsMainBinding)ViewDataBinding.inflateInternal(inflater, com.melveria.schedule.R.layout.view_mammogram_details_main, root, attachToRoot, component);
    }


    /**
     * Returns the stored view model, which is null until setViewModel is called.
     */
    public com.melveria.schedule.mammogram.MammogramDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
