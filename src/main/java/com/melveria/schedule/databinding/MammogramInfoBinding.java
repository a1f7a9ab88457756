/*
 * Holds six text views of the mammogram location details layout, for name, address, city, state,
 * zip and phone, which a binding subclass supplies through the constructor.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MammogramInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewZip;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewName;

  /**
   * Each view must already be found in the inflated layout; the base constructor only records the
   * component, root and how many fields are observed.
   */
  protected MammogramInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewAddress, TextView textViewCity, TextView textViewState, TextView textViewZip,
      TextView textViewPhone, TextView textViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewAddress = textViewAddress;
    this.textViewCity = textViewCity;
    this.textViewState = textViewState;
    this.textViewZip = textViewZip;
    this.textViewPhone = textViewPhone;
    this.textViewName = textViewName;
  }
}
