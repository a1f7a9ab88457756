/*
 * Holds a label text view and a value text view and the two strings bound to them;
 * TwoLineBindingImpl writes secondLine into labelView and firstLine into valueView. Both setters
 * are abstract.
 */
package com.melveria.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLineBinding extends ViewDataBinding {

    public final TextView labelView;

    public final TextView valueView;

    protected String secondLine;
    protected String firstLine;

    protected TwoLineBinding(Object bindingComponent, View root, int localFieldCount,
        TextView labelView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setSecondLine(String secondLine);

    public abstract void setFirstLine(String firstLine);

}
