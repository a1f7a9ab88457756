/*
 * Binds the onboarding text layout, a ScrollView root holding a title and a description TextView.
 * Callers either inflate and bind in one call, or bind an existing tree. bind checks both children
 * before it casts the root, and throws if either child is missing.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpCoreOnboardingTextContentBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView wpDescriptionTextView;

    @NonNull
    public final TextView wpTitleTextView;

    private WpCoreOnboardingTextContentBinding(@NonNull final ScrollView rootView,
            @NonNull final TextView wpDescriptionTextView, @NonNull final TextView wpTitleTextView) {
        this.rootView = rootView;
        this.wpDescriptionTextView = wpDescriptionTextView;
        this.wpTitleTextView = wpTitleTextView;
    }

    @NonNull
    public ScrollView getRoot() {
        // Typed as ScrollView, so callers can scroll the content without a cast.
        return rootView;
    }

    @NonNull
    public static WpCoreOnboardingTextContentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpCoreOnboardingTextContentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The explicit addView below keeps the inflater's return value equal to the inflated root,
        // whatever attachToParent is.
        final View root = inflater.inflate(R.layout.wp_core_onboarding_text_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpCoreOnboardingTextContentBinding bind(@NonNull final View rootView) {
        int id;
        // The description is checked before the title, so if both are missing the exception names
        // the description ID.
        missingId:
        {
            id = R.id.wp_description_text_view;
            final TextView wpDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (wpDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.wp_title_text_view;
            final TextView wpTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (wpTitleTextView == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a non-ScrollView root fails
            // here with ClassCastException rather than with the missing-view error.
            return new WpCoreOnboardingTextContentBinding((ScrollView) rootView, wpDescriptionTextView, wpTitleTextView);
        }
        // Reached only through a break, and id then holds the ID whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
