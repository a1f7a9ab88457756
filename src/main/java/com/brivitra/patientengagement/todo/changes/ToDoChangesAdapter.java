/*
 * Builds the row list for the to-do changes screen and maps each row to a view holder. The rows
 * are a mixed List<Object>: position 0 holds the localized information-header string, later
 * strings are day headers, and ChangeDetails objects are change rows. getItemViewType tells the
 * rows apart by runtime type, and onCreateViewHolder turns that number back into a layout and
 * holder. setChanges replaces the whole list and refreshes the view, and taps on change rows go to
 * the listener given to setChangeListener.
 */
package com.brivitra.patientengagement.todo.changes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ChangeDetails;
import com.brivitra.patientengagement.todo.models.service.ToDoChangesResponse;
import com.brivitra.patientengagement.todo.tasks.DueDateItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToDoChangesAdapter extends RecyclerView.Adapter<ChangeViewHolder> {

    /**
     * Rows in display order; String headers and ChangeDetails share one list, so every read
     * depends on instanceof checks rather than a common type.
     */
    private List<Object> items;
    private PatientContext patientContext;
    /**
     * Receives taps on change rows; while it is null, taps do nothing.
     */
    private ChangeClickListener changeListener;

    /**
     * Seeds the list with only the information header, so the screen can show it before any
     * changes arrive.
     */
    public ToDoChangesAdapter(Context context, PatientContext patientContext) {
        this.patientContext = patientContext;
        items = new ArrayList<>();
        String infoHeader=context.getResources().getString(R.string.wp_todo_changes_header);
        items.add(infoHeader);
    }

    /**
     * Row kinds with the fixed integers handed to RecyclerView as view types; 0 belongs to
     * UNKNOWN.
     */
    public enum ChangeViewType{
        UNKNOWN(0),
        INFORMATION_HEADER(1),
        HEADER(2),
        TO_DO_CHANGE_ITEM(3);

        private final int value;

        ChangeViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        static int toInt(ChangeViewType viewType) {
            return viewType.getValue();
        }

        /**
         * Linear search over the constants; an integer that matches none, such as 7, maps to
         * UNKNOWN instead of throwing.
         */
        public static ChangeViewType fromInt(int intValue) {
            for (ChangeViewType et : ChangeViewType.values()) {
                if (et.getValue() == intValue) {
                    return et;
                }
            }
            return ChangeViewType.UNKNOWN;
        }
    }

    @Override
    public ChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ChangeViewHolder holder = null;
        // The integer produced by getItemViewType is turned back into a ChangeViewType here, so
        // the two methods must agree on the numbers 1, 2 and 3.
        ChangeViewType cViewType = ChangeViewType.fromInt(viewType);
        switch (cViewType) {
            case INFORMATION_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_changes_info_header, parent, false);
                holder = new InfoHeaderViewHolder(v);
                break;
            case HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_day_header, parent, false);
                holder = new DayHeaderViewHolder(v, patientContext);
                break;
            case TO_DO_CHANGE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_change_item, parent, false);
                holder = new ChangeItemViewHolder(v, patientContext);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChangeViewHolder holder, final int position) {
        // Each holder receives the raw row object, so the holder created for a view type gets the
        // kind of object that getItemViewType matched to that type.
        holder.bind(items.get(position));
        holder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows get the same listener, but this check ignores their taps. The row is
                // rebound after the callback, so changes the listener makes to the ChangeDetails
                // show up.
                if (items.get(position) instanceof ChangeDetails && changeListener != null) {
                    ChangeDetails selectedChange = (ChangeDetails) items.get(position);
                    changeListener.onChangeClick(selectedChange);
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Rebuilds the list from scratch: the info header first, then each change, with a day header
     * before any change whose day differs from the previous change's. For example, changes at
     * 09:00 and 17:00 on one day and 08:00 the next give six rows: info, day header, change,
     * change, day header, change. Headers follow the response order, so rows are grouped by day
     * only as far as the response is already ordered by day. A null context leaves the current
     * rows untouched.
     */
    public void setChanges(Context context, ToDoChangesResponse changesResponse){
        if (context == null) {
            return;
        }
        items = new ArrayList<>();
        String infoHeader=context.getResources().getString(R.string.wp_todo_changes_header);
        items.add(infoHeader);
        Date comparisonDate = null;
        if (changesResponse != null && changesResponse.getToDoChanges()!= null) {
            for (int i = 0; i < changesResponse.getToDoChanges().size(); i++) {
                // comparisonDate holds the start of the current group's day; the null test forces
                // a header before the first change.
                if (comparisonDate == null || !DateUtil.isSameDay(comparisonDate, changesResponse.getToDoChanges().get(i).getChangeInstant())) {
                    comparisonDate = DateUtil.getBeginningOfDay(changesResponse.getToDoChanges().get(i).getChangeInstant());
                    String dateHeader = DueDateItem.formatDueDate(context, comparisonDate);
                    items.add(dateHeader);
                }
                items.add(changesResponse.getToDoChanges().get(i));
            }
        }
        // A full refresh is used because the list object itself has been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        if(items == null){
            return 1;
        }else{
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChangeViewType cViewType;
        if(position == 0){
            cViewType = ChangeViewType.INFORMATION_HEADER;
        }
        else if(items.get(position) instanceof String){
            cViewType = ChangeViewType.HEADER;
        }
        else if(items.get(position) instanceof ChangeDetails){
            cViewType = ChangeViewType.TO_DO_CHANGE_ITEM;
        }else{
            return super.getItemViewType(position);
        }
        return ChangeViewType.toInt(cViewType);
    }

    interface ChangeClickListener {
        void onChangeClick(ChangeDetails changeDetail);

    }

    public void setChangeListener(ChangeClickListener listener) {
        this.changeListener = listener;
    }
}
