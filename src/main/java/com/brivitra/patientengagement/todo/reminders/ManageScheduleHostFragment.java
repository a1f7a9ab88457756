/*
 * Hosts the reminder-schedule screen and connects two child fragments: a
 * NotificationGroupsFragment that groups, settings, load state and saving state are read from and
 * changes are sent to, and a ManageRemindersFragment that displays them. Changes from the display
 * side, such as a new time, flag or time zone, go to the data fragment and set settingUpdated.
 * Results from the data side are turned into refresh calls on the display fragment. Cached
 * notification options for the patient are grouped by bucket number in onCreate so each row can
 * ask for its own options. On stop, a target ResultHandler hears OK or CANCEL depending on whether
 * anything changed.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.MedsGroup;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.tasks.ResultHandler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ManageScheduleHostFragment extends Fragment implements NotificationGroupsFragment.NotificationGroupsHost,
        NotificationGroupsFragment.NotificationGroupsListener, ManageRemindersFragment.ManageRemindersListener,
        TimePickerFragment2.TimePickerListener {

    /**
     * Maps a bucket number as text to the options whose item belongs to that bucket; filled in
     * onCreate from the cache and read through getOptionsFor.
     */
    private Map<String, List<NotificationOptions.NotificationOption>> tasksByIdentifier = new HashMap<>();
    private NotificationGroupsFragment dataFragment;
    private ManageRemindersFragment displayFragment;
    private WeakReference<IComponentHost> hostRef;
    /**
     * Row that asked for the time picker. The picker reports to this fragment, which relays to
     * this listener, so only one pending picker is tracked at a time.
     */
    private TimePickerFragment2.TimePickerListener timePickerListener;
    /**
     * Set by every change forwarded to the data fragment, kept across recreation, and turned into
     * OK or CANCEL in onStop.
     */
    private boolean settingUpdated = false;

    private static final String KEY_PATIENT_CONTEXT = "ToDo_PatientContext";
    private static final String KEY_SETTING_UPDATED = "ManageScheduleHostFragment_Key_Setting_Updated";

    /**
     * After recreation the child fragment manager already holds the children, so they are looked
     * up by tag and created only when absent, and each is added only if not yet added, which
     * avoids adding a restored child twice. Both go into the same container.
     */
    private void setupChildFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        dataFragment = (NotificationGroupsFragment)fm.findFragmentByTag("ToDo.reminders.ManageScheduleDataFragment");
        if (dataFragment == null) {
            dataFragment = NotificationGroupsFragment.newInstance(getPatientContext());
        }
        if (!dataFragment.isAdded()) {
            transaction.add(R.id.wp_schedule_fragment_container, dataFragment, "ToDo.reminders.ManageScheduleDataFragment");
        }

        displayFragment = (ManageRemindersFragment)fm.findFragmentByTag("ToDo.reminders.ManageScheduleDisplayFragment");
        if (displayFragment == null) {
            displayFragment = ManageRemindersFragment.newInstance(getPatientContext());
        }
        if (!displayFragment.isAdded()) {
            transaction.add(R.id.wp_schedule_fragment_container, displayFragment, "ToDo.reminders.ManageScheduleDisplayFragment");
        }

        // Commits only when something was added; executePendingTransactions runs it at once so the
        // children are attached before onCreate returns.
        if (!transaction.isEmpty()) {
            transaction.commit();
            fm.executePendingTransactions();
        }
    }

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    private PatientContext getPatientContext() {
        //noinspection ConstantConditions
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return (PatientContext) getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return null;
    }

    /**
     * Reports the data fragment's load state.
     */
    @Override
    public int getCount() {
        return dataFragment.getLoadState();
    }

    @Override
    public void onSaveStarted() {
        // Lets the display show that a time zone change is in progress.
        displayFragment.notifyTimeZoneChanging();
    }

    @Override
    public TimeZoneSettings getSettings() {
        return dataFragment.getSettings();
    }

    @Override
    public void onAlertSaveFailed() {
        // A failed alert save makes the display redraw the active item from current data.
        displayFragment.refreshActiveItem();
    }

    @Override
    public void onLoadFailed() {
        // After a failed load the display rebuilds its group rows.
        displayFragment.refreshGroups();
    }

    @Override
    public List<TaskBucket> getGroups() {
        return dataFragment.getNotificationGroups();
    }

    @Override
    public void onNameSaveFailed() {
        displayFragment.refreshActiveItem();
    }

    @Override
    public boolean isSavingInProgress() {
        // Rows read this before opening the time picker, so no new edit starts during a save.
        return dataFragment.isSaving();
    }

    @Override
    public void onGroupsLoaded() {
        // New groups from the data fragment trigger a full refresh of the display list.
        displayFragment.notifyGroupsChanged();
    }

    /**
     * Restores the title and puts the display list back in accessibility focus, undoing what
     * setName does before the time zone screen opens.
     */
    public void focusSchedule() {
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
        setAccessibilityFocus(true);
    }

    public void showDisplayList() {
        displayFragment.setAdapterFlag(true);
    }

    // region Fragment lifecycle
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here and again in onResume, so it comes back each time this screen
        // resumes.
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IComponentHost. A weak reference keeps this fragment
        // from holding the activity after it goes away.
        if (!(context instanceof IComponentHost)) {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
        hostRef = new WeakReference<>((IComponentHost)context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the flag keeps a change made before recreation reported as OK in onStop.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SETTING_UPDATED)) {
            settingUpdated = savedInstanceState.getBoolean(KEY_SETTING_UPDATED);
        }

        // Cached options are keyed per patient identifier. With no patient or no cache entry
        // nothing is indexed, and every getOptionsFor call returns an empty list.
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            NotificationOptions notificationOptions = (NotificationOptions) ValueCache.get("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", getPatientContext().getPatient().getIdentifier());
            if (notificationOptions != null) {
                indexTasksByKey(notificationOptions.getOptions());
            }
        }

        // Children are set up after indexing. setHasOptionsMenu makes onPrepareOptionsMenu run,
        // which clears the menu.
        setupChildFragments();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_todo_manage_reminder_schedule_fragment, container, false);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every menu item so none from the activity shows on this screen.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(KEY_SETTING_UPDATED, settingUpdated);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, so the target may receive the result more than once, each time with
        // the flag's current value.
        Fragment targetFragment = getTargetFragment();
        if ( targetFragment != null && targetFragment instanceof ResultHandler) {
            ResultHandler targetResultHandler = (ResultHandler)targetFragment;
            targetResultHandler.handleTaskResult( TaskDestination.MANAGE_REMINDER_SCHEDULE_HOST, settingUpdated ? DialogResult.OK : DialogResult.CANCEL, null );
        }
    }
    // endregion

    // region Public methods - lifecycle
    public static Fragment newInstance(PatientContext patient) {
        // The patient context travels in the arguments so getPatientContext can read it again
        // after recreation.
        Fragment fragment = new ManageScheduleHostFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patient);
        fragment.setArguments(args);

        return fragment;
    }
    // endregion

    @Override
    public void onNotificationTimeSaved(String name) {
        // A saved time is redrawn only in the row for that bucket number.
        displayFragment.refreshItem(name);
    }

    @Override
    public List<NotificationOptions.NotificationOption> getOptionsFor(String name) {
        // Hidden options are dropped. For example, key "2" holding three options, one of them
        // hidden, returns two. An unknown key returns an empty list.
        List<NotificationOptions.NotificationOption> notificationOptionList = tasksByIdentifier.get(name);
        if (notificationOptionList == null) {
            return Collections.emptyList();
        }

        List<NotificationOptions.NotificationOption> visibleOptionList = new LinkedList<>();
        for (NotificationOptions.NotificationOption option : notificationOptionList) {
            if (!option.isHidden()) {
                visibleOptionList.add(option);
            }
        }

        return visibleOptionList;
    }

    @Override
    public void setName(String name) {
        // With no live host, nothing is opened.
        if (hostRef == null || hostRef.get() == null) {
            return;
        }

        TimeZoneItem item = new TimeZoneItem(name);
        Fragment fragment = TimeZoneSelectionFragment.newInstance(getPatientContext(), this, item);
        // The list is hidden from screen readers while the drilldown covers it; focusSchedule and
        // onTimeZoneChanged turn it back on.
        setAccessibilityFocus(false);
        // This fragment is the target of the time zone screen, which is passed this fragment as
        // well.
        fragment.setTargetFragment(this, 0);
        hostRef.get().launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    @Override
    public void onNameSaved(String name) {
        // All rows are refreshed first, then the time zone row gets the saved name.
        displayFragment.notifyAllChanged();
        displayFragment.notifyTimeZoneChanged(name);
    }

    /**
     * Focused sets the display view to AUTO and requests focus. Unfocused uses
     * NO_HIDE_DESCENDANTS, so screen readers skip the list and all its rows. Nothing happens until
     * the display fragment has a view.
     */
    private void setAccessibilityFocus(boolean focused) {
        if (focused) {
            if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                displayFragment.getView().requestFocus();
            }
        } else {
            if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    @Override
    public void onReminderChanged(int hours, int minutes, TimePickerFragment2.TimePickerListener listener) {
        // The row's listener is kept and this fragment becomes the picker's listener, so the
        // picker result goes through onTimeSelected and onDismissed here.
        timePickerListener = listener;
        TimePickerFragment2.newInstance(hours, minutes, TimePickerFragment2.TimeAllowedType.All, null)
                .setAcceptButtonText(this.getString(R.string.wp_generic_ok))
                .setRejectButtonText(this.getString(R.string.wp_todo_personalize_timepicker_cancel))
                .setListener(this).show(getFragmentManager(), ".companion.ManageScheduleHostFragment#timePicker");
    }

    @Override
    public void onDismissed(boolean accepted){
        // Relays the dismissal once and clears the listener, so a later picker cannot reach an
        // earlier row.
        if (timePickerListener != null) {
            timePickerListener.onDismissed(accepted);
            timePickerListener = null;
        }
    }

    @Override
    public void setFlag(boolean newValue) {
        // Marks a change even when newValue equals the current value.
        settingUpdated = true;
        dataFragment.changeFlag(newValue);
    }

    public void onTimeZoneChanged(TimeZoneItem item) {
        // The new zone goes to the data fragment by id and into the cache under the patient
        // identifier. This needs a patient context with a patient.
        settingUpdated = true;
        dataFragment.changeName(item.getTimeZoneId());
        ValueCache.put("ToDo.ToDoDataHolder#KEY_TO_DO_TIMEZONE", item, getPatientContext().getPatient().getIdentifier());
        setAccessibilityFocus(true);
    }

    @Override
    public void onNotificationTimeSaveFailed(String name) {
        // On a failed time save the display gets the bucket number so that row can be redrawn.
        displayFragment.onNameUpdated(name);
    }

    @Override
    public void updateTime(String number, int time) {
        // number is a bucket number as text and time is seconds after midnight in the notification
        // zone, as ScheduleGroupViewHolder sends them.
        settingUpdated = true;
        dataFragment.changeNotificationTime(number, time);
    }

    // Groups the notification options by the number of the bucket their item belongs to
    private void indexTasksByKey(List<NotificationOptions.NotificationOption> optionList) {
        for (NotificationOptions.NotificationOption option : optionList) {
            String key = null;
            if (option.getItem() instanceof TodoTask2) {
                TodoTask2 task = (TodoTask2) option.getItem();
                if (task.getBucket() != null) {
                    key = String.valueOf(task.getBucket().getNumber());
                }
            } else if (option.getItem() instanceof MedsCoachBucket) {
                MedsCoachBucket bucket = (MedsCoachBucket) option.getItem();
                if (bucket.getProvider() != null) {
                    key = String.valueOf(bucket.getProvider().getNumber());
                }
            } else if (option.getItem() instanceof MedsGroup) {
                MedsGroup group = (MedsGroup) option.getItem();
                if (group.getProvider() != null) {
                    key = String.valueOf(group.getProvider().getNumber());
                }
            }

            if (!StringUtils.isNullOrWhiteSpace(key)) {
                // A bucket's list is created on its first option; later options are appended in
                // input order.
                List<NotificationOptions.NotificationOption> notificationOptionList = tasksByIdentifier.get(key);
                if (notificationOptionList == null) {
                    notificationOptionList = new LinkedList<>();
                    tasksByIdentifier.put(key, notificationOptionList);
                }

                notificationOptionList.add(option);
            }
        }

        setAccessibilityFocus(true);
    }

    @Override
    public void onAlertSaved(boolean newValue) {
        // The new alert value is handed to the display fragment.
        displayFragment.notifyAlertChanged(newValue);
    }

    @Override
    public boolean onTimeSelected(TimePickerFragment2 fragment, int returnedHour, int returnedMinute) {
        if (timePickerListener != null) {
            // Returns true even when no row is waiting for the result.
            timePickerListener.onTimeSelected(fragment, returnedHour, returnedMinute);
        }

        return true;
    }
}
