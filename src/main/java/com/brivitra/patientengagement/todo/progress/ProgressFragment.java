/*
 * Loads progress for the last week, last month and last three months, and keeps the result and any
 * error message for each range. It stays attached to a parent fragment that must implement
 * ProgressLoadListener and TaskCountProvider, which onAttach enforces. Each request reports to the
 * parent when it finishes and counts toward loadedCount. When the third result arrives,
 * fullyLoaded becomes true only if no error message is still stored. loadProgressData starts a new
 * round when nothing is stored or when the last full round was not a clean load, and it reloads
 * task counts on every call.
 */
package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory;
import com.brivitra.patientengagement.todo.models.service.ProgressResponse;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.Date;
import java.util.Hashtable;

/**
 * Fragment which asynchronously loads data for the given To-Do progress ranges.
 */
public class ProgressFragment extends Fragment {

    /**
     * fullyLoaded in these callbacks means all three requests have finished, whether or not any of
     * them failed.
     */
    public interface ProgressLoadListener{
        void onProgressLoaded(boolean fullyLoaded, TodoProgressFragment.ProgressRange rangeLoaded);
        void onProgressError(boolean fullyLoaded, TodoProgressFragment.ProgressRange lastError);
    }

    public interface TaskCountProvider{
        Hashtable<TaskCategory, Integer> getTaskCounts();
    }

    /**
     * The two tables are created in onCreate and set to null in onDestroy, so they are usable only
     * between those two calls.
     */
    private Hashtable<TodoProgressFragment.ProgressRange, ProgressResponse> progressByRange;
    private Hashtable<TodoProgressFragment.ProgressRange, String> errorByRange;
    private ProgressLoadListener listener;
    private TaskCountProvider countProvider;
    private Hashtable<TaskCategory, Integer> taskCountByCategory;

    private boolean fullyLoaded = false;
    /**
     * This counts finished requests of the current round, successes and errors alike, and is reset
     * to 0 when a new round starts.
     */
    private int loadedCount;

    /**
     * Missing categories are filled with 0 so that getTaskCount's unboxing never meets null. The
     * zeros are written into the table the provider returned.
     */
    private void loadTaskCounts(){
        this.taskCountByCategory = this.countProvider.getTaskCounts();

        // Fill in any null mapping of category without count with 0.
        for (TaskCategory category : TaskCategory.values()){
            if (!this.taskCountByCategory.containsKey(category)){
                taskCountByCategory.put(category, 0);
            }
        }
    }

    /**
     * Callbacks that arrive after removal or detachment are dropped. getString would throw on a
     * fragment that is not attached.
     */
    private boolean isFragmentGone(){
        return isRemoving() || isDetached() || !isAdded();
    }

    /**
     * Get to-do task count for task category.
     * @param category The category to get the count for.
     * @return An Integer representing the number of To-Do items for the given category.
     */
    public int getTaskCount(TaskCategory category){
        return this.taskCountByCategory.get(category);
    }

    /**
     * Get a ProgressResponse for the given progress range.
     */
    public ProgressResponse getProgressForRange(TodoProgressFragment.ProgressRange range){
        // Returns null for a range whose request has not finished. A failed range holds an empty
        // ProgressResponse.
        ProgressResponse toReturn = null;

        if (progressByRange.containsKey(range)){
            toReturn = progressByRange.get(range);
        }

        return toReturn;
    }

