/*
 * Hosts the To-Do screen. It builds child fragments for the task list and the changes list,
 * headless data fragments for tasks and progress, and a progress view when the organization
 * enables progress, then switches between them from a bottom navigation bar and a More bottom
 * sheet. Loaded task data reaches applyPendingData through onDataLoaded; it is applied at once, or
 * held while the fragment state is saved and applied in onResume. Results from launched screens
 * arrive through onActivityResult request codes or handleTaskResult and trigger refreshes. A
 * one-time time-zone comparison may offer to save the local zone as the patient's notification
 * time zone through a web service.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IQuestionnairesBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.bottomsheet.BottomSheetItem;
import com.brivitra.patientengagement.todo.bottomsheet.ToDoBottomSheetController;
import com.brivitra.patientengagement.todo.changes.ToDoChangesFragment;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.ChangeDetails;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.QuestionnaireSeries;
import com.brivitra.patientengagement.todo.models.QuestionnaireTaskList;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.models.TaskRecurrence;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.models.service.ProgressResponse;
import com.brivitra.patientengagement.todo.models.service.ToDoChangesResponse;
import com.brivitra.patientengagement.todo.progress.ProgressFragment;
import com.brivitra.patientengagement.todo.progress.TodoProgressFragment;
import com.brivitra.patientengagement.todo.ptcreatedtasks.PatientCreatedTasksFragment;
import com.brivitra.patientengagement.todo.ptcreatedtasks.PtCreatedTaskDetailsFragment;
import com.brivitra.patientengagement.todo.questionnaires.QuestionnaireListFragment;
import com.brivitra.patientengagement.todo.reminders.ManageReminderHostFragment;
import com.brivitra.patientengagement.todo.reminders.ManageScheduleHostFragment;
import com.brivitra.patientengagement.todo.shared.BottomNavigationView;
import com.brivitra.patientengagement.todo.shared.TabSelectionListener;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Fragment that shows the list of tasks for To-Do and allows task interaction
 */
