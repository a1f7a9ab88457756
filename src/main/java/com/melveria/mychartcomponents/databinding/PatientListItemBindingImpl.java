/*
 * Shows one PatientInfo2 in a list row. setPatient stores the value and marks a dirty bit.
 * executeBindings later copies the name into the text view and hands the patient to
 * BindingAdapters.setPatientImage for the avatar. Bit 0x1 marks a changed patient and bit 0x2 a
 * full invalidation, and either one triggers the update.
 */
package com.melveria.mychartcomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.mychartcomponents.BindingIds;

public class PatientListItemBindingImpl extends PatientListItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chevron is registered by id, at slot 3; the constructor reads root, avatar and
        // name from slots 0, 1 and 2.
        sViewsWithIds.put(com.melveria.mychartcomponents.R.id.right_chevron, 3);
    }
    private long mDirtyFlags = -1L;

    public PatientListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PatientListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // views
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // rebind dirty flags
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted, and a non-null value that is not a PatientInfo2 throws
        // ClassCastException. Any other id returns false, so the caller knows it was not handled.
        if (BindingIds.bindingId == variableId) {
            setPatient((com.melveria.mychartlibraries.PatientInfo2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setPatient(@Nullable com.melveria.mychartlibraries.PatientInfo2 Patient) {
        this.mPatient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 41 that setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(BindingIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setPatient arriving during this pass
            // sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melveria.mychartlibraries.PatientInfo2 patient = this.mPatient;
        String patientGetName = null;

        // Example: right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the row
        // is drawn. After setPatient alone they are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null patient leaves the name null, so the text view and the avatar adapter
                // both receive null.
                if (patient != null) {
                    // read patient.getName()
                    patientGetName = patient.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, patientGetName);
            BindingAdapters.setPatientImage(this.avatarImage, patient);
        }
    }
}
