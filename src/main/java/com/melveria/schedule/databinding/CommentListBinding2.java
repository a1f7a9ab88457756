/*
 * Binds a comment list layout to a CommentListViewModel: the recycler gets the view model's
 * adapter, and the title gets a pluralized count of its comments. Setters and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and pushes the values into the views. The views refresh only when a new
 * view model is set or everything is invalidated, because the local field count is 0 and nothing
 * is observed.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.model.schedule.DisplayComment;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.comments.CommentAdapter;
import com.melveria.schedule.doctors.details.comments.CommentListViewModel;
import com.melveria.schedule.doctors.details.comments.RecyclerViewAdaptersKt;

import java.util.ArrayList;

public class CommentListBinding2 extends CommentListBinding {

    /**
     * Both are null because the layout has no include tags and no views located only by resource
     * id, so all three bound views are found through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;

    public CommentListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root LinearLayout, 1 the title TextView and 2 the
        // RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings needed the tags only to locate the views, so they are cleared here.
        // setRootTag then links the root view back to this binding.
        this.commentsRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentsTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones dirty value with just the
        // full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask in executeBindings, so
                // both views are rebound.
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
    public void setViewModel(CommentListViewModel ViewModel) {
        // Bit 0x1 marks the view model as changed. notifyPropertyChanged lets an enclosing binding
        // that observes this one react, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs while views
        // are being bound sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String javaLangStringCommentCountTe = null;
        CommentAdapter viewModelAdapter = null;
        ArrayList<DisplayComment> viewModelComments = null;
        CommentListViewModel viewModel = mViewModel;
        int viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources = 0;
        java.lang.String javaLangStringCommentCountTe_1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, both the adapter and the comments stay null, so the
                // recycler receives a null adapter and the count falls to 0.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.comments
                    viewModelComments = viewModel.getComments();
                }

                if(viewModelComments != null) {
                    // read viewModel.comments.size()
                    viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources = viewModelComments.size();
                }
                else {
                    viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources = 0;
                }

                // the count text is looked up twice; only the second result is bound
                javaLangStringCommentCountTe_1 = commentsTitle.getResources().getQuantityString(R.plurals.comments_list_count,
                viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources, viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources);
                // Quantity and format argument are both the list size. For example, 3 comments
                // select the plural form for 3 and format it with 3, and a null list gives 0.
                javaLangStringCommentCountTe = commentsTitle.getResources().getQuantityString(R.plurals.comments_list_count,
                viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources, viewModelCommentsGetValueSizeJavaLangObject1CommentCountTextResources);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written whenever either bit is set, since bit 0x1 and bit 0x2 can
            // each change both values.
            RecyclerViewAdaptersKt.bindAdapter(this.commentsRecycler, viewModelAdapter);
            TextViewBindingAdapter.setText(this.commentsTitle, javaLangStringCommentCountTe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, telling the caller this
        // layout does not declare that variable.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
