/*
 * Shows the bottom sheet's list of BottomSheetItem rows, choosing a layout and holder from each
 * item's ItemType. getItemViewType returns the item's ItemType integer, and onCreateViewHolder
 * maps it back with fromInt to pick the switch or link layout. onBindViewHolder then gives the
 * item to the holder's bind. The list is kept by reference, so any caller that changes it must
 * notify the adapter.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;

import java.util.List;

/**
 * The BottomSheetAdapter extends the recyclerview adapter for the bottom sheet drawer. It
 * configures the recycler view to display the action items.
 */

public class BottomSheetAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * The controller passes in its own list and later sorts and appends to it before calling
     * notifyDataSetChanged.
     */
    private List<BottomSheetItem> items;

    public BottomSheetAdapter(List<BottomSheetItem> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the integer from getItemViewType; a value with no matching constant maps to
        // UNKNOWN.
        ItemType itemType = ItemType.fromInt(viewType);
        View view;
        ItemViewHolder itemViewHolder;

        switch (itemType) {
            case SWITCH:
                view = inflater.inflate(R.layout.wp_todo_bottom_sheet_switch_item_view, parent, false);
                itemViewHolder = new SwitchItemViewHolder(view);
                break;

            case LINK:
                view = inflater.inflate(R.layout.wp_todo_bottom_sheet_link_item_view, parent, false);
                itemViewHolder = new LinkItemViewHolder(view);
                break;

            default:
                itemViewHolder = null;
        }

        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose viewType is SWITCH returns 2, and onCreateViewHolder maps 2 back
        // to SWITCH to inflate the switch layout.
        return this.items.get(position).getViewType().getValue();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BottomSheetItem item = this.items.get(position);
        holder.bind(item);
    }

    public enum ItemType {
        UNKNOWN(0),
        LINK(1),
        SWITCH(2);

        private final int _value;
        ItemType(int value) {
            _value = value;
        }

        /**
         * This is a linear scan where the first match wins. Example: fromInt(1) gives LINK and
         * fromInt(7) gives UNKNOWN.
         */
        public static ItemType fromInt(int value) {
            ItemType retValue = UNKNOWN;
            for (ItemType itemType : ItemType.values()) {
                if (itemType._value == value) {
                    retValue = itemType;
                    break;
                }
            }

            return retValue;
        }

        public int getValue() {
            return _value;
        }
    }

}
