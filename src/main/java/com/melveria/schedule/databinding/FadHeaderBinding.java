/*
 * Binds a clickable header whose root layout forwards taps to a ScheduleViewModel. The constructor
 * creates one CallbackClickListener, and invalidateAll sets flag 0x2 so the first executeBindings
 * attaches that listener to the root layout. A click arrives in handleClick, which reads the
 * current scheduleItem and passes the caption and title views to onSearchClicked.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.ScheduleViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;

public class FadHeaderBinding extends CostEstimatorViewBinding implements CallbackClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to bindings array indices 1 to 6. Index 0, the root, is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // holder for activity methods
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.divider_1, 1);
        sViewsWithIds.put(R.id.divider_2, 2);
        sViewsWithIds.put(R.id.fad_logo, 3);
        sViewsWithIds.put(R.id.fad_title, 4);
        sViewsWithIds.put(R.id.fad_chevron, 5);
        sViewsWithIds.put(R.id.fad_caption, 6);
    }

    public FadHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero observable slots, so no field change ever reaches this
        // method.
        return false;
    }

    @Override
    public void setScheduleItem(@Nullable ScheduleViewModel ScheduleItem) {
        this.scheduleItem = ScheduleItem;
        synchronized (this) {
            // Sets 0x1, which executeBindings never tests. handleClick reads scheduleItem at click
            // time, so a new item needs no view update; the bit only keeps hasPendingBindings true
            // until the next pass clears it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.scheduleItem);
        super.requestRebind();
    }

    /**
     * Ignores id, because the only CallbackClickListener here is created with 1. A click while
     * scheduleItem is null does nothing.
     */
    @Override
    public final void handleClick(int id, View view) {
        // localize variables for thread safety
        ScheduleViewModel scheduleItem = this.scheduleItem;
        boolean scheduleItemJavaLangObjectNull = false;

        scheduleItemJavaLangObjectNull = (scheduleItem) != (null);
        if (scheduleItemJavaLangObjectNull) {
            scheduleItem.onSearchClicked(this.captionText, this.titleText);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener is reattached only on the invalidate-all bit, because it never changes
        // after construction.
        if ((dirtyFlagsLocal & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): scheduleItem
        flag 1 (0x2L): null
    flag mapping end*/
    private FadHeaderBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Zero observable slots. View array indices follow the id map above and are cast in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );

        this.rootLayout.setTag(null);

        // setRootTag ties the root view to this binding so the binding can be found from that
        // view. The click listener is created next, before invalidateAll, so it exists by the time
        // the pending pass attaches it.
        setRootTag(root);
        // listeners
        this.clickListener = new CallbackClickListener(this, 1);

        /** Invalidates layout and forces it to bind */
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedule.ScheduleBR.scheduleItem == variableId) {
            setScheduleItem((ScheduleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
