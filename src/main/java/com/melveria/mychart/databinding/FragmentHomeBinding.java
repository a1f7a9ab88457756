/*
 * Abstract binding for the home screen. It holds the banner flipper, banner title and content
 * layout, the RecyclerView, four images, two labels, and the footer and bottom layouts. It also
 * holds the HomeViewModel, which the subclass stores through setViewModel and reads while binding.
 */
package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.core.widgets.MelveRiaViewFlipper;
import com.melveria.mobile.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final MelveRiaViewFlipper homeMychartBannerViewFlipper;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final LinearLayout footerLayout;

    public final ConstraintLayout bottomLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    /**
     * Null until setViewModel is called; subclasses read it in their binding pass.
     */
    protected HomeViewModel viewModel;

    /**
     * The views arrive already cast by the subclass constructor, which decides which mapped index
     * each field receives.
     */
    protected FragmentHomeBinding(Object bindingComponent, View view, int localFieldCount, MelveRiaViewFlipper homeMychartBannerViewFlipper, ConstraintLayout contentLayout, TextView titleText, RecyclerView recyclerView, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, LinearLayout footerLayout, ConstraintLayout bottomLayout, TextView labelOne, TextView labelTwo) {
        super(bindingComponent, view, localFieldCount);
        this.homeMychartBannerViewFlipper = homeMychartBannerViewFlipper;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Returns the stored reference as is, so callers get null before setViewModel has run.
     */
    public HomeViewModel getViewModel() {
        return viewModel;
    }
}
