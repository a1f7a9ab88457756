/*
 * Declares a binding with a LinearLayout container inside a NestedScrollView and one variable, a
 * list of strings kept in mItems. The subclass implements setItems; getItems returns the stored
 * list, or null before any set.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ScrollableListBinding extends ViewDataBinding {
  protected List<String> mItems;

  public final LinearLayout container;

  public final NestedScrollView scrollView;

  protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
  }

  public abstract void setItems(List<String> items);

    public List<String> getItems() {
        return mItems;
    }
}
