/*
 * Keeps a final reference to a PatientInfoFragment and marks it with the DatePickerMarker
 * interface, adding no behaviour of its own.
 */
package com.melveria.schedulecomponents.appointment;

import com.melveria.core.widgets.input.DatePickerCallback;

public final class PatientInfoFragmentListener implements DatePickerCallback.DatePickerMarker {
  public final PatientInfoFragment fragment;

  public PatientInfoFragmentListener(PatientInfoFragment fragment) {
    this.fragment = fragment;
  }
}
