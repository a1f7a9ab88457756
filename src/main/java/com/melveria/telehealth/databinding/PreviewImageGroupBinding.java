/*
 * Maps the preview-image layout's one id-mapped view into its parent and keeps the LinearLayout
 * root privately. There are no variables or observed fields, so a binding pass only clears the
 * dirty flag that invalidateAll sets in the constructor.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.imageviewer.PreviewImageGroup;
import com.melveria.telehealth.R;

public class PreviewImageGroupBinding extends AbstractPreviewImageGroupBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must agree with the cast of bindings[1] below; slot 0 is the root.
    sViewsWithIds.put(R.id.image_group_verify, 1);
  }

  // views
  private final LinearLayout rootLayout;

  public PreviewImageGroupBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root plus image_group_verify.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PreviewImageGroupBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (PreviewImageGroup) bindings[1]
    );
    // The parent does not expose the root, so it is kept here; the cast throws if the layout root
    // is not a LinearLayout.
    rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // set root
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones starting value with the single flag this layout uses.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change makes this binding dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id.
    return false;
  }
}
