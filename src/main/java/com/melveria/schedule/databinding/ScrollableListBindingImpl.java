/*
 * Feeds a list of strings into the container through DoctorDetailsBindingAdapters.bindAreasOfFocus
 * whenever the list is set or the binding is invalidated. setItems marks bit 0x1 and requests a
 * rebind; executeBindings snapshots and clears the bits under the lock and then calls the adapter
 * once. No local fields are observed, so edits inside the list do not redraw it until setItems is
 * called again.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import com.melveria.schedule.ScheduleBR;

public class ScrollableListBindingImpl extends ScrollableListBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ScrollableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two bound views: index 0 is the NestedScrollView at the root, and index 1 is the
    // LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ScrollableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (androidx.core.widget.NestedScrollView) bindings[0]
      );
    this.container.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only the rebind flag, 0x2, is still enough for executeBindings to redraw, because it checks the
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (com.melveria.schedule.ScheduleBR.items == variableId) {
      // Unchecked cast: a value that is not a List throws ClassCastException here, but the element
      // types are not checked because of erasure.
      setItems((java.util.List<String>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItems(java.util.List<String> Items) {
    this.mItems = Items;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ScheduleBR.items);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<String> items = mItems;

    if ((dirtyFlags & 0x3L) != 0) {
      // The two trailing arguments, null and 0, are fixed. The container and the current list,
      // which may be null, are the only inputs that vary.
      com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.bindAreasOfFocus(this.container, items, null, 0);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): items
      flag 1 (0x2L): null
    flag mapping end*/
}