public class ToDoComponentHostFragment extends Fragment implements TodoTasksFragment.TaskHostListener,
        TabSelectionListener, TodoTasksFragment.TaskDataListener, ToDoChangesFragment.ChangesHost, ProgressFragment.ProgressLoadListener,
        ProgressFragment.TaskCountProvider, TodoProgressFragment.ProgressDataProvider, ResultHandler, ToDoBottomSheetController.BottomSheetActions,
        TodoTasksFragment.TaskListListener, QuestionnaireListFragment.QuestionnaireListHost {

    /**
     * Tab indicator for the tab selection listener
     */
    public enum ToDoTab {
        /**
         * Each int value is the id of a bottom navigation item and the value stored under the tab
         * argument key; fromInt maps an id back to its constant.
         */
        UNKNOWN(0),
        TODO_ACTIVITY(1),
        TODO_CHANGES_ACTIVITY(2),
        TODO_PROGRESS_ACTIVITY(3),
        TODO_MORE_MENU(4);

        private final int value;


        ToDoTab(int value) {
            this.value = value;
        }

        /**
         * Static form of getValue, used wherever a tab constant becomes a Bundle value or a
         * navigation item id.
         */
        static int toValue(ToDoTab tab) {
            return tab.value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants. An int with no match, such as 7, returns UNKNOWN
         * instead of throwing, and onCreateView then treats it like the default Tasks tab.
         */
        public static ToDoTab fromInt(int toDoTab) {
            for (ToDoTab tab : values()) {
                if (tab.getValue() == toDoTab) {
                    return tab;
                }
            }
            return ToDoTab.UNKNOWN;
        }
    }

    /**
     * Set in onAttach from the attached activity. Every launch checks both the reference and its
     * referent for null before calling the host.
     */
    private WeakReference<IComponentHost> hostRef;

    /**
     * Tab containers looked up in onCreateView. progressContainer is only looked up when
     * progressEnabled is set, so otherwise it stays null, and each use of it is guarded by that
     * flag or by reaching the progress tab.
     */
    private FrameLayout todoContainer;
    private FrameLayout changesContainer;
    private FrameLayout progressContainer;
    /**
     * Child fragments are found by tag or created in setupChildFragments. progressDataFragment and
     * progressFragment are only assigned when progress is enabled.
     */
    private ToDoFragment todoFragment;
    private ToDoChangesFragment changesFragment;
    private TodoTasksFragment taskDataFragment;
    private ProgressFragment progressDataFragment;
    private TodoProgressFragment progressFragment;
    private ToDoTab currentTab = ToDoTab.UNKNOWN;
    private BottomNavigationView bottomNavigation;
    /**
     * Created in setupBottomSheet only when a context is available. Several methods call it
     * without a null check, so they depend on onCreate having built it.
     */
    private ToDoBottomSheetController bottomSheet;

    //Alert dialog needs to be tracked and eventually closed
    private WeakReference<AlertDialog> alertDialog;
    /**
     * Registered in onCreateView for the local alert-invalidated broadcast. Each broadcast
     * recounts the tab badges.
     */
    private BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadgeCounts();
        }
    };

    /**
     * hasTimezoneCustomization comes from an organization feature in onCreate. hasCheckedTimeZone,
     * hasDisplayedAdmissionBanner and hasDeepLinkTriggered are written in onSaveInstanceState and
     * restored in onCreateView, so the time-zone check, the banner and the deep link each happen
     * once per instance across re-creation.
     */
    private boolean hasTimezoneCustomization = false;
    private boolean hasCheckedTimeZone = false;
    private boolean hasDisplayedAdmissionBanner = false;
    /**
     * Read from the organization's progress feature in onCreate and again in setupChildFragments.
     * It gates every use of the progress fragments and container.
     */
    private boolean progressEnabled = false;
    private boolean hasDeepLinkTriggered = false;

    /**
     * Set if data is ready to be applied after the fragment state was already saved;
     * the data is held until the fragment has been resumed.
     */
    private boolean pendingDataApply = false;
    /**
     * Hold the data from the last applyPendingData call until applyPendingUpdate consumes them and
     * sets both back to null.
     */
    private NotificationOptions pendingModel = null;
    private TimeZoneSettings pendingTimeZones = null;


    @Override
    public void onDataLoaded(NotificationOptions model, TimeZoneSettings timeZones) {
        // Callback from the task data fragment. The model and time zones take the same
        // deferred-apply path as every other data update.
        applyPendingData(model, timeZones);
    }

    @Override
    public void onChangesLoaded(ToDoChangesResponse model) {
        // The footer is recomputed after the changes arrive, because whether it shows depends on
        // changesFragment.hasTodayChanges.
        changesFragment.onChangesLoaded(model);
        updateFooterAnimations();
    }

    @Override
    public void onQuestionnaireTasksLoaded(QuestionnaireTaskList taskList) {
        // Each category with at least one task adds its matching action to the More sheet: general
        // questionnaires become Answer Questionnaire, and symptom check-ins become Record Symptom.
        if (taskList.hasTasksFor(QuestionnaireSeries.TaskCategory.GENERAL)) {
            bottomSheet.addItem(BottomSheetItem.ItemAction.ANSWER_QUESTIONNAIRE);
        }
        if (taskList.hasTasksFor(QuestionnaireSeries.TaskCategory.SYMPTOM_CHECK_IN)) {
            bottomSheet.addItem(BottomSheetItem.ItemAction.RECORD_SYMPTOM);
        }
    }

    @Override
    public void onQuestionnaireCategoryClicked(QuestionnaireSeries.TaskCategory category) {
        // With exactly one task in the category, that task opens directly. Two or more open the
        // list screen, and zero does nothing. For example, a count of 3 symptom check-ins opens
        // the list.
        int count = taskDataFragment.getTaskListModel().countTasksFor(category);
        if (count == 1) {
            onQuestionnaireSelected(taskDataFragment.getTaskListModel().getTasksFor(category).get(0));
        } else if (count > 1) {
            openQuestionnaireList(category);
        }
    }

    @Override
    public void onQuestionnaireSelected(TodoItem task) {
        // Launches with an empty task type. The questionnaire id is picked by the task's resource
        // from the task id and that same empty type.
        launchQuestionnaire(task.getTaskId(), "", task.getModel().getResource().pickQuestionnaireId(task.getTaskId(), ""));
    }

    @Override
    public QuestionnaireTaskList getQuestionnaireTasks() {
        // The questionnaire list screen reads its tasks from the same task-list model that the
        // data fragment holds.
        return taskDataFragment.getTaskListModel();
    }

    @Override
    public boolean isRefreshing() {
        // Returns false when no data fragment exists yet instead of failing.
        return taskDataFragment != null && taskDataFragment.isRefreshing();
    }

    /**
     * Called with false before the created-tasks and reminder drill-downs are launched, and with
     * true when handleTaskResult runs on return. This hides and restores the covered tab content
     * and nav bar for accessibility services.
     */
    public void setContentAccessible(boolean accessible) {
        if (accessible) {
            if (todoContainer != null) {
                todoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
            if (changesContainer != null) {
                changesContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
            if (progressContainer != null) {
                progressContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
            if (bottomNavigation != null) {
                bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }

        } else {
            // NO_HIDE_DESCENDANTS also hides every child view, so accessibility focus cannot land
            // inside the covered containers.
            if (todoContainer != null) {
                todoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            if (changesContainer != null) {
                changesContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            if (progressContainer != null) {
                progressContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            if (bottomNavigation != null) {
                bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Sets the data fragment's refreshing flag, which {@link #isRefreshing()} reads back.
     */
    public void setRefreshing(boolean refreshing) {
        if (taskDataFragment != null) {
            taskDataFragment.setRefreshing(refreshing);
        }
    }

    /**
     * True when no data fragment exists or when it reports shouldShowTasks.
     * canShowBottomSheetReminders and checkTimeZone use it to decide between interactive and
     * passive behavior.
     */
    public boolean isReadyToClose() {
        return taskDataFragment == null || taskDataFragment.shouldShowTasks();
    }

    @Override
    public void loadProgressData() {
        // Progress is only loaded when the progress data fragment exists, which requires the
        // progress feature.
        if (progressDataFragment != null) {
            progressDataFragment.loadProgressData();
        }
    }

    @Override
    public boolean isFullyLoaded() {
        // Reports the progress data fragment's loaded state. It is only reached through the
        // progress interfaces, which apply when progress is enabled.
        return progressDataFragment.isFullyLoaded();
    }

    /**
     * When the data fragment is not loading, its current model and filter go back through
     * applyPendingData first, which may defer them until resume. The current model is then
     * returned, or null when there is no data fragment.
     */
    public NotificationOptions getPendingModel() {
        if (taskDataFragment != null && !taskDataFragment.isLoading()) {
            applyPendingData(taskDataFragment.getTaskModel(), taskDataFragment.getTaskFilter());
        }
        if (taskDataFragment != null) {
            return taskDataFragment.getTaskModel();
        }
        return null;
    }

    @Override
    public void onManageCreatedTasks() {
        // Opens the patient-created task list as a drill-down. This fragment is its target
        // fragment, and the tab content is hidden from accessibility until handleTaskResult
        // restores it.
        PatientContext organizationData = getPatientContext();
        if (hostRef != null && hostRef.get() != null && organizationData != null) {
            setContentAccessible(false);
            Fragment componentFragment = PatientCreatedTasksFragment.newInstance(organizationData);
            componentFragment.setTargetFragment(this, 0);
            hostRef.get().launchComponentFragment(componentFragment, NavigationType.DRILLDOWN);
        }
    }

    @Override
    public void onCreateTask() {
        PatientContext organizationData = getPatientContext();
        if (hostRef != null && hostRef.get() != null && organizationData != null) {
            // A new task starts with an empty recurrence and one occurrence before the details
            // screen opens. This launch does not hide the tab content from accessibility.
            RecurringTask task = new RecurringTask(new TaskRecurrence());
            task.setOccurrences(1);
            Fragment componentFragment = PtCreatedTaskDetailsFragment.newInstance(organizationData, task);
            componentFragment.setTargetFragment(this, 0);
            hostRef.get().launchComponentFragment(componentFragment, NavigationType.DRILLDOWN);
        }
    }

    public void setBottomSheetShowFinished(boolean showFinished) {
        // Forwards the current show-finished state to the switch in the More sheet.
        bottomSheet.updateShowFinishedSwitch(showFinished);
    }

    @Override
    public void onManageReminders() {
        PatientContext data = getPatientContext();
        if (hostRef != null && hostRef.get() != null && data != null) {
            IPEOrganization organization = data.getOrganization();
            IPEPerson person = data.getPatient();
            if (organization != null && person != null) {
                String personId = person.getIdentifier();
                // Before launch, the current task model and the notification time zone are stored
                // in ValueCache, each under its own key and the patient's identifier.
                ValueCache.put("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", taskDataFragment.getTaskModel(), personId);
                ValueCache.put("ToDo.ToDoDataHolder#KEY_TO_DO_TIMEZONE", taskDataFragment.getTaskFilter().getNotificationTimeZone(), personId);
                setContentAccessible(false);
                Fragment componentFragment;
                // The organization's notification settings feature chooses the reminder host.
                // Without it, the schedule host opens instead. Both report back through
                // handleTaskResult as MANAGE_REMINDER_HOST or MANAGE_REMINDER_SCHEDULE_HOST.
                if (organization.isFeatureAvailable(SupportedFeature.MYC3_NOTIFICATION_SETTINGS)) {
                    componentFragment = ManageReminderHostFragment.newInstance(data);
                } else {
                    componentFragment = ManageScheduleHostFragment.newInstance(data);
                }
                componentFragment.setTargetFragment(this, 0);
                hostRef.get().launchComponentFragment(componentFragment, NavigationType.DRILLDOWN);
            }
        }
    }

    @Override
    public int getCountForType(TodoItem.TaskCategory category) {
        // Per-category counts for progress come from the progress data fragment.
        return progressDataFragment.getTaskCount(category);
    }

    public void openQuestionnaireList(QuestionnaireSeries.TaskCategory category) {
        // Opens only when the host is still reachable. This fragment is set as the list's target,
        // so the list can call onQuestionnaireSelected here.
        if (hostRef != null && hostRef.get() != null) {
            Fragment listFragment = QuestionnaireListFragment.newInstance(getPatientContext(), category);
            listFragment.setTargetFragment(this, 0);
            hostRef.get().launchComponentFragment(listFragment, NavigationType.DRILLDOWN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));
        if (todoFragment == null) {
            return;
        }
        // Request code 1 refreshes only on RESULT_OK. Codes 2, 3, 1001 and 1002 refresh on
        // anything except RESULT_CANCELED, so a custom result such as RESULT_FIRST_USER also
        // refreshes.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && taskDataFragment != null) {
                    refreshTasks();
                }
                break;
            case 2:
            case 3:
            case 1001:
            case 1002:
                if (resultCode != Activity.RESULT_CANCELED && taskDataFragment != null) {
                    refreshTasks();
                }
                break;
            case 1003:
                if (resultCode != Activity.RESULT_CANCELED && taskDataFragment != null) {
                    // Request 1003 is the questionnaire launched by launchQuestionnaire. The
                    // reload is delayed 2000 ms on the main thread, after the loading state has
                    // already been shown below; the application context is kept for it, as this
                    // fragment may be detached by then.
                    final Context appContext = getContext().getApplicationContext();
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    taskDataFragment.refreshAll();
                                    taskDataFragment.reloadTasks();
                                    TodoUtils.invalidateMyChartAlerts(appContext);
                                }
                            },
                            2000
                    );
                    // The list shows its loading state immediately, while the reload waits for the
                    // delayed runnable.
                    todoFragment.resetToLoading();

                    // The submitted toast appears only when the returning intent marks the
                    // questionnaire as persistent. A missing intent or extra skips it.
                    if (data != null
                            && data.getBooleanExtra("RESULT_EXTRA_IS_PERSISTENT_QUESTIONNAIRE", false)) {
                        ToastUtil.makeText(getContext(), R.string.wp_todo_questionnaire_submitted, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1004:
                // Code 1004 ignores the result code. It refreshes, reloads and invalidates alerts
                // even when the screen was cancelled.
                if (taskDataFragment != null) {
                    taskDataFragment.refreshAll();
                    taskDataFragment.reloadTasks();
                    todoFragment.resetToLoading();
                    TodoUtils.invalidateMyChartAlerts(getContext());
                }
                break;
            case 1005:
                // Code 1005 refreshes only the data, without reloadTasks or alert invalidation,
                // and skips cancelled results.
                if (resultCode != Activity.RESULT_CANCELED && taskDataFragment != null) {
                    taskDataFragment.refreshAll();
                    todoFragment.resetToLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IComponentHost. Any other context stops attachment with
        // a RuntimeException.
        if (context instanceof IComponentHost) {
            hostRef = new WeakReference<>((IComponentHost) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
    }

    private void setupChildFragments() {
        // Stale future and overdue task fragments left in the parent manager are removed in one
        // transaction. The back stack is popped only when at least one of them was found, so an
        // empty transaction neither commits nor pops.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction t = manager.beginTransaction();

            Fragment futureFragment = manager.findFragmentByTag("ToDo.tasks.ToDoFutureTaskFragment");
            if (futureFragment != null) {
                t.remove(futureFragment);
            }

            Fragment overdueFragment = manager.findFragmentByTag("ToDo.tasks.ToDoOverdueTaskFragment");
            if (overdueFragment != null) {
                t.remove(overdueFragment);
            }

            if (!t.isEmpty()) {
                t.commit();
                manager.popBackStack();
            }
        }

        //Set up the child fragments
        manager = getChildFragmentManager();
        // Child fragments are first looked up by tag, so that instances restored by the framework
        // after re-creation are reused instead of duplicated. New ones are created only when no
        // tagged instance exists.
        FragmentTransaction transaction = manager.beginTransaction();

        taskDataFragment = (TodoTasksFragment) manager.findFragmentByTag("ToDo.tasks.ToDoDataFragment");
        if (taskDataFragment == null) {
            taskDataFragment = TodoTasksFragment.newInstance(getPatientContext());
        }

        if (!taskDataFragment.isAdded()) {
            // The data fragment is added without a container: it holds and loads data but has no
            // view.
            transaction.add(taskDataFragment, "ToDo.tasks.ToDoDataFragment");
        }

        todoFragment = (ToDoFragment) manager.findFragmentByTag("ToDo.tasks.ToDoTaskFragment");
        if (todoFragment == null) {
            todoFragment = ToDoFragment.newInstance(getPatientContext());
        }

        if (!todoFragment.isAdded()) {
            transaction.add(R.id.wp_todo_fragment, todoFragment, "ToDo.tasks.ToDoTaskFragment");
        }

        changesFragment = (ToDoChangesFragment) manager.findFragmentByTag("ToDo.tasks.ToDoChangeFragment");
        if (changesFragment == null) {
            changesFragment = ToDoChangesFragment.newInstance(getPatientContext());
        }

        if (!changesFragment.isAdded()) {
            transaction.add(R.id.wp_todo_changes_fragment, changesFragment, "ToDo.tasks.ToDoChangeFragment");
        }

        // progressEnabled is re-read from the organization here. With no patient context or
        // organization, it keeps its current value.
        if (getPatientContext() != null && getPatientContext().getOrganization() != null) {
            progressEnabled = getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.TO_DO_PROGRESS);
        }

        if (progressEnabled) {
            progressDataFragment = (ProgressFragment) manager.findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
            if (progressDataFragment == null) {
                progressDataFragment = ProgressFragment.newInstance(getPatientContext());
            }

            if (!progressDataFragment.isAdded()) {
                // The progress data fragment is headless, like the task data fragment. The
                // progress view goes into its own container.
                transaction.add(progressDataFragment, "ToDo.progress.ToDoProgressDataFragment");
            }

            progressFragment = (TodoProgressFragment) manager.findFragmentByTag("ToDo.tasks.ToDoProgressFragment");
            if (progressFragment == null) {
                progressFragment = TodoProgressFragment.newInstance(getPatientContext());
            }

            if (!progressFragment.isAdded()) {
                transaction.add(R.id.wp_todo_progress_fragment, progressFragment, "ToDo.tasks.ToDoProgressFragment");
            }
        }

        if (!transaction.isEmpty()) {
            transaction.commitNow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature flags must be set before setupChildFragments and setupBottomSheet, because
        // both read progressEnabled or the patient's permissions.
        if (getPatientContext() != null && getPatientContext().getOrganization() != null) {
            progressEnabled = getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.TO_DO_PROGRESS);
            hasTimezoneCustomization = getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TIMEZONE_CUSTOMIZATION);
        }
        setupChildFragments();
        setupBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View parentView = inflater.inflate(R.layout.wp_todo_fragment, container, false);

        // The tab argument is only read while currentTab is still UNKNOWN, so a view re-created
        // later keeps the tab the user already chose.
        if (currentTab == ToDoTab.UNKNOWN) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("ToDo.tasks.ToDoComponentHostFragment.ToDoTabKey")) {
                currentTab = ToDoTab.fromInt(arguments.getInt("ToDo.tasks.ToDoComponentHostFragment.ToDoTabKey", ToDoTab.toValue(ToDoTab.TODO_ACTIVITY)));
            }
        }

        // Each flag is restored only when its key was saved; otherwise it keeps its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("ToDo.tasks.ToDoComponentHostFragment.HasCheckedTimeZoneFlag")) {
            hasCheckedTimeZone = savedInstanceState.getBoolean("ToDo.tasks.ToDoComponentHostFragment.HasCheckedTimeZoneFlag", false);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("ToDo.tasks.ToDoComponentHostFragment.HasDisplayedAdmisisonBAnner")) {
            hasDisplayedAdmissionBanner = savedInstanceState.getBoolean("ToDo.tasks.ToDoComponentHostFragment.HasDisplayedAdmisisonBAnner", false);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("ToDo.tasks.ToDoComponentHostFragment.HasDeepLinkTriggered")) {
            hasDeepLinkTriggered = savedInstanceState.getBoolean("ToDo.tasks.ToDoComponentHostFragment.HasDeepLinkTriggered", false);
        }

        bottomNavigation = (BottomNavigationView) parentView.findViewById(R.id.wp_bottom_navigation);
        // With no organization theme, the bar tint and background keep the layout's own colors.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        if (theme != null) {
            bottomNavigation.setTintColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

            parentView.findViewById(R.id.wp_main).setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        todoContainer = (FrameLayout) parentView.findViewById(R.id.wp_todo_fragment);
        changesContainer = (FrameLayout) parentView.findViewById(R.id.wp_todo_changes_fragment);
        if (progressEnabled) {
            progressContainer = (FrameLayout) parentView.findViewById(R.id.wp_todo_progress_fragment);
        }

        // Exactly one container is left VISIBLE, and the others become INVISIBLE.
        switch (currentTab) {
            case TODO_ACTIVITY:
                todoContainer.setVisibility(View.VISIBLE);
                if (progressEnabled) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
                changesContainer.setVisibility(View.INVISIBLE);
                currentTab = ToDoTab.TODO_ACTIVITY;
                break;
            case TODO_CHANGES_ACTIVITY:
                if (progressEnabled) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
                todoContainer.setVisibility(View.INVISIBLE);
                changesContainer.setVisibility(View.VISIBLE);
                break;
            case TODO_PROGRESS_ACTIVITY:
                if (progressEnabled) {
                    changesContainer.setVisibility(View.INVISIBLE);
                    todoContainer.setVisibility(View.INVISIBLE);
                    progressContainer.setVisibility(View.VISIBLE);
                    todoContainer.setVisibility(View.VISIBLE);
                    if (progressEnabled) {
                        progressContainer.setVisibility(View.INVISIBLE);
                    }
                    changesContainer.setVisibility(View.INVISIBLE);
                    currentTab = ToDoTab.TODO_ACTIVITY;
                    break;
                }
                // Without progress, it falls back to Tasks as More does.
            case TODO_MORE_MENU:
            default:
                // UNKNOWN, More and any unmatched value all open on the Tasks tab.
                todoContainer.setVisibility(View.VISIBLE);
                if (progressEnabled) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
                changesContainer.setVisibility(View.INVISIBLE);
                currentTab = ToDoTab.TODO_ACTIVITY;
                break;
        }

        // Items are added in bar order: Tasks, then Progress only when enabled, then Changes, then
        // More. Each starts with a badge count of 0 until updateBadgeCounts runs.
        List<BottomNavigationView.BottomNavigationItem> bottomItems = new ArrayList<>();

        bottomItems.add(new BottomNavigationView.BottomNavigationItem(ToDoTab.toValue(ToDoTab.TODO_ACTIVITY), getContext().getDrawable(R.drawable.wp_icon_general_task), getString(R.string.wp_todo_tasks_title), 0));

        if (progressEnabled) {
            bottomItems.add(new BottomNavigationView.BottomNavigationItem(ToDoTab.toValue(ToDoTab.TODO_PROGRESS_ACTIVITY), getContext().getDrawable(R.drawable.wp_icon_progress_tab_bar), getString(R.string.wp_todo_progress_title), 0));
        }

        bottomItems.add(new BottomNavigationView.BottomNavigationItem(ToDoTab.toValue(ToDoTab.TODO_CHANGES_ACTIVITY), getContext().getDrawable(R.drawable.wp_icon_changes_tab_bar), getString(R.string.wp_todo_changes_title), 0));

        bottomItems.add(new BottomNavigationView.BottomNavigationItem(ToDoTab.toValue(ToDoTab.TODO_MORE_MENU), getContext().getDrawable(R.drawable.wp_icon_more_horizontal), getString(R.string.wp_todo_more_tab_title), 0));

        // The bar highlights the item whose id matches currentTab's value.
        bottomNavigation.setItems(bottomItems, ToDoTab.toValue(currentTab));

        // The receiver is registered on each view creation and removed in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(alertReceiver, new IntentFilter("WPAPIAlerts.Patient_Alert_Invalidated"));

        updateBadgeCounts();
        bottomNavigation.setListener(this);

        // The banner check runs on every view creation, but showBannerDialog shows at most one
        // banner per instance.
        setupBannerForPatient(parentView.findViewById(R.id.wp_todo_container));

        // Applies whatever the data fragment already holds. A restored fragment may have its data
        // loaded already, and a null model hides the navigation bar until data arrives.
        applyPendingData(taskDataFragment.getTaskModel(), taskDataFragment.getTaskFilter());

        // The sheet is bound only after the layout is inflated, because it looks up its views in
        // parentView.
        bottomSheet.bindView(parentView);

        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(alertReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data that arrived after the state was saved is applied here, once the fragment can
        // safely change its children again.
        if (pendingDataApply) {
            applyPendingUpdate();
        }
        // Badges are only recounted when the data fragment is not loading, so counts from a
        // partial load are not shown.
        if (!taskDataFragment.isLoading()) {
            updateBadgeCountsFromHost();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These flags come back in onCreateView. That keeps a one-time banner, time-zone check or
        // deep link from repeating after re-creation.
        outState.putBoolean("ToDo.tasks.ToDoComponentHostFragment.HasCheckedTimeZoneFlag", hasCheckedTimeZone);
        outState.putBoolean("ToDo.tasks.ToDoComponentHostFragment.HasDisplayedAdmisisonBAnner", hasDisplayedAdmissionBanner);
        outState.putBoolean("ToDo.tasks.ToDoComponentHostFragment.HasDeepLinkTriggered", hasDeepLinkTriggered);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet listens to the back stack only between onStart and onStop.
        bottomSheet.registerBackStackListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        bottomSheet.unregisterBackStackListener();
    }

    /**
     * Apply a full task refresh
     */
    public void refreshTasks() {
        // Refreshes data and shows loading only when both fragments exist. Alerts are invalidated
        // in every case.
        if (taskDataFragment != null && todoFragment != null) {
            taskDataFragment.refreshAll();
            todoFragment.resetToLoading();
        }
        TodoUtils.invalidateMyChartAlerts(getContext());
    }

    public void refreshAll() {
        if (taskDataFragment != null) {
            taskDataFragment.refreshAll();
        }
    }

    /**
     * Reload latest task data
     */
    public void reloadTaskData() {
        // Reloads tasks through the data fragment without showing the loading state.
        taskDataFragment.reloadTasks();
    }

    /**
     * Marks the given tasks as viewed
     *
     * @param tasks The tasks to mark as viewed
     */
    public void markTasksViewed(List<TodoTask2> tasks) {
        // Passes the tasks to the data fragment to be marked viewed.
        taskDataFragment.markTasksViewed(tasks);
    }

    /**
     * Updates whether finished tasks are shown in the activity list
     *
     * @param isFiltered The new setting
     */
    @Override
    public void setShowFinishedTasks(boolean isFiltered) {
        if (taskDataFragment != null && taskDataFragment.isRefreshing() != isFiltered) {
            todoFragment.setFiltered(isFiltered);
            taskDataFragment.setRefreshing(isFiltered);
        }
    }

    /**
     * Hides the footer animations while another task screen covers the list; showing them again
     * recomputes whether they apply.
     */
    public void setFooterAnimationsVisible(boolean visible) {
        if (visible) {
            updateFooterAnimations();
        } else if (todoFragment != null) {
            todoFragment.setFooterAnimationsVisible(false);
        }
    }

    /**
     * Drops data kept from an earlier load, so a reload after a failure applies only what it
     * loads.
     */
    public void resetLoadState() {
        // All three pending fields are cleared, so a later onResume has nothing deferred to apply.
        pendingModel = null;
        pendingTimeZones = null;
        pendingDataApply = false;
    }

    /**
     * The task list is on screen again: its footer and the tab badges follow what it shows.
     */
    public void onTasksShown() {
        // Both the footer and the badges are recomputed from the list's current contents.
        updateFooterAnimations();
        updateBadgeCounts();
    }

    /**
     * A task's status was saved: the badges and the progress follow the new status.
     */
    public void onTaskStatusUpdated() {
        // The status change may alter both the badge counts and the progress figures, so both are
        // refreshed.
        updateBadgeCounts();
        loadProgressData();
    }

    /**
     * The patient's alerts were invalidated: the tab badges are counted again.
     */
    public void refreshAlerts() {
        updateBadgeCounts();
    }

    public void updateFooterAnimations() {
        if (todoFragment != null) {
            // The footer shows only when the task list has no tasks and a changes fragment exists
            // with no changes today. For example, an empty list with one change today hides the
            // footer.
            boolean facOn = todoFragment.hasNoTasks() && changesFragment != null && !changesFragment.hasTodayChanges();
            todoFragment.setFooterAnimationsVisible(facOn);
        }
    }

    @Override
    public void updateBadgeCountsFromHost() {
        updateBadgeCounts();
    }

    private void updateBadgeCounts() {
        // A missing fragment counts as 0. Only the Tasks and Changes items get badges; Progress
        // and More keep 0.
        int toDoBadge = todoFragment != null ? todoFragment.getTodayCount() : 0;
        int changesBadge = changesFragment != null ? changesFragment.getUnviewedCount() : 0;

        if (bottomNavigation != null) {
            bottomNavigation.setItemBadgeCount(ToDoTab.toValue(ToDoTab.TODO_ACTIVITY), toDoBadge);
            bottomNavigation.setItemBadgeCount(ToDoTab.toValue(ToDoTab.TODO_CHANGES_ACTIVITY), changesBadge);
        }
    }

    private void selectCurrentTab() {
        // Selecting through the bar runs onTabSelected again with the tab already in use. After
        // the More sheet is dismissed, this puts the highlight back on the real tab without
        // switching content.
        bottomNavigation.onTabSelected(currentTab.getValue());
    }

    @Override
    public void onProgressError(boolean hasOnlineData, TodoProgressFragment.ProgressRange range) {
        // Progress load results are passed straight to the progress view.
        progressFragment.onProgressError(hasOnlineData, range);
    }

    @Override
    public void onProgressLoaded(boolean hasOnlineData, TodoProgressFragment.ProgressRange range) {
        progressFragment.onProgressLoaded(hasOnlineData, range);
    }

    @Override
    public Hashtable<TodoItem.TaskCategory, Integer> getTaskCounts() {
        // Task counts per category come from the task data fragment's current data.
        return taskDataFragment.getCountsByType();
    }

    @Override
    public ProgressResponse getProgressResult(TodoProgressFragment.ProgressRange range) {
        // Progress figures for a range come from the progress data fragment.
        return progressDataFragment.getProgressForRange(range);
    }

    @Override
    public String getProgressText(TodoProgressFragment.ProgressRange range) {
        // The text for a range comes from progressDataFragment.popErrorForRange.
        return progressDataFragment.popErrorForRange(range);
    }

    @Override
    public ToDoChangesResponse getChangesResult() {
        // The changes list reads its response from the task data fragment.
        return taskDataFragment.getTaskResponse();
    }

    private void setupBottomSheet() {
        // Show Finished Tasks is always offered. Create and manage items appear only when the
        // patient can create tasks, and Manage Reminders only when canShowBottomSheetReminders
        // passes, which reads taskDataFragment that setupChildFragments has already set.
        if (getContext() != null) {
            List<BottomSheetItem.ItemAction> items = new ArrayList<>();
            items.add(BottomSheetItem.ItemAction.SHOW_FINISHED_TASKS);

            if (TodoUtils.canCreatePatientCreatedTaskAsPatient(getPatientContext())){
                items.add(BottomSheetItem.ItemAction.CREATE_TASK);
                items.add(BottomSheetItem.ItemAction.MANAGE_CREATED_TASKS);
            }
            if (canShowBottomSheetReminders()) {
                items.add(BottomSheetItem.ItemAction.MANAGE_REMINDERS);
            }

            bottomSheet = new ToDoBottomSheetController(items, getContext(), getFragmentManager(), this);
            // More is not a real tab, so dismissing the sheet re-selects the tab that was showing
            // before.
            bottomSheet.setDismissListener(new ToDoBottomSheetController.DismissListener() {
                @Override
                public void onDismiss() {
                    selectCurrentTab();
                }
            });
        }
    }

    /**
     * Shows the ED or admission banner for the patient, if one applies
     *
     * @param hostView The view that hosts the banner
     */
    private void setupBannerForPatient(View hostView) {
        // With no host view, no banner is considered.
        if (hostView == null) {
            return;
        }
        // Being in the ED takes precedence over being admitted. When neither applies, or the
        // patient is missing, no banner is shown.
        if (getPatientContext() != null && getPatientContext().getPatient() != null && getPatientContext().getPatient().isInED()) {
            showBannerDialog(getContext().getString(R.string.wp_todo_ed_banner));
        } else if (getPatientContext() != null && getPatientContext().getPatient() != null && getPatientContext().getPatient().isAdmitted()) {
            showBannerDialog(getContext().getString(R.string.wp_todo_admission_banner));
        }
    }

    @Override
    public void onTabSelected(int tabType) {
        ToDoTab tab = ToDoTab.fromInt(tabType);

        // More opens the sheet and moves accessibility focus into it, without changing currentTab
        // or any container.
        if (tab == ToDoTab.TODO_MORE_MENU) {
            bottomSheet.expand();
            bottomSheet.requestAccessibilityFocus();
        } else {
            // Choosing a real tab first collapses an open sheet.
            if (bottomSheet.isExpanded()) {
                bottomSheet.collapse();
            }

            // Re-selecting the current tab changes nothing. Otherwise the old container fades out
            // and becomes INVISIBLE when its animation ends, and the new one is made VISIBLE
            // before its fade-in starts.
            if (currentTab != tab) {
                if (currentTab == ToDoTab.TODO_ACTIVITY) {
                    animateFade(R.anim.wp_2do_fade_out, todoContainer, View.INVISIBLE);
                } else if (currentTab == ToDoTab.TODO_CHANGES_ACTIVITY) {
                    animateFade(R.anim.wp_2do_fade_out, changesContainer, View.INVISIBLE);
                } else if (currentTab == ToDoTab.TODO_PROGRESS_ACTIVITY) {
                    animateFade(R.anim.wp_2do_fade_out, progressContainer, View.INVISIBLE);
                    // The progress view shows error toasts only while its tab is visible.
                    progressFragment.setShowErrorToasts(false);
                }

                if (tab == ToDoTab.TODO_ACTIVITY) {
                    todoContainer.setVisibility(View.VISIBLE);

                    animateFade(R.anim.wp_2do_fade_in, todoContainer, View.VISIBLE);

                } else if (tab == ToDoTab.TODO_CHANGES_ACTIVITY) {
                    changesContainer.setVisibility(View.VISIBLE);

                    animateFade(R.anim.wp_2do_fade_in, changesContainer, View.VISIBLE);
                } else if (tab == ToDoTab.TODO_PROGRESS_ACTIVITY) {
                    progressContainer.setVisibility(View.VISIBLE);
                    progressFragment.setShowErrorToasts(true);
                    // onResume is called directly, so the progress view refreshes its content each
                    // time its tab is selected.
                    progressFragment.onResume();

                    animateFade(R.anim.wp_2do_fade_in, progressContainer, View.VISIBLE);
                }
                currentTab = tab;
            }
        }
    }

    /**
     * All of these must hold: the organization has the personalization feature, the patient may
     * personalize assigned task times, and isReadyToClose passes. Any missing context returns
     * false.
     */
    public boolean canShowBottomSheetReminders() {
        PatientContext data = getPatientContext();
        if (data != null) {
            IPEOrganization organization = data.getOrganization();
            if (organization != null
                    && organization.isFeatureAvailable(SupportedFeature.MYC3_PERSONALIZATION)
                    && TodoUtils.canPersonalizeAssignedTaskTime(data)
                    && isReadyToClose()) {
                return true;
            }
        }
        return false;
    }

    /**
     * clearAnimation cancels a fade still running on the same view, so fast tab switches start
     * fresh. The final visibility is set only in onAnimationEnd.
     */
    private void animateFade(int animId, final View animView, final int viewState) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), animId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(viewState);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });
        animView.clearAnimation();
        animView.startAnimation(anim);
    }

    @Override
    public void onFinishRequested() {
        // The list always handles the load failure. When the patient cannot view assigned tasks, a
        // banner dialog still showing is dismissed and the activity finishes.
        todoFragment.handleLoadFailure();
        if (!TodoUtils.canViewAssignedTasks(getPatientContext())) {
            if (alertDialog != null && alertDialog.get() != null && alertDialog.get().isShowing()) {
                alertDialog.get().dismiss();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onLoadFailed(WebServiceFailedException e) {
        // Load failures are passed to the changes list.
        changesFragment.onLoadFailed(e);
    }

    /**
     * The data is always stored first. While isStateSaved is true, only the flag is set and
     * onResume applies the data later. Otherwise it is applied immediately.
     */
    private void applyPendingData(NotificationOptions model, TimeZoneSettings settings) {
        pendingModel = model;
        pendingTimeZones = settings;
        if (isStateSaved()) {
            pendingDataApply = true;
        } else {
            pendingDataApply = false;
            applyPendingUpdate();
        }
    }

    private void applyPendingUpdate() {
        pendingDataApply = false;
        // A non-null model shows the navigation bar, and a null model hides it (GONE), so the tabs
        // only appear once there is data.
        if (pendingModel != null) {
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.VISIBLE);
            }
            // The time-zone comparison runs only for a model that reports isDone.
            if (pendingModel.isDone()) {
                checkTimeZone(pendingTimeZones);
            }
            if (todoFragment != null && todoFragment.isAdded()) {
                todoFragment.applyModel(pendingModel);
                // A deep link needs both a non-blank task id and a non-blank instant. It then
                // shows that task's message once. Otherwise, a present overdue key calls
                // onShowFutureRequested once. newInstance always stores the overdue key, so with
                // blank ids the single-argument overload passes true and the tab overload passes
                // false.
                if (getArguments() != null && getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID") && !StringUtils.isNullOrWhiteSpace(getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID")) &&
                        getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant") && !StringUtils.isNullOrWhiteSpace(getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant"))) {
                    if (!hasDeepLinkTriggered) {
                        todoFragment.setEmptyMessage(getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID"), getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant"));
                        hasDeepLinkTriggered = true;
                    }
                } else if (getArguments() != null && getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue") && !hasDeepLinkTriggered){
                    todoFragment.onShowFutureRequested(getArguments().getBoolean("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue"));
                    hasDeepLinkTriggered = true;
                }
            }
        } else {
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.GONE);
            }
        }
        // The pending data is consumed, so a later onResume does not apply it twice.
        pendingModel = null;
        pendingTimeZones = null;
    }

    private void checkTimeZone(TimeZoneSettings timeZones) {
        // Runs only with time-zone customization and only until a comparison has completed.
        if (hasTimezoneCustomization && !hasCheckedTimeZone) {
            TimeZoneItem localZone = findTimeZone(timeZones.getAvailableTimeZones());
            TimeZoneItem serverZone = timeZones.getNotificationTimeZone();

            // hasCheckedTimeZone is not set on this return, so the next finished model triggers
            // the check again.
            if (localZone == null) {
                //No available time zone matches the local one; nothing to compare
                return;
            }

            // Only warns when the settings ask for an alert and the UTC offsets differ. For
            // example, a local offset of -5 hours against a server offset of -6 hours warns, while
            // two zones sharing -5 hours do not.
            if (timeZones.isAlertWhenTimeZoneDiffers() && localZone.getUtcOffset() != serverZone.getUtcOffset()) {
                // The interactive dialog needs the task list ready and permission to personalize
                // task times. Otherwise a long toast states both zones. The proxy wording adds the
                // patient's nickname.
                if (isReadyToClose() && TodoUtils.canPersonalizeAssignedTaskTime(getPatientContext())) {
                    if (!getPatientContext().isPatientProxy()) {
                        showTimeZoneAlert(String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff), localZone.getAbbreviation()), localZone, serverZone, false);
                    } else {
                        showTimeZoneAlert(String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff_subject), localZone.getAbbreviation(), getPatientContext().getPatient().getNickname()), localZone, serverZone, true);
                    }
                } else {
                    String message;
                    if (!getPatientContext().isPatientProxy()) {
                        message = String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff_toast), localZone.getAbbreviation(), serverZone.getAbbreviation());
                    } else {
                        message = String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff_toast_subject), localZone.getAbbreviation(), getPatientContext().getPatient().getNickname(), serverZone.getAbbreviation());
                    }
                    ToastUtil.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            }

            // Marked as checked whether the alert was shown or not, so it runs at most once per
            // instance.
            hasCheckedTimeZone = true;
        }
    }

    /**
     * Returns null for a null list or when no zone matches. Matching runs in three passes: equal
     * items first, then the same abbreviation, then the same UTC offset. The first item matching
     * in the earliest pass wins.
     */
    private TimeZoneItem findTimeZone(List<String> ids) {
        if (ids == null) {
            return null;
        }

        List<TimeZoneItem> timeZones = new ArrayList<>();
        for (String id : ids) {
            timeZones.add(new TimeZoneItem(id));
        }

        TimeZoneItem localZone = TodoUtils.getLocalUtcOffset();
        //First, check if we have an exact match
        for (TimeZoneItem zone : timeZones) {
            if (zone.equals(localZone)) {
                return zone;
            }
        }

        //if we don't have an exact match but we have an abbreviation match, use that
        for (TimeZoneItem zone : timeZones) {
            if (zone.getAbbreviation().equals(localZone.getAbbreviation())) {
                return zone;
            }
        }

        //if we don't have an abbreviation match but we have a utc offset match, use that
        for (TimeZoneItem zone : timeZones) {
            if (zone.getUtcOffset() == localZone.getUtcOffset()) {
                return zone;
            }
        }

        //if we don't have any match, return null
        return null;

    }

    private void showBannerDialog(String message) {
        // Only one banner is ever shown per instance, including across re-creation through the
        // saved flag.
        if (hasDisplayedAdmissionBanner) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // The weak reference lets onFinishRequested dismiss the dialog if it is still showing when
        // the activity finishes.
        alertDialog = new WeakReference<>(builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.wp_generic_ok, null)
                .show());

        hasDisplayedAdmissionBanner = true;
    }

    /**
     * Builds the alert that offers to save localZone. Both zone abbreviations are formatted into
     * the button texts.
     */
    private void showTimeZoneAlert(String message, TimeZoneItem localZone, TimeZoneItem serverZone, boolean isAboutProxy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.wp_todo_alert_timezone_diff_header);
        builder.setMessage(message);
        AlertDialog dialog;
        String confirmMessage = String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff_update), localZone.getAbbreviation());
        String denyMessage = String.format(getContext().getString(R.string.wp_todo_alert_timezone_diff_dismiss), serverZone.getAbbreviation());
        View buttonToFocus;
        // With permission to personalize, the negative button keeps the server zone and the
        // positive button saves the local one. Focus starts on the update button for the patient's
        // own account and on the keep button for a proxy.
        if (TodoUtils.canPersonalizeAssignedTaskTime(getPatientContext())) {
            builder.setNegativeButton(denyMessage, null);
            builder.setPositiveButton(confirmMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    performTimeZoneUpdate(localZone);
                }
            });
            dialog = builder.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            if (!isAboutProxy) {
                buttonToFocus = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            } else {
                buttonToFocus = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            }
        } else {
            // Without that permission, only a dismiss button is shown, and it takes focus.
            builder.setNegativeButton(R.string.wp_todo_alert_timezone_diff_dismiss, null);
            dialog = builder.show();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            buttonToFocus = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        }
        buttonToFocus.requestFocus();
        // A tap outside does not cancel the dialog, so the user has to press one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void performTimeZoneUpdate(final TimeZoneItem tz) {
        // The list shows loading at once, before the request starts and even when the patient is
        // missing.
        todoFragment.resetToLoading();

        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            TodoWebServiceProvider.getInstance().putNotificationTimeZoneSetting(getPatientContext(), tz.getTimeZoneId())
                    .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                        @Override
                        public void onWebServiceComplete(ActionResult result) {

                            Toast toast;
                            // On success, the new zone goes into the data fragment and is applied
                            // as the saved zone, and the updated model is redrawn. On failure,
                            // only the failure toast appears.
                            if (result.isSuccess()) {
                                taskDataFragment.onTaskChanged(tz);
                                taskDataFragment.applySavedTimeZone();
                                todoFragment.applyModel(taskDataFragment.getTaskModel());
                                String message = String.format(getContext().getString(R.string.wp_todo_service_puttimezone_notification_succeed), tz.getAbbreviation());
                                toast = ToastUtil.makeText(getContext(), message, Toast.LENGTH_LONG);

                            } else {
                                toast = ToastUtil.makeText(getContext(), R.string.wp_todo_service_puttimezone_failed, Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException e) {
                            //if user is not able to save a new time zone, then show them what they already had
                            todoFragment.applyModel(taskDataFragment.getTaskModel());
                            ToastUtil.makeText(getContext(), R.string.wp_todo_service_puttimezone_failed, Toast.LENGTH_LONG).show();
                        }
                    })
                    .run();
        }
    }

    @Override
    public void handleTaskResult(TaskDestination destination, DialogResult result, Intent data) {
        getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));
        setContentAccessible(true);
        if (todoFragment == null) {
            return;
        }

        switch (destination) {
            case PATIENT_CREATED_TASK:
                // Only an OK result refreshes. The progress data is marked not fully loaded so it
                // is fetched again.
                if (result == DialogResult.OK) {
                    //Pt crted task got saved/completed
                    refreshTasks();
                    // progressDataFragment is null when progress is not enabled.
                    if (progressDataFragment != null) {
                        progressDataFragment.setFullyLoaded(false);
                    }
                }
                break;
            case MANAGE_REMINDER_HOST:
            case MANAGE_REMINDER_SCHEDULE_HOST:
                if (result == DialogResult.OK) {
                    //Notification settings saved
                    refreshTasks();
                    if (progressDataFragment != null) {
                        progressDataFragment.setFullyLoaded(false);
                    }
                }
                break;
            case MEDS_BUCKET_TASK_HOST:
                if (result == DialogResult.OK) {
                    //Meds bucket task updates
                    MedsCoachBucket bucket = MedsBucketTaskHostFragment.extractBucketModel(data);
                    // The bucket extracted from the returned intent replaces the one in the
                    // current model, and the list is redrawn without a server refresh. A null
                    // bucket or model changes nothing.
                    if (bucket != null && taskDataFragment != null && taskDataFragment.getTaskModel() != null) {
                        taskDataFragment.getTaskModel().setMedsBucket(bucket);
                        todoFragment.applyModel(taskDataFragment.getTaskModel());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChangeOpened(String tagId, String date) {
        // Opening a change marks the matching item completed in the data fragment, keyed by tag id
        // and date.
        taskDataFragment.markCompleted(tagId, date);
    }

    public void markChangeViewed(ChangeDetails change) {
        // Sends the viewed flag only with a patient present. Success invalidates alerts, which
        // leads to a badge recount through the broadcast receiver, and errors are ignored.
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            TodoWebServiceProvider.getInstance().putViewedToDoChange(getPatientContext(), change.getChangeId(), change.getChangeDate(), false)
                    .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                        @Override
                        public void onWebServiceComplete(ActionResult result) {
                            if (result.isSuccess()) {
                                TodoUtils.invalidateMyChartAlerts(getContext());
                            }
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException e) {
                        }
                    })
                    .run();
        }
    }

    /**
     * Packs the patient context, tab value, deep-link id, instant and overdue flag into the
     * arguments. These are read back by getPatientContext, onCreateView and applyPendingUpdate.
     */
    public static Fragment newInstance(PatientContext organizationData, ToDoTab tab, String deepLinkId, String deepLinkInstant, Boolean deepLinkIsOverdue) {
        Fragment fragment = new ToDoComponentHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", organizationData);
        args.putInt("ToDo.tasks.ToDoComponentHostFragment.ToDoTabKey", ToDoTab.toValue(tab));
        args.putString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID", deepLinkId);
        args.putString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant", deepLinkInstant);
        args.putBoolean("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue", deepLinkIsOverdue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a new instance of ToDoComponentHostFragment
     *
     * @param organizationData Data context for the organization
     * @return A new ToDo host
     */
    public static Fragment newInstance(PatientContext organizationData) {
        // Opens on Tasks with blank deep-link ids and the overdue flag set to true, so the overdue
        // branch in applyPendingUpdate runs once with true.
        return newInstance(organizationData, ToDoTab.TODO_ACTIVITY, "", "", Boolean.TRUE);
    }

    public static Fragment newInstance(PatientContext organizationData, ToDoTab tab) {
        // Opens on the given tab with blank deep-link ids and the overdue flag set to false.
        return newInstance(organizationData, tab, "", "", Boolean.FALSE);
    }

    private PatientContext getPatientContext() {
        // Returns null when there are no arguments or no stored context, and callers check for
        // that before use.
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    public void launchQuestionnaire(String taskId, String taskType, String qid) {
        // Does nothing when the questionnaire bridging API is not registered or returns no intent.
        // The result returns to onActivityResult as request 1003.
        IQuestionnairesBridgingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.QuestionnairesBridging, IQuestionnairesBridgingComponentAPI.class);
        if (api != null) {
            Intent i = api.getPatientAssignedQuestionnaireActivityIntent(getPatientContext(), getContext(), qid, taskId, taskType);
            if (i != null) {
                startActivityForResult(i, 1003);
            }
        }
    }
}
