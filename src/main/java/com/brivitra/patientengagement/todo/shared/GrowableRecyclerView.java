/*
 * A RecyclerView that always installs its own vertical LinearLayoutManager and a scroll listener
 * that reports scroll state to an optional callback. On every scroll event it reports whether the
 * first item is visible. On downward scrolls it calls loadMore once the last visible item comes
 * within five items of the end. The loading flag then blocks further calls until the adapter's
 * item count grows past the last recorded total.
 */
package com.brivitra.patientengagement.todo.shared;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This view allows the RecyclerView to grow and includes scroll callbacks.
 */
public class GrowableRecyclerView extends RecyclerView {
    interface ScrollCallback {
        void onAtTop();
        void onLeaveTop();
        void loadMore();
    }
    private Context context;
    private LinearLayoutManager layoutManager;
    private ScrollCallback callback;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Number of items left below the visible ones at which the next page is requested.
     */
    private final int visibleThreshold = 5;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first downward scroll only records the current item count and cannot
     * request a page.
     */
    private boolean loading = true;

    public GrowableRecyclerView(Context context) {
        super(context);
        this.context = context;
        setUpScrollListener();
    }

    public GrowableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setUpScrollListener();
    }

    public GrowableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setUpScrollListener();
    }

    private void setUpScrollListener() {
        // A LinearLayoutManager created this way lays items out vertically.
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback == null) {
                    return;
                }

                //Report whether the list is at the top
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Reported on every scroll event, not only when the state changes.
                if (firstVisibleItem == 0) {
                    callback.onAtTop();
                } else {
                    callback.onLeaveTop();
                }

                //Handle page loading for infinite scrolling
                if (dy > 0) //Scrolled downward
                {
                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = layoutManager.getItemCount();

                    if (loading) {
                        // Growth means the previous page has arrived: with a recorded total of 0
                        // and 20 items now, loading clears and 20 is recorded.
                        if (totalItemCount > previousTotalItemCount) {
                            loading = false;
                            previousTotalItemCount = totalItemCount;
                        }
                    }
                    // With the first visible item at 12, 4 items on screen and a threshold of 5,
                    // 12 + 4 + 5 = 21 is at least 20 items, so loadMore runs and loading blocks
                    // further calls until the count grows again.
                    if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold) >= totalItemCount) {
                        // End has been reached, load more
                        callback.loadMore();
                        loading = true;
                    }
                }
            }
        });
    }
}
