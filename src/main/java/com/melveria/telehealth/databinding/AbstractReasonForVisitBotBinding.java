/*
 * Holds the warning text view of the reason-for-visit bot layout, with static helpers that bind a
 * view that already exists rather than inflating a new one.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

public abstract class AbstractReasonForVisitBotBinding extends ViewDataBinding {

  public final TextView textViewWarning;

  protected AbstractReasonForVisitBotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewWarning = textViewWarning;
  }

  @Deprecated
  public static AbstractReasonForVisitBotBinding inflate(View root,
      Object bindingComponent) {
    // Maps root's view tree to the binding class of view_uc_reason_for_visit_bot through the given
    // component.
    return (AbstractReasonForVisitBotBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.view_uc_reason_for_visit_bot);
  }

  public static AbstractReasonForVisitBotBinding inflate(View root) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(root, DataBindingUtil.getDefaultComponent());
  }

}
