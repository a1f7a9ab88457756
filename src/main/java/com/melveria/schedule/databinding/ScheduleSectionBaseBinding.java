/*
 * Base binding for one schedule section row: it exposes a divider, title, caption, chevron, logo
 * and root layout as final fields. It also holds a ScheduleViewModel that the concrete binding's
 * setter stores and binds.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleViewModel;

public abstract class ScheduleSectionBaseBinding extends ViewDataBinding {
    public final View dividerView;
    public final TextView textViewTitle;
    public final ConstraintLayout layoutRoot;
    public final TextView textViewCaption;
    public final AppCompatImageView imageViewChevron;
    public final ImageView imageViewLogo;

    /**
     * Views are stored as given, and _localFieldCount is the number of observable slots the
     * concrete binding will use.
     */
    protected ScheduleSectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , TextView textViewTitle
        , ConstraintLayout layoutRoot
        , TextView textViewCaption
        , AppCompatImageView imageViewChevron
        , ImageView imageViewLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.textViewTitle = textViewTitle;
        this.layoutRoot = layoutRoot;
        this.textViewCaption = textViewCaption;
        this.imageViewChevron = imageViewChevron;
        this.imageViewLogo = imageViewLogo;
    }

    public abstract void setScheduleViewModel(ScheduleViewModel ScheduleViewModel);
    protected ScheduleViewModel mScheduleViewModel;


    /**
     * Returns the last view model stored by the setter, or null if it has not run.
     */
    public ScheduleViewModel getScheduleViewModel() {
        return mScheduleViewModel;
    }
}
