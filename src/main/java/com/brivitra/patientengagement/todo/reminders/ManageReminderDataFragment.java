/*
 * Loads a patient's reminder notification settings from the to-do web service, holds them in
 * memory, and saves edited settings back. The parent fragment must implement DataListener;
 * onAttach captures it, and onCreate starts the load, which ends in onSettingsLoaded or
 * onLoadFailed. Until loadStatus reaches COMPLETED, the many query methods read the blank
 * ReminderSettings created in onCreate. saveSettings builds a fresh ReminderSettings from the
 * caller's values and sends it. On success, it copies into the held settings only the fields the
 * patient is allowed to change.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.enums.TodoStatus;
import com.brivitra.patientengagement.todo.models.ReminderSettings;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.models.service.UserNotificationSettings;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Responsible for loading/saving notification settings.
 * This is a headless fragment that should be added as child fragments in Host Fragments.
 */
public class ManageReminderDataFragment extends Fragment {

    /**
     * Callbacks to the parent fragment. onSettingsUpdated is sent both when saveSettings makes no
     * request and when a save request fails, so in both cases the held settings are unchanged.
     */
    interface DataListener {
        void onSettingsLoaded();
        void onLoadFailed();
        void onSettingsSaved();
        void onSettingsUpdated();
    }

    public static ManageReminderDataFragment newInstance(PatientContext pc){
        ManageReminderDataFragment result = new ManageReminderDataFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", pc);
        result.setArguments(args);
        return result;
    }

    /**
     * Parent fragment captured in onAttach and cleared in onDetach; every web-service callback
     * checks it for null before use.
     */
    private DataListener listener;
    /**
     * Replaced wholesale by a successful load and patched field by field by a successful save.
     */
    private ReminderSettings settings;
    /**
     * NOT_STARTED until a load begins, then IN_PROGRESS, and finally COMPLETED or ERROR; it stays
     * NOT_STARTED if there is no patient context.
     */
    private TodoStatus loadStatus;

    public boolean isFlowsheetTaskSelected(){
        return settings.getReceiveFlowsheetTaskReminders();
    }
    public boolean isMedicationTaskSelected(){
        return settings.getReceiveMedicationTaskReminders();
    }
    public boolean isGeneralTaskSelected(){
        return settings.getReceiveGeneralTaskReminders();
    }
    public boolean isQuestionnaireTaskSelected(){
        return settings.getReceiveQuestionnaireTaskReminders();
    }
    public boolean isEducationTaskSelected(){
        return settings.getReceiveEducationTaskReminders();
    }
    public boolean isAppointmentTaskSelected(){ return settings.getReceiveAppointmentTaskReminders(); }
    public boolean isDailyDigestSelected(){
        return settings.getReceiveDailyDigest();
    }
    public boolean canChangeFlowsheetReminder() { return settings.canChangeFlowsheetTaskReminder(); }
    public boolean canChangeMedicationReminder() { return settings.canChangeMedicationTaskReminder(); }
    public boolean canChangeGeneralReminder() { return settings.canChangeGeneralTaskReminder(); }
    public boolean canChangeQuestionnaireReminder() { return settings.canChangeQuestionnaireTaskReminder(); }
    public boolean canChangeEducationReminder() { return settings.canChangeEducationTaskReminder(); }
    public boolean canChangeAppointmentReminder() { return settings.canChangeAppointmentTaskReminder(); }
    public boolean canChangeDailyDigest() { return settings.canChangeDailyDigest();}

    /**
     * Takes the settings as a parameter so persistSettings can test the pending updated object
     * rather than the held one; it counts the daily digest as a reminder.
     */
    private boolean hasAnyTaskSelected(ReminderSettings settings) {
        return settings.getReceiveDailyDigest() ||
                settings.getReceiveGeneralTaskReminders() ||
                settings.getReceiveMedicationTaskReminders() ||
                settings.getReceiveQuestionnaireTaskReminders() ||
                settings.getReceiveFlowsheetTaskReminders() ||
                settings.getReceiveEducationTaskReminders() ||
                settings.getReceiveAppointmentTaskReminders();
    }

    /**
     * A null or empty stored time falls back to 43200000 ms after the epoch, which is 12 hours.
     * Otherwise the string is read as seconds after midnight by parseSecondsOfDay.
     */
    public Date getDailyDigestTime(){
        if ( settings.getDailyDigestTimeUTC() == null || settings.getDailyDigestTimeUTC().isEmpty()) {
            // defaults to 12:00 GMT
            return new Date(43200000);
        } else{
            return parseSecondsOfDay(settings.getDailyDigestTimeUTC());
        }
    }

    /**
     * True if the daily digest or at least one task kind is supported; the host reports this as
     * isReminderSupported.
     */
    public boolean isScheduleAvailable(){
        return isDailyDigestSupported() || isAnyTaskTypeSupported();
    }

