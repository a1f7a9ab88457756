/*
 * Binds the select-patient fragment layout, which declares no data variables, to its views.
 * mapBindings fills a three-slot array with the root LinearLayout in slot 0. Per sViewsWithIds,
 * the toolbar and recycler view go in slots 1 and 2, which the constructor passes to the base
 * class. The dirty flag only records that the single rebind after construction is still pending.
 */
package com.melveria.mychartcomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSelectPatientBindingImpl extends SelectPatientBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melveria.mychartcomponents.R.id.toolbar, 1);
        sViewsWithIds.put(com.melveria.mychartcomponents.R.id.patient_recycler_view, 2);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x1 straight away.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentSelectPatientBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once its views are found; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false; there are no views to
            // update.
            mDirtyFlags = 0;
        }
    }

}
