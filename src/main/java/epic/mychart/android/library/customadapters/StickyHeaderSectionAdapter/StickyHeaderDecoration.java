/*
 * Draws a pinned section header over the top of a RecyclerView and tells the host which header is
 * pinned and how much of it shows. On each draw pass it finds the child crossing the top edge,
 * asks the host for that item's section index, has the host create and bind a header view,
 * measures it to the list's width and draws it at the top. When a child of a later section reaches
 * the header's bottom, the header is shifted up by the overlap so the next section pushes it off.
 * Every lookup that fails calls unpinHeader instead of drawing.
 */
package epic.mychart.android.library.customadapters.StickyHeaderSectionAdapter;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderHost headerProvider;

    /**
     * A null host is accepted; every draw pass then returns without drawing or pinning.
     */
    StickyHeaderDecoration(StickyHeaderHost headerProvider) {
        this.headerProvider = headerProvider;
    }
    /**
     * Asks the host for a view on every call and binds it, returning null if there is no host or
     * the host gives no view.
     */
    private View getStickyHeaderView(int headerPosition, RecyclerView parent) {
        if (headerProvider == null) return null;
        View headerView = headerProvider.createStickyHeader(parent.getContext(), headerPosition);
        if (headerView == null) return null;
        headerProvider.bindStickyHeader(headerView, headerPosition);
        return headerView;
    }

    /**
     * Runs after the children are drawn, so the header is painted above the list items.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (headerProvider == null)
            return;

        // Find the first child in the list so that I can initialize the current header view properly.
        View topChild = findTopChild(parent);
        // No child spans the top edge, for example when the list is empty.
        if (topChild == null) {
            headerProvider.unpinHeader();
            return;
        }

        // Query for info
        int adapterPosition = parent.getChildAdapterPosition(topChild);
        // The child has no adapter position, for example while it is being removed.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            headerProvider.unpinHeader();
            return;
        }

        // No sticky header is drawn while TalkBack is enabled before API 26.
        if (AccessibilityUtil.isTalkBackEnabled(parent.getContext()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            headerProvider.unpinHeader();
            return;
        }

        // Maps the top item to the index of the header of its section.
        int headerPos = headerProvider.getSectionIndexForItem(adapterPosition);
        if (headerPos == RecyclerView.NO_POSITION) {
            headerProvider.unpinHeader();
            return;
        }

        // Only headers the host marks as sticky are drawn.
        if (!headerProvider.isHeaderPosition(headerPos)) {
            headerProvider.unpinHeader();
            return;
        }

        // Draw a header for a position
        View currentHeader = getStickyHeaderView(headerPos, parent);

        if (currentHeader == null) {
            headerProvider.unpinHeader();
            return;
        }

        // Specs for parent (RecyclerView)
        measureHeader(parent, currentHeader);

        // Find next view with new header
        View nextHeaderView = findNextHeaderChild(parent, headerPos);

        // No header found.
        if (nextHeaderView == null) {
            // No later section is visible, so the header sits flush at the top.
            drawHeader(canvas, currentHeader, headerPos);
            return;
        }

        // The next header overlaps the current one, so the current one is pushed up.
        boolean headerIsOnScreen = currentHeader.getBottom() > nextHeaderView.getTop();

        // Draw the header
        if (headerIsOnScreen) {
            // For example, a header 50 high with the next section's child at top 30 overlaps by 20
            // and is drawn shifted up.
            drawPushedHeader(canvas, currentHeader, nextHeaderView, headerPos);
        } else {
            drawHeader(canvas, currentHeader, headerPos);
        }
    }

    /**
     * Returns the first child in child order whose span includes y = 0: a child with top 0 counts,
     * one whose bottom is 0 does not.
     */
    private View findTopChild(RecyclerView parent) {
        View topChild = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTop() <= 0 && child.getBottom() > 0) {
                topChild = child;
                break;
            }
        }
        return topChild;
    }

    /**
     * Among visible children whose section index is above headerPos, keeps the one with the
     * smallest top, which is the first row of the next visible section.
     */
    private View findNextHeaderChild(RecyclerView parent, int headerPos) {
        if (headerProvider == null)
            return null;

        View nextChild = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) continue;
            int hdrAdapterPos = headerProvider.getSectionIndexForItem(adapterPos);
            if (hdrAdapterPos == RecyclerView.NO_POSITION) continue;

            // This child's header is after the given header,
            // and there is not another header child that is before this one.
            if (hdrAdapterPos > headerPos && (nextChild == null || child.getTop() < nextChild.getTop())) {
                nextChild = child;
            }
        }
        return nextChild;
    }

    /**
     * save and restore keep the translation from leaking into later drawing, and the host is given
     * the full header height.
     */
    private void drawHeader(Canvas c, View header, int headerPos) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();

        if (headerProvider != null) {
            headerProvider.pinHeader(headerPos, header.getHeight(), header);
        }
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View nextHeader, int headerPos) {
        // trY is zero or negative here because the overlap check passed; with height 50 and next
        // top 30 it is -20, so the header spans -20 to 30.
        int trY = nextHeader.getTop() - currentHeader.getHeight();

        c.save();
        c.translate(0, trY);
        currentHeader.draw(c);        // Draw current header view above everything.
        c.restore();

        if (headerProvider != null) {
            // Reports the height plus the negative shift, so 60 with shift -20 reports 40.
            headerProvider.pinHeader(headerPos, currentHeader.getHeight() + trY, currentHeader);
        }
    }

    /**
     * The width is exact, the parent's width minus horizontal padding for a MATCH_PARENT header,
     * and the height is unspecified, so a WRAP_CONTENT header takes its natural height.
     */
    private void measureHeader(RecyclerView parent, View header) {

        int widthSpec;
        int heightSpec;

        int childWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY);
        heightSpec = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.UNSPECIFIED);

        // A header that is not attached to a parent may have no layout params, and their width and
        // height are read below.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);
        // The header is laid out at the origin because it is never attached; its drawn position
        // comes only from the canvas translation.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
