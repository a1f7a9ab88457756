/*
 * Binds the conditions selection layout. Its only variable, the reasons list, is turned into chips
 * by ReasonChipBinder.populateChips whenever the list is set or the binding is invalidated.
 * Neither view has an id or an include, so both static tables are null and the views are found by
 * position alone.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melveria.core.model.ucvideovisit.ReasonForVisitCondition;
import com.melveria.telehealth.BR;
import com.melveria.telehealth.ucvideovisit.ReasonChipBinder;

import java.util.List;

public class ViewUcReasonForVisitConditionsSelectionBindingImpl extends ViewUcReasonForVisitConditionsSelectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final NestedScrollView scrollView;

  // Bit flags of the parts that still need to be bound
  private long mDirtyFlags = -1L;

  public ViewUcReasonForVisitConditionsSelectionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewUcReasonForVisitConditionsSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the chip group and slot 0 is the root scroll view. There are 0 observed fields
    // because the list is a plain variable with no change listener.
    super(bindingComponent, root, 0, (ChipGroup) bindings[1]);
    this.chipGroup.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (value 2) marks a full invalidate. It is kept separate from bit 0, which setReasons
      // sets.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<ReasonForVisitCondition> reasons = this.reasons;
    // The mask 0x3 covers both bits. For example, right after construction the flags are 2, so 2 &
    // 3 = 2 and the chips are populated even while reasons is still null. A later setReasons sets
    // the flags to 1, and the chips are populated again.
    if ((dirtyFlags & 0x3L) != 0) {
      ReasonChipBinder.populateChips(this.chipGroup, reasons);
    }
  }

  @Override
  public void setReasons(List<ReasonForVisitCondition> reasons) {
    this.reasons = reasons;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.reasons);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.reasons == variableId) {
      setReasons((List<ReasonForVisitCondition>) variable);
      return true;
    }
    return false;
  }
}
