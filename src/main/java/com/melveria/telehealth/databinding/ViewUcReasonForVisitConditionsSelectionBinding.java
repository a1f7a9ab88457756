/*
 * Exposes the chip group of the conditions selection layout for the reason for the visit, and
 * holds the list of conditions shown there. Subclasses implement setReasons to store a new list
 * and refresh the chips.
 */
package com.melveria.telehealth.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melveria.core.model.ucvideovisit.ReasonForVisitCondition;
import com.melveria.telehealth.R;

import java.util.List;

public abstract class ViewUcReasonForVisitConditionsSelectionBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  protected List<ReasonForVisitCondition> reasons;

  protected ViewUcReasonForVisitConditionsSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }

  /**
   * Binds a view already inflated from the conditions selection layout, using the default binding
   * component.
   */
  public static ViewUcReasonForVisitConditionsSelectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUcReasonForVisitConditionsSelectionBinding bind(View view,
      Object component) {
    // The cast throws ClassCastException if the lookup returns a binding of another class.
    return (ViewUcReasonForVisitConditionsSelectionBinding)bind(component, view, R.layout.view_uc_reason_for_visit_conditions_selection);
  }

  public List<ReasonForVisitCondition> getReasons() {
    return reasons;
  }

  public abstract void setReasons(List<ReasonForVisitCondition> reasons);
}
