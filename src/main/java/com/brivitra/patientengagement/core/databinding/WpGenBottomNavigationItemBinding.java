/*
 * Binds one bottom-navigation item layout: a RelativeLayout root with a count TextView, an
 * ImageLoaderImageView icon, and a label TextView. inflate builds a single item tree and passes it
 * to bind. bind looks up each child by ID and casts the root last before returning the holder.
 * Each call to inflate yields a separate tree and holder.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpGenBottomNavigationItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only the view is held here. Any numeric count shown in it is set elsewhere.
     */
    @NonNull
    public final TextView wpCount;

    @NonNull
    public final ImageLoaderImageView wpIcon;

    @NonNull
    public final TextView wpLabel;

    private WpGenBottomNavigationItemBinding(@NonNull final RelativeLayout rootView, @NonNull final TextView wpCount,
            @NonNull final ImageLoaderImageView wpIcon, @NonNull final TextView wpLabel) {
        this.rootView = rootView;
        this.wpCount = wpCount;
        this.wpIcon = wpIcon;
        this.wpLabel = wpLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpGenBottomNavigationItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Items inflated this way have no parent layout params until they are added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpGenBottomNavigationItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is returned detached unless attachToParent is true, and in that case parent
        // must be non-null.
        final View root = inflater.inflate(R.layout.wp_gen_bottom_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpGenBottomNavigationItemBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run count, icon, label, and the first null one decides the message.
        missingId:
        {
            id = R.id.wp_count;
            final TextView wpCount = ViewBindings.findChildViewById(rootView, id);
            if (wpCount == null) {
                break missingId;
            }

            id = R.id.wp_icon;
            // The class in the layout for this ID must be assignable to ImageLoaderImageView, or
            // the assignment throws.
            final ImageLoaderImageView wpIcon = ViewBindings.findChildViewById(rootView, id);
            if (wpIcon == null) {
                break missingId;
            }

            id = R.id.wp_label;
            final TextView wpLabel = ViewBindings.findChildViewById(rootView, id);
            if (wpLabel == null) {
                break missingId;
            }

            // A non-RelativeLayout root throws ClassCastException here, after all three children
            // have been found.
            return new WpGenBottomNavigationItemBinding((RelativeLayout) rootView, wpCount, wpIcon, wpLabel);
        }
        // For example, if only the label is missing, id still holds R.id.wp_label here, and the
        // message ends in id/wp_label.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
