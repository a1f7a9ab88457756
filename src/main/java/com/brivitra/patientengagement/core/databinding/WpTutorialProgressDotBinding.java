/*
 * Wraps a single tutorial progress dot view that has no bound children, so the binding holds only
 * its root. inflate inflates the dot detached, may add it to a parent and passes it to bind, which
 * only checks for null.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpTutorialProgressDotBinding.
 */
public final class WpTutorialProgressDotBinding {

    /** The rootView. */
    @NonNull
    private final View rootView;

    /**
     * Constructor.
     * @param rootView The rootView.
     */
    private WpTutorialProgressDotBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WpTutorialProgressDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpTutorialProgressDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The dot is added to parent by hand only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wp_tutorial_progress_dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpTutorialProgressDotBinding bind(@NonNull View rootView) {
        // There are no child lookups, so this is the only check; a null view fails with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WpTutorialProgressDotBinding(rootView);
    }
}
