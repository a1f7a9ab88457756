/*
 * Makes smooth scrolls in a linear list stop with the target item a set number of pixels in from
 * the start edge. Each smoothScrollToPosition call builds a new inner scroller, gives it the
 * stored offset and starts it. setScrollOffset stores the offset for later scrolls and also pushes
 * it into the last scroller built. The inner scroller snaps horizontally to start and shifts the
 * item's start edge by the offset before the move is computed.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    private int scrollOffset = 0;
    private PageSmoothScroller scroller;

    public LinearLayoutManagerWithSmoothScroller(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        if (scroller != null) {
            PageSmoothScroller.setOffset(scroller, scrollOffset);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        scroller = new PageSmoothScroller(recyclerView.getContext());
        PageSmoothScroller.setOffset(scroller, scrollOffset);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class PageSmoothScroller extends LinearSmoothScroller {

        private int offset = 0;

        private PageSmoothScroller(Context context) {
            super(context);
        }

        static void setOffset(PageSmoothScroller scroller, int offset) {
            scroller.offset = offset;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Snapping to start moves by boxStart minus the start passed in, so subtracting offset
            // adds it to the move: offset 40, viewStart 300 and boxStart 0 give -260, which leaves
            // the item's start 40 pixels in.
            return super.calculateDtToFit(viewStart - offset, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }
}
