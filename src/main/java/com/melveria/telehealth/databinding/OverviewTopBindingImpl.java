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
 * A static binding. l() only resets the flags, and no content is set on the views.
 */
public class OverviewTopBindingImpl extends OverviewTopBinding {

    private static final ViewDataBinding.i sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are views with ids, and slot 0 is the root, giving 6 slots in total.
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

    public OverviewTopBindingImpl(androidx.databinding.f bindingComponent, View root) {
        // The size 6 must cover the highest slot index, which is 5.
        this(bindingComponent, root, ViewDataBinding.D(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OverviewTopBindingImpl(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the frame layout and slot 5 is the guideline. Swapping those ids would break
        // the casts.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[4], (Guideline) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        N(root);
        A();
    }

    @Override
    public void A() {
        synchronized(this) {
            // Bit 1 only marks a pending pass. No view depends on it.
            this.dirtyFlags = 1L;
        }

        I();
    }

    protected boolean E(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change notices are ignored.
        return false;
    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected void l() {
        synchronized(this) {
            // The only work is clearing the flags, after which x() returns false.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
