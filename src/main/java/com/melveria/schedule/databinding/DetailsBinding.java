/*
 * Stores every view reference passed to its protected constructor in a public final field and
 * keeps the DoctorDetailsViewModel in mDetails. Only a subclass's setDetails can change mDetails,
 * and getDetails returns whatever was last stored there, or null before the first call. The nested
 * parts are typed with their own binding classes, so callers reach their inner views through those
 * objects.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

/**
 * Base binding for the doctor details screen, backed by DoctorDetailsViewModel. It holds nested
 * bindings for the header, the loading state, the footer and the banner.
 */
public abstract class DetailsBinding extends ViewDataBinding {
  /**
   * Written by subclass implementations of setDetails and read back through getDetails.
   */
  protected DoctorDetailsViewModel mDetails;

  public final View root;

  public final NoAppointmentsView noAppointments;

  public final AvailableAppointmentsView2 availableAppointments;

  public final ShimmerDoctorDetailsBinding header;

  public final FrameLayout container;

  public final DoctorRatingsBinding2 loadingState;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final ShimmerFrame shimmer;

  public final DoctorLocationsBinding footer;

  public final WidgetBaseBinding banner;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its array of field observers
   * from it; the remaining arguments are stored as given, with no null checks.
   */
  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View root,
      NoAppointmentsView noAppointments, AvailableAppointmentsView2 availableAppointments,
      ShimmerDoctorDetailsBinding header, FrameLayout container,
      DoctorRatingsBinding2 loadingState, View divider1, View divider2, View divider3,
      ShimmerFrame shimmer, DoctorLocationsBinding footer, WidgetBaseBinding banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.noAppointments = noAppointments;
    this.availableAppointments = availableAppointments;
    this.header = header;
    this.container = container;
    this.loadingState = loadingState;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.shimmer = shimmer;
    this.footer = footer;
    this.banner = banner;
  }

  /**
   * Abstract, so the concrete subclass decides how the view model is stored and when the views are
   * rebound.
   */
  public abstract void setDetails(DoctorDetailsViewModel details);

    public DoctorDetailsViewModel getDetails() {
        return mDetails;
    }
}
