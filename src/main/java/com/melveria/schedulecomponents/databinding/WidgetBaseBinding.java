/*
 * Base binding with no view handles and one bindable variable, a RetryListener named widget;
 * subclasses implement setWidget, and getWidget returns the stored value.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.widgets.RetryListener;

public abstract class WidgetBaseBinding extends ViewDataBinding {

    protected RetryListener widget;

    protected WidgetBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setWidget(@Nullable RetryListener widget);

    public RetryListener getWidget() {
        return widget;
    }
}
