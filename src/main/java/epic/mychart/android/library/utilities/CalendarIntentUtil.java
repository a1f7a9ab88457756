package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;

import java.util.Date;
import java.util.TimeZone;

/**
 * A utility class which handles creating a new calendar entry.
 */
public class CalendarIntentUtil {

    /**
     * callback interface for calendar choice
     */
    public interface CalendarChoiceListener {
        //true for details, false for summary
        void onChoiceSelected(boolean summary);
        /**
         * Called when the dialog reports an index other than the two listed options.
         */
        void onCancel();
    }

    /**
     * Displays a dialog so the user can choose either add details or add summary to their calendar
     * @param context the context for the dialog
     * @param listener the listener for the interface's callback
     */
    public static void showAddToCalendarDialog(Context context, final CalendarChoiceListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String[] options = new String[] {
                context.getString(R.string.wp_futureappointment_alert_addtocalendar_details),
                context.getString(R.string.wp_futureappointment_alert_addtocalendar_summary)};

        AlertDialog dialog = builder
                .setTitle(R.string.wp_futureappointment_addtocalendar)
                .setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "which" is the index into options, so its order must match the cases
                        // below.
                        switch (which) {

                            // add details
                            case 0:
                                listener.onChoiceSelected(true);
                                break;

                            // add summary
                            case 1:
                                listener.onChoiceSelected(false);
                                break;

                            // cancel
                            default:
                                listener.onCancel();
                                break;
                        }

                        // The dialog is dismissed after the listener runs, whichever branch was
                        // taken.
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Creates an Intent to launch a calendar app editor
     *
     * @param activity active activity required to get strings for calendar entry
     * @param appt     the appointment to create the calendar entry of
     * @param details  True if details should be included in the event description, False if the event
     *                 is to be created with summary details only.
     * @return the intent
     */
    public static Intent createCalendarIntent(Activity activity, Appointment appt, boolean details) {
        // Get whether this is an inpatient (admission) appointment.
        boolean isInpatientAdmission = appt.isAdmissionVisit();

        // Get the date time of the appointment.
        // All-day events and appointments without an arrival time use the adjusted date/time instead.
        Date startDate = appt.getArrivalDateTime();
        // Any of these makes the event all-day, which also discards the arrival time below.
        boolean allDayEvent = appt.isTimeTbdShown() || appt.isSurgeryVisit() || appt.hasSurgeryTimeOfDay() || appt.shouldHideVisitTime();

        String title = appt.getTitle(activity);

        // If we have a time on the appointment, set that to the start date.  Otherwise use the adjusted date/time.
        startDate = (startDate == null || allDayEvent) ? appt.getAdjustedDateTime() : startDate;

        // Get the time-zone of the appointment.
        TimeZone timeZone = appt.getTimeZone();

        // Convert startTime timezone to local timezone if all day event
        long startTime;
        // A timed event keeps its absolute instant and the appointment's own time zone.
        if(!allDayEvent) {
            startTime = startDate.getTime();
        } else {
            // add the appointment timezone's offset
            long ms = timeZone.getOffset(startDate.getTime());
            // Adding the appointment zone's offset gives that zone's wall-clock time, treated as
            // UTC. Both offsets are taken for the appointment date, not the current moment.
            long offsetTime = startDate.getTime() + ms;
            // convert to local timezone
            ms = TimeZone.getDefault().getOffset(offsetTime);
            // Subtracting the local offset puts that wall-clock time in the device zone. Example:
            // 05:00 UTC with offset -5h gives offsetTime 00:00, and a local offset of +1h gives
            // 23:00 UTC, which is 00:00 local.
            startTime = offsetTime - ms;

            // Shift the start by 1 ms when the offset time falls exactly on a midnight.
            if (offsetTime % 86400000 == 0) {
                // 86400000 is the number of ms in a day. When offsetTime lands exactly on a UTC
                // midnight, the start moves 1 ms later.
                startTime = startTime + 1;
            }

            // All-day events use the local timezone.
            timeZone = TimeZone.getDefault();
        }

        //no duration for inpatient visits
        //get the duration of the appointment in minutes
        int durationMinutes = 0;
        // Admission visits keep a duration of 0 and get no computed end.
        if(!appt.isAdmissionVisit()) {
            durationMinutes = 60;
            // A 60-minute default is used unless a positive duration exists and may be displayed.
            if (appt.getDurationMinutes()>0 && appt.getCanDisplayDuration()) {
                durationMinutes = appt.getDurationMinutes();
            }
        }

        StringBuilder description = new StringBuilder();

        Provider provider = appt.getProvider();
        Department department = appt.getDepartment();

        String providerName = "";
        String locationName = "";
        String scheduledTime = "";

        if(provider != null){
            providerName = provider.getName();
        }

        //get the reporting time (begin time)
        if(AppointmentDisplayHelper.shouldShowTimeDetail(appt)) {
            String reportTime = AppointmentDisplayHelper.getArrivalTimeText(activity, appt);
            if(!TextHelper.isNullOrEmpty(reportTime)){
                description.append(reportTime);
                description.append("\n");
            }
        }


        //get the anticipated time
        if(!appt.isTimeTbdShown() && !appt.isArrivalWindowVisible()){
            scheduledTime = AppointmentDisplayHelper.getExpectedTimeText(activity, appt);
            // The expected-time text is assumed non-null here.
            if (!scheduledTime.isEmpty()) {
                description.append(activity.getString(R.string.wp_appointment_calendar_appointment_time, scheduledTime));
            }
        }


        //get the title
        if(isInpatientAdmission){
            String patientName = "";
            if (Session.isCurrentProxy()) {
                // 1: Appt title, 2: Patient name
                patientName = Session.getCurrentPatient().getName();
                title = activity.getString(R.string.wp_appointment_calendar_title_for_inpatient_subject, title, patientName);
            }
        } else {
            if (Session.isCurrentProxy()) {
                // 1: Appt title, 2: Provider name, 3: Patient name
                String patientName = Session.getCurrentPatient().getName();
                title = activity.getString(R.string.wp_futureappointment_event_title_proxy, title, providerName, patientName);
            } else {
                title = activity.getString(R.string.wp_futureappointment_event_title, title, providerName);
            }
        }

        //get the location name
        if(isInpatientAdmission){
            // For admissions, getLocation() is dereferenced without a null check.
            locationName = appt.getLocation().getName();
        }
        else if(!appt.isVirtualVisit()){
            if(department != null){
                locationName = department.getName();
            }
        }

        // The details flag decides between full content and a generic low-detail event with no
        // location.
        if (details) {
            //Append department address and phone to description

            if(!appt.isVirtualVisit() && department != null){
                String address = department.getAddress();
                if (!TextHelper.isNullOrEmpty(address)) {
                    if (description.length() > 0) {
                        description.append("\n");
                    }
                    description.append(activity.getString(R.string.wp_futureappointment_event_description_arrival_location, address));
                }
            }
            String phone = "";
            if(department != null) {
                phone = department.getPhoneNumber();
            }
            if (!appt.isTelemedicine() && !TextHelper.isNullOrEmpty(phone)) {
                if (description.length() > 0) {
                    description.append("\n");
                }

                description.append(activity.getString(R.string.wp_futureappointment_event_description_phone, phone));
            }

            //surgical case description
            if(description.length() > 0) {
                description.append("\n");
            }

            // The surgical case description is appended whenever details are on, after a newline
            // if text already exists.
            description.append(appt.getSurgicalCaseDescription());

        } else {
            // Use the low-detail title
            title = getNoDetailTitle(activity, appt);

            // Add generic description
            if(description.length() > 0) {
                description.append("\n");
            }
            // The low-detail text replaces the title and drops the location, but keeps any time
            // lines added above.
            description.append(activity.getString(R.string.wp_futureappointment_event_description_lowdetail,Session.getBrandName()));

            // Don't pass in a location
            locationName = "";
        }

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");

        intent.putExtra(CalendarContract.Events.TITLE, title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description.toString());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        intent.putExtra(CalendarContract.Events.DTSTART, startTime);

        // An all-day event gets no end time or duration extras.
        if(allDayEvent) {
            intent.putExtra(CalendarContract.Events.ALL_DAY, true);
        } else if (durationMinutes > 0 || isInpatientAdmission) {
            long endTime;
            //timed visits will have end times
            if(!isInpatientAdmission) {
                // This is int arithmetic, so it overflows past about 35,791 minutes.
                long durationMs = durationMinutes * 60 * 1000;
                // The end is measured from the adjusted date/time, not from startTime.
                endTime = appt.getAdjustedDateTime().getTime() + durationMs;
            } else {
                // Admissions end at their start instant, with a duration of 0.
                endTime = startTime;
            }
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
            intent.putExtra(CalendarContract.Events.DTEND, endTime);
            intent.putExtra(CalendarContract.Events.DURATION, durationMinutes);
        }

        // All-day events report the device zone here, because timeZone was replaced above.
        intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

        if(!TextHelper.isNullOrEmpty(locationName)){
            // The location extra is left out when empty, so the calendar app keeps its own
            // default.
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, locationName);
        }

        return intent;
    }

