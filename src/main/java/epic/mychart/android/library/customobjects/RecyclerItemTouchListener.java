/*
 * Watches every touch the RecyclerView sees, before its items do, and feeds it to one
 * GestureDetector. Double taps and long presses are reported from the detector's callbacks. Single
 * clicks are reported by onInterceptTouchEvent when the detector calls a touch's ACTION_UP a tap.
 * Each report finds the item view under the touch point and passes it, with its adapter position,
 * to the one listener; touches that land between items are ignored.
 */
package epic.mychart.android.library.customobjects;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.custominterfaces.OnRecyclerItemListener;

/**
 * Turns taps, long presses and double taps on a RecyclerView's items into OnRecyclerItemListener
 * calls with the touched item's view and adapter position.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final OnRecyclerItemListener listener;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, OnRecyclerItemListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true for the ACTION_UP
                // of a tap, which onInterceptTouchEvent reads as a click.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemTouchListener.this.listener.onItemDoubleTap(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemTouchListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && tapped && e.getAction() == MotionEvent.ACTION_UP) {
            // The position may be RecyclerView.NO_POSITION when the child is being removed.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never takes the touch stream from the RecyclerView, so its items and its
        // scrolling still get every event, and onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
