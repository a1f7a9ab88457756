package com.brivitra.patientengagement.core.ui.stickyheader;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;

/**
 * Item decoration that draws the sticky header of the section shown at the top of a RecyclerView, using the
 * {@link IStickyHeaderDelegate} it was created with.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Collaborating Adapter interface so we can collaborate with the delegate to get headers, bind them, and ask to move with
     * the first visible item in the next section.
     */
    private IStickyHeaderDelegate _delegate;

    StickyHeaderItemDecoration(IStickyHeaderDelegate stickyHeaderSectionDelegate) {
        super();
        _delegate = stickyHeaderSectionDelegate;
    }

    private void drawStickyHeader(Canvas c, View stickyHeaderLayout, int section) {
        // Draw the sticky header at the top of the canvas.
        c.save();
        // A zero translation keeps the header pinned at the top edge.
        c.translate(0, 0);
        stickyHeaderLayout.draw(c);
        c.restore();
        if(_delegate != null) {
            // The header's full height is reported as the touch area.
            _delegate.stickyHeaderDrawnOverSection(section, stickyHeaderLayout.getHeight(), stickyHeaderLayout);
        }
    }

    private View getStickyHeaderView(int stickyHeaderSection, RecyclerView parent) {


        if (_delegate == null) {
            // If we do not have a delegate, there isn't a way to get a sticky header
            return null;
        }

        View stickyHeaderView = _delegate.getStickyHeaderView(parent.getContext(), stickyHeaderSection);
        if (stickyHeaderView == null) {
            // If there is no sticky header view available, make null-safe.
            return null;
        }

        // Bind the header contents to the layout.
        _delegate.bindStickyHeaderData(stickyHeaderView, stickyHeaderSection);

        return stickyHeaderView;
    }

    private View getTopMostViewInFollowingSection(RecyclerView parent, int firstVisibleItemSection) {

        if (_delegate == null) {
            // If we do not have a delegate, there isn't a way to get a sticky header
            return null;
        }

        View topTouchingSectionChild = null;

        // We have found the view that is currently straddling the top of the recycler view list.
        // Now we need to find the first visible item in the next hot section, so that we can figure out
        // if (and when) the sticky header should shift off the top of the screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            int section = _delegate.getSectionForItem(position);
            if (section == -1) {
                continue;
            }

            // We only care about items in sections following the sticky header's section.
            if (section <= firstVisibleItemSection) {
                continue;
            }

            // The child with the smallest top wins, because child order need not match screen
            // order.
            if (topTouchingSectionChild == null ||
                    (topTouchingSectionChild.getTop() > child.getTop())) {

                topTouchingSectionChild = child;
            }
        }

        return topTouchingSectionChild;
    }

    private View getViewStraddlingTop(RecyclerView parent) {
        View viewStraddlingTop = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first child covering y 0 is taken; a child whose bottom is exactly 0 is already
            // scrolled off.
            if ((child.getTop() <= 0) && (child.getBottom() > 0)) {
                viewStraddlingTop = child;
                break;
            }
        }
        return viewStraddlingTop;
    }

    private void layoutStickyHeader(RecyclerView parent, View stickyHeaderLayout) {
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The height is UNSPECIFIED, so the header can take its natural height up to any size.
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        if(stickyHeaderLayout.getLayoutParams() == null) {
            stickyHeaderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childWidth = ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                stickyHeaderLayout.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(),
                stickyHeaderLayout.getLayoutParams().height);
        // Direction is taken from a resource, not the view hierarchy, because this view is never
        // attached to a parent.
        int layoutDirection = stickyHeaderLayout.getContext().getResources().getBoolean(R.bool.wp_is_right_to_left) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        stickyHeaderLayout.setLayoutDirection(layoutDirection);
        stickyHeaderLayout.measure(childWidth, childHeight);
        stickyHeaderLayout.layout(0, 0, stickyHeaderLayout.getMeasuredWidth(), stickyHeaderLayout.getMeasuredHeight());
    }

    private void moveStickyHeader(Canvas c, View stickyHeaderLayout, View touchingHeader, int section) {
        // top is zero or negative while the next section pushes in. Example: height 60 and next
        // top 40 give top -20.
        int top = touchingHeader.getTop() - stickyHeaderLayout.getHeight();
        c.save();
        c.translate(0, top);
        stickyHeaderLayout.draw(c);
        c.restore();
        if(_delegate != null) {
            // Reported touch height: with height 60 and top -20, this gives 40, the visible
            // pixels.
            _delegate.stickyHeaderDrawnOverSection(section, stickyHeaderLayout.getHeight() + top, stickyHeaderLayout);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if(_delegate == null) {
            return;
        }

        // 1: find the view that is currently straddling the top of the recycler view
        View viewStraddlingTop = getViewStraddlingTop(parent);
        if (viewStraddlingTop == null) {
            // No viewStraddlingTop also means no position -> no sticky header.
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        int firstVisibleItemPosition = parent.getChildAdapterPosition(viewStraddlingTop);
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            // No item -> no sticky header.
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // Before Android O, headers are suppressed when TalkBack is on; listeners are still
        // cleared.
        if (AccessibilityUtil.isTalkBackEnabled(parent.getContext()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Do not show sticky headers if TalkBack is enabled before Android O
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // 2: get the section of the first visible item
        int section = _delegate.getSectionForItem(firstVisibleItemPosition);
        if (section == -1) {
            // No section -> no sticky header.
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // ignore sections that doesn't include sticky header
        if(!_delegate.sectionIncludesStickyHeader(section)) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }


        // 3: using the section from the first visible item position, retrieve the Sticky header
        View stickyHeaderLayout = getStickyHeaderView(section, parent);
        if (stickyHeaderLayout == null) {
            // No sticky header layout -> no sticky header.
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // 4 : layout the stickyHeaderLayout to get the desired height/width
        layoutStickyHeader(parent, stickyHeaderLayout);

        // 5 : This is where we determine when to apply the magic push/move by the top-most view in the following section
        View topTouchingSectionChild = getTopMostViewInFollowingSection(parent, section);

        // No following section on screen, keep the header at the top
        if (topTouchingSectionChild == null) {
            drawStickyHeader(c, stickyHeaderLayout, section);
            return;
        }

        // The header is laid out at 0, so its bottom equals its height, and it is compared to
        // where the next section begins.
        boolean needAdjustStickyHeader = stickyHeaderLayout.getBottom() > topTouchingSectionChild.getTop();
        if (needAdjustStickyHeader) {
            moveStickyHeader(c, stickyHeaderLayout, topTouchingSectionChild, section);
        } else {
            drawStickyHeader(c, stickyHeaderLayout, section);
        }
    }
}
