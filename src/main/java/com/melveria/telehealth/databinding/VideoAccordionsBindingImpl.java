/*
 * Maps a layout of two video views and two accordion groups into five slots and hands them to
 * VideoAccordionsBinding in its parameter order. dirtyFlags is the only state: the constructor's
 * invalidateAll() sets it to 1 and requests a pass, and executeBindings() zeroes it.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.AccordionGroup;
import com.melveria.core.widgets.VideoView;
import com.melveria.telehealth.R;

/**
 * A static layout. No values or listeners are bound, so executeBindings() only clears the flags.
 */
public class VideoAccordionsBindingImpl extends VideoAccordionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids fill slots 1 to 4 in layout order: prepare video, prepare accordions, start video,
     * start accordions. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_prepare, 1);
        sViewsWithIds.put(R.id.accordions_prepare, 2);
        sViewsWithIds.put(R.id.video_start, 3);
        sViewsWithIds.put(R.id.accordions_start, 4);
    }

    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll() replaces the
     * value with 1.
     */
    private long dirtyFlags = -1L;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public VideoAccordionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root) {
        // 5 is the slot count, indices 0 to 4.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoAccordionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The accordion groups come from slots 2 and 4 and the videos from slots 1 and 3, to fit
        // the superclass parameter order.
        super(bindingComponent, root, 0
                , (AccordionGroup) bindings[2]
                , (AccordionGroup) bindings[4]
                , (LinearLayout) bindings[0]
                , (VideoView) bindings[1]
                , (VideoView) bindings[3]
        );
        // Only the root has its tag cleared, because the other views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate through binding.
        invalidateAll();
    }

    // ============================================================================================
    // ViewDataBinding Overrides
    // ============================================================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks the binding as pending. executeBindings() sets no views.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, nothing is observed.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass clears the flags.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // ============================================================================================
    // Binding Methods
    // ============================================================================================

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work, so hasPendingBindings() turns false after one pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected and the value is ignored.
        return false;
    }
}
