/*
 * Declares the binding base for a virtual health item. It holds an action button, an image, a
 * subtitle and a title view, plus an OverviewSection view model slot. The four views arrive in
 * constructor order, and setViewModel is left for a subclass to implement.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.virtualhealth.OverviewSection;

public abstract class VirtualHealthItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Protected, so the subclass that implements setViewModel can store and read it.
     */
    protected OverviewSection mViewModel;

    protected VirtualHealthItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView imageView
        , TextView subtitleView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable OverviewSection ViewModel);

}
