/*
 * Gives the modes-of-care screen typed access to its list and to the included empty-locations
 * layout, and keeps the ModesOfCareViewModel it is given. FragmentModesOfCareBindingImpl supplies
 * the views and implements setViewModel.
 */
package com.melveria.findcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.MelveRiaRecyclerView;
import com.melveria.findcare.ModesOfCareViewModel;

public abstract class FragmentModesOfCareBinding extends ViewDataBinding {
  public final ViewEmptyLocationsBinding emptyLocationsView;

  public final MelveRiaRecyclerView modesList;

  protected ModesOfCareViewModel mViewModel;

  protected FragmentModesOfCareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEmptyLocationsBinding emptyLocationsView, MelveRiaRecyclerView modesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLocationsView = emptyLocationsView;
    this.modesList = modesList;
  }

  public abstract void setViewModel(ModesOfCareViewModel viewModel);
}
