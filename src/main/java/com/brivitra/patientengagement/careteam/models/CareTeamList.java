/*
 * Splits an array of care-team entries into visible, hidden and pinned lists once at construction,
 * then derives a sorted display list from the visible entries. The entries themselves supply the
 * split and the sort options. SortableProvider entries expose selectability, details, RTLS and
 * presence flags, and the first entry supplies the sort options. The display list depends on three
 * pieces of state: expanded, read-only and the current sort option. Each setter calls refresh, so
 * the lists follow that state, and getters hand out copies, so callers cannot change the internal
 * lists.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class CareTeamList {

    private boolean expanded = false;
    private boolean readOnly = false;

    /**
     * Never null, because a null input array is replaced by an empty one; every length check in
     * this class relies on that.
     */
    private final CareTeamEntry[] sourceItems;
    private ArrayList<CareTeamEntry> visibleItems;
    private ArrayList<CareTeamEntry> hiddenItems;
    private ArrayList<CareTeamEntry> displayItems;
    /**
     * Holds entries whose isThereNow is true, filled independently of the hidden or visible split,
     * so an entry can be both pinned and hidden.
     */
    private ArrayList<CareTeamEntry> pinnedItems;

    private SortOption sortOption;

    CareTeamList(Context context, CareTeamEntry[] items){
        visibleItems = new ArrayList<>();
        hiddenItems = new ArrayList<>();
        displayItems = new ArrayList<>();
        pinnedItems = new ArrayList<>();

        sourceItems = items == null ? new CareTeamEntry[0] : items;

        // Entries added via RTLS, or with details but not selectable, go to the hidden list
        if (sourceItems.length > 0 && sourceItems[0] instanceof SortableProvider) {
            for (CareTeamEntry entry : items) {
                SortableProvider card = (SortableProvider) entry;
                boolean noDetails = !card.isSelectable() && card.getDetails() != null;
                if (card.wasAddedViaRtls() || noDetails)
                    hiddenItems.add(entry);
                else
                    visibleItems.add(entry);

                // Pinning is checked for every entry, wherever the branch above placed it.
                if (card.isThereNow())
                    pinnedItems.add(entry);
            }
        } else
            visibleItems = new ArrayList<>(Arrays.asList(sourceItems));

        ArrayList<SortOption> sorts = loadSortOptions(context);
        // The first loaded option is the default. If none load, the fallback comparator returns 0
        // for every pair, and because Collections.sort is stable, refresh keeps the input order.
        sortOption = sorts.size() > 0 ? sorts.get(0) : new SortOption(0, "", new Comparator<CareTeamEntry>() {
            @Override
            public int compare(CareTeamEntry careTeamEntry, CareTeamEntry t1) {
                return 0;
            }
        });

        refresh();
    }

    /**
     * Only the first entry supplies the options, and only when the array's runtime type is
     * SortableProvider[] or CareTeamProvider[]. The instanceof tests the array, not its elements;
     * any other case yields an empty list.
     */
    public ArrayList<SortOption> loadSortOptions(Context ctx){
        if (sourceItems.length > 0 && (sourceItems instanceof SortableProvider[] || sourceItems instanceof CareTeamProvider[]))
            return sourceItems[0].getSortOptions(ctx);
        else
            return new ArrayList<>();
    }

    /**
     * The labels follow the order in which loadSortOptions returns the options.
     */
    public ArrayList<CharSequence> getSortLabels(Context ctx) {
        ArrayList<SortOption> sortOptions = loadSortOptions(ctx);
        ArrayList<CharSequence> symbols = new ArrayList<>();
        for (SortOption sortOption : sortOptions) {
            symbols.add(sortOption.getLabel());
        }
        return symbols;
    }

    /**
     * Returns true as soon as any entry reports isHideable. The cast is covered by the array-type
     * check, since a CareTeamProvider[] holds only CareTeamProvider elements; an empty array or
     * another array type gives false.
     */
    public boolean hasMandatory(){
        if (sourceItems.length > 0 && sourceItems instanceof CareTeamProvider[]){
            for (CareTeamEntry entry : sourceItems){
                if (((CareTeamProvider) entry).isHideable())
                    return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-empty SortableProvider[] that has at least one non-selectable entry.
     */
    public boolean usesSelectableItems(){
        return sourceItems.length > 0 && !allSelectable() && sourceItems instanceof SortableProvider[];
    }

    /**
     * Each of these getters returns a new ArrayList copy, so a caller's changes do not reach the
     * internal lists.
     */
    public ArrayList<CareTeamEntry> getPinnedItems(){
        return new ArrayList<>(pinnedItems);
    }

    public ArrayList<CareTeamEntry> getHiddenItems(){
        return new ArrayList<>(hiddenItems);
    }

    public ArrayList<CareTeamEntry> getDisplayItems() {
        return new ArrayList<>(displayItems);
    }

    public SortOption getSortOption(){
        return sortOption;
    }

    /**
     * Stops at the first SortableProvider with non-null details; other entry types are ignored.
     */
    public boolean hasDetailedItem() {
        boolean hasDetails = false;
        for (CareTeamEntry entry : sourceItems)
            if (entry instanceof SortableProvider && ((SortableProvider) entry).getDetails() != null) {
                hasDetails = true;
                break;
            }
        return hasDetails;
    }

    /**
     * Counts display and hidden entries only. A visible entry that refresh left out of the display
     * list does not count, even when it is pinned.
     */
    public boolean hasAnyItems(){
        return getDisplayItems().size() > 0 || getHiddenItems().size() > 0;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Uses contains, so items are matched by equals against a fresh copy of the pinned list.
     */
    public ArrayList<CareTeamEntry> withoutPinned(ArrayList<CareTeamEntry> items){
        ArrayList<CareTeamEntry> filtered = new ArrayList<>();
        ArrayList<CareTeamEntry> featured = getPinnedItems();
        for (CareTeamEntry item : items) {
            if (!featured.contains(item))
                filtered.add(item);
        }
        return filtered;
    }

    /**
     * Only the first refresh branch reads the expanded flag, but refresh runs either way.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refresh();
    }

    /**
     * Entries that are not SortableProvider count as selectable, and an empty array yields true.
     */
    private boolean allSelectable() {
        for (CareTeamEntry entry : sourceItems) {
            if (entry instanceof SortableProvider && ((SortableProvider) entry).isSelectable() == false)
                return false;
        }
        return true;
    }

    // Rebuilds the displayed list from the visible entries and re-sorts all lists
    public void refresh(){
        displayItems.clear();

        // In the collapsed view of a mixed-selectability list, only non-sortable entries and those
        // that are selectable or featured are shown. Example: a non-selectable, non-featured entry
        // stays out until setExpanded(true).
        if (usesSelectableItems() && !isExpanded()){
                for (CareTeamEntry entry : visibleItems)
                    if (!(entry instanceof SortableProvider) || (((SortableProvider) entry).isSelectable() || ((SortableProvider)entry).isFeatured()))
                        displayItems.add(entry);
        }
        else if (hasMandatory() && !isReadOnly()) {
            // Reached when the first branch does not apply, some entry is hideable, and the list
            // is not read-only; entries reporting isHidden are dropped here.
            for (CareTeamEntry entry : visibleItems) {
                if (!(entry instanceof CareTeamProvider) || !((CareTeamProvider) entry).isHidden())
                    displayItems.add(entry);
            }
        }
        else
            displayItems = new ArrayList<>(visibleItems);

        // All three lists are re-sorted with the current option. The comparator comes back as a
        // raw type, so its element type is not checked at compile time.
        Collections.sort(displayItems, SortOption.getComparator(sortOption));
        Collections.sort(hiddenItems, SortOption.getComparator(sortOption));
        Collections.sort(pinnedItems, SortOption.getComparator(sortOption));
    }

    public void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
        refresh();
    }

    /**
     * Read-only mode turns off the isHidden filtering in refresh, so every visible entry is shown
     * unless the first branch applies.
     */
    public void setReadOnly(boolean readOnly){
        this.readOnly = readOnly;
        refresh();
    }

    /**
     * Pairs a label and an order value with the comparator that refresh sorts by; its fields are
     * final.
     */
    public static class SortOption {
        private final String label;
        private final int order;
        private final Comparator<CareTeamEntry> comparator;

        SortOption(int order, String label, Comparator<CareTeamEntry> comparator){
            this.label = label;
            this.order = order;
            this.comparator = comparator;
        }

        static Comparator getComparator(SortOption option){
            return option.comparator;
        }

        public String getLabel() {
            return label;
        }

        public int getOrder() {
            return order;
        }
    }
}
