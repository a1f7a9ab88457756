/*
 * Holds the patient-created task list for a screen and publishes it through one LiveData.
 * loadTasks creates that LiveData on first use and then asks a TaskLoader to fetch. The default
 * loader calls the web service, and a caller can pass its own loader instead. On success the tasks
 * are sorted by due time of day, then by title, and posted inside a TaskListResult. On failure an
 * error-flagged result with no task list is posted instead, and later loadTasks calls post into
 * the same LiveData, so existing observers see every reload.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.service.TaskListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//This acts as the in-memory model for patient created tasks
public class CreatedTasksViewModel extends ViewModel {

    /**
     * Created lazily and kept for the ViewModel's life, so every load posts into this one
     * instance.
     */
    private MutableLiveData<TaskListResult> results;

    /**
     * Fetches from the web service through DefaultTaskLoader.
     */
    public LiveData<TaskListResult> loadTasks(PatientContext patientContext){
        return loadTasks(patientContext, new DefaultTaskLoader());
    }

    /**
     * Returns the LiveData at once; its value arrives later, when the loader calls back. The
     * loader parameter lets a caller supply tasks without going through the web service.
     */
    public LiveData<TaskListResult> loadTasks(PatientContext patientContext, TaskLoader loader){
        // Created only once, so observers attached after the first call keep receiving results
        // from later loads.
        if(results == null) {
            results = new MutableLiveData<TaskListResult>();
        }
        // The fetch starts before returning, so results must already exist, because both callbacks
        // write to it.
        fetchTasks(patientContext, loader);
        return results;
    }

    private void fetchTasks(PatientContext patientContext, TaskLoader loader){
        loader.fetch(patientContext, new OnWebServiceCompleteListener<TaskListResponse>() {
            @Override
            public void onWebServiceComplete(TaskListResponse taskListResponse) {
                sortAndPublish(taskListResponse.getTasks());
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                // An error result carries a null task list, so observers must check hasError
                // before reading getTasks.
                results.setValue(new TaskListResult(true));
            }
        });
    }

    private void sortAndPublish(List<RecurringTask> recurringTasks){
        if (results == null) {
            results = new MutableLiveData<>();
        }
        // A missing list in the response becomes an empty list, so observers get an empty result
        // that is not an error.
        if(recurringTasks == null){
            recurringTasks = new ArrayList<>();
        }

        // Sorts in place: ascending by due time of day, then by title ignoring case. Example:
        // tasks due at 28800 and 25200 seconds order the 25200 one first, and two tasks at 28800
        // titled "walk" and "Breathe" order "Breathe" first.
        Collections.sort(recurringTasks, new Comparator<RecurringTask>() {
            @Override
            public int compare(final RecurringTask t1, final RecurringTask t2) {
                if (t1.equals(t2)) {
                    return 0;
                }
                // Tasks without frequency info sort after tasks that have it; two such tasks tie.
                if (t1.getFrequencyInfo() == null && t2.getFrequencyInfo() == null) {
                    return 0;
                }
                if (t2.getFrequencyInfo() == null) {
                    return -1;
                }
                if (t1.getFrequencyInfo() == null) {
                    return 1;
                }
                int dueTimeInSeconds1 = t1.getFrequencyInfo().getDueTimeInSeconds();
                int dueTimeInSeconds2 = t2.getFrequencyInfo().getDueTimeInSeconds();
                int nextDueTimeCompare = Integer.compare(dueTimeInSeconds1, dueTimeInSeconds2);
                // When due times tie but either title is null, nextDueTimeCompare is 0, so the
                // pair counts as equal.
                if (nextDueTimeCompare == 0
                        && t1.getTitle() != null
                        && t2.getTitle() != null) {
                    return t1.getTitle().compareToIgnoreCase(t2.getTitle());
                } else {
                    return nextDueTimeCompare;
                }
            }
        });

        // LiveData.setValue must run on the main thread, so this relies on the loader delivering
        // its success callback there.
        results.setValue(new TaskListResult(recurringTasks));
    }

    /**
     * Holds either a sorted task list or an error flag; the constructor used decides which, and
     * the other field keeps its default (null or false).
     */
    public class TaskListResult {
        private List<RecurringTask> tasks;
        private boolean error;

        TaskListResult(boolean isError){
            this.error = isError;
        }

        TaskListResult(List<RecurringTask> tasks){
            this.tasks = tasks;
        }

        public List<RecurringTask> getTasks(){
            return tasks;
        }

        public boolean hasError(){
            return error;
        }
    }

    //Loads the task list from the web service
    private class DefaultTaskLoader implements TaskLoader{

        /**
         * Builds the patient-created-tasks request and attaches both listeners before run starts
         * it.
         */
        @Override
        public void fetch(PatientContext patientContext, OnWebServiceCompleteListener<TaskListResponse> successListener, OnWebServiceErrorListener errorListener) {
            TodoWebServiceProvider.getInstance().getPatientCreatedTasks(patientContext)
                    .setCompleteListener(successListener)
                    .setErrorListener(errorListener)
                    .run();
        }
    }

    /**
     * Seam for how tasks are fetched; implementations report a TaskListResponse through the
     * success listener or a failure through the error listener.
     */
    public interface TaskLoader{
        void fetch(PatientContext patientContext, OnWebServiceCompleteListener<TaskListResponse>  successListener, OnWebServiceErrorListener errorListener);
    }

}
