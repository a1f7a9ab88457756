/*
 * Declares view references for a provider row (name and specialty text, photo and badge images, a
 * divider and the root ConstraintLayout) plus one bindable variable holding a ScheduleViewModel.
 * setProvider is left to a subclass to implement. getProvider returns the protected field, which
 * is null until a subclass sets it.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.ScheduleViewModel;

public abstract class ProviderItemBinding extends ViewDataBinding {
  protected ScheduleViewModel mProvider;

  public final TextView name;

  public final ImageView photo;

  public final ImageView badge;

  public final TextView specialty;

  public final View divider;

  public final ConstraintLayout root;

  protected ProviderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, ImageView photo, ImageView badge, TextView specialty, View divider,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.photo = photo;
    this.badge = badge;
    this.specialty = specialty;
    this.divider = divider;
    this.root = root;
  }

  public abstract void setProvider(ScheduleViewModel provider);

    public ScheduleViewModel getProvider() {
        return mProvider;
    }
}
