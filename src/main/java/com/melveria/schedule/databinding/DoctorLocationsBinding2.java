/*
 * Abstract binding base for a doctor location list screen. It holds seven view references and the
 * LocationViewModel variable, and leaves setViewModel to a subclass that picks these views out of
 * the mapped layout and triggers rebinding.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.core.widgets.MelveRiaMapView;
import com.melveria.core.widgets.location.LocationLayout;

public abstract class DoctorLocationsBinding2 extends ViewDataBinding {
    // views
    public final LocationLayout mLocationLayout;
    public final MelveRiaMapView mMapView;
    public final MotionLayout mMotionLayout;
    public final RecyclerView mRecyclerView;
    public final TextView mTitleView;
    public final LinearLayout mContainer;
    public final TextView mToggleView;
    // variables
    protected com.melveria.schedule.doctors.details.location.LocationViewModel mViewModel;

    /**
     * Views arrive by position. TitleView and ToggleView are both TextView, so swapping them in
     * the subclass call would compile yet bind text to the wrong view. ToggleView comes before
     * container here although the fields are declared the other way round.
     */
    protected DoctorLocationsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.melveria.core.widgets.location.LocationLayout LocationLayout
        , com.melveria.core.widgets.MelveRiaMapView MapView
        , androidx.constraintlayout.motion.widget.MotionLayout MotionLayout
        , androidx.recyclerview.widget.RecyclerView RecyclerView
        , android.widget.TextView TitleView
        , android.widget.TextView ToggleView
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLocationLayout = LocationLayout;
        this.mMapView = MapView;
        this.mMotionLayout = MotionLayout;
        this.mRecyclerView = RecyclerView;
        this.mTitleView = TitleView;
        this.mToggleView = ToggleView;
        this.mContainer = container;
    }

    public abstract void setViewModel(com.melveria.schedule.doctors.details.location.LocationViewModel ViewModel);

    /**
     * Returns the value last stored by setViewModel; it is null until one is set.
     */
    public com.melveria.schedule.doctors.details.location.LocationViewModel getViewModel() {
        return mViewModel;
    }

}