    /**
     * Covers the six task kinds only; the daily digest is not counted here.
     */
    public boolean isAnyTaskTypeSupported(){
        return isGeneralTaskSupported() || isEducationTaskSupported() || isMedicationTaskSupported() || isQuestionnaireTaskSupported() || isFlowsheetTaskSupported() || isAppointmentTaskSupported();
    }

    public boolean isAnyTaskSelected(){
        return hasAnyTaskSelected(settings);
    }

    public boolean isGeneralTaskSupported(){
        return settings.isGeneralTaskReminderSupported();
    }
    public boolean isEducationTaskSupported(){
        return settings.isEducationTaskReminderSupported();
    }
    public boolean isMedicationTaskSupported(){
        return settings.isMedicationTaskReminderSupported();
    }
    public boolean isQuestionnaireTaskSupported(){
        return settings.isQuestionnaireTaskReminderSupported();
    }
    public boolean isFlowsheetTaskSupported(){
        return settings.isFlowsheetTaskReminderSupported();
    }

    public boolean isDailyDigestSupported(){
        return settings.isDailyDigestSupported();
    }

    public boolean isAppointmentTaskSupported() { return settings.isAppointmentTaskReminderSupported(); }

    /**
     * True only when every supported kind can also be changed; a supported kind that is not
     * changeable makes it false. For example, if the digest is supported and changeable but
     * medication is supported and locked, the medication check returns false. Unsupported kinds
     * are skipped whatever their changeability.
     */
    public boolean isValidSelection(){
        if (isDailyDigestSupported() && !canChangeDailyDigest()){
            return false;
        }
        if (isGeneralTaskSupported() && !canChangeGeneralReminder()){
            return false;
        }
        if (isEducationTaskSupported() && !canChangeEducationReminder()){
            return false;
        }
        if (isMedicationTaskSupported() && !canChangeMedicationReminder()){
            return false;
        }
        if (isQuestionnaireTaskSupported() && !canChangeQuestionnaireReminder()){
            return false;
        }
        if (isFlowsheetTaskSupported() && !canChangeFlowsheetReminder()){
            return false;
        }
        if (isAppointmentTaskSupported() && !canChangeAppointmentReminder()){
            return false;
        }
        return true;
    }

    public TodoStatus getLoadStatus(){
        return loadStatus;
    }

    /**
     * Unlike isValidSelection, one changeable kind is enough to return true, and support is not
     * consulted.
     */
    public boolean canChangeAnyReminder(){
        return canChangeDailyDigest() || canChangeGeneralReminder() ||
                canChangeEducationReminder() || canChangeMedicationReminder() ||
                canChangeQuestionnaireReminder() || canChangeFlowsheetReminder() ||
                canChangeAppointmentReminder();
    }

    public void saveSettings(boolean isDailyDigestOn, Date dailyDigestTime, boolean isGeneralTaskOn, boolean isMedicationTaskOn,
                             boolean isQuestionnaireTaskOn, boolean isFlowsheetTaskOn, boolean isEducationTaskOn,
                             boolean isAppointmentTaskOn){
        if (TodoUtils.canPatientPersonalizeAssignedTaskTime(getPatientContext())) {
            ReminderSettings updated = new ReminderSettings();
            updated.setReceiveDailyDigest(isDailyDigestOn);
            updated.setDailyDigestTimeUTC(formatSecondsOfDay(dailyDigestTime));
            updated.setReceiveGeneralTaskReminders(isGeneralTaskOn);
            updated.setReceiveMedicationTaskReminders(isMedicationTaskOn);
            updated.setReceiveQuestionnaireTaskReminders(isQuestionnaireTaskOn);
            updated.setReceiveFlowsheetTaskReminders(isFlowsheetTaskOn);
            updated.setReceiveEducationTaskReminders(isEducationTaskOn);
            updated.setReceiveAppointmentTaskReminders(isAppointmentTaskOn);

            persistSettings(updated);
        } else {
            // No request is made, so the parent is told only that the held settings remain as
            // loaded.
            listener.onSettingsUpdated();
        }
    }

