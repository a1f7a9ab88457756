/*
 * Binds the wp_core_onboarding_header layout, a FrameLayout root holding a logo ImageView and a
 * skip TextView, to final fields. inflate builds the tree and passes its root to bind, which looks
 * up the logo and then the skip view and throws a NullPointerException naming the first absent id.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpCoreOnboardingHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wpLogoView;

  @NonNull
  public final TextView wpSkipButton;

  private WpCoreOnboardingHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wpLogoView, @NonNull TextView wpSkipButton) {
    this.rootView = rootView;
    this.wpLogoView = wpLogoView;
    this.wpSkipButton = wpSkipButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCoreOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCoreOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind always gets the header root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wp_core_onboarding_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCoreOnboardingHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wp_logo_view;
      ImageView wpLogoView = ViewBindings.findChildViewById(rootView, id);
      if (wpLogoView == null) {
        break missingId;
      }

      id = R.id.wp_skip_button;
      TextView wpSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (wpSkipButton == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after both lookups pass, so a missing child is reported
      // before a wrong root type could raise a ClassCastException.
      return new WpCoreOnboardingHeaderBinding((FrameLayout) rootView, wpLogoView, wpSkipButton);
    }
    // id holds wp_logo_view if the logo was not found, otherwise wp_skip_button, since only those
    // two lookups can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
