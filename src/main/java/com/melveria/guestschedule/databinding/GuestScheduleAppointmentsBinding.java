/*
 * Typed view holder for the fragment_gs_appointments layout. The constructor receives the views
 * the subclass found and keeps them in final public fields. This gives fragment code direct access
 * to the available-times widget, the included network retry layout, the empty-state view, the
 * shimmer and the description text. The view model is stored by the subclass's setViewModel and
 * read back through getViewModel. The inflate methods inflate the layout and cast the binding that
 * the data-binding runtime creates for it.
 */
package com.melveria.guestschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.guestschedule.R;
import com.melveria.guestschedule.appointment.GSAppointmentsViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

public abstract class GuestScheduleAppointmentsBinding extends ViewDataBinding {
    protected GuestScheduleAppointmentsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AvailableAppointmentsView2 availableTimes,
        WidgetBaseBinding networkRetryBinding, NoAppointmentsView noAppointmentsView,
        ShimmerFrame shimmerFrame, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableTimes = availableTimes;
        this.networkRetryBinding = networkRetryBinding;
        this.noAppointmentsView = noAppointmentsView;
        this.shimmerFrame = shimmerFrame;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(GSAppointmentsViewModel viewModel);

    /**
     * Returns the model last passed to setViewModel, or null before the first call.
     */
    public GSAppointmentsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Written by the implementation's setViewModel and read by its executeBindings on each rebind.
     */
    protected GSAppointmentsViewModel viewModel;

    public final AvailableAppointmentsView2 availableTimes;

    /**
     * This is the binding of the included network retry layout, not a view; its root view is what
     * gets shown or hidden.
     */
    public final WidgetBaseBinding networkRetryBinding;

    public final NoAppointmentsView noAppointmentsView;

    public final ShimmerFrame shimmerFrame;

    // Views
    public final TextView descriptionView;

    public static GuestScheduleAppointmentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuestScheduleAppointmentsBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        // The cast holds because DataBinderMapperImpl builds GuestScheduleAppointmentsBindingImpl
        // for this layout's tag.
        return (GuestScheduleAppointmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gs_appointments, null, false, bindingComponent);
    }
}
