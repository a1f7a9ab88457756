/*
 * Maps the views of an expandable header layout into the fields of ExpandableHeaderBinding without
 * binding any data. The root comes from index 0, and the four inner views are found by id through
 * sViewsWithIds. setVariable accepts no variables, and executeBindings only clears the dirty bit
 * that invalidateAll sets.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.R;

public class ExpandableHeaderBindingImpl extends ExpandableHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to array slots: layout_header goes to 1, which becomes innerLayout, and
        // inner_content goes to 4, which becomes contentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.text_view_header, 2);
        sViewsWithIds.put(R.id.toggle_expand_button, 3);
        sViewsWithIds.put(R.id.inner_content, 4);
    }
    private long dirtyFlags = -1L;

    public ExpandableHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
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
            // There are no expressions to evaluate, so a pass only clears the flags, and
            // hasPendingBindings returns false afterwards.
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

    private ExpandableHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
        );
        // Only the root at index 0 has its tag reset; the other views were located by id.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
