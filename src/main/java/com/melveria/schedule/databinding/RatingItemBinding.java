/*
 * Declares view references for one rating row (a container, a rating bar, and title and subtitle
 * texts) plus a Category2 variable held in mRating. The subclass implements setRating; getRating
 * returns the field as stored, or null before any set.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.fad.Category2;

public abstract class RatingItemBinding extends ViewDataBinding {
  protected Category2 mRating;

  public final ConstraintLayout container;

  public final AppCompatRatingBar ratingBar;

  public final TextView titleText;

  public final TextView subtitleText;

  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatRatingBar ratingBar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by RatingItemBindingImpl, which fills the bar and both texts from the rating's
   * name and rating string.
   */
  public abstract void setRating(Category2 rating);

    public Category2 getRating() {
        return mRating;
    }
}
