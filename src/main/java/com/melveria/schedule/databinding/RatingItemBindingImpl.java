/*
 * Shows a Category2 in a row: its rating string drives both the rating bar, through
 * setRatingFromString, and the subtitle text, and its name fills the title. setRating records
 * dirty bit 0x1 and requests a rebind; executeBindings reads and clears the bits under the lock
 * and rebinds all three views together. No local fields are observed, so changes inside the
 * Category2 object are not tracked, and only a new setRating call redraws the row.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import com.melveria.schedule.ScheduleBR;

public class RatingItemBindingImpl extends RatingItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public RatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0. By tag index, the container is 0, the title 1, the rating bar 2 and
    // the subtitle 3.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatRatingBar) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.container.setTag(null);
    this.ratingBar.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the rebind bit, so the first pass after construction binds all views even before
        // any rating is set, passing nulls.
        mDirtyFlags = 0x2L;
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
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  public void setRating(com.melveria.core.model.fad.Category2 Rating) {
    this.mRating = Rating;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ScheduleBR.rating);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melveria.core.model.fad.Category2 rating = mRating;
    java.lang.String ratingRating = null;
    java.lang.String ratingName = null;

    // Both flags lead to the same work. A null rating leaves both strings null, so the bar and
    // both texts are bound with null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (rating != null) {
                    // read rating.rating
                    ratingRating = rating.getRating();
                    // read rating.name
                    ratingName = rating.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.setRatingFromString(this.ratingBar, ratingRating);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ratingName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ratingRating);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rating
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the rating id is accepted; any other id returns false.
        if (com.melveria.schedule.ScheduleBR.rating == variableId) {
            setRating((com.melveria.core.model.fad.Category2) variable);
        } else {
            return false;
        }
        return true;
    }
}