    /**
     * For example, after a round that ended with one error, loadedCount is 3 and fullyLoaded is
     * false, so all three ranges are requested again. While requests are still in flight,
     * loadedCount is below 3 and the table is not empty, so no new requests start.
     */
    public void loadProgressData(){
        // If the progress table is empty, or all three ranges have returned without a full successful load, load all data again.
        if (progressByRange.isEmpty() || (!fullyLoaded && (loadedCount >= 3))){
            progressByRange.clear();
            errorByRange.clear();
            loadedCount = 0;
            requestProgress(TodoProgressFragment.ProgressRange.LAST_WEEK);
            requestProgress(TodoProgressFragment.ProgressRange.LAST_MONTH);
            requestProgress(TodoProgressFragment.ProgressRange.LAST_THREE_MONTHS);
        }

        loadTaskCounts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener and the count provider are taken from the parent fragment, not from the
        // host activity.
        Fragment targetFragment = getParentFragment();

        if (!(targetFragment instanceof ProgressLoadListener)){
            throw new IllegalArgumentException(targetFragment.toString() + " must implement " + ProgressLoadListener.class.getName());
        }

        listener = (ProgressLoadListener)targetFragment;

        if (!(targetFragment instanceof TaskCountProvider)){
            throw new IllegalArgumentException(targetFragment.toString() + " must implement " + TaskCountProvider.class.getName());
        }

        countProvider = (TaskCountProvider) targetFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Retain instance so that this fragment is not destroyed on activity destruction.
        this.setRetainInstance(true);
        errorByRange = new Hashtable<>();
        progressByRange = new Hashtable<>();
    }

    /**
     * Callbacks that finish after this are stopped by isFragmentGone before they touch the null
     * tables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorByRange.clear();
        errorByRange = null;

        progressByRange.clear();
        progressByRange = null;
    }

    /**
     * Without permission to view assigned or patient-created tasks, no request is made and the
     * counters stay unchanged. The request sends today's date in server date format along with the
     * range's number of days.
     */
    private void requestProgress(final TodoProgressFragment.ProgressRange range){
        PatientContext pc = getPatientContext();
        boolean hasProgressPermissions = TodoUtils.canViewAssignedTasks(pc) || TodoUtils.canViewPatientCreatedTasks(pc);
        if (!hasProgressPermissions) return;
        String userLocalDate = DateUtil.getDateString(new Date(), DateUtil.DateFormatStyle.SERVER_DATE);
        TodoWebServiceProvider.getInstance().getProgressData(pc, range.getDaysForProgressRange(),
                userLocalDate).setCompleteListener(new OnWebServiceCompleteListener<ProgressResponse>() {
            @Override
            public void onWebServiceComplete(ProgressResponse result) {
                if (isFragmentGone())return;
                // A later result for the same range overwrites the stored one.
                progressByRange.put(range, result);

                loadedCount++;
                // With three requests per round, the third finished request, whatever its order,
                // marks the round complete.
                boolean isFullyLoaded = (loadedCount == 3);
                // For example, success, error, success gives loadedCount 3, but an error message
                // is still stored, so fullyLoaded stays false.
                if (isFullyLoaded && errorByRange.isEmpty()){
                    fullyLoaded = true;
                }

                if (listener != null){
                    listener.onProgressLoaded(isFullyLoaded, range);
                }
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                if (isFragmentGone())return;
                //Generate empty result in place of existing potential data.
                progressByRange.put(range, new ProgressResponse());
                // The error message waits in the table until popErrorForRange takes it.
                errorByRange.put(range, getString(R.string.wp_todo_progress_error_loading_task_data));

                // Any error clears fullyLoaded, so the next loadProgressData after the round ends
                // requests everything again.
                fullyLoaded = false;
                loadedCount++;
                boolean isFullyLoaded = (loadedCount == 3);
                if (listener != null){
                    listener.onProgressError(isFullyLoaded, range);
                }
            }
        }).run();
    }

    /**
     * This returns null when the fragment was not made through newInstance. The key must match the
     * one used there.
     */
    protected PatientContext getPatientContext(){
        PatientContext pc = null;
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            pc = getArguments().getParcelable("ToDo_PatientContext");
        }
        return pc;
    }

    public boolean isFullyLoaded(){
        return this.fullyLoaded;
    }

    public static ProgressFragment newInstance(PatientContext patientContext) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext" ,patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each message is returned once and then removed, so it is shown only once. A range with no
     * error gives null.
     */
    public String popErrorForRange(TodoProgressFragment.ProgressRange range){
        String error = null;
        if (errorByRange.containsKey(range)){
            error = errorByRange.get(range);
            errorByRange.remove(range);
        }
        return error;
    }

    /**
     * Lets the parent override the loaded state, which decides whether loadProgressData starts a
     * new round.
     */
    public void setFullyLoaded(boolean fullyLoaded){this.fullyLoaded = fullyLoaded;}
}
