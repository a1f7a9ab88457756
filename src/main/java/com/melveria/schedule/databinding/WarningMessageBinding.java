/*
 * Backs a warning screen layout that has no bound variables: the warning TextView goes to the base
 * class, and the root NestedScrollView is kept here. A single dirty bit is set by invalidateAll in
 * the constructor, and executeBindings only clears it, because no expressions need to be
 * evaluated. setVariable returns true for any id and stores nothing.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melveria.schedule.R;


public class WarningMessageBinding extends TitleOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // text_view_warning fills slot 1 and reaches the base class as its TextView; slot 0 is the
        // root.
        viewsWithIds.put(R.id.text_view_warning, 1);
    }

    @NonNull
    private final NestedScrollView scrollView;

    public WarningMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover the root scroll view at index 0 and the warning text at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    /**
     * 0x1 is the only flag, so this just marks the binding as pending until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass consists of clearing the mask, which makes hasPendingBindings
     * return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private WarningMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 local fields match onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
