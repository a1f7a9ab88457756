/*
 * Holds the two views of the appointment times layout, a recycler view inside a nested scroll
 * view, as final fields that a binding subclass fills through the constructor.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppointmentTimesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appointmentTimesRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The views arrive already looked up; the base constructor only records the component, root and
   * observed-field count.
   */
  protected AppointmentTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appointmentTimesRecyclerView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentTimesRecyclerView = appointmentTimesRecyclerView;
    this.scrollView = scrollView;
  }
}
