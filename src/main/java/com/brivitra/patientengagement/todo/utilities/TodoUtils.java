/*
 * Provides static helpers that the to-do screens use to build display text for appointments,
 * e-visits, health reminders, medications, recurring tasks and notification rows. They also check
 * the organization's features and the patient's security points, shift reminder times between time
 * zones, and read which task rows are fully on screen. Most text helpers read resource strings
 * through the passed Context, and several also read the organization from the shared
 * ContextProvider session. The permission checks build on a single private security-point lookup,
 * which chooses between the proxy patient and the signed-in user. No state is kept between calls.
 */
package com.brivitra.patientengagement.todo.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.util.MutableInt;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Appointment2;
import com.brivitra.patientengagement.todo.models.EVisit;
import com.brivitra.patientengagement.todo.models.HealthMaintenanceItem;
import com.brivitra.patientengagement.todo.models.MedicationInfo;
import com.brivitra.patientengagement.todo.models.MedicationName;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.MedsGroup;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.ProviderInfo2;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.TodoGroup;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.TodoTask;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.tasks.ToDoTasksAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A utilities class for the TO DO workflow.
 */

public class TodoUtils {

    /**
     * Removes a global layout listener that a fragment added to one of its views. At onDestroyView
     * the view is already out of the window, so the listener is removed from the window's observer.
     */
    public static void removeWindowLayoutListener(Fragment fragment, @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A null listener means none was registered, so there is nothing to remove.
        // requireActivity() throws if the fragment is no longer attached.
        if (listener != null) {
            fragment.requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Builds the item from the device's default zone ID alone. adjustReminderDate uses its offset
     * as the local side of each conversion.
     */
    public static TimeZoneItem getLocalUtcOffset(){
        TimeZone timeZone = TimeZone.getDefault();
        return new TimeZoneItem(timeZone.getID());
    }

    /**
     * Same as getLocalUtcOffset, but the item is built for a given instant, so an offset that
     * depends on DST can be taken at that moment.
     */
    protected static TimeZoneItem getUtcOffsetAt(Date date){
        TimeZone timeZone = TimeZone.getDefault();
        return new TimeZoneItem(timeZone.getID(), date);
    }

    /**
     * @param appointment the appointment
     * @param context the context
     * @return a string to be used in UI to represent the title of the appointment
     */
    public static String getToDoTitle(Appointment2 appointment, Context context){
        // If EVisit
        if (appointment.hasEVisit()) {
            // E-visits get a status-based title from getEVisitTitle, so the visit type name is
            // never used for them.
            return getEVisitTitle(appointment, context);
        }

        // If Not EVisit
        String title = appointment.getVisitTypeName();
        // Only a blank visit type name falls back to the component appointments. A non-blank name
        // is returned unchanged at the end.
        if(StringUtils.isNullOrWhiteSpace(title)){
            int numComponentAppointments = appointment.getComponentAppointmentCount();
            if (numComponentAppointments > 0) {
                // The way the title appears depends on the number of component appointments.
                // With one component appointment, the title is the visit type name of that appointment.
                // With two component appointments, the title combines the visit type names of both.
                // With more than two, the title combines the first visit type name with the count
                // of the remaining component appointments.
                ArrayList<Appointment2> componentAppointments = appointment.getComponentAppointments();
                String title1 = componentAppointments.get(0).getVisitTypeName();
                if(StringUtils.isNullOrWhiteSpace(title1)){
                    title1 = context.getString(R.string.wp_todo_default_visit_string);
                }
                // One component: its own name is the whole title, with no combining template.
                if (numComponentAppointments == 1) {
                    return title1;
                } else {
                    String title2;
                    if (numComponentAppointments == 2) {
                        title2 = componentAppointments.get(1).getVisitTypeName();
                        if(StringUtils.isNullOrWhiteSpace(title2)){
                            title2 = context.getString(R.string.wp_todo_default_visit_string);
                        }
                        return context.getString(R.string.wp_todo_appointment_panel_visit_title_two_component_appointments, title1, title2);
                    } else {
                        // More than two components: the second argument is the count of the rest,
                        // not a name. For five components it is "4".
                        title2 = Integer.toString(numComponentAppointments - 1);
                        return context.getString(R.string.wp_todo_appointment_panel_visit_title_more_than_two_component_appointments, title1, title2);
                    }
                }
            } else {
                // We don't know the name of the visit, we have no component appointments.
                title = context.getString(R.string.wp_todo_default_visit_string);
            }
        }
        // Reached with either the appointment's own non-blank name or the default visit string,
        // when there are no components.
        return title;
    }

    private static String getEVisitTitle(Appointment2 appointment, Context context) {
        // The reason for visit is passed to every title template below, so it appears in each
        // e-visit title.
        EVisit eVisit = appointment.getEVisit();
        String reason = eVisit.getReasonForVisit();

        // Use the org's custom eVisit name if there is an org, otherwise fall back to the default name
        String eVisitName;
        // Reads the organization from the global session, not from a passed PatientContext. The
        // getContext() result is used without a null check here.
        IPEOrganization org = ContextProvider.get().getContext().getOrganization();
        if (org != null) {
            eVisitName = org.getCustomString(context, IPEOrganization.OrganizationCustomString.EVISIT_NAME);
        } else {
            eVisitName = context.getString(R.string.wp_futureappointment_evisit_name);
        }

        // The completed flag is passed into getEVisitStatus, so the same e-visit can report a
        // different status once the appointment is done. Statuses not listed here fall through to
        // the provider-initiated check below.
        switch (eVisit.getEVisitStatus(appointment.getStatus() == Appointment2.AppointmentStatus.COMPLETED)) {
            case NEW_MESSAGE:
                // An unread response gets its own template. Submitted, under review, read and
                // deleted-response all share the submitted wording.
                return context.getString(R.string.wp_todo_evisit_unread_response, eVisitName, reason);
            case SUBMITTED:
            case UNDER_REVIEW:
            case READ_MESSAGE:
            case DELETED_RESPONSE:
                return context.getString(R.string.wp_todo_evisit_submitted, eVisitName, reason);
        }

        // A provider-initiated e-visit keeps the special wording until the patient has started it
        // (status IN_PROGRESS). After that it reads as not yet submitted.
        if (eVisit.isProviderInitiated() && appointment.getStatus() != Appointment2.AppointmentStatus.IN_PROGRESS) {
            // If the appointment was provider-initiated but the patient has not initiated the appointment yet, show a special string
            return context.getString(R.string.wp_todo_evisit_pinit, eVisitName, reason);
        } else {
            return context.getString(R.string.wp_todo_evisit_not_submitted, eVisitName, reason);
        }

    }

    /**
     * Formats the given date's timezone for an appointment, which may differ from the user's timezone.
     *
     * @param appointment Appointment for which the timezone is being formatted.
     * @param date Date of the appointment.
     * @return Formatted timezone for the given appointment.
     */
    static String formatTimeInZone(Appointment2 appointment, Date date) {
        // Telemedicine uses the device zone, matching the time shown by getAppointmentTimeAndZone.
        // Other visits use the provider's zone.
        TimeZone timeZone;
        if (appointment.isTelemedicine()) {
            // Telemedicine visits use the device's default timezone
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = appointment.getProviderTimeZone();
        }

        // A missing provider zone falls back to the device zone, so a display name is always
        // produced.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        // The daylight name is chosen only when the zone observes DST and the date falls inside
        // it. A January date in a northern zone therefore gets the standard short name.
        boolean isDst = timeZone.useDaylightTime() && timeZone.inDaylightTime(date);
        return timeZone.getDisplayName(isDst, TimeZone.SHORT, LocaleUtil.getFormatterLocale());
    }

    /**
     * Helper class for getting the time and time zone for an appointment
     */
    public static class AppointmentTimeUtils {

        /**
         * @param context the context
         * @param appointment the appointment
         * @return a pair of strings in which the first is the time and the second is the time zone
         */
        public static Pair<String, String> getAppointmentTimeAndZone(Context context, Appointment2 appointment) {
            // Both parts start empty. An empty zone is how getAppointmentTimeDisplay knows to show
            // the time alone.
            String time = "";
            String zone = "";
            // On-demand visits show a fixed label and no zone. This check comes before the e-visit
            // check, so an on-demand e-visit gets the on-demand label.
            if (appointment.isOnDemand()) {
                time = context.getString(R.string.wp_futureappointment_time_ondemand);
            } else if (appointment.hasEVisit()) {
                EVisit eVisit = appointment.getEVisit();
                String eVisitName;
                // Same organization lookup as getEVisitTitle: the custom e-visit name if there is
                // an organization, otherwise the default name.
                IPEOrganization org = ContextProvider.get().getContext().getOrganization();
                if (org != null) {
                    eVisitName = org.getCustomString(context, IPEOrganization.OrganizationCustomString.EVISIT_NAME);
                } else {
                    eVisitName = context.getString(R.string.wp_futureappointment_evisit_name);
                }
                // This matches the provider-initiated rule in getEVisitTitle. Until the patient
                // starts the visit, both parts stay empty.
                if (eVisit.isProviderInitiated() && appointment.getStatus() != Appointment2.AppointmentStatus.IN_PROGRESS) {
                    // If the appointment was provider-initiated but the patient has not initiated the appointment yet, do NOT show the date/time
                    time = "";
                    zone = "";
                } else {
                    time = context.getString(R.string.wp_futureappointment_time_evisit, eVisitName);
                }
            } else {
                Date date;
                // Use the arrival time if it should be shown
                if (appointment.isArrivalTimeShown()) {
                    // The arrival time replaces the scheduled time only when the appointment says
                    // to show it. The zone logic below is the same for both.
                    date = appointment.getArrivalDate();
                } else {
                    date = appointment.getDateTime();
                }
                TimeZone timeZone = appointment.getProviderTimeZone();
                // A zone label is added only when the provider zone differs from the device
                // default. A provider in the device's own zone gives an empty zone part.
                if (timeZone != null) {
                    // Telemedicine visits are displayed in the device's default time zone
                    TimeZone displayTimeZone = appointment.isTelemedicine() ? TimeZone.getDefault() : timeZone;
                    time = DateUtil.getDateString(date, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES, displayTimeZone);
                    if(!TimeZone.getDefault().equals(timeZone)){
                        zone = formatTimeInZone(appointment, date);
                    }
                } else {
                    // If we don't know the time zone, fall back to the device's default time zone
                    time = DateUtil.getDateString(date, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
                }
            }
            // Returns two strings, never null: the first is the time text, the second is the zone
            // text or empty.
            return new Pair<>(time, zone);
        }

        /**
         * @param context the context
         * @param appointment the appointment
         * @return a character sequence indicating the time and time zone for the provided appointment
         */
        public static CharSequence getAppointmentTimeDisplay(Context context, Appointment2 appointment){
            Pair<String, String> timeAndZone = getAppointmentTimeAndZone(context, appointment);
            // An empty zone part means the time needs no qualifier, so the combining template is
            // skipped.
            if(timeAndZone.second.length() == 0){
                return timeAndZone.first;
            }
            return context.getString(R.string.wp_futureappointment_appointment_time_with_time_zone, timeAndZone.first, timeAndZone.second);

        }

        /**
         * @param patientContext the PatientContext
         * @param appointment the appointment
         * @return the appointment location
         */
        public static String getAppointmentLocation(PatientContext patientContext, Appointment2 appointment) {
            // A null appointment skips both branches and returns null. Appointments with component
            // appointments show the department rather than a provider.
            if(appointment  != null && appointment.getComponentAppointmentCount() == 0){
                ProviderInfo2 provider;
                // A primary provider with a non-null name is preferred. The plain provider is used
                // only when the organization does not allow panel appointments.
                if(appointment.getPrimaryProvider() != null && appointment.getPrimaryProvider().getName() != null){
                    provider = appointment.getPrimaryProvider();
                }else if(!canViewPanelAppointments(patientContext) && appointment.getProvider() != null){
                    provider = appointment.getProvider();
                }else{
                    // No usable provider here gives null, not the department name.
                    return null;
                }

                return provider.getName();
            }else{
                return appointment != null ? appointment.getDepartmentName() : null;
            }
        }

        /**
         * @param patientContext the PatientContext
         * @return a boolean indicating whether or not panel appointments are supported
         */
        public static boolean canViewPanelAppointments(PatientContext patientContext) {
            // False for a null context or a missing organization, so callers need no checks of
            // their own.
            return patientContext != null && patientContext.getOrganization() != null
                    && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PANEL_APPOINTMENTS);
        }

        /**
         * @param appointment the appointment
         * @return a boolean indicating whether the given appointment is scheduled
         */
        public static boolean isScheduledAppointment(Appointment2 appointment) {
            // Scheduled here means neither an e-visit nor on-demand. Telemedicine visits still
            // count as scheduled.
            return !appointment.hasEVisit() && !appointment.isOnDemand();
        }

    }

    /**
     *  Health Advisory helper - builds health advisory display strings
     */
    public static String getHealthAdvisoryLastDoneText(HealthMaintenanceItem healthAdvisory, Context context) {
        // Returns an empty string, not null, when there is nothing to show.
        String message = "";
        HealthMaintenanceItem.HealthItemStatus status = healthAdvisory.getStatus();
        Date lastDoneDate = healthAdvisory.getLastDoneDate();
        // The last-done line is shown only when a date exists and the item is not already
        // addressed or completed. Those two statuses show their own date through
        // buildHealthAdvisoryText.
        if(lastDoneDate != null && status != HealthMaintenanceItem.HealthItemStatus.ADDRESSED && status != HealthMaintenanceItem.HealthItemStatus.COMPLETED){
            message = context.getString(R.string.wp_todo_healthAdvisory_last_done_on, DateUtil.getDateString(lastDoneDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        }
        return message;
    }

    /**
     * Recurring Task helper - builds Recurrence description string
     */
    public static String getRecurrenceDescription(Context context, RecurringTask recurrenceText) {
        // A one-off task gets the no-recurrence text before the frequency info is read, so a
        // one-off task may have null frequency info.
        if (recurrenceText.isOneOff()) {
            return context.getResources().getString(R.string.wp_todo_patientcreatedtask_create_no_recurrence);
        }

        // Callers must handle null here, unlike the one-off case.
        if(recurrenceText.getFrequencyInfo() == null){
            return null;
        }

        String intervalDescription;
        // Cycle lengths divisible by seven are shown in weeks. A cycle of 14 gives remainder 0 and
        // the weeks plural with quantity 2. A cycle of 10 gives the days plural with quantity 10.
        // A cycle of 0 also takes the weeks branch, with quantity 0.
        int remainder = recurrenceText.getFrequencyInfo().getCycleLength() % 7;
        Resources res = context.getResources();
        if (remainder == 0) {
            intervalDescription = res.getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_selection_weeks,
                    recurrenceText.getFrequencyInfo().getCycleLength() / 7,
                    (recurrenceText.getFrequencyInfo().getCycleLength() / 7));
        } else {
            intervalDescription = res.getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_selection_days,
                    recurrenceText.getFrequencyInfo().getCycleLength(),
                    recurrenceText.getFrequencyInfo().getCycleLength());
        }

        return intervalDescription;
    }

    /**
     * Helper for getting the title for the To Do Section
     */
    public static String getToDoSectionTitle(Context context){
        // Starts empty, so a null context returns an empty string rather than null.
        String title = "";
        // We default to using the custom string
        if(context != null && ContextProvider.get().getContext() != null
            && ContextProvider.get().getContext().getOrganization() != null) {
            // The organization's custom to-do name takes priority. A blank custom name falls
            // through to the built-in title.
            title = ContextProvider.get().getContext().getOrganization()
                    .getCustomString(context, IPEOrganization.OrganizationCustomString.TODO);
        }
        if(context != null && StringUtils.isNullOrWhiteSpace(title)){
            title = context.getResources().getString(R.string.wp_todo_title);
        }
        return title;
    }


    /**
     * canViewPatientCreatedTasks returns false for a null context. Because of the short circuit,
     * isPatientProxy() is reached only with a non-null context.
     */
    public static boolean canCreatePatientCreatedTaskAsPatient(PatientContext patientContext){
        // Creating as the patient is refused while acting as a proxy, even if both view and create
        // checks pass.
        return canViewPatientCreatedTasks(patientContext) && canCreatePatientCreatedTasks(patientContext) && !patientContext.isPatientProxy();
    }

    public static boolean canViewUpcomingOrders(PatientContext patientContext) {
        // Each can... wrapper below is one security-point check through hasSecurityPoint. A null
        // context gives false.
        return hasSecurityPoint(patientContext, "UPCOMING_ORDERS");
    }

    public static boolean canViewPersistentQuestionnaires(PatientContext patientContext){
        boolean canViewPersistentQuestionnaires = false;
        if(patientContext != null){
            IPEOrganization org = patientContext.getOrganization();
            IPEPatient patient = patientContext.getPatient();
            if(org != null && patient != null) {
                // Needs the organization feature, both view and act rights on assigned tasks, and
                // a patient who is not admitted. A missing organization or patient gives false.
                canViewPersistentQuestionnaires = org.isFeatureAvailable(SupportedFeature.TO_DO_PERSISTENT_QUESTIONNAIRES) &&
                    canViewAssignedTasks(patientContext) && canTakeActionOnAssignedTasks(patientContext) && !patient.isAdmitted();
            }
        }
        return canViewPersistentQuestionnaires;
    }

    public static boolean canViewAssignedTasks(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "ASSIGNEDTASKS");
    }

    public static boolean canAccessAssignedTasks(PatientContext patientContext) {
        // Checks the same security point as canViewAssignedTasks, so the two always agree.
        return hasSecurityPoint(patientContext, "ASSIGNEDTASKS");
    }

    public static boolean canReviewAppointments(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "APPTREVIEW");
    }

