/*
 * Exposes the telehealth fragment layout's content frame, its scroll view and two bindings of
 * included layouts as public final fields, all set once in the constructor.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class TelehealthFragmentBinding extends ViewDataBinding {
  public final VideoAccordionsBinding instructionsTopBinding;

  public final FrameLayout contentFrame;

  public final OverviewImageBinding instructionsMainBinding;

  public final NestedScrollView scrollView;

  /**
   * Subclasses pass in the views already found in the inflated root. _localFieldCount tells the
   * base class how many observed fields it tracks.
   */
  protected TelehealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoAccordionsBinding instructionsTopBinding, FrameLayout contentFrame,
      OverviewImageBinding instructionsMainBinding, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionsTopBinding = instructionsTopBinding;
    this.contentFrame = contentFrame;
    this.instructionsMainBinding = instructionsMainBinding;
    this.scrollView = scrollView;
  }
}
