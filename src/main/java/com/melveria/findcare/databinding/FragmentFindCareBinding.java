/*
 * Exposes the find-care screen's views as typed final fields: the map, the motion layout, the
 * list, the mode toggle and the results container. It also holds four bindings of included layouts
 * and keeps the FindCareViewModel they display. FragmentFindCareBindingImpl passes the views into
 * the protected constructor and implements setViewModel.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.melveria.core.databinding.BadgeBinding;
import com.melveria.core.databinding.CountBinding;
import com.melveria.core.widgets.MelveRiaRecyclerView;
import com.melveria.core.widgets.TwoWayToggle;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.FindCareViewModel;

public abstract class FragmentFindCareBinding extends ViewDataBinding {
  /**
   * The first four fields are bindings of included layouts, so their views hang off them and each
   * tracks its own pending work.
   */
  public final ViewEmptyLocationsBinding emptyLocationsView;

  public final BadgeBinding filterInfoView;

  public final CountBinding listToggleView;

  public final ShowListBaseBinding findCareBannerView;

  public final LocationLayout locationItem;

  public final MapView mapView;

  public final MotionLayout motionLayout;

  public final MelveRiaRecyclerView locationsList;

  public final TwoWayToggle modeToggle;

  public final RelativeLayout resultsContainer;

  /**
   * Null until a view model is set, and executeBindings in the implementation checks for null
   * before reading from it.
   */
  protected FindCareViewModel mViewModel;

  protected FragmentFindCareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEmptyLocationsBinding emptyLocationsView, BadgeBinding filterInfoView,
      CountBinding listToggleView, ShowListBaseBinding findCareBannerView,
      LocationLayout locationItem, MapView mapView, MotionLayout motionLayout,
      MelveRiaRecyclerView locationsList, TwoWayToggle modeToggle,
      RelativeLayout resultsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLocationsView = emptyLocationsView;
    this.filterInfoView = filterInfoView;
    this.listToggleView = listToggleView;
    this.findCareBannerView = findCareBannerView;
    this.locationItem = locationItem;
    this.mapView = mapView;
    this.motionLayout = motionLayout;
    this.locationsList = locationsList;
    this.modeToggle = modeToggle;
    this.resultsContainer = resultsContainer;
  }

  public abstract void setViewModel(FindCareViewModel viewModel);

  /**
   * Returns the last value stored, which may be null, and triggers no rebind.
   */
  public FindCareViewModel getViewModel() {
    return mViewModel;
  }
}
