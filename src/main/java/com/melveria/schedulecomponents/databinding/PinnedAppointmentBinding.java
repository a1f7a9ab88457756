/*
 * Shows the header title and subtitle of an AppointmentInfo2 on a small pinned-appointment layout.
 * setAppointmentDetails stores the object and sets bit 0x1. executeBindings takes and clears the
 * flags and, when 0x1 or the full-refresh bit 0x2 is set, writes both strings and hides the title
 * when it is null or empty. The binding registers no observable fields, so it changes only when
 * the setter or invalidateAll marks it dirty.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;

import de.hdodenhof.circleimageview.CircleImageView;

public class PinnedAppointmentBinding extends PinnedAppointmentBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the pin image is found by id (slot 3); slot 0 is the root, and slots 1 and 2 are the
     * bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_pin, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 appointmentDetails set, 0x2 full refresh.
     */
    private long dirtyFlags;
    public PinnedAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PinnedAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Every bit starts set; invalidateAll below narrows this to 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null object clears both texts and hides the title on the next pass.
     */
    @Override
    public void setAppointmentDetails(@Nullable AppointmentInfo2 appointmentDetails) {
        this.appointmentDetails = appointmentDetails;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appointmentDetails);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock, so a setter called during the pass marks the next
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // appointmentDetails
        com.melveria.schedulecomponents.appointment.AppointmentInfo2 appointmentDetails = this.appointmentDetails;
        // appointmentDetails.getHeaderTitle()
        java.lang.String appointmentDetailsGetHeaderTitle = null;
        // appointmentDetails.getHeaderSubtitle()
        java.lang.String appointmentDetailsGetHeaderSubtitle = null;
        // appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0
        int appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLength = 0;
        // (appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0) > 0
        boolean appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0 = false;
        // (appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0) > 0 ? View.VISIBLE : View.GONE
        int appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0ViewVISIBLEViewGONE = 0;

        // 0x3: details set, or a full refresh is due.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null details, both header strings stay null.
            if (appointmentDetails != null) {
                // read appointmentDetails.getHeaderTitle()
                appointmentDetailsGetHeaderTitle = appointmentDetails.getHeaderTitle();
                // read appointmentDetails.getHeaderSubtitle()
                appointmentDetailsGetHeaderSubtitle = appointmentDetails.getHeaderSubtitle();
            }


                // read appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0
                appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLength = ((appointmentDetailsGetHeaderTitle) != (null)) ? (appointmentDetailsGetHeaderTitle.length()) : (0);
            // read (appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0) > 0
            appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0 = (appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLength) > (0);
        // These bits (0x4 or 0x8) sit above the 0x3 mask, so they only touch the local copy and
        // never change which blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= (appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0) ? (0x8L) : (0x4L);
        }
            // read (appointmentDetails.getHeaderTitle() != null ? appointmentDetails.getHeaderTitle().length() : 0) > 0 ? View.VISIBLE : View.GONE
            appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0ViewVISIBLEViewGONE = ((appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The subtitle is always set, even when empty; only the title's visibility depends on
            // its length. Example: a header title of "" gives length 0, so titleView goes GONE
            // while subtitleView still shows its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, appointmentDetailsGetHeaderSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, appointmentDetailsGetHeaderTitle);
            this.titleView.setVisibility(appointmentDetailsGetHeaderTitleJavaLangObjectNull0AppointmentDetailsGetHeaderTitleLengthGt0ViewVISIBLEViewGONE);
        }
    }

    /**
     * Accepts only appointmentDetails and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedulecomponents.BR.appointmentDetails == variableId) {
            setAppointmentDetails((AppointmentInfo2) variable);
        } else {
            return false;
        }
        return true;
    }
}
