/*
 * Binds a tappable urgent-care row to a ScheduleViewModel. The constructor maps six views, creates
 * one click callback and requests a full rebind, whose only effect is to attach that callback to
 * the root layout under bit 0x2. Setting the model just stores it and marks bit 0x1, since no view
 * reads it during binding. A click calls onScheduleClicked with the row's title and caption views,
 * using whatever model is current at that moment.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.ScheduleViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;
import com.melveria.schedule.R;

public class UrgentCareItemBinding extends ScheduleSectionBaseBinding implements com.melveria.schedule.generated.callback.CallbackClickListener.ClickHandler {

    /**
     * No includes; the ids below are views found by id in slots 1 to 5, and slot 0 is cast to the
     * root ConstraintLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider_2, 1);
        sViewsWithIds.put(R.id.telehealth_image, 2);
        sViewsWithIds.put(R.id.schedule_urgent_care_title, 3);
        sViewsWithIds.put(R.id.urgent_care_chevron, 4);
        sViewsWithIds.put(R.id.schedule_urgent_care_caption, 5);
    }
    /**
     * 0x1 marks a new scheduleViewModel and 0x2 a full rebind; the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public UrgentCareItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UrgentCareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        // The callback is created first because the rebind requested here attaches it to
        // layoutRoot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setScheduleViewModel(ScheduleViewModel ScheduleViewModel) {
        // The model is not registered with updateRegistration, so its own property changes never
        // reach onFieldChange, which returns false anyway.
        this.mScheduleViewModel = ScheduleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.scheduleViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; a pass with just 0x1 set changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutRoot.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // scheduleViewModel
        ScheduleViewModel scheduleViewModel = mScheduleViewModel;
        // scheduleViewModel != null
        boolean scheduleViewModelJavaLangObjectNull = false;

        // Reads the model at click time, so a model set after binding takes effect without a
        // rebind; with none set the click does nothing. Callback id and clicked view are ignored.
        scheduleViewModelJavaLangObjectNull = (scheduleViewModel) != (null);
        if (scheduleViewModelJavaLangObjectNull) {
            scheduleViewModel.onScheduleClicked(textViewTitle, textViewCaption);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only scheduleViewModel is accepted; other ids return false, and a value of the wrong
        // type fails the cast.
        if (com.melveria.schedule.ScheduleBR.scheduleViewModel == variableId) {
            setScheduleViewModel((ScheduleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
