/*
 * Shows a settings row with the notification time zone and an "alert when time zone differs"
 * switch, and forwards taps on either row to the NotificationGroupsHost callback. bind fills both
 * rows from a TimeZoneSettings. Each row is made clickable only when its permission check passes
 * and an organization theme is available. showLoading, bindTimeZone and setAlertChecked then
 * change single parts of the row while a change is being saved. Taps are dropped while the
 * callback reports a save in progress, and a switch tap flips the switch at once and shows its
 * spinner until setAlertChecked puts in the final state.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TimeZoneSettings;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

public class ReminderTimeZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View rowView;

    private LinearLayout timeZoneRow;
    private TextView timeZoneText;
    private ProgressBar timeZoneLoadingIcon;

    private LinearLayout alertRow;
    private Switch alertSwitch;
    private TextView alertLabel, alertFooter;
    private ProgressBar alertLoadingIcon;
    private ImageView alertIcon;

    /**
     * Host that receives the chosen values and reports whether a save is running; every click is
     * routed through it.
     */
    private NotificationGroupsFragment.NotificationGroupsHost callback;
    /**
     * Used for both permission checks and, for proxy users, for the patient nickname in the alert
     * texts.
     */
    private PatientContext patientContext;

    public ReminderTimeZoneViewHolder(View itemView, NotificationGroupsFragment.NotificationGroupsHost callback, PatientContext patientContext) {
        super(itemView);
        this.rowView = itemView;
        this.callback = callback;
        this.patientContext = patientContext;

        timeZoneRow = itemView.findViewById(R.id.wp_notification_time_zone_row);
        timeZoneText = itemView.findViewById(R.id.wp_notification_time_zone_textview);
        timeZoneLoadingIcon = itemView.findViewById(R.id.wp_notification_time_zone_loading_icon);

        alertRow = itemView.findViewById(R.id.wp_alert_when_time_zone_differs_row);
        alertSwitch = itemView.findViewById(R.id.wp_alert_when_time_zone_differs_switch);
        alertLabel = itemView.findViewById(R.id.wp_alert_when_time_zone_differs_label);
        alertFooter = itemView.findViewById(R.id.wp_todo_toggle_alertwhentimezonediffers_footer);
        alertLoadingIcon = itemView.findViewById(R.id.wp_alert_when_time_zone_differs_switch_loading_icon);
        alertIcon = itemView.findViewById(R.id.wp_alert_when_time_zone_differs_switch_icon);

    }

    private Context getItemContext(){
        return itemView.getContext();
    }

    /**
     * Hides the zone text behind its spinner; bindTimeZone, or bind with isLoading false, shows
     * the text again.
     */
    public void showLoading(){
        timeZoneLoadingIcon.setVisibility(View.VISIBLE);
        timeZoneText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Taps on both rows are ignored while the host reports a save in progress, so no second
        // change is sent during one.
        if (callback.isSavingInProgress()) {
            return;
        }

        if (view.getId() == R.id.wp_alert_when_time_zone_differs_row) {
            // The alert row uses the patient-level check canPatientPersonalizeAssignedTaskTime,
            // while the zone row below uses canPersonalizeAssignedTaskTime.
            if (!TodoUtils.canPatientPersonalizeAssignedTaskTime(patientContext)) {
                return;
            }
            // The switch is flipped before the host answers; the spinner replaces the icon until
            // setAlertChecked sets the final state and swaps them back.
            alertLoadingIcon.setVisibility(View.VISIBLE);
            alertIcon.setVisibility(View.INVISIBLE);
            alertSwitch.setChecked(!alertSwitch.isChecked());
            // Passes the value read back after the flip, so a switch that was off sends true.
            callback.setFlag(alertSwitch.isChecked());

        } else if (view.getId() == R.id.wp_notification_time_zone_row){
            if (!TodoUtils.canPersonalizeAssignedTaskTime(patientContext)) {
                return;
            }
            // Passes the zone title held in the host's current settings.
            callback.setName(callback.getSettings().getNotificationTimeZoneTitle());

        }
    }

    public void bind(TimeZoneSettings item, boolean isLoading) {
        IPETheme theme;
        // theme stays null when there is no session context or organization, and a null theme
        // leaves both rows unclickable below.
        if (ContextProvider.get().getContext() == null || ContextProvider.get().getContext().getOrganization() == null) {
            theme = null;
        } else {
            theme = ContextProvider.get().getContext().getOrganization().getTheme();
        }
        TimeZoneItem timeZoneItem = new TimeZoneItem(item.getNotificationTimeZoneTitle());
        // Row text is "city (display name)", both taken from a TimeZoneItem built from the stored
        // title.
        String detailsText = timeZoneItem.getCity() + " (" + timeZoneItem.getDisplayName() + ")";
        timeZoneText.setText(detailsText);

        alertSwitch.setChecked(item.isAlertWhenTimeZoneDiffers());
        // Proxy users see label and footer texts formatted with the patient's nickname; otherwise
        // the layout's own texts stay.
        if(patientContext.isPatientProxy()){
            alertFooter.setText(String.format(getItemContext().getString(R.string.wp_todo_toggle_alertwhentimezonediffers_footer_subject), patientContext.getPatient().getNickname()));
            alertLabel.setText(String.format(getItemContext().getString(R.string.wp_todo_toggle_alertwhentimezonediffers_subject), patientContext.getPatient().getNickname()));
        }

        // Needs both the permission and a theme, since the text tint comes from the theme.
        if (TodoUtils.canPersonalizeAssignedTaskTime(patientContext) && theme != null){
            timeZoneText.setTextColor(theme.getBrandedColor(getItemContext(), IPETheme.BrandedColor.TINT_COLOR));
            timeZoneRow.setOnClickListener(this);
            timeZoneRow.setEnabled(true);
        } else { // don't have perms
            // Without permission or theme the text is greyed and the row made unclickable.
            timeZoneText.setTextColor(getItemContext().getResources().getColor(R.color.wp_Grey));
            timeZoneRow.setClickable(false);
            timeZoneText.setEnabled(false);
        }

        // Same rule for the alert row with the patient-level permission; the switch state set
        // above is shown either way.
        if (TodoUtils.canPatientPersonalizeAssignedTaskTime(patientContext)  && theme != null){
            alertRow.setEnabled(true);
            alertRow.setOnClickListener(this);
        } else { //don't have perms
            alertLabel.setEnabled(false);
            alertRow.setClickable(false);
        }

        // Any spinner left from an earlier switch tap is cleared on every bind.
        alertLoadingIcon.setVisibility(View.INVISIBLE);
        alertIcon.setVisibility(View.VISIBLE);
        // isLoading shows the zone spinner in place of the text, the same way showLoading does.
        if (isLoading){
            timeZoneLoadingIcon.setVisibility(View.VISIBLE);
            timeZoneText.setVisibility(View.INVISIBLE);
        } else {
            timeZoneLoadingIcon.setVisibility(View.INVISIBLE);
            timeZoneText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the zone text with the new value in the same "city (display name)" form and ends
     * the loading state.
     */
    public void bindTimeZone(String value){
        TimeZoneItem timeZoneItem = new TimeZoneItem(value);
        String detailsText = timeZoneItem.getCity() + " (" + timeZoneItem.getDisplayName() + ")";
        timeZoneText.setText(detailsText);

        timeZoneLoadingIcon.setVisibility(View.INVISIBLE);
        timeZoneText.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the switch to the given state and swaps the spinner back for the icon, ending the state
     * a switch tap started.
     */
    public void setAlertChecked(boolean checked){
        alertSwitch.setChecked(checked);
        alertLoadingIcon.setVisibility(View.INVISIBLE);
        alertIcon.setVisibility(View.VISIBLE);
    }

}
