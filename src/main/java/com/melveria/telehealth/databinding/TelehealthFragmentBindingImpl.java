/*
 * Binds the telehealth fragment layout, which has no variables of its own and only forwards
 * rebinding to its two included layouts. The constructor finds the views, registers the includes
 * as contained bindings and marks everything dirty. Change callbacks from the includes set flag
 * bits, and executeBindings clears the flags and runs the pending bindings of both includes.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;

public class TelehealthFragmentBindingImpl extends TelehealthFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five view slots in total. The two layouts included inside the view at index 1 are
    // bound into slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[]{"view_telehealth_instructions_top", "view_telehealth_instructions_main"}, new int[]{2, 3}, new int[]{R.layout.view_telehealth_instructions_top, R.layout.view_telehealth_instructions_main});
    sViewsWithIds = new SparseIntArray();
    // The scroll view has an id but no binding expression, so it is found by id and placed in slot
    // 4.
    sViewsWithIds.put(R.id.scroll_view, 4);
  }

  private final LinearLayout container;

  // Bit flags of the parts that still need to be bound
  private long mDirtyFlags = -1L;

  public TelehealthFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TelehealthFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root content frame and slot 1 is the LinearLayout that holds the includes. The
    // value 2 declares two observed fields, matching the two ids handled in onFieldChange.
    super(bindingComponent, root, 2, (VideoAccordionsBinding) bindings[3], (FrameLayout) bindings[0], (OverviewImageBinding) bindings[2], (NestedScrollView) bindings[4]);
    setContainedBinding(instructionsTopBinding);
    this.contentFrame.setTag(null);
    setContainedBinding(instructionsMainBinding);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 3 (value 8) stands for a full invalidate. The includes are invalidated too, so that a
      // rebind refreshes their views as well.
      mDirtyFlags = 8;
    }
    instructionsMainBinding.invalidateAll();
    instructionsTopBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (instructionsMainBinding.hasPendingBindings()) {
      return true;
    }
    if (instructionsTopBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInstructionsMain((OverviewImageBinding) object, fieldId);
      case 1 :
        return onChangeInstructionsTop((VideoAccordionsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInstructionsMain(OverviewImageBinding InstructionsMain, int fieldId) {
    // Only a change to the whole object (BR._all) marks bit 0; changes to single properties are
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInstructionsTop(VideoAccordionsBinding InstructionsTop, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(instructionsMainBinding);
    ViewDataBinding.executeBindingsOn(instructionsTopBinding);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
