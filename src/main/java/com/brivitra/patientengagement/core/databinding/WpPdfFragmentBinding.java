/*
 * Binds a fragment layout whose FrameLayout root holds a FrameLayout viewer and an included
 * loading dialog, wrapped in its own WpLoadingDialogBinding. inflate leads into bind, which
 * resolves the included view first and then the viewer. It throws a NullPointerException naming
 * the first missing id.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpPdfFragmentBinding.
 */
public final class WpPdfFragmentBinding {
    /** The rootView. */
    private final FrameLayout rootView;

    /** The wpPdfDisplayLoading. */
    @NonNull
    public final WpLoadingDialogBinding wpPdfDisplayLoading;

    /** The wpPdfViewer. */
    @NonNull
    public final FrameLayout wpPdfViewer;

    /** Constructor.
      * @param rootView The rootView.
      * @param wpPdfDisplayLoading The wpPdfDisplayLoading.
      * @param wpPdfViewer The wpPdfViewer.
      */
    private WpPdfFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull WpLoadingDialogBinding wpPdfDisplayLoading, @NonNull FrameLayout wpPdfViewer) {
        this.rootView = rootView;
        // Callers reach the included progress bar and message through this nested binding.
        this.wpPdfDisplayLoading = wpPdfDisplayLoading;
        this.wpPdfViewer = wpPdfViewer;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WpPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.wp_pdf_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpPdfFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.wp_pdf_display_loading;
            View wpPdfDisplayLoading = ViewBindings.findChildViewById(rootView, id);
            if (wpPdfDisplayLoading == null) {
                break missingId;
            }
            // Binding the include here means a missing progress bar or message inside it is
            // reported by the nested bind before wp_pdf_viewer is looked up.
            WpLoadingDialogBinding binding = WpLoadingDialogBinding.bind(wpPdfDisplayLoading);

            id = R.id.wp_pdf_viewer;
            FrameLayout wpPdfViewer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpPdfViewer == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // succeeded.
            return new WpPdfFragmentBinding((FrameLayout) rootView, binding, wpPdfViewer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
