/*
 * Loads the patient's reminder groups and time zone settings from the web service, and saves
 * changes to a group's time, the zone name and the zone-difference alert. It is a retained
 * fragment, so loaded data and in-flight requests outlive activity recreation. Loading starts in
 * onCreate; loadState records the outcome and saving marks a request in progress. Each public
 * change method checks a permission first, then a private save method issues the request. The
 * parent, which must implement NotificationGroupsListener, learns of every result through
 * callbacks, and those callbacks check for a null listener because onDetach clears it.
 * NotificationGroupsHost is the read and write surface that ManageRemindersFragment uses.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.models.service.PersonalizedGroupsResponse;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NotificationGroupsFragment extends Fragment {

    /**
     * The parent fragment implements this, and onAttach enforces it. Each web service success or
     * error maps to one of these callbacks.
     */
    interface NotificationGroupsListener {
        void onGroupsLoaded();
        void onLoadFailed();

        void onSaveStarted();
        void onNameSaved(String name);
        void onNameSaveFailed();

        void onNotificationTimeSaved(String group);
        void onNotificationTimeSaveFailed(String group);

        void onAlertSaved(boolean value);
        void onAlertSaveFailed();
    }

    /**
     * Starts as an empty list in onCreate and is replaced wholesale by the service response.
     * setGroupTime searches it, and it is written out in onSaveInstanceState.
     */
    private List<TaskBucket> notificationGroups;
    /**
     * Null until a load succeeds. The name and flag save callbacks write into it.
     */
    private TimeZoneSettings settings;
    /**
     * 0 before and during loading, 1 after success, -1 after an error. It stays 0 when there is no
     * patient, because loadNotificationGroups then returns without a request.
     */
    private int loadState;
    /**
     * Set at the start of each save method and cleared in both its success and error callbacks.
     */
    private boolean saving;

    private NotificationGroupsListener listener;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        Fragment fragment = getParentFragment();
        if (!(fragment instanceof NotificationGroupsFragment.NotificationGroupsListener)) {
            throw new IllegalArgumentException(fragment.toString() +
                    " must implement " +
                    NotificationGroupsFragment.NotificationGroupsListener.class.getName());
        }

        this.listener = (NotificationGroupsListener)fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A retained instance keeps its fields across activity recreation, and onCreate does not
        // run again for it. The load is therefore not repeated.
        setRetainInstance(true);

        this.notificationGroups = new ArrayList<TaskBucket>();
        this.loadState = 0;
        this.saving = false;

        // onAttach has already set the listener by the time this runs, so callbacks reach the
        // parent unless it detaches first.
        loadNotificationGroups();
    }

    private void loadNotificationGroups() {

        // Without a patient, no request is made and no listener callback fires.
        if (this.getPatientContext() == null || this.getPatientContext().getPatient() == null) {
            return;
        }

        // fetch from web service
        TodoWebServiceProvider.getInstance()
                .getPersonalizedGroups(this.getPatientContext())
                .setCompleteListener(new OnWebServiceCompleteListener<PersonalizedGroupsResponse>() {
                    @Override
                    public void onWebServiceComplete(PersonalizedGroupsResponse result) {

                        notificationGroups = result.getPersonalizedGroups();
                        settings = result.getTimeZoneSettings();
                        loadState = 1;
                        // The field is read when the response arrives, because onDetach may have
                        // cleared it while the request was running.
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onGroupsLoaded();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {

                        ToastUtil.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
                        loadState = -1;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                })
                .run();
    }

    private PatientContext getPatientContext() {
        if (this.getArguments() != null && this.getArguments().containsKey("ToDo_PatientContext")) {
            return this.getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    /**
     * Clearing the listener keeps running requests from calling into a parent that is no longer
     * attached.
     */
    @Override
    public void onDetach() {

        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // The groups are written under fixed keys together with a true restore flag.
        outState.putParcelableArrayList("companion.notification_groups", (ArrayList<TaskBucket>) this.notificationGroups);
        outState.putBoolean("companion.restoreSuccess", true);
    }

    /**
     * Uses the same argument key as ManageRemindersFragment, so both read the patient context the
     * same way.
     */
    public static NotificationGroupsFragment newInstance(PatientContext patientContext) {

        NotificationGroupsFragment fragment = new NotificationGroupsFragment();

        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);

        return fragment;
    }

    public int getLoadState() {
        return this.loadState;
    }

    public List<TaskBucket> getNotificationGroups() {
        return this.notificationGroups;
    }

    public TimeZoneSettings getSettings() {
        return this.settings;
    }

    public boolean isSaving() {
        return this.saving;
    }

    /**
     * Matches the group whose number equals groupName parsed as a long. A non-numeric name makes
     * Long.valueOf throw NumberFormatException. The seconds are then turned into a time of day on
     * today's date.
     */
    private void setGroupTime(String groupName, int secondsSinceMidnight) {

        List<TaskBucket> advNotificationGroups = this.notificationGroups;
        TaskBucket group = null;

        long groupNumber = Long.valueOf(groupName);

        for (TaskBucket item : advNotificationGroups) {
            if (item.getNumber() == groupNumber) {
                group = item;
                break;
            }
        }

        // convert seconds to a time stamp
        Calendar dummyDate = Calendar.getInstance();
        // GMT makes the seconds count from UTC midnight, whatever the device zone is.
        dummyDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        dummyDate.set(Calendar.HOUR_OF_DAY, 0);
        dummyDate.set(Calendar.MINUTE, 0);
        // The default lenient Calendar rolls overflowing seconds into hours and minutes. For
        // example, 27000 seconds becomes 07:30:00 GMT, while milliseconds keep their current
        // value.
        dummyDate.set(Calendar.SECOND, secondsSinceMidnight);
        group.setPersonalizedTime(dummyDate.getTime());
    }

    /**
     * Without permission, onNameSaveFailed fires at once and no request is made. The listener is
     * used without a null check, so call this only while attached.
     */
    public void changeName(final String name) {

        if (TodoUtils.canPersonalizeAssignedTaskTime(this.getPatientContext())) {
            saveSettingName(name);
        } else {
            this.listener.onNameSaveFailed();
        }
    }

    private void saveSettingName(final String name) {

        this.saving = true;

        if (this.getPatientContext() == null || this.getPatientContext().getPatient() == null) {
            return;
        }

        // Only the name save signals onSaveStarted; the time and flag saves do not.
        this.listener.onSaveStarted();

        // save via web service
        TodoWebServiceProvider.getInstance()
                .putNotificationTimeZoneSetting(this.getPatientContext(), name)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult result) {

                        // The local settings change only after the server accepts the name, and
                        // the listener gets the value read back from settings.
                        settings.setNotificationTimeZoneTitle(name);
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onNameSaved(settings.getNotificationTimeZoneTitle());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {

                        ToastUtil.makeText(getContext(), R.string.wp_todo_settings_footer_servicefailed, Toast.LENGTH_LONG).show();
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onNameSaveFailed();
                        }
                    }
                })
                .run();
    }

    /**
     * The seconds are sent as a decimal string. groupId must parse as a long for the local update
     * in setGroupTime.
     */
    public void changeNotificationTime(String groupId, int seconds) {

        if (TodoUtils.canPersonalizeAssignedTaskTime(this.getPatientContext())) {
            saveNotificationTime(groupId, seconds);
        } else {
            this.listener.onNotificationTimeSaveFailed(groupId);
        }
    }

    private void saveNotificationTime(final String groupId, final int seconds) {

        this.saving = true;

        if (this.getPatientContext() == null || this.getPatientContext().getPatient() == null) {
            return;
        }

        // save via web service
        TodoWebServiceProvider.getInstance()
                .putPersonalizedTime(this.getPatientContext(), groupId, Integer.toString(seconds))
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult result) {

                        // The local group time is updated only on success, so a failed save leaves
                        // the old time in the list.
                        setGroupTime(groupId, seconds);
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onNotificationTimeSaved(groupId);
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {

                        ToastUtil.makeText(getContext(), R.string.wp_todo_personalize_save_failed, Toast.LENGTH_LONG).show();
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onNotificationTimeSaveFailed(groupId);
                        }
                    }
                })
                .run();
    }

    /**
     * Uses canPatientPersonalizeAssignedTaskTime, which is a different check from the one for the
     * name and time changes.
     */
    public void changeFlag(boolean flag) {
        if (TodoUtils.canPatientPersonalizeAssignedTaskTime(this.getPatientContext())) {
            saveFlag(flag);
        } else {
            this.listener.onAlertSaveFailed();
        }
    }

    private void saveFlag(final boolean flag) {

        this.saving = true;

        if (this.getPatientContext() == null || this.getPatientContext().getPatient() == null) {
            return;
        }

        // save via web service
        TodoWebServiceProvider.getInstance()
                .putTimeZoneAlertSetting(this.getPatientContext(), flag)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult result) {

                        // The local flag changes only after success, and the listener receives the
                        // stored value.
                        settings.setAlertWhenTimeZoneDiffers(flag);
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onAlertSaved(settings.isAlertWhenTimeZoneDiffers());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {

                        ToastUtil.makeText(getContext(), R.string.wp_todo_settings_footer_servicefailed, Toast.LENGTH_LONG).show();
                        saving = false;
                        NotificationGroupsListener listener = NotificationGroupsFragment.this.listener;
                        if (listener != null) {
                            listener.onAlertSaveFailed();
                        }
                    }
                })
                .run();
    }

    /**
     * ManageRemindersFragment reads the parent through this interface. getCount drives the
     * loading, empty or error state, getGroups decides whether the list is empty, and the host is
     * passed to ScheduleAdapter as its schedule source.
     */
    interface NotificationGroupsHost {
        List<TaskBucket> getGroups();
        TimeZoneSettings getSettings();
        int getCount();
        List<NotificationOptions.NotificationOption> getOptionsFor(String groupId);
        void updateTime(String groupId, int seconds);
        void setFlag(boolean value);
        void setName(String value);
        boolean isSavingInProgress();
    }
}
