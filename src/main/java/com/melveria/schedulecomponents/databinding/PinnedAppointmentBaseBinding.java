/*
 * Declares the three views of the pinned appointment header and its one bindable variable, the
 * appointment details. The setter is abstract so a concrete binding can mark the value dirty and
 * schedule a rebind; the getter returns what was stored.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.appointment.AppointmentInfo2;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PinnedAppointmentBaseBinding extends ViewDataBinding {

    public final CircleImageView pinImageView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Protected so the subclass's setter and binding pass can use it; it may be null.
     */
    protected AppointmentInfo2 appointmentDetails;

    protected PinnedAppointmentBaseBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView pinImageView, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.pinImageView = pinImageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setAppointmentDetails(@Nullable AppointmentInfo2 appointmentDetails);

    public AppointmentInfo2 getAppointmentDetails() {
        return appointmentDetails;
    }
}
