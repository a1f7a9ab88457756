/*
 * Maps the collapsing-toolbar layout into the fields of ToolbarScrollBinding and binds no data.
 * mapBindings places the coordinator root at index 0 and finds the other four views by id through
 * sViewsWithIds. setVariable rejects every id, and executeBindings only clears the flag that
 * invalidateAll sets.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melveria.core.R;
import com.melveria.core.widgets.MelveRiaScrollView;

public class ToolbarScrollBindingImpl extends ToolbarScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots: nested_scroll_view is 1 (scrollView), layout_app_bar 2 (appBar),
        // layout_collapsing_toolbar 3 (collapsingToolbar) and toolbar_pinned 4 (toolbar).
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.layout_app_bar, 2);
        sViewsWithIds.put(R.id.layout_collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_pinned, 4);
    }
    private long dirtyFlags = -1L;

    public ToolbarScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is all a pass does; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            this.dirtyFlags = 0;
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
        // No variables exist, so every id is reported as not set.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ToolbarScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (MelveRiaScrollView) bindings[1]
            , (Toolbar) bindings[4]
        );
        // Only the root coordinator's tag is reset; the other views were found by id.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
