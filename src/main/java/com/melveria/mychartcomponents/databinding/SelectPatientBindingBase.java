/*
 * Exposes the select-patient layout's recycler view and toolbar as public final fields. The
 * toolbar is typed as a plain View, and the class declares no data variables.
 */
package com.melveria.mychartcomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectPatientBindingBase extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView patientRecyclerView;

  @NonNull
  public final android.view.View toolbar;

  protected SelectPatientBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView patientRecyclerView,
    android.view.View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientRecyclerView = patientRecyclerView;
    this.toolbar = toolbar;
  }
}
