/*
 * Binds a BlogModel to a row. The title goes into the label, the model's media URL becomes the
 * label's image through BindingAdapters.setTextImage with a placeholder drawable, and the label is
 * hidden when no model is set. Each setter stores its value, sets a bit in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views the bits cover. Clicks on the root layout pass through a ClickListenerCallback to
 * onClickAt, which reads the current handler and model at click time.
 */
package com.melveria.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.model.blog.BlogModel;
import com.melveria.mychart.generated.callback.ClickListenerCallback;

public class BlogBindingImpl extends BlogBinding implements ClickListenerCallback.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener callback;
    /**
     * Bit 1 marks the model changed, bit 2 the handler, and bit 4 a full refresh; every read and
     * write of it happens inside a synchronized block.
     */
    private long dirtyFlags;

    public BlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-refresh bit,
            // which covers both the listener and the model views.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setBlogModel((BlogModel) variable);
        }
        else if (12 == variableId) {
            setClickHandler((kotlin.jvm.functions.Function1<BlogModel, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // BlogBinding
    public void setBlogModel(BlogModel blogModel) {
        this.blogModel = blogModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // BlogBinding
    public void setClickHandler(kotlin.jvm.functions.Function1<BlogModel, kotlin.Unit> handler) {
        this.clickHandler = handler;
        synchronized (this) {
            // Only bit 2 is set, and executeBindings tests masks 5 and 4, neither of which
            // includes it, so a new handler redraws nothing; it takes effect because onClickAt
            // reads the field on each click.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // ClickListenerCallback.ClickCallback
    public final void onClickAt(int sourceId, View view) {
        kotlin.jvm.functions.Function1<BlogModel, kotlin.Unit> handler = this.clickHandler;
        BlogModel blogModel = this.blogModel;
        // With no handler the click is dropped; the model passed along may be null if none has
        // been set.
        if (handler != null) {
            handler.invoke(blogModel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlogModel blogModel = this.blogModel;
        // Mask 5 means model-or-full. After setBlogModel alone flags is 1, so 1 & 5 refreshes the
        // label while 1 & 4 leaves the listener alone. After invalidateAll flags is 4, and both
        // blocks run.
        long modelFlags = flags & 5;
        String title = null;
        int visibility = 0;
        String mediaUrl;
        if (modelFlags != 0) {
            if (blogModel != null) {
                title = blogModel.getTitle();
                mediaUrl = blogModel.getMediaUrl();
            } else {
                mediaUrl = null;
            }
            boolean hasModel = blogModel != null;
            if (modelFlags != 0) {
                if (hasModel) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            // A null model leaves title and URL null and hides the label with GONE; otherwise
            // visibility stays 0, which is VISIBLE.
            if (!hasModel) {
                visibility = View.GONE;
            }
        } else {
            mediaUrl = null;
        }
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        if ((flags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
            this.label.setVisibility(visibility);
            TextView textView = this.label;
            BindingAdapters.setTextImage(textView, mediaUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), com.melveria.mychart.R.drawable.ic_blog_placeholder));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private BlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (LinearLayout) boundViews[0], (TextView) boundViews[1]);
        // All bits are set until invalidateAll below narrows them to the full-refresh bit, so the
        // first executeBindings sets up every view.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // Source id 1 is passed in, but onClickAt ignores it, since this binding has one clickable
        // view.
        this.callback = new ClickListenerCallback(this, 1);
        invalidateAll();
    }
}
