/*
 * Holds the one PreviewImageGroup view of its layout; a subclass finds that view and passes it to
 * the constructor, after which the final field keeps it.
 */
package com.melveria.telehealth.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.imageviewer.PreviewImageGroup;

public abstract class AbstractPreviewImageGroupBinding extends ViewDataBinding {

  public final PreviewImageGroup imageGroup;

  protected AbstractPreviewImageGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PreviewImageGroup imageGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGroup = imageGroup;
  }

}
