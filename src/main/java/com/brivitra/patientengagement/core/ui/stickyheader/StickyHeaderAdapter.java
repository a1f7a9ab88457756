package com.brivitra.patientengagement.core.ui.stickyheader;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * RecyclerView adapter that contains sections and items. Under certain conditions, the first visible item of a section will be bound with
 * a sticky header. Sticky header layout will be designated when this class is created.
 */
public abstract class StickyHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IStickyHeaderDelegate{

    // List of managed sections.
    private List<Section> _sections = new ArrayList<>();
    /**
     * Flat per-position cache of section, row and view type; it must be rebuilt after any change
     * to _sections or a section's row count, before the adapter is notified.
     */
    private final ItemCacheManager _cacheManager = new ItemCacheManager();
    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive; until
     * onAttachedToRecyclerView runs it yields null and posted item updates are skipped.
     */
    private WeakReference<RecyclerView> _recyclerViewBox = new WeakReference<>(null);
    /**
     * One listener instance is reused, so it can be removed and re-added on every draw without
     * stacking duplicates.
     */
    private final OnItemTouchListener _itemTouchListener = new OnItemTouchListener();
    // Decoration added to each attached RecyclerView, so it can be removed again on detach.
    private final Map<RecyclerView, RecyclerView.ItemDecoration> _decorations = new WeakHashMap<>();

    // Inflated sticky header layout. This sticky header layout will be used for all sections.
    private final View _stickyHeaderView;

    /**
     * Stores the Adapter's sticky header layout to an inflated View object, which will be returned in the
     * {@link IStickyHeaderDelegate#getStickyHeaderView(Context, int)} call. A null sticky header layout means we do not want
     * to display a sticky header layout.
     *
     * @param context Context in which to inflate the Adapter's sticky header layout.
     */
    public StickyHeaderAdapter(Context context) {
        super();

        // This calls the abstract hook from the constructor, so a subclass override runs before
        // the subclass's own fields are initialised and must not depend on them.
        _stickyHeaderView = getStickyHeaderView(context);
    }

    /**
     * Creates an adapter without a sticky header layout.
     */
    @Deprecated
    public StickyHeaderAdapter() {
        // With a null header view, getStickyHeaderView always returns null and the decoration
        // never draws a sticky header.
        _stickyHeaderView = null;
    }

