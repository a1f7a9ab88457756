package epic.mychart.android.library.custominterfaces;

/**
 * An interface to be used to track events occurring on items inside the UI.
 */
public interface ItemListener {

    /**
     * Event handler for when an item has moved from one position to another.
     * @param oldPosition The previous position the item occupied. 
     * @param newPosition The new position the item occupies.
     */
    void onItemMoved(int oldPosition, int newPosition);

    /**
     * Checks if the item in a particular position is clickable. 
     * @param position The position index of the item to check.
     * @return Whether the item may be clicked.
     */
    boolean isSelectable(int position);

    /**
     * Event handler for when an item has been removed from its position.
     * @param position The position in which the item was removed.
     */
    void onItemRemoved(int position);
}
