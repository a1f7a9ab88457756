/*
 * Binds the wp_core_action_strip_button layout, a LinearLayout root holding a text view and an
 * ImageLoaderImageView, to final fields. inflate builds the tree and passes its root to bind,
 * which looks up the text view and then the icon, and throws a NullPointerException naming the
 * first id it cannot find; containingLinearLayout is the root itself.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreActionStripButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final LinearLayout containingLinearLayout;

  @NonNull
  public final ImageLoaderImageView iconView;

  private WpCoreActionStripButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonTextView, @NonNull LinearLayout containingLinearLayout,
      @NonNull ImageLoaderImageView iconView) {
    this.rootView = rootView;
    this.buttonTextView = buttonTextView;
    this.containingLinearLayout = containingLinearLayout;
    this.iconView = iconView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCoreActionStripButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCoreActionStripButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params fit the parent; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.wp_core_action_strip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCoreActionStripButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_text_view;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // Cast rather than looked up, so this and getRoot return the same object; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout containingLinearLayout = (LinearLayout) rootView;

      id = R.id.icon_view;
      ImageLoaderImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new WpCoreActionStripButtonBinding((LinearLayout) rootView, buttonTextView,
          containingLinearLayout, iconView);
    }
    // Reached only through a break, at which point id holds button_text_view or icon_view,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
