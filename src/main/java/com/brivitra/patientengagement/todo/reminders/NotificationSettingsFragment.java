/*
 * Displays and edits a patient's task reminder settings inside a parent fragment that must
 * implement both SettingsHost and TimePickerHost. The host owns the stored settings: this fragment
 * reads every state, availability and permission flag from it and sends each change through
 * SettingsHost.saveSettings, always passing all eight values together. onViewCreated looks up the
 * views and sets static text and branded colors. It then renders through refreshView, or, when the
 * host's load status is not COMPLETED, shows a loading state that stays until refreshView or
 * showLoadError runs. Each editing click shows a spinner and clears toggleEnabled, so later clicks
 * are ignored until the host calls onSettingsUpdated or onRefreshRequested and refreshView
 * re-enables the rows.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.enums.TodoStatus;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment for notification settings.
 */
public class NotificationSettingsFragment extends Fragment implements View.OnClickListener, TimePickerFragment2.TimePickerListener {

    // Host of this fragment
    interface SettingsHost {
        /**
         * Called from onClick when the schedule link row is tapped; that row is not gated by
         * toggleEnabled or by the row's enabled state.
         */
        void openScheduleSettings();

        /**
         * Receives the full settings every time, never a single changed field. The argument order
         * is digest flag, time, then general, medication, questionnaire, flowsheet, education,
         * appointment, which differs from the order the rows appear on screen. onClick and
         * onTimeSelected both pass values in exactly this order.
         */
        void saveSettings(boolean isSingleTime,
                          @NonNull Date timeOfDay,
                          boolean showGeneralTasks,
                          boolean showMedicationTasks,
                          boolean showQuestionnaireTasks,
                          boolean showFlowsheetTrackers,
                          boolean showEducationTasks,
                          boolean showAppointmentTasks);

        /**
         * Drives the on/off toggle and decides in refreshView whether the frequency and task type
         * sections are shown at all.
         */
        boolean isReminderOn();

        boolean isReminderSupported();

        boolean isDailyDigestAvailable();

        boolean isDailyDigestSelected();

        /**
         * Read both to seed the time picker and to resend the current time with every save that
         * does not change it; refreshView formats it for display when the daily digest is
         * selected.
         */
        Date getReminderTime();

        boolean isSettingsEditable();

        boolean canToggleReminders();

        boolean canEditDelivery();

        boolean canEditGeneralTasks();

        boolean canEditEducationTasks();

        boolean canEditMedicationTasks();

        boolean canEditQuestionnaireTasks();

        boolean canEditAppointmentTasks();

        boolean canEditFlowsheetTasks();

        /**
         * When false, updateRowVisibility hides the when-due row and the whole task type section
         * instead of checking each type's availability.
         */
        boolean isTaskTypesAvailable();

        boolean isGeneralTaskAvailable();

        boolean isGeneralTaskSelected();

        boolean isEducationTaskAvailable();

        boolean isEducationTaskSelected();

        boolean isMedicationTaskAvailable();

        boolean isMedicationTaskSelected();

        boolean isQuestionnaireTaskAvailable();

        boolean isQuestionnaireTaskSelected();

        boolean isFlowsheetTaskAvailable();

        boolean isFlowsheetTaskSelected();

        boolean isAppointmentTaskAvailable();

        boolean isAppointmentTaskSelected();

        /**
         * Checked once in onViewCreated: COMPLETED renders the settings immediately, while any
         * other status leaves the loading state in place.
         */
        TodoStatus getLoadStatus();
    }

    /**
     * Implemented by the same parent fragment as SettingsHost. The picker reports its result back
     * through the listener's onTimeSelected.
     */
    interface TimePickerHost {
        void showTimePicker(int hour, int minute, TimePickerFragment2.TimePickerListener listener);
    }

    /**
     * Set in onAttach from the parent fragment and read by nearly every method, so the view code
     * assumes onAttach has already run.
     */
    private SettingsHost settingsListener; // Listener used by this fragment to communicate with its host
    private TimePickerHost timePickerHost;

