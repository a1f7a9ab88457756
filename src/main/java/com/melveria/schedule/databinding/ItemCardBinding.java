/*
 * Abstract data binding holding six non-null views of a card layout: a root view, a
 * ConstraintLayout, icon and chevron images, and title and caption texts. It declares no
 * variables, so subclasses only fill these references through the constructor.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.ImageView chevronImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootConstraint;
    @NonNull
    public final View mRootView;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Parameter order (root view, icon, chevron, title, caption, constraint layout) differs from
     * field order, so subclasses must pass views in this order.
     */
    protected ItemCardBinding(Object bindingComponent, View root, int localFieldCount
        , View mRootView
        , android.widget.ImageView iconImage
        , android.widget.ImageView chevronImage
        , android.widget.TextView titleText
        , android.widget.TextView captionText
        , androidx.constraintlayout.widget.ConstraintLayout mRootConstraint
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mRootView = mRootView;
        this.captionText = captionText;
        this.chevronImage = chevronImage;
        this.iconImage = iconImage;
        this.mRootConstraint = mRootConstraint;
        this.titleText = titleText;
    }

}