    // Remove items from an existing section.
    private void deletedItemsInSection(final Section section, final int itemSectionPosition, final int deleteCount) {
        final RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        // Work is posted so the cache rebuild and notification run on the RecyclerView's thread
        // after the current layout pass; if the RecyclerView is gone, nothing is notified.
        recyclerView.post(new Runnable() {
            public void run() {
                // The cache must be rebuilt before the start position is looked up, otherwise the
                // position would come from the old item layout.
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    // The section is no longer in the adapter, so no exact range can be given and
                    // everything is reloaded.
                    notifyDataSetChanged();
                } else {
                    // Example: a section starting at adapter position 10 with a removal at row
                    // offset 2 notifies positions 12 and onward, deleteCount items.
                    notifyItemRangeRemoved(sectionStartPosition + itemSectionPosition, deleteCount);
                }
            }
        });
    }

    // Find a section's start position in the adapter. If the section is not managed by the adapter, `null` is returned.
    private Integer getStartPositionOfSection(Section section) {
        int sectionIndex = _sections.indexOf(section);
        if (sectionIndex == -1) {
            return null;
        }
        return getStartPositionOfSection(sectionIndex);
    }

    // Find a section's start position in the adapter. If no cached item belongs to that section or a later one, the cached item count
    // is returned.
    private int getStartPositionOfSection(int sectionIndex) {
        // A boxed null marks that no position has been found yet.
        Integer startPosition = null; // Initialize as null, so we know if we found the section.

        for (int i = 0; i < _cacheManager.cachedItemCount(); i++) {
            // Sections are laid out in index order, so the first cached item whose section is at
            // or after sectionIndex is the start. An empty section therefore gets the start
            // position of the next non-empty one.
            if (_cacheManager.getCacheForItem(i)._section < sectionIndex) {
                continue;
            }

            startPosition = i;
            break;
        }

        if (startPosition == null) {
            // No item belongs to this section or a later one, so the section starts at the end of
            // the list.
            startPosition = _cacheManager.cachedItemCount();
        }

        return startPosition;
    }

    // Insert items into an existing section.
    private void insertedItemsInSection(final Section section, final int itemSectionPosition, final int insertCount) {
        final RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                } else {
                    // itemSectionPosition is an item offset inside the section, and the header
                    // counts as item 0 when one is shown.
                    notifyItemRangeInserted(sectionStartPosition + itemSectionPosition, insertCount);
                }
            }
        });
    }

    // Reload existing items within a section. The cache is refreshed first; if the section is no longer managed, the entire data set
    // is reloaded.
    private void reloadedItemsInSection(final Section section, final int itemSectionPosition, final int reloadCount) {
        final RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeChanged(sectionStartPosition + itemSectionPosition, reloadCount);
                }
            }
        });
    }

    // Replace existing items within a section with a new range: the old items are removed and the new ones inserted. If the list was
    // scrolled to the very top before the change, it is scrolled back to the top afterwards.
    private void replacedItemsInSection(final Section section, final int itemSectionPosition, final int deleteCount, final int insertCount) {
        final RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                } else {
                    // The offset is read before the notifications, because those change the scroll
                    // state.
                    int recyclerViewOffsetY = recyclerView.computeVerticalScrollOffset();
                    // Zero counts are skipped, so a pure insert or a pure delete sends a single
                    // notification.
                    if (deleteCount > 0) {
                        notifyItemRangeRemoved(sectionStartPosition + itemSectionPosition, deleteCount);
                    }
                    if (insertCount > 0) {
                        notifyItemRangeInserted(sectionStartPosition + itemSectionPosition, insertCount);
                    }
                    if (recyclerViewOffsetY == 0) {
                        // If the list was at the very top, it is put back there, so items inserted
                        // at the top do not push the view down.
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        });
    }

    /**
     * Creates and returns a sticky header layout so it can be reused for every section. A null sticky header layout means we do not want
     * to display a sticky header layout.
     *
     * @param context Context in which to inflate a sticky header layout.
     * @return Inflated sticky header layout.
     */
    abstract protected View getStickyHeaderView(Context context);

    /**
     * Calls a registered tap listener on this section's header view.
     *
     * @param section Section in question
     * @param headerView {@link View} for the section's header view.
     */
    abstract protected void stickyHeaderTapped(int section, View headerView);

    /**
     * Adds a section to the adapter.
     *
     * @param section Section to add to the adapter.
     * @param index Position where to add the new section.
     */
    public final void addSection(int index, Section section) {
        // Negative indexes are ignored without any error.
        if (index < 0) {
            return;
        }
        // Only appending is allowed: an index below size() is rejected, so existing positions
        // never shift. An index above size() makes List.add throw.
        if (index < _sections.size()) {
            return; // Cannot add a section in front of existing sections.
        }

        // Update and refresh adapter state.
        section.setParentAdapter(this);
        _sections.add(index, section);
        _cacheManager.updateCache();
        // The cache is rebuilt first, so the start position reflects the new section. Its item
        // count includes the header row.
        notifyItemRangeInserted(getStartPositionOfSection(index), section.getItemCount());
    }

    @Override
    public final void bindStickyHeaderData(View headerLayout, int section) {
        // Out-of-range section indexes are ignored, so stale indexes from the decoration do
        // nothing.
        if (section >= 0 && section < _sections.size()) {
            _sections.get(section).bindStickyHeaderData(headerLayout);
        }
    }


    @Override
    public final boolean sectionIncludesStickyHeader(int section) {
        if (section >= 0 && section < _sections.size()) {
            return _sections.get(section).includeSectionHeader();
        }
        return false;
    }

    @Override
    public final void stickyHeaderNotDrawn() {
        // The listener is cleared before the RecyclerView check, so taps stop firing even when the
        // view has been collected.
        _itemTouchListener.reset();
        RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeOnItemTouchListener(_itemTouchListener);
    }

    @Override
    public final void stickyHeaderDrawnOverSection(int section, int headerHeight, View headerView) {
        _itemTouchListener.reset();
        RecyclerView recyclerView = _recyclerViewBox.get();
        if (recyclerView == null) {
            return;
        }
        // The listener is removed before it is added again, so it is registered only once however
        // many frames are drawn.
        recyclerView.removeOnItemTouchListener(_itemTouchListener);
        _itemTouchListener.configureListener(section, headerHeight, headerView);
        recyclerView.addOnItemTouchListener(_itemTouchListener);
    }

    @Override
    public final int getItemCount() {
        // The count comes from the cache, not from the sections, so it only changes when
        // updateCache runs.
        return _cacheManager.cachedItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // If position is past the cache end, the cache is rebuilt. A position that is still out of
        // range makes get throw.
        return _cacheManager.getCacheForItem(position)._viewType;
    }

    @Override
    public final int getSectionForItem(int adapterPosition) {
        return _cacheManager.getCacheForItem(adapterPosition)._section;
    }

    /**
     * Sections managed by the adapter.
     */
    @Deprecated
    public final List<Section> getSections() {
        // The live backing list is returned; changing it without updateCache leaves the cache
        // stale.
        return _sections;
    }

    @Override
    public final View getStickyHeaderView(Context context, int section) {
        // The same View instance is returned for every section; it is rebound before each draw.
        return _stickyHeaderView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        _recyclerViewBox = new WeakReference<>(recyclerView);
        // A new decoration is added on every attach, so attaching the adapter to several
        // RecyclerViews gives each its own decoration.
        RecyclerView.ItemDecoration decoration = new StickyHeaderItemDecoration(this);
        _decorations.put(recyclerView, decoration);
        recyclerView.addItemDecoration(decoration);
        _cacheManager.updateCache();
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        RecyclerView.ItemDecoration decoration = _decorations.remove(recyclerView);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        recyclerView.removeOnItemTouchListener(_itemTouchListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemCacheManager.ItemCache cache = _cacheManager.getCacheForItem(position);

        // This guards against a cache built from an older, longer section list.
        if (cache._section >= _sections.size()) {
            Log.e("MyChartError", "WPStickyHeaderSectionAdapter - item cache out of date");
            // Log and return without binding, since the binding would fail anyway.
            return;
        }
        Section section = _sections.get(cache._section);
        if (cache._isHeader) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindRowViewHolder(holder, cache._itemRowInSection);
        }
    }

    // Building an item to section map.
    public void setSections(List<Section> sections) {
        // The list is copied defensively; later changes to the caller's list are not seen.
        _sections = new ArrayList<>(sections);
        for (Section section : sections) {
            section.setParentAdapter(this);
        }
        _cacheManager.updateCache();
        notifyDataSetChanged();
    }

    /**
     * Removes a section from the adapter.
     *
     * @param section Section to remove from the adapter.
     */
    public final void removeSection(Section section) {
        int sectionIndex = _sections.indexOf(section);
        if (sectionIndex == -1) {
            return;
        }

        // The count and start position are read before removal, because both depend on the section
        // still being in the list.
        int sectionItemCount = section.getItemCount();
        Integer sectionStartPosition = getStartPositionOfSection(sectionIndex);

        // Remove the section from the list and refresh.
        _sections.remove(sectionIndex); // Does not remove rows from section.

        // Update and refresh adapter state.
        _cacheManager.updateCache();
        // Removing a section does not clear its parent adapter reference, so a removed section's
        // reload calls still post work, which falls back to notifyDataSetChanged.
        notifyItemRangeRemoved(sectionStartPosition, sectionItemCount);
    }

    /**
     * Section definition for StickyHeaderRecyclerView.
     */
    public static abstract class Section {

        StickyHeaderAdapter _parentAdapter;

        /**
         * Retrieves the number of rows (number of items in the section) for this section.
         *
         * @return Number of rows for this section.
         */
        public abstract int getRowCount();

        /**
         * Determines if the sticky header should be added for the section.
         *
         * @return True if header should be added, false otherwise.
         */
        public abstract boolean includeSectionHeader();

        /**
         * Override to return whether or not to include an empty section's header
         *
         * @return True if the section header should be included when this section's rows are empty.
         */
        public boolean includeEmptySectionHeader() {
            return false;
        }

        /**
         * Bind the section view to an object dataset
         *
         * @param itemLayout Sticky header view (used for sticky header layouts).
         */
        public void bindStickyHeaderData(View itemLayout) {
        }

        /**
         * Retrieves the view type for the section header.
         *
         * @return View type used to identify the view type of the header for caching.
         */
        public int getHeaderViewType() {
            return -1;
        }

        /**
         * Retrieves the view type for a given row in the section.
         *
         * @param rowIndex Index of the row in the section for which the view type is being retrieved.
         * @return View type used to identify the view type of the row for caching.
         */
        public abstract int getRowViewType(int rowIndex);

        /**
         * Bind the view holder to an object in the dataset.
         *
         * @param holder View holder to bind to an object in the dataset.
         * @param row Row number (index) within the section for which the holder will be bound.
         */
        public abstract void onBindRowViewHolder(RecyclerView.ViewHolder holder, int row);

        /**
         * Bind section header view holder to an object in the associated dataset.
         *
         * @param holder View holder to bind to an object in the associated dataset.
         */
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        }

        /**
         * Total number of items in the section.
         * Note that the default implementation adds an item for the section header. So, no need to add it here.
         *
         * @return Count of items obtained either by the object dataset or by GetRowCount,
         * plus 1 if the section should include a header.
         */
        public final int getItemCount() {
            // Account for the special case where a section does not have an item yet.
            int itemCount = getRowCount();
            // A negative row count means the section is treated as empty, and its header is hidden
            // too.
            if (itemCount < 0) {
                return 0;
            }

            // Account for the special case that section header on empty section should be hidden.
            if (itemCount == 0) {
                // An empty section shows its header only when includeEmptySectionHeader is
                // overridden to return true.
                if (!this.includeEmptySectionHeader()) {
                    return 0;
                }
            }

            // Include the header item if existing.
            return this.includeSectionHeader() ? itemCount + 1 : itemCount;
        }

        /**
         * Sets the parent adapter of the section. It is package protected to prevent external implementation.
         *
         * @param parentAdapter Adapter of the section, which can be null.
         */
        final void setParentAdapter(StickyHeaderAdapter parentAdapter) {
            _parentAdapter = parentAdapter;
        }

        /**
         * Reloads the section header.
         */
        public final void reloadSectionHeader() {
            if (_parentAdapter == null) {
                return;
            }

            // Reloading the header only happens when it is shown with rows, so it sits at item
            // offset 0 of the section.
            if (this.includeSectionHeader() && this.getRowCount() > 0) {
                _parentAdapter.reloadedItemsInSection(this, 0, 1);
            }
        }
    }

    /**
     * Sticky Header onItemTouchListener setup to listen to touches on the sticky header.
     */
    private class OnItemTouchListener implements RecyclerView.OnItemTouchListener {

        private boolean _trackingButtonRelease = false;
        private View _stickyHeaderView;
        private int _stickyHeaderOnScreenHeight = 0;
        /**
         * -1 means no section is configured, and taps are not dispatched in that state.
         */
        private int _section= -1;

        OnItemTouchListener() {
        }

        /**
         * Collect details about the area that the header is being drawn on the screen. This allows us to set up click handlers on just the header.
         *
         * @param section The section which is being drawn as a sticky header
         * @param headerHeight The maximum height in pixels of the sticky header which is being drawn.
         * @param headerView The view that is being drawn at the top of the RecyclerView.
         */
        void configureListener(int section, int headerHeight, View headerView) {
            // Keep reference to the resources found in the last drawn sticky header.
            _stickyHeaderOnScreenHeight = headerHeight;
            _section = section;
            _stickyHeaderView = headerView;
        }

        void reset() {
            _stickyHeaderView = null;
            _section = -1;
            _stickyHeaderOnScreenHeight = 0;

        }

        /**
         * Handle the touch, to see if the sticky header was touched. If the interception is happening
         * on the sticky header, then prevent it from being propigated to the RecyclerView underneath.
         *
         * @param rv The RecyclerView which was touch
         * @param e The {@link MotionEvent} which was performed.
         * @return True if the touch was released on the sticky header, false to allow the event to be handled by the RecyclerView.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            boolean stolenTouch = false;

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Start tracking a potential click down on the sticky header if the y is within the header bounds.
                    if (e.getY() < _stickyHeaderOnScreenHeight) {
                        _trackingButtonRelease = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Finish the click tracking process. A release on the sticky header is always intercepted; if the click was
                    // also started on the sticky header, fire the listener.
                    if (e.getY() < _stickyHeaderOnScreenHeight) {
                        // A tap fires only when both the press and the release fall inside the
                        // header; a release there without a matching press is still swallowed.
                        if (_trackingButtonRelease && _stickyHeaderView != null && _section >= 0) {
                            // The click was completed while a sticky header was active, fire the listener.
                            stickyHeaderTapped(_section, _stickyHeaderView);
                        }
                        stolenTouch = true;
                    }
                    // Tracking is cleared on every release, so a press that ends outside the
                    // header does not count toward the next one.
                    _trackingButtonRelease = false;
                    break;
            }
            return stolenTouch;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    }

    private class ItemCacheManager {
        private List<ItemCache> _itemCache; // Cached information for all items in the recycle view.

        ItemCacheManager() {
            _itemCache = new ArrayList<>();
        }

        // We manage item cache by keeping a list of `ItemCache`, which provides necessary information about each item.
        private class ItemCache {

            int _section;               // Section index for the item.
            int _itemRowInSection;      // Index within section (header row excluded).
            boolean _isHeader;          // True if item is header, false otherwise.
            int _viewType;              // View type for this row.

            ItemCache() {
                _section = -1;
                _itemRowInSection = -1;
                _isHeader = false;
                _viewType = -1;
            }
        }

        // Private method that updates the entire cache.
        private void updateCache() {
            _itemCache.clear();

            for (int section = 0; section < _sections.size(); section++) {
                Section sectionInfo = _sections.get(section);
                final boolean includeHeader = sectionInfo.includeSectionHeader();

                for (int row = 0; row < sectionInfo.getItemCount(); row++) {
                    ItemCache cache = new ItemCache();
                    cache._section = section;
                    // Only the first item of a section that includes a header is a header item.
                    cache._isHeader = includeHeader && (row == 0);
                    if (cache._isHeader) { // Header item.
                        cache._viewType = sectionInfo.getHeaderViewType();
                        cache._itemRowInSection = -1;
                    } else {               // Row item.
                        // Example: with a header, item 3 of the section maps to row 2.
                        cache._itemRowInSection = includeHeader ? row - 1 : row;
                        cache._viewType = sectionInfo.getRowViewType(cache._itemRowInSection);
                    }
                    _itemCache.add(cache);
                }
            }
        }

        int cachedItemCount() {
            return _itemCache.size();
        }

        // Getter for the cache. If the item requested is not in the current cached range, we restore the cache from the parent adapter
        // first, ensuring complete information to be returned.
        ItemCache getCacheForItem(int position) {
            // Positions past the cache end trigger a rebuild in case rows were added since the
            // last update.
            if (position >= _itemCache.size()) {
                updateCache();
            }
            return _itemCache.get(position);
        }
    }
}
