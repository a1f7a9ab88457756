/*
 * Tracks which card of a horizontal card list sits at the middle of the view and reports it to a
 * page indicator. onScrolled reports the page on every scroll step. When scrolling goes idle,
 * onScrollStateChanged also sets the smooth-scroll offset so the card will be centered, then
 * scrolls to that card. Both callbacks use the same page math: the viewport center in scroll
 * pixels is divided by card width plus margin, and the index is mirrored for right-to-left
 * layouts.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.homepage.R;

public class SnapPageScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    /**
     * A value of -1 means the list width has not been read yet; it is read once on the first
     * callback and then kept, so later width changes are not picked up.
     */
    private int pageWidth = -1;
    private int itemWidth, itemMargin;
    private PageIndicatorCallback pageListener;

    public SnapPageScrollListener(RecyclerView recyclerView, PageIndicatorCallback pageListener, int itemWidth) {
        this.recyclerView = recyclerView;
        this.pageListener = pageListener;
        this.itemWidth = itemWidth;
        itemMargin = recyclerView.getResources().getDimensionPixelSize(R.dimen.wp_general_margin);
    }

    @Override
    public void onScrollStateChanged(RecyclerView mView, int status) {
        super.onScrollStateChanged(mView, status);
        final LinearLayoutManager manager = (LinearLayoutManager) mView.getLayoutManager();
        if (manager != null && status == RecyclerView.SCROLL_STATE_IDLE) {
            if (pageWidth < 0) {
                pageWidth = recyclerView.getWidth();
            }
            int position;
            int scrolledDistance = recyclerView.computeHorizontalScrollOffset();
            int centeredScrollDistance = scrolledDistance + pageWidth / 2;

            int cardWidth = itemWidth + itemMargin;
            // Example: item 300, margin 20 (card 320), page width 400, scrolled 500 gives a center
            // of 700, plus 10 is 710, divided by 320 is page 2.
            int page = (centeredScrollDistance + itemMargin / 2) / cardWidth;
            if (mView.getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                if (mView.getAdapter() != null) {
                    // Right-to-left mirrors the index: with 5 items, page 0 becomes position 4 and
                    // page 2 stays 2.
                    position = mView.getAdapter().getItemCount() - 1 - page;
                } else {
                    position = page;
                }
            } else {
                position = page;
            }

            if (manager instanceof LinearLayoutManagerWithSmoothScroller) {
                // Offset that leaves the target card centered in the list
                LinearLayoutManagerWithSmoothScroller layoutManager = (LinearLayoutManagerWithSmoothScroller) manager;
                // Example: page width 400 and card 320 give 40, so the card's start lands 40
                // pixels in and leaves 40 on each side.
                int scrollOffset = (pageWidth - cardWidth) / 2;
                layoutManager.setScrollOffset(scrollOffset);
            }

            mView.smoothScrollToPosition(position);
            pageListener.updatePageIndicator(position);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            if (pageWidth < 0) {
                pageWidth = this.recyclerView.getWidth();
            }
            int position;
            int scrolledDistance = this.recyclerView.computeHorizontalScrollOffset();
            int centeredScrollDistance = scrolledDistance + pageWidth / 2;

            int cardWidth = itemWidth + itemMargin;
            int page = (centeredScrollDistance + itemMargin / 2) / cardWidth;
            if (recyclerView.getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                if (recyclerView.getAdapter() != null) {
                    position = recyclerView.getAdapter().getItemCount() - 1 - page;
                } else {
                    position = page;
                }
            } else {
                position = page;
            }
            pageListener.updatePageIndicator(position);
        }
    }
}
