/*
 * Holds six views of the overview screen's top header as public final fields and offers factories
 * that inflate view_virtual_health_overview_top. inflate uses the default binding component.
 * inflateWithComponent inflates without a parent or attachment and casts the result to this type.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

public abstract class OverviewTopBinding extends ViewDataBinding {
    public final ImageView contentImage;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final ImageView gradientImage;
    public final ImageView gradientTopImage;
    public final ConstraintLayout rootLayout;

    protected OverviewTopBinding(Object bindingComponent, View root, int localFieldCount, ImageView contentImage, FrameLayout frameLayout, Guideline guideline, ImageView gradientImage, ImageView gradientTopImage, ConstraintLayout rootLayout) {
        // OverviewTopBindingImpl passes 0 local fields and supplies the views already cast.
        super(bindingComponent, root, localFieldCount);
        this.contentImage = contentImage;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.gradientImage = gradientImage;
        this.gradientTopImage = gradientTopImage;
        this.rootLayout = rootLayout;
    }

    /**
     * Uses the default binding component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static OverviewTopBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverviewTopBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // With a null parent and attach set to false, the caller must add the returned root to a
        // container itself.
        return (OverviewTopBinding)inflateInternal(inflater, R.layout.view_virtual_health_overview_top, null, false, component);
    }
}