    private ViewGroup rootView; // Root view of this fragment's layout
    private View onOffSection; // On/off section container
    private TextView onOffFooter; // On/off section footer
    private View onOffRow; // On/off section row container
    private ImageView onOffIcon; // On/off section icon
    private ProgressBar onOffLoading; // On/off section loading icon
    private TextView onOffLabel; // On/off section label
    private CompoundButton onOffToggle; // On/off section toggle
    private View frequencySection; // Frequency section container
    private TextView frequencyHeader; // Frequency section header
    private TextView frequencyFooter; // Frequency section footer
    private View whenDueRow; // When Due row container
    private ImageView whenDueCheckmark; // When Due checkmark
    private ProgressBar whenDueLoading; // When Due loading icon
    private TextView whenDueLabel; // When Due label
    private View dailyDigestRow; // Daily digest row container
    private ImageView dailyDigestCheckmark; // Daily digest checkmark
    private ProgressBar dailyDigestLoading; // Daily digest loading icon
    private TextView dailyDigestLabel; // Daily digest label
    private View timeRow; // Time row container
    private TextView dailyTimeLabel; // Daily time label
    private TextView dailyTimeDetailLabel; // Daily time detail label
    private ProgressBar timeLoading; // Time loading icon
    private View taskTypeSection; // Task Type section container
    private TextView taskTypeHeader; // Task Type section header
    private TextView taskTypeFooter; // Task Type section footer
    private View generalTaskRow; // General task row container
    private ProgressBar generalTaskLoading; // General task loading icon
    private TextView generalTaskLabel; // General task label
    private CompoundButton generalTaskToggle; // General task toggle
    private View educationTaskRow; // Education task row container
    private ProgressBar educationTaskLoading; // Education task loading icon
    private TextView educationTaskLabel; // Education task label
    private CompoundButton educationTaskToggle; // Education task toggle
    private View medicationTaskRow; // Medication task row container
    private ProgressBar medicationTaskLoading; // Medication task loading icon
    private TextView medicationTaskLabel; // Medication task label
    private CompoundButton medicationTaskToggle; // Medication task toggle
    private View questionnaireTaskRow; // Questionnaire task row container
    private ProgressBar questionnaireTaskLoading; // Questionnaire task loading icon
    private TextView questionnaireTaskLabel; // Questionnaire task label
    private CompoundButton questionnaireTaskToggle; // Questionnaire task toggle
    private View flowsheetTaskRow; // Flowsheet row container
    private ProgressBar flowsheetTaskLoading; // Flowsheet loading icon
    private TextView flowsheetTaskLabel; // Flowsheet label
    private CompoundButton flowsheetTaskToggle; // Flowsheet toggle
    private View appointmentTaskRow; // Appointment row container
    private ProgressBar appointmentTaskLoading; // Appointment loading icon
    private TextView appointmentTaskLabel; // Appointment label
    private CompoundButton appointmentTaskToggle; // Appointment toggle
    private TextView scheduleFooter; // Schedule section footer
    private View scheduleLinkRow; // Schedule link row container
    private TextView scheduleLinkLabel; // Schedule link label

    /**
     * Cleared at the start of each save and set again only by enableRows, from isSettingsEditable,
     * during refreshView. This blocks a second edit while one is still pending with the host.
     */
    private boolean toggleEnabled; //Whether rows can be toggled and updates can be made

    /**
     * Stores the patient context under the same key that getPatientContext reads back.
     */
    public static NotificationSettingsFragment newInstance(@NonNull PatientContext patientContext) {
        NotificationSettingsFragment nsc = new NotificationSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDo_PatientContext", patientContext);
        nsc.setArguments(bundle);
        return nsc;
    }

    /**
     * Applies each per-row permission from the host. The time row is always enabled, so it stays
     * tappable whenever the rows are enabled at all. Because setViewTreeEnabled recurses, the
     * row's label, icon and toggle follow the row's state.
     */
    private void enableRows() {
        toggleEnabled = settingsListener.isSettingsEditable();
        setViewTreeEnabled(onOffRow, settingsListener.canToggleReminders());
        setViewTreeEnabled(whenDueRow, settingsListener.canEditDelivery());
        setViewTreeEnabled(dailyDigestRow, settingsListener.canEditDelivery());
        setViewTreeEnabled(timeRow, true);
        setViewTreeEnabled(generalTaskRow, settingsListener.canEditGeneralTasks());
        setViewTreeEnabled(educationTaskRow, settingsListener.canEditEducationTasks());
        setViewTreeEnabled(medicationTaskRow, settingsListener.canEditMedicationTasks());
        setViewTreeEnabled(questionnaireTaskRow, settingsListener.canEditQuestionnaireTasks());
        setViewTreeEnabled(flowsheetTaskRow, settingsListener.canEditFlowsheetTasks());
        setViewTreeEnabled(appointmentTaskRow, settingsListener.canEditAppointmentTasks());
    }

