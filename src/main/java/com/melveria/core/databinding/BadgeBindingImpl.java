/*
 * Binds one nullable Integer to the visibility of a badge text view. setCount stores the value,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes a
 * snapshot of the bits, clears them and, when either bit is set, passes the unboxed count to
 * setVisibility.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.BR;

public class BadgeBindingImpl extends BadgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor then replaces this with 0x2 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

        int countPresent = 0;
        // Mask 0x3 is the count bit or invalidate-all. safeUnbox maps null to 0, which equals
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the bound value is used directly as the view visibility
            countPresent = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.badgeView.setVisibility(countPresent);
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
        // The variable id checked here is BR.badgeCount; every other id returns false.
        if (BR.badgeCount == variableId) {
            setCount((Integer) variable);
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

    private BadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

            , (AppCompatTextView) bindings[0]
        );
        // The text view is bindings[0]. Its tag is cleared and the binding is attached to the root
        // before the first full rebind is scheduled.
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }

}
