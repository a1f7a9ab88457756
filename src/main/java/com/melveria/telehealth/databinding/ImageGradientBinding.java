/*
 * Maps the views of the image-with-gradient layout into its parent's fields and runs the binding
 * cycle for a layout with no variables and no observed fields. The constructor scans the view tree
 * once into a five-slot array, then invalidateAll marks the binding dirty and schedules a pass.
 * executeBindings only clears that mark, because nothing has to be written.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

public class ImageGradientBinding extends AbstractImageGradientBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indices cast in the private constructor; slot 0 holds
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_image_view, 1);
        sViewsWithIds.put(R.id.image_view_gradient, 2);
        sViewsWithIds.put(R.id.image_view_gradient_top, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
    }
    // dirty flag
    private long dirtyFlags = -1L;

    public ImageGradientBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageGradientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the layout tag on the root once it is mapped; setRootTag then stores this binding
        // on root.
        this.rootLayout.setTag(null);
        // set root
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
            requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since invalidateAll in the
            // constructor sets the flag to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
