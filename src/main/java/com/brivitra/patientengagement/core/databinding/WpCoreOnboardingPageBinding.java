/*
 * Binds the onboarding page layout to typed fields: two ImageViews, a FrameLayout, and two custom
 * onboarding views for navigation controls and text content. inflate creates the tree without
 * attaching it and then defers to bind, which finds each required child by ID and passes
 * everything to the private constructor. The root is kept as a plain View and is never cast, so
 * the layout's top-level type can change without breaking this class. Any required child that is
 * absent ends bind with a NullPointerException naming that child's resource.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.onboarding.OnboardingNavigationControlView;
import com.brivitra.patientengagement.core.onboarding.OnboardingTextContentView;

public final class WpCoreOnboardingPageBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView wpCircleView;

    @NonNull
    public final ImageView wpImageView;

    /**
     * This is the root itself, exposed under a second name, and is not a separate child.
     */
    @NonNull
    public final View wpOnboardingItemRoot;

    @NonNull
    public final OnboardingNavigationControlView wpOnboardingNavigationControl;

    @NonNull
    public final OnboardingTextContentView wpOnboardingTextContent;

    @NonNull
    public final FrameLayout wpUpperView;

    private WpCoreOnboardingPageBinding(@NonNull final View rootView, @NonNull final ImageView wpCircleView,
            @NonNull final ImageView wpImageView, @NonNull final View wpOnboardingItemRoot,
            @NonNull final OnboardingNavigationControlView wpOnboardingNavigationControl,
            @NonNull final OnboardingTextContentView wpOnboardingTextContent, @NonNull final FrameLayout wpUpperView) {
        this.rootView = rootView;
        this.wpCircleView = wpCircleView;
        this.wpImageView = wpImageView;
        this.wpOnboardingItemRoot = wpOnboardingItemRoot;
        this.wpOnboardingNavigationControl = wpOnboardingNavigationControl;
        this.wpOnboardingTextContent = wpOnboardingTextContent;
        this.wpUpperView = wpUpperView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WpCoreOnboardingPageBinding inflate(@NonNull final LayoutInflater inflater) {
        // This overload has no parent, so the root's XML layout params are ignored and the caller
        // must set params when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpCoreOnboardingPageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches the view here. The explicit addView below is the only
        // attach, and it requires a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.wp_core_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpCoreOnboardingPageBinding bind(@NonNull final View rootView) {
        int id;
        // Checks run in a fixed order: circle, image, navigation control, text content, upper
        // view. Only the first missing ID is reported.
        missingId:
        {
            id = R.id.wp_circle_view;
            // findChildViewById returns a generic type, so a view with this ID but an incompatible
            // class throws ClassCastException at this assignment rather than returning null.
            final ImageView wpCircleView = ViewBindings.findChildViewById(rootView, id);
            if (wpCircleView == null) {
                break missingId;
            }

            id = R.id.wp_image_view;
            final ImageView wpImageView = ViewBindings.findChildViewById(rootView, id);
            if (wpImageView == null) {
                break missingId;
            }
            // No lookup or cast happens here. The root reference is reused unchanged, so this step
            // cannot fail.
            final View wpOnboardingItemRoot = rootView;

            id = R.id.wp_onboarding_navigation_control;
            // The declared type must match the class named in the layout XML for this ID, or the
            // assignment throws.
            final OnboardingNavigationControlView wpOnboardingNavigationControl =
                    ViewBindings.findChildViewById(rootView, id);
            if (wpOnboardingNavigationControl == null) {
                break missingId;
            }

            id = R.id.wp_onboarding_text_content;
            final OnboardingTextContentView wpOnboardingTextContent = ViewBindings.findChildViewById(rootView, id);
            if (wpOnboardingTextContent == null) {
                break missingId;
            }

            id = R.id.wp_upper_view;
            final FrameLayout wpUpperView = ViewBindings.findChildViewById(rootView, id);
            if (wpUpperView == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as wpOnboardingItemRoot, so both
            // fields point to the same view.
            return new WpCoreOnboardingPageBinding(rootView, wpCircleView, wpImageView, wpOnboardingItemRoot,
                    wpOnboardingNavigationControl, wpOnboardingTextContent, wpUpperView);
        }
        // The message carries the resource name of the ID that failed, not its integer value.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
