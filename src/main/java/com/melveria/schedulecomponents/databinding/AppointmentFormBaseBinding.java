/*
 * Holds the view references and bound variables shared by the appointment form layout's binding. A
 * subclass maps the inflated view tree, passes the views it found to the protected constructor,
 * and then reads viewModel, appointmentInfo and showLoginOption in its own executeBindings to
 * update those views.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel;

/**
 * Base class for the binding layout.
 */
public abstract class AppointmentFormBaseBinding extends ViewDataBinding {
    protected AppointmentFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppointmentDetailsBaseBinding includedDetails,
            Button confirmButton,
            FrameLayout dateContainer,
            LinearLayout patientInfoLayout, MelveRiaReasonForVisitInput reasonForVisit,
            NestedScrollView scrollView,
            View separatorView) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields before the view
        // references are stored; AppointmentFormBinding passes 2 here.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedDetails = includedDetails;
        this.confirmButton = confirmButton;
        this.dateContainer = dateContainer;
        this.patientInfoLayout = patientInfoLayout;
        this.reasonForVisit = reasonForVisit;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
    }

    /**
     * Bound variables start null; AppointmentFormBinding then hides the date container, passes a
     * null validation list and hands null details to the included binding.
     */
    protected BaseAppointmentViewModel viewModel;
    protected AppointmentInfo2 appointmentInfo;
    protected Boolean showLoginOption;
    public final AppointmentDetailsBaseBinding includedDetails;
    public final Button confirmButton;
    public final FrameLayout dateContainer;
    public final LinearLayout patientInfoLayout;
    public final MelveRiaReasonForVisitInput reasonForVisit;
    public final NestedScrollView scrollView;
    public final View separatorView;

}
