/*
 * Flattens FeedItemGroups into a list of rows and serves them to a RecyclerView with two extra
 * positions, a top spacer at 0 and a footer at the end, so rows[i] sits at adapter position i + 1
 * and the count is rows + 2. populate builds the rows and marks, in each group, the first and last
 * side-bar card for rounded corners. removeItem keeps those corners and the person rows' counts in
 * step when a card goes. The spacer heights come from updateSpacers and setFooterHeight and are
 * applied only when the spacer is bound.
 */
package com.brivitra.patientengagement.homepage.itemfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.BaseFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.FeedItemViewHolder;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedItemGroup;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.PersonFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountsFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home feed: a spacer the height the expanded header adds to the collapsed one, the
 * linked accounts card, then each person's group (a person row when there are several people, the
 * person's items and their Explore More group), and a footer that lets the first card scroll up to
 * the collapsed header.
 * Each item's layout is its view type; its cell is inflated into a row with the person's side bar.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so they cannot clash with the positive layout resource ids that serve as the view
     * types of card rows.
     */
    private static final int TYPE_TOP_SPACER = -1;
    private static final int TYPE_FOOTER = -2;

    /**
     * Held weakly so the adapter does not keep the feed view alive; it is handed on to each card's
     * holder.
     */
    private final WeakReference<FeedView> feedView;
    private FeatureSelectionListener homeListener;
    private FastPassFeedItem.IFeedCellPostResponseListener postResponseListener;
    private UserContext userContext;
    private final List<Row> rows = new ArrayList<>();
    private int topSpacerHeight;
    private int footerHeight;

    private static final class Row {
        final AbstractFeedItem item;
        final IPEPerson person;
        final int color;
        /**
         * The first and last side-bar cards of a group get these; a lone side-bar card gets both.
         */
        boolean topCorner;
        boolean bottomCorner;

        Row(AbstractFeedItem item, IPEPerson person, int color) {
            this.item = item;
            this.person = person;
            this.color = color;
        }
    }

    private static final class SpacerHolder extends RecyclerView.ViewHolder {
        SpacerHolder(View itemView) {
            super(itemView);
        }
    }

    public FeedAdapter(FeedView feedView, FeatureSelectionListener homeListener, FastPassFeedItem.IFeedCellPostResponseListener postResponseListener) {
        this.feedView = new WeakReference<>(feedView);
        this.homeListener = homeListener;
        this.postResponseListener = postResponseListener;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    public void setHomeListener(FeatureSelectionListener homeListener) {
        this.homeListener = homeListener;
    }

    public void setPostResponseListener(FastPassFeedItem.IFeedCellPostResponseListener postResponseListener) {
        this.postResponseListener = postResponseListener;
    }

    /**
     * @param expandedOffset  how far below the top the feed starts
     * @param collapsedOffset the header's height once collapsed: the list's top padding, which the spacer lies below
     */
    public void updateSpacers(int expandedOffset, int collapsedOffset) {
        // For example, an expanded offset of 400 and a collapsed one of 150 make a 250 pixel
        // spacer; it is never negative. The change rebinds position 0 to apply it.
        topSpacerHeight = Math.max(0, expandedOffset - collapsedOffset);
        notifyItemChanged(0);
    }

    public void setFooterHeight(int height, RecyclerView recyclerView) {
        final int newHeight = Math.max(0, height);
        // An unchanged height causes no rebind.
        if (newHeight == footerHeight) {
            return;
        }
        footerHeight = newHeight;
        // The footer's position is captured now and used by the posted runnable as it stands.
        final int footerPosition = getItemCount() - 1;
        // RecyclerView throws if told of a change while it computes layout, so the change is
        // posted to run afterwards.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(() -> notifyItemChanged(footerPosition));
        } else {
            notifyItemChanged(footerPosition);
        }
    }

    /**
     * Shows the given groups, the chosen person's first.
     */
    public void populate(Context context, List<FeedItemGroup> groups, IPEPerson person) {
        // The spacers keep their heights; only the cards are rebuilt.
        rows.clear();
        LinkedAccountsFeedItem linkedAccounts = LinkedAccountsFeedItem.Factory.buildFor(context, groups);
        if (linkedAccounts != null) {
            // The linked accounts card gets colour 0 and no corner marks.
            rows.add(new Row(linkedAccounts, person, 0));
        }
        boolean severalPeople = groups.size() > 1;
        for (FeedItemGroup group : groups) {
            // When no person is found the colour is 0, no person row is added and the cards still
            // get a row with a null person.
            IPEPerson groupPerson = group.findPerson(userContext);
            int color = groupPerson == null ? 0 : groupPerson.getColor(context);
            // A null item list counts as empty; the person row's count is the size of this list.
            List<FeedItem> items = group.getFeedItems() == null ? new ArrayList<>() : group.getFeedItems();
            if (severalPeople && groupPerson != null) {
                rows.add(new Row(new PersonFeedItem(groupPerson, items.size()), groupPerson, color));
            }
            Row first = null;
            Row last = null;
            for (FeedItem item : items) {
                if (item == null) {
                    continue;
                }
                Row row = new Row(item, groupPerson, color);
                rows.add(row);
                // Only side-bar cards set corners: for cards A (side bar), B (none) and C (side
                // bar), A gets the top corner and C the bottom.
                if (item.shouldShowSideBar()) {
                    if (first == null) {
                        first = row;
                    }
                    last = row;
                }
            }
            if (first != null) {
                first.topCorner = true;
                last.bottomCorner = true;
            }
            if (group.getExploreMoreGroupItem() != null) {
                rows.add(new Row(group.getExploreMoreGroupItem(), groupPerson, color));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the feed; with showSpacers false the header spacer goes too.
     */
    public void resetItems(boolean showSpacers) {
        rows.clear();
        // With showSpacers true the spacers keep their heights, so the list keeps its header gap
        // and footer with no cards between.
        if (!showSpacers) {
            topSpacerHeight = 0;
            footerHeight = 0;
        }
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * @return the adapter position of the item, or -1 when it is not shown
     */
    public int indexOfItem(AbstractFeedItem item) {
        for (int i = 0; i < rows.size(); i++) {
            // Compared by identity, not equals; adding 1 skips the top spacer.
            if (rows.get(i).item == item) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Takes an item out of the feed.
     *
     * @return whether the item was shown
     */
    public boolean removeItem(List<FeedItemGroup> feedGroups, FeedItem feedItem) {
        int index = indexOfItem(feedItem);
        if (index == -1) {
            return false;
        }
        // index - 1 maps the adapter position back to the rows index.
        Row removed = rows.remove(index - 1);
        notifyItemRemoved(index);
        // an end card of the group hands its corner to the nearest side-bar card of the group
        if (removed.topCorner != removed.bottomCorner) {
            // A card with both corners or neither hands nothing on. A top corner goes forward:
            // after removal the next row sits at index - 1. A bottom corner goes backward from
            // index - 2; removing rows[3] starts the scan at 3 or 2.
            int step = removed.topCorner ? 1 : -1;
            for (int i = removed.topCorner ? index - 1 : index - 2; i >= 0 && i < rows.size(); i += step) {
                Row row = rows.get(i);
                // The first row of the same person object that shows a side bar takes the corner,
                // and the scan stops there.
                if (row.person == removed.person && row.item.shouldShowSideBar()) {
                    row.topCorner |= removed.topCorner;
                    row.bottomCorner |= removed.bottomCorner;
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }
        // the person's count follows the cards left in the person's group
        for (int i = 0; i < rows.size(); i++) {
            // Every person row of that person drops by one, for example from 3 to 2.
            if (rows.get(i).item instanceof PersonFeedItem && rows.get(i).person == removed.person) {
                ((PersonFeedItem) rows.get(i).item).setFeedTotal(((PersonFeedItem) rows.get(i).item).getFeedTotal() - 1);
                notifyItemChanged(i + 1);
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // The two extra positions are the top spacer and the footer.
        return rows.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP_SPACER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // A card row's view type is its item's layout id, which onCreateViewHolder inflates.
        return rows.get(position - 1).item.getViewHolderLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP_SPACER || viewType == TYPE_FOOTER) {
            View spacer = new View(parent.getContext());
            // A height of 0 until onBindViewHolder applies the stored spacer height.
            spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new SpacerHolder(spacer);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.wp_hmp_feed_item_container, parent, false);
        ViewGroup content = itemView.findViewById(R.id.wp_feed_item_content);
        // The cell from the item's layout goes into the shared container, and
        // setContainerViewHolder lets the cell reach the holder's listeners and person.
        BaseFeedCell cell = (BaseFeedCell) inflater.inflate(viewType, content, false);
        content.addView(cell);
        FeedItemViewHolder holder = new FeedItemViewHolder(itemView, cell, homeListener, postResponseListener, feedView);
        cell.setContainerViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpacerHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = position == 0 ? topSpacerHeight : footerHeight;
            holder.itemView.setLayoutParams(params);
            return;
        }
        Row row = rows.get(position - 1);
        FeedItemViewHolder feedHolder = (FeedItemViewHolder) holder;
        // The person is set before bindItem, because a FeedCell reads the holder's person when it
        // binds its buttons.
        feedHolder.setPerson(row.person);
        feedHolder.bindItem(row.item);
        feedHolder.updateSideBar(row.item.shouldShowSideBar(), row.topCorner, row.bottomCorner, row.color);
    }
}
