/*
 * Gives typed access to the views of the video card layout, whose root is a CardView. Both inflate
 * overloads build the view tree from the layout and pass its root to bind. bind looks up each
 * required child by ID and builds the binding, storing the card root twice: once as the private
 * root and once as the public wpVideoCardView field. If any child is absent, bind throws rather
 * than returning a partly filled binding, so every public field is non-null on a returned
 * instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

/**
 * A binding for working with {@code R.layout.wp_video_card_view}.
 */
public final class WpVideoCardViewBinding {

  /**
   * The inflated root returned by getRoot; it is the same object held in wpVideoCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView wpVideoCardView;

  @NonNull
  public final LinearLayout wpVideoCollapseContainer;

  @NonNull
  public final CoreButton wpVideoCollapseRow;

  @NonNull
  public final LinearLayout wpVideoContainer;

  @NonNull
  public final TextView wpVideoDescription;

  @NonNull
  public final ImageView wpVideoIconImage;

  @NonNull
  public final ImageView wpVideoThumbnail;

  @NonNull
  public final TextView wpVideoTitle;

  @NonNull
  public final LinearLayout wpVideoWatchMoreContainer;

  @NonNull
  public final CoreButton wpVideoWatchMoreText;

  /**
   * Private, so instances come only from bind, after each child view has been found.
   */
  private WpVideoCardViewBinding(@NonNull CardView rootView, @NonNull CardView wpVideoCardView,
      @NonNull LinearLayout wpVideoCollapseContainer, @NonNull CoreButton wpVideoCollapseRow,
      @NonNull LinearLayout wpVideoContainer, @NonNull TextView wpVideoDescription,
      @NonNull ImageView wpVideoIconImage, @NonNull ImageView wpVideoThumbnail,
      @NonNull TextView wpVideoTitle, @NonNull LinearLayout wpVideoWatchMoreContainer,
      @NonNull CoreButton wpVideoWatchMoreText) {
    this.rootView = rootView;
    this.wpVideoCardView = wpVideoCardView;
    this.wpVideoCollapseContainer = wpVideoCollapseContainer;
    this.wpVideoCollapseRow = wpVideoCollapseRow;
    this.wpVideoContainer = wpVideoContainer;
    this.wpVideoDescription = wpVideoDescription;
    this.wpVideoIconImage = wpVideoIconImage;
    this.wpVideoThumbnail = wpVideoThumbnail;
    this.wpVideoTitle = wpVideoTitle;
    this.wpVideoWatchMoreContainer = wpVideoWatchMoreContainer;
    this.wpVideoWatchMoreText = wpVideoWatchMoreText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WpVideoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpVideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the card itself and not
    // the parent. The parent still supplies layout params, attaching is done explicitly below, and
    // bind receives the card root.
    View root = inflater.inflate(R.layout.wp_video_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpVideoCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that was just
    // searched, so the code after the block can name the missing view.
    missingId: {
      // The cast throws ClassCastException if the given root is not a CardView; this reference
      // becomes the wpVideoCardView field.
      CardView rootView3 = (CardView) rootView;

      // id is assigned before every search so it always matches the lookup that failed; lookups
      // run in a fixed order and stop at the first missing view.
      id = R.id.wp_video_collapse_container;
      LinearLayout wpVideoCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoCollapseContainer == null) {
        break missingId;
      }

      id = R.id.wp_video_collapse_row;
      CoreButton wpVideoCollapseRow = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoCollapseRow == null) {
        break missingId;
      }

      id = R.id.wp_video_container;
      LinearLayout wpVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoContainer == null) {
        break missingId;
      }

      id = R.id.wp_video_description;
      TextView wpVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoDescription == null) {
        break missingId;
      }

      id = R.id.wp_video_icon_image;
      ImageView wpVideoIconImage = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoIconImage == null) {
        break missingId;
      }

      id = R.id.wp_video_thumbnail;
      ImageView wpVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.wp_video_title;
      TextView wpVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoTitle == null) {
        break missingId;
      }

      id = R.id.wp_video_watch_more_container;
      LinearLayout wpVideoWatchMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoWatchMoreContainer == null) {
        break missingId;
      }

      id = R.id.wp_video_watch_more_text;
      CoreButton wpVideoWatchMoreText = ViewBindings.findChildViewById(rootView, id);
      if (wpVideoWatchMoreText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once, through rootView3, as the
      // card field.
      return new WpVideoCardViewBinding((CardView) rootView, rootView3, wpVideoCollapseContainer,
          wpVideoCollapseRow, wpVideoContainer, wpVideoDescription, wpVideoIconImage,
          wpVideoThumbnail, wpVideoTitle, wpVideoWatchMoreContainer, wpVideoWatchMoreText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
