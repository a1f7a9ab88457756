/*
 * Holds typed references to the onboarding navigation-control layout: a LinearLayout root with
 * four CoreButton children. inflate builds the view tree and passes it to bind, or callers run
 * bind on a tree they already have. bind resolves every child once, and the private constructor
 * stores the results in final fields, so later access does no lookups. A missing child makes bind
 * throw rather than return a partial object.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpCoreOnboardingNavigationControlBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CoreButton wpActionButton;

    @NonNull
    public final CoreButton wpBackButton;

    @NonNull
    public final CoreButton wpNextButton;

    /**
     * This holds the same object as the root, because bind assigns the cast root here instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout wpOnboardingBottomButtons;

    @NonNull
    public final CoreButton wpPlayButton;

    private WpCoreOnboardingNavigationControlBinding(@NonNull final LinearLayout rootView,
            @NonNull final CoreButton wpActionButton, @NonNull final CoreButton wpBackButton,
            @NonNull final CoreButton wpNextButton, @NonNull final LinearLayout wpOnboardingBottomButtons,
            @NonNull final CoreButton wpPlayButton) {
        this.rootView = rootView;
        this.wpActionButton = wpActionButton;
        this.wpBackButton = wpBackButton;
        this.wpNextButton = wpNextButton;
        this.wpOnboardingBottomButtons = wpOnboardingBottomButtons;
        this.wpPlayButton = wpPlayButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpCoreOnboardingNavigationControlBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build layout params from, so the
        // layout_ attributes on the XML root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpCoreOnboardingNavigationControlBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params, and the root view is
        // returned rather than the parent. When attachToParent is true, parent must be non-null or
        // addView throws.
        final View root = inflater.inflate(R.layout.wp_core_onboarding_navigation_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpCoreOnboardingNavigationControlBinding bind(@NonNull final View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id naming the first
        // missing view in check order: action, back, next, play.
        missingId:
        {
            id = R.id.wp_action_button;
            final CoreButton wpActionButton = ViewBindings.findChildViewById(rootView, id);
            if (wpActionButton == null) {
                break missingId;
            }

            id = R.id.wp_back_button;
            final CoreButton wpBackButton = ViewBindings.findChildViewById(rootView, id);
            if (wpBackButton == null) {
                break missingId;
            }

            id = R.id.wp_next_button;
            final CoreButton wpNextButton = ViewBindings.findChildViewById(rootView, id);
            if (wpNextButton == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this line throws ClassCastException before the
            // play button is checked.
            final LinearLayout wpOnboardingBottomButtons = (LinearLayout) rootView;

            id = R.id.wp_play_button;
            final CoreButton wpPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (wpPlayButton == null) {
                break missingId;
            }

            return new WpCoreOnboardingNavigationControlBinding((LinearLayout) rootView, wpActionButton, wpBackButton,
                    wpNextButton, wpOnboardingBottomButtons, wpPlayButton);
        }
        // getResourceName turns the int ID into a package:type/name string, so a missing back
        // button yields a message ending in id/wp_back_button.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
