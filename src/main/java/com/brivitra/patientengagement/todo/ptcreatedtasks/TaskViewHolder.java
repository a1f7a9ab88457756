package com.brivitra.patientengagement.todo.ptcreatedtasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

/**
 * One row: shows a task's time, repetition, next due date and description, and passes taps on to
 * the listener.
 */
public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    interface ItemEventListener{
        void onEditRequested(int position);
        void onDeleteRequested(int position);
    }

    private final TextView titleView;
    private final TextView timeView;
    private final TextView repetitionView;
    private final TextView dateView;
    private final TextView descriptionView;

    private final View editButton;
    private final View deleteButton;
    private final ItemEventListener listener;

    /**
     * The root view's id is saved so that a tap on the whole cell can be told apart from the
     * buttons in onClick.
     */
    private final int rootId;

    TaskViewHolder(View itemView, ItemEventListener listener) {
        super(itemView);
        this.listener = listener;
        rootId = itemView.getId();
        titleView = (TextView)itemView.findViewById(R.id.pctTitle);
        timeView = (TextView)itemView.findViewById(R.id.pctTime);
        repetitionView = (TextView)itemView.findViewById(R.id.pctRepetition);
        dateView = (TextView)itemView.findViewById(R.id.pctDate);
        descriptionView = (TextView)itemView.findViewById(R.id.pctDescription);
        editButton = (ImageView)itemView.findViewById(R.id.pctEdit);
        deleteButton = (ImageView)itemView.findViewById(R.id.pctDelete);

        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        //The whole cell can be tapped to edit
        itemView.setOnClickListener(this);
    }

    public void bind(RecurringTask task){

        titleView.setText(task.getTitle());

        //Fill in due date/time info if we have it
        if(task.getFrequencyInfo() != null){
            // The time and repetition text are only set when frequency info exists; otherwise they
            // are cleared so a recycled row does not keep the previous task's text.
            timeView.setText(DateUtil.getDateString(TodoUtils.secondsToTimeOfDay(task.getFrequencyInfo().getDueTimeInSeconds()), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES));

            //No repetition text is shown for a one-off task
            repetitionView.setText(task.isOneOff() ? "" : TodoUtils.getRecurrenceDescription(itemView.getContext(), task));
        } else {
            timeView.setText("");
            repetitionView.setText("");
        }

        //When the task is done, there is no next due date, so say that
        if(task.getNextDueInstance() != null) {
            dateView.setText(itemView.getContext().getString(R.string.wp_todo_patientcreatedtask_nextduedate, DateUtil.getDateString(task.getNextDueInstance(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR)));
        } else {
            dateView.setText(R.string.wp_todo_patientcreatedtask_done);
        }

        descriptionView.setText(task.getTaskDescription());
    }

    @Override
    public void onClick(View view){
        // getAdapterPosition may be NO_POSITION during a layout change; the adapter's getItem then
        // returns null and the tap is ignored.
        if(view.getId() == R.id.pctDelete){
            if(listener != null){
                listener.onDeleteRequested(getAdapterPosition());
            }
        } else if(view.getId() == R.id.pctEdit || view.getId() == rootId){
            if(listener != null){
                listener.onEditRequested(getAdapterPosition());
            }
        }
    }
}
