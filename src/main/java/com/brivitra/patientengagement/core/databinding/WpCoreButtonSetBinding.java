/*
 * Binds the wp_core_button_set layout, where the root LinearLayout is the only bound view, so bind
 * does no child lookups and cannot fail on a missing id.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;

public final class WpCoreButtonSetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wpCoreButtonSet;

  private WpCoreButtonSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wpCoreButtonSet) {
    this.rootView = rootView;
    this.wpCoreButtonSet = wpCoreButtonSet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCoreButtonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCoreButtonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_core_button_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCoreButtonSetBinding bind(@NonNull View rootView) {
    // Apart from a wrong root type, the only failure: a null rootView throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // wpCoreButtonSet and rootView end up as the same object; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout wpCoreButtonSet = (LinearLayout) rootView;

    return new WpCoreButtonSetBinding((LinearLayout) rootView, wpCoreButtonSet);
  }
}
