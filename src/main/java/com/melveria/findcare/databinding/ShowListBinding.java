/*
 * Binding for a LinearLayout that holds one TextView with no bound expressions. The constructor
 * finds that view by id and hands it to ShowListBaseBinding as toggleListButton. The binding
 * observes nothing, accepts no variables, and uses dirtyFlags only to mark the single pending
 * pass.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.findcare.R;

public class ShowListBinding extends ShowListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This id maps to index 1 of the mapBindings array, after the root at 0.
        sViewsWithIds.put(R.id.text_view_show_list, 1);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ShowListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShowListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 LiveData slots, so onFieldChange never has anything to act on.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings stays true until executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // the layout has no bound expressions; only the pending flag is cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
