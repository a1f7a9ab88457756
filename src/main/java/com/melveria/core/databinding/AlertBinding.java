/*
 * Declares the views and variables of an alert layout binding: a container with a title, a
 * subtitle and an icon, plus the alert flag, title and subtitle values that AlertBindingImpl reads
 * when it rebinds. The setters are abstract; the subclass stores each value, marks it dirty and
 * schedules a rebind.
 */
package com.melveria.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AlertBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final ConstraintLayout container;

    /**
     * AlertBindingImpl reads a null flag as false, which selects the gray colors.
     */
    protected java.lang.Boolean mAlert;
    protected String title;
    protected String subtitle;

    protected AlertBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleView, TextView subtitleView, ImageView iconView,
        ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setAlert(java.lang.Boolean alert);

}
