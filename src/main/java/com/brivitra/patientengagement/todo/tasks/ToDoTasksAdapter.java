package com.brivitra.patientengagement.todo.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.MutableInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.component.ITrackMyHealthComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.Appointment2;
import com.brivitra.patientengagement.todo.models.HealthMaintenanceItem;
import com.brivitra.patientengagement.todo.models.Matchable;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.MedsGroup;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.SimpleTodoItem;
import com.brivitra.patientengagement.todo.models.TaskUpdateResult;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.models.service.TaskCompletionResponse;
import com.brivitra.patientengagement.todo.progress.ProgressFragment;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ToDoTasksAdapter extends RecyclerView.Adapter<TaskViewHolder> implements TodoViewHolder.TodoActionListener {
    /**
     * Null until setDataSource gets a non-null value; until then getItemCount is 0 and getItem
     * returns null.
     */
    private NotificationOptions dataSource;
    /**
     * Used to launch component fragments for bucket drill-downs and for education and link
     * content; held weakly so the adapter does not keep the host alive.
     */
    private final WeakReference<IComponentHost> hostRef;
    /**
     * The list fragment: its context is used for dialogs, toasts and broadcasts, its parent
     * fragment starts the activities for results, and the parent's fragment manager is searched
     * for the host fragment by tag.
     */
    private final Fragment fragment;
    private final PatientContext patientContext;
    /**
     * These five flags pick which rows the data source exposes, so getItem, getItemCount and
     * indexOf only agree while all of them read the same flag values; each public setter
     * invalidates the data-source cache before notifying.
     */
    private boolean showFuture, showToday, showOverdue, showMeds, showDayComplete;
    /**
     * Set by saveTaskStatus just before its request and read in that request's completion
     * callback; it is one field shared by all calls, so a later save replaces the reference an
     * earlier pending request will read.
     */
    private WeakReference<Fragment> hostFragmentRef;
    /**
     * Supplies the overdue and future totals for link rows and handles the moves those rows ask
     * for; onCellClicked calls it without a null check for bucket and link rows, so it must be set
     * before such rows can be tapped.
     */
    private CountsListener countsListener;
    /**
     * Optional; called after each local status change and after each restored status, before the
     * RecyclerView is notified.
     */
    private TaskListener changeListener;

    /**
     * Handles the education status broadcast: missing extras give a status of -1 and null ids,
     * which are forwarded unchanged to updateTaskStatus.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction() == null ? "" : intent.getAction();
            if ("EDUCATION_POINT_STATUS_UPDATE".equals(action)) {
                int status = intent.getIntExtra("status", -1);
                String taskId = intent.getStringExtra("taskID");
                String instant = intent.getStringExtra("taskInstant");
                updateTaskStatus(status, taskId, instant);
                // The receiver removes itself after one matching broadcast, so each opened
                // education item feeds back at most one update until openTaskLink registers it
                // again.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    };

    /**
     * Handles the completed and skipped broadcasts from link content; the position extra is the
     * one openTaskLink passed when it built that content, and it defaults to 0 when absent.
     */
    private final BroadcastReceiver linkTaskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction() == null ? "" : intent.getAction();
            int position = 0;
            if ("LINK_TASK_COMPLETED".equals(action)) {
                position = intent.getIntExtra("position", 0);
                applyStatusAt(TodoItem.TaskCompletionStatus.COMPLETED, position);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } else if ("LINK_TASK_SKIPPED".equals(action)) {
                position = intent.getIntExtra("position", 0);
                applyStatusAt(TodoItem.TaskCompletionStatus.SKIPPED, position);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    };

    /**
     * The data source is not taken here, so the list stays empty until setDataSource is called and
     * the caller notifies.
     */
    public ToDoTasksAdapter(IComponentHost host, Fragment fragment, PatientContext patientContext, boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds,
                            boolean showDayComplete) {
        super();
        hostRef = new WeakReference<>(host);
        this.fragment = fragment;
        this.patientContext = patientContext;
        this.showFuture = showFuture;
        this.showToday = showToday;
        this.showOverdue = showOverdue;
        this.showMeds = showMeds;
        this.showDayComplete = showDayComplete;
    }

    /**
     * The cache is invalidated before notifying so that the counts and rows read during the redraw
     * are rebuilt with the new flag.
     */
    public void setShowFuture(boolean showFuture) {
        this.showFuture = showFuture;
        if (dataSource != null) {
            dataSource.invalidateCache();
        }
        notifyDataSetChanged();
    }

    /**
     * Turns on every task section but turns off the day-complete summary row.
     */
    public void showAllTasks() {
        this.showFuture = true;
        this.showToday = true;
        this.showOverdue = true;
        this.showMeds = true;
        this.showDayComplete = false;
        if (dataSource != null) {
            dataSource.invalidateCache();
        }
        notifyDataSetChanged();
    }

    /**
     * Hides today, overdue and meds rows and turns on the summary row; showFuture is left as it
     * was.
     */
    public void showCompletedOnly() {
        this.showToday = false;
        this.showOverdue = false;
        this.showMeds = false;
        this.showDayComplete = true;
        if (dataSource != null) {
            dataSource.invalidateCache();
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored, so once a source is set it can be replaced but never cleared; no
     * notification is sent, so the caller must notify.
     */
    public void setDataSource(NotificationOptions dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    public void setCountsListener(CountsListener countsListener) {
        this.countsListener = countsListener;
    }

    public void setChangeListener(TaskListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Returns null when there is no data source or it is empty; otherwise the row at the position
     * under the current flags, whose class decides the view type and the tap handling.
     */
    public Object getItem(int position) {
        if (dataSource != null && !dataSource.isEmpty()) {
            return dataSource.getItemAt(showFuture, showToday, showOverdue, showMeds, showDayComplete, position);
        }
        return null;
    }

    /**
     * Completes all actionable, incomplete MAR entries in the list.
     */
    void completeMarTasks() {
        Object rowObject;
        TodoTask2 task;
        MedsGroup medsGroup;

        // The rows are read once, before any status changes.
        int count = getItemCount();
        // Each save below runs applyStatusChange, which may add or remove header and summary rows,
        // so collecting the rows first keeps the loop from reading a list that shifts under it.
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(getItem(i));
        }
        for (Object row : rows) {
            rowObject = row;
            if (rowObject != null) {
                if (rowObject instanceof TodoTask2) {
                    task = (TodoTask2) rowObject;
                    // A task qualifies only when it is actionable now, of the MAR category and
                    // still incomplete; completed, skipped or later doses are left alone.
                    if (task.isActionableNow() && task.getContentType() == TodoItem.TaskCategory.MAR && task.getStatus() == TodoItem.TaskCompletionStatus.INCOMPLETE) {
                        // The snapshot index may be stale after earlier saves, so the task's
                        // current index is looked up again; -1 means it has left the filtered list
                        // and it is skipped.
                        int i = dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, task);
                        if (i != -1) {
                            saveTaskStatus(i, task, TodoItem.TaskCompletionStatus.COMPLETED, true);
                        }
                    }
                } else if (rowObject instanceof MedsGroup) {
                    medsGroup = (MedsGroup) rowObject;
                    // Groups use hasPastEntry instead of isActionableNow, and otherwise need the
                    // same MAR category and incomplete status.
                    if (medsGroup.hasPastEntry() && medsGroup.getDetails().getType() == TodoItem.TaskCategory.MAR && medsGroup.getStatus() == TodoItem.TaskCompletionStatus.INCOMPLETE) {
                        int i = dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, medsGroup);
                        if (i != -1) {
                            saveTaskGroupStatus(i, medsGroup, TodoItem.TaskCompletionStatus.COMPLETED, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The count is recomputed from the data source with the current flags on every call, so it
     * changes as soon as the flags or the data change.
     */
    @Override
    public int getItemCount() {
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getCount(showFuture, showToday, showOverdue, showMeds, showDayComplete);
    }

    /**
     * Chooses the layout for a row from its class and state; the returned integer is converted
     * back with CellType.fromIntegerValue in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        CellType cellType;
        Object dataItem = getItem(position);
        if (dataItem instanceof Appointment2) { //Appointment
            Appointment2 appointment = (Appointment2) dataItem;
            // A completed appointment always gets the completed cell, whatever the organization
            // supports.
            if (appointment.getStatus() == Appointment2.AppointmentStatus.COMPLETED) {
                cellType = CellType.CELL_STATUS_COMPLETED;
            } else {
                cellType = (patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) && TodoUtils.canReviewAppointments(patientContext) && (appointment.getStatus() == Appointment2.AppointmentStatus.IN_PROGRESS || appointment.getStatus() == Appointment2.AppointmentStatus.NOT_STARTED))
                        ? CellType.CELL_ACTION_ONE : CellType.CELL_ACTION_NONE;
            }
        } else if (dataItem instanceof HealthMaintenanceItem) {
            HealthMaintenanceItem item = (HealthMaintenanceItem) dataItem;
            // A pending item, or one that already has an appointment, is shown as completed;
            // otherwise it gets two actions, which onPrimaryActionClicked and
            // onSecondaryActionClicked route to openHealthAdvisory with action 1 or 2.
            if (item.getStatus() == HealthMaintenanceItem.HealthItemStatus.PENDING || item.hasAppointment()) {
                cellType = CellType.CELL_STATUS_COMPLETED;
            } else {
                cellType = CellType.CELL_ACTION_TWO;
            }
        } else if (dataItem instanceof TodoTask2) {
            TodoTask2 todoTask = (TodoTask2) dataItem;
            // These four categories never get inline buttons; they are only opened by a tap on the
            // cell, which goes to openTaskLink.
            if (todoTask.getContentType() == TodoItem.TaskCategory.EDUCATION || todoTask.getContentType() == TodoItem.TaskCategory.QUESTIONNAIRE || todoTask.getContentType() == TodoItem.TaskCategory.LINK || todoTask.getContentType() == TodoItem.TaskCategory.APPOINTMENT) {
                if (todoTask.isResolved()) {
                    cellType = CellType.CELL_STATUS_COMPLETED;
                } else {
                    cellType = CellType.CELL_ACTION_NONE;
                }
            } else if (todoTask.getTaskDefinition().isCompleted()) {
                if (todoTask.isResolved()) {
                    cellType = CellType.CELL_ACTION_PROGRESS_COMPLETED;
                } else if (todoTask.isActionableNow()) {
                    cellType = CellType.CELL_ACTION_PROGRESS;
                } else {
                    cellType = CellType.CELL_ACTION_NONE;
                }
            } else if (todoTask.isResolved()) {
                cellType = CellType.CELL_STATUS_COMPLETED;
            } else {
                // Inline skip and complete buttons need all three conditions; a task that is
                // actionable but not checkable, for example, gets the no-action cell.
                if (todoTask.isActionableNow() && todoTask.isInlineActionable() && todoTask.isCheckable()) {
                    cellType = CellType.CELL_ACTION_TWO;
                } else {
                    cellType = CellType.CELL_ACTION_NONE;
                }
            }
        } else if (dataItem instanceof SimpleTodoItem) {
            // A SimpleTodoItem is the collapsed future placeholder that onCellClicked expands.
            cellType = CellType.CELL_FUTURE;
        } else if (dataItem instanceof MedsCoachBucket) {
            cellType = CellType.CELL_MEDS_BUCKET;
        } else if (dataItem instanceof MedsGroup) {
            // A finished group shows as completed; an unfinished one gets two actions, where the
            // secondary action toggles between skipped and incomplete.
            if (((MedsGroup) dataItem).isDone()) {
                cellType = CellType.CELL_STATUS_COMPLETED;
            } else {
                cellType = CellType.CELL_ACTION_TWO;
            }
        } else if (dataItem instanceof DueDateItem) {
            cellType = CellType.CELL_HEADER;
        } else if (dataItem instanceof DatedTaskGroup) {
            cellType = CellType.CELL_FOOTER;
        } else if (dataItem instanceof TaskSummary) {
            cellType = CellType.CELL_DAY_COMPLETE;
        } else if (dataItem instanceof TaskListItem) {
            cellType = CellType.CELL_LINK_CURRENT;
        } else {
            // Any other row class is treated as a programming error rather than drawn with a
            // default cell.
            throw new AssertionError("Unsupported data type!" + dataItem.getClass().getSimpleName());
        }
        return cellType.getIntegerValue();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An integer that matches no constant becomes CELL_UNKNOWN, which no case handles, so
        // holder stays null and the assertion below fires.
        CellType cellType = CellType.fromIntegerValue(viewType);
        TaskViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (cellType) {
            case CELL_STATUS_COMPLETED: {
                View v = inflater.inflate(R.layout.wp_todo_cell_completed, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_ACTION_ONE: {
                View v = inflater.inflate(R.layout.wp_todo_cell_one_action, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_ACTION_TWO: {
                View v = inflater.inflate(R.layout.wp_todo_cell_two_actions, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_ACTION_NONE: {
                View v = inflater.inflate(R.layout.wp_todo_cell_no_action, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_ACTION_PROGRESS: {
                View view = inflater.inflate(R.layout.wp_todo_cell_progress, parent, false);
                holder = new TodoViewHolder(view, cellType, this, patientContext);
                break;
            }
            case CELL_ACTION_PROGRESS_COMPLETED: {
                View view = inflater.inflate(R.layout.wp_todo_cell_progress_completed, parent, false);
                holder = new TodoViewHolder(view, cellType, this, patientContext);
                break;
            }
            case CELL_FUTURE: {
                View v = inflater.inflate(R.layout.wp_todo_cell_future, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_MEDS_BUCKET: {
                View v = inflater.inflate(R.layout.wp_todo_cell_medsbucket, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_HEADER: {
                View v = inflater.inflate(R.layout.wp_todo_day_header, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            case CELL_DAY_COMPLETE: {
                View v = inflater.inflate(R.layout.wp_todo_day_complete, parent, false);
                // The day-complete summary uses its own holder with no listener, so it has no taps
                // to report.
                holder = new TaskProgressViewHolder(v);
                break;
            }
            case CELL_FOOTER: {
                View v = inflater.inflate(R.layout.wp_todo_day_footer, parent, false);
                holder = new TodoViewHolder(v, cellType, this, patientContext);
                break;
            }
            // The three link types share one layout, though getItemViewType only ever produces
            // CELL_LINK_CURRENT.
            case CELL_LINK_FUTURE:
            case CELL_LINK_OVERDUE:
            case CELL_LINK_CURRENT: {
                View v = inflater.inflate(R.layout.wp_todo_cell_link, parent, false);
                // The overdue and future totals are read once, when the holder is created, and are
                // 0 when no counts listener is set.
                holder = new TaskLinkViewHolder(
                        v
                        , this
                        , countsListener != null ? countsListener.getOverdueTotal() : 0
                        , countsListener != null ? countsListener.getFutureTotal() : 0);
                break;
            }
        }

        if (holder == null) {
            throw new AssertionError("Unknown cell type!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, final int position) {
        Object dataItem = getItem(position);
        // The holder gets the data source too, along with the row.
        holder.bind(dataItem, dataSource);
    }

    /**
     * Tasks and groups are marked completed and health maintenance items open their advisory;
     * appointment rows and other types do nothing here.
     */
    @Override
    public void onPrimaryActionClicked(final int position) {
        Object dataItem = getItem(position);
        if (dataItem != null) {
            if (dataItem instanceof TodoTask2) {
                // The final true asks for a toast if the server rejects the change.
                saveTaskStatus(position, (TodoTask2) dataItem, TodoItem.TaskCompletionStatus.COMPLETED, true);
            } else if (dataItem instanceof MedsGroup) {
                saveTaskGroupStatus(position, (MedsGroup) dataItem, TodoItem.TaskCompletionStatus.COMPLETED, true);
            } else if (dataItem instanceof HealthMaintenanceItem) {
                openHealthAdvisory((HealthMaintenanceItem) dataItem, 1);
            }
        }
    }

    @Override
    public void onSecondaryActionClicked(final int position) {
        Object dataItem = getItem(position);
        if (dataItem != null) {
            if (dataItem instanceof Appointment2) {
                // For appointments the secondary button starts e-check-in.
                openEcheckin((Appointment2) dataItem);
            } else if (dataItem instanceof TodoTask2) {
                TodoTask2 todoTask = (TodoTask2) dataItem;
                TodoItem.TaskCompletionStatus status;
                // The secondary button toggles: INCOMPLETE becomes SKIPPED, and COMPLETED or
                // SKIPPED go back to INCOMPLETE; any other status returns without a change or a
                // request.
                switch (todoTask.getStatus()) {
                    case INCOMPLETE:
                        status = TodoItem.TaskCompletionStatus.SKIPPED;
                        break;
                    case COMPLETED:
                    case SKIPPED:
                        status = TodoItem.TaskCompletionStatus.INCOMPLETE;
                        break;
                    default:
                        return;
                }
                saveTaskStatus(position, todoTask, status, true);
            } else if (dataItem instanceof HealthMaintenanceItem) {
                openHealthAdvisory((HealthMaintenanceItem) dataItem, 2);
            } else if (dataItem instanceof MedsGroup) {
                MedsGroup medsGroup = (MedsGroup) dataItem;
                // A done group is reset to incomplete, and any other group is skipped.
                saveTaskGroupStatus(position, medsGroup, medsGroup.isDone() ? TodoItem.TaskCompletionStatus.INCOMPLETE : TodoItem.TaskCompletionStatus.SKIPPED, true);
            }
        }
    }

    /**
     * A tap on the cell body opens the row's detail or expands it; what happens depends only on
     * the row's class.
     */
    @Override
    public void onCellClicked(final int position) {
        Object dataItem = getItem(position);
        if (dataItem != null) {
            if (dataItem instanceof Appointment2) {
                openFutureAppointment((Appointment2) dataItem);
            } else if (dataItem instanceof TodoTask2) {
                openTaskLink((TodoTask2) dataItem, position);
            } else if (dataItem instanceof SimpleTodoItem) {
                // expand returns -1 when nothing changed; otherwise the placeholder is reported
                // removed and the returned number of rows inserted at its place, so a placeholder
                // at 7 expanding to 3 rows removes 7 and inserts 7 to 9.
                int futureCount = dataSource.expand((SimpleTodoItem) dataItem);
                if (futureCount != -1) {
                    notifyItemRemoved(position);
                    if (futureCount > 0) {
                        notifyItemRangeInserted(position, futureCount);
                    }
                }
            } else if (dataItem instanceof MedsCoachBucket) {
                // Launch a new fragment with the bucket data
                if (hostRef != null && hostRef.get() != null) {
                    // The drill-down fragment gets the current overdue flag so it filters the
                    // bucket the same way.
                    Fragment frag = MedsBucketTaskHostFragment.newInstance(patientContext, (MedsCoachBucket) dataItem, showOverdue);
                    countsListener.setFiltered(false);
                    // Results from the drill-down go to the parent fragment, which also starts the
                    // activities opened from this list.
                    frag.setTargetFragment(fragment.getParentFragment(), 0);
                    hostRef.get().launchComponentFragment(frag, NavigationType.DRILLDOWN);

                    // After the drill-down starts, the progress fragment inside the host is told
                    // it is no longer fully loaded, so that it loads its data again; the lookup
                    // goes parent fragment, its fragment manager, host by tag, then the host's
                    // child fragment manager.
                    if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
                        Fragment hostFrag = fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                        if (hostFrag != null && hostFrag instanceof ToDoComponentHostFragment) {
                            Fragment maybeFrag = hostFrag.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
                            if (maybeFrag instanceof ProgressFragment) {
                                ((ProgressFragment) maybeFrag).setFullyLoaded(false);
                            }
                        }
                    }
                }
            } else if (dataItem instanceof TaskListItem) {
                TaskListItem linkItem = (TaskListItem) dataItem;
                // Only the two move types are handled; other link row types do nothing when
                // tapped.
                switch (linkItem.getType()) {
                    case TODAY_TO_FUTURE:
                        countsListener.moveTodayToFuture();
                        break;
                    case TODAY_TO_OVERDUE:
                        countsListener.moveTodayToOverdue();
                        break;
                }
            } else if (dataItem instanceof HealthMaintenanceItem) {
                // Tapping the body of a health maintenance row may show the contact-the-clinic
                // dialog; the buttons go to openHealthAdvisory instead.
                showContactClinicDialog((HealthMaintenanceItem) dataItem);
            }
        }
    }

    private void applyStatusAt(TodoItem.TaskCompletionStatus status, int position) {
        Object dataItem = getItem(position);
        if (dataItem instanceof TodoTask2) {
            saveTaskStatus(position, (TodoTask2) dataItem, status, true);
        }
    }

    /**
     * Forwards the task ids and the given position to the to-do component API; nothing happens
     * when that API is not registered.
     */
    private void sendTaskStatus(int position, String taskID, String taskInstant) {
        IToDoComponentAPI toDoComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
        if (toDoComponentAPI != null) {
            toDoComponentAPI.updateTaskStatus(
                    patientContext
                    , fragment.getContext()
                    , taskID
                    , taskInstant
                    , 1
                    , position
            );
        }
    }

    /**
     * Called by the education receiver: the update is forwarded through sendTaskStatus, then the
     * host fragment, found by tag through the parent fragment's fragment manager, is told that a
     * task status changed.
     */
    public void updateTaskStatus(int status, String taskID, String taskInstant) {
        sendTaskStatus(status, taskID, taskInstant);

        Fragment hostFrag = null;
        if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
            hostFrag = fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
        }
        if (hostFrag instanceof ToDoComponentHostFragment) {
            ((ToDoComponentHostFragment) hostFrag).onTaskStatusUpdated();
        }
    }

    /**
     * Needs a registered appointment API and a non-blank Csn; the intent is built from
     * getCurrentCsn, and its result returns to the parent fragment.
     */
    private void openEcheckin(Appointment2 appointment) {
        IAppointmentComponentAPI appointmentComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);
        if (appointmentComponentAPI != null && !StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            Intent intent = appointmentComponentAPI.getEcheckinActivityIntent(patientContext, fragment.getContext(), appointment.getCurrentCsn());
            if (intent != null) {
                fragment.getParentFragment().startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Opens the appointment's details with its Csn and organization id; the result returns to the
     * parent fragment.
     */
    private void openFutureAppointment(Appointment2 appointment) {
        IAppointmentComponentAPI appointmentComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);
        if (appointmentComponentAPI != null) {
            Intent intent = appointmentComponentAPI.getFutureAppointmentActivityIntent(patientContext, fragment.getContext(), appointment.getCsn(), appointment.getOrgInfo().getOrganizationId());
            if (intent != null) {
                fragment.getParentFragment().startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * Opens the content behind a task according to its definition type; nothing happens when the
     * definition or its type is null, and types without a case fall through the switch untouched.
     */
    private void openTaskLink(TodoTask2 todoTask, int position) {
        MyChartWebViewFragment fragmentToOpen = null;
        IntentFilter filter;
        if (todoTask.getTaskDefinition() != null && todoTask.getTaskDefinition().getType() != null) {
            switch (todoTask.getTaskDefinition().getType()) {
                case FLOWSHEET:
                    // A flowsheet task with a web view URL opens through a deep link; without one,
                    // the general track-my-health activity opens instead.
                    String webViewURL = todoTask.getTaskDefinition().getWebViewUrl();

                    if (webViewURL != null && !webViewURL.isEmpty()) {
                        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);

                        if (deepLinkComponentAPI != null) {
                            // The WprId parameter is added only when the context has a patient,
                            // and SwitchPersonContext is always requested.
                            Map<DeepLinkParam, Object> deepLinkParams = new HashMap<>();
                            if (patientContext.getPatient() != null) {
                                deepLinkParams.put(DeepLinkParam.WprId, patientContext.getPatient().getWPRID());
                            }
                            Set<DeepLinkOption> options = new HashSet<>();
                            options.add(DeepLinkOption.SwitchPersonContext);

                            HashMap<String, String> urlParts = new HashMap<>();
                            // The web view URL is passed under the "id" key when the deep link is
                            // built for ADD_FLOWSHEET_READINGS.
                            urlParts.put("id", webViewURL);

                            IDeepLink deeplink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.ADD_FLOWSHEET_READINGS, urlParts);

                            deepLinkComponentAPI.execute(fragment.getContext(), deeplink.getUrl(), deepLinkParams, options);
                        }
                    } else {
                        ITrackMyHealthComponentAPI trackMyHealthComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TrackMyHealth, ITrackMyHealthComponentAPI.class);
                        if (trackMyHealthComponentAPI != null) {
                            Intent intent = trackMyHealthComponentAPI.getTrackMyHealthActivityIntent(patientContext, fragment.getContext());
                            if (intent != null) {
                                fragment.getParentFragment().startActivityForResult(intent, 1004);
                            }
                        }
                    }
                    break;
                case APPOINTMENT:
                    IAppointmentComponentAPI appointmentComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);
                    if (appointmentComponentAPI != null) {
                        // With a Csn the existing appointment opens, passing an empty organization
                        // id; without one, a video visit scheduler opens only when the outcome is
                        // VIDEO_VISIT and the summary is not blank; otherwise nothing opens.
                        if (!StringUtils.isNullOrWhiteSpace(todoTask.getAppointmentCsn())) {
                            Intent intent = appointmentComponentAPI.getFutureAppointmentActivityIntent(patientContext, fragment.getContext(), todoTask.getAppointmentCsn(), "");
                            if (intent != null) {
                                fragment.getParentFragment().startActivityForResult(intent, 1001);
                            }
                        } else if (todoTask.getTaskDefinition().getOutcome() == TodoItem.AppointmentModality.VIDEO_VISIT && !StringUtils.isNullOrWhiteSpace(todoTask.getTaskDefinition().getSummary())) {
                            Intent intent = appointmentComponentAPI.getVideoVisitSchedulingIntent(patientContext, fragment.getContext(), todoTask.getTaskDefinition().getSummary());
                            if (intent != null) {
                                fragment.getParentFragment().startActivityForResult(intent, 1005);
                            }
                        }
                    }
                    break;
                case EDUCATION:
                    IEducationComponentAPI educationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
                    // A null definition id skips the education content entirely, without a toast.
                    if (educationComponentAPI != null && todoTask.getDefinitionId() != null) {
                        // The definition id, code, task instant and label identify the content;
                        // the true flag and CLOSE style are passed through unchanged.
                        fragmentToOpen = educationComponentAPI.getEducationFragment(patientContext, todoTask.getDefinitionId(), todoTask.getTaskDefinition().getCode(), todoTask.getTaskInstant(), todoTask.getTaskDefinition().getLabel(), true, MyChartWebViewFragment.ButtonStyle.CLOSE, "");
                        if (fragmentToOpen != null) {
                            // Listen for status updates from the opened education content
                            filter = new IntentFilter();
                            filter.addAction("EDUCATION_POINT_STATUS_UPDATE");
                            // Unregistering first keeps the receiver registered at most once when
                            // content is opened again before an earlier broadcast arrived.
                            LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(statusReceiver);
                            LocalBroadcastManager.getInstance(fragment.getContext())
                                    .registerReceiver(
                                            statusReceiver
                                            , filter);

                            hostRef.get().launchComponentFragment(fragmentToOpen, NavigationType.NEW_WORKFLOW);
                        } else {
                            // A null fragment from the education API is reported with the generic
                            // server-error toast.
                            ToastUtil.makeText(fragment.getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case QUESTIONNAIRE:
                    IQuestionnairesBridgingComponentAPI questionnairesBridgingComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.QuestionnairesBridging, IQuestionnairesBridgingComponentAPI.class);
                    if (questionnairesBridgingComponentAPI != null) {
                        // The questionnaire opens as an activity keyed by the task's questionnaire
                        // key, code and instant; its result returns to the parent fragment.
                        Intent intent = questionnairesBridgingComponentAPI.getPatientAssignedQuestionnaireActivityIntent(patientContext, fragment.getContext(), todoTask.getQuestionnaireKey(), todoTask.getTaskDefinition().getCode(), todoTask.getTaskInstant());
                        if (intent != null) {
                            fragment.getParentFragment().startActivityForResult(intent, 1003);
                        }
                    }
                    break;
                case LINK:
                    IToDoComponentAPI toDoComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                    // Without the API or a context the link is not opened and no toast is shown.
                    if (toDoComponentAPI == null || fragment.getContext() == null) {
                        break;
                    }
                    // The row position is handed to the link content so its broadcast can name the
                    // row that linkTaskReceiver should update.
                    fragmentToOpen = toDoComponentAPI.getLinkTaskDetailWebViewFragment(
                            patientContext
                            , fragment.getContext()
                            , todoTask.getTaskDefinition().getCode()
                            , todoTask.getTaskInstant()
                            , position
                    );
                    if (fragmentToOpen != null) {
                        // Listen for the link task being completed or skipped
                        filter = new IntentFilter();
                        filter.addAction("LINK_TASK_COMPLETED");
                        filter.addAction("LINK_TASK_SKIPPED");
                        // As with education, unregistering first keeps a single registration of
                        // the link receiver.
                        LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(linkTaskReceiver);
                        LocalBroadcastManager.getInstance(fragment.getContext())
                                .registerReceiver(
                                        linkTaskReceiver
                                        , filter);

                        hostRef.get().launchComponentFragment(fragmentToOpen, NavigationType.NEW_WORKFLOW);
                    } else {
                        ToastUtil.makeText(fragment.getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

            // Whichever case ran, and even when nothing opened, the progress fragment in the host
            // is marked not fully loaded.
            if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
                Fragment hostFrag = fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                if (hostFrag != null && hostFrag instanceof ToDoComponentHostFragment) {
                    Fragment maybeRepaint = hostFrag.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");

                    if (maybeRepaint instanceof ProgressFragment) {
                        ((ProgressFragment) maybeRepaint).setFullyLoaded(false);
                    }
                }
            }
        }
    }

    /**
     * actionType 1 opens the advisory; 2 opens appointment scheduling when the item allows it and
     * falls back to the advisory otherwise; other values and items with a blank name open nothing.
     */
    private void openHealthAdvisory(HealthMaintenanceItem healthMaintenanceItem, int actionType) {
        StringBuilder keyValText = new StringBuilder();
        StringBuilder dueText = new StringBuilder();
        // lastDoneText starts from the last-done text and is passed to buildHealthAdvisoryText
        // with the other builders and the color holder, which fill them in for the intents below.
        StringBuilder lastDoneText = new StringBuilder(TodoUtils.getHealthAdvisoryLastDoneText(healthMaintenanceItem, fragment.getContext()));
        MutableInt textColor = new MutableInt(R.color.wp_HealthAdvisory_Unknown);
        TodoUtils.buildHealthAdvisoryText(healthMaintenanceItem, fragment.getContext(), keyValText, dueText, textColor, lastDoneText);

        IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (componentAPI != null && !StringUtils.isNullOrWhiteSpace(healthMaintenanceItem.getName())) {
            Intent intent;
            switch (actionType) {
                case 1:
                    intent = componentAPI.getHealthAdvisoryActivityIntent(
                            patientContext,
                            fragment.getContext(),
                            healthMaintenanceItem.getTopicId(),
                            keyValText.toString(),
                            lastDoneText.toString(),
                            healthMaintenanceItem.getName());
                    if (intent != null) {
                        fragment.getParentFragment().startActivityForResult(intent, 1);
                    }
                    break;
                case 2:
                    if (healthMaintenanceItem.canScheduleHealthMaintenance(patientContext)) {

                        intent = componentAPI.getHealthAdvisoryScheduleAppointmentActivityIntent(
                                patientContext,
                                fragment.getContext(),
                                healthMaintenanceItem.getReasonForVisitId(),
                                healthMaintenanceItem.getTopicId(),
                                false
                        );
                        if (intent != null) {
                            fragment.getParentFragment().startActivityForResult(intent, 2);
                        }
                    } else {
                        intent = componentAPI.getHealthAdvisoryActivityIntent(
                                patientContext,
                                fragment.getContext(),
                                healthMaintenanceItem.getTopicId(),
                                keyValText.toString(),
                                lastDoneText.toString(),
                                healthMaintenanceItem.getName());
                        if (intent != null) {
                            fragment.getParentFragment().startActivityForResult(intent, 1);
                        }
                    }
                    break;
            }
        }
    }

    private void showContactClinicDialog(HealthMaintenanceItem healthMaintenanceItem) {
        // The dialog appears only for items that cannot be scheduled directly but whose
        // appointments can be scheduled; all other items do nothing on a cell tap.
        if (healthMaintenanceItem.canScheduleHealthMaintenance(patientContext) || !healthMaintenanceItem.canScheduleAppointment(patientContext)) {
            return;
        }

        // Set up dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        dialogBuilder.setTitle(healthMaintenanceItem.getName());
        dialogBuilder.setMessage(fragment.getContext().getString(R.string.wp_todo_contact_clinic_for_hm_request_appointment));
        // A null listener on the OK button leaves it to just dismiss the dialog.
        dialogBuilder.setPositiveButton(R.string.wp_generic_ok, null);

        // Show the dialog and focus the positive button
        AlertDialog dialog = dialogBuilder.show();
        // The button is only available after show creates the dialog's views, so it is styled and
        // focused after the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
        dialog.setCanceledOnTouchOutside(false); // Don't allow canceling via touching outside the Dialog
    }

    /**
     * Applies a status locally and reports the resulting row movement; every lookup uses the
     * current flags, and the before values must be read before updateStatus changes the list.
     */
    private void applyStatusChange(int position, TodoItem.TaskCompletionStatus status) {
        /*
            Find out how the row's place in the list changes, since a
            date header may have to be removed or reinserted.
         */

        // Index of the day-complete row before the change
        int start = dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, new TaskSummary());
        // Task object
        Matchable task = dataSource.getItemAt(showFuture, showToday, showOverdue, showMeds, showDayComplete, position);
        // Record the task date
        Date taskDate = dataSource.getDate(showFuture, showToday, showOverdue, showMeds, showDayComplete, task);
        // Record index of date for taskDate
        int dateIndex = dataSource.indexOfDate(showFuture, showToday, showOverdue, showMeds, showDayComplete, taskDate);
        // record the status change
        boolean isInPlace = dataSource.updateStatus(task, showFuture, status);
        // Date header to remove if its date no longer appears
        int removeIndex = (dataSource.indexOfDate(showFuture, showToday, showOverdue, showMeds, showDayComplete, taskDate) == -1) ? dateIndex : -1;
        // Index of the day-complete row after the change
        int end = dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, new TaskSummary());

        // The listener hears of the change before the RecyclerView does.
        if (changeListener != null) {
            changeListener.onTasksChanged();
        }

        notifyRangeChanged(position, start, end, isInPlace, removeIndex);
    }

    /**
     * Translates the before and after positions of the day-complete summary row into RecyclerView
     * notifications. addItem means the summary row appeared and removeItem means it vanished; -1
     * for start or end means the row is absent. For example, start = -1 and end = 4 with isInPlace
     * false inserts at 4 and shifts a changed row at position 5 to 6, while one at 2 stays.
     */
    private void notifyRangeChanged(int position, int start, int end, boolean isInPlace, int removeIndex) {
        boolean addItem = start == -1 && end != -1;
        boolean removeItem = start != -1 && end == -1;

        // The header removal is reported first and shifts the row up when it sat above it: a
        // header at 3 and a row at 5 leave the row at 4, while a header below the row changes
        // nothing.
        if (removeIndex != -1) {
            notifyItemRemoved(removeIndex);
            if (removeIndex < position) {
                position--;
            }
        }

        // When the row is reported removed, the summary removal, if any, comes first and the
        // method returns without a change notification; only a newly appeared summary row lets it
        // fall through.
        if (isInPlace) {
            if (!addItem) {
                if (removeItem) {
                    notifyItemRemoved(start);
                }
                notifyItemRemoved(position);
                return;
            }
        } else {
            if (addItem) {
                notifyItemInserted(end);
                // An inserted summary row at or before the changed row moves the row's position
                // down by one.
                if (end <= position) {
                    position++;
                }
            } else if (removeItem) {
                notifyItemRemoved(start);
                // A removed summary row before the changed row moves the row's position up by one.
                if (start < position) {
                    position--;
                }
            }
        }
        // The row's position has been moved by every header and summary change reported above
        // before it is marked changed.
        notifyItemChanged(position);
    }

    /**
     * Updates one task: the new status is shown at once, then sent to the server, and the previous
     * status is put back if the request fails; with no patient, nothing changes at all.
     */
    private void saveTaskStatus(final int position, final TodoTask2 task, final TodoItem.TaskCompletionStatus status, final boolean reportFailure) {
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }

        // Captured before applyStatusChange, since that step records the new status in the data
        // source.
        final TodoItem.TaskCompletionStatus previousStatus = task.getStatus();

        applyStatusChange(position, status);

        // The host fragment is looked up now and held weakly for the completion callback; if the
        // lookup cannot run, the previous value of the shared field is kept.
        if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
            hostFragmentRef = new WeakReference<>(fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment"));
        }

        // The task's code and instant identify it, and the status goes as the integer form of its
        // long value.
        TodoWebServiceProvider
                .getInstance()
                .putTaskStatus(
                        patientContext,
                        task.getTaskDefinition().getCode(),
                        task.getTaskInstant(),
                        (int) status.getLongValue(),
                        0
                ).
                setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult result) {
                        // A result that is not a success is handled like a transport error: the
                        // previous status is restored and the failure reported.
                        if (!result.isSuccess()) {
                            setTaskStatus(task, previousStatus, reportFailure);
                        } else {
                            if (hostFragmentRef != null && hostFragmentRef.get() != null) {
                                final Fragment hostFragment = hostFragmentRef.get();

                                if (hostFragment != null && hostFragment instanceof ToDoComponentHostFragment) {
                                    // Invalidate MyChart alerts cache
                                    TodoUtils.invalidateMyChartAlerts(hostFragment.getContext());

                                    ((ToDoComponentHostFragment) hostFragment).refreshAlerts();

                                    // The task list is refreshed 2000 ms later, back on the main thread,
                                    // since the refresh shows the loading view.
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // TimerTask runs on the Timer's own background thread,
                                            // so the refresh is posted to the main looper, where
                                            // fragment and view work has to run.
                                            new Handler(Looper.getMainLooper()).post(() -> ((ToDoComponentHostFragment) hostFragment).refreshTasks());
                                        }
                                    }, 2000);

                                    // getChildFragmentManager needs an attached fragment, so the
                                    // progress lookup only runs while the host is added.
                                    if (hostFragment.isAdded()){
                                        Fragment maybeRepaint = hostFragment.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");

                                        if (maybeRepaint != null && maybeRepaint instanceof ProgressFragment) {
                                            ((ProgressFragment) maybeRepaint).setFullyLoaded(false);
                                        }
                                    }
                                }
                            }

                            task.setVisible(false);

                            // A full redraw is done only if the task is still in the filtered
                            // list.
                            if (ToDoTasksAdapter.this.dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, task) != -1) {
                                notifyDataSetChanged();
                            }
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException wse) {
                        setTaskStatus(task, previousStatus, reportFailure);
                    }
                })
                .run();
    }

    /**
     * Updates every entry of a group in one request with the same status; entries the server
     * rejects take the status it reports back, and a failed request restores all earlier statuses.
     */
    private void saveTaskGroupStatus(final int position, final MedsGroup taskGroup, final TodoItem.TaskCompletionStatus status, final boolean reportFailure) {
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }

        List<TaskUpdateResult> taskUpdates = new ArrayList<>();

        // One update per entry, in entry order, each built from the task's code, instant and the
        // new status.
        for (TodoTask2 task : taskGroup.getEntries()) {
            TaskUpdateResult updateTask = new TaskUpdateResult();
            updateTask.setTaskId(task.getTaskDefinition().getCode());
            updateTask.setTaskInstant(task.getTaskInstant());
            updateTask.setStatus(status.getLongValue());

            taskUpdates.add(updateTask);
        }

        // Previous statuses, restored if the update fails
        final TodoItem.TaskCompletionStatus[] taskStatuses = new TodoItem.TaskCompletionStatus[taskGroup.getEntries().size()];

        for (int i = 0; i < taskGroup.getEntries().size(); ++i) {
            taskStatuses[i] = taskGroup.getEntries().get(i).getStatus();
        }

        applyStatusChange(position, status);

        TodoWebServiceProvider
                .getInstance()
                .putTaskInstances(patientContext,
                        taskUpdates
                ).setCompleteListener(new OnWebServiceCompleteListener<TaskCompletionResponse>() {
            @Override
            public void onWebServiceComplete(TaskCompletionResponse response) {
                // This local name hides the adapter's fragment field, so the outer fragment is
                // reached through getFragment().
                Fragment fragment = null;
                if (getFragment().getParentFragment() != null && getFragment().getParentFragment().getFragmentManager() != null){
                    fragment = getFragment().getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                }

                Fragment maybeRepaint = null;

                if (fragment != null && fragment instanceof ToDoComponentHostFragment) {
                    // Invalidate MyChart alerts cache
                    TodoUtils.invalidateMyChartAlerts(fragment.getContext());

                    ((ToDoComponentHostFragment) fragment).refreshAlerts();
                    maybeRepaint = fragment.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
                }

                if (maybeRepaint != null && maybeRepaint instanceof ProgressFragment) {
                    ((ProgressFragment) maybeRepaint).setFullyLoaded(false);
                }

                for (TodoTask2 task : taskGroup.getEntries()) {
                    task.setVisible(false);
                }

                // Successful results are skipped; for a rejected one, each entry with the same
                // code and instant takes the status the server returned instead of its saved
                // earlier status.
                for (TaskUpdateResult result : response.getTaskInstances()) {
                    if (result.isSuccess()) {
                        continue;
                    }
                    for (TodoTask2 task : taskGroup.getEntries()) {
                        if (task.getTaskDefinition().getCode().equals(result.getTaskId()) && task.getTaskInstant().equals(result.getTaskInstant())) {
                            task.setStatus(TodoItem.TaskCompletionStatus.fromLongValue(result.getStatus()));
                        }

                    }
                }

                // As for single tasks, a full redraw happens only if the group is still in the
                // filtered list.
                if (ToDoTasksAdapter.this.dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, taskGroup) != -1) {
                    notifyDataSetChanged();
                }
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException error) {
                // Every entry gets back its status from before the change, matched by index to the
                // saved array.
                for (int i = 0; i < taskGroup.getEntries().size(); ++i) {
                    taskGroup.getEntries().get(i).setVisible(false);
                    taskGroup.getEntries().get(i).setStatus(taskStatuses[i]);
                }

                // The optimistic change may have moved rows, so the cache is rebuilt and the whole
                // list redrawn instead of reporting ranges.
                dataSource.invalidateCache();
                notifyDataSetChanged();
                if (reportFailure) {
                    ToastUtil.makeText(getFragment().getContext(), R.string.wp_todo_service_puttask_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }).run();
    }

    /**
     * Restores a task's status after a failed update and reports the failure if requested.
     */
    private void setTaskStatus(TodoTask2 task, TodoItem.TaskCompletionStatus status, boolean reportFailure) {
        // Used by both failure paths of saveTaskStatus; the task is written back to the data
        // source and the cache dropped, since the optimistic change may have moved header and
        // summary rows.
        task.setVisible(false);
        task.setStatus(status);
        dataSource.updateTask(task);
        dataSource.invalidateCache();
        notifyDataSetChanged();
        if (reportFailure) {
            ToastUtil.makeText(fragment.getContext(), R.string.wp_todo_service_puttask_failed, Toast.LENGTH_SHORT).show();
        }
        if (changeListener != null) {
            changeListener.onTasksChanged();
        }
    }

    /**
     * Gives the anonymous listeners in saveTaskGroupStatus access to the field that their local
     * variable hides.
     */
    private Fragment getFragment() {
        return fragment;
    }

    /**
     * Ends the list with a loading notice while the rest of it is still being fetched.
     */
    public void showLoadingIndicator() {
        // Needs both a data source and an attached fragment; the footer is a DatedTaskGroup dated
        // now with the general loading text, drawn as a CELL_FOOTER row.
        if (dataSource != null && fragment != null && fragment.getContext() != null) {
            Date now = new Date();
            dataSource.setFooter(now, DatedTaskGroup.create(now, fragment.getContext().getString(R.string.wp_loadingdialog_general)));
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing both footer values removes the loading row on the following redraw.
     */
    public void hideLoadingIndicator() {
        if (dataSource != null) {
            dataSource.setFooter(null, null);
            notifyDataSetChanged();
        }
    }

    /**
     * The list's content changed: its rows are built again from the data before they are next
     * shown, and the visible ones reported.
     */
    public void resetReportedTasks() {
        // No notification is sent here, so the caller decides when the list redraws.
        if (dataSource != null) {
            dataSource.invalidateCache();
        }
    }

    /**
     * True when there is no data source as well as when it has no items.
     */
    public boolean isDataEmpty() {
        return dataSource == null || dataSource.isEmpty();
    }

    /**
     * Reports false when no data source has been set yet.
     */
    public boolean isDataComplete() {
        if (dataSource == null) {
            return false;
        } else {
            return dataSource.isComplete();
        }
    }

    /**
     * These three counts take none of the visibility flags and are 0 when there is no data source.
     */
    public int getTodayCount() {
        return dataSource == null ? 0 : dataSource.getTodayCount();
    }

    public int getOverdueCount() {
        return dataSource == null ? 0 : dataSource.getOverdueCount();
    }

    public int getFutureCount() {
        return dataSource == null ? 0 : dataSource.getFutureCount();
    }

    /**
     * The summary row is found and redrawn using the current cache, then the cache is dropped so
     * later reads rebuild it; a null data source is not checked here.
     */
    public void refreshFromData() {
        int index = dataSource.indexOf(showFuture, showToday, showOverdue, showMeds, showDayComplete, new TaskSummary());
        if (index != -1) {
            notifyItemChanged(index);
        }
        dataSource.invalidateCache();
    }

    /**
     * Finds the row holding the task with this code and instant and performs a cell tap on it,
     * which opens the task or drills into its bucket rather than completing it; the first match
     * wins and no match does nothing.
     */
    public void completeTaskById(String taskId, String taskInstant) {
        Object dataObject;
        int i, count = getItemCount();
        for (i = 0; i < count; i++) {
            dataObject = getItem(i);
            if (dataObject != null) {
                if (dataObject instanceof TodoTask2) {
                    TodoTask2 todoTask = (TodoTask2)dataObject;
                    // Top-level task rows are matched by definition code and task instant.
                    if (todoTask.getTaskDefinition().getCode().equals(taskId) && todoTask.getTaskInstant().equals(taskInstant)) {
                        onCellClicked(i);
                        return;
                    }
                } else if (dataObject instanceof MedsCoachBucket) {
                    MedsCoachBucket medsCoachBucket = (MedsCoachBucket)dataObject;

                    List<TodoTask2> bucketTasks = medsCoachBucket.getEntries();
                    List<MedsGroup> medsGroups = medsCoachBucket.getMedsGroups();

                    // Inside a bucket, both its direct entries and the entries of its groups are
                    // searched, and a match taps the bucket row.
                    for (TodoTask2 bucketTask : bucketTasks) {
                        if (bucketTask.getTaskDefinition().getCode().equals(taskId) && bucketTask.getTaskInstant().equals(taskInstant)) {
                            onCellClicked(i);
                            return;
                        }
                    }

                    for (MedsGroup group : medsGroups) {
                        for (TodoTask2 groupTask : group.getEntries()) {
                            if (groupTask.getTaskDefinition().getCode().equals(taskId) && groupTask.getTaskInstant().equals(taskInstant)) {
                                onCellClicked(i);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the owner of the list: setFiltered is called before a bucket drill-down, the
     * two move methods come from link rows, and the totals go to new link holders.
     */
    interface CountsListener {
        void setFiltered(boolean onFiltered);

        void moveTodayToOverdue();

        int getFutureTotal();

        void moveTodayToFuture();

        int getOverdueTotal();
    }

    /**
     * The integers are the RecyclerView view types and must stay unique, since fromIntegerValue
     * returns the first constant with a matching value.
     */
    public enum CellType {
        CELL_STATUS_COMPLETED(0)
        , CELL_ACTION_ONE(1)
        , CELL_ACTION_TWO(2)
        , CELL_ACTION_NONE(3)
        , CELL_FUTURE(4)
        , CELL_HEADER(5)
        , CELL_DAY_COMPLETE(6)
        , CELL_MEDS_BUCKET(7)
        , CELL_FOOTER(8)
        , CELL_ACTION_PROGRESS(9)
        , CELL_ACTION_PROGRESS_COMPLETED(10)
        , CELL_LINK_OVERDUE(101)
        , CELL_LINK_FUTURE(102)
        , CELL_LINK_CURRENT(100)
        , CELL_UNKNOWN(-1);

        private final int _value;

        CellType(int val) {
            this._value = val;
        }

        /**
         * Scans all constants in declaration order; a value with no match returns CELL_UNKNOWN,
         * which onCreateViewHolder rejects.
         */
        public static CellType fromIntegerValue(int value) {
            CellType result = CELL_UNKNOWN;
            for (CellType cellType : values()) {
                if (cellType.getIntegerValue() == value) {
                    result = cellType;
                    break;
                }
            }
            return result;
        }

        public int getIntegerValue() {
            return this._value;
        }

    }

    /**
     * Notified after a status change is shown locally and after a failed change is put back.
     */
    interface TaskListener {
        void onTasksChanged();
    }
}
