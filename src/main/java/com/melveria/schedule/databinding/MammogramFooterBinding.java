/*
 * Declares the views of the mammogram footer and holds a ScheduleViewModel presenter for a
 * subclass, which must implement setPresenter. The constructor stores the six views it is given in
 * parameter order, and getPresenter returns whatever the last setter stored.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleViewModel;

public abstract class MammogramFooterBinding extends ViewDataBinding {

    @NonNull
    public final View headerDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoLeftImage;
    @NonNull
    public final ImageView logoRightImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected ScheduleViewModel presenter;

    /**
     * The parameter order must match what the subclass passes; each argument goes to the field of
     * the same name.
     */
    protected MammogramFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerDivider
        , TextView titleText
        , ImageView logoLeftImage
        , ImageView logoRightImage
        , TextView subtitleText
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.logoLeftImage = logoLeftImage;
        this.logoRightImage = logoRightImage;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses are expected to assign presenter here and schedule their own rebind.
     */
    public abstract void setPresenter(@Nullable ScheduleViewModel presenter);


    public ScheduleViewModel getPresenter() {
        return presenter;
    }
}
