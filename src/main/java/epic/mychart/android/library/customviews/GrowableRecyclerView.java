package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that grows page by page: when the user scrolls near its end it asks the scroll listener
 * for more, once for each length of the list (a page that arrives lets it ask again), and anew
 * after resetPaging. Its adapter shows a loading row or an end row with the view
 * holders below.
 */
public class GrowableRecyclerView extends RecyclerView {

    public interface ScrollListener {
        void onScrollStart();

        /** The list is near its end: load the next page. */
        void onLoadMore();

        void onScrollEnd();
    }

    /** The row shown while the next page loads. */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** The row shown at the end of the whole list. */
    public static class ReachedEndViewHolder extends RecyclerView.ViewHolder {
        public ReachedEndViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static final int LOAD_AHEAD_ITEMS = 3;

    private ScrollListener scrollListener;
    /** The item count when more was last asked for, -1 when it may ask. */
    private int requestedAtCount = -1;

    public GrowableRecyclerView(Context context) {
        this(context, null);
    }

    public GrowableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollListener == null) {
                    return;
                }
                if (newState == SCROLL_STATE_IDLE) {
                    scrollListener.onScrollEnd();
                } else if (newState == SCROLL_STATE_DRAGGING) {
                    scrollListener.onScrollStart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
                if (scrollListener == null || layout == null || getAdapter() == null || dy <= 0) {
                    return;
                }
                int count = getAdapter().getItemCount();
                if (count != requestedAtCount && layout.findLastVisibleItemPosition() >= count - LOAD_AHEAD_ITEMS) {
                    requestedAtCount = count;
                    scrollListener.onLoadMore();
                }
            }
        });
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Lets the list ask for more again, as after a page has loaded or the list was reloaded.
     */
    public void resetPaging() {
        requestedAtCount = -1;
    }
}
