/*
 * Gives typed access to the views of the fragment_uc_appointments layout and holds its
 * UCAppointmentsViewModel. Concrete subclasses implement setViewModel to push that model into the
 * views. Callers get an instance through inflate(), which inflates the layout without a parent.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;
import com.melveria.telehealth.R;
import com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel;

public abstract class FragmentUcAppointmentsBinding extends ViewDataBinding {
  public final AvailableAppointmentsView2 availableAppointments;

  /**
   * This is the binding of an included layout rather than a single view, so the views inside it
   * are reached through this object.
   */
  public final WidgetBaseBinding appointmentsBinding;

  public final NoAppointmentsView noAppointments;

  public final ShimmerFrame shimmerFrame;

  public final TextView statusText;

  protected UCAppointmentsViewModel viewModel;

  protected FragmentUcAppointmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvailableAppointmentsView2 availableAppointments,
      WidgetBaseBinding appointmentsBinding, NoAppointmentsView noAppointments,
      ShimmerFrame shimmerFrame, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableAppointments = availableAppointments;
    this.appointmentsBinding = appointmentsBinding;
    this.noAppointments = noAppointments;
    this.shimmerFrame = shimmerFrame;
    this.statusText = statusText;
  }

  /**
   * Uses the library's default binding component, which is null unless one was installed through
   * DataBindingUtil.
   */
  public static FragmentUcAppointmentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUcAppointmentsBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToParent is false, so the caller must add getRoot() to a
    // container itself. The generic call relies on the layout mapping to this binding class.
    return ViewDataBinding.<FragmentUcAppointmentsBinding>inflateInternal(inflater, R.layout.fragment_uc_appointments, null, false, component);
  }

  public abstract void setViewModel(UCAppointmentsViewModel viewModel);
}
