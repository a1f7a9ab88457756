/*
 * Binds the patient info layout across 21 view slots, one of which holds the included appointment
 * details binding. setPatientInfo and setViewModel store a variable, set its dirty bit and request
 * a rebind, and the view model's two validation-type LiveData values are observed as local fields
 * 1 and 2. executeBindings takes the dirty bits and, per mask, passes the details on, updates the
 * reason-for-visit input and sets the status text's visibility from the list size. The lifecycle
 * owner and invalidation are forwarded to the included binding.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.R;

public class PatientInfoFragmentBinding extends FragmentPatientInfoBinding  {

    /**
     * The card in slot 3 holds the view_appointment_details include, whose binding is placed in
     * slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places the 16 views found by id into slots 4 and 6 to 20.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(3, 
            new String[] {"view_appointment_details"},
            new int[] {5},
            new int[] {R.layout.view_appointment_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.patient_info_fragment_scroll_view, 6);
        sViewsWithIds.put(R.id.layout_patient_info, 7);
        sViewsWithIds.put(R.id.text_view_title, 8);
        sViewsWithIds.put(R.id.login_to_skip, 9);
        sViewsWithIds.put(R.id.myc_login_button, 10);
        sViewsWithIds.put(R.id.loginseparator, 11);
        sViewsWithIds.put(R.id.layout_extra_top_content, 12);
        sViewsWithIds.put(R.id.layout_name_input, 13);
        sViewsWithIds.put(R.id.layout_ssn_input, 14);
        sViewsWithIds.put(R.id.layout_date_view, 15);
        sViewsWithIds.put(R.id.layout_gender_input, 16);
        sViewsWithIds.put(R.id.layout_address_input, 17);
        sViewsWithIds.put(R.id.layout_contact_input, 18);
        sViewsWithIds.put(R.id.text_view_email_info, 19);
        sViewsWithIds.put(R.id.button_confirm_appointment, 20);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView statusText;
    private final CardView cardContainer;

    public PatientInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 21 slots for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PatientInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; any slot whose view has
        // another type throws ClassCastException. 3 reserves observed fields 0 to 2.
        super(bindingComponent, root, 3
            , (com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) bindings[5]
            , (android.widget.Button) bindings[20]
            , (com.melveria.core.widgets.input.MelveRiaAddressInputLayout) bindings[17]
            , (com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout) bindings[18]
            , (com.melveria.core.widgets.input.MelveRiaDobInput) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (com.melveria.core.widgets.input.MelveRiaGenderInput) bindings[16]
            , (com.melveria.core.widgets.input.MelveRiaNameInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.melveria.core.widgets.input.MelveRiaReasonForVisitInput) bindings[1]
            , (com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            );
        // Makes this binding the container of the included one, so a rebind requested by the
        // included binding is scheduled through this one.
        setContainedBinding(this.appointmentDetails);
        // Clears the binding tags that mapBindings read to find these views.
        this.reasonForVisitInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[3];
        this.cardContainer.setTag(null);
        // Registers this binding on the root view, then queues a full first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask in executeBindings, so the next pass redoes all
                // views; the included binding is invalidated with it.
                mDirtyFlags = 0x80L;
        }
        appointmentDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding's bits or the included binding's bits are not yet
        // processed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appointmentDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same owner, so any LiveData it observes follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        appointmentDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 1 is the class-list LiveData and field 2 is the string-list LiveData, both
        // registered in executeBindings. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) object, fieldId);
            case 1 :
                return onChangeLoginInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeEmailInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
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
    private boolean onChangeLoginInfo(androidx.lifecycle.MutableLiveData LoginInfo, int fieldId) {
        // LiveData changes arrive with BR._all; bit 0x2 falls under the 0xc2 mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailInfo(androidx.lifecycle.MutableLiveData EmailInfo, int fieldId) {
        // Bit 0x4 falls under the 0xc4 mask, which recounts the string list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPatientInfo(com.melveria.schedulecomponents.appointment.AppointmentInfo2 PatientInfo) {
        this.patientInfo = PatientInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.patientInfo);
        super.requestRebind();
    }
    @Override
    public void setLoggedIn(java.lang.Boolean LoggedIn) {
        this.loggedIn = LoggedIn;
    }
    @Override
    public void setNewPatient(java.lang.Boolean NewPatient) {
        this.newPatient = NewPatient;
    }
    @Override
    public void setViewModel(com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and zeroed under the lock, so changes made during the pass set
        // new bits and cause another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>> validationTypesLiveDataGetValue = null;
        java.util.List<java.lang.String> validationTypesGetValue = null;
        int validationTypesGetValueSizeJavaLangObjectNull0 = 0;
        com.melveria.schedulecomponents.appointment.AppointmentInfo2 patientInfo = this.patientInfo;
        com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel viewModel = this.viewModel;
        int statusTextVisibilityValidationTypesGetValueSize0To80 = 0;
        boolean validationTypes = false;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>>> validationTypesLiveData = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> validationTypes1 = null;

        // 0xc2 is the class-list LiveData, the view model or everything. Field 1 now observes the
        // current LiveData, or nothing when the view model is null.
        if ((dirtyFlags & 0xc2L) != 0) {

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
        // 0xc4 is the string-list LiveData, the view model or everything. A null list counts as
        // size 0, so GONE; a list of 3 entries gives size 3 and VISIBLE.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validationTypes
                    validationTypes1 = viewModel.getValidationTypes();
                }
                updateLiveDataRegistration(2, validationTypes1);

                if (validationTypes1 != null) {
                    // read viewModel.validationTypes.getValue()
                    validationTypesGetValue = validationTypes1.getValue();
                }

                // read (viewModel.validationTypes.getValue() != null) ? viewModel.validationTypes.getValue().size() : 0
                validationTypesGetValueSizeJavaLangObjectNull0 = ((validationTypesGetValue != null) ? (validationTypesGetValue.size()) : (0));

                // read viewModel.validationTypes.getValue().size() > 0
                validationTypes = validationTypesGetValueSizeJavaLangObjectNull0 > 0;
            if((dirtyFlags & 0xc4L) != 0) {
                // Records which branch was taken, in the local flags only.
                if(validationTypes) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.validationTypes.getValue().size() > 0 ? View.VISIBLE : View.GONE
                statusTextVisibilityValidationTypesGetValueSize0To80 = ((validationTypes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x88 is patientInfo or everything; null details are passed on as null.
        if ((dirtyFlags & 0x88L) != 0) {

            this.appointmentDetails.setAppointmentDetails(patientInfo);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Gets null when the view model, the LiveData or its current value is null.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.setVisibilityForClasses(this.reasonForVisitInput, validationTypesLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.statusText.setVisibility(statusTextVisibilityValidationTypesGetValueSize0To80);
        }
        // Runs the included binding's pending updates right after this pass has set its details.
        executeBindingsOn(appointmentDetails);
    }
    // dirty flags: 0x1 appointmentDetails, 0x2 validationTypesLiveData, 0x4 validationTypes,
    // 0x8 patientInfo, 0x40 viewModel, 0x80 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Dispatches by BR id. BR.patientInfo and BR.viewModel reach their setters and return
        // true; any other id returns false; a value of the wrong type throws ClassCastException.
        if (com.melveria.schedulecomponents.BR.patientInfo == variableId) {
            setPatientInfo((com.melveria.schedulecomponents.appointment.AppointmentInfo2) variable);
        }         else if (com.melveria.schedulecomponents.BR.viewModel == variableId) {
            setViewModel((com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
