/*
 * Maps the empty-locations layout into its four views and otherwise does no binding work. It
 * observes nothing, accepts no variables, and its executeBindings only clears the dirty flag. The
 * flag starts at -1 and invalidateAll resets it to 0x1, so hasPendingBindings stays true until the
 * first pass runs.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.findcare.R;

public class ViewEmptyLocationsBindingImpl extends ViewEmptyLocationsBinding {
  /**
   * There are no included layouts, so mapBindings receives null for that table.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.image_view_pin, 1);
    viewsWithIds.put(R.id.text_view_uh_oh, 2);
    viewsWithIds.put(R.id.text_view_explanation, 3);
    viewsWithIds.put(R.id.button_go_to_filters, 4);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ViewEmptyLocationsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are five slots: 0 is the root constraint layout and 1 to 4 are the views listed by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private ViewEmptyLocationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local observable slots, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so setting any variable on this layout has no effect.
    return false;
  }
}
