/*
 * Binds the views of the wp_community_datasource_refresh layout, whose root is a LinearLayout, to
 * typed final fields so callers can reach each child without looking it up themselves. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order and creates the instance only after every child is found.
 * A missing child stops binding with a NullPointerException that names its id, and
 * wpH2gRefreshBanner is the root view itself, not a child.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ActionButton;

/**
 * Each field is final and set once in the private constructor, so an instance always points at the
 * views of the one tree it was bound to.
 */
public final class WpCommunityDatasourceRefreshBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton wpH2gLoadingActionButton;

  @NonNull
  public final LinearLayout wpH2gLoadingBanner;

  @NonNull
  public final TextView wpH2gLoadingBannerTitle;

  @NonNull
  public final ImageView wpH2gLoadingIcon;

  @NonNull
  public final LinearLayout wpH2gMainBanner;

  @NonNull
  public final ActionButton wpH2gRefreshActionButton;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field instead of
   * looking it up, so changes made through it also show on what getRoot returns.
   */
  @NonNull
  public final LinearLayout wpH2gRefreshBanner;

  @NonNull
  public final TextView wpH2gRefreshBannerText;

  @NonNull
  public final TextView wpH2gRefreshBannerTitle;

  @NonNull
  public final ImageView wpH2gRefreshIcon;

  private WpCommunityDatasourceRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton wpH2gLoadingActionButton, @NonNull LinearLayout wpH2gLoadingBanner,
      @NonNull TextView wpH2gLoadingBannerTitle, @NonNull ImageView wpH2gLoadingIcon,
      @NonNull LinearLayout wpH2gMainBanner, @NonNull ActionButton wpH2gRefreshActionButton,
      @NonNull LinearLayout wpH2gRefreshBanner, @NonNull TextView wpH2gRefreshBannerText,
      @NonNull TextView wpH2gRefreshBannerTitle, @NonNull ImageView wpH2gRefreshIcon) {
    this.rootView = rootView;
    this.wpH2gLoadingActionButton = wpH2gLoadingActionButton;
    this.wpH2gLoadingBanner = wpH2gLoadingBanner;
    this.wpH2gLoadingBannerTitle = wpH2gLoadingBannerTitle;
    this.wpH2gLoadingIcon = wpH2gLoadingIcon;
    this.wpH2gMainBanner = wpH2gMainBanner;
    this.wpH2gRefreshActionButton = wpH2gRefreshActionButton;
    this.wpH2gRefreshBanner = wpH2gRefreshBanner;
    this.wpH2gRefreshBannerText = wpH2gRefreshBannerText;
    this.wpH2gRefreshBannerTitle = wpH2gRefreshBannerTitle;
    this.wpH2gRefreshIcon = wpH2gRefreshIcon;
  }

  /**
   * Returns the top view of the inflated tree; when inflate was called with attachToParent false,
   * the caller must add this view to a parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from XML are
   * not turned into layout params at this point.
   */
  @NonNull
  public static WpCommunityDatasourceRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCommunityDatasourceRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params that
    // fit the parent type, yet leaves attaching to the check below, so bind always receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.wp_community_datasource_refresh, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCommunityDatasourceRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found; a successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.wp_h2g_loading_action_button;
      ActionButton wpH2gLoadingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingActionButton == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner;
      LinearLayout wpH2gLoadingBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner_title;
      TextView wpH2gLoadingBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_icon;
      ImageView wpH2gLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingIcon == null) {
        break missingId;
      }

      id = R.id.wp_h2g_main_banner;
      LinearLayout wpH2gMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gMainBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_action_button;
      ActionButton wpH2gRefreshActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshActionButton == null) {
        break missingId;
      }

      // Needs no lookup and does not change id; a root that is not a LinearLayout fails here with
      // a ClassCastException instead of the missing-view error.
      LinearLayout wpH2gRefreshBanner = (LinearLayout) rootView;

      id = R.id.wp_h2g_refresh_banner_text;
      TextView wpH2gRefreshBannerText = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerText == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_banner_title;
      TextView wpH2gRefreshBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_icon;
      ImageView wpH2gRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshIcon == null) {
        break missingId;
      }

      return new WpCommunityDatasourceRefreshBinding((LinearLayout) rootView,
          wpH2gLoadingActionButton, wpH2gLoadingBanner, wpH2gLoadingBannerTitle, wpH2gLoadingIcon,
          wpH2gMainBanner, wpH2gRefreshActionButton, wpH2gRefreshBanner, wpH2gRefreshBannerText,
          wpH2gRefreshBannerTitle, wpH2gRefreshIcon);
    }
    // For example, if wp_h2g_loading_icon is absent, the first three lookups succeed, the fourth
    // breaks with id set to that id, and getResourceName turns it into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
