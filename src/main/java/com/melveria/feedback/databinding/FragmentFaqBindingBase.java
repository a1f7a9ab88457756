/*
 * Abstract binding for the FAQ layout. It exposes the question list, the scroll view and the retry
 * screen as final fields, and declares setters for the retry callback and the FAQViewModel,
 * leaving change tracking to FragmentFaqBindingImpl. The inflate helpers create the layout through
 * ViewDataBinding.inflateInternal.
 */
package com.melveria.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.feedback.R;
import com.melveria.feedback.faq.FAQViewModel;

import kotlin.Unit;

public abstract class FragmentFaqBindingBase extends ViewDataBinding {

  protected kotlin.jvm.functions.Function0<Unit> retryCallback;

  protected FAQViewModel viewModel;

  public final LinearLayout questionsLayout;

  public final NestedScrollView scrollView;

  public final View retryScreen;

  protected FragmentFaqBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout questionsLayout,
      NestedScrollView scrollView, View retryScreen) {
    super(bindingComponent, root, localFieldCount);
    this.questionsLayout = questionsLayout;
    this.scrollView = scrollView;
    this.retryScreen = retryScreen;
  }

  public static FragmentFaqBindingBase inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaqBindingBase inflate(LayoutInflater inflater, Object component) {
    return (FragmentFaqBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq, null, false, component);
  }

  public abstract void setRetryCallback(kotlin.jvm.functions.Function0<Unit> retryCallback);

  public abstract void setViewModel(FAQViewModel viewModel);

}
