/*
 * Flattens a list of sections, each an optional header row followed by data rows, into the single
 * position space a RecyclerView adapter needs, and supplies the section and header information
 * that sticky header drawing and touch handling use. An ItemCache holds one entry per shown row
 * and is rebuilt from the sections when they are set, when the adapter is attached, and inside
 * every posted change notification. Observable sections turn list events from their bound
 * observable into section-local row ranges, shifted by one for a header. The adapter posts those
 * ranges to the RecyclerView, rebuilds the cache, finds the section's first row and makes the
 * matching notify call. Pinning a header installs a touch listener that rebinds the header view
 * when a tap lands above the pinned limit.
 */
package epic.mychart.android.library.customadapters.StickyHeaderSectionAdapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.model.PEIndexRange;
import com.brivitra.patientengagement.core.mvvmObserver.IPEListEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class StickyHeaderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHost {

    /**
     * Replaced with a copy by setSections; a section's index in this list is what cache entries,
     * bindStickyHeader and isHeaderPosition refer to.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Row map read by getItemCount, getItemViewType and onBindViewHolder; it reflects the sections
     * only as of its last rebuild, so each structural change refreshes it before RecyclerView is
     * notified.
     */
    private final ItemCache itemCache = new ItemCache();
    /**
     * Holds no RecyclerView until onAttachedToRecyclerView, so until then the async notify methods
     * return without doing anything.
     */
    private WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
    private final PinnedHeaderTouchListener touchListener = new PinnedHeaderTouchListener();
    /**
     * One view shared by every section and returned by createStickyHeader.
     */
    private final View headerView;
    private StickyHeaderDecoration headerDecoration;

    /**
     * createHeaderView is called here, before any subclass constructor body runs, so it must not
     * depend on fields the subclass sets in its constructor.
     */
    public StickyHeaderAdapter2(Context context) {
        this.headerView = createHeaderView(context);
    }

    protected abstract View createHeaderView(Context context);
    protected abstract void bindHeaderView(int position, View headerView);

    /**
     * A block of rows in the adapter; the adapter field is set by setSections and stays null until
     * then, which makes refreshHeader do nothing.
     */
    public abstract static class Section {
        StickyHeaderAdapter2 adapter;
        public abstract boolean hasHeader();
        public abstract int getDataCount();
        public abstract int getItemType(int position);

        public int getHeaderType() {
            return -1;
        }

        /**
         * A section with no data shows nothing, not even its header: 0 items gives 0 rows, while 3
         * items with a header gives 4.
         */
        public final int getRowCount() {
            int dataCount = getDataCount();
            if (dataCount <= 0) {
                return 0;
            }
            return hasHeader() ? dataCount + 1 : dataCount;
        }

        /**
         * Posts a change for local row 0, the header, and only when the header is actually shown,
         * which getRowCount ties to having data.
         */
        public final void refreshHeader() {
            if (adapter == null) {
                return;
            }
            if (hasHeader() && getDataCount() > 0) {
                adapter.notifyRangeChangedAsync(this, 0, 1);
            }
        }

        public void onAttachView(View view) {
        }

        public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        }

        /**
         * Receives a data index, already stripped of the header offset by the cache.
         */
        abstract void bindRow(RecyclerView.ViewHolder holder, int position);

        final void setAdapter(StickyHeaderAdapter2 adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Backs a section with a PEListObservable and turns its list events into row-range
     * notifications on the adapter.
     */
    public abstract static class ObservableSection<ItemRowDataType> extends Section {

        private PEListObservable<ItemRowDataType> observable = new PEListObservable<>(new ArrayList<>());

        public ObservableSection(PEListObservable<ItemRowDataType> observable) {
            // A null argument is replaced with an empty observable so getDataCount and getItem
            // always have a list to read.
            observable = observable == null ? new PEListObservable<>(new ArrayList<>()) : observable;
            setObservable(observable);
        }

        public abstract void bindItem(RecyclerView.ViewHolder holder, int pos, ItemRowDataType item);
        public abstract int resolveItemType(int pos, ItemRowDataType item);

        /**
         * Bindings already held by this section are removed before binding to the new observable,
         * so events from an earlier observable no longer reach it.
         */
        public final void setObservable(PEListObservable<ItemRowDataType> observable) {
            this.observable = observable;
            PEBindingManager.removeBindingsFromObserver(this);
            this.observable.bindAndFire(this, new IPEListEventListener<ObservableSection<ItemRowDataType>, ItemRowDataType>() {
                @Override
                public void onChange(ObservableSection<ItemRowDataType> source, List<ItemRowDataType> curList, List<ItemRowDataType> prevList) {
                    source.replaceAllItems(curList);
                }

                @Override
                public void onInsert(ObservableSection<ItemRowDataType> source, List<ItemRowDataType> curList, List<ItemRowDataType> prevList, PEIndexRange indexRange) {
                    source.insertItemsRange(curList, indexRange.getLowerBound(), indexRange.getLength());
                }

                @Override
                public void onDelete(ObservableSection<ItemRowDataType> source, List<ItemRowDataType> curList, List<ItemRowDataType> prevList, PEIndexRange indexRange) {
                    source.removeItemsRange(curList, indexRange.getLowerBound(), indexRange.getLength());
                }

                @Override
                public void onReplace(ObservableSection<ItemRowDataType> source, List<ItemRowDataType> curList, List<ItemRowDataType> prevList, PEIndexRange prevIndexRange, PEIndexRange curIndexRange) {
                    // When the replaced range starts at a different index than the new one, the
                    // rows can't be matched up position by position, so the whole section is
                    // replaced instead.
                    if (prevIndexRange.getLowerBound() != curIndexRange.getLowerBound()) {
                        source.replaceAllItems(curList);
                    } else {
                        source.replaceItemsRange(curList, prevIndexRange.getLowerBound(), prevIndexRange.getLength(), curIndexRange.getLength());
                    }
                }
            });
        }

        private void insertItemsRange(List<ItemRowDataType> dataList, int position, int length) {
            // An insert into a previously empty or null list is handled as a full section
            // replace, since the header row appears with the data.
            if (dataList == null || dataList.size() == 0) {
                replaceAllItems(dataList);
                return;
            }
            // Observable indexes are data indexes; a header occupies local row 0, so an insert at
            // data index 2 becomes local row 3.
            if (hasHeader()) {
                position++;
            }

            if (adapter != null) {
                adapter.notifyRangeInsertedAsync(this, position, length);
            }
        }

        private void removeItemsRange(List<ItemRowDataType> dataList, int position, int length) {
            // When the deletion empties the observable, the header row disappears as well, so the
            // whole section is replaced rather than only the deleted rows.
            if (observable.size() == 0) {
                replaceAllItems(dataList);
                return;
            }
            if (hasHeader()) {
                position++;
            }

            if (adapter != null) {
                adapter.notifyRangeRemovedAsync(this, position, length);
            }
        }

        private void replaceItemsRange(List<ItemRowDataType> dataList, int position, int prevLength, int curLength) {
            // An empty result or an empty observable means the header row is appearing or
            // disappearing along with the data, so the change is sent as a full section replace.
            if (dataList == null || dataList.size() == 0 || observable.size() == 0) {
                replaceAllItems(dataList);
                return;
            }
            if (hasHeader()) {
                position++;
            }

            if (adapter != null) {
                adapter.notifyRangeReplacedAsync(this, position, prevLength, curLength);
            }
        }

        private void replaceAllItems(List<ItemRowDataType> dataList) {
            // The previous length comes from the list the observer reported, while the current one
            // comes from the observable. Both include the header row when hasHeader is true and
            // the list has data; a null or empty list counts as 0 with no header.
            int previousLength = countWithHeader(dataList);
            int currentLength = countWithHeader(observable.getList());

            if (adapter != null) {
                adapter.notifyRangeReplacedAsync(this, 0, previousLength, currentLength);
            }
        }

        /**
         * Counts the rows a list would occupy: 3 items with a header is 4, and a null or empty
         * list is 0 even with a header, matching getRowCount.
         */
        private int countWithHeader(List<ItemRowDataType> dataList) {
            if (dataList == null || dataList.isEmpty()) {
                return 0;
            }
            int count = dataList.size();
            if (hasHeader()) {
                count++;
            }
            return count;
        }

        private ItemRowDataType getItem(int position) {
            return observable.get(position);
        }

        @Override
        public final int getDataCount() {
            return observable.size();
        }

        @Override
        public final int getItemType(int position) {
            ItemRowDataType item = getItem(position);
            // A null item yields Integer.MIN_VALUE, which rebuildEntries treats as a row to drop.
            return item != null ? resolveItemType(position, item) : Integer.MIN_VALUE;
        }

        @Override
        void bindRow(RecyclerView.ViewHolder holder, int pos) {
            // Null items are not bound; such rows are also absent from the cache.
            ItemRowDataType item = getItem(pos);
            if (item != null) {
                bindItem(holder, pos, item);
            }
        }
    }

    /**
     * Maps each adapter position to its section, data index, header flag and view type. For
     * section A with a header and 2 items followed by section B without a header and 1 item, the
     * entries are A header, A item 0, A item 1 and B item 0 at positions 0 to 3.
     */
    private class ItemCache {
        private List<CacheEntry> entries = new ArrayList<>();

        private class CacheEntry {
            /**
             * itemIndex stays -1 for header entries; sectionIndex indexes the sections list.
             */
            int sectionIndex = -1;
            int itemIndex = -1;
            boolean isHeader = false;
            int viewType = -1;
        }

        void refreshEntries() {
            rebuildEntries();
        }

        /**
         * Clears and refills from the current sections in order, so the entries match the sections
         * list as it stands at the time of the call.
         */
        private void rebuildEntries() {
            entries.clear();

            for (int s = 0; s < sections.size(); s++) {
                Section section = sections.get(s);
                boolean sectionHasHeader = section.hasHeader();
                int rowCount = section.getRowCount();

                for (int localIndex = 0; localIndex < rowCount; localIndex++) {
                    CacheEntry entry = new CacheEntry();
                    entry.sectionIndex = s;
                    entry.isHeader = sectionHasHeader && localIndex == 0;

                    if (entry.isHeader) {
                        entry.viewType = section.getHeaderType();
                        entry.itemIndex = -1;
                    } else {
                        // Removes the header offset so getItemType sees a data index.
                        int dataIndex = sectionHasHeader ? localIndex - 1 : localIndex;
                        int viewType = section.getItemType(dataIndex);

                        // Rows without an item are left out of the cache
                        if (viewType == Integer.MIN_VALUE) {
                            continue;
                        }

                        entry.viewType = viewType;
                        entry.itemIndex = dataIndex;
                    }

                    entries.add(entry);
                }
            }
        }

        int getEntryCount() {
            return entries.size();
        }

        /**
         * A position past the end triggers one rebuild; if the position is still out of range
         * afterwards, List.get throws IndexOutOfBoundsException.
         */
        CacheEntry getEntry(int position) {
            if (position >= entries.size()) {
                rebuildEntries();
            }
            return entries.get(position);
        }
    }

    /**
     * The list is copied so later changes to the caller's list don't alter the adapter, but the
     * section objects are shared and each gets this adapter as its back-reference.
     */
    public final void setSections(List<Section> sectionList) {
        this.sections = new ArrayList<>(sectionList);
        for (Section section : sectionList) {
            section.setAdapter(this);
        }
        // The cache is rebuilt before notifyDataSetChanged because RecyclerView reads the count
        // and view types from it.
        itemCache.refreshEntries();
        notifyDataSetChanged();
    }

    /**
     * The count comes from the cache, so rows with null items are not counted and section changes
     * show only after a refresh.
     */
    @Override
    public final int getItemCount() {
        return itemCache.getEntryCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return itemCache.getEntry(position).viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = new WeakReference<>(recyclerView);
        // One decoration is reused and added once per attach; the weak reference keeps the
        // adapter from holding the RecyclerView alive.
        if (headerDecoration == null) {
            headerDecoration = new StickyHeaderDecoration(this);
        }
        // Removing first keeps a repeated attach from adding the same decoration twice.
        recyclerView.removeItemDecoration(headerDecoration);
        recyclerView.addItemDecoration(headerDecoration);
        itemCache.refreshEntries();
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The weak RecyclerView reference is left in place here; it clears itself once the view is
        // garbage collected.
        if (headerDecoration != null) {
            recyclerView.removeItemDecoration(headerDecoration);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A sectionIndex past the end of sections means the sections were replaced without a
        // rebuild; such a row is logged and left unbound.
        ItemCache.CacheEntry entry = itemCache.getEntry(position);
        if (entry.sectionIndex >= sections.size()) {
            Log.e("MyChartError", "StickyHeaderSectionAdapter - item cache out of date");
            return;
        }
        Section section = sections.get(entry.sectionIndex);

        if (entry.isHeader) {
            section.onBindHeaderHolder(holder);
        } else {
            section.bindRow(holder, entry.itemIndex);
        }
    }

    private void notifyRangeRemovedAsync(final Section section, final int positionStart, final int length) {
        final RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) {
            return;
        }

        // The update runs later on the RecyclerView's message queue; the cache is rebuilt inside
        // the runnable so the count RecyclerView sees after the notify call matches the sections
        // at that moment.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemCache.refreshEntries();

                // Pooled holders are discarded, so none created before the change is reused.
                recyclerView.getRecycledViewPool().clear();
                // A section not in the adapter falls back to a full refresh. Otherwise local
                // positions become adapter positions: for a section starting at 5, a local start
                // of 1 and length 2 removes positions 6 and 7.
                Integer sectionStart = computeSectionPosition(section);
                if (sectionStart == null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(sectionStart + positionStart, length);
                }
            }
        });
    }

    private void notifyRangeInsertedAsync(final Section section, final int positionStart, final int length) {
        final RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemCache.refreshEntries();

                recyclerView.getRecycledViewPool().clear();
                // Same order as removal: cache first, then the section's first row, then the
                // insert at that row plus the local position.
                Integer sectionStart = computeSectionPosition(section);
                if (sectionStart == null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(sectionStart + positionStart, length);
                }
            }
        });
    }

    private void notifyRangeChangedAsync(final Section section, final int positionStart, final int length) {
        final RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemCache.refreshEntries();

                recyclerView.getRecycledViewPool().clear();
                // refreshHeader sends local row 0 with length 1 here, which rebinds only the
                // section's header row.
                Integer sectionStart = computeSectionPosition(section);
                if (sectionStart == null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeChanged(sectionStart + positionStart, length);
                }
            }
        });
    }

    private void notifyRangeReplacedAsync(final Section section, final int position, final int previousLength, final int currentLength) {
        final RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemCache.refreshEntries();

                recyclerView.getRecycledViewPool().clear();
                Integer sectionStart = computeSectionPosition(section);
                if (sectionStart == null) {
                    notifyDataSetChanged();
                } else {
                    // The offset is read before notifying, since the removal and insertion below
                    // can change it.
                    int scrollOffset = recyclerView.computeVerticalScrollOffset();

                    // A replace is sent as a removal of the old rows followed by an insertion of
                    // the new ones at the same start, and a zero length skips its call. At start 4
                    // with 3 old and 5 new rows, positions 4 to 6 are removed and 4 to 8 inserted.
                    if (previousLength > 0) {
                        notifyItemRangeRemoved(sectionStart + position, previousLength);
                    }
                    if (currentLength > 0) {
                        notifyItemRangeInserted(sectionStart + position, currentLength);
                    }

                    // Stay at the top if the list was scrolled to the top before the change
                    if (scrollOffset == 0) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        });
    }

    /**
     * Returns null when the section is not in sections, which makes the callers fall back to
     * notifyDataSetChanged.
     */
    private Integer computeSectionPosition(Section section) {
        int sectionIndex = sections.indexOf(section);
        if (sectionIndex == -1) {
            return null;
        }
        return findFirstItemOfSection(sectionIndex);
    }

    /**
     * Scans the cache for the first row whose section index is at least the target. An empty
     * section has no rows, so it resolves to the first row of the next non-empty section, or to
     * the entry count when none follows, which is where that section's rows would begin.
     */
    private int findFirstItemOfSection(int sectionIndex) {
        for (int i = 0; i < itemCache.getEntryCount(); i++) {
            if (itemCache.getEntry(i).sectionIndex >= sectionIndex) {
                return i;
            }
        }
        return itemCache.getEntryCount();
    }

    @Override
    public final int getSectionIndexForItem(int position) {
        // Returns -1 outside the cached rows, including while the cache is empty.
        return position >= 0 && position < itemCache.getEntryCount() ? itemCache.getEntry(position).sectionIndex : -1;
    }

    @Override
    public final void bindStickyHeader(View view, int position) {
        // Here the position argument indexes sections, not rows; an index outside sections is
        // ignored.
        if (position >= 0 && position < sections.size()) {
            sections.get(position).onAttachView(view);
        }
    }

    @Override
    public final View createStickyHeader(Context context, int position) {
        // Every section gets the same view made in the constructor, so its content comes from
        // onAttachView and bindHeaderView.
        return headerView;
    }

    @Override
    public final boolean isHeaderPosition(int position) {
        // The position indexes sections; an index out of range reports no header.
        return position >= 0 && position < sections.size() && sections.get(position).hasHeader();
    }

    @Override
    public final void pinHeader(int position, int touchY, View headerView) {
        // Pinned state is cleared before the new values are set, and the listener is removed
        // before being added so it is registered at most once.
        touchListener.clearPinned();
        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView != null) {
                recyclerView.removeOnItemTouchListener(touchListener);
                touchListener.setPinned(position, touchY, headerView);
                recyclerView.addOnItemTouchListener(touchListener);
        }
    }

    @Override
    public final void unpinHeader() {
        touchListener.clearPinned();
        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
    }

    /**
     * Treats a tap whose up event falls above the pinned limit as a tap on the pinned header. With
     * a limit of 120, a down at 80 arms the listener and an up at 100 rebinds the header and
     * consumes the event; an up at 150 is not intercepted and only disarms it.
     */
    private class PinnedHeaderTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Records that a down event landed above the limit; only an up event clears it, and
         * clearPinned does not.
         */
        private boolean armed = false;
        private int touchLimitY = 0;
        private int pinnedPosition = -1;
        private View pinnedView;

        void setPinned(int position, int touchY, View pinnedView) {
            touchLimitY = touchY;
            pinnedPosition = position;
            this.pinnedView = pinnedView;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            boolean handled = false;
            // Only down and up are examined; moves and cancels pass through without changing
            // armed.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (e.getY() < touchLimitY) {
                        armed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (e.getY() < touchLimitY) {
                        if (armed && pinnedView != null && pinnedPosition >= 0) {
                            bindHeaderView(pinnedPosition, pinnedView);
                        }
                        // The up event is consumed whenever it lands above the limit, even when no
                        // header is rebound.
                        handled = true;
                    }
                    armed = false;
                    break;
            }
            return handled;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        /**
         * A position of -1 and a null view stop onInterceptTouchEvent from rebinding, and a limit
         * of 0 keeps any down event at y of 0 or more from arming.
         */
        void clearPinned() {
            pinnedView = null;
            pinnedPosition = -1;
            touchLimitY = 0;
        }
    }
}
