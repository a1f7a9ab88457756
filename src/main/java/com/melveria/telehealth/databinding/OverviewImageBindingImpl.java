/*
 * Maps an image header layout into six slots and hands them to OverviewImageBinding. The only
 * state is dirtyFlags: the constructor's invalidateAll() sets it to 1 and requests a pass, and
 * executeBindings() sets it back to 0.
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
 * A static binding. Nothing is bound, and executeBindings() only resets the flags.
 */
public class OverviewImageBindingImpl extends OverviewImageBinding {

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

    public OverviewImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OverviewImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: frameLayout is slot 4, guideline slot 5 and the
        // two gradients slots 2 and 3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[4], (Guideline) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        // Only the root's tag is cleared, because the other views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks the binding pending, and 1 is the only bit used.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Clearing the flags completes the pass, so hasPendingBindings() then returns false.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected and the value is ignored.
        return false;
    }
}
