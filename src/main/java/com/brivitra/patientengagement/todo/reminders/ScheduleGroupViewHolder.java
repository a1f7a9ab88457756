/*
 * Shows one bucket row: its name, its reminder time shifted from the notification time zone to the
 * device zone, a time-of-day icon, and a collapsible summary of the distinct option texts. Tapping
 * the summary toggles between a count and the full list. Tapping elsewhere, when the time can be
 * personalized and nothing is saving, asks the listener to open a picker at the shown time.
 * onTimeSelected turns the picked time back into seconds after midnight in the notification zone
 * and sends it to the source. Holders are reused, so bindSchedule resets all per-bucket state.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ScheduleGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TimePickerFragment2.TimePickerListener {

    private final TextView nameView;
    private final TextView timeView;
    private final TextView descriptionView;
    private ProgressBar loadingView;
    private ImageView iconView;

    /**
     * 86400, the range used to wrap seconds after midnight in onTimeSelected.
     */
    private final int SECONDS_PER_DAY = 24 * 60 * 60;

    private NotificationGroupsFragment.NotificationGroupsHost scheduleSource;
    private ManageRemindersFragment.ManageRemindersListener listener;
    private TaskBucket schedule;

    /**
     * Number of distinct option texts for the bound bucket; zero hides the summary and stops
     * toggling.
     */
    private int count;
    private String description;
    private boolean descriptionShown;
    private PatientContext patientContext;

    public ScheduleGroupViewHolder(View theView, NotificationGroupsFragment.NotificationGroupsHost scheduleSource,
                                   ManageRemindersFragment.ManageRemindersListener listener,
                                   PatientContext patientContext) {
        super(theView);

        nameView = theView.findViewById(R.id.wp_reminder_schedule_bucket_name);
        timeView = (TextView)theView.findViewById(R.id.wp_reminder_schedule_bucket_time);
        descriptionView = (TextView)theView.findViewById(R.id.wp_reminder_schedule_bucket_description);
        loadingView = theView.findViewById(R.id.wp_reminder_schedule_bucket_loading_icon);
        iconView = theView.findViewById(R.id.wp_reminder_schedule_bucket_icon);

        theView.setOnClickListener(this);
        descriptionView.setOnClickListener(this);

        this.scheduleSource = scheduleSource;
        this.listener = listener;

        count = 0;
        description = "";
        descriptionShown = false;
        this.patientContext = patientContext;
    }

    private Context getContext() {
        return this.itemView.getContext();
    }

    /**
     * The collapsed text is the pluralized count. For example, a count of 1 picks the singular
     * form with "1" filled in.
     */
    private String getDescriptionText() {
        if (descriptionShown) {
            return description;
        }

        return String.format(getContext().getResources().getQuantityString(R.plurals.wp_todo_personalize_schedule_bucket_description, count), String.valueOf(count));
    }

    /**
     * A number matching no time of day leaves the image the view already had.
     */
    private void updateIcon() {
        if (schedule.getNumber() == TaskBucket.TimeOfDay.MORNING.getId()) {
            iconView.setImageResource(R.drawable.wp_icon_time_morning);
        } else if (schedule.getNumber() == TaskBucket.TimeOfDay.MIDDAY.getId()) {
            iconView.setImageResource(R.drawable.wp_icon_time_midday);
        } else if (schedule.getNumber() == TaskBucket.TimeOfDay.EVENING.getId()) {
            iconView.setImageResource(R.drawable.wp_icon_time_evening);
        } else if (schedule.getNumber() == TaskBucket.TimeOfDay.BEDTIME.getId()) {
            iconView.setImageResource(R.drawable.wp_icon_time_bedtime);
        } else if (schedule.getNumber() == TaskBucket.TimeOfDay.ANYTIME.getId()) {
            iconView.setImageResource(R.drawable.wp_icon_time_byendofday);
        }
    }

    // region OnClickListener
    private void toggleDescription() {
        descriptionShown = !descriptionShown;
        this.descriptionView.setText(getDescriptionText());
        // Screen readers get the new text at once, since the view changed without focus moving.
        descriptionView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        descriptionView.announceForAccessibility(descriptionView.getText());
    }

    @Override
    public void onClick(View theView) {
        // Summary taps toggle only when there are options; with none, the tap counts as a row tap.
        if (theView.getId() == descriptionView.getId() && count > 0) {
            toggleDescription();
        } else if (TodoUtils.canPersonalizeAssignedTaskTime(patientContext) && !scheduleSource.isSavingInProgress()) {
            Calendar cal = Calendar.getInstance();

            Date time = computeLocalTime(schedule);
            // The shown device time is read as GMT, as bindSchedule formats it, so the picker
            // opens at the hours and minutes the row shows; onTimeSelected shifts them back.
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.setTime(time);

            // Get hours and minutes
            int hours = cal.get(Calendar.HOUR_OF_DAY);
            int minutes = cal.get(Calendar.MINUTE);

            if (listener != null) {
                listener.onReminderChanged(hours, minutes, this);
            }
        }
    }
    // endregion

    private Date computeLocalTime(TaskBucket task) {
        // Calculate offset between notification TZ and current TZ
        Date time = getScheduleTime(task);
        TimeZoneItem notificationZone = new TimeZoneItem(scheduleSource.getSettings().getNotificationTimeZoneTitle());
        TimeZoneItem deviceZone = new TimeZoneItem(TimeZone.getDefault().getID());
        // Offsets are in milliseconds. A stored 08:00 with the notification zone at UTC-5 and the
        // device at UTC-8 shifts by -3 hours to 05:00.
        long localTime = time.getTime() + deviceZone.getUtcOffset() - notificationZone.getUtcOffset();
        time = new Date(localTime);

        return time;
    }

    private Date getScheduleTime(TaskBucket bucket) {
        // A personalized time takes precedence over the bucket default.
        Date scheduleTime = bucket.getPersonalizedTime();
        if (scheduleTime == null) {
            scheduleTime = bucket.getDefaultTime();
        }

        return scheduleTime;
    }

    public void bindSchedule(TaskBucket bucket) {
        IPETheme theme = null;
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null) {
            theme = ContextProvider.get().getContext().getOrganization().getTheme();
        }

        nameView.setText(TodoUtils.getReminderGroupName(bucket, getContext()));
        Date time = computeLocalTime(bucket);
        // Formatting in GMT shows the shifted value as it is, without a second shift to device
        // time.
        String text = DateUtil.getDateString(time, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES, TimeZone.getTimeZone("GMT"));
        timeView.setText(text);
        // The theme's tint marks an editable time; otherwise the time is black.
        if (TodoUtils.canPersonalizeAssignedTaskTime(patientContext) && theme != null) {
            timeView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        } else {
            timeView.setTextColor(getContext().getResources().getColor(R.color.wp_Black));
        }

        schedule = bucket;

        // The option summary is built on every bind, as the list reuses a holder for other buckets.
        if (scheduleSource != null) {
            List<NotificationOptions.NotificationOption> optionList = scheduleSource.getOptionsFor(Long.toString(schedule.getNumber()));
            Set<String> optionText = new HashSet<>();

            for (NotificationOptions.NotificationOption option : optionList) {
                optionText.add(TodoUtils.getRowText(option, getContext(), patientContext));
            }

            // The Set drops duplicate texts, and HashSet order is not fixed, so the joined order
            // can vary.
            count = optionText.size();

            description = TodoUtils.JoinUtils.joinWithSeparator(optionText, ", ");
        }

        // Each bind collapses the summary, hides it when empty, and clears the spinner left by an
        // earlier save.
        descriptionShown = false;
        descriptionView.setText(getDescriptionText());
        descriptionView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.VISIBLE);
        updateIcon();
    }

    // region TimePickerListener
    @Override
    public boolean onTimeSelected(TimePickerFragment2 picker, int nextHour, int nextMinute) {
        // Negative values are refused and nothing is sent.
        if (nextHour < 0 || nextMinute < 0) {
            return false;
        }

        TimeZoneItem notificationZone = new TimeZoneItem(scheduleSource.getSettings().getNotificationTimeZoneTitle());
        TimeZoneItem deviceZone = TodoUtils.getLocalUtcOffset();
        int selectedTime = nextHour * 60 * 60 + nextMinute * 60;
        // The inverse of computeLocalTime. With the device at UTC-8 and the notification zone at
        // UTC-5, a pick of 05:00 is 18000 seconds; subtracting -10800 gives 28800, which is 08:00.
        selectedTime -= (deviceZone.getUtcOffset() - notificationZone.getUtcOffset()) / 1000;
        // A single wrap keeps the value within one day: -3600 becomes 82800, and 90000 becomes
        // 3600.
        if (selectedTime < 0) selectedTime = SECONDS_PER_DAY + selectedTime;
        if (selectedTime >= SECONDS_PER_DAY) selectedTime = selectedTime - SECONDS_PER_DAY;
        // The spinner replaces the time until the next bind hides it again.
        loadingView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.INVISIBLE);

        if (scheduleSource != null) {
            scheduleSource.updateTime(Long.toString(schedule.getNumber()), selectedTime);
        }

        return true;
    }

    @Override
    public void onDismissed(boolean accepted){
        // No-op
    }
    // endregion
}
