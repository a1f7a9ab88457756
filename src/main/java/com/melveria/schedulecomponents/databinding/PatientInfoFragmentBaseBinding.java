/*
 * Declares the view references and bound variables shared by the patient info layout bindings. A
 * subclass such as PatientInfoFragmentAltBinding maps its view tree, passes the views in this
 * constructor's parameter order, and reads the four protected variables on each rebind to set
 * visibilities and details.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel;

/**
 * Base class for the binding layout.
 */
public abstract class PatientInfoFragmentBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass in executeBindings. Null Booleans are unboxed as false there, which
     * hides the views they control.
     */
    protected BaseAppointmentViewModel viewModel;
    protected AppointmentInfo2 appointmentInfo;
    protected Boolean showLoginOption;
    protected Boolean showAddressInfo;
    public final AppointmentDetailsBaseBinding includedDetails;
    public final Button confirmButton;
    public final FrameLayout dateContainer;
    public final LinearLayout patientInfoLayout;
    public final MelveRiaReasonForVisitInput reasonForVisit;
    /**
     * titleText and emailInfoText are toggled together by showAddressInfo in
     * PatientInfoFragmentAltBinding.
     */
    public final TextView titleText;
    public final Button myChartLoginButton;
    public final NestedScrollView scrollView;
    public final TextView emailInfoText;
    public final View separatorView;

    protected PatientInfoFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppointmentDetailsBaseBinding includedDetails,
            Button confirmButton,
            FrameLayout dateContainer,
            LinearLayout patientInfoLayout, MelveRiaReasonForVisitInput reasonForVisit,
            TextView titleText, Button myChartLoginButton, NestedScrollView scrollView,
            TextView emailInfoText, View separatorView) {
        // _localFieldCount sets how many observed fields the binding tracks;
        // PatientInfoFragmentAltBinding passes 3 for fields 0 to 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedDetails = includedDetails;
        this.confirmButton = confirmButton;
        this.dateContainer = dateContainer;
        this.patientInfoLayout = patientInfoLayout;
        this.reasonForVisit = reasonForVisit;
        this.titleText = titleText;
        this.myChartLoginButton = myChartLoginButton;
        this.scrollView = scrollView;
        this.emailInfoText = emailInfoText;
        this.separatorView = separatorView;
    }

}
