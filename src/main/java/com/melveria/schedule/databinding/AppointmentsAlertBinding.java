/*
 * Binds a collapsing header to a DoctorDetailsViewModel, where the toolbar content is an included
 * alert-message layout. Observer callbacks and invalidateAll record pending work as bits in
 * dirtyFlags. The framework runs executeBindings after requestRebind; it reads the model's
 * error-count LiveData, uses it as the included layout's visibility and hands the model to that
 * layout. The included binding is invalidated, checked for pending work and executed together with
 * this one.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public class AppointmentsAlertBinding extends CollapsingHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // There are four binding slots. The layout in slot 1 includes the alert-message layout,
        // whose binding lands in slot 2. VIEW_ID_MAP puts the collapsing toolbar in slot 3, and
        // slot 0 is the root app bar.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[]{"view_appointments_alert_message"}, new int[]{2}, new int[]{R.layout.view_appointments_alert_message});

        VIEW_ID_MAP = new SparseIntArray();

        VIEW_ID_MAP.put (R.id.layout_collapsing_toolbar,3);
    }

        /**
         * Starts with every bit set, so hasPendingBindings reports work even before the first
         * invalidateAll.
         */
        private long dirtyFlags = -1L;

    public AppointmentsAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private AppointmentsAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the count of observed fields, matching the two cases in onFieldChange: field
        // 0 is the error-count LiveData and field 1 is the included binding.
        super(bindingComponent, root, 2, (AppointmentCardBinding)bindings[2], (ConstraintLayout)bindings[1], (CollapsingToolbarLayout)bindings[3], (AppBarLayout)bindings[0]);
        this.setContainedBinding(this.toolbarContent);

        this.root.setTag(null);
        this.appBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeAlertMessage (AppointmentCardBinding alertMessage, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through onFieldChange case 0 when the LiveData registered in executeBindings
     * changes. Only ScheduleBR._all counts, and returning true tells the framework a rebind is
     * needed.
     */
    private boolean onChangeCollapsedCount (MutableLiveData<Integer> collapsedCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 8 is in both masks of executeBindings, so one full pass
            // refreshes the visibility and the model together.
            this.dirtyFlags = 8L;
        }

        this.toolbarContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeCollapsedCount((MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeAlertMessage((AppointmentCardBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long pending;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            pending = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DoctorDetailsViewModel detailsModel = this.mDetails;
        int alertVisible = 0;

        if ((pending & 13L) != 0L) {
            LiveData<Integer> alertVisibility = detailsModel != null ? detailsModel.getErrorCount() : null;

            // Registers or replaces the observer for field 0; with a null model it passes null and
            // stops observing.
            this.updateLiveDataRegistration(0, alertVisibility);

            if (alertVisibility != null) {
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing model
                // or value shows the alert. A value of View.GONE (8) hides it.
                alertVisible = ViewDataBinding.safeUnbox(alertVisibility.getValue());
            }
        }

        if ((pending & 13L) != 0L) {
            this.toolbarContent.getRoot().setVisibility(alertVisible);
        }

        if ((pending & 12L) != 0L) {
            this.toolbarContent.setAppointment(detailsModel);
        }

        ViewDataBinding.executeBindingsOn(this.toolbarContent);
    }

    /**
     * Also consults the included binding, so pending work there keeps this binding reported as
     * dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts no variable id; it always returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
