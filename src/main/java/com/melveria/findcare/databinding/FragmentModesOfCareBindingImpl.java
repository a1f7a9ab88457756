/*
 * Implements the modes-of-care binding for a layout with no bound expressions of its own, so a
 * rebind only clears the dirty flags and runs the included empty-locations binding. setViewModel
 * stores the view model without marking anything dirty or requesting a rebind, so no view here
 * reacts to it. The only observed slot is the included binding, whose changes set bit 0x1.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melveria.core.widgets.MelveRiaRecyclerView;
import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.ModesOfCareViewModel;

public class FragmentModesOfCareBindingImpl extends FragmentModesOfCareBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;
  static {
    // There are three slots: 0 is the root layout and parent of the include, 1 the included
    // empty-locations binding and 2 the list found by id.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
        new String[] {"view_empty_locations"},
        new int[] {1},
        new int[] {com.melveria.findcare.R.layout.view_empty_locations});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.melveria.findcare.R.id.recycler_view_mode_of_care, 2);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat rootLayout;

  public FragmentModesOfCareBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }
  private FragmentModesOfCareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local observable slot, id 0, and onFieldChange handles it.
    super(bindingComponent, root, 1
        , (ViewEmptyLocationsBinding) bindings[1]
        , (MelveRiaRecyclerView) bindings[2]
        );
    this.setContainedBinding(emptyLocationsView);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full invalidation, and hasPendingBindings reports true until executeBindings
        // clears it.
        mDirtyFlags = 0x4L;
    }
    emptyLocationsView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (emptyLocationsView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyLocationsView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLocations((ViewEmptyLocationsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLocations(ViewEmptyLocationsBinding EmptyLocations, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ModesOfCareViewModel ViewModel) {
    // Only the reference is stored. No flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because nothing in this layout depends on them.
      mDirtyFlags = 0;
    }

    ViewDataBinding.executeBindingsOn(emptyLocationsView);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (FindCareConstants.MAX_INDEX == variableId) {
      setViewModel((ModesOfCareViewModel) variable);
      return true;
    }
    return false;
  }
}
