/*
 * Declares the binding contract for one comment row: public references to the author, date and
 * rating text views and a rating bar. It also holds two variables, an index and a
 * CommentListViewModel, which together select the comment to show. CommentRatingBindingImpl
 * implements both setters; each marks its own dirty bit and requests a rebind.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.doctors.details.comments.CommentListViewModel;

public abstract class CommentRatingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView authorText;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView ratingText;
    // variables
    protected int position;
    @Nullable
    protected CommentListViewModel viewModel;

    /**
     * Stores the four view references handed in by the subclass after the base binding is
     * constructed.
     */
    protected CommentRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authorText
        , AppCompatRatingBar ratingBar
        , TextView dateText
        , TextView ratingText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.ratingBar = ratingBar;
        this.dateText = dateText;
        this.ratingText = ratingText;
    }
    public abstract void setPosition(int position);

    public abstract void setViewModel(@Nullable CommentListViewModel viewModel);

    public int getPosition() {
        return position;
    }

    public CommentListViewModel getViewModel() {
        return viewModel;
    }
}
