package epic.mychart.android.library.customadapters.StickyHeaderSectionAdapter;

import android.content.Context;
import android.view.View;

/**
 * What a StickyHeaderDecoration asks of its adapter: header positions are section indexes.
 */
public interface StickyHeaderHost {
    int getSectionIndexForItem(int position);
    void bindStickyHeader(View view, int position);
    View createStickyHeader(Context context, int position);
    boolean isHeaderPosition(int position);
    void pinHeader(int position, int touchY, View headerView);
    void unpinHeader();
}
