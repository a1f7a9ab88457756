/*
 * Declares the view handles and bindable variables of the appointment details layout: thirteen
 * views, an included header binding and three variables. The constructor only stores the views it
 * is handed, in the order the subclass reads them from its binding slots. The three setters are
 * abstract, so a concrete binding can store each value, mark it dirty and schedule a rebind; the
 * getters return whatever a setter last stored.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.HtmlTextView;
import com.melveria.core.widgets.NoUnderlineTextView;
import com.melveria.core.widgets.button.PrimaryButton;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;

public abstract class AppointmentDetailsBaseBinding extends ViewDataBinding {

    public final NoUnderlineTextView titleView;
    public final LinearLayout cardioOneLayout;
    public final LinearLayout cardioTwoLayout;
    public final PrimaryButton primaryButton;
    public final View dividerView;
    /**
     * Binding of the included header layout; the subclass hands it the same details object and
     * runs its pending work inside its own binding pass.
     */
    public final PinnedAppointmentBaseBinding headerBinding;
    public final ImageView visitImageView;
    public final TextView cardioLabelView;
    public final TextView timeView;
    public final HtmlTextView descriptionView;
    public final TextView subtitleView;
    public final TextView cardioTextView;
    public final TextView dateView;
    public final TextView visitTextView;
    /**
     * Protected so the subclass's setter can write it and its binding pass can read it; null is
     * allowed and leaves every text bound from it empty.
     */
    protected AppointmentInfo2 appointmentDetails;

    /**
     * A null value is treated as false wherever the subclass unboxes it, so null hides the views
     * this flag controls.
     */
    protected Boolean cardioVisible;

    protected Boolean actionVisible;

    /**
     * localFieldCount is the number of observable fields the subclass watches. Several arguments
     * share the TextView type, so swapping two would still compile; the order must match the
     * subclass's slot reads.
     */
    protected AppointmentDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout cardioOneLayout, LinearLayout cardioTwoLayout, NoUnderlineTextView titleView, PrimaryButton primaryButton, View dividerView, PinnedAppointmentBaseBinding headerBinding, ImageView visitImageView, TextView cardioLabelView, TextView timeView, HtmlTextView descriptionView, TextView subtitleView, TextView cardioTextView, TextView dateView, TextView visitTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardioOneLayout = cardioOneLayout;
        this.cardioTwoLayout = cardioTwoLayout;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.dividerView = dividerView;
        this.headerBinding = headerBinding;
        this.visitImageView = visitImageView;
        this.cardioLabelView = cardioLabelView;
        this.timeView = timeView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.cardioTextView = cardioTextView;
        this.dateView = dateView;
        this.visitTextView = visitTextView;
    }

    /**
     * Implementations store the value and request a rebind instead of touching the views directly.
     */
    public abstract void setAppointmentDetails(@Nullable AppointmentInfo2 appointmentDetails);

    public abstract void setCardioVisible(@Nullable Boolean cardioVisible);

    public abstract void setActionVisible(@Nullable Boolean actionVisible);

    public AppointmentInfo2 getAppointmentDetails() {
        return appointmentDetails;
    }

    public Boolean getCardioVisible() {
        return cardioVisible;
    }

    public Boolean getActionVisible() {
        return actionVisible;
    }
}
