/*
 * Binds a tappable card layout to a ScheduleViewModel presenter. A tap on rootLayout calls the
 * presenter's onMammogramClicked with the card's subtitle and title text views. No LiveData is
 * observed, so onFieldChange always returns false. The only work in executeBindings is attaching
 * the click listener after an invalidation. Bit 0x1 marks a new presenter and 0x2 a full
 * invalidation.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;

public class MammogramCardBinding extends MammogramFooterBinding  implements CallbackClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids but no expressions take slots 1 to 5 of the six-slot bindings array. Slot
        // 0 is the root ConstraintLayout, passed as the last constructor argument.
        sViewsWithIds.put(R.id.divider_6, 1);
        sViewsWithIds.put(R.id.mamm_logo, 2);
        sViewsWithIds.put(R.id.mamm_title, 3);
        sViewsWithIds.put(R.id.mamm_chevron, 4);
        sViewsWithIds.put(R.id.mamm_caption, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener mCallbackClickListener;

    public MammogramCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(@Nullable ScheduleViewModel ViewModel) {
        // The 0x1 bit is not tested by executeBindings. The listener reads presenter at click
        // time, so a new presenter takes effect without rebinding any view.
        this.presenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.scheduleViewModel);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        ScheduleViewModel viewModel = presenter;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps before a presenter is set, or after null is set, do nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onMammogramClicked(this.subtitleText, this.titleText);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallbackClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private MammogramCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 matches the absence of LiveData registrations.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallbackClickListener = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the scheduleViewModel id is accepted, and other ids return false with no change. A
        // value of another type under that id fails the cast with ClassCastException.
        if (com.melveria.schedule.ScheduleBR.scheduleViewModel == variableId) {
            setPresenter((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }
}
