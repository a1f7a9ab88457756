/*
 * Holds the typed view references of a gradient-image layout whose container is a LinearLayout,
 * still exposed under the name frameLayout, alongside the content image, two gradient images and
 * the constraint-layout root. A subclass locates the views and passes them in once, and the final
 * fields keep them for the binding's lifetime.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageGradientLinearBinding extends ViewDataBinding {

    public final ImageView contentImageView;
    public final LinearLayout frameLayout;
    public final ImageView imageViewGradient;
    public final ImageView imageViewGradientTop;
    public final ConstraintLayout rootLayout;

    protected AbstractImageGradientLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView contentImageView, LinearLayout frameLayout, ImageView imageViewGradient,
                                   ImageView imageViewGradientTop, ConstraintLayout rootLayout) {
        // Passes the observer slot count on to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImageView = contentImageView;
        this.frameLayout = frameLayout;
        this.imageViewGradient = imageViewGradient;
        this.imageViewGradientTop = imageViewGradientTop;
        this.rootLayout = rootLayout;
    }

}
