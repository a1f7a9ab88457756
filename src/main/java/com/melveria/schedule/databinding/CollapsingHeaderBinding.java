/*
 * Holds typed references to a collapsing app-bar header's views: the app bar, its collapsing
 * toolbar, a root ConstraintLayout and a nested AppointmentCardBinding. A concrete subclass passes
 * these in through the protected constructor. mDetails is protected for subclasses; this class
 * neither reads it nor offers an accessor for it.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {
  protected DoctorDetailsViewModel mDetails;

  public final AppointmentCardBinding toolbarContent;

  public final ConstraintLayout root;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppBarLayout appBar;

  protected CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppointmentCardBinding toolbarContent, ConstraintLayout root,
      CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarContent = toolbarContent;
    this.root = root;
    this.collapsingToolbar = collapsingToolbar;
    this.appBar = appBar;
  }
}
