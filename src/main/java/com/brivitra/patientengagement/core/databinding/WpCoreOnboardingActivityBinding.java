/*
 * Binds the wp_core_onboarding_activity layout, whose root is an OnboardingView, to final fields
 * that expose a dot container, an OnboardingHeaderView and a ViewPager. inflate builds the tree
 * and passes its root to bind. bind casts the root and then looks up the three children in turn,
 * throwing a NullPointerException that names the first missing id. wpCoreOnboardingMainView and
 * getRoot return the same OnboardingView.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.onboarding.OnboardingHeaderView;
import com.brivitra.patientengagement.core.onboarding.OnboardingView;

public final class WpCoreOnboardingActivityBinding {
  @NonNull
  private final OnboardingView rootView;

  @NonNull
  public final OnboardingView wpCoreOnboardingMainView;

  @NonNull
  public final LinearLayout wpDotContainer;

  @NonNull
  public final OnboardingHeaderView wpOnboardingHeader;

  @NonNull
  public final ViewPager wpOnboardingPager;

  private WpCoreOnboardingActivityBinding(@NonNull OnboardingView rootView,
      @NonNull OnboardingView wpCoreOnboardingMainView, @NonNull LinearLayout wpDotContainer,
      @NonNull OnboardingHeaderView wpOnboardingHeader, @NonNull ViewPager wpOnboardingPager) {
    this.rootView = rootView;
    this.wpCoreOnboardingMainView = wpCoreOnboardingMainView;
    this.wpDotContainer = wpDotContainer;
    this.wpOnboardingHeader = wpOnboardingHeader;
    this.wpOnboardingPager = wpOnboardingPager;
  }

  /**
   * Typed as OnboardingView, so callers get the custom root type without a cast.
   */
  @NonNull
  public OnboardingView getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCoreOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCoreOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached here, so the return value is the layout
    // root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wp_core_onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCoreOnboardingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not an OnboardingView fails with a
      // ClassCastException rather than the missing-view error.
      OnboardingView wpCoreOnboardingMainView = (OnboardingView) rootView;

      id = R.id.wp_dot_container;
      LinearLayout wpDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (wpDotContainer == null) {
        break missingId;
      }

      id = R.id.wp_onboarding_header;
      OnboardingHeaderView wpOnboardingHeader = ViewBindings.findChildViewById(rootView, id);
      if (wpOnboardingHeader == null) {
        break missingId;
      }

      id = R.id.wp_onboarding_pager;
      ViewPager wpOnboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (wpOnboardingPager == null) {
        break missingId;
      }

      return new WpCoreOnboardingActivityBinding((OnboardingView) rootView,
          wpCoreOnboardingMainView, wpDotContainer, wpOnboardingHeader, wpOnboardingPager);
    }
    // For example, with the dot container and header present but wp_onboarding_pager absent, the
    // first two lookups pass and the message names wp_onboarding_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
