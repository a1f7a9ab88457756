/*
 * Binds the appointment form layout by mapping its views into slots and tracking changed inputs as
 * bits in mDirtyFlags. invalidateAll, and the validation-types LiveData through onFieldChange, set
 * bits and request a rebind. executeBindings takes and clears the bits, then updates only the
 * views whose masks they hit: the date container's visibility, the reason-for-visit input and the
 * included details. The included details binding is invalidated, checked and executed along with
 * this one.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.R;

public class AppointmentFormBinding extends AppointmentFormBaseBinding  {

    /**
     * There are 9 view slots; the view in slot 3 contains the view_appointment_details include,
     * whose binding is placed in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views found by id to their slot indexes: toolbar 4, scroll view 6, info layout 7 and
     * confirm button 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"view_appointment_details"},
            new int[] {5},
            new int[] {R.layout.view_appointment_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.patient_info_fragment_scroll_view, 6);
        sViewsWithIds.put(R.id.layout_patient_info, 7);
        sViewsWithIds.put(R.id.button_confirm_appointment, 8);
    }
    // views
    private final LinearLayout rootLayout;
    private final CardView cardContainer;

    public AppointmentFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills 9 slots from binding tags, the id table
        // and the include table; the private constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppointmentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observed fields 0 and 1. Each cast throws ClassCastException if the layout
        // puts a different view type in that slot.
        super(bindingComponent, root, 2
            , (com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.melveria.core.widgets.input.MelveRiaReasonForVisitInput) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[4]
            );
        setContainedBinding(this.includedDetails);
        // Clears the binding tags that mapBindings read to locate these views.
        this.dateContainer.setTag(null);
        this.reasonForVisit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[3];
        this.cardContainer.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so the next pass rewrites each
                // bound view; the included binding is reset so that it also binds fully.
                mDirtyFlags = 0x40L;
        }
        includedDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included details binding, and field 1 is the validation-types
        // LiveData registered in executeBindings. Returning true makes ViewDataBinding schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding Details, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfo(androidx.lifecycle.MutableLiveData ViewModelInfo, int fieldId) {
        // LiveData changes are reported with BR._all; bit 0x2 is then picked up by the 0x4a mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are updating sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>> validationTypesLiveDataGetValue = null;
        int dateContainerVisibilityShowLoginOption0To40 = 0;
        boolean showLoginOptionAndroidxLifecycleLiveDataGetValue0 = false;
        java.lang.Boolean showLoginOption = this.showLoginOption;
        com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel viewModel = this.viewModel;
        com.melveria.schedulecomponents.appointment.AppointmentInfo2 patientInfo = this.appointmentInfo;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>>> validationTypesLiveData = null;

        // 0x44 is showLoginOption or everything. safeUnbox reads null as false, so null or false
        // gives View.GONE and true gives View.VISIBLE.
        if ((dirtyFlags & 0x44L) != 0) {

                // read safeUnbox(ShowLoginOption)
                showLoginOptionAndroidxLifecycleLiveDataGetValue0 = safeUnbox(showLoginOption);
            if((dirtyFlags & 0x44L) != 0) {
                if(showLoginOptionAndroidxLifecycleLiveDataGetValue0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read safeUnbox(ShowLoginOption) ? View.VISIBLE : View.GONE
                dateContainerVisibilityShowLoginOption0To40 = ((showLoginOptionAndroidxLifecycleLiveDataGetValue0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x4a is the LiveData, the view model or everything. updateLiveDataRegistration moves
        // field 1's observer to the current LiveData, or drops it when the view model is null.
        if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.validationTypesLiveData
                    validationTypesLiveData = viewModel.getValidationTypesLiveData();
                }
                updateLiveDataRegistration(1, validationTypesLiveData);

                if (validationTypesLiveData != null) {
                    // read viewModel.validationTypesLiveData.getValue()
                    validationTypesLiveDataGetValue = validationTypesLiveData.getValue();
                }
        }
        // 0x50 is appointmentInfo or everything.
        if ((dirtyFlags & 0x50L) != 0) {

            this.includedDetails.setAppointmentDetails(patientInfo);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.dateContainer.setVisibility(dateContainerVisibilityShowLoginOption0To40);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Receives null when the view model, its LiveData or the LiveData's value is null.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.setVisibilityForClasses(this.reasonForVisit, validationTypesLiveDataGetValue);
        }
        // Runs the included binding's pending updates in this same pass, after it has received the
        // new details.
        executeBindingsOn(includedDetails);
    }
    // dirty flags: 0x1 includedDetails, 0x2 validationTypesLiveData, 0x4 showLoginOption,
    // 0x8 viewModel, 0x10 appointmentInfo, 0x40 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id and reports each one as unhandled.
        return false;
    }
}
