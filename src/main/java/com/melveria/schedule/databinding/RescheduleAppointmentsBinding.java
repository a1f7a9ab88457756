/*
 * Declares the views of the reschedule appointments screen and two bindable variables: the
 * screen's view model and the appointment being rescheduled. A subclass implements the two
 * abstract setters and fills the view fields through the protected constructor. The static inflate
 * methods inflate fragment_reschedule_appointments without attaching it to a parent and return its
 * binding, cast to this type. Besides plain views, the fields include a nested binding for an
 * included layout and three ConstraintLayout Flow helpers.
 */
package com.melveria.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.schedule.reschedule.AppointmentInfo;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.reschedule.RescheduleAppointmentsViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melveria.schedule.R;

public abstract class RescheduleAppointmentsBinding extends ViewDataBinding {

    @NonNull
    public final AvailableAppointmentsView2 appointmentsView;
    @NonNull
    public final View divider;
    @NonNull
    public final View emptyDivider;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow titleFlow;
    @NonNull
    public final CircleImageView doctorImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LocationLayout locationLayout;
    @NonNull
    public final ShimmerFrame shimmerFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView affiliationText;
    @NonNull
    public final View affiliationCodeDivider;
    /**
     * A binding object of another module's layout rather than a View; the included layout is
     * reached through its own fields.
     */
    @NonNull
    public final WidgetBaseBinding emptyStateBinding;
    @NonNull
    public final NoAppointmentsView noAppointmentsView;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow dateFlow;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow detailsFlow;

    /**
     * Only subclasses write these two fields, through setViewModel and setAppointmentInfo; the
     * getters return the last stored value, or null before any set.
     */
    @Bindable
    protected RescheduleAppointmentsViewModel viewModel;
    @Bindable
    protected AppointmentInfo appointmentInfo;

    /**
     * The argument order differs from the field order (the three Flows come right after
     * footerDivider), so callers must follow this list. Each argument is stored in the field of
     * the same name.
     */
    protected RescheduleAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvailableAppointmentsView2 appointmentsView
        , View divider
        , View emptyDivider
        , View headerDivider
        , View footerDivider
        , Flow titleFlow
        , Flow dateFlow
        , Flow detailsFlow
        , CircleImageView doctorImage
        , ImageView logoImage
        , FrameLayout contentFrame
        , LocationLayout locationLayout
        , ShimmerFrame shimmerFrame
        , TextView titleText
        , TextView dateText
        , TextView locationText
        , TextView detailsText
        , TextView affiliationText
        , View affiliationCodeDivider
        , WidgetBaseBinding emptyStateBinding
        , NoAppointmentsView noAppointmentsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentsView = appointmentsView;
        this.divider = divider;
        this.emptyDivider = emptyDivider;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.titleFlow = titleFlow;
        this.dateFlow = dateFlow;
        this.detailsFlow = detailsFlow;
        this.doctorImage = doctorImage;
        this.logoImage = logoImage;
        this.contentFrame = contentFrame;
        this.locationLayout = locationLayout;
        this.shimmerFrame = shimmerFrame;
        this.titleText = titleText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.detailsText = detailsText;
        this.affiliationText = affiliationText;
        this.affiliationCodeDivider = affiliationCodeDivider;
        this.emptyStateBinding = emptyStateBinding;
        this.noAppointmentsView = noAppointmentsView;
    }

    public RescheduleAppointmentsViewModel getViewModel() {

        return viewModel;

    }


    public abstract void setViewModel(@Nullable RescheduleAppointmentsViewModel viewModel);

    public AppointmentInfo getAppointmentInfo() {

        return appointmentInfo;

    }


    public abstract void setAppointmentInfo(@Nullable AppointmentInfo appointmentInfo);

    /**
     * Uses the default DataBindingUtil component, so a caller without a custom component can
     * inflate in one call.
     */
    @NonNull
    public static RescheduleAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RescheduleAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the caller must add the returned root to the
        // view hierarchy. The cast holds because the binding created for this layout extends this
        // class.
        return (RescheduleAppointmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reschedule_appointments, null, false, component);
    }
}
