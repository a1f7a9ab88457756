/*
 * Base view for feed rows: each subclass finds its child views in initViews, which bindItem runs
 * once on the first bind, and subclasses call super.bindItem before filling those views from the
 * item. The owning view holder is held only through a weak reference.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;

import java.lang.ref.WeakReference;

public abstract class BaseFeedCell extends FrameLayout {
    private WeakReference<FeedItemViewHolder> containerViewHolder;
    private boolean initialized = false;

    public BaseFeedCell(Context context) { super(context); }
    public BaseFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public BaseFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindItem(AbstractFeedItem feedItem) {
        // Child views are looked up lazily on the first bind
        if (!initialized) {
            initialized = true;
            initViews();
        }
    }

    public abstract void initViews();

    /**
     * Call setContainerViewHolder first, because the field starts null; after that, get() returns
     * null once the holder has been collected.
     */
    public FeedItemViewHolder getContainerViewHolder() { return containerViewHolder.get(); }

    public void setContainerViewHolder(FeedItemViewHolder containerViewHolder) {
        this.containerViewHolder = new WeakReference<>(containerViewHolder);
    }
}
