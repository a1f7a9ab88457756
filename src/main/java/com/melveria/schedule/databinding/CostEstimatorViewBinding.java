/*
 * Abstract binding base for a cost-estimator row. It keeps final references to two dividers, the
 * title and caption text, the logo and chevron images and the root layout, plus a
 * ScheduleViewModel slot that subclasses fill through setScheduleItem.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleViewModel;

public abstract class CostEstimatorViewBinding extends ViewDataBinding {

    /**
     * Not assigned in this class; it stays null until a subclass stores a model.
     */
    protected ScheduleViewModel scheduleItem;

    public final View dividerView;
    public final View secondDividerView;
    public final TextView titleText;
    public final ImageView logoImage;
    public final ImageView chevronImage;
    public final TextView captionText;
    public final ConstraintLayout rootLayout;

    /**
     * Two View dividers, two TextViews and two ImageViews share types, so arguments must follow
     * parameter order. A swap still compiles but binds the wrong view.
     */
    protected CostEstimatorViewBinding(Object bindingComponent, View root, int localFieldCount,
                                       View dividerView,
                                       View secondDividerView, TextView titleText,
                                       ImageView logoImage, ImageView chevronImage, TextView captionText,
                                       ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.dividerView = dividerView;
        this.secondDividerView = secondDividerView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.chevronImage = chevronImage;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
    }

    public abstract void setScheduleItem (ScheduleViewModel item);
}
