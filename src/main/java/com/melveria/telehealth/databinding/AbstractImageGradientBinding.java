/*
 * Holds the typed view references of an image-with-gradient layout: a content image, bottom and
 * top gradient images, a frame container and the constraint-layout root. A subclass finds these
 * views and passes them in once through the constructor; the fields are final, so they stay fixed
 * afterwards.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageGradientBinding extends ViewDataBinding {

    public final ImageView contentImageView;
    public final FrameLayout frameLayout;
    public final ImageView imageViewGradient;
    public final ImageView imageViewGradientTop;
    public final ConstraintLayout rootLayout;

    protected AbstractImageGradientBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView contentImageView, FrameLayout frameLayout, ImageView imageViewGradient,
                                   ImageView imageViewGradientTop, ConstraintLayout rootLayout) {
        // The base class sizes its observer slots from _localFieldCount; the concrete binding
        // passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImageView = contentImageView;
        this.frameLayout = frameLayout;
        this.imageViewGradient = imageViewGradient;
        this.imageViewGradientTop = imageViewGradientTop;
        this.rootLayout = rootLayout;
    }

}
