/*
 * Abstract binding for an onboarding screen. It exposes the frame, container, image, button
 * layout, title and subtitle views, plus an OnBoardingViewModel field that subclasses read while
 * binding.
 */
package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.mobile.onboarding.OnBoardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;

    public final ConstraintLayout container;

    public final ImageView imageView;

    public final LinearLayout buttonLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Read by the subclass in executeBindings; while it is null, both the step data and the click
     * listener resolve to null.
     */
    protected OnBoardingViewModel viewModel;

    /**
     * The subclass chooses which mapped view goes to each parameter, so the field names follow its
     * casts.
     */
    protected OnboardingBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout rootLayout, ConstraintLayout container, ImageView imageView, LinearLayout buttonLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.imageView = imageView;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
