/*
 * Declares the views of an alert list item (a root layout with a title, a subtitle, an icon and an
 * action button) and four bound values: the AlertData config, a DismissListener, an analytics
 * object and a highlighted flag. ListItemBindingImpl implements the setters; getters exist only
 * for config, analytics and highlighted.
 */
package com.melveria.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.api.moh.http.remoteconfig.AlertData;

public abstract class ListItemBinding extends ViewDataBinding {

    /**
     * The item's root as a typed ConstraintLayout. The constructor takes it as root1 because its
     * root parameter is the inflated view passed to ViewDataBinding.
     */
    public final ConstraintLayout root;

    public final TextView titleView;

    public final ImageButton actionButton;

    public final ImageView iconView;

    public final TextView subtitleView;

    protected AlertData config;
    protected DismissListener item;
    protected MelveRiaAnalytics analytics;
    protected Boolean highlighted;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout root1, TextView titleView, ImageButton actionButton, ImageView iconView,
        TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public AlertData getConfig() {
        return config;
    }

    public MelveRiaAnalytics getAnalytics() {
        return analytics;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public abstract void setConfig(AlertData config);

    public abstract void setItem(DismissListener item);

    public abstract void setAnalytics(MelveRiaAnalytics analytics);

    public abstract void setHighlighted(Boolean highlighted);

}
