/*
 * Holds one text view and two bound values, a nullable count and a string, for a layout in which
 * CountBindingImpl drives both the text and the visibility of that one view.
 */
package com.melveria.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {

    public final TextView textView;

    protected Integer count;
    protected String text;

    protected CountBinding(Object bindingComponent, View root, int localFieldCount,
        TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(String text);

    public abstract void setCount(Integer count);

}
