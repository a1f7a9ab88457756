/*
 * Binds three plain View children of a progress bar layout that is inflated into a parent supplied
 * by the caller rather than into a root of its own. inflate requires a parent, attaches the layout
 * to it and then binds the parent itself, so getRoot returns that parent. bind also accepts any
 * view that already contains the three ids below it. It throws a NullPointerException naming the
 * first id it does not find.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpProgressBarLayoutBinding.
 */
public final class WpProgressBarLayoutBinding {
    /** The rootView. */
    @NonNull
    private final View rootView;

    /** The wpProgressBarBackgroundView. */
    @NonNull
    public final View wpProgressBarBackgroundView;

    /** The wpProgressBarFillerView. */
    @NonNull
    public final View wpProgressBarFillerView;

    /** The wpProgressBarProgressView. */
    @NonNull
    public final View wpProgressBarProgressView;

    /** Constructor.
      * @param rootView The rootView.
      * @param wpProgressBarBackgroundView The wpProgressBarBackgroundView.
      * @param wpProgressBarFillerView The wpProgressBarFillerView.
      * @param wpProgressBarProgressView The wpProgressBarProgressView.
      */
    private WpProgressBarLayoutBinding(@NonNull View rootView,
            @NonNull View wpProgressBarBackgroundView, @NonNull View wpProgressBarFillerView,
            @NonNull View wpProgressBarProgressView) {
        this.rootView = rootView;
        this.wpProgressBarBackgroundView = wpProgressBarBackgroundView;
        this.wpProgressBarFillerView = wpProgressBarFillerView;
        this.wpProgressBarProgressView = wpProgressBarProgressView;
    }

    @NonNull
    public View getRoot() {
        // The root is held as a plain View and is whatever bind received; after inflate it is the
        // parent.
        return rootView;
    }

    @NonNull
    public static WpProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails with the message "parent" before anything is inflated. The children
        // must go into an existing parent for the later bind call to find them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
        // views end up inside parent.
        inflater.inflate(R.layout.wp_progress_bar_layout, parent);
        // bind receives the parent, not the inflated view, so the lookups search the whole parent
        // and the binding's root is that parent.
        return bind(parent);
    }

    @NonNull
    public static WpProgressBarLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.wp_progress_bar_background_view;
            View wpProgressBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (wpProgressBarBackgroundView == null) {
                break missingId;
            }

            id = R.id.wp_progress_bar_filler_view;
            View wpProgressBarFillerView = ViewBindings.findChildViewById(rootView, id);
            if (wpProgressBarFillerView == null) {
                break missingId;
            }

            id = R.id.wp_progress_bar_progress_view;
            View wpProgressBarProgressView = ViewBindings.findChildViewById(rootView, id);
            if (wpProgressBarProgressView == null) {
                break missingId;
            }

            // The root is not cast, so any View type is accepted here.
            return new WpProgressBarLayoutBinding(rootView, wpProgressBarBackgroundView,
                    wpProgressBarFillerView,
                    wpProgressBarProgressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
