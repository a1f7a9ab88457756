/*
 * Connects an AppointmentConfirmViewModel to the confirmation screen. The content area is shown or
 * hidden from the model's successState LiveData, the included details binding receives the model's
 * appointmentInfo value, and the confirm button forwards clicks to showAddToCalendarDialog.
 * Setters and observed changes only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose bits
 * were set. The included appointmentDetails binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel;
import com.melveria.schedulecomponents.generated.callback.ClickCallback;

public class FragmentAppointmentConfirmationBindingImpl extends FragmentAppointmentConfirmationBinding implements ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in total. Slot 2, the card view, holds an included
        // view_appointment_details layout, which lands in slot 5 and becomes appointmentDetails.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            2,
            new java.lang.String[] {"view_appointment_details"},
            new int[] {5},
            new int[] {R.layout.view_appointment_details});
        // Lists the views located by resource id, each with the slot it fills in the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.patient_info_fragment_scroll_view, 6);
        sViewsWithIds.put(R.id.layout_appointment_confirm, 7);
        sViewsWithIds.put(R.id.button_box, 8);
    }
    
    
    private final android.widget.LinearLayout rootLayout;
    private final androidx.cardview.widget.CardView cardView;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit flags of pending work: 0x1 means the details binding changed, 0x2 appointmentInfo
     * changed, 0x4 successState changed, 0x8 a new view model, and 0x10 a full rebind. It starts
     * as -1, but the constructor's invalidateAll overwrites it with 0x10.
     */
    private long dirtyFlags = -1;
    public FragmentAppointmentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, numbered as in onFieldChange: 0 is the details
        // binding, 1 appointmentInfo and 2 successState. The bindings indexes follow sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Links the included details binding to this one as its container.
        setContainedBinding(this.appointmentDetails);
        // The tags on these views are cleared after mapping so they are not left on the views.
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[2];
        this.cardView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are discarded. 0x10 alone
                // satisfies every mask tested in executeBindings.
                dirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so both rebind in the next pass.
        appointmentDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit, or if the included binding still
            // has work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appointmentDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local ids 0 to 2 exist, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppointmentDetails((com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) object, fieldId);
            case 1 :
                return onChangeAppointmentInfo((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppointmentDetails(com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding AppointmentDetails, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag. A change reported for any single
        // field id returns false and leaves this binding untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppointmentInfo(MutableLiveData AppointmentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(MutableLiveData<java.lang.Boolean> Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included binding is observed with the same lifecycle
        // owner.
        this.appointmentDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AppointmentConfirmViewModel viewModel) {
        // The field is stored before the flag is raised, so the next executeBindings reads the new
        // model. Bit 0x8 makes both the appointmentInfo part and the successState part rebind, but
        // leaves the click listener alone.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can share one pass.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel viewModelRef = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel was read once into a local, so a concurrent setViewModel(null) cannot clear it
        // between the null check and the call. With no model, the click is ignored.
        viewModelJavaLangObjectNull = (viewModelRef) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelRef.showAddToCalendarDialog(
            getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visibilityViewVISIBLEViewGONE = 0;
        java.lang.Boolean visibilityGetValue = null;
        com.melveria.schedulecomponents.appointment.AppointmentInfo2 appointmentInfoGetValue = null;
        com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.melveria.schedulecomponents.appointment.AppointmentInfo2> appointmentInfo = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibility = null;

        // 0x1e covers the full-rebind, new-model, appointmentInfo and successState bits. The masks
        // 0x1a and 0x1c below split it into the details part and the visibility part.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.appointmentInfo
                            appointmentInfo = viewModel.getAppointmentInfo();
                        }
                        // Registers observation of the current LiveData, which may be a different
                        // object after a new model, so later changes to it arrive through
                        // onFieldChange with local id 1.
                        updateLiveDataRegistration(1, appointmentInfo);


                        if (appointmentInfo != null) {
                            // read viewModel.appointmentInfo.getValue()
                            appointmentInfoGetValue = appointmentInfo.getValue();
                        }
                }
                // safeUnbox turns a null successState, or a missing model, into false. The content
                // layout therefore stays GONE until the model reports true, which makes it
                // VISIBLE.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.successState
                            visibility = viewModel.getSuccessState();
                        }
                        updateLiveDataRegistration(2, visibility);


                        if (visibility != null) {
                            // read viewModel.successState.getValue()
                            visibilityGetValue = visibility.getValue();
                        }


                        // read ViewModel.successState.getValue()
                        boolean visibilityViewModelSuccessStateGetValue = ViewDataBinding.safeUnbox(visibilityGetValue);
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(visibilityViewModelSuccessStateGetValue) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        // read viewModel.successState.getValue() ? View.VISIBLE : View.GONE
                        visibilityViewVISIBLEViewGONE = ((visibilityViewModelSuccessStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Runs on the same bits that loaded appointmentInfoGetValue, so a null model or a null
        // LiveData passes null to the included binding.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.appointmentDetails.setAppointmentDetails(appointmentInfoGetValue);
        }
        // The click listener never changes, so it is set only on a full rebind (0x10), not on
        // every model change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.contentLayout.setVisibility(visibilityViewVISIBLEViewGONE);
        }
        // Runs the included binding's own pending work after this binding has pushed its new value
        // into it.
        executeBindingsOn(appointmentDetails);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for BR.viewModel. A value of another type throws ClassCastException at
        // the cast, and null is accepted and clears the model.
        if (com.melveria.schedulecomponents.BR.viewModel == variableId) {
            setViewModel((AppointmentConfirmViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
