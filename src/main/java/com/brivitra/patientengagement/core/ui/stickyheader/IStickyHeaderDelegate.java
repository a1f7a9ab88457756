package com.brivitra.patientengagement.core.ui.stickyheader;

import android.content.Context;
import android.view.View;

/**
 * Interface defining required methods for RecyclerView.Adapter classes which will be hosting our {@link StickyHeaderItemDecoration}.
 */
interface IStickyHeaderDelegate {

    /**
     * Retrieves the section, if any, that the specified position within this adapter belongs.
     *
     * @param adapterPosition Position of the item within the adapter for which the section is retrieved.
     * @return If there is a section associated with the adapter position, it is returned.
     * Otherwise, -1 is returned, indicating that the item should not have a section header.
     */
    int getSectionForItem(int adapterPosition);

    /**
     * Returns if the specified section should have a sticky header or not.
     * @param section Section number in question.
     * @return True if the section should have a sticky header, false if not.
     */
    boolean sectionIncludesStickyHeader(int section);

    /**
     * Gets the view which will represent the sticky header for a particular section.
     * If the section does not include a sticky header then return {@code null}
     * @param context App context {@link Context}
     * @param section Section number for which we would like to display the sticky header.
     * @return A View object that is used to draw the sticky header, or null if a sticky header is not required for that section.
     */
    View getStickyHeaderView(Context context, int section);

    /**
     * Bind the sticky header object to an existing sticky header view.
     *
     * @param headerLayout Existing sticky header view.
     * @param section Section number of the section for which the sticky header is being bound for.
     */
    void bindStickyHeaderData(View headerLayout, int section);

    /**
     * Notifies delegate that the sticky header wasn't drawn
     */
    void stickyHeaderNotDrawn();

    /**
     * Notifies delegate that the sticky header was drawn over a section, so the delegate can listen to touches on that header.
     *
     * @param section Section number for which the sticky header was drawn over.
     * @param headerHeight The maximum number of pixels that the header view will stick upon the ItemRecyclerView.
     * @param headerView The view for the header which was drawn.
     */
    void stickyHeaderDrawnOverSection(int section, int headerHeight, View headerView);
}
