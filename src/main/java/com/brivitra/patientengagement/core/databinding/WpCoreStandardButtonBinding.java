/*
 * Binds the standard button layout, a LinearLayout root that holds a TextView label and an
 * ImageLoaderImageView icon. The single-argument inflate delegates to the three-argument form,
 * which delegates to bind. bind is the only way to build the class, so every instance holds
 * non-null views of the declared types. containingLinearLayout aliases the root.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

public final class WpCoreStandardButtonBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buttonTextView;

    /**
     * This is the root view itself under another name, not a nested container.
     */
    @NonNull
    public final LinearLayout containingLinearLayout;

    @NonNull
    public final ImageLoaderImageView iconView;

    private WpCoreStandardButtonBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView buttonTextView, @NonNull final LinearLayout containingLinearLayout,
            @NonNull final ImageLoaderImageView iconView) {
        this.rootView = rootView;
        this.buttonTextView = buttonTextView;
        this.containingLinearLayout = containingLinearLayout;
        this.iconView = iconView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpCoreStandardButtonBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpCoreStandardButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params and returns the inflated
        // root. The manual addView then attaches it when asked.
        final View root = inflater.inflate(R.layout.wp_core_standard_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpCoreStandardButtonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The text view is checked first, so a tree lacking both children reports
            // button_text_view.
            id = R.id.button_text_view;
            final TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
            if (buttonTextView == null) {
                break missingId;
            }
            // A root of another type throws ClassCastException here, after the text lookup but
            // before the icon lookup.
            final LinearLayout containingLinearLayout = (LinearLayout) rootView;

            id = R.id.icon_view;
            final ImageLoaderImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // Both root arguments are the same cast object.
            return new WpCoreStandardButtonBinding((LinearLayout) rootView, buttonTextView, containingLinearLayout,
                    iconView);
        }
        // Runs only after a null lookup, and builds the message from the resource name of id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
