/*
 * Connects an appointment card layout to an AppointmentViewModel and keeps the card's body text in
 * step with the model's error messages. setAppointment and the LiveData change callback each set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits,
 * re-registers the model's error-message LiveData as local field 0, and passes its current list to
 * AppointmentViewModel.bindErrorText. mDirtyFlags is read and written only inside synchronized
 * blocks, so a bit set by a setter is not lost while a binding pass runs.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;

import java.util.ArrayList;

public class AppointmentCardBindingImpl extends AppointmentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that are found by id rather than by
     * binding tag: divider goes to slot 3 and alert_title to slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.alert_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Dirty bits: 0x1 means the alerts LiveData changed, 0x2 means the appointment was set, and
     * 0x4 means a full invalidation. The field starts as -1 (all bits set), but the constructor's
     * invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public AppointmentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into a five-slot array. Slots 0 to 2 come from
        // binding tags, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppointmentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears binding tags once the views are held in fields. Only the three tagged views need
        // this; the divider and the alert title were found by id and carry no tag.
        this.bodyText.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Schedules the first pass, so the body text is bound even if setAppointment is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies the 0x7 mask in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the alerts LiveData registered in executeBindings. Returning
                // true tells the framework that a rebind is needed.
                return onChangeAlerts((androidx.lifecycle.MutableLiveData<ArrayList<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlerts(androidx.lifecycle.MutableLiveData<ArrayList<String>> Appointment1, int fieldId) {
        // Only a whole-value change (ScheduleBR._all) dirties the binding; other property ids are ignored.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAppointment(@Nullable AppointmentViewModel Appointment) {
        // Stores the model before marking 0x2, so the rebind it schedules reads the new value.
        this.appointment = Appointment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The notification uses ScheduleBR.viewModel rather than an appointment id, so listeners keyed on
        // the variable name see the change under that id.
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // sets a fresh bit and causes another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        AppointmentViewModel appointment1 = appointment;
        ArrayList<String> alertsGetValue = null;

        // The mask 0x7 covers all three bits, so any setter call, alert change or invalidation
        // recomputes the text.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ArrayList<String>> AppointmentAlerts = null;
            if (appointment1 != null) {
                // read Appointment.alerts
                AppointmentAlerts = appointment1.getErrorMessages();
            }
            // Re-registering on every pass moves the observer to the current model's LiveData. A
            // null appointment passes null here, which drops the old registration, and
            // bindErrorText then receives a null list.
            updateLiveDataRegistration(0, AppointmentAlerts);

            if (AppointmentAlerts != null) {
                // read Appointment.alerts.getValue()
                alertsGetValue = AppointmentAlerts.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            AppointmentViewModel.bindErrorText(this.bodyText, alertsGetValue);
        }
    }

    /**
     * Reports no variable id as handled, so the appointment reaches this binding only through
     * setAppointment.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
