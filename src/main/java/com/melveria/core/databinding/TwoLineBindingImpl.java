/*
 * Binds two strings onto two text views inside a LinearLayout root: secondLine fills labelView and
 * firstLine fills valueView. setFirstLine sets bit 0x1, setSecondLine sets bit 0x2 and
 * invalidateAll sets bit 0x4. executeBindings takes a snapshot of the bits, clears them and
 * rewrites only the view whose string, or the invalidate bit, changed.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.BR;

public class TwoLineBindingImpl extends TwoLineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * The root LinearLayout is kept privately here and is not exposed through TwoLineBinding.
     */
    private final LinearLayout container;
    private long dirtyFlags = -1L;

    public TwoLineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: 0 is the root, 1 valueView and 2 labelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstLine = this.firstLine;
        String secondLine = this.secondLine;

        // Mask 0x6 is secondLine or invalidate-all. For example, setSecondLine("Total") sets only
        // 0x2, so labelView is rewritten and valueView is not.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, secondLine);
        }
        // Mask 0x5 is firstLine or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, firstLine);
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
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (BR.firstLine == variableId) {
            setFirstLine((String) variable);
        }
        else if (BR.secondLine == variableId) {
            setSecondLine((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TwoLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // The root is not passed to the superclass constructor; it is cast here, and its tag is
        // cleared along with the two text views.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which writes both strings even if no setter has run yet.
        invalidateAll();
    }

    @Override
    public void setSecondLine(String secondLine) {
        // The value is stored before bit 0x2 is set, so the pass that clears that bit reads this
        // value.
        this.secondLine = secondLine;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondLine);
        super.requestRebind();
    }

    @Override
    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstLine);
        super.requestRebind();
    }

}
