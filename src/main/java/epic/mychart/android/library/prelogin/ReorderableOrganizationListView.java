package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import epic.mychart.android.library.custominterfaces.ItemListener;

/**
 * The list of preferred organizations. In edit mode the user drags an organization up or down to
 * reorder the list; the listener moves it and says which rows may move.
 */
public class ReorderableOrganizationListView extends ListView {

    private ItemListener itemListener;
    private boolean editMode;
    private int dragFrom = INVALID_POSITION;

    public ReorderableOrganizationListView(Context context) {
        super(context);
    }

    public ReorderableOrganizationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        dragFrom = INVALID_POSITION;
    }

    public void setOnDragListener(ItemListener listener) {
        itemListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || itemListener == null) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        // The footer (add an organization) is no row to drag or drop on
        if (position >= getCount() - getFooterViewsCount()) {
            position = INVALID_POSITION;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = position != INVALID_POSITION && itemListener.isSelectable(position) ? position : INVALID_POSITION;
                break;
            case MotionEvent.ACTION_UP:
                if (dragFrom != INVALID_POSITION && position != INVALID_POSITION && position != dragFrom) {
                    // The listener moves the lifted row there, unless the row there is pinned
                    itemListener.onItemRemoved(position);
                    drop(position);
                    return true;
                }
                drop(position);
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(position);
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Lets the lifted row go (shown again): a drop that the listener refused leaves it where it was. */
    private void drop(int position) {
        if (dragFrom != INVALID_POSITION) {
            itemListener.onItemMoved(dragFrom, position);
        }
        dragFrom = INVALID_POSITION;
    }
}
