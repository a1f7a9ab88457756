/*
 * Declares one button and three bindable variables for a time-slot item: a label for the text, a
 * Time value and an AppointmentViewModel click handler. The setters are abstract so the concrete
 * binding can mark each value dirty; the getters return what was last stored.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.schedule.Time;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

public abstract class TimeSlotBaseBinding extends ViewDataBinding {

    public final AppCompatButton timeButton;
    protected String label;
    /**
     * Read by the subclass when a click arrives, not during binding.
     */
    protected Time time;
    protected AppointmentViewModel clickHandler;

    protected TimeSlotBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton timeButton) {
        super(bindingComponent, root, localFieldCount);
        this.timeButton = timeButton;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public Time getTime() {
        return time;
    }

    public abstract void setTime(@Nullable Time time);

    @Nullable
    public AppointmentViewModel getClickHandler() {
        return clickHandler;
    }

    public abstract void setClickHandler(@Nullable AppointmentViewModel clickHandler);
}
