/*
 * Binds a label onto a button and sends the button's clicks to an AppointmentViewModel along with
 * the current Time. executeBindings pushes the label to the view, while time and clickHandler are
 * read only when a click arrives in _internalCallbackOnClick. Changing time or clickHandler
 * therefore takes effect on the next click without a rebind. The click listener is attached during
 * a full refresh.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.schedule.Time;
import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

public class TimeSlotBinding extends TimeSlotBaseBinding implements com.melveria.schedulecomponents.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Built with this binding as its listener and source id 1; it is set on the button only when
     * the full-refresh bit is processed.
     */
    @Nullable
    private final View.OnClickListener mCallback0;
    /**
     * Bits: 0x1 label, 0x2 clickHandler, 0x4 time, 0x8 full refresh.
     */
    private long dirtyFlags;

    public TimeSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TimeSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[0]
            );
        this.dirtyFlags = 0xffffffffffffffffL;

        this.timeButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback0 = new com.melveria.schedulecomponents.generated.callback.ClickCallback(this, 1);
        // Invalidate, make dirty
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no mask tested by executeBindings; it only keeps the binding pending until the
     * next pass clears it, because the click path reads time directly.
     */
    @Override
    public void setTime(@Nullable Time time) {
        this.time = time;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is likewise in no tested mask; the handler is read when a click arrives.
     */
    @Override
    public void setClickHandler(@Nullable AppointmentViewModel clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock before reading the label.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // label
        java.lang.String label = this.label;

        // 0x8 only: the listener stays attached across label changes, so it is set on full
        // refreshes only.
        if ((dirtyFlags & 0x8L) != 0) {

            this.timeButton.setOnClickListener(mCallback0);
        }
        // 0x9: label changed, or a full refresh is due; a null label is passed to setText as null.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeButton, label);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.melveria.schedulecomponents.appointment.AppointmentViewModel clickHandler = this.clickHandler;
        // time
        com.melveria.core.model.schedule.Time time = this.time;



        // sourceId is not checked because this binding creates only one callback. A null handler
        // drops the click, and a null time is passed through unchanged.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onTimeClicked(time, view);
        }
    }

    /**
     * Routes label, time and clickHandler by BR id and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedulecomponents.BR.label == variableId) {
            setLabel((String) variable);
        }         else if (com.melveria.schedulecomponents.BR.time == variableId) {
            setTime((Time) variable);
        }         else if (com.melveria.schedulecomponents.BR.clickHandler == variableId) {
            setClickHandler((AppointmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
