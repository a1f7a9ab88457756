/*
 * Binds the loading dialog layout, whose LinearLayout root holds a ProgressBar and a message
 * TextView. The root itself is also exposed as LoadingContainer. inflate inflates the layout
 * detached, may add it to a parent, and then calls bind. bind finds the two children or throws a
 * NullPointerException naming the missing id. The MyChart and PDF bindings in this package call
 * bind on an included copy of this layout and keep the result as a nested binding.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpLoadingDialogBinding.
 */
public final class WpLoadingDialogBinding {
    /** The LoadingContainer. */
    @NonNull
    public final LinearLayout LoadingContainer;

    /** The rootView. */
    private final LinearLayout rootView;

    /** The LoadingProgress. */
    @NonNull
    public final ProgressBar LoadingProgress;

    /** The wpLoadingMessage. */
    @NonNull
    public final TextView wpLoadingMessage;

    /** Constructor.
      * @param rootView The rootView.
      * @param LoadingContainer The LoadingContainer.
      * @param LoadingProgress The LoadingProgress.
      * @param wpLoadingMessage The wpLoadingMessage.
      */
    private WpLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LoadingContainer,
            @NonNull ProgressBar LoadingProgress,
            @NonNull TextView wpLoadingMessage) {
        this.rootView = rootView;
        // LoadingContainer and rootView hold the same object, because bind passes the root in both
        // slots.
        this.LoadingContainer = LoadingContainer;
        this.LoadingProgress = LoadingProgress;
        this.wpLoadingMessage = wpLoadingMessage;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WpLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is never attached and takes no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added by hand only when attachToParent is true, so that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wp_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpLoadingDialogBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            // The container needs no lookup because it is the root cast to LinearLayout. A root of
            // another type throws ClassCastException before any child is searched.
            LinearLayout LoadingContainer = (LinearLayout) rootView;

            id = R.id.Loading_Progress;
            ProgressBar LoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (LoadingProgress == null) {
                break missingId;
            }

            id = R.id.wp_loading_message;
            TextView wpLoadingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpLoadingMessage == null) {
                break missingId;
            }

            return new WpLoadingDialogBinding((LinearLayout) rootView, LoadingContainer,
                    LoadingProgress, wpLoadingMessage);
        }
        // The container step never breaks out, so id here is one of the two child ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
