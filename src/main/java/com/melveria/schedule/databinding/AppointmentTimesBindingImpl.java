/*
 * Binds the appointment times layout without any data: it locates the scroll view and recycler
 * view, and each rebind only clears its pending flag.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.schedule.R;

public class AppointmentTimesBindingImpl extends AppointmentTimesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Slot 1 of the bindings array is the recycler view, found by id; slot 0 is the root,
        // which is the scroll view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appointment_times_recycler_view, 1);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    public AppointmentTimesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private AppointmentTimesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (NestedScrollView) bindings[0]
        );
        this.scrollView.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
