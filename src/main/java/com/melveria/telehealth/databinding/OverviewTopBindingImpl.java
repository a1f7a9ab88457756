/*
 * Maps the top header layout into six slots and passes them to OverviewTopBinding. The binding
 * keeps one piece of state, dirtyFlags: the constructor's invalidateAll() sets it to 1 and
 * requests a pass, and executeBindings() returns it to 0.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

/**
 * A static binding. executeBindings() only resets the flags, and no content is set on the views.
 */
public class OverviewTopBindingImpl extends OverviewTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids fill slots 1 to 5, and the root takes slot 0.
        sViewsWithIds.put(R.id.content_image_view, 1);
        sViewsWithIds.put(R.id.image_view_gradient, 2);
        sViewsWithIds.put(R.id.image_view_gradient_top, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    private long dirtyFlags = -1;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public OverviewTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are used, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OverviewTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // frameLayout comes from slot 4 and guideline from slot 5, though they are the second and
        // third view parameters.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[4], (Guideline) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        // Only the root's tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag, and any non-zero value counts as pending.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags, after which hasPendingBindings() returns false.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
