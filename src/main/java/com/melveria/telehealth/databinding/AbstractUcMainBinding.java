/*
 * Declares the accordion, three buttons and info text of the view_telehealth_uc_main layout, plus
 * a slot for a UCTelehealthViewModel. The static inflate helpers build the concrete binding. The
 * caller then passes the model to setViewModel, which the subclass implements to store it in
 * viewModel and schedule a rebind.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.AccordionGroup;
import com.melveria.telehealth.R;
import com.melveria.telehealth.ucvideovisit.UCTelehealthViewModel;

public abstract class AbstractUcMainBinding extends ViewDataBinding {

  public final AccordionGroup accordion;
  public final Button callButton;
  public final Button secondaryButton;
  public final Button tertiaryButton;
  public final TextView infoTextView;
  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  protected UCTelehealthViewModel viewModel;

  protected AbstractUcMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccordionGroup accordion, Button callButton, Button secondaryButton, Button tertiaryButton,
      TextView infoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accordion = accordion;
    this.callButton = callButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.infoTextView = infoTextView;
  }

  public static AbstractUcMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AbstractUcMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout, attaches it to root only when attachToRoot is true, and casts the
    // resulting binding.
    return (AbstractUcMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_telehealth_uc_main, root, attachToRoot, component);
  }

  public UCTelehealthViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(UCTelehealthViewModel viewModel);
}
