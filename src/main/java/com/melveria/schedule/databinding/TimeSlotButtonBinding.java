/*
 * Holds the time slot button plus the handler, time value and label text that the binding subclass
 * uses for the button's text and click.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.schedule.Time;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

public abstract class TimeSlotButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  /**
   * Receives the click together with time; a null handler makes clicks do nothing.
   */
  protected AppointmentViewModel appointmentHandler;

  protected Time time;

  protected String timeText;

  protected TimeSlotButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
