/*
 * Holds six views of an image header as public final fields: the content image, two gradient
 * images, a frame, a guideline and the ConstraintLayout root. It declares no variables, and the
 * constructor only passes the root to ViewDataBinding and stores the views.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class OverviewImageBinding extends ViewDataBinding {
    public final ImageView contentImage;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final ImageView gradientImage;
    public final ImageView gradientTopImage;
    public final ConstraintLayout rootLayout;

    protected OverviewImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView contentImage, FrameLayout frameLayout, Guideline guideline, ImageView gradientImage, ImageView gradientTopImage, ConstraintLayout rootLayout) {
        // OverviewImageBindingImpl passes 0 local fields.
        super(bindingComponent, root, localFieldCount);
        this.contentImage = contentImage;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.gradientImage = gradientImage;
        this.gradientTopImage = gradientTopImage;
        this.rootLayout = rootLayout;
    }
}
