/*
 * Declares the views and the four binding variables of the patient information form layout:
 * patientInfo, newPatient, loggedIn and viewModel. The subclass supplies every view reference
 * through the constructor, which stores each one once in a final field. The four setters are left
 * abstract for a subclass to implement, while the getters here only return the stored values. The
 * static inflate methods build the layout through the shared data-binding inflation call.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.input.MelveRiaAddressInputLayout;
import com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout;
import com.melveria.core.widgets.input.MelveRiaDobInput;
import com.melveria.core.widgets.input.MelveRiaGenderInput;
import com.melveria.core.widgets.input.MelveRiaNameInputLayout;
import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput;
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout;
import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentInfo2;
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel;

public abstract class FragmentPatientInfoBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a plain View.
   */
  public final AppointmentDetailsBaseBinding appointmentDetails;

  public final Button submitButton;

  public final MelveRiaAddressInputLayout addressInput;

  public final MelveRiaContactInfoInputLayout contactInfoInput;

  public final MelveRiaDobInput dobInput;

  public final FrameLayout contentFrame;

  public final MelveRiaGenderInput genderInput;

  public final MelveRiaNameInputLayout nameInput;

  public final LinearLayout formLayout;

  public final MelveRiaReasonForVisitInput reasonForVisitInput;

  public final MelveRiaSSNTextInputLayout ssnInput;

  public final TextView titleText;

  public final View divider;

  public final Button nextButton;

  public final NestedScrollView scrollView;

  public final TextView errorText;

  public final TextView subtitleText;

  public final View footerDivider;

  /**
   * Each variable field stays null until its setter runs, and the getters return that raw value
   * with no default.
   */
  protected AppointmentInfo2 patientInfo;

  /**
   * A boxed Boolean, so null, true and false are three distinct values that getNewPatient can
   * return; the same holds for loggedIn.
   */
  protected Boolean newPatient;

  protected Boolean loggedIn;

  protected BaseAppointmentViewModel viewModel;

  protected FragmentPatientInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppointmentDetailsBaseBinding appointmentDetails, Button submitButton,
      MelveRiaAddressInputLayout addressInput,
      MelveRiaContactInfoInputLayout contactInfoInput, MelveRiaDobInput dobInput,
      FrameLayout contentFrame, MelveRiaGenderInput genderInput,
      MelveRiaNameInputLayout nameInput, LinearLayout formLayout,
      MelveRiaReasonForVisitInput reasonForVisitInput,
      MelveRiaSSNTextInputLayout ssnInput, TextView titleText, View divider, Button nextButton,
      NestedScrollView scrollView, TextView errorText, TextView subtitleText, View footerDivider) {
    // _localFieldCount is the number of observed values the subclass tracks, passed straight on to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentDetails = appointmentDetails;
    this.submitButton = submitButton;
    this.addressInput = addressInput;
    this.contactInfoInput = contactInfoInput;
    this.dobInput = dobInput;
    this.contentFrame = contentFrame;
    this.genderInput = genderInput;
    this.nameInput = nameInput;
    this.formLayout = formLayout;
    this.reasonForVisitInput = reasonForVisitInput;
    this.ssnInput = ssnInput;
    this.titleText = titleText;
    this.divider = divider;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.errorText = errorText;
    this.subtitleText = subtitleText;
    this.footerDivider = footerDivider;
  }

  public AppointmentInfo2 getPatientInfo() {
    return patientInfo;
  }

  public abstract void setPatientInfo(AppointmentInfo2 patientInfo);

  public Boolean getNewPatient() {
    return newPatient;
  }

  public abstract void setNewPatient(Boolean newPatient);

  public Boolean getLoggedIn() {
    return loggedIn;
  }

  public abstract void setLoggedIn(Boolean loggedIn);

  public BaseAppointmentViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(BaseAppointmentViewModel viewModel);

  public static FragmentPatientInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPatientInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The binding built for fragment_patient_info is cast to this type, so the class the mapper
    // creates for that layout must extend it, or a ClassCastException is thrown.
    return (FragmentPatientInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_patient_info, root, attachToRoot, component);
  }
}
