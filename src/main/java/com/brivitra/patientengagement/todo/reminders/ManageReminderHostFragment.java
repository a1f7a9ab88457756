/*
 * Screen fragment for reminder settings. It joins the headless ManageReminderDataFragment, which
 * holds and saves the settings, with a NotificationSettingsFragment that displays them. Display
 * questions are forwarded to the data fragment, and data callbacks are forwarded to the display.
 * onAttach must find an IComponentHost, which launches the schedule drilldown; onCreate then adds
 * both children, which starts the settings load. Saves and OK results from child screens set the
 * view model's changed flag. onStop reports that flag to the target fragment as OK or CANCEL.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.enums.TodoStatus;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.tasks.ResultHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;

public class ManageReminderHostFragment extends Fragment
        implements ManageReminderDataFragment.DataListener,
        TimePickerFragment2.TimePickerListener, NotificationSettingsFragment.SettingsHost,
        NotificationSettingsFragment.TimePickerHost, ResultHandler {

    /**
     * Holds the changed flag, which outlives configuration changes and decides the result sent in
     * onStop.
     */
    private ManageReminderHostViewModel viewModel;
    private ManageReminderDataFragment dataFragment;
    private NotificationSettingsFragment displayFragment;
    /**
     * Held weakly and set in onAttach; openScheduleSettings checks that it still resolves before
     * launching.
     */
    private WeakReference<IComponentHost> hostRef;
    private static String timePickerTag="ToDo.reminders.ManageReminderHostFragment.TimePicker";
    /**
     * Listener from the latest showTimePicker call; picker callbacks are forwarded to it, and it
     * is cleared on dismissal.
     */
    private TimePickerFragment2.TimePickerListener timePickerListener;

    /**
     * Reuses children found by tag, so after recreation the retained data fragment is kept rather
     * than duplicated, and adds only those not yet added. The data fragment defines no view, and
     * both children share one container.
     */
    private void setupChildFragments(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        dataFragment = (ManageReminderDataFragment)fm.findFragmentByTag("ToDo.reminders.ManageReminderDataFragment");
        if (dataFragment == null){
            dataFragment = ManageReminderDataFragment.newInstance(getPatientContext());
        }
        if (!dataFragment.isAdded()){
            ft.add(R.id.wp_cpn_manage_reminders_fragment, dataFragment, "ToDo.reminders.ManageReminderDataFragment");
        }

        displayFragment = (NotificationSettingsFragment)fm.findFragmentByTag("ToDo.reminders.ManageReminderDisplayFragment");
        if (displayFragment == null){
            displayFragment = NotificationSettingsFragment.newInstance(getPatientContext());
        }
        if (!displayFragment.isAdded()){
            ft.add(R.id.wp_cpn_manage_reminders_fragment, displayFragment, "ToDo.reminders.ManageReminderDisplayFragment");
        }

        if (!ft.isEmpty()) {
            ft.commit();
            // Running the transaction at once attaches the data fragment immediately, so its
            // onAttach checks that this fragment is a DataListener and its onCreate starts the
            // load.
            fm.executePendingTransactions();
        }
    }

    private PatientContext getPatientContext(){
        if (getArguments()!=null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    public static Fragment newInstance(PatientContext pc) {
        Fragment result = new ManageReminderHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", pc);
        result.setArguments(args);
        return result;
    }


    @Override
    public void onSettingsSaved() {

        // After a successful save, the display is asked to refresh.
        displayFragment.onRefreshRequested();
    }

    @Override
    public boolean isAppointmentTaskSelected() {
        return dataFragment.isAppointmentTaskSelected();
    }

    @Override
    public void onSettingsLoaded() {

        // After the load completes, the display is redrawn from the data fragment's getters.
        displayFragment.refreshView();
    }

    /**
     * The display fragment's "available" questions map to the data fragment's "supported" checks.
     */
    @Override
    public boolean isDailyDigestAvailable() {
        return dataFragment.isDailyDigestSupported();
    }

    @Override
    public boolean isFlowsheetTaskSelected() {
        return dataFragment.isFlowsheetTaskSelected();
    }

    @Override
    public boolean isDailyDigestSelected() {
        return dataFragment.isDailyDigestSelected();
    }

    @Override
    public boolean canEditQuestionnaireTasks() {
        return dataFragment.canChangeQuestionnaireReminder();
    }

    @Override
    public void onDismissed(boolean dismissedByUser) {
        if(timePickerListener != null) {
            timePickerListener.onDismissed(dismissedByUser);
            timePickerListener = null;
        }
    }

    @Override
    public boolean isMedicationTaskSelected() {
        return dataFragment.isMedicationTaskSelected();
    }

    @Override
    public boolean isAppointmentTaskAvailable() {
        return dataFragment.isAppointmentTaskSupported();
    }

    @Override
    public boolean canEditAppointmentTasks() {
        return dataFragment.canChangeAppointmentReminder();
    }

    @Override
    public boolean isSettingsEditable() {

        return dataFragment.canChangeAnyReminder();
    }

    @Override
    public boolean isGeneralTaskSelected() {

        return dataFragment.isGeneralTaskSelected();
    }

    @Override
    public boolean isTaskTypesAvailable() {
        return dataFragment.isAnyTaskTypeSupported();
    }

    @Override
    public boolean isQuestionnaireTaskAvailable() {
        return dataFragment.isQuestionnaireTaskSupported();
    }

    @Override
    public void onSettingsUpdated() {

        displayFragment.onSettingsUpdated();
    }

    @Override
    public boolean isMedicationTaskAvailable() {
        return dataFragment.isMedicationTaskSupported();
    }

    @Override
    public boolean canEditEducationTasks() {
        return dataFragment.canChangeEducationReminder();
    }

    @Override
    public boolean isQuestionnaireTaskSelected() {
        return dataFragment.isQuestionnaireTaskSelected();
    }

    @Override
    public void onLoadFailed() {

        displayFragment.showLoadError();
    }

    @Override
    public boolean canEditGeneralTasks() {
        return dataFragment.canChangeGeneralReminder();
    }

    @Override
    public boolean canEditFlowsheetTasks() {

        return dataFragment.canChangeFlowsheetReminder();
    }

    @Override
    public boolean isEducationTaskAvailable() {
        return dataFragment.isEducationTaskSupported();
    }

    @Override
    public boolean canEditDelivery() {

        return dataFragment.canChangeDailyDigest();
    }

    @Override
    public boolean isFlowsheetTaskAvailable() {
        return dataFragment.isFlowsheetTaskSupported();
    }

    @Override
    public boolean isEducationTaskSelected() {

        return dataFragment.isEducationTaskSelected();
    }

    @Override
    public boolean canEditMedicationTasks() {
        return dataFragment.canChangeMedicationReminder();
    }

    @Override
    public void openScheduleSettings() {
        setContentAccessible(false);
        Fragment frag = ManageScheduleHostFragment.newInstance(getPatientContext());
        Reference<IComponentHost> ref = hostRef;
        if (ref != null && ref.get() != null) {
            frag.setTargetFragment(this, 0);
            hostRef.get().launchComponentFragment(frag, NavigationType.DRILLDOWN);
        }
    }

    @Override
    public TodoStatus getLoadStatus() {
        return dataFragment.getLoadStatus();
    }

    @Override
    public boolean isReminderOn() {
        return dataFragment.isAnyTaskSelected();
    }

    @Override
    public boolean canToggleReminders() {
        return dataFragment.isValidSelection();
    }

    @Override
    public Date getReminderTime() {
        return dataFragment.getDailyDigestTime();
    }

    @Override
    public boolean isReminderSupported() {
        return dataFragment.isScheduleAvailable();
    }

    @Override
    public boolean isGeneralTaskAvailable() {
        return dataFragment.isGeneralTaskSupported();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_act_title);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        if (context instanceof IComponentHost) {
            hostRef = new WeakReference<>((IComponentHost)context);
        }else{
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
    }

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);
        setupChildFragments();
        setHasOptionsMenu(true);
        viewModel = ViewModelProviders.of(this).get(ManageReminderHostViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The inflated layout supplies the container that both child fragments were added to.
        return inflater.inflate(R.layout.wp_cpn_manage_reminders_activity, container, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_act_title);
    }

    @Override
    public void onStop() {
        super.onStop();
        Fragment targetFrag = getTargetFragment();
        if (targetFrag != null && targetFrag instanceof ResultHandler) {
            DialogResult result = DialogResult.CANCEL;
            if (viewModel.isChanged()) {
                result = DialogResult.OK;
            }
            ((ResultHandler) targetFrag).handleTaskResult(TaskDestination.MANAGE_REMINDER_HOST, result, null);
        }
    }

    @Override
    public void showTimePicker(int hourOfDay, int minute, TimePickerFragment2.TimePickerListener listener) {
        timePickerListener = listener;
        TimePickerFragment2.newInstance(hourOfDay,minute, TimePickerFragment2.TimeAllowedType.All,null)
                .setAcceptButtonText(getString(R.string.wp_generic_ok))
                .setRejectButtonText(getString(R.string.wp_todo_personalize_timepicker_cancel))
                .setListener(this).show(getFragmentManager(), timePickerTag);
    }
    @Override
    public void handleTaskResult(TaskDestination destination, DialogResult result, Intent intent) {
        getActivity().setTitle(getString(R.string.wp_todo_personalize_reminder_act_title));
        setContentAccessible(true);
        switch (destination) {
            case PATIENT_CREATED_TASK:
            case MANAGE_REMINDER_SCHEDULE_HOST:
                if (result == DialogResult.OK) {
                    viewModel.setChanged(true);
                }
                break;
        }
    }

    private void setContentAccessible(boolean isAccessible) {
        // NO_HIDE_DESCENDANTS removes the whole display subtree from accessibility services, and
        // AUTO returns it; nothing happens before the display has a view.
        if (isAccessible) {
            if (displayFragment == null || displayFragment.getView() == null) {
                return;
            }
            displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        } else {
            if (displayFragment == null || displayFragment.getView() == null) {
                return;
            }
            displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void saveSettings(boolean dailyDigestOn, Date dailyDigestTime, boolean generalTasksOn, boolean medicationTasksOn, boolean questionnaireTaskOn, boolean flowsheetTaskOn, boolean educationTasksOn, boolean appointmentTasksOn) {
        viewModel.setChanged(true);
        dataFragment.saveSettings(dailyDigestOn, dailyDigestTime, generalTasksOn, medicationTasksOn,
                questionnaireTaskOn, flowsheetTaskOn, educationTasksOn, appointmentTasksOn);
    }

    @Override
    public boolean onTimeSelected(TimePickerFragment2 picker, int hourOfDay, int minute) {
        if(timePickerListener != null) {
            return timePickerListener.onTimeSelected(picker, hourOfDay, minute);
        }
        return true;
    }

}
