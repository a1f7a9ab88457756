/*
 * Abstract data binding for a layout with a RecyclerView of comments and a title TextView, plus a
 * nullable CommentListViewModel variable. Subclasses supply setViewModel, and getViewModel returns
 * the protected mViewModel field.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CommentListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentsRecycler;
    @NonNull
    public final android.widget.TextView commentsTitle;
    @Nullable
    protected com.melveria.schedule.doctors.details.comments.CommentListViewModel mViewModel;

    protected CommentListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView commentsRecycler
        , android.widget.TextView commentsTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.commentsRecycler = commentsRecycler;
        this.commentsTitle = commentsTitle;
    }
    public abstract void setViewModel(@Nullable com.melveria.schedule.doctors.details.comments.CommentListViewModel ViewModel);

    /**
     * Returns mViewModel as stored. It is null until a subclass's setViewModel assigns it, and
     * after null is passed.
     */
    public com.melveria.schedule.doctors.details.comments.CommentListViewModel getViewModel() {
        return mViewModel;
    }
}
