/*
 * RecyclerView holder that pairs a row view with its feed cell and carries the per-row objects
 * that cells read back: the selection listener, a post-response listener, the owning FeedView and
 * the person the row is for. Binding is forwarded to the cell, and updateSideBar styles the side
 * bar line found in the row view.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.FeedView;
import com.brivitra.patientengagement.homepage.itemfeed.views.SideBarLineView;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;

import java.lang.ref.WeakReference;

public class FeedItemViewHolder extends RecyclerView.ViewHolder {
    private BaseFeedCell feedCell;
    private FeatureSelectionListener itemBinder;
    private SideBarLineView sideBarLineView;
    private FastPassFeedItem.IFeedCellPostResponseListener postResponseListener;
    /**
     * Held weakly, so getFeedView returns null once the FeedView has been collected.
     */
    private WeakReference<FeedView> feedView;
    /**
     * Null until setPerson is called; the zero-state cell checks for null before using it.
     */
    private IPEPerson person;

    public FeedItemViewHolder(View itemView, BaseFeedCell feedCell, FeatureSelectionListener itemBinder, FastPassFeedItem.IFeedCellPostResponseListener listener, WeakReference<FeedView> feedView) {
        super(itemView);
        this.feedCell = feedCell;
        this.itemBinder = itemBinder;
        this.postResponseListener = listener;
        // Looked up once from the row layout; updateSideBar uses it without a null check, so the
        // layout must contain this id.
        this.sideBarLineView = itemView.findViewById(R.id.wp_feed_item_side_bar);
        this.feedView = feedView;
    }

    public FeatureSelectionListener getItemBinder() {
        return itemBinder;
    }

    public FastPassFeedItem.IFeedCellPostResponseListener getPostResponseListener() {
        return postResponseListener;
    }

    public BaseFeedCell getFeedCell() {
        return feedCell;
    }

    public FeedView getFeedView() {
        return feedView.get();
    }

    public IPEPerson getPerson() { return person; }

    public void setPerson(IPEPerson person) { this.person = person; }

    public void bindItem(AbstractFeedItem item) {
        feedCell.bindItem(item);
    }

    /**
     * Visibility and color are set on every call. The two corner flags map to one of four
     * positions: top and bottom give Both, top only gives Top, bottom only gives Bottom, and
     * neither gives None. Color and corners are applied even when the bar is hidden.
     */
    public void updateSideBar(boolean shouldDraw, boolean hasTopCorner, boolean hasBottomCorner, int sideBarColor) {
        sideBarLineView.setVisibility(shouldDraw ? View.VISIBLE : View.GONE);
        sideBarLineView.setLineColor(sideBarColor);
        if (hasTopCorner) {
            sideBarLineView.setRoundedCornerPosition(hasBottomCorner ? SideBarLineView.CornerPosition.Both : SideBarLineView.CornerPosition.Top);
        } else {
            sideBarLineView.setRoundedCornerPosition(hasBottomCorner ? SideBarLineView.CornerPosition.Bottom : SideBarLineView.CornerPosition.None);
        }
    }
}
