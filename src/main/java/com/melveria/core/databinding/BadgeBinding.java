/*
 * Holds the single text view of a badge layout and the nullable count that BadgeBindingImpl
 * applies to it; setCount is left abstract for that subclass.
 */
package com.melveria.core.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {

    public final AppCompatTextView badgeView;

    protected Integer count;

    protected BadgeBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView badgeView) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
    }

    public abstract void setCount(Integer count);

}
