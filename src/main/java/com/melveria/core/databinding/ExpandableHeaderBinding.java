/*
 * Exposes the views of an expandable header layout: an outer header layout, an inner layout, a
 * content layout, the header text and a toggle image. It declares no bound variables, so callers
 * work with the views directly through these final fields.
 */
package com.melveria.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableHeaderBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout innerLayout;

    public final TextView headerText;

    public final ImageView toggleButton;

    protected ExpandableHeaderBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout innerLayout,
        TextView headerText, ImageView toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.headerText = headerText;
        this.toggleButton = toggleButton;
    }

}
