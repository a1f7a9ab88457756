/*
 * Abstract data-binding base for the view_patient_info_login layout. It holds the login button,
 * the info text and an AppointmentUiState view model, and leaves setViewModel and the rebinding
 * work to a subclass. Both inflate methods go through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentUiState;

public abstract class PatientInfoLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView infoText;

  protected AppointmentUiState viewModel;

  /**
   * Hands the component, the root and the count of observed fields to ViewDataBinding, then keeps
   * the two view references that a subclass pulls from its mapped bindings array.
   */
  protected PatientInfoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.infoText = infoText;
  }

  public AppointmentUiState getViewModel() {

      return viewModel;

  }


  /**
   * Null is accepted. UcMainBindingImpl stores the value in viewModel, marks it dirty and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable AppointmentUiState viewModel);

  @NonNull
  public static PatientInfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientInfoLoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is passed and attachToParent is false, so the caller must add the returned root
    // view to a container itself.
    return (PatientInfoLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_patient_info_login, null, false, component);
  }
}
