/*
 * Exposes the search layout's chip group, container and error text view for the reason for the
 * visit. It also holds the PreScheduleQuestionData model, which subclasses push into those views
 * through setSearchViewModel.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melveria.telehealth.R;
import com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData;

public abstract class ViewUcReasonForVisitSearchBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  public final LinearLayout container;

  public final TextView textViewReasonForVisitError;

  protected PreScheduleQuestionData searchViewModel;

  protected ViewUcReasonForVisitSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipGroup, LinearLayout container, TextView textViewReasonForVisitError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.container = container;
    this.textViewReasonForVisitError = textViewReasonForVisitError;
  }

  /**
   * Binds a view already inflated from the search layout, using the default binding component.
   */
  public static ViewUcReasonForVisitSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUcReasonForVisitSearchBinding bind(View view,
      Object component) {
    // Throws ClassCastException if the binding found for the view is of another class.
    return (ViewUcReasonForVisitSearchBinding)bind(component, view, R.layout.view_uc_reason_for_visit_search);
  }

  /**
   * Returns the current model field, which is null until a model is stored.
   */
  public PreScheduleQuestionData getSearchViewModel() {
    return searchViewModel;
  }

  public abstract void setSearchViewModel(PreScheduleQuestionData searchViewModel);
}
