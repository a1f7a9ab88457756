/*
 * Binds an AppointmentInfo2 and two nullable visibility flags onto the appointment details layout,
 * which includes a nested header binding. Each setter stores its value, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock, recomputes only the groups whose bits are set and pushes texts and visibilities to the
 * views. Bit 0x10 stands for a full refresh and is part of every mask, so invalidateAll redraws
 * everything. The header receives the same details object, and its pending work is run at the end
 * of each pass.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melveria.core.widgets.HtmlTextView;
import com.melveria.core.widgets.NoUnderlineTextView;
import com.melveria.core.widgets.button.PrimaryButton;
import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;

public class AppointmentDetailsBinding extends AppointmentDetailsBaseBinding  {

    /**
     * Slot 0, the root, includes the header layout, whose binding lands in slot 14 of the 19-slot
     * array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"view_appointments_details_header"},
            new int[] {14}, new int[] {R.layout.view_appointments_details_header});
        // Views located by resource id, each pinned to the slot the constructor reads it from;
        // changing an index here means changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_get_started, 13);
        sViewsWithIds.put(R.id.image_view_visit, 15);
        sViewsWithIds.put(R.id.text_view_visit, 16);
        sViewsWithIds.put(R.id.appointment_details_cardio_1, 17);
        sViewsWithIds.put(R.id.appointment_details_cardio_2, 18);
    }

    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final LinearLayout timeLayout;
    /**
     * Bit layout: 0x1 header binding changed, 0x2 appointmentDetails, 0x4 cardioVisible, 0x8
     * actionVisible, 0x10 full refresh. Every read and write happens under synchronized(this).
     */
    private long dirtyFlags;
    public AppointmentDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 19 slots, which the private constructor
        // then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes must stay in step with sIncludes and sViewsWithIds: slot 14 is the included
     * header, 13 the divider, and 15 to 18 the visit and cardio views. The count 1 covers the
     * header binding as local field 0.
     */
    private AppointmentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (NoUnderlineTextView) bindings[9]
            , (PrimaryButton) bindings[12]
            , (View) bindings[13]
            , (PinnedAppointmentBaseBinding) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (HtmlTextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            );
        // Every bit starts set so the binding is dirty from the start; invalidateAll at the end
        // narrows this to 0x10.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clears the tags mapBindings used to find these views, leaving each view's tag free for
        // other code.
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        // Marks the header as contained in this binding, so its rebind requests go to this binding
        // and are run by executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.headerBinding);
        this.detailsLayout = (LinearLayout) bindings[0];
        this.detailsLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[10];
        this.contentLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        this.timeLayout = (LinearLayout) bindings[8];
        this.timeLayout.setTag(null);
        this.cardioLabelView.setTag(null);
        this.timeView.setTag(null);
        this.descriptionView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardioTextView.setTag(null);
        this.dateView.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports work if any of this binding's own bits are set; otherwise it asks the header, so
     * pending header changes also count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return headerBinding.hasPendingBindings();
    }

    /**
     * Assigns rather than ORs: 0x10 is in every mask, so older bits would add nothing. The header
     * is invalidated too, so both refresh in one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the only one, the header binding; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderBinding((PinnedAppointmentBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) set bit 0x1. That bit is in none of the masks
     * tested in executeBindings, so it only keeps hasPendingBindings true until the next pass
     * clears it.
     */
    private boolean onChangeHeaderBinding(PinnedAppointmentBaseBinding headerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down so the header observes LiveData with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * ORs 0x2 and notifies observers of appointmentDetails; the views change only in the next
     * executeBindings pass. Null blanks every text bound from it and hides the views whose
     * visibility depends on its strings.
     */
    @Override
    public void setAppointmentDetails(@Nullable AppointmentInfo2 appointmentDetails) {
        this.appointmentDetails = appointmentDetails;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appointmentDetails);
        super.requestRebind();
    }
    /**
     * Bit 0x4; null reaches bindCardioVisible unchanged but counts as false for cardioLabelView.
     */
    @Override
    public void setCardioVisible(@Nullable Boolean cardioVisible) {
        this.cardioVisible = cardioVisible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cardioVisible);
        super.requestRebind();
    }
    /**
     * Bit 0x8; null reaches bindActionVisible unchanged but counts as false for the button and
     * divider.
     */
    @Override
    public void setActionVisible(@Nullable Boolean actionVisible) {
        this.actionVisible = actionVisible;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionVisible);
        super.requestRebind();
    }

    /**
     * Copies and clears dirtyFlags in one locked step, so a setter called during this pass marks
     * the next pass instead of being lost. Fields are read once into locals for the same reason.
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
        // cardioVisible
        java.lang.Boolean cardioVisible = this.cardioVisible;
        // actionVisible
        Boolean actionVisible = this.actionVisible;
        // appointmentDetails.getAppointmentTime()
        java.lang.String appointmentDetailsGetAppointmentTime = null;
        // appointmentDetails.getDescription()
        java.lang.String appointmentDetailsGetDescription = null;
        // appointmentDetails.getCardioText()
        java.lang.String appointmentDetailsGetCardioText = null;
        // appointmentDetails.getTitle()
        java.lang.String appointmentDetailsGetTitle = null;
        // appointmentDetails.getSubtitle()
        java.lang.String appointmentDetailsGetSubtitle = null;
        // appointmentDetails.getAppointmentDate()
        java.lang.String appointmentDetailsGetAppointmentDate = null;
        // appointmentDetailsGetDescription.length() > 0 ? View.VISIBLE : View.GONE
        int appointmentDetailsDescriptionLengthGt0ViewVISIBLEViewGONE = 0;
        // appointmentDetailsGetCardioText.length() > 0 ? View.VISIBLE : View.GONE
        int appointmentDetailsCardioTextLengthGt0ViewVISIBLEViewGONE = 0;
        // appointmentDetailsGetTitle.length() > 0 ? View.VISIBLE : View.GONE
        int appointmentDetailsTitleLengthGt0ViewVISIBLEViewGONE = 0;
        // appointmentDetailsGetSubtitle.length() > 0 ? View.VISIBLE : View.GONE
        int appointmentDetailsSubtitleLengthGt0ViewVISIBLEViewGONE = 0;
        // cardioVisible ? View.VISIBLE : View.GONE
        int cardioVisibleViewVISIBLEViewGONE = 0;
        // actionVisible ? View.VISIBLE : View.GONE
        int actionVisibleViewVISIBLEViewGONE = 0;

        // 0x12: the details object was set, or a full refresh is due.
        if ((dirtyFlags & 0x12L) != 0) {

                    // A null details object leaves all six strings null, which every later step
                    // treats as empty.
                    if (appointmentDetails != null) {
                        // read appointmentDetails.getAppointmentTime()
                        appointmentDetailsGetAppointmentTime = appointmentDetails.getAppointmentTime();
                        // read appointmentDetails.getDescription()
                        appointmentDetailsGetDescription = appointmentDetails.getDescription();
                        // read appointmentDetails.getCardioText()
                        appointmentDetailsGetCardioText = appointmentDetails.getCardioText();
                        // read appointmentDetails.getTitle()
                        appointmentDetailsGetTitle = appointmentDetails.getTitle();
                        // read appointmentDetails.getSubtitle()
                        appointmentDetailsGetSubtitle = appointmentDetails.getSubtitle();
                        // read appointmentDetails.getAppointmentDate()
                        appointmentDetailsGetAppointmentDate = appointmentDetails.getAppointmentDate();
                    }

                // a missing text counts as empty
                boolean appointmentDetailsDescriptionLengthGt0 = ((appointmentDetailsGetDescription) != (null) ? appointmentDetailsGetDescription.length() : 0) > (0);
                // Example: a cardio text of "" or null gives length 0, so cardioTextView goes
                // GONE; "60 min" gives 6 and VISIBLE.
                boolean appointmentDetailsCardioTextLengthGt0 = ((appointmentDetailsGetCardioText) != (null) ? appointmentDetailsGetCardioText.length() : 0) > (0);
                boolean appointmentDetailsTitleLengthGt0 = ((appointmentDetailsGetTitle) != (null) ? appointmentDetailsGetTitle.length() : 0) > (0);
                boolean appointmentDetailsSubtitleLengthGt0 = ((appointmentDetailsGetSubtitle) != (null) ? appointmentDetailsGetSubtitle.length() : 0) > (0);
            // Each result ORs one of two bits into the local copy only. They sit above 0x10; for
            // example, 0x4000 & 0x12 is 0, so they never change which later blocks run.
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= (appointmentDetailsDescriptionLengthGt0) ? (0x4000L) : (0x2000L);
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= (appointmentDetailsCardioTextLengthGt0) ? (0x100L) : (0x80L);
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= (appointmentDetailsTitleLengthGt0) ? (0x400L) : (0x200L);
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= (appointmentDetailsSubtitleLengthGt0) ? (0x10000L) : (0x8000L);
            }
                // read appointmentDetailsGetDescription.length() > 0 ? View.VISIBLE : View.GONE
                appointmentDetailsDescriptionLengthGt0ViewVISIBLEViewGONE = ((appointmentDetailsDescriptionLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read appointmentDetailsGetCardioText.length() > 0 ? View.VISIBLE : View.GONE
                appointmentDetailsCardioTextLengthGt0ViewVISIBLEViewGONE = ((appointmentDetailsCardioTextLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read appointmentDetailsGetTitle.length() > 0 ? View.VISIBLE : View.GONE
                appointmentDetailsTitleLengthGt0ViewVISIBLEViewGONE = ((appointmentDetailsTitleLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read appointmentDetailsGetSubtitle.length() > 0 ? View.VISIBLE : View.GONE
                appointmentDetailsSubtitleLengthGt0ViewVISIBLEViewGONE = ((appointmentDetailsSubtitleLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x14: cardioVisible was set, or a full refresh is due.
        if ((dirtyFlags & 0x14L) != 0) {

            // read cardioVisible, false when null
            boolean cardioVisibleUnboxed = ViewDataBinding.safeUnbox(cardioVisible);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= (cardioVisibleUnboxed) ? (0x1000L) : (0x800L);
            }

            // read cardioVisible ? View.VISIBLE : View.GONE
            cardioVisibleViewVISIBLEViewGONE = ((cardioVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18: actionVisible was set, or a full refresh is due.
        if ((dirtyFlags & 0x18L) != 0) {

            // read actionVisible, false when null
            boolean actionVisibleUnboxed = ViewDataBinding.safeUnbox(actionVisible);
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= (actionVisibleUnboxed) ? (0x40L) : (0x20L);
            }

            // read actionVisible ? View.VISIBLE : View.GONE
            actionVisibleViewVISIBLEViewGONE = ((actionVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Each layout's visibility follows one string: contentLayout the description,
            // actionLayout the subtitle, timeLayout the title. Each is VISIBLE only when its
            // string is non-empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, appointmentDetailsGetTitle);
            // The header gets the same object; its views update when executeBindingsOn runs at the
            // end of this method.
            this.headerBinding.setAppointmentDetails(appointmentDetails);
            this.contentLayout.setVisibility(appointmentDetailsDescriptionLengthGt0ViewVISIBLEViewGONE);
            this.actionLayout.setVisibility(appointmentDetailsSubtitleLengthGt0ViewVISIBLEViewGONE);
            this.timeLayout.setVisibility(appointmentDetailsTitleLengthGt0ViewVISIBLEViewGONE);
            // The raw time string and both patterns are passed as given. How they are applied, and
            // what a null string shows, is decided in AppointmentBindingAdapters; the date below
            // works the same way.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.setFormattedText(this.timeView, appointmentDetailsGetAppointmentTime, "h:mm a", "HH:mm:ss", null);
            // The description goes through setHtmlText, not TextViewBindingAdapter.setText, and is
            // passed even when it is null.
            this.descriptionView.setHtmlText(appointmentDetailsGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, appointmentDetailsGetSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardioTextView, appointmentDetailsGetCardioText);
            this.cardioTextView.setVisibility(appointmentDetailsCardioTextLengthGt0ViewVISIBLEViewGONE);
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.setFormattedText(this.dateView, appointmentDetailsGetAppointmentDate, "EEEE, MMMM d, yyyy", "yyyy-MM-dd", null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The button and divider share one computed visibility, so they always appear or
            // disappear together.
            this.primaryButton.setVisibility(actionVisibleViewVISIBLEViewGONE);
            this.dividerView.setVisibility(actionVisibleViewVISIBLEViewGONE);
            // The adapter gets the boxed flag, so a null value arrives as null rather than false.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.bindActionVisible(this.detailsLayout, actionVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // cardioLabelView follows the flag, while cardioTextView's visibility comes from the
            // cardio text length; the two are independent.
            com.melveria.schedulecomponents.appointment.AppointmentBindingAdapters.bindCardioVisible(this.headerLayout, cardioVisible);
            this.cardioLabelView.setVisibility(cardioVisibleViewVISIBLEViewGONE);
        }
        // Runs the header's pending bindings now, so the header and the details update in the same
        // pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    /**
     * Routes a variable set by BR id to its typed setter and returns false for an unknown id. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedulecomponents.BR.appointmentDetails == variableId) {
            setAppointmentDetails((AppointmentInfo2) variable);
        }         else if (com.melveria.schedulecomponents.BR.cardioVisible == variableId) {
            setCardioVisible((Boolean) variable);
        }         else if (com.melveria.schedulecomponents.BR.actionVisible == variableId) {
            setActionVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