    /**
     * Gets an appropriate low-detail title for a calendar appointment.
     * Only for when lower detail is enabled in settings.
     * @param context The application context.
     * @param appt The selected appointment.
     * @return An appropriate low-detail title for a calendar appointment.
     */
    private static String getNoDetailTitle(Context context, Appointment appt) {
        // With no current patient there is no name and no admission permission, so the non-proxy
        // titles apply.
        PatientAccess currentPatient = Session.getCurrentPatient();
        String patientName = null;
        boolean canSeeAdmissionApptDetails = false;
        if (currentPatient != null) {
            patientName = currentPatient.getName();
            canSeeAdmissionApptDetails = currentPatient.hasSecurityPoint("PREADMISSION");
        }
        // A proxy with a blank patient name falls through to the non-proxy titles.
        if (Session.isCurrentProxy() && !StringUtils.isNullOrWhiteSpace(patientName)) {
            if (appt.getVisitCategory() == Appointment.VisitCategory.UpcomingLD) {
                return context.getString(R.string.wp_appointment_no_detail_ld_proxy, patientName);
            } else if (appt.getVisitCategory() == Appointment.VisitCategory.UpcomingAdmission
                    && canSeeAdmissionApptDetails) {
                return context.getString(R.string.wp_appointment_no_detail_admission_proxy, patientName);
            } else {
                return context.getString(R.string.wp_appointment_no_detail_proxy, patientName);
            }
        } else if (appt.getVisitCategory() == Appointment.VisitCategory.UpcomingLD) {
            return context.getString(R.string.wp_appointment_no_detail_ld);
        } else if (appt.getVisitCategory() == Appointment.VisitCategory.UpcomingAdmission
                && canSeeAdmissionApptDetails) {
            return context.getString(R.string.wp_appointment_no_detail_admission);
        } else {
            return context.getString(R.string.wp_appointment_default_calendar_event_title);
        }
    }
}
