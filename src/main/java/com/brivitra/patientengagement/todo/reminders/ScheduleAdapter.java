/*
 * Builds the reminder schedule list. Position 0 is the header, positions 1 to n are the source's
 * buckets at index position minus one, and n+1 is a time zone row that exists only when the
 * organization enables time zone customization. The source and listener are set after
 * construction, and the list is empty until a source is set. Partial rebinds carry Payload objects
 * that update only the time zone row.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ints are returned by getItemViewType and matched in onCreateViewHolder to pick the
     * layout and holder.
     */
    private enum ViewType
    {
        Header(1),
        ScheduleList(2),
        TimeZoneSection(3);

        private int value;
        ViewType(int val) {
            this.value = val;
        }

        static int getValue(ViewType type) {
            return type.value;
        }
    }

    public enum ChangeType {
        AlertWhenTimeZoneDifferDidChange,
        NotificationTimeZoneIsChanging,
        NotificationTimeZoneDidChange
    }

    /**
     * Pairs a change type with its value: a Boolean for the alert checkbox and a String for the
     * zone name, while IsChanging ignores its value.
     */
    public class Payload {
        private ChangeType type;
        private Object payload;

        public Payload(ChangeType type, Object payload) {
            this.type = type;
            this.payload = payload;
        }

        public ChangeType getType() {
            return type;
        }

        public Object getPayload() {
            return payload;
        }
    }

    private NotificationGroupsFragment.NotificationGroupsHost scheduleSource;
    private ManageRemindersFragment.ManageRemindersListener scheduleListener;
    private PatientContext patientContext;
    private Fragment fragment;
    private boolean timeZoneFeatureEnabled;
    /**
     * Read only when the time zone row is fully bound; partial updates pass the alert state in the
     * payload instead.
     */
    public boolean alertOnTimeZoneDiff;

    public ScheduleAdapter(PatientContext context, Fragment fragment) {
        this.patientContext = context;
        this.fragment = fragment;
        // The context must have an organization. The feature is checked only here, so the time
        // zone row stays present or absent for this adapter's life.
        timeZoneFeatureEnabled = context.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TIMEZONE_CUSTOMIZATION);
    }

    /**
     * This is the time zone row when the feature is on and the last bucket otherwise.
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    /**
     * Numbers run by position, not by bucket number: three groups give 1, 2, 3. A source must be
     * set.
     */
    public List<Integer> getScheduleNumbers() {
        List<Integer> numbers = new ArrayList<>();
        int groupCount = scheduleSource.getGroups().size();

        for (int i = 0; i < groupCount; i++) {
            numbers.add(i + 1);
        }

        return numbers;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header. Four groups give 6 with the feature on and 5 without; no
        // source gives 0.
        int count = scheduleSource != null ? scheduleSource.getGroups().size() + 1 : 0;
        return timeZoneFeatureEnabled ? ++count : count;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the group count can only be the time zone row. A source must be set.
        ViewType type = position == 0 ? ViewType.Header :
                position > scheduleSource.getGroups().size() ? ViewType.TimeZoneSection : ViewType.ScheduleList;

        return ViewType.getValue(type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a source nothing is bound.
        if (scheduleSource != null) {
            if (position == 0) {
                bindHeader(holder);
            } else if (position > scheduleSource.getGroups().size()) {
                // Bind time zone
                TimeZoneSettings settings = scheduleSource.getSettings();
                ((ReminderTimeZoneViewHolder) holder).bind(settings, alertOnTimeZoneDiff);
            } else {
                // Bind Schedules
                TaskBucket bucket = scheduleSource.getGroups().get(position - 1);
                ((ScheduleGroupViewHolder) holder).bindSchedule(bucket);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder returnViewHolder = null;
        if (viewType == ViewType.getValue(ViewType.Header)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_cpn_manage_reminders_header_fragment, parent, false);
            returnViewHolder = new HeaderViewHolder(view);
        } else if (viewType == ViewType.getValue(ViewType.ScheduleList)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_cpn_manage_reminders_group_cell, parent, false);
            returnViewHolder = new ScheduleGroupViewHolder(view, scheduleSource, scheduleListener, patientContext);
        } else if (viewType == ViewType.getValue(ViewType.TimeZoneSection)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_cpn_time_zone_settings_fragment, parent, false);
            returnViewHolder = new ReminderTimeZoneViewHolder(view, scheduleSource, patientContext);
        }
        return returnViewHolder;
    }

    /**
     * Turns a bucket number into an adapter position, index plus one for the header. Groups
     * numbered 5 and 7 give 2 for "7". It returns -1 when the number is absent or there is no
     * source. Long.valueOf throws on text that is not a number.
     */
    public int findPosition(String number) {
        if (scheduleSource != null) {
            long num = Long.valueOf(number);
            List<TaskBucket> groups = scheduleSource.getGroups();

            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getNumber() == num) {
                    return i + 1;
                }
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the time zone row is touched,
        // and payloads sent to other rows are ignored. Every payload must be a Payload, or the
        // cast fails.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Rebind only the changed fields
            if (position > scheduleSource.getGroups().size()) {
                for (Payload payload : (List<Payload>) (List) payloads) {
                    if (payload.getType() == ChangeType.AlertWhenTimeZoneDifferDidChange) { // Change Alert checkbox status
                        ((ReminderTimeZoneViewHolder) holder).setAlertChecked((boolean)payload.getPayload());
                    } else if (payload.getType() == ChangeType.NotificationTimeZoneDidChange) { // Change Time zone name
                        ((ReminderTimeZoneViewHolder) holder).bindTimeZone((String) payload.getPayload());
                    } else if (payload.getType() == ChangeType.NotificationTimeZoneIsChanging) { // Show loading spinner
                        ((ReminderTimeZoneViewHolder) holder).showLoading();
                    }
                }
            }
        }
    }

    public Payload createPayload(ChangeType type, Object data) {
        return new Payload(type, data);
    }

    /**
     * A personalizable proxy sees help text formatted with the patient's nickname, and a
     * personalizable non-proxy sees general help. Otherwise the on/off text shows. The fragment
     * must be attached to give a context.
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        String headerHelperString = "";
        if (TodoUtils.canPersonalizeAssignedTaskTime(patientContext)) {
            if (patientContext.isPatientProxy()) {
                headerHelperString = String.format(fragment.getContext().getString(R.string.wp_todo_personalize_schedule_helptext_patient), patientContext.getPatient().getNickname());
            } else {
                headerHelperString = fragment.getContext().getString(R.string.wp_todo_personalize_schedule_helptext);
            }
        } else {
            headerHelperString = fragment.getContext().getString(R.string.wp_todo_personalize_onoff_no_security);
        }

        ((HeaderViewHolder) holder).setHeaderText(headerHelperString);
    }

    public void setScheduleSource(NotificationGroupsFragment.NotificationGroupsHost source) {
        scheduleSource = source;
    }

    public void setScheduleListener(ManageRemindersFragment.ManageRemindersListener listener) {
        scheduleListener = listener;
    }
}
