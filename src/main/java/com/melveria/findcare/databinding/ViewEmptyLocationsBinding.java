/*
 * Holds the four views of the empty-locations layout as typed final fields: the pin image, two
 * text views and a button. It declares no variables, so ViewEmptyLocationsBindingImpl only passes
 * the found views into the constructor.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEmptyLocationsBinding extends ViewDataBinding {
  public final Button goToFiltersButton;

  public final ImageView pinImage;

  public final TextView uhOhText;

  public final TextView explanationText;

  protected ViewEmptyLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button goToFiltersButton, ImageView pinImage, TextView uhOhText, TextView explanationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToFiltersButton = goToFiltersButton;
    this.pinImage = pinImage;
    this.uhOhText = uhOhText;
    this.explanationText = explanationText;
  }
}