    /**
     * Returns null when the fragment was created without arguments or without the context key. The
     * bind and refresh methods call this again each time instead of caching the result.
     */
    private PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            return getArguments().getParcelable("ToDo_PatientContext");
        } else {
            return null;
        }
    }

    /**
     * Hides rows if the feature isn't available.
     */
    private void updateRowVisibility() {
        // When reminders are unsupported, both sections go; otherwise an unavailable daily digest
        // hides its rows. Per-type availability is applied either way.
        if (!settingsListener.isReminderSupported()) {
            // With reminders unsupported, the host's digest availability is not consulted; both
            // sections go regardless.
            frequencySection.setVisibility(View.GONE);
            taskTypeSection.setVisibility(View.GONE);
        } else if (!settingsListener.isDailyDigestAvailable()) {
            // The time row only applies to the digest, so it is hidden together with the digest
            // row.
            dailyDigestRow.setVisibility(View.GONE);
            timeRow.setVisibility(View.GONE);
        }
        // The when-due row is tied to task types here: if task types are unavailable it is hidden
        // along with the section, leaving only the digest as a frequency choice.
        if (settingsListener.isTaskTypesAvailable()) {
            if (!settingsListener.isGeneralTaskAvailable()) {
                generalTaskRow.setVisibility(View.GONE);
            }
            if (!settingsListener.isEducationTaskAvailable()) {
                educationTaskRow.setVisibility(View.GONE);
            }
            if (!settingsListener.isMedicationTaskAvailable()) {
                medicationTaskRow.setVisibility(View.GONE);
            }
            if (!settingsListener.isQuestionnaireTaskAvailable()) {
                questionnaireTaskRow.setVisibility(View.GONE);
            }
            if (!settingsListener.isFlowsheetTaskAvailable()) {
                flowsheetTaskRow.setVisibility(View.GONE);
            }
            if (!settingsListener.isAppointmentTaskAvailable()) {
                appointmentTaskRow.setVisibility(View.GONE);
            }
        } else {
            whenDueRow.setVisibility(View.GONE);
            taskTypeSection.setVisibility(View.GONE);
        }

        // This runs last, so it can hide the task type section even after the checks above left it
        // visible.
        if (!TodoUtils.hasMyChartTaskNotifications(getPatientContext())) {
            taskTypeSection.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every descendant to visible and every spinner to invisible, undoing the hides and
     * loading states applied by earlier refreshes and clicks. refreshView relies on calling this
     * first and then hiding again from the current state.
     */
    private void showSections() {
        showViewTree(onOffSection);
        showViewTree(frequencySection);
        showViewTree(taskTypeSection);
    }

    /**
     * Sets only labels and colors, not selection state, so it runs once from onViewCreated. It
     * needs the patient context supplied by newInstance, since it reads isPatientProxy from it
     * directly.
     */
    private void bindFrequencySection() {
        frequencyHeader.setText(getContext().getString(R.string.wp_todo_personalize_frequency_section_title).toUpperCase());
        // Branded colors are applied only when the session context, organization and theme are all
        // present; otherwise the layout's own colors remain.
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
            frequencyHeader.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            frequencyHeader.setTextColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            frequencyFooter.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            whenDueCheckmark.setColorFilter(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            dailyDigestCheckmark.setColorFilter(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            dailyTimeDetailLabel.setTextColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

        }

        dailyDigestLabel.setText(R.string.wp_todo_personalize_frequency_once_daily);
        dailyTimeLabel.setText(R.string.wp_todo_personalize_frequency_remind_me_at);

        // A proxy sees wording filled in with the patient's nickname; the patient sees
        // first-person wording.
        if (!getPatientContext().isPatientProxy()) {
            whenDueLabel.setText(R.string.wp_todo_personalize_frequency_when_my_tasks_due);
            frequencyFooter.setText(R.string.wp_todo_personalize_notification_settings_helptext);
        } else {
            whenDueLabel.setText(String.format(getContext().getString(R.string.wp_todo_personalize_frequency_when_patient_tasks_due), getPatientContext().getPatient().getNickname()));
            frequencyFooter.setText(String.format(getContext().getString(R.string.wp_todo_personalize_notification_settings_helptext_patient), getPatientContext().getPatient().getNickname()));
        }
    }

    /**
     * Unlike the frequency and task type binders, this null-checks the patient context and falls
     * back to the first-person label.
     */
    private void bindOnOffSection() {
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
            onOffFooter.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        if (getPatientContext() != null && getPatientContext().isPatientProxy()) {
            onOffLabel.setText(String.format(getContext().getString(R.string.wp_todo_personalize_onoff_send_patient_reminders), getPatientContext().getPatient().getNickname()));
        } else {
            onOffLabel.setText(R.string.wp_todo_personalize_onoff_send_me_reminders);
        }

    }

    /**
     * Sets the schedule link text and help text, using the nickname form when the viewer is a
     * proxy.
     */
    private void bindScheduleSection() {
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
            scheduleFooter.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        if (getPatientContext() != null && getPatientContext().isPatientProxy()) {
            scheduleLinkLabel.setText(String.format(getContext().getString(R.string.wp_todo_personalize_schedule_manage_patient_schedule), getPatientContext().getPatient().getNickname()));
            scheduleFooter.setText(String.format(getContext().getString(R.string.wp_todo_personalize_schedule_helptext_patient), getPatientContext().getPatient().getNickname()));
        } else {
            scheduleLinkLabel.setText(R.string.wp_todo_personalize_schedule_manage_my_schedule);
            scheduleFooter.setText(R.string.wp_todo_personalize_schedule_helptext);
        }
    }

    /**
     * The footer uses the same help text as the frequency footer. That is why refreshView hides
     * the frequency footer when the task type section is expected to show.
     */
    private void bindTaskTypeSection() {
        taskTypeHeader.setText(getContext().getString(R.string.wp_todo_personalize_task_type_section_title).toUpperCase());
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
            taskTypeHeader.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            taskTypeHeader.setTextColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            taskTypeFooter.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        generalTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_general));
        educationTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_education));
        medicationTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_medications));
        questionnaireTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_questionnaires));
        flowsheetTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_flowsheet));
        appointmentTaskLabel.setText(getContext().getString(R.string.wp_todo_personalize_task_type_appointments));

        if (!getPatientContext().isPatientProxy()) {
            taskTypeFooter.setText(getContext().getString(R.string.wp_todo_personalize_notification_settings_helptext));
        } else {
            taskTypeFooter.setText(String.format(getContext().getString(R.string.wp_todo_personalize_notification_settings_helptext_patient), getPatientContext().getPatient().getNickname()));
        }
    }

    /**
     * Shows an error view when loading this page failed
     */
    public void showLoadError() {
        // onOffSection is null until onViewCreated has run, so calls that arrive before the view
        // exists do nothing.
        if (onOffSection == null) { return; }

        // Renders the current host values first and then overrides them, so neither frequency
        // option appears selected and every row ends disabled with the load failure message.
        refreshView();
        whenDueCheckmark.setVisibility(View.INVISIBLE);
        dailyDigestCheckmark.setVisibility(View.INVISIBLE);
        onOffFooter.setText(R.string.wp_todo_personalize_onoff_unable_to_load_settings);
        disableRows();
    }

    /**
     * Rebuilds the visible state entirely from the host, in this order: show everything, hide by
     * on/off and digest state, apply permissions, then apply availability. Running
     * updateRowVisibility last means feature availability always wins over what the state branches
     * showed.
     */
    public void refreshView() {
        if (onOffSection == null) { return; }

        showSections();

        // Reminder_On_Off status
        onOffToggle.setChecked(settingsListener.isReminderOn());
        // Reminders on: the on/off footer is hidden, and exactly one frequency checkmark stays
        // visible. Hiding the other one is what marks the current choice.
        if (settingsListener.isReminderOn()) {
            onOffFooter.setVisibility(View.GONE);
            // In digest mode the task type section is hidden and the time row shows the stored
            // time, for example 18:30 formatted with the short hours and minutes style.
            if (settingsListener.isDailyDigestSelected()) {
                whenDueCheckmark.setVisibility(View.INVISIBLE);
                dailyTimeDetailLabel.setText(DateUtil.getDateString(settingsListener.getReminderTime(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES));
                // The header's hint is set to the label of the selected option: the digest label
                // here, the when-due label in the other branch.
                frequencyHeader.setHint(dailyDigestLabel.getText());
                taskTypeSection.setVisibility(View.GONE);
            } else {
                dailyDigestCheckmark.setVisibility(View.INVISIBLE);
                timeRow.setVisibility(View.GONE);
                frequencyHeader.setHint(whenDueLabel.getText());
                // Task toggles are synced only in when-due mode, because the task type section is
                // hidden in the other modes.
                generalTaskToggle.setChecked(settingsListener.isGeneralTaskSelected());
                educationTaskToggle.setChecked(settingsListener.isEducationTaskSelected());
                medicationTaskToggle.setChecked(settingsListener.isMedicationTaskSelected());
                questionnaireTaskToggle.setChecked(settingsListener.isQuestionnaireTaskSelected());
                flowsheetTaskToggle.setChecked(settingsListener.isFlowsheetTaskSelected());
                appointmentTaskToggle.setChecked(settingsListener.isAppointmentTaskSelected());
                // Avoids showing the same help text twice, since the task type footer below
                // carries it.
                if (TodoUtils.hasMyChartTaskNotifications(getPatientContext())) {
                    frequencyFooter.setVisibility(View.GONE);
                }
            }

        } else {
            // Reminders off: only the on/off section stays, with help text explaining that
            // reminders are off.
            frequencySection.setVisibility(View.GONE);
            taskTypeSection.setVisibility(View.GONE);
            if (getPatientContext() != null && getPatientContext().isPatientProxy()) {
                onOffFooter.setText(String.format(getContext().getString(R.string.wp_todo_personalize_onoff_reminder_off_helptext_patient), getPatientContext().getPatient().getNickname()));
            } else {
                onOffFooter.setText(R.string.wp_todo_personalize_onoff_reminder_off_helptext);
            }
        }

        // Both the patient-level permission check and the host's editable flag must pass.
        // Otherwise every row is disabled and the footer text is replaced with the no-permission
        // message.
        if (TodoUtils.canPatientPersonalizeAssignedTaskTime(getPatientContext()) && settingsListener.isSettingsEditable()) {
            enableRows();
        } else {
            disableRows();
            onOffFooter.setText(R.string.wp_todo_personalize_onoff_no_security);
        }
        updateRowVisibility();
    }

    /**
     * Entry point for the host after a save completes; refreshing clears the spinners and restores
     * toggleEnabled.
     */
    public void onSettingsUpdated() {
        refreshView();
    }

    /**
     * Same rebuild as onSettingsUpdated, for when the host has reloaded its data.
     */
    public void onRefreshRequested() {
        refreshView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof SettingsHost) {
            settingsListener = (SettingsHost) parent;
        } else {
            throw new IllegalArgumentException(parent.toString() + " must implement " + SettingsHost.class.getName());
        }
        if (parent instanceof TimePickerHost) {
            timePickerHost = (TimePickerHost) parent;
        } else {
            throw new IllegalArgumentException(parent.toString() + " must implement " + TimePickerHost.class.getName());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before onAttach has set the host are ignored.
        if (settingsListener == null) {
            return;
        }

        boolean isDailyDigest;
        Date reminderTime;

        boolean showGeneralTask;
        boolean showEducationTask;
        boolean showMedicationTask;
        boolean showQuestionnaireTask;
        boolean showFlowsheetTask;
        boolean showAppointmentTask;

        // Turning reminders on or off also resets the mode to when-due and sets all six task types
        // to the new state, whatever they were before. For example, switching off sends false, the
        // current time and six false flags.
        if (view.getId() == R.id.wp_notification_settings_onoff_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            // The new value is computed from the toggle's displayed state and shown immediately,
            // before the host confirms the save.
            boolean isReminderOn = !onOffToggle.isChecked();
            //Update local settings for on/off
            onOffToggle.setChecked(isReminderOn);
            onOffIcon.setVisibility(View.INVISIBLE);
            onOffLoading.setVisibility(View.VISIBLE);

            //Turning reminders on or off sets every task type to match

            showAppointmentTask = showQuestionnaireTask = showEducationTask = showFlowsheetTask = showMedicationTask = showGeneralTask = isReminderOn;
            isDailyDigest = false;
            reminderTime = settingsListener.getReminderTime();
        } else if (view.getId() == R.id.wp_notification_settings_when_due_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            // Choosing when-due turns every task type on, so switching modes never leaves when-due
            // with no types selected.
            showGeneralTask = showMedicationTask = showEducationTask = showQuestionnaireTask = showFlowsheetTask = showAppointmentTask = true;
            isDailyDigest = false;
            reminderTime = settingsListener.getReminderTime();

            whenDueCheckmark.setVisibility(View.INVISIBLE);
            whenDueLoading.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.wp_notification_settings_daily_digest_row && view.isEnabled() && toggleEnabled) {
            // Choosing the daily digest turns every task type off; refreshView hides the task type
            // section in this mode.
            toggleEnabled = false;
            isDailyDigest = true;
            reminderTime = settingsListener.getReminderTime();
            showGeneralTask = showMedicationTask = showEducationTask = showQuestionnaireTask = showFlowsheetTask = showAppointmentTask = false;

            dailyDigestCheckmark.setVisibility(View.INVISIBLE);
            dailyDigestLoading.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.wp_notification_settings_time_row && view.isEnabled() && toggleEnabled) {
            // Seeds the picker with the stored time, for example 18:30 gives hour 18 and minute 30
            // from the 24-hour field. toggleEnabled is not cleared here because nothing is saved
            // until onTimeSelected.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(settingsListener.getReminderTime());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            //The new time is saved in the onTimeSelected callback
            timePickerHost.showTimePicker(hour, minute, this);
            return;
        } else if (view.getId() == R.id.wp_notification_settings_general_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            // The current mode and time are passed back unchanged so that only the one task type
            // changes.
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = !generalTaskToggle.isChecked();
            generalTaskToggle.setChecked(showGeneralTask);
            showEducationTask = settingsListener.isEducationTaskSelected();
            showMedicationTask = settingsListener.isMedicationTaskSelected();
            showQuestionnaireTask = settingsListener.isQuestionnaireTaskSelected();
            showFlowsheetTask = settingsListener.isFlowsheetTaskSelected();
            showAppointmentTask = settingsListener.isAppointmentTaskSelected();

            generalTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_education_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = settingsListener.isGeneralTaskSelected();
            showEducationTask = !educationTaskToggle.isChecked();
            educationTaskToggle.setChecked(showEducationTask);
            showMedicationTask = settingsListener.isMedicationTaskSelected();
            showQuestionnaireTask = settingsListener.isQuestionnaireTaskSelected();
            showFlowsheetTask = settingsListener.isFlowsheetTaskSelected();
            showAppointmentTask = settingsListener.isAppointmentTaskSelected();

            educationTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_medication_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = settingsListener.isGeneralTaskSelected();
            showEducationTask = settingsListener.isEducationTaskSelected();
            showMedicationTask = !medicationTaskToggle.isChecked();
            medicationTaskToggle.setChecked(showMedicationTask);

            showQuestionnaireTask = settingsListener.isQuestionnaireTaskSelected();
            showFlowsheetTask = settingsListener.isFlowsheetTaskSelected();
            showAppointmentTask = settingsListener.isAppointmentTaskSelected();

            medicationTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_questionnaire_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = settingsListener.isGeneralTaskSelected();
            showEducationTask = settingsListener.isEducationTaskSelected();
            showMedicationTask = settingsListener.isMedicationTaskSelected();
            showQuestionnaireTask = !questionnaireTaskToggle.isChecked();
            questionnaireTaskToggle.setChecked(showQuestionnaireTask);
            showFlowsheetTask = settingsListener.isFlowsheetTaskSelected();
            showAppointmentTask = settingsListener.isAppointmentTaskSelected();

            questionnaireTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_flowsheet_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = settingsListener.isGeneralTaskSelected();
            showEducationTask = settingsListener.isEducationTaskSelected();
            showMedicationTask = settingsListener.isMedicationTaskSelected();
            showQuestionnaireTask = settingsListener.isQuestionnaireTaskSelected();
            showFlowsheetTask = !flowsheetTaskToggle.isChecked();
            flowsheetTaskToggle.setChecked(showFlowsheetTask);
            showAppointmentTask = settingsListener.isAppointmentTaskSelected();

            flowsheetTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_appointment_task_row && view.isEnabled() && toggleEnabled) {
            toggleEnabled = false;
            isDailyDigest = settingsListener.isDailyDigestSelected();
            reminderTime = settingsListener.getReminderTime();

            showGeneralTask = settingsListener.isGeneralTaskSelected();
            showEducationTask = settingsListener.isEducationTaskSelected();
            showMedicationTask = settingsListener.isMedicationTaskSelected();
            showQuestionnaireTask = settingsListener.isQuestionnaireTaskSelected();
            showFlowsheetTask = settingsListener.isFlowsheetTaskSelected();
            showAppointmentTask = !appointmentTaskToggle.isChecked();
            appointmentTaskToggle.setChecked(showAppointmentTask);

            appointmentTaskLoading.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.wp_notification_settings_schedule_link_row) {
            settingsListener.openScheduleSettings();
            return;
        } else {
            return;
        }

        // Single save for every editing branch; rows stay locked until the host triggers a
        // refresh.
        settingsListener.saveSettings(isDailyDigest,
                reminderTime,
                showGeneralTask,
                showMedicationTask,
                showQuestionnaireTask,
                showFlowsheetTask,
                showEducationTask,
                showAppointmentTask);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment manager attaches the
        // returned view itself. The root is kept so onViewCreated can apply the branded
        // background.
        rootView = (ViewGroup) inflater.inflate(R.layout.wp_cpn_reminders_notification_settings_fragment, container, false);
        // Marks the root as important for accessibility so screen readers treat it as an
        // accessible node.
        rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismissed(boolean isTaskComplete) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onOffSection = view.findViewById(R.id.wp_notification_settings_onoff_section);
        onOffFooter = view.findViewById(R.id.wp_notification_settings_onoff_footer);
        onOffRow = view.findViewById(R.id.wp_notification_settings_onoff_row);
        onOffIcon = view.findViewById(R.id.wp_notification_settings_onoff_icon);
        onOffLoading = view.findViewById(R.id.wp_notification_settings_onoff_loading_icon);
        onOffLabel = view.findViewById(R.id.wp_notification_settings_onoff_label);
        onOffToggle = view.findViewById(R.id.wp_notification_settings_onoff_toggle);

        frequencySection = view.findViewById(R.id.wp_notification_settings_frequency_section);
        frequencyHeader = view.findViewById(R.id.wp_notification_settings_frequency_header);
        frequencyFooter = view.findViewById(R.id.wp_notification_settings_frequency_footer);
        whenDueRow = view.findViewById(R.id.wp_notification_settings_when_due_row);
        whenDueCheckmark = view.findViewById(R.id.wp_notification_settings_when_due_checkmark);
        whenDueLoading = view.findViewById(R.id.wp_notification_settings_when_due_loading_icon);
        whenDueLabel = view.findViewById(R.id.wp_notification_settings_when_due_label);
        dailyDigestRow = view.findViewById(R.id.wp_notification_settings_daily_digest_row);
        dailyDigestCheckmark = view.findViewById(R.id.wp_notification_settings_daily_digest_checkmark);
        dailyDigestLoading = view.findViewById(R.id.wp_notification_settings_daily_digest_loading_icon);
        dailyDigestLabel = view.findViewById(R.id.wp_notification_settings_daily_digest_label);
        timeRow = view.findViewById(R.id.wp_notification_settings_time_row);
        dailyTimeLabel = view.findViewById(R.id.wp_notification_settings_daily_time_label);
        dailyTimeDetailLabel = view.findViewById(R.id.wp_notification_settings_daily_time_detail_label);
        timeLoading = view.findViewById(R.id.wp_notification_settings_time_loading_icon);

        taskTypeSection = view.findViewById(R.id.wp_notification_settings_task_type_section);
        taskTypeHeader = view.findViewById(R.id.wp_notification_settings_task_type_header);
        taskTypeFooter = view.findViewById(R.id.wp_notification_settings_task_type_footer);
        generalTaskRow = view.findViewById(R.id.wp_notification_settings_general_task_row);
        generalTaskLoading = view.findViewById(R.id.wp_notification_settings_general_task_loading_icon);
        generalTaskLabel = view.findViewById(R.id.wp_notification_settings_general_task_label);
        generalTaskToggle = view.findViewById(R.id.wp_notification_settings_general_task_toggle);
        educationTaskRow = view.findViewById(R.id.wp_notification_settings_education_task_row);
        educationTaskLoading = view.findViewById(R.id.wp_notification_settings_education_task_loading_icon);
        educationTaskLabel = view.findViewById(R.id.wp_notification_settings_education_task_label);
        educationTaskToggle = view.findViewById(R.id.wp_notification_settings_education_task_toggle);
        medicationTaskRow = view.findViewById(R.id.wp_notification_settings_medication_task_row);
        medicationTaskLoading = view.findViewById(R.id.wp_notification_settings_medication_task_loading_icon);
        medicationTaskLabel = view.findViewById(R.id.wp_notification_settings_medication_task_label);
        medicationTaskToggle = view.findViewById(R.id.wp_notification_settings_medication_task_toggle);
        questionnaireTaskRow = view.findViewById(R.id.wp_notification_settings_questionnaire_task_row);
        questionnaireTaskLoading = view.findViewById(R.id.wp_notification_settings_questionnaire_task_loading_icon);
        questionnaireTaskLabel = view.findViewById(R.id.wp_notification_settings_questionnaire_task_label);
        questionnaireTaskToggle = view.findViewById(R.id.wp_notification_settings_questionnaire_task_toggle);
        flowsheetTaskRow = view.findViewById(R.id.wp_notification_settings_flowsheet_task_row);
        flowsheetTaskLoading = view.findViewById(R.id.wp_notification_settings_flowsheet_task_loading_icon);
        flowsheetTaskLabel = view.findViewById(R.id.wp_notification_settings_flowsheet_task_label);
        flowsheetTaskToggle = view.findViewById(R.id.wp_notification_settings_flowsheet_task_toggle);
        appointmentTaskRow = view.findViewById(R.id.wp_notification_settings_appointment_task_row);
        appointmentTaskLoading = view.findViewById(R.id.wp_notification_settings_appointment_task_loading_icon);
        appointmentTaskLabel = view.findViewById(R.id.wp_notification_settings_appointment_task_label);
        appointmentTaskToggle = view.findViewById(R.id.wp_notification_settings_appointment_task_toggle);

        scheduleFooter = view.findViewById(R.id.wp_notification_settings_schedule_footer);
        scheduleLinkRow = view.findViewById(R.id.wp_notification_settings_schedule_link_row);
        scheduleLinkLabel = view.findViewById(R.id.wp_notification_settings_schedule_link_label);

        // Every row, including the schedule link, routes to onClick, which tells the rows apart by
        // view id.
        onOffRow.setOnClickListener(this);
        whenDueRow.setOnClickListener(this);
        dailyDigestRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        generalTaskRow.setOnClickListener(this);
        educationTaskRow.setOnClickListener(this);
        medicationTaskRow.setOnClickListener(this);
        questionnaireTaskRow.setOnClickListener(this);
        flowsheetTaskRow.setOnClickListener(this);
        appointmentTaskRow.setOnClickListener(this);
        scheduleLinkRow.setOnClickListener(this);

        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
            rootView.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        // The binders set text and colors that do not depend on the loaded settings, so they run
        // before the load status is checked.
        bindOnOffSection();
        bindFrequencySection();
        bindTaskTypeSection();
        bindScheduleSection();

        //If we can't show settings, we can't edit them either
        //Disable user controls and show loading indicators
        if (settingsListener.getLoadStatus() == TodoStatus.COMPLETED) {
            refreshView();
        } else {
            // Loading state: every row is disabled, the on/off row shows a spinner with the toggle
            // unchecked, and only the on/off section and the schedule link remain visible.
            disableRows();
            onOffIcon.setVisibility(View.INVISIBLE);
            onOffLoading.setVisibility(View.VISIBLE);
            onOffToggle.setChecked(false);
            onOffFooter.setVisibility(View.GONE);
            frequencySection.setVisibility(View.GONE);
            taskTypeSection.setVisibility(View.GONE);
        }

    }

    /**
     * Clears toggleEnabled along with the row states, so onClick ignores taps even on rows whose
     * enabled state is restored elsewhere.
     */
    private void disableRows() {
        toggleEnabled = false;
        setViewTreeEnabled(onOffRow, false);
        setViewTreeEnabled(whenDueRow, false);
        setViewTreeEnabled(dailyDigestRow, false);
        setViewTreeEnabled(timeRow, false);
        setViewTreeEnabled(generalTaskRow, false);
        setViewTreeEnabled(educationTaskRow, false);
        setViewTreeEnabled(medicationTaskRow, false);
        setViewTreeEnabled(questionnaireTaskRow, false);
        setViewTreeEnabled(flowsheetTaskRow, false);
        setViewTreeEnabled(appointmentTaskRow, false);
    }

    //Utility to turn on visibility for all descendants
    private void showViewTree(@NonNull View view) {
        // Spinners are made invisible rather than visible, so showing a tree also ends any loading
        // indicator inside it. For example, a row holding a checkmark and a spinner ends with the
        // checkmark visible and the spinner hidden.
        if (!(view instanceof ProgressBar)) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.INVISIBLE);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                showViewTree(parent.getChildAt(i));
            }
        }
    }

    private void setViewTreeEnabled(@NonNull View view, boolean isEnabled) {
        // Spinners are skipped so that enabling or disabling a row leaves its loading indicator
        // untouched. Every other descendant gets the same state as the row.
        if (!(view instanceof ProgressBar)) view.setEnabled(isEnabled);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setViewTreeEnabled(parent.getChildAt(i), isEnabled);
            }
        }
    }

    @Override
    public boolean onTimeSelected(TimePickerFragment2 dialog, int hour, int minute) {
        // Negative hour or minute values are treated as no selection: nothing is saved and false
        // is returned.
        if (hour >= 0 && minute >= 0) {
            // Locks the rows and swaps the time label for a spinner until the host's refresh
            // restores both.
            toggleEnabled = false;
            dailyTimeDetailLabel.setVisibility(View.INVISIBLE);
            timeLoading.setVisibility(View.VISIBLE);
            // Builds a Date on today's date with the chosen hour and minute and zero seconds. For
            // example, choosing 7 and 5 gives today at 07:05:00.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // Only the time changes; the mode and all six task type flags are resent from the host
            // in saveSettings' parameter order.
            settingsListener.saveSettings(settingsListener.isDailyDigestSelected(),
                    calendar.getTime(),
                    settingsListener.isGeneralTaskSelected(),
                    settingsListener.isMedicationTaskSelected(),
                    settingsListener.isQuestionnaireTaskSelected(),
                    settingsListener.isFlowsheetTaskSelected(),
                    settingsListener.isEducationTaskSelected(),
                    settingsListener.isAppointmentTaskSelected());
            return true;
        }
        return false;
    }
}
