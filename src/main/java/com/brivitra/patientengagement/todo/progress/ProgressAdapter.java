package com.brivitra.patientengagement.todo.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ContentProgress;
import com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.service.ProgressResponse;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a RecyclerView with one header row for overall progress, then six category cells. The row
 * list always has seven entries in a fixed category order. They are either defaults or entries
 * taken from a ProgressResponse, with categories the server left out filled in by
 * ProgressResponse.getProgress. During binding, cells ask the count provider for their due-today
 * numbers. The header holder is saved so that later calls can set its range selection and whether
 * it is interactive. setCountProvider must be called before rows are created and bound.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressViewHolder>{

    /**
     * Supplies the due-today count for each cell. If the same object also implements
     * SegmentedControl.SegmentSelectionListener, it receives the header's segment selections too.
     */
    public interface CategoryCountProvider{
        int getCount(TaskCategory category);
    }

    public enum ViewType{
        UNKNOWN (0),
        HEADER (1),
        TO_DO_PROGRESS_CELL (2);

        private final int value;

        ViewType(int value){
            this.value = value;
        }

        /**
         * Maps the int from getItemViewType back to a type by linear search. Any unmatched value,
         * such as 7, gives UNKNOWN, and onCreateViewHolder builds no holder for that.
         */
        public static ViewType fromInt(int value){
            for (ViewType viewType : ViewType.values()){
                if (viewType.getValue() == value){
                    return viewType;
                }
            }

            return UNKNOWN;
        }

        public int getValue(){
            return value;
        }
    }

    /**
     * Always seven entries, with OVERALL first, so position 0 is the header and positions 1 to 6
     * are cells.
     */
    private List<ContentProgress> items;
    /**
     * Holds the most recently bound header and stays null until a header is bound.
     */
    private ProgressHeaderHolder headerHolder;
    /**
     * This is called with no null check in onBindViewHolder. It is also read when the header is
     * created, so it must be set before either happens.
     */
    private CategoryCountProvider countProvider;

    public ProgressAdapter(){
        items = new ArrayList<>();
        populateDefaultItems();
    }

    /**
     * Puts an empty ContentProgress in each of the seven rows, in the same order setProgressData
     * uses, then redraws every row.
     */
    public void populateDefaultItems() {
        items.clear();

        items.add(new ContentProgress(TaskCategory.OVERALL));
        items.add(new ContentProgress(TaskCategory.GENERIC));
        items.add(new ContentProgress(TaskCategory.EDUCATION));
        items.add(new ContentProgress(TaskCategory.MAR));
        items.add(new ContentProgress(TaskCategory.QUESTIONNAIRE));
        items.add(new ContentProgress(TaskCategory.FLOWSHEET));
        items.add(new ContentProgress(TaskCategory.APPOINTMENT));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public int getItemViewType(int position) {
        ContentProgress progress = this.items.get(position);
        switch (progress.getContentType()){
            case OVERALL:
                return ViewType.HEADER.getValue();
            case GENERIC:
            case MAR:
            case FLOWSHEET:
            case EDUCATION:
            case QUESTIONNAIRE:
            case APPOINTMENT:
                return ViewType.TO_DO_PROGRESS_CELL.getValue();
        }
        return ViewType.UNKNOWN.getValue();
    }
    /**
     * Rebuilds all seven rows in the fixed order. A null response or list keeps the current rows
     * but still triggers a full redraw.
     */
    public void setProgressData(ProgressResponse response){
        if (response != null && response.getProgressList() != null){
            this.items.clear();
            this.items.add(response.getProgress(TaskCategory.OVERALL));
            this.items.add(response.getProgress(TaskCategory.GENERIC));
            this.items.add(response.getProgress(TaskCategory.EDUCATION));
            this.items.add(response.getProgress(TaskCategory.MAR));
            this.items.add(response.getProgress(TaskCategory.QUESTIONNAIRE));
            this.items.add(response.getProgress(TaskCategory.FLOWSHEET));
            this.items.add(response.getProgress(TaskCategory.APPOINTMENT));
        }
        notifyDataSetChanged();
    }

    public void setCountProvider(CategoryCountProvider provider){
        this.countProvider = provider;
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder viewHolder, int position) {
        ContentProgress progress = this.items.get(position);
        viewHolder.bind(progress);

        if (viewHolder instanceof ProgressCellViewHolder) {
            ProgressCellViewHolder cellHolder = (ProgressCellViewHolder) viewHolder;
            cellHolder.bindTitle(progress);
            cellHolder.setWatermarkImage(TodoTask2.getWatermarkResource(progress.getContentType()));
            cellHolder.setDueToday(this.countProvider.getCount(progress.getContentType()));
        }else if (viewHolder instanceof ProgressHeaderHolder){
            this.headerHolder = (ProgressHeaderHolder) viewHolder;
        }
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressViewHolder holder = null;

        switch (ViewType.fromInt(viewType)){
            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_progress_header_view, parent, false);
                ProgressHeaderHolder headerHolder = new ProgressHeaderHolder(headerView, parent.getContext(),parent);
                // The header gets a selection listener only when the count provider implements
                // that interface.
                if ((this.countProvider instanceof SegmentedControl.SegmentSelectionListener)){
                    headerHolder.setSelectionListener((SegmentedControl.SegmentSelectionListener) this.countProvider);
                }
                holder = headerHolder;
                break;

            case TO_DO_PROGRESS_CELL:
                View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_progress_cell_view, parent, false);
                holder = new ProgressCellViewHolder(cellView);
                break;
        }

        return holder;
    }

    /**
     * This needs a header to have been bound and does not check for null, unlike setHeaderEnabled,
     * so callers can test hasHeader first.
     */
    public void setHeaderSelection(TodoProgressFragment.ProgressRange range){
        headerHolder.selectRange(range);
    }

    public void setHeaderEnabled(boolean enabled){
        if (headerHolder != null){
            headerHolder.setInteractive(enabled);
        }
    }

    public boolean hasHeader(){
        return this.headerHolder != null;
    }
}
