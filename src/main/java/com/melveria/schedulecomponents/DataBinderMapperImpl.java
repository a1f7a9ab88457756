/*
 * Resolves data-binding objects for this module's ten layouts. A layout resource id is first
 * translated through layoutIds into a local number from 1 to 10. The root view's tag is then
 * checked against the one string that layout expects, and the matching binding class is
 * constructed. getLayoutId does the reverse lookup from tag to resource id, convertBrIdToString
 * turns a bindable id into its name, and collectDependencies lists mappers from five other
 * packages alongside this one.
 */
package com.melveria.schedulecomponents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedulecomponents.databinding.AppointmentDetailsBinding;
import com.melveria.schedulecomponents.databinding.AppointmentFilterBinding;
import com.melveria.schedulecomponents.databinding.AppointmentFormBinding;
import com.melveria.schedulecomponents.databinding.FragmentAppointmentConfirmationBindingImpl;
import com.melveria.schedulecomponents.databinding.PatientInfoFragmentAltBinding;
import com.melveria.schedulecomponents.databinding.PatientInfoFragmentBinding;
import com.melveria.schedulecomponents.databinding.PinnedAppointmentBinding;
import com.melveria.schedulecomponents.databinding.TimeSlotBinding;
import com.melveria.schedulecomponents.databinding.UcMainBindingImpl;
import com.melveria.schedulecomponents.databinding.ViewTelehealthOverviewTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local case number from 1 to 10. SparseIntArray.get returns 0
   * for a missing key, so 0 means the layout does not belong to this mapper. These numbers must
   * stay in step with the switch cases in getDataBinder.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.fragment_appointment_confirmation, 1);
    layoutIds.put(R.layout.fragment_patient_info, 2);
    layoutIds.put(R.layout.fragment_patient_info_loggedin, 3);
    layoutIds.put(R.layout.fragment_review_confirm_appointment, 4);
    layoutIds.put(R.layout.view_appointment_confirmation_preferences, 5);
    layoutIds.put(R.layout.view_appointment_details, 6);
    layoutIds.put(R.layout.view_appointments_details_header, 7);
    layoutIds.put(R.layout.view_date_time_button, 8);
    layoutIds.put(R.layout.view_network_retry, 9);
    layoutIds.put(R.layout.view_patient_info_login, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on each call holding one new mapper for the base adapters library and
    // one for each of four other packages. The capacity of 5 matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.core.DataBinderMapperImpl());
    result.add(new com.melveria.login.DataBinderMapperImpl());
    result.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
    result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, which skips the whole block and ends in null, so null
    // means this mapper does not handle the layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is an error rather than null, because the layout is one this mapper owns and
      // only the tag can confirm the view came from it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, a layout id mapped to 2 needs the
      // tag "layout/fragment_patient_info_0" and yields PatientInfoFragmentBinding, while any
      // other non-null tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_appointment_confirmation_0".equals(tag)) {
            return new FragmentAppointmentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_confirmation is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_patient_info_0".equals(tag)) {
            return new PatientInfoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient_info is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_patient_info_loggedin_0".equals(tag)) {
            return new PatientInfoFragmentAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient_info_loggedin is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_review_confirm_appointment_0".equals(tag)) {
            return new AppointmentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_confirm_appointment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/view_appointment_confirmation_preferences_0".equals(tag)) {
            return new AppointmentFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_confirmation_preferences is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/view_appointment_details_0".equals(tag)) {
            return new AppointmentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_details is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/view_appointments_details_header_0".equals(tag)) {
            return new PinnedAppointmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointments_details_header is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/view_date_time_button_0".equals(tag)) {
            return new TimeSlotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_date_time_button is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/view_network_retry_0".equals(tag)) {
            return new ViewTelehealthOverviewTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_network_retry is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/view_patient_info_login_0".equals(tag)) {
            return new UcMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_patient_info_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTags, so the holder class is not loaded for it.
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout map. As a nested static class, it is initialised on its first use in
   * getLayoutId, not when the outer class loads. Its keys are the same strings getDataBinder
   * compares against.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(10);

    static {
      layoutIdsByTag.put("layout/fragment_appointment_confirmation_0", R.layout.fragment_appointment_confirmation);
      layoutIdsByTag.put("layout/fragment_patient_info_0", R.layout.fragment_patient_info);
      layoutIdsByTag.put("layout/fragment_patient_info_loggedin_0", R.layout.fragment_patient_info_loggedin);
      layoutIdsByTag.put("layout/fragment_review_confirm_appointment_0", R.layout.fragment_review_confirm_appointment);
      layoutIdsByTag.put("layout/view_appointment_confirmation_preferences_0", R.layout.view_appointment_confirmation_preferences);
      layoutIdsByTag.put("layout/view_appointment_details_0", R.layout.view_appointment_details);
      layoutIdsByTag.put("layout/view_appointments_details_header_0", R.layout.view_appointments_details_header);
      layoutIdsByTag.put("layout/view_date_time_button_0", R.layout.view_date_time_button);
      layoutIdsByTag.put("layout/view_network_retry_0", R.layout.view_network_retry);
      layoutIdsByTag.put("layout/view_patient_info_login_0", R.layout.view_patient_info_login);
    }
  }

  /** The bindable names in the order of their ids (the BR class of this package). */
  private static final String[] BR_NAMES = {
      "_all",
      "actionVisible",
      "appointmentDetails",
      "cardioVisible",
      "clickHandler",
      "label",
      "liveData",
      "patientInfo",
      "preferencesViewModel",
      "time",
      "viewModel",
      "widget"
  };

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check comes first. With 12 names, id 10 returns "viewModel", while -1 or 12
    // return null rather than throwing ArrayIndexOutOfBoundsException.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
