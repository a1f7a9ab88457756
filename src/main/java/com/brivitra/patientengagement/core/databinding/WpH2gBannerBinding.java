/*
 * Binds the banner layout: a FrameLayout root with three TextViews, a LinearLayout container, and
 * two ImageViews. inflate produces the view tree and calls bind. bind checks the six required
 * children one by one in a fixed order and stops at the first absent one. Only when all six exist
 * does bind cast the root and build the immutable holder. getRoot is typed as FrameLayout, so
 * callers can use it as one without a cast.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpH2gBannerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView wpBannerText;

    /**
     * A separate TextView from wpBannerText, with its own ID, so the two can be set or shown
     * independently.
     */
    @NonNull
    public final TextView wpBannerTextLargeFont;

    /**
     * A child container, not the root, found by its own ID in bind.
     */
    @NonNull
    public final LinearLayout wpBannerTextLargeFontContainer;

    @NonNull
    public final TextView wpBannerTextTapForDetail;

    @NonNull
    public final ImageView wpDismissButton;

    @NonNull
    public final ImageView wpWarningImage;

    private WpH2gBannerBinding(@NonNull final FrameLayout rootView, @NonNull final TextView wpBannerText,
            @NonNull final TextView wpBannerTextLargeFont,
            @NonNull final LinearLayout wpBannerTextLargeFontContainer,
            @NonNull final TextView wpBannerTextTapForDetail, @NonNull final ImageView wpDismissButton,
            @NonNull final ImageView wpWarningImage) {
        this.rootView = rootView;
        this.wpBannerText = wpBannerText;
        this.wpBannerTextLargeFont = wpBannerTextLargeFont;
        this.wpBannerTextLargeFontContainer = wpBannerTextLargeFontContainer;
        this.wpBannerTextTapForDetail = wpBannerTextTapForDetail;
        this.wpDismissButton = wpDismissButton;
        this.wpWarningImage = wpWarningImage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpH2gBannerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout params are discarded on inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpH2gBannerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is never passed to the inflater. It is honored only by the addView call
        // below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.wp_h2g_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpH2gBannerBinding bind(@NonNull final View rootView) {
        int id;
        // Order is text, large-font text, its container, tap-for-detail text, dismiss button,
        // warning image. The exception names the earliest missing view in that sequence.
        missingId:
        {
            id = R.id.wp_banner_text;
            final TextView wpBannerText = ViewBindings.findChildViewById(rootView, id);
            if (wpBannerText == null) {
                break missingId;
            }

            id = R.id.wp_banner_text_large_font;
            final TextView wpBannerTextLargeFont = ViewBindings.findChildViewById(rootView, id);
            if (wpBannerTextLargeFont == null) {
                break missingId;
            }

            id = R.id.wp_banner_text_large_font_container;
            // The container is looked up from the root like every other view here, not from the
            // large-font text's parent.
            final LinearLayout wpBannerTextLargeFontContainer = ViewBindings.findChildViewById(rootView, id);
            if (wpBannerTextLargeFontContainer == null) {
                break missingId;
            }

            id = R.id.wp_banner_text_tap_for_detail;
            final TextView wpBannerTextTapForDetail = ViewBindings.findChildViewById(rootView, id);
            if (wpBannerTextTapForDetail == null) {
                break missingId;
            }

            id = R.id.wp_dismiss_button;
            // The declared ImageView type accepts ImageView subclasses from the layout, but any
            // other class throws ClassCastException at this assignment.
            final ImageView wpDismissButton = ViewBindings.findChildViewById(rootView, id);
            if (wpDismissButton == null) {
                break missingId;
            }

            id = R.id.wp_warning_image;
            final ImageView wpWarningImage = ViewBindings.findChildViewById(rootView, id);
            if (wpWarningImage == null) {
                break missingId;
            }

            // The FrameLayout cast happens last, so a wrong root type is reported only when all
            // six children are present.
            return new WpH2gBannerBinding((FrameLayout) rootView, wpBannerText, wpBannerTextLargeFont,
                    wpBannerTextLargeFontContainer, wpBannerTextTapForDetail, wpDismissButton, wpWarningImage);
        }
        // getResourceName turns the int held in id into a readable resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
