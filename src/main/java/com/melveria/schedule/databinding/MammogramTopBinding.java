/*
 * Base binding for the mammogram details top layout: it exposes the layout's container, gradient
 * and location image views and info text, keeps the current view model, and inflates the layout
 * through ViewDataBinding so the concrete subclass is created and cast back.
 */
package com.melveria.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.R;
import com.melveria.schedule.mammogram.MammogramDetailsViewModel;

public abstract class MammogramTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewGradientTop;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final TextView textViewAdditionalInfo;

  /**
   * Set only through setViewModel; MammogramTopBindingImpl reads it when it rebinds the location
   * photo.
   */
  protected MammogramDetailsViewModel viewModel;

  protected MammogramTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTop, ImageView imageViewGradient, ImageView imageViewGradientTop,
      ImageView imageViewLocation, TextView textViewAdditionalInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.imageViewGradient = imageViewGradient;
    this.imageViewGradientTop = imageViewGradientTop;
    this.imageViewLocation = imageViewLocation;
    this.textViewAdditionalInfo = textViewAdditionalInfo;
  }

  /**
   * Uses the default binding component, so callers need not pass one.
   */
  @NonNull
  public static MammogramTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_mammogram_details_top and casts the result; the cast holds only if that layout
   * maps to this binding type.
   */
  @Deprecated
  @NonNull
  public static MammogramTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MammogramTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mammogram_details_top, root, attachToRoot, component);
  }

  public MammogramDetailsViewModel getViewModel() {

      return viewModel;

  }


  /**
   * MammogramTopBindingImpl stores the value and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MammogramDetailsViewModel viewModel);
}
