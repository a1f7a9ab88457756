/*
 * Binds a layout made of a root LinearLayout and one clickable text view to a RetryListener
 * widget. The widget lives in the inherited widget field and is read only when the view is
 * clicked. The one job of executeBindings is to attach the shared ClickCallback once after
 * invalidateAll. A click reaches _internalCallbackOnClick through ClickCallback and calls onRetry
 * on the current widget, if there is one.
 */
package com.melveria.schedulecomponents.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewTelehealthOverviewTopBindingImpl extends WidgetBaseBinding implements com.melveria.schedulecomponents.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView actionView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts as all bits set so every flag counts as dirty until invalidateAll() narrows it to the one-time
     * listener bit.
     */
    private long mDirtyFlags = -1L;

    public ViewTelehealthOverviewTopBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two slots: 0 is the root layout and 1 is the action text view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewTelehealthOverviewTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (android.widget.TextView) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        // Source id 1; the click handler never checks it.
        this.clickListener = new com.melveria.schedulecomponents.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here; the listener wiring in executeBindings() runs only when this bit is
                // dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.widget is accepted, and the value must be a RetryListener or the cast throws.
        // Any other id returns false.
        if (com.melveria.schedulecomponents.BR.widget == variableId) {
            setWidget((com.melveria.schedulecomponents.widgets.RetryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setWidget(@Nullable com.melveria.schedulecomponents.widgets.RetryListener Widget) {
        this.widget = Widget;
        synchronized(this) {
            // Marks the widget bit, though executeBindings() never reads it; the click handler reads this.widget
            // at click time instead.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the new widget before scheduling the rebind.
        notifyPropertyChanged(com.melveria.schedulecomponents.BR.widget);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    
        // The field is read once, so the null check and onRetry use the same object. Because it is
        // read at click time, a widget set after binding takes effect on the next click without
        // waiting for a rebind.
        com.melveria.schedulecomponents.widgets.RetryListener widget = this.widget;
        // localize variables for thread safety
        // widget != null
        boolean widgetJavaLangObjectNull = false;



        widgetJavaLangObjectNull = (widget) != (null);
        if (widgetJavaLangObjectNull) {




            widget.onRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setWidget call during this
            // pass still leaves a bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setWidget alone the flags are 0x1, so this pass does nothing and the listener
        // installed earlier stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionView.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): null
    flag mapping end*/
}