    public static boolean canViewHealthReminders(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "HEALTHREMINDERS");
    }

    public static boolean canScheduleHealthReminders(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "HEALTHREMINDERSCHEDULE");
    }

    public static boolean canMarkHealthMaintenanceComplete(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "HMMARKASCOMPLETE");
    }

    public static boolean canCreatePatientCreatedTasks(PatientContext patientContext){
        boolean canCreatePatientCreatedTasks = false;
        if(patientContext != null) {
            IPEOrganization organization = patientContext.getOrganization();
            if(organization != null){
                // The organization feature decides which right governs patient-created tasks: the
                // dedicated "act" point when it is on, otherwise the assigned-task act right.
                boolean henoTodoEndpoints = organization.isFeatureAvailable(SupportedFeature.TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS);
                boolean hasSecurityPoint = henoTodoEndpoints
                        ? hasSecurityPoint(patientContext, "PATIENTCREATEDTASKSACTON")
                        : canTakeActionOnAssignedTasks(patientContext);
                // Whichever right is chosen, the patient-created task feature must also be on.
                canCreatePatientCreatedTasks =  hasSecurityPoint && organization.isFeatureAvailable(SupportedFeature.PATIENT_CREATED_TASK);
            }
        }
        return canCreatePatientCreatedTasks;
    }

    public static boolean hasMyChartTaskNotifications(PatientContext patientContext) {
        // False when there is no context or organization, rather than a default of true.
        if(patientContext != null && patientContext.getOrganization() != null){
            return patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TASK_TYPE_NOTIFICATIONS);
        }
        return false;
    }

    public static boolean canViewPatientCreatedTasks(PatientContext patientContext){
        boolean canViewPatientCreatedTasks = false;
        if(patientContext != null) {
            IPEOrganization organization = patientContext.getOrganization();
            if(organization != null) {
                // Mirrors canCreatePatientCreatedTasks: the dedicated view point if the feature is
                // on, otherwise the assigned-task view right, always combined with the
                // patient-created task feature.
                boolean henoTodoEndpoints = organization.isFeatureAvailable(SupportedFeature.TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS);
                boolean hasSecurityPoint = henoTodoEndpoints
                        ? hasSecurityPoint(patientContext, "PATIENTCREATEDTASKSVIEW")
                        : canViewAssignedTasks(patientContext);
                canViewPatientCreatedTasks =  hasSecurityPoint && organization.isFeatureAvailable(SupportedFeature.PATIENT_CREATED_TASK);
            }
        }

        return canViewPatientCreatedTasks;
    }

    public static boolean canMakeAppointments(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "MAKEAPPT");
    }

    public static void invalidateMyChartAlerts(Context context){
        // Looks up the shared component API by key and tells it to refresh the current patient's
        // alerts. The lookup result is used without a null check.
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        api.invalidateAlertsForPatient(context);
    }

    public static boolean canTakeActionOnAssignedTasks(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "ASSIGNEDTASKSACTON");
    }

    /**
     * The proxy flag picks whose rights are checked. In proxy mode it is the patient being viewed,
     * and a missing patient gives false. Otherwise it is the signed-in user.
     */
    private static boolean hasSecurityPoint(PatientContext patientContext, @NonNull String id) {
        boolean doesPatientHaveSecurityPoint = false;
        // If proxy toggle to none-default, fetch that patient
        if(patientContext != null) {
            if (patientContext.isPatientProxy()) {
                IPEPatient patientProxy = patientContext.getPatient();
                if (patientProxy != null) {
                    doesPatientHaveSecurityPoint = patientProxy.hasSecurityPoint(id);
                }
            } else {
                // getUser() is dereferenced directly in the non-proxy case.
                doesPatientHaveSecurityPoint = patientContext.getUser().hasSecurityPoint(id);
            }
        }

        return doesPatientHaveSecurityPoint;
    }

    public static boolean canPersonalizeAssignedTaskTime(PatientContext patientContext) {
        return hasSecurityPoint(patientContext, "ASSIGNEDTASKSPERSONALIZETIME");
    }

    public static boolean canPatientPersonalizeAssignedTaskTime(PatientContext patientContext) {
        // Unlike canPersonalizeAssignedTaskTime, this ignores proxy mode and always checks the
        // signed-in user's own patient record.
        if (patientContext == null || patientContext.getUser() == null) {
            return false;
        }
        IPEPatient patient = patientContext.getUser().getPatient();
        if (patient == null) {
            return false;
        }
        return patient.hasSecurityPoint("ASSIGNEDTASKSPERSONALIZETIME");
    }

    /**
     * Turns seconds after midnight into today's date at that hour and minute. For example, 34200
     * gives hour 9 and minute 30. Leftover seconds are dropped.
     */
    public static Date secondsToTimeOfDay(int seconds){
        Calendar calendar = Calendar.getInstance();
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        // Only hour and minute are set, so the seconds and milliseconds of the current moment
        // stay. A lenient Calendar rolls hours past 23 into the next day: 90000 seconds gives
        // 01:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    public static Date readNullableDate(Parcel in) {
        // -1 is the null marker written by writeNullableDate, so the two must be used as a pair at
        // the same Parcel position.
        long timeMillis = in.readLong();
        return timeMillis != -1 ? new Date(timeMillis) : null;
    }

    public static void writeNullableDate(Parcel out, Date date) {
        // Null is written as -1 so a single long always fills the slot and the Parcel's field
        // order stays fixed.
        long timeMillis = date != null ? date.getTime() : -1;
        out.writeLong(timeMillis);
    }

    public static boolean canAccessMedicationOrder(TodoTask taskDefinition, PatientContext patientContext){
        // Dismissed tasks are checked against the create-task right. Others are checked against
        // the act-on-assigned-tasks right.
        return taskDefinition.getDismissed() ?
                canCreatePatientCreatedTasks(patientContext) :
                canTakeActionOnAssignedTasks(patientContext);
    }


    public static String getReminderGroupName(TaskBucket medsGroup, Context context){
        // A null bucket gives an empty name instead of an exception.
        if(medsGroup == null){
            return "";
        }

        // Each known time-of-day ID maps to a fixed resource. For example, a bucket whose number
        // equals EVENING's ID gets the evening label, and ANYTIME gets the by-end-of-day label.
        int textId = 0;
        if(TaskBucket.TimeOfDay.MORNING.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_morning;
        }else if(TaskBucket.TimeOfDay.MIDDAY.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_midday;
        }else if(TaskBucket.TimeOfDay.AFTERNOON.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_afternoon;
        }else if(TaskBucket.TimeOfDay.EVENING.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_evening;
        }else if(TaskBucket.TimeOfDay.BEDTIME.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_bedtime;
        }else if(TaskBucket.TimeOfDay.AS_NEEDED.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_as_needed;
        }else if(TaskBucket.TimeOfDay.ANYTIME.getId() == medsGroup.getNumber()) {
            textId = R.string.wp_todo_reminder_group_byendofday;
        }else if(TaskBucket.TimeOfDay.OTHER.getId() == medsGroup.getNumber()){
            textId = R.string.wp_todo_reminder_group_other;
        }else{
            // Bucket numbers outside the known set keep the bucket's own title, without a resource
            // lookup.
            return medsGroup.getTitle();
        }

        return context.getString(textId);
    }

    public static Date adjustReminderDate(
            @Nullable Date reminderDate,
            TaskBucket medsGroup,
            TimeZoneItem currentTimeZoneItem,
            TimeZoneItem nextTimeZoneItem) {

        // Converts the reminder time from the current time zone to the next one.
        if(reminderDate == null){
            // A null reminder stays null, so callers can pass unset reminders through.
            return null;
        }

        // Calculate a delta between the timezones, including DST.
        long utcOffset = currentTimeZoneItem.getUtcOffset() - nextTimeZoneItem.getUtcOffset();

        // A nonzero bucket number means the group has its own time of day. Number 0 or no bucket
        // takes the plain offset shift at the end.
        if(medsGroup != null && medsGroup.getNumber() != 0L){
            // This group has its own time of day. We will interpret that time
            // based on the *new* timezone.

            // First determine what day in the provider's timezone it currently is...
            Date providerTimeZoneDate = new Date(reminderDate.getTime() + currentTimeZoneItem.getUtcOffset() - getLocalUtcOffset().getUtcOffset());
            Date providerTimeZoneDayStart = DateUtil.getBeginningOfDay(providerTimeZoneDate);

            // Now alter it to be the group's time, but in the new timezone...
            Date groupTime = medsGroup.getPersonalizedTime() != null ? medsGroup.getPersonalizedTime() : medsGroup.getDefaultTime();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
            Date now;
            try {
                // A fixed instant is parsed here, so the same default-zone offset is used every
                // time. If parsing fails, the current moment is used instead.
                now = formatter.parse("1840-12-31T00:00:00+0000");
            } catch (ParseException ignored) {
                now = new Date();
            }


            TimeZoneItem defaultTimeZoneItem = getUtcOffsetAt(now);
            // Removes the default-zone offset at that fixed instant from the stored group time.
            // Subtracting that value's start of day then leaves only the time of day in
            // milliseconds.
            Date groupUserTimeZone = new Date(groupTime.getTime() - defaultTimeZoneItem.getUtcOffset());
            Date groupUserTimeZoneDayStart = DateUtil.getBeginningOfDay(groupUserTimeZone);
            long groupUserTimeZoneConverted = groupUserTimeZone.getTime() - groupUserTimeZoneDayStart.getTime();
            // Shifts the time of day from the local zone into the next zone. With next offset 0
            // and local offset 3,600,000, a 08:00 group time becomes 09:00 on the device clock.
            groupUserTimeZoneConverted = groupUserTimeZoneConverted - nextTimeZoneItem.getUtcOffset() + getLocalUtcOffset().getUtcOffset();

            // Now combine the converted date with the provider's start of day to get the actual time.
            return new Date(providerTimeZoneDayStart.getTime() + groupUserTimeZoneConverted);
        }else {
            // Otherwise we only have to adjust the offset.
            return new Date(reminderDate.getTime() + utcOffset);
        }
    }
    public static List<TodoTask2> getVisibleMedicationEntries(RecyclerView recyclerView){
        // Returns null, not an empty list, when the adapter is of another type, so callers must
        // tell the two apart.
        if (!(recyclerView.getAdapter() instanceof ToDoTasksAdapter)) {
            return null;
        }
        List<TodoTask2> visibleMedicationEntries = new ArrayList<>();
        ToDoTasksAdapter adapter = (ToDoTasksAdapter)recyclerView.getAdapter();

        int numItems = adapter.getItemCount();
        for(int i=0;i<numItems;i++){
            // Returns null for positions with no bound view, such as off-screen rows, so only
            // laid-out rows are checked.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && isViewFullyVisible(holder.itemView, recyclerView)) {
                // This item is visible
                Object adapterItem = adapter.getItem(i);
                if (adapterItem instanceof TodoTask2) {
                    visibleMedicationEntries.add((TodoTask2)adapterItem);
                } else if (adapterItem instanceof MedsGroup) {
                    visibleMedicationEntries.addAll(((TodoGroup)adapterItem).getEntries());
                }
            }
        }

        return visibleMedicationEntries;
    }

    private static boolean isViewFullyVisible(View view, View containerView){
        // The container's drawing rect is its visible area in its own coordinates. Child getY() is
        // in the same space, so the comparison needs no conversion.
        Rect currentViewport = new Rect();
        containerView.getDrawingRect(currentViewport);
        // Counts only rows that are visible, non-empty in height and fully inside from top to
        // bottom. A row cut off at either edge is excluded.
        return view.getVisibility() == View.VISIBLE && view.getHeight() != 0 && containerView.getHeight() != 0 && currentViewport.top <= view.getY() && currentViewport.bottom >= view.getY() + view.getHeight();
    }

    public static void buildHealthAdvisoryText(HealthMaintenanceItem healthMaintenanceItem, Context context, StringBuilder message, StringBuilder dateString, MutableInt statusColorResource, StringBuilder overdueDateString) {
        // message and dateString are cleared on every call. overdueDateString is cleared only in
        // the pending-update branch, and statusColorResource is left unchanged when no branch sets
        // it.
        message.setLength(0);
        dateString.setLength(0);
        String dueDateOverride = healthMaintenanceItem.getDueDateOverride();
        HealthMaintenanceItem.HealthItemStatus healthItemStatus = healthMaintenanceItem.getStatus();
        // A pending update from the patient takes priority over both the status and any override.
        // The text then shows the submission date.
        if (healthMaintenanceItem.getUpdateInfo() != null && healthMaintenanceItem.getUpdateInfo().isUpdatePending()) {
            overdueDateString.setLength(0);
            // Display submitted text
            dateString.append(DateUtil.getDateString(healthMaintenanceItem.getUpdateInfo().getEnteredDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));

            // With no formatted entry date, the message stays empty.
            if (StringUtils.isNullOrWhiteSpace(dateString)) {
                message.setLength(0);
            } else {
                message.append(context.getString(R.string.wp_todo_healthAdvisory_last_submitted, dateString));
            }
        } else if (!StringUtils.isNullOrWhiteSpace(dueDateOverride) &&
                (healthItemStatus == HealthMaintenanceItem.HealthItemStatus.OVERDUE ||
                        healthItemStatus == HealthMaintenanceItem.HealthItemStatus.DUE)) {
            message.append(healthMaintenanceItem.getDueDateOverride());
            // Convert "<blank>" date overrides to empty strings.
            if (message.toString().equalsIgnoreCase("<blank>")) {
                message.setLength(0);
            }
            statusColorResource.value = healthItemStatus == HealthMaintenanceItem.HealthItemStatus.OVERDUE ? R.color.wp_HealthAdvisory_Overdue : R.color.wp_HealthAdvisory_Due;
        } else {
            // There is no update info - build the details text based on the health maintenance item status
            switch (healthItemStatus) {
                // Aged-out and excluded items share the never-due color and the not-due text, with
                // no date.
                case AGED_OUT:
                case EXCLUDED:
                    statusColorResource.value = R.color.wp_HealthAdvisory_NeverDue;
                    message.append(context.getString(R.string.wp_todo_healthAdvisory_not_due));
                    break;
                case OVERDUE:
                    statusColorResource.value = R.color.wp_HealthAdvisory_Overdue;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    // Each dated status below follows the same pattern: a dated template when the
                    // date formats to text, otherwise a plain status line.
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_not_due_yet));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_overdue_since, dateString));
                    }
                    break;
                case DUE:
                    statusColorResource.value = R.color.wp_HealthAdvisory_Due;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        // A due item with no due date returns with an empty message. The color is
                        // already set to due.
                        return;
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_due_since, dateString));
                    }
                    break;
                case DUE_SOON:
                    statusColorResource.value = R.color.wp_HealthAdvisory_DueSoon;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_due_soon));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_due_on, dateString));
                    }
                    break;
                case POSTPONED:
                    statusColorResource.value = R.color.wp_HealthAdvisory_Postponed;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getPostponedDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_postponed));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_postponed_until, dateString));
                    }
                    break;
                case NOT_DUE:
                    statusColorResource.value = R.color.wp_HealthAdvisory_NotDue;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_not_due));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_not_due_until, dateString));
                    }
                    break;
                case ADDRESSED:
                    statusColorResource.value = R.color.wp_HealthAdvisory_Addressed;
                    // Addressed and completed items show the last-done date, not the due date.
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getLastDoneDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_addressed));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_addressed_on, dateString));
                    }
                    break;
                case COMPLETED:
                    statusColorResource.value = R.color.wp_HealthAdvisory_Completed;
                    dateString.append(DateUtil.getDateString(healthMaintenanceItem.getLastDoneDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(dateString)) {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_completed));
                    } else {
                        message.append(context.getString(R.string.wp_todo_healthAdvisory_completed_on, dateString));
                    }
                    break;
                default:
                    // For any other status, display the status text if it is not null/empty.
                    if (!StringUtils.isNullOrWhiteSpace(healthMaintenanceItem.getStatusText())) {
                        message.append(healthMaintenanceItem.getStatusText());
                    }
                    break;
            }
        }
    }


    public static class MedicationTextUtils {

        public static String getMedicationDescription(MedicationInfo med, Context context, PatientContext patientContext) {
            // With a null medication or blank instructions, the default description appears only
            // when the medication also has no usable name. Otherwise the description is empty.
            if(med == null || StringUtils.isNullOrWhiteSpace(med.getInstructions())) {
                if (isMedicationNameMissing(med, patientContext)) {
                    return context.getString(R.string.wp_todo_meds_empty_default_description);
                }

                // We have no description data.
                return "";
            } else if (med.isAnticoagOrder()) {
                // Anticoagulation orders wrap the instructions in a dedicated template instead of
                // showing them raw.
                return context.getString(R.string.wp_todo_meds_anticoag_order_instructions, med.getInstructions());
            } else {
                return med.getInstructions();
            }
        }

        public static Boolean isMedicationNameMissing(MedicationInfo med, PatientContext patientContext) {
            if(med != null){
                // A friendly name at index 0 counts only when the organization has the
                // patient-friendly-name feature.
                if (patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)) {
                    if (TodoUtils.MedicationTextUtils.hasMedicationNameAt(med.getPatientFriendlyNames(), 0)) {
                        return false;
                    }
                }
                //prioritize product name over generic name
                if(!StringUtils.isNullOrWhiteSpace(med.getProductName())){
                    return false;
                }
                if (!StringUtils.isNullOrWhiteSpace(med.getName())) {
                    return false;
                }
            }
            return true;
        }

        public static String getMedicationSecondaryName(MedicationInfo med, Context context, PatientContext patientContext){
            //Gets the generic name, common name, or null based on what the patient friendly names looks like for the medication object
            String medicationName = "";
            // The secondary name is the friendly name at index 1. It is empty when the feature is
            // off or an argument is null, and it can be null when there is no second name.
            if (med != null && context != null && patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)) {
                medicationName = TodoUtils.MedicationTextUtils.getFormattedMedicationName(med.getPatientFriendlyNames(), 1, context);
            }
            return medicationName;
        }

        public static Boolean hasMedicationNameAt(ArrayList<MedicationName> medicationNames, int index){
            // An index past the end gives false, not an exception.
            if(medicationNames != null && index < medicationNames.size()){
                MedicationName name = medicationNames.get(index);
                // Codes "1" and "2" count as present even with a blank name, because
                // getFormattedMedicationName still has a template for them.
                if(name.getCode().equals("1") || name.getCode().equals("2")){
                    return true;
                }

                return !StringUtils.isNullOrWhiteSpace(name.getName());
            }

            return false;
        }


        public static String getMedicationDisplayName(MedicationInfo med, Context context, PatientContext patientContext){
            String medicationName = null;
            // med is dereferenced below without a null check, so callers must pass a non-null
            // medication.
            if (patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)) {
                medicationName = getFormattedMedicationName(med.getPatientFriendlyNames(), 0, context);
            }
            // Falls back in order: friendly name, product name, generic name, then a fixed label.
            // The result is never blank.
            if(StringUtils.isNullOrWhiteSpace(medicationName)){
                // Set display name with backup product/generic name if preferred name is missing
                medicationName = med.getProductName();
                if(StringUtils.isNullOrWhiteSpace(medicationName)) {
                    medicationName = med.getName();
                    if (StringUtils.isNullOrWhiteSpace(medicationName)) {
                        // Set a generic missing name label in case no names are found at all
                        medicationName = context.getString(R.string.wp_todo_meds_empty_names_default_title);
                    }
                }
            }
            return medicationName;
        }


        public static String getFormattedMedicationName(ArrayList<MedicationName> medicationNames, int index, Context context){
            if (medicationNames != null && index < medicationNames.size()) {
                MedicationName medicationName = medicationNames.get(index);
                String medicationNameText;
                // Code "1" uses the common-name template and code "2" the generic-name template.
                // Any other code shows the raw name.
                if (medicationName.getCode().equals("1")) {
                    medicationNameText = context.getString(R.string.wp_todo_meds_common_name, medicationName.getName());
                }
                else if (medicationName.getCode().equals("2")) {
                    medicationNameText = context.getString(R.string.wp_todo_meds_generic_name, medicationName.getName());
                }
                else {
                    medicationNameText = medicationName.getName();
                }
                return medicationNameText;
            }
            else{
                // Null signals there is no name at that index. Callers treat a blank or null
                // result as missing.
                return null;
            }
        }
    }

    public static String getRowText(NotificationOptions.NotificationOption notificationOption, Context context, PatientContext patientContext) {
        // A notification row shows the same text as the item it refers to.
        return getObjectDisplayText(notificationOption.getItem(), context, patientContext);
    }

    public static String getObjectDisplayText(Object entity, Context context, PatientContext patientContext) {
       // Text is chosen by the entity's runtime type. Appointments use the full title logic,
       // including e-visit wording.
       if (entity instanceof Appointment2){
            return getToDoTitle((Appointment2)entity, context);
        } else if (entity instanceof HealthMaintenanceItem) {
            return ((HealthMaintenanceItem)entity).getName();
        } else if (entity instanceof TodoTask2) {
            TodoTask2 task = (TodoTask2)entity;
            TodoItem.TaskCategory taskCategory = task.getContentType();
            TodoItem.TaskCategory medicationTaskCategory = TodoItem.TaskCategory.MAR;
            TodoTask taskDefinition = task.getTaskDefinition();
            // Medication tasks take the medication name from the task definition's link. Other
            // task types use the definition's label.
            if (taskCategory == medicationTaskCategory) {
                return TodoUtils.MedicationTextUtils.getMedicationDisplayName(taskDefinition.getLink(), context, patientContext);
            } else {
                return taskDefinition.getLabel();
            }
        } else if (entity instanceof MedsCoachBucket) {
            return context.getString(R.string.wp_todo_medscoach_medsbucket_title);
        } else if (entity instanceof MedsGroup) {
            return ((MedsGroup)entity).getTitleText(context);
        }

        // Unknown types give an empty string rather than null.
        return "";
    }

    /**
     * Helper class that helps with displaying String objects and lists of StringS
     */
    public static class JoinUtils {

        /**
         * @param strings a list of String objects
         * @param separator the separator
         * @return the delimited string
         */
        public static String joinWithSeparator(Collection<String> strings, String separator) {
            // A null or empty collection gives an empty string.
            if (strings == null || strings.isEmpty()) {
                return "";
            }

            if (StringUtils.isNullOrWhiteSpace(separator)) {
                // A separator that StringUtils treats as null or whitespace becomes a single
                // space. ["a","b"] with null gives "a b".
                separator = " ";
            }

            StringBuilder stringBuilder = new StringBuilder();
            boolean first = true;
            // The separator goes before every element except the first, so there is none at either
            // end. ["a","b","c"] with ", " gives "a, b, c".
            for (String s : strings) {
                if (first) {
                    first = false;
                } else {
                    stringBuilder.append(separator);
                }

                stringBuilder.append(s);
            }

            return stringBuilder.toString();
        }

    }

    public static class TintUtils {
        public static Drawable tintDrawable(Drawable drawable, int tintColorResId) {
            Drawable drawableToTint;
            LayerDrawable rootLayerDrawable = null;
            // A multi-layer drawable with a layer tagged by the tinted-layer ID has only that
            // layer tinted. The assignment inside the condition sets the drawable to tint in that
            // case.
            if (drawable instanceof LayerDrawable
                    && ((LayerDrawable) drawable).getNumberOfLayers() > 1
                    && (drawableToTint = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.wp_drawable_tintedlayer)) != null) {
                rootLayerDrawable = (LayerDrawable) drawable;
            } else {
                // Any other drawable, including a single-layer LayerDrawable, is tinted as a
                // whole.
                drawableToTint = drawable;
            }
            drawableToTint = DrawableCompat.wrap(drawableToTint);
            // mutate() gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawableToTint.mutate();
            DrawableCompat.setTint(drawableToTint, tintColorResId);
            if (rootLayerDrawable != null) {
                // The wrapped layer must be put back into the layer drawable, or the tint would
                // apply to a copy that is never drawn.
                rootLayerDrawable.setDrawableByLayerId(R.id.wp_drawable_tintedlayer, drawableToTint);
                return rootLayerDrawable;
            }
            return drawableToTint;
        }
    }

    public static void showServerError(Activity activity) {
        // A null activity, such as after the screen is gone, makes this a no-op.
        if (activity != null) {
            ToastUtil.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }
}