    /**
     * Requires the parent fragment to implement DataListener; any other parent makes attachment
     * throw IllegalArgumentException.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if(getParentFragment() instanceof DataListener){
            listener = (DataListener) getParentFragment();
        }else{
            throw new IllegalArgumentException(getParentFragment().toString() + " must implement " + DataListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);
        setRetainInstance(true);
        // A blank settings object lets the query methods be called before the load finishes.
        settings = new ReminderSettings();
        loadStatus = TodoStatus.NOT_STARTED;
        loadSettings();
    }

    @Override
    public void onDetach(){
        super.onDetach();
        listener = null;
    }

    /**
     * Fetches the settings once and drives loadStatus. Success replaces settings with the service
     * data resolved for the current patient context. Failure shows a toast if an activity is
     * attached and marks ERROR.
     */
    private void loadSettings(){
        PatientContext pc = getPatientContext();
        // With no patient context or patient, nothing is requested and loadStatus stays
        // NOT_STARTED.
        if(pc == null || pc.getPatient() == null){return;}
        loadStatus = TodoStatus.IN_PROGRESS;


        TodoWebServiceProvider.getInstance().getNotificationSettings(pc)
                .setCompleteListener(new OnWebServiceCompleteListener<UserNotificationSettings>() {
                    @Override
                    public void onWebServiceComplete(UserNotificationSettings data) {
                        settings = data.getSettings(getPatientContext());
                        loadStatus = TodoStatus.COMPLETED;
                        if (listener != null) {
                            listener.onSettingsLoaded();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), com.brivitra.patientengagement.todo.R.string.wp_todo_personalize_service_load_notification_settings_failed, Toast.LENGTH_LONG).show();
                        }
                        loadStatus = TodoStatus.ERROR;
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                })
                .run();
    }

    /**
     * Sends the pending settings together with two values derived from them: whether any reminder
     * or the digest is on, and the digest flag and time. For example, only the digest on gives
     * isAnyReminderOn true. Nothing is sent without a patient context.
     */
    private void persistSettings(final ReminderSettings updated){
        PatientContext pc = getPatientContext();
        if(pc == null || pc.getPatient() == null){return;}
        boolean isAnyReminderOn = hasAnyTaskSelected(updated);
        boolean isDailyDigestSelected = updated.getReceiveDailyDigest();
        String dailyDigestUTCTime = updated.getDailyDigestTimeUTC();

        TodoWebServiceProvider.getInstance().putNotificationSettings(pc, isAnyReminderOn, isDailyDigestSelected,
                dailyDigestUTCTime, updated)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override public void onWebServiceComplete(ActionResult data) {
                        // Only fields the loaded settings mark as changeable are copied, so locked
                        // kinds keep their server-loaded values; both the digest flag and its time
                        // depend on canChangeDailyDigest.
                        if (canChangeDailyDigest()) {
                            settings.setReceiveDailyDigest(updated.getReceiveDailyDigest());
                        }
                        if (canChangeDailyDigest()) {
                            settings.setDailyDigestTimeUTC(updated.getDailyDigestTimeUTC());
                        }
                        if (canChangeGeneralReminder()) {
                            settings.setReceiveGeneralTaskReminders(updated.getReceiveGeneralTaskReminders());
                        }
                        if (canChangeMedicationReminder()) {
                            settings.setReceiveMedicationTaskReminders(updated.getReceiveMedicationTaskReminders());
                        }
                        if (canChangeQuestionnaireReminder()) {
                            settings.setReceiveQuestionnaireTaskReminders(updated.getReceiveQuestionnaireTaskReminders());
                        }
                        if (canChangeFlowsheetReminder()) {
                            settings.setReceiveFlowsheetTaskReminders(updated.getReceiveFlowsheetTaskReminders());
                        }
                        if (canChangeEducationReminder()) {
                            settings.setReceiveEducationTaskReminders(updated.getReceiveEducationTaskReminders());
                        }
                        if (canChangeAppointmentReminder()) {
                            settings.setReceiveAppointmentTaskReminders(updated.getReceiveAppointmentTaskReminders());
                        }

                        if (listener != null) {
                            listener.onSettingsSaved();
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            // A failed save leaves the held settings untouched, shows a toast if an activity is
            // attached, and reports onSettingsUpdated rather than onSettingsSaved.
            @Override public void onWebServiceError(WebServiceFailedException exception) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),com.brivitra.patientengagement.todo.R.string.wp_todo_personalize_service_save_notification_settings_failed,Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    listener.onSettingsUpdated();
                }
            }
        }).run();

    }

    /**
     * Returns null when there are no arguments or the key is absent; loadSettings and
     * persistSettings stop early on null.
     */
    private PatientContext getPatientContext(){
        if (getArguments()!=null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }


    /**
     * Converts a Date to whole seconds after midnight GMT and drops the seconds field. For
     * example, 14:30:45 GMT gives 14*3600 + 30*60 = 52200, returned as "52200". A null date gives
     * an empty string.
     */
    protected String formatSecondsOfDay(Date time) {
        if (time == null) {
            return "";
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(time);
            // Changing the zone after setTime keeps the instant, so HOUR_OF_DAY and MINUTE below
            // are read in GMT.
            c.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            int seconds = c.get(Calendar.HOUR_OF_DAY) * 60 * 60;
            seconds += c.get(Calendar.MINUTE) * 60;
            return Long.toString(seconds);
        }
    }

    /**
     * Turns a seconds-after-midnight string back into a Date on the current day; a null or empty
     * string gives null.
     */
    protected Date parseSecondsOfDay(String timeSecondsOfDay) {
        if (timeSecondsOfDay != null && !timeSecondsOfDay.isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            // Calendar is lenient by default, so a count such as 52200 seconds carries into 14
            // hours 30 minutes when the time is computed. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException.
            c.set(Calendar.SECOND, Integer.parseInt(timeSecondsOfDay));
            c.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            return c.getTime();
        } else {
            return null;
        }
    }

}
