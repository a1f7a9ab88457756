/*
 * Declares the views of the doctor details footer and holds the bound DoctorDetailsViewModel for a
 * subclass, which must implement setDoctorDetails. The constructor only stores the three views it
 * is given, and getDoctorDetails reads the stored model back.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.button.PrimaryButton;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

/**
 * Base binding for the doctor details footer, bound to DoctorDetailsViewModel through the
 * setDoctorDetails setter.
 */
public abstract class DoctorDetailsFooterBinding extends ViewDataBinding {

    @NonNull
    public final View footerDivider;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final PrimaryButton continueButton;

    @Bindable
    protected DoctorDetailsViewModel doctorDetails;

    /**
     * The parameter order (divider, button, container) differs from the field order, so a subclass
     * must pass its views in this order.
     */
    protected DoctorDetailsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View footerDivider
        , PrimaryButton continueButton
        , LinearLayout footerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerDivider = footerDivider;
        this.footerContainer = footerContainer;
        this.continueButton = continueButton;
    }

    /**
     * Subclasses assign doctorDetails here and schedule their own rebind.
     */
    public abstract void setDoctorDetails(@Nullable DoctorDetailsViewModel doctorDetails);


    public DoctorDetailsViewModel getDoctorDetails() {
        return doctorDetails;
    }
}
