/*
 * Declares the view references and the viewModel variable for the appointment confirmation layout,
 * and leaves how the view model is applied to a subclass. The subclass constructor passes the
 * already located views up to the constructor here, which stores each once in a final field. The
 * static inflate methods create the layout and return the binding the mapper builds for it.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel;

public abstract class FragmentAppointmentConfirmationBinding extends ViewDataBinding {
  public final AppointmentDetailsBaseBinding appointmentDetails;

  public final Button confirmButton;

  public final LinearLayout buttonBox;

  public final LinearLayout layoutAppointmentConfirm;

  public final ConstraintLayout contentLayout;

  public final NestedScrollView patientInfoScrollView;

  public final View toolbar;

  /**
   * Written only by the subclass implementation of setViewModel, so it stays null until that is
   * called.
   */
  protected AppointmentConfirmViewModel viewModel;

  protected FragmentAppointmentConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppointmentDetailsBaseBinding appointmentDetails, Button confirmButton,
      LinearLayout buttonBox, LinearLayout layoutAppointmentConfirm, ConstraintLayout contentLayout,
      NestedScrollView patientInfoScrollView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentDetails = appointmentDetails;
    this.confirmButton = confirmButton;
    this.buttonBox = buttonBox;
    this.layoutAppointmentConfirm = layoutAppointmentConfirm;
    this.contentLayout = contentLayout;
    this.patientInfoScrollView = patientInfoScrollView;
    this.toolbar = toolbar;
  }

  public AppointmentConfirmViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(AppointmentConfirmViewModel viewModel);

  public static FragmentAppointmentConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // For this layout's tag, DataBinderMapperImpl builds
    // FragmentAppointmentConfirmationBindingImpl, a subclass of this type, so the cast holds for a
    // layout inflated with that tag.
    return (FragmentAppointmentConfirmationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_appointment_confirmation, root, attachToRoot, component);
  }
}
