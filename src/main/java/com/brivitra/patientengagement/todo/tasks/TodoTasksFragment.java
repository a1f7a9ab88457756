/*
 * Loads and holds the to-do data for its parent fragment, which must implement the three listener
 * interfaces checked in onAttach. Creation starts up to three web requests. The core to-do data is
 * turned into a NotificationOptions model by a background TaskLoader and handed to onDataLoaded.
 * The task changes go to onChangesLoaded, and the persistent task list goes to
 * onQuestionnaireTasksLoaded. A local broadcast re-runs the first two fetches, and most
 * completions end by asking the parent to update badge counts. The instance is retained, so loaded
 * data and a running loader outlive activity re-creation, and each newly visible task is reported
 * as viewed once.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.ChangeDetails;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.QuestionnaireTaskList;
import com.brivitra.patientengagement.todo.models.TaskActionRequest;
import com.brivitra.patientengagement.todo.models.TaskKind;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.models.service.TaskCollectionResponse;
import com.brivitra.patientengagement.todo.models.service.ToDoChangesResponse;
import com.brivitra.patientengagement.todo.models.service.ToDoDataResponse;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class TodoTasksFragment extends Fragment {

    /**
     * Set from the parent fragment in onAttach and cleared in onDetach. Callbacks check it for
     * null, so results that arrive while detached are not delivered.
     */
    private TaskHostListener panelListener;

    public interface TaskDataListener {
        void onChangesLoaded(ToDoChangesResponse taskRequest);
        void onLoadFailed(WebServiceFailedException ie);
    }
    private TaskDataListener dataListener;

    public interface TaskListListener {
        void onQuestionnaireTasksLoaded(QuestionnaireTaskList taskList);
    }
    private TaskListListener listListener;

    /**
     * Null until a loader succeeds, and null again after refreshAll; the getters then fall back to
     * empty values.
     */
    private NotificationOptions model = null;
    /**
     * The latest task-changes response. It is null before the first one and during reloadTasks,
     * and an empty response after a failed fetch.
     */
    private ToDoChangesResponse taskGroup;

    /**
     * True until the first loader starts; after that it follows isNotifOn of the last response
     * handed to a loader.
     */
    private boolean firstLoad = true;

    /**
     * Final and reused: applyTaskList replaces its tasks, and listeners receive this same instance
     * each time.
     */
    private final QuestionnaireTaskList listModel = new QuestionnaireTaskList();

    private AsyncTask<ToDoDataResponse, Void, NotificationOptions> loader;
    /**
     * Only written by setRefreshing and read by isRefreshing; no load step here changes it.
     */
    private boolean refreshing;

    // Tasks already reported as viewed, so each one is only reported once
    private HashSet<TodoTask2> viewedTasks = new HashSet<>();

    /**
     * Fired by the local broadcast registered in onCreate. It re-fetches both the core to-do data
     * and the task changes.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TodoTasksFragment.this.refreshAll();
            TodoTasksFragment.this.reloadTasks();
        }
    };

    /**
     * The last core to-do response. It is kept so the loader can be run on it again and time zones
     * can be added to it.
     */
    private ToDoDataResponse taskRequest;

    public static TodoTasksFragment newInstance(PatientContext ctx) {
        TodoTasksFragment fragment = new TodoTasksFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDo_PatientContext", ctx);
        fragment.setArguments(bundle);

        return fragment;
    }

    interface TaskHostListener {
        void onDataLoaded(NotificationOptions model, TimeZoneSettings timeFilter);
        void updateBadgeCountsFromHost();
        void onFinishRequested();
    }

    // region Getters

    public Hashtable<TodoItem.TaskCategory, Integer> getCountsByType() {
        // Before any model has loaded, callers get an empty table rather than null.
        if (model != null) {
            return model.getCountsByType();
        } else {
            return new Hashtable<>();
        }
    }

    public boolean shouldShowTasks() {
        return firstLoad;
    }

    public NotificationOptions getTaskModel() {
        return model;
    }

    public TimeZoneSettings getTaskFilter() {
        if (taskRequest != null) {
            return taskRequest.getTimeZoneSettings();
        } else {
            // Before the first response arrives, a fresh default is returned in place of null.
            return new TimeZoneSettings();
        }
    }

    protected PatientContext getPatientContext() {
        // Read from the bundle set in newInstance. It is null when the fragment was created
        // without that argument, and then every fetch method returns early.
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    public QuestionnaireTaskList getTaskListModel() {
        return listModel;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public ToDoChangesResponse getTaskResponse() {
        return taskGroup;
    }

    public boolean isLoading() {
        if (loader == null) {
            return false;
        }
        // False before the first loader exists; after that, true until the newest loader's status
        // reaches FINISHED.
        return loader.getStatus() != AsyncTask.Status.FINISHED;
    }

    // endregion

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // All three listener roles must be filled by the parent fragment. A null parent fails the
        // instanceof test and then throws NullPointerException from toString.
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof TaskHostListener) {
            panelListener = (TaskHostListener) parentFragment;
        } else {
            throw new IllegalArgumentException(parentFragment.toString()
                    + " must implement " + TaskHostListener.class.getName());
        }

        if (parentFragment instanceof TaskDataListener) {
            dataListener = (TaskDataListener) parentFragment;
        } else {
            throw new IllegalArgumentException(parentFragment.toString()
                    + " must implement " + TaskDataListener.class.getName());
        }

        if (parentFragment instanceof TaskListListener) {
            listListener = (TaskListListener) parentFragment;
        } else {
            throw new IllegalArgumentException(parentFragment.toString()
                    + " must implement " + TaskListListener.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fetched data and the running loader when the activity
        // is re-created, so onCreate and its fetches do not run again then.
        setRetainInstance(true);

        // The core data is always requested; the task changes and the task list are requested only
        // when the patient's permissions allow.
        fetchHomeTasks();

        if (hasTaskAccess()) {
            fetchTasks();
        }

        if (isSummaryEnabled()) {
            fetchTaskSummary();
        }

        // Registration lasts until onDestroy, so it follows the retained lifetime rather than
        // attach and detach.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(reloadReceiver,
                        new IntentFilter("CustomFcmListenerService.RECEIVED_COMPANION_NOTIFICATION"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loader != null) {
            // cancel(true) can interrupt the background thread and keeps onPostExecute from
            // running, so no loader callback fires after destruction.
            loader.cancel(true);
        }

        // Disconnect the receiver
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(reloadReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // All listeners are cleared; the next attach sets them again.
        panelListener = null;
        dataListener = null;
        listListener = null;
    }

    /**
     * Fetch the core to-do data for the allowed task sources
     */
    private void fetchHomeTasks() {
        // Nothing is fetched without a patient, and callers then get no callback at all.
        if (getPatientContext() == null || getPatientContext().getPatient() == null) {
            return;
        }

        List<String> taskSources = new ArrayList<>();

        IHomePageComponentAPI homePageByotAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        ComponentAccessResult homePageAccessResult = homePageByotAPI
                .hasAccessForHomePage(getPatientContext());

        // Appointments and health reminders are requested only when the home page component is not
        // allowed for this patient. Example: with home page access and only orders permitted, the
        // list holds just the UPCOMINGORDERS value.
        if (homePageAccessResult != ComponentAccessResult.ACCESS_ALLOWED){
            if (TodoUtils.canReviewAppointments(getPatientContext())) {
                taskSources.add(Integer.toString(TaskKind.APPOINTMENT.getIntegerValue()));
            }
            if (TodoUtils.canViewHealthReminders(getPatientContext())) {
                taskSources.add(Integer.toString(TaskKind.HEALTHADVISORY.getIntegerValue()));
            }
        }

        if (TodoUtils.canViewUpcomingOrders(getPatientContext())) {
            taskSources.add(Integer.toString(TaskKind.UPCOMINGORDERS.getIntegerValue()));
        }

        // Either the assigned-task permission or the patient-created-task permission adds the
        // TASKS source, and it is added once.
        if (TodoUtils.canViewAssignedTasks(getPatientContext())
                || TodoUtils.canViewPatientCreatedTasks(getPatientContext())) {
            taskSources.add(Integer.toString(TaskKind.TASKS.getIntegerValue()));
        }

        TodoWebServiceProvider.getInstance().getToDos(getPatientContext(), taskSources)
                .setCompleteListener(new OnWebServiceCompleteListener<ToDoDataResponse>() {
                    @Override
                    public void onWebServiceComplete(ToDoDataResponse response) {
                        // The response is stored before the loader starts, so restartLoader,
                        // onTaskChanged and getTaskFilter can reuse it.
                        taskRequest = response;
                        startLoader(taskRequest);
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ie) {
                        // The hosting context may handle the failure itself. The generic server
                        // error is shown only when the context is not a component host or it
                        // declines.
                        if (!(getContext() instanceof IComponentHost)
                                || !((IComponentHost) getContext()).handleWebServiceTaskFailed(ie)) {
                            TodoUtils.showServerError(getActivity());
                        }

                        // The parent is asked to finish whether or not the error was handled.
                        final TaskHostListener panel = getPanelListener();
                        if (panel != null) {
                            panel.onFinishRequested();
                        }
                    }
                }).run();
    }

    /**
     *  Fetch the task changes
     */
    private void fetchTasks() {
        if (getPatientContext() == null || getPatientContext().getPatient() == null) {
            return;
        }
        TodoWebServiceProvider.getInstance().getToDoChanges(getPatientContext(), 5, 6)
                .setCompleteListener(new OnWebServiceCompleteListener<ToDoChangesResponse>() {
                    @Override
                    public void onWebServiceComplete(ToDoChangesResponse response) {

                        // Actions are built for every change before any listener sees the
                        // response.
                        for (ChangeDetails detail : response.getToDoChanges()) {
                            detail.buildActions();
                        }

                        taskGroup = response;

                        TaskDataListener dataListener = getDataListener();
                        if (dataListener != null) {
                            dataListener.onChangesLoaded(taskGroup);
                        }
                        notifyPanelRefreshed();
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ie) {
                        // An empty response replaces the failed one, so getTaskResponse returns a
                        // value after a failure.
                        taskGroup = new ToDoChangesResponse();
                        TaskDataListener dataListener = getDataListener();
                        if (dataListener != null) {
                            dataListener.onLoadFailed(ie);
                        }
                        notifyPanelRefreshed();
                    }
                }).run();
    }

    /**
     * Fetch the task collection and apply it to the task list model
     */
    private void fetchTaskSummary() {
        PatientContext context = getPatientContext();
        if (context != null && context.getPatient() != null) {
            // Only success is handled. On failure the task list model keeps its previous contents
            // and no listener is called.
            TodoWebServiceProvider.getInstance().getPersistentTasks(context)
                    .setCompleteListener(response -> applyTaskList(response)).run();
        }
    }

    private boolean isSummaryEnabled() {
        return TodoUtils.canViewPersistentQuestionnaires(getPatientContext());
    }

    @Nullable
    private TaskHostListener getPanelListener() {
        return panelListener;
    }

    @Nullable
    private TaskDataListener getDataListener() {
        return dataListener;
    }

    /**
     * Send out the panel refresh notification
     */
    public void notifyPanelRefreshed() {
        final TaskHostListener panelListener = getPanelListener();
        if (panelListener != null) {
            panelListener.updateBadgeCountsFromHost();
        }
    }

    /**
     * Clear and re-fetch the task changes
     */
    public void reloadTasks() {
        if (hasTaskAccess()){
            // Clearing first makes getTaskResponse return null until the new changes arrive.
            taskGroup = null;
            fetchTasks();
        }
    }

    /**
     * Clear the model, cancel any running loader and fetch the to-do data again
     */
    public void refreshAll() {
        // Dropping the model makes getCountsByType return an empty table and getTaskModel return
        // null until the new load finishes.
        model = null;
        if (loader != null) {
            loader.cancel(true);
        }
        fetchHomeTasks();
    }

    /**
     * Start a loader to process the current to-do data
     */
    public void restartLoader() {
        // Must be called only after the core data has loaded, because startLoader reads isNotifOn
        // from the response it is given.
        startLoader(taskRequest);
    }

    /**
     * @return True if the user can view assigned tasks, false if not.
     */
    protected boolean hasTaskAccess() {
        return getPatientContext() != null && TodoUtils.canViewAssignedTasks(getPatientContext());
    }

    /**
     * Add a time zone item to the current request
     * @param viewFilter - The time zone item to add
     */
    public void onTaskChanged(TimeZoneItem viewFilter) {
        // Changes the stored response in place and requires that a response has already loaded.
        // The model reflects the new time zone only after applySavedTimeZone rebuilds it.
        taskRequest.addTimeZone(viewFilter);
    }

    /**
     * Rebuilds the to-do model from the last response, now holding the time zone just saved; the
     * panel listener gets the new model when it is built.
     */
    public void applySavedTimeZone() {
        if (taskRequest != null) {
            startLoader(taskRequest);
        }
    }

    /**
     * Store a loaded model and pass it on to the panel listener
     * @param model - The to-do model containing all of the relevant information about a
     *              user's to-do list
     */
    private void applyModel(NotificationOptions model) {
        // A null model is ignored, and the previous one is kept.
        if (model != null) {
            this.model  = model;
            final TaskHostListener panelListener = getPanelListener();
            if (panelListener != null) {
                panelListener.onDataLoaded(model, getTaskFilter());
            }
        }
    }

    /**
     * Put the retrieved tasks into the task list model and notify the list listener
     * @param response - The container for the retrieved tasks
     */
    private void applyTaskList(TaskCollectionResponse response) {
        // A missing task list from the service is stored as an empty one, so the list listener
        // gets an empty list rather than null.
        List tasks = response.getTasks() != null ? response.getTasks() : new ArrayList<>();
        listModel.setTasks(tasks);
        if (listListener != null) {
            listListener.onQuestionnaireTasksLoaded(listModel);
        }
    }

    /**
     * Run the loader to build a to-do model from the given data
     */
    private void startLoader(ToDoDataResponse request) {

        // The correct instance might not be available yet
        if (getPatientContext() == null) {
            return;
        }

        // Each call cancels an earlier loader still running and replaces the loader reference, so
        // isLoading checks only the newest one.
        if (loader != null) {
            loader.cancel(true);
        }
        // Both callbacks run from onPostExecute on the main thread, so they can update fragment
        // state and call listeners directly.
        loader = new TaskLoader(getPatientContext(),
                new TaskLoader.TaskLoadListener() {
            @Override
            public void onLoadSucceeded(NotificationOptions model) {
                applyModel(model);
                notifyPanelRefreshed();
            }

            @Override
            public void onLoadFailed() {
                // Without a panel listener, nothing is reported for a failed load.
                final TaskHostListener panel = getPanelListener();
                if (panel != null) {
                    panel.onFinishRequested();
                    notifyPanelRefreshed();
                }
            }
        });

        // Set before execution starts, so shouldShowTasks reflects this response even while it is
        // still loading.
        firstLoad = request.isNotifOn();
        // THREAD_POOL_EXECUTOR runs the loader alongside other AsyncTasks instead of queueing it
        // on the default serial executor.
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    /**
     * Mark the matching changes as viewed by the user and notify the panel
     * @param category - The category for the change
     * @param userTaskId - The id for the specific change
     */
    public void markCompleted(String category, String userTaskId) {

        // Blank inputs, or no changes loaded yet, skip the search, but the panel is still
        // refreshed.
        if (taskGroup != null && !StringUtils.isNullOrWhiteSpace(category) && !StringUtils.isNullOrWhiteSpace(userTaskId)) {
            for (int i = 0; i < taskGroup.getToDoChanges().size(); i++) {
                // Compares the change date with category and the change id with userTaskId. Every
                // matching entry is marked, because the loop does not stop at the first.
                if (taskGroup.getToDoChanges().get(i).getChangeDate().equals(category)
                        && taskGroup.getToDoChanges().get(i).getChangeId().equals(userTaskId)) {
                    taskGroup.getToDoChanges().get(i).setViewedByUser(true);
                }
            }
        }

        notifyPanelRefreshed();
    }

    /**
     * Report tasks as viewed that have not been reported yet
     *  @param activities - The list of visible tasks to be marked as viewed
     */
    public void markTasksViewed(List<TodoTask2> activities) {

        if (getPatientContext() == null || getPatientContext().getPatient() == null) {
            return;
        }

        List<TaskActionRequest> requests = new ArrayList<>();
        for (TodoTask2 activity : activities) {
            // Tasks are recorded as seen before the request is sent, and both listeners are empty,
            // so a failed request is not repeated for them. Example: visible A and B, with A
            // already reported, sends one request, for B.
            if (!viewedTasks.contains(activity)) {
                viewedTasks.add(activity);
                requests.add(new TaskActionRequest(activity, TaskActionRequest.TaskActionType.TASK_INSTANCE_VIEWED));
            }
        }
        // When there is nothing new to report, no web request is made.
        if (requests.size() < 1) {
            return;
        }

        TodoWebServiceProvider.getInstance().logTaskInstances(getPatientContext(), requests)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult actionResult) {

                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ie) {

        }}).run();
    }

    public void setRefreshing(boolean refreshingTasks) {
        refreshing = refreshingTasks;
    }

    /**
     * A static nested class, so the task holds only the patient context and the listener passed to
     * its constructor.
     */
    private static class TaskLoader extends AsyncTask<ToDoDataResponse, Void, NotificationOptions> {

        private PatientContext patient;
        private TaskLoadListener listener;

        interface TaskLoadListener {
            void onLoadSucceeded(NotificationOptions model);
            void onLoadFailed();
        }

        public TaskLoader(PatientContext ctx, TaskLoadListener l) {
            patient = ctx;
            listener = l;
        }

        @Override
        protected NotificationOptions doInBackground(ToDoDataResponse... params) {
            // Only the first response passed to executeOnExecutor is used.
            ToDoDataResponse request = params[0];
            NotificationOptions model = new NotificationOptions();

            // Build up the model from the resulting server data
            model.populate(patient,
                    request.getAppointments(),
                    request.getHealthAdvisories(),
                    request.getExtraItems(),
                    request.getTasks(),
                    null,
                    null,
                    request.getTimeZoneSettings()
            );
            // Move items from today to overdue
            if (model.getOverdueCount() > 0 && model.isRegroupEnabled()) {
                // Each regroup runs only when the model reports items of that kind and regrouping
                // is enabled, and both pass the current time.
                model.regroup(new Date(), new NotificationOptions.RegroupRule(TaskListItem.ListMode.TODAY_TO_OVERDUE));
            }
            // Move items from today to future
            if (model.getFutureCount() > 0 && model.isRegroupEnabled()) {
                model.regroup(new Date(), new NotificationOptions.RegroupRule(TaskListItem.ListMode.TODAY_TO_FUTURE));
            }
            return model;
        }

        @Override
        protected void onPostExecute(NotificationOptions model) {
            // A null result is reported as a failure; any model is passed on as a success.
            if (model == null) {
                listener.onLoadFailed();
            } else {
                listener.onLoadSucceeded(model);
            }
        }
    }

}
