/*
 * An abstract holder that looks up the icon, title and helper text views by ID once, in the
 * constructor, and fills them in bind.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;

/**
 * Base view holder of a bottom sheet row: shows the item's icon, title and helper text.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView title;
    private final TextView helperText;

    public ItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.wp_todo_bottomsheet_item_icon);
        title = itemView.findViewById(R.id.wp_todo_bottomsheet_item_header_text);
        helperText = itemView.findViewById(R.id.wp_todo_bottomsheet_item_helper_text);
    }

    /**
     * Each call overwrites all three views, so a reused holder shows nothing from its previous
     * item. Subclasses can extend this for their own widgets.
     */
    public void bind(BottomSheetItem item) {
        icon.setImageDrawable(item.getIcon());
        title.setText(item.getTitle());
        helperText.setText(item.getHelperText());
    }
}
