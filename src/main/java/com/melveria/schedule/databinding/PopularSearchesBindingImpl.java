/*
 * Binds the popular-searches layout: a LinearLayout root holding six text views that are located
 * by id and passed to the PopularSearchesBinding constructor. It declares no variables and
 * observes no LiveData. executeBindings therefore only clears the dirty flags and leaves the views
 * unchanged.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.R;

public class PopularSearchesBindingImpl extends PopularSearchesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_popular_searches, 1);
        sViewsWithIds.put(R.id.text_view_search_1, 2);
        sViewsWithIds.put(R.id.text_view_search_2, 3);
        sViewsWithIds.put(R.id.text_view_search_3, 4);
        sViewsWithIds.put(R.id.text_view_search_4, 5);
        sViewsWithIds.put(R.id.text_view_search_5, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Only bit 0x1 is used, and only invalidateAll sets it. It keeps hasPendingBindings true until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public PopularSearchesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopularSearchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag; the six text views were found by id.
        this.rootLayout.setTag(null);

        setRootTag(root);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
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
        // There are no observed fields, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no binding expressions there is nothing to write to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
