/*
 * Binds the shortcut-button layout: a LinearLayout root with a circular FrameLayout, an
 * ImageLoaderImageView icon, and a TextView label. inflate produces the tree and passes it to
 * bind. bind checks the root's type first and then resolves each child by ID before building the
 * immutable holder. getRoot and containingLinearLayout both return the root view.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreShortcutButtonBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as the root, cast once in bind.
     */
    @NonNull
    public final LinearLayout containingLinearLayout;

    @NonNull
    public final FrameLayout wpShortcutCircle;

    @NonNull
    public final ImageLoaderImageView wpShortcutIcon;

    @NonNull
    public final TextView wpShortcutText;

    private WpCoreShortcutButtonBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout containingLinearLayout, @NonNull final FrameLayout wpShortcutCircle,
            @NonNull final ImageLoaderImageView wpShortcutIcon, @NonNull final TextView wpShortcutText) {
        this.rootView = rootView;
        this.containingLinearLayout = containingLinearLayout;
        this.wpShortcutCircle = wpShortcutCircle;
        this.wpShortcutIcon = wpShortcutIcon;
        this.wpShortcutText = wpShortcutText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpCoreShortcutButtonBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent the root's XML layout params are lost, which matters if the view is
        // later added to a container that expects them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpCoreShortcutButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because it is dereferenced
        // directly below.
        final View root = inflater.inflate(R.layout.wp_core_shortcut_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpCoreShortcutButtonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any child lookup, so a wrong root type throws
            // ClassCastException even when children are also missing.
            final LinearLayout containingLinearLayout = (LinearLayout) rootView;

            // From here on, each ID is stored before its lookup so that the throw at the end can
            // name it. Lookup order is circle, icon, text.
            id = R.id.wp_shortcut_circle;
            final FrameLayout wpShortcutCircle = ViewBindings.findChildViewById(rootView, id);
            if (wpShortcutCircle == null) {
                break missingId;
            }

            id = R.id.wp_shortcut_icon;
            // ImageLoaderImageView must be the class used for this ID in the layout, or this
            // assignment throws ClassCastException.
            final ImageLoaderImageView wpShortcutIcon = ViewBindings.findChildViewById(rootView, id);
            if (wpShortcutIcon == null) {
                break missingId;
            }

            id = R.id.wp_shortcut_text;
            final TextView wpShortcutText = ViewBindings.findChildViewById(rootView, id);
            if (wpShortcutText == null) {
                break missingId;
            }

            // The root is cast a second time here, and the result is the same object as
            // containingLinearLayout.
            return new WpCoreShortcutButtonBinding((LinearLayout) rootView, containingLinearLayout, wpShortcutCircle,
                    wpShortcutIcon, wpShortcutText);
        }
        // For example, a missing text label produces a message whose resource name ends in
        // id/wp_shortcut_text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
