/*
 * Feeds the home menu's sticky-header list in two modes. showMenuGroups turns each menu group into
 * a section of feature rows, and showSearchResults replaces everything with a single section
 * headed by a result count or a no-results message. Both paths end in setSections from the base
 * adapter. Each MenuSection then reports header and row view types, which onCreateViewHolder
 * decodes through MenuViewType to inflate the header or row layout. Binding hands the header and
 * row data to MenuHeaderView and MenuRowView along with the person. A row tap logs a MENU_SELECTED
 * audit carrying the section's query before passing the feature to the selection listener.
 */
package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.stickyheader.StickyHeaderAdapter;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEvent;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEventUtils;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuSearchItem;
import com.brivitra.patientengagement.homepage.menu.views.MenuHeaderView;
import com.brivitra.patientengagement.homepage.menu.views.MenuRowView;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuAdapter extends StickyHeaderAdapter {

    /**
     * Passed into every MenuSection this adapter builds, so it receives the row taps of every
     * section.
     */
    private FeatureSelectionListener selectionHandler;
    /**
     * Passed to every bind call of header and row views.
     */
    private IPEPerson person;

    MenuAdapter(Context context, FeatureSelectionListener selectionHandler, IPEPerson person) {
        super(context);
        this.selectionHandler = selectionHandler;
        this.person = person;
    }

    @Override
    protected View getStickyHeaderView(Context context) {
        // Inflated without a parent because no list ViewGroup is at hand here. It reuses the
        // in-list header layout so MenuSection can bind both headers the same way.
        return LayoutInflater.from(context).inflate(R.layout.wp_hmp_menu_header, null, false);
    }

    @Override
    protected void stickyHeaderTapped(int sectionIndex, View headerView) {
        // Intentionally unimplemented
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from MenuSection's getHeaderViewType or getRowViewType, so normally only
        // ids 0 and 1 arrive. Any other id decodes to UNKNOWN and falls through to the exception.
        switch (MenuViewType.fromViewId(viewType)) {
            case HEADER: {
                View header = inflater.inflate(R.layout.wp_hmp_menu_header, parent, false);
                return new MenuViewHolder(header);
            }
            case ROW: {
                View row = inflater.inflate(R.layout.wp_hmp_menu_row, parent, false);
                return new MenuViewHolder(row);
            }
            default:
                throw new RuntimeException("Invalid Menu View Type");
        }
    }

    /**
     * Replaces all sections with one search section. A null or empty list gives the no-results
     * title and no rows, yet the header still shows because MenuSection includes empty section
     * headers. Otherwise the plural resource is chosen by the count and formatted with it: for 3
     * results, quantity 3 and argument 3. The copy into a RowItem list compiles because
     * SearchResult is a RowItem.
     */
    public void showSearchResults(Context context, List<SearchResult> searchResults, String query) {
        final String title;
        List<MenuRowView.RowItem> menuItems;
        if (searchResults == null || searchResults.size() == 0) {
            title = context.getResources().getString(R.string.wp_home_menu_search_no_results_found);
            menuItems = null;
        } else {
            int resultCount = searchResults.size();
            title = context.getResources().getQuantityString(R.plurals.wp_home_menu_search_results_found, resultCount, resultCount);
            menuItems = new ArrayList<>(searchResults);
        }
        // Built with the query, so selection audits from search results carry the searched term.
        setSections(Collections.<Section>singletonList(new MenuSection(
            new MenuHeaderView.HeaderItem() {
                @Override
                public CharSequence getDisplayText() {
                    return asCharSequence(title);
                }
            }, menuItems, selectionHandler, person, query
        )));
    }

    /**
     * Rebuilds the full menu. Each group becomes one section whose header is the group itself and
     * whose rows wrap its features. Expects a non-null list. Sections use the four-argument
     * constructor, so their query is empty and row taps audit an empty search term.
     */
    void showMenuGroups(List<MenuGroup> menuGroups) {
        List<Section> sections = new ArrayList<>();
        for (final MenuGroup group : menuGroups) {
            List<MenuRowView.RowItem> features = new ArrayList<>();
            for (final MenuFeature feature : group.getMenuItems()) {
                // Each wrapper has no sub-text and no matched description, so a tap on a browsed
                // row puts null into the audit item.
                features.add(new MenuRowView.RowItem() {
                    @Override
                    public IImageDataSource getIcon(Context context) {
                        return getFeature().getIcon(context);
                    }

                    @Override
                    public CharSequence getDisplayText() {
                        return getFeature().getDisplayText();
                    }

                    @Override
                    public CharSequence getSubDisplayText() {
                        return null;
                    }

                    @Override
                    public MenuFeature getFeature() {
                        return feature;
                    }

                    @Override
                    public String getMatchedDescription () {return null; }
                });
            }
            sections.add(new MenuSection(group, features, selectionHandler, person));
        }
        setSections(sections);
    }

    //Util method to help make anonymous inner class inside showSearchResults
    private static CharSequence asCharSequence(String seq) {
        return seq;
    }

    /**
     * Bare holder; all binding is done by MenuSection directly on the holder's itemView.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        MenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One header plus a list of rows. The same class serves both the menu-group sections and the
     * single search section, which differ only in header data, rows and query.
     */
    public static class MenuSection extends Section {

        private FeatureSelectionListener selectionHandler;
        private MenuHeaderView.HeaderItem headerData;
        private List<MenuRowView.RowItem> rows;
        private IPEPerson person;
        private String query;

        MenuSection(MenuHeaderView.HeaderItem headerData, List<MenuRowView.RowItem> rows, FeatureSelectionListener selectionHandler, IPEPerson person){
            // Defaults the query to an empty string for plain menu browsing.
            this(headerData, rows, selectionHandler, person, "");
        }

        MenuSection(MenuHeaderView.HeaderItem headerData, List<MenuRowView.RowItem> rows, FeatureSelectionListener selectionHandler, IPEPerson person, String query) {
            this.headerData = headerData;
            this.rows = rows;
            this.selectionHandler = selectionHandler;
            this.person = person;
            this.query = query;
        }

        @Override
        public int getHeaderViewType() {
            return MenuViewType.HEADER.getViewId();
        }

        @Override
        public int getRowCount() {

            // rows is null for the no-results search section; counting that as zero rows leaves
            // the section with its header alone.
            return rows != null ? rows.size() : 0;
        }

        @Override
        public int getRowViewType(int position) {
            return MenuViewType.ROW.getViewId();
        }

        @Override
        public boolean includeEmptySectionHeader() {
            // Lets the no-results section still show its header text.
            return true;
        }

        @Override
        public boolean includeSectionHeader() {
            return true;
        }

        @Override
        public void bindStickyHeaderData(View headerView) {
            // The sticky header and the in-list header receive the same data, so both copies of a
            // section's header read the same.
            super.bindStickyHeaderData(headerView);
            if (headerView instanceof MenuHeaderView) {
                ((MenuHeaderView)headerView).bind(headerData, person);
            }
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder) {
            super.onBindHeaderViewHolder(headerViewHolder);
            if (headerViewHolder.itemView instanceof MenuHeaderView) {
                ((MenuHeaderView)headerViewHolder.itemView).bind(headerData, person);
            }
        }

        @Override
        public void onBindRowViewHolder(RecyclerView.ViewHolder rowViewHolder, int rowIndex) {
            // Holders whose item view is not a MenuRowView are left unbound and get no click
            // listener.
            if (rowViewHolder.itemView instanceof MenuRowView) {
                // rowItem is final so the click listener below captures the item bound now. The
                // listener is replaced on every bind, so a recycled view never fires for its
                // previous row. The bind flag marks the last row: with 3 rows only index 2 gets
                // true.
                final MenuRowView.RowItem rowItem = rows.get(rowIndex);
                ((MenuRowView)rowViewHolder.itemView).bind(rowItem, rowIndex == getRowCount() - 1, person);
                rowViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The audit pairs the feature id with the matched title or synonym text;
                        // for browsed menu rows that description is null.
                        HomePageMenuSearchItem item = new HomePageMenuSearchItem(rowItem.getFeature().getId(), rowItem.getMatchedDescription());
                        HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_SELECTED, query, item));
                        // The audit is logged before the hand-off, and the second argument to the
                        // listener is always null here.
                        selectionHandler.onFeatureSelected(v.getContext(), null, rowItem.getFeature());
                    }
                });
            }
        }
    }

    /**
     * Maps between the int view types RecyclerView uses and the header and row kinds. UNKNOWN is
     * only a fallback for unrecognized ids; no section reports it.
     */
    private enum MenuViewType {
        UNKNOWN(-1),
        HEADER(0),
        ROW(1);

        private int viewId;

        MenuViewType(int viewId) {
            this.viewId = viewId;
        }

        /**
         * Linear scan over the constants. Returns UNKNOWN instead of throwing, which leaves the
         * failure to onCreateViewHolder.
         */
        public static MenuViewType fromViewId(int viewId) {
            for (MenuViewType type : values()) {
                if (type.getViewId() == viewId) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public int getViewId() {
            return viewId;
        }
    }
}
