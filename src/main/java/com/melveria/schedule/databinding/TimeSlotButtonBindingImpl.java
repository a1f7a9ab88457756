/*
 * Binds one time slot button: the label text goes onto the button, and a click listener with
 * callback id 1 routes clicks to handleClick, which passes the stored time and clicked view to the
 * appointment handler. Nothing is observed and setVariable rejects every id, so the label and
 * handler are read from the protected fields at bind and click time.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.model.schedule.Time;
import com.melveria.schedule.generated.callback.CallbackClickListener;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

public class TimeSlotButtonBindingImpl extends TimeSlotButtonBinding implements CallbackClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    /**
     * Bit 0x8 is the full rebind from invalidateAll; executeBindings also applies the text when
     * bit 0x1 is set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener mboundView1;
    public TimeSlotButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private TimeSlotButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[0]
        );
        this.button.setTag(null);
        setRootTag(root);
        // Created once after the views are mapped; invalidateAll's bit 0x8 makes the first pass
        // attach it.
        this.mboundView1 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timeText = this.timeText;
        // The listener is attached only on a full rebind, since the final listener object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mboundView1);
        }
        // 0x9 is 0x8 or 0x1: e.g. after invalidateAll, 0x8 & 0x9 = 8, so the text is set on the
        // first pass.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.button, timeText);
        }
    }

    @Override
    public final void handleClick(int callbackId, View callbackArg_0) {
            AppointmentViewModel appointmentHandler = this.appointmentHandler;
            Time time = this.time;
            boolean appointmentHandlerJavaLangObjectNull = (appointmentHandler) != (null);
            if (appointmentHandlerJavaLangObjectNull) {
                appointmentHandler.onTimeClicked(time, callbackArg_0);
            }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
