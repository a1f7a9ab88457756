/*
 * Declares the binding contract for an appointment card: public references to its body text, alert
 * title, divider and card views, plus a nullable AppointmentViewModel. AppointmentCardBindingImpl
 * supplies the views from the inflated layout. It also implements setAppointment, which stores the
 * model and schedules a rebind.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

public abstract class AppointmentCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView bodyText;
    @NonNull
    public final android.widget.TextView alertTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final CardView cardView;
    // variables
    @Nullable
    protected AppointmentViewModel appointment;

    /**
     * Stores the four view references after the base binding is set up. The local field count
     * passed to super tells the framework how many observables the subclass may register.
     */
    protected AppointmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyText
        , android.widget.TextView alertTitle
        , View divider
        , CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.alertTitle = alertTitle;
        this.divider = divider;
        this.cardView = cardView;
    }
    public abstract void setAppointment(@Nullable AppointmentViewModel appointment);

    public AppointmentViewModel getAppointment() {
        return appointment;
    }
}
