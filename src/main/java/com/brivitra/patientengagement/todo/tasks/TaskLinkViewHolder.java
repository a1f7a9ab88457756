package com.brivitra.patientengagement.todo.tasks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;

/**
 * ViewHolder that displays a list item that can access a future or overdue ToDo Task
 */
public class TaskLinkViewHolder extends TaskViewHolder<TaskListItem> implements View.OnClickListener {

    private TextView titleView;
    private ImageView iconView;

    private View itemRoot;
    private TodoViewHolder.TodoActionListener listener;
    /**
     * Both counts are set only in the constructor, so a reused holder keeps the counts it was
     * created with.
     */
    private int futureCount;
    private int overdueCount;

    TaskLinkViewHolder(View itemView, TodoViewHolder.TodoActionListener listener, int overdueCount, int futureCount){
        super(itemView);
        this.listener = listener;
        this.futureCount = futureCount;
        this.overdueCount = overdueCount;

        this.itemRoot = itemView;
        itemRoot.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.linkTitle);
        iconView = itemView.findViewById(R.id.linkImage);
    }

    @Override
    public void bind(TaskListItem item, NotificationOptions taskBuilder) {
        // Hides the row when the list it links to is empty. With futureCount 0, a future link is
        // GONE; with overdueCount 3, an overdue link is shown.
        if((item.getType() == TaskListItem.ListMode.TODAY_TO_FUTURE && futureCount == 0) ||
              ( item.getType() == TaskListItem.ListMode.TODAY_TO_OVERDUE && overdueCount == 0)){
            itemRoot.setVisibility(View.GONE);
            return;
        }
        itemRoot.setVisibility(View.VISIBLE);
        String title = "";
        Drawable icon = null;
        switch(item.getType()){
            case TODAY_TO_FUTURE:
                title = itemView.getContext().getString(R.string.wp_todo_future_task_list_link);
                icon = itemView.getContext().getDrawable(R.drawable.future_task_icon);
                break;
            case TODAY_TO_OVERDUE:
                if(overdueCount == 0) {
                    // If no Overdue items, just present default verbiage
                    title = itemView.getContext().getString(R.string.wp_todo_overdue_task_list_link);
                } else {
                    // Otherwise, mention the number of overdue items
                    title = itemView.getContext().getString(R.string.wp_todo_overdue_task_list_link_with_actionable_tasks, Integer.toString(overdueCount));
                }
                // Only the overdue title is upper-cased, using the formatter locale; the future
                // title keeps its resource casing.
                title = title.toUpperCase(LocaleUtil.getFormatterLocale());
                icon = itemView.getContext().getDrawable(R.drawable.overdue_task_icon);
                break;
        }
        titleView.setText(title);
        titleView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        if(icon != null){
            iconView.setVisibility(View.VISIBLE);
            // The icon is tinted with the theme text color so it matches the title.
            UiUtil.colorifyDrawable(icon, ThemeColors.getTextColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
            iconView.setImageDrawable(icon);
        }else{
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION means the holder currently has no adapter position, so the click is dropped
        // instead of passing an invalid index to the listener.
        int pos = getAdapterPosition();
        if(pos == RecyclerView.NO_POSITION){
            return;
        }
        listener.onCellClicked(pos);
    }
}
