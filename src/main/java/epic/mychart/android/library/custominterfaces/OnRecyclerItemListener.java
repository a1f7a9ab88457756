package epic.mychart.android.library.custominterfaces;

import android.view.View;

/**
 * Gestures on the items of a RecyclerView, as reported by a RecyclerItemTouchListener.
 */
public interface OnRecyclerItemListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onItemDoubleTap(View view, int position);
}
