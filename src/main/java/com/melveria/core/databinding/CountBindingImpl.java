/*
 * Binds a string and a nullable Integer to a single text view: the string becomes its text and the
 * unboxed integer is passed as its visibility. The setters set bit 0x1 (count) or 0x2 (text), and
 * invalidateAll sets 0x4. executeBindings takes a snapshot of the bits, clears them and touches
 * each view property only when its own input or invalidate-all changed.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.BR;

public class CountBindingImpl extends CountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor then replaces this with 0x4 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending count or text bits, but 0x4 is part of both
            // masks, so no update is skipped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer count = this.count;
        String text = this.text;

        int countPresent = 0;
        // Mask 0x5 is count or invalidate-all. A null count unboxes to 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            // the bound value is used directly as the view visibility
            countPresent = ViewDataBinding.safeUnbox(count);
        }
        // Mask 0x6 is text or invalidate-all. For example, setText alone (0x2) updates the text
        // and leaves the visibility untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setVisibility(countPresent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

            , (TextView) bindings[0]
        );
        // The single text view is bindings[0]. Its tag is reset and the binding is attached to the
        // root before invalidateAll schedules the first full pass.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

}
