/*
 * Maps a flat RecyclerView position onto a list of sections, each holding schedule items, and
 * binds each position into a timeline card. Positions run through all sections in order, so
 * getItemCount sums section sizes, and getSectionAt and getEventAt walk the same order to find the
 * section and the item. measureItemHeights must run after the data source has loaded and before
 * the list is refreshed. It inflates and measures every item once and stores the tallest height,
 * which every later bind receives. Clicks go back to the data source, which opens details through
 * the component host.
 */
package com.brivitra.patientengagement.happeningsoon.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonDataSource;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;
import com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.views.TimelineItemViewHolder;

import java.util.ArrayList;
import java.util.List;

class TimelineAdapter extends RecyclerView.Adapter<TimelineItemViewHolder> {

    private HappeningSoonDataSource delegate = null;
    private IComponentHost host = null;
    private Context context = null;

    //Memoize the tallest item from the list; every item is bound with this height.
    private int maxItemHeight = 0;

    TimelineAdapter(final HappeningSoonDataSource delegate, final IComponentHost host, final Context context) {
        this.delegate = delegate;
        this.host = host;
        this.context = context;
    }

    @Override
    public TimelineItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_event, parent, false);
        return new TimelineItemViewHolder(view);
    }

    /**
     * Keeps the largest measured height across every item in every section. The value only grows,
     * since nothing here resets it. With no context, no parent or no loaded list this does
     * nothing, and the height stays at zero.
     */
    void measureItemHeights(final ViewGroup parent) {
        if (context != null && parent != null && delegate.getItems() != null) {
            for (HappeningSoonEvent section : delegate.getItems()) {
                for (HappeningSoonItem item : section.getItems()) {
                    int height = measureItemHeight(item, context, parent, section);
                    if (height > maxItemHeight) {
                        maxItemHeight = height;
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final TimelineItemViewHolder viewHolder, final int position) {
        // A position past the last section finds no section, and the holder is left unbound.
        HappeningSoonEvent sectionIndexItem = getSectionAt(position);
        if (sectionIndexItem == null) {
            return;
        }
        final HappeningSoonItem item = getEventAt(position);
        final Boolean isHeader = isSectionHeader(item);
        // An item is a header when it is the first item of any section. The day divider shows for
        // headers except the very first card, so position 0 never draws one.
        final Boolean isDayDividerVisible = isHeader && position > 0;
        // The theme is null when the session has no context or no organization.
        IPETheme theme = (ContextProvider.get().getContext() != null &&
                ContextProvider.get().getContext().getOrganization() != null)
                ? ContextProvider.get().getContext().getOrganization().getTheme()
                : null;

        // Items the data source does not show get a null listener, which also clears any listener
        // left on a recycled holder.
        viewHolder.itemView.setOnClickListener(!delegate.isItemShown(item) ? null : new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                delegate.attachHost(item, host);
            }
        });
        viewHolder.bind(item, sectionIndexItem.isPast(), theme, isHeader, isDayDividerVisible, sectionIndexItem.getSectionName(), maxItemHeight);
    }

    @Override
    public int getItemCount() {
        // The total is the sum of every section's item count; for example, sections of 2 and 3
        // items give 5. It is zero before the data source loads.
        int count = 0;
        if (delegate != null && delegate.getItems() != null) {
            ArrayList<HappeningSoonEvent> list = delegate.getItems();
            if (list == null) {
                return 0;
            }
            for (HappeningSoonEvent sectionIndexItem : list) {
                count += sectionIndexItem.getItems().size();
            }
        }
        return count;
    }

    private int measureItemHeight(final HappeningSoonItem item, final Context context, final ViewGroup parent,
                                  final HappeningSoonEvent sectionIndexItem) {
        // Inflates a separate card with the same layout and binds it as a header with no divider,
        // only to measure it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.timeline_event, parent, false);
        TimelineItemViewHolder viewHolder = new TimelineItemViewHolder(view);
        IPETheme theme = (ContextProvider.get().getContext() != null &&
                ContextProvider.get().getContext().getOrganization() != null)
                ? ContextProvider.get().getContext().getOrganization().getTheme()
                : null;
        viewHolder.bind(item, sectionIndexItem.isPast(), theme, true, false,
                sectionIndexItem.getSectionName(), maxItemHeight);

        // The width is fixed exactly to the scaled card width, converted from dp to pixels, while
        // the height is unspecified. The result is the height the content asks for at that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) UiUtil.convertDPtoPX(context,
                TimelineItemViewHolder.getScaledWidth(context)),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewHolder.itemView.measure(widthSpec, heightSpec);

        return viewHolder.itemView.getMeasuredHeight();
    }

    private boolean isSectionHeader(final HappeningSoonItem item) {
        if (delegate.getItems() == null) {
            return false;
        }
        for (HappeningSoonEvent section : delegate.getItems()) {
            // Compares with equals against each section's first item, so every section must hold
            // at least one item.
            if (section.getItems().get(0).equals(item)) {
                return true;
            }
        }
        return false;
    }

    private HappeningSoonEvent getSectionAt(final int position) {
        if (delegate.getItems() == null) {
            return null;
        }
        // Walks the range [start, end) of each section. With sizes 2 and 3, position 3 is not
        // below end 2, then falls in [2, 5), so the second section is returned.
        int start = 0;
        for (HappeningSoonEvent section : delegate.getItems()) {
            int end = start + section.getItems().size();
            if (position < end) {
                return section;
            }
            start = end;
        }
        return null;
    }

    private HappeningSoonItem getEventAt(final int position) {
        if (delegate.getItems() == null) {
            return null;
        }
        // Builds a running flat list and stops once it covers the position. With sizes 2 and 3,
        // position 3 is not reached after 2 items but is after 5, giving the second section's item
        // at index 1.
        List<HappeningSoonItem> items = new ArrayList<>();
        for (HappeningSoonEvent section : delegate.getItems()) {
            items.addAll(section.getItems());
            if (items.size() > position) {
                return items.get(position);
            }
        }
        return null;
    }
}
