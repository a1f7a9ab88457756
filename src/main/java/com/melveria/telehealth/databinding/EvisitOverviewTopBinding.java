/*
 * Holds typed references to the views of the e-visit overview top layout: the root constraint
 * layout, a content image, two gradient images, a frame layout and a guideline. It declares no
 * variables, so a subclass only fills these fields from the layout and nothing is rebound from
 * data. The inflate methods hand the layout resource to ViewDataBinding.inflateInternal with no
 * parent, so the returned binding's root is unattached. The one-argument form uses the default
 * binding component.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

public abstract class EvisitOverviewTopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView contentImageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView gradientImageView;
    @NonNull
    public final ImageView gradientTopImageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The subclass passes the views in this order, each cast from its slot in the bindings array.
     */
    protected EvisitOverviewTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView contentImageView
        , FrameLayout frameLayout
        , Guideline guideline
        , ImageView gradientImageView
        , ImageView gradientTopImageView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImageView = contentImageView;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.gradientImageView = gradientImageView;
        this.gradientTopImageView = gradientTopImageView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static EvisitOverviewTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvisitOverviewTopBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<EvisitOverviewTopBinding>inflateInternal(inflater, R.layout.view_evisit_overview_top, null, false, component);
    }
}
