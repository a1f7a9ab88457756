package epic.mychart.android.library.utilities.tooltips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

/**
 * Process-wide singleton that holds which tool tips are checked and where each tool tip view was
 * last dragged to.
 */
public class ToolTipManager {
    private static ToolTipManager instance = new ToolTipManager();

    private ToolTipManager() {
    }

    public static void initialize(Activity coreMainActivity) {

    }

    /**
     * Entries must stay in the same order as toolTips and checkedStates, because the dialog uses a
     * row's position as the index into checkedStates.
     */
    static CharSequence[] getToolTipNames() {
        return new CharSequence[]{ "Web Session Manager" };
    }

    static ToolTipManager getInstance() {
        return instance;
    }

    static HashMap<Class<? extends ToolTipView>, Point> getPositions(ToolTipManager manager) {
        return manager.positions;
    }

    /**
     * The array of tool tips. If you would like to include a tool tip, add a new object.
     */
    private ToolTip[] toolTips = new ToolTip[] { new WebSessionManagerToolTip() };

    /**
     * Returns the live array rather than a copy, so the settings dialog reads the current checked
     * states and changes show up here right away.
     */
    public static boolean[] getCheckedStates() {
        return instance.checkedStates;
    }

    /**
     * The index must be less than checkedStates.length, which is currently 1; a larger index
     * throws ArrayIndexOutOfBoundsException.
     */
    static void setChecked(int index, boolean isChecked) {
        instance.checkedStates[index] = isChecked;
    }

    /**
     * Checked state of each tool tip.
     */
    private boolean[] checkedStates = new boolean[] { false };

    /**
     * Keeps track of needed tool tip positions.
     */
    private HashMap<Class<? extends ToolTipView>, Point> positions = new HashMap<>();

    public interface ToolTip{
    }

    /**
     * Base class for a draggable tool tip overlay. Positions are keyed by the concrete subclass,
     * so all instances of one subclass share a single stored position.
     */
    public static abstract class ToolTipView extends FrameLayout implements LifecycleObserver {

        float dragOffsetX;
        float dragOffsetY;

        protected ToolTipView(Context context) {
            super(context);
        }

        /**
         * If a position has been stored, set that position.
         */
        private void restorePosition() {
            // The lookup is keyed by getClass(), so a position saved by one instance is restored
            // onto any later instance of the same subclass.
            Point position = getPositions(getInstance()).get(this.getClass());

            if (position != null) {
                moveTo(position.x, position.y);
            }
        }

        /**
         * Moves the view to the given coordinates in the parent view.
         *
         * @param x The x pos.
         * @param y The y pos.
         */
        private void moveTo(float x, float y) {
            // A zero-duration animation places the view at once, using absolute x and y in parent
            // coordinates rather than a translation.
            animate()
                    .x(x)
                    .y(y)
                    .setDuration(0)
                    .start();
        }

        /**
         * Standard onTouch method to drag the view around the screen.
         *
         * @param event The touch event.
         * @return true if the event was handled.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the gap between the view's origin and the finger's screen position,
                    // so the view keeps the same offset under the finger while it is dragged.
                    dragOffsetX = this.getX() - event.getRawX();
                    dragOffsetY = this.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // For example, with a view at x 100 and a touch at raw x 150, the offset is
                    // -50, so a move to raw x 200 puts the view at x 150.
                    float newX = event.getRawX() + dragOffsetX;
                    float newY = event.getRawY() + dragOffsetY;

                    moveTo(newX, newY);
                    // The remove is redundant because put alone would replace the entry; only the
                    // latest position is kept, truncated to int.
                    ToolTipManager.getPositions(getInstance()).remove(this.getClass());
                    ToolTipManager.getPositions(getInstance()).put(this.getClass(), new Point((int) newX, (int) newY));

                    break;

                default:
                    // Any action other than down or move is reported as unhandled, which includes
                    // ACTION_UP.
                    return false;

            }

            return true;
        }

        /**
         * Inflates the XML layout into the FrameLayout.
         *
         * @param layoutID The ID for a layout that was created in XML.
         */
        protected void setLayout(int layoutID) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(layoutID, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(rootView, params);
            // Restores the position only after the content has been added, so a stored position is
            // applied to the inflated view.
            restorePosition();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void startCamera () {
            // Reapplies the stored position on every resume, so the view moves back to where it
            // was last dragged.
            restorePosition();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestory() {

        }
    }
}
