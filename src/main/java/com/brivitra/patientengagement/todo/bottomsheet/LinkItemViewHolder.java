package com.brivitra.patientengagement.todo.bottomsheet;

import android.view.View;

/**
 * The LinkItemViewHolder is a view holder of a link item. A link item is defined as an
 * item that performs an action when clicked
 */

public class LinkItemViewHolder extends ItemViewHolder {
    private View linkView;

    public LinkItemViewHolder(View itemView) {
        super(itemView);

        this.linkView = itemView;
    }

    @Override
    public void bind(BottomSheetItem item) {
        super.bind(item);

        // Link rows must be bound with ActionItem instances, otherwise the cast throws.
        ActionItem actionItem = (ActionItem)item;
        this.linkView.setOnClickListener(actionItem.getOnClickListener());
    }
}
