/*
 * Fills one comment row from the comment at position in the view model's comment list: author
 * text, date, a rating bar and a formatted rating string. setPosition and setViewModel each set a
 * dirty bit and request a rebind; executeBindings then looks the comment up again and writes all
 * four views. No LiveData is registered, so edits to the list reach the row only when a setter or
 * invalidateAll runs.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.schedule.DisplayComment;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.details.comments.CommentListViewModel;

import java.util.ArrayList;

public class CommentRatingBindingImpl extends CommentRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are found through binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Dirty bits: 0x1 means position was set, 0x2 means the view model was set, and 0x4 means a
     * full invalidation. The constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CommentRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed, which is why onFieldChange handles no id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags of all five mapped views now that they are held in fields.
        this.authorText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.dateText.setTag(null);
        this.ratingText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.position);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position1 = position;
        java.lang.String commentsRating = null;
        CommentListViewModel viewModel1 = viewModel;
        DisplayComment comment = null;
        ArrayList<DisplayComment> comments = null;
        java.lang.String commentText = null;
        java.lang.String commentDate = null;
        java.lang.String formattedRating = null;

        // Any of the three bits rebuilds every value. There is no per-view split, because all four
        // views derive from the same comment.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel1 != null) {
                // read viewModel.getComments()
                comments = viewModel1.getComments();
            }

            // getFromList returns null for an index outside the list. With two comments and
            // position 2, for example, the comment is null and every string below stays null.
            if (comments != null) {
                // read viewModel.getComments().get(position)
                comment = ViewDataBinding.getFromList(comments, position1);
            }
            if (comment != null) {
                // read viewModel.getComments().get(position).getCommentText()
                commentText = comment.getCommentText();
                // read viewModel.getComments().get(position).getCommentRating()
                commentsRating = comment.getCommentRating();
                // read viewModel.getComments().get(position).getDateString()
                commentDate = comment.getDateString();
            }
            // The format runs even when no comment was found, in which case it receives a null
            // rating argument.
            formattedRating = String.format(this.ratingText.getResources().getString(R.string.comment_rating_out_of_five), commentsRating);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, commentText);
            // The rating is handed to the project adapter as a string, the same value that feeds
            // the formatted text.
            DoctorDetailsBindingAdapters.setRatingFromString(this.ratingBar, commentsRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, commentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, formattedRating);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Casting to int unboxes the value, so passing null for position throws. Returning false
        // means the id is not one of this layout's two variables.
        if (com.melveria.schedule.ScheduleBR.position == variableId) {
            setPosition((int) variable);
        }         else if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
