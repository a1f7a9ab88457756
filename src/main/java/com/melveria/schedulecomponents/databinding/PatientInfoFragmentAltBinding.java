/*
 * Binds the alternate patient info layout using one dirty bit per input in mDirtyFlags.
 * showAddressInfo shows or hides the title and email info texts together, and showLoginOption does
 * the same for the date container. Two LiveData values from the view model are observed as local
 * fields 1 and 2: the class list drives the reason-for-visit input, and the size of the string
 * list decides the status text's visibility. Each rebind recomputes only the values whose masks
 * match the taken bits, then writes the affected views, then runs the included details binding.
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

public class PatientInfoFragmentAltBinding extends PatientInfoFragmentBaseBinding  {

    /**
     * There are 13 view slots; the card in slot 6 contains the view_appointment_details include,
     * whose binding goes into slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id map to slots 7 (toolbar), 9 (scroll view), 10 (info layout), 11 (login
     * button) and 12 (confirm button).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(6, 
            new String[] {"view_appointment_details"},
            new int[] {8},
            new int[] {R.layout.view_appointment_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.patient_info_fragment_scroll_view, 9);
        sViewsWithIds.put(R.id.layout_patient_info, 10);
        sViewsWithIds.put(R.id.myc_login_button, 11);
        sViewsWithIds.put(R.id.button_confirm_appointment, 12);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView statusText;
    private final CardView cardContainer;

    public PatientInfoFragmentAltBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills all 13 slots in one walk of the view tree, using binding tags together
        // with the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PatientInfoFragmentAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observed fields 0 to 2. The arguments follow the base constructor's order, so
        // slot 2 becomes titleText, slot 1 becomes emailInfoText and slot 7, the toolbar, becomes
        // separatorView; a mismatched type throws ClassCastException.
        super(bindingComponent, root, 3
            , (com.melveria.schedulecomponents.databinding.AppointmentDetailsBaseBinding) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.melveria.core.widgets.input.MelveRiaReasonForVisitInput) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        setContainedBinding(this.includedDetails);
        // Clears the binding tags that mapBindings read, for each tagged view this class keeps.
        this.dateContainer.setTag(null);
        this.reasonForVisit.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[5];
        this.statusText.setTag(null);
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[6];
        this.cardContainer.setTag(null);
        this.emailInfoText.setTag(null);
        // Attaches this binding to the root view; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so the next pass recomputes and
                // writes every bound view; the included binding is reset as well.
                mDirtyFlags = 0x80L;
        }
        includedDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or the included details binding still has dirty
            // bits.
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
        // Field 1 is viewModel.getValidationTypesLiveData() and field 2 is
        // viewModel.getValidationTypes(), both registered in executeBindings. Returning true asks
        // ViewDataBinding to schedule a rebind.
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
    private boolean onChangeEmailInfo(androidx.lifecycle.MutableLiveData EmailInfo, int fieldId) {
        // A LiveData change arrives with BR._all. Bit 0x4 is then caught by the 0xc4 mask, which
        // recounts the list and resets the status text's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginInfo(androidx.lifecycle.MutableLiveData LoginInfo, int fieldId) {
        // Bit 0x2 is caught by the 0xc2 mask, which re-reads the class list for the
        // reason-for-visit input.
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
        // The flags are snapshotted and cleared under the lock, so a change during this pass sets
        // new bits and causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>> validationTypesLiveDataGetValue = null;
        int dateContainerVisibilityShowLoginOption0To40 = 0;
        java.util.List<java.lang.String> validationTypesGetValue = null;
        boolean validationTypes = false;
        com.melveria.schedulecomponents.appointment.AppointmentInfo2 patientInfo = this.appointmentInfo;
        java.lang.Boolean showAddressInfo = this.showAddressInfo;
        int emailInfoTextVisibilityShowAddressInfo0To80 = 0;
        int reasonForVisitVisibilityValidationTypesGetValueSizeJavaLangObjectNull00To80 = 0;
        java.lang.Boolean showLoginOption = this.showLoginOption;
        int titleTextVisibilityShowAddressInfo0To80 = 0;
        com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel viewModel = this.viewModel;
        int statusTextVisibilityValidationTypesGetValueSize0To80 = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Class<? extends com.melveria.core.widgets.input.Validatable>>> validationTypesLiveData = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> validationTypes1 = null;
        boolean dateContainerVisibilityShowLoginOption0 = false;

        // 0x90 is showAddressInfo or everything. A null Boolean unboxes to false, so both texts
        // get View.GONE; because both come from the same value, they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x90L) != 0) {

                if(safeUnbox(showAddressInfo)) {
                        // Records the taken branch only in the local copy of the flags.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read ShowAddressInfo ? View.VISIBLE : View.GONE
                emailInfoTextVisibilityShowAddressInfo0To80 = ((safeUnbox(showAddressInfo)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ShowAddressInfo ? View.VISIBLE : View.GONE
                titleTextVisibilityShowAddressInfo0To80 = ((safeUnbox(showAddressInfo)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc2 is the class-list LiveData, the view model or everything. Registration on field 1
        // follows the current LiveData and is dropped when the view model is null.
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
        // 0xa0 is showLoginOption or everything; null or false hides the date container.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read ShowLoginOption ? View.VISIBLE : View.GONE
                dateContainerVisibilityShowLoginOption0To40 = ((safeUnbox(showLoginOption)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ShowLoginOption
                dateContainerVisibilityShowLoginOption0 = safeUnbox(showLoginOption);
            if((dirtyFlags & 0xa0L) != 0) {
                if(dateContainerVisibilityShowLoginOption0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // 0xc4 is the string-list LiveData, the view model or everything. A list with 2 entries
        // gives size 2, so the status text is VISIBLE; an empty or null list gives 0 and GONE.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validationTypes
                    validationTypes1 = viewModel.getValidationTypes();
                }
                // Points observed field 2 at the current string-list LiveData, so that later
                // values come back through onChangeEmailInfo.
                updateLiveDataRegistration(2, validationTypes1);

                if (validationTypes1 != null) {
                    // read viewModel.validationTypes.getValue()
                    validationTypesGetValue = validationTypes1.getValue();
                }

                // read (viewModel.validationTypes.getValue() != null) ? viewModel.validationTypes.getValue().size() : 0
                reasonForVisitVisibilityValidationTypesGetValueSizeJavaLangObjectNull00To80 = ((validationTypesGetValue != null) ? (validationTypesGetValue.size()) : (0));

                // read viewModel.validationTypes.getValue().size() > 0
                validationTypes = reasonForVisitVisibilityValidationTypesGetValueSizeJavaLangObjectNull00To80 > 0;
            if((dirtyFlags & 0xc4L) != 0) {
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
        // Each write below uses the same mask as the block that computed its value, so a view is
        // written only with a value computed in this pass, never with a local's default.
        if ((dirtyFlags & 0x90L) != 0) {

            this.titleText.setVisibility(titleTextVisibilityShowAddressInfo0To80);
            this.emailInfoText.setVisibility(emailInfoTextVisibilityShowAddressInfo0To80);
        }
        // 0x88 is appointmentInfo or everything; null details are passed through unchanged.
        if ((dirtyFlags & 0x88L) != 0) {

            this.includedDetails.setAppointmentDetails(patientInfo);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.dateContainer.setVisibility(dateContainerVisibilityShowLoginOption0To40);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives null when the view model, its LiveData or the current value is null.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.setVisibilityForClasses(this.reasonForVisit, validationTypesLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.statusText.setVisibility(statusTextVisibilityValidationTypesGetValueSize0To80);
        }
        // Brings the included binding up to date in the same pass, after it has received the
        // details.
        executeBindingsOn(includedDetails);
    }
    // dirty flags: 0x1 includedDetails, 0x2 validationTypesLiveData, 0x4 validationTypes,
    // 0x8 appointmentInfo, 0x10 showAddressInfo, 0x20 showLoginOption, 0x40 viewModel, 0x80 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted here; each is reported back as unhandled.
        return false;
    }
}
