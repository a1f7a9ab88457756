package epic.mychart.android.library.appointments.DisplayManagers;

import android.content.Context;

import androidx.annotation.NonNull;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.utilities.DateUtil;

/**
 * What the cancel screen shows of a visit's date, time and department.
 */
public final class AppointmentDisplayManager {
    private AppointmentDisplayManager() {
    }

    /** A date is shown for visits with a scheduled time, not for on-demand visits or e-visits. */
    public static boolean shouldShowDate(@NonNull Appointment appointment) {
        return AppointmentDisplayHelper.hasScheduledTime(appointment);
    }

    public static CharSequence getTimeText(@NonNull Context context, @NonNull Appointment appointment) {
        if (appointment.isTimeTbdShown() || !AppointmentDisplayHelper.hasScheduledTime(appointment)) {
            return null;
        }
        return AppointmentDisplayHelper.getTimeDisplayText(context, appointment);
    }

    /** The arrival window, from its start to its end time, in the visit's time zone. */
    public static CharSequence getTimeRangeText(@NonNull Context context, @NonNull Appointment appointment) {
        String start = DateUtil.formatDate(context, appointment.getArrivalWindowStartDateTime(), DateUtil.DateFormatType.TIME, appointment.getTimeZone());
        String end = DateUtil.formatDate(context, appointment.getArrivalWindowEndDateTime(), DateUtil.DateFormatType.TIME, appointment.getTimeZone());
        return start + " - " + end;
    }

    /** The department is named only for visits that take place somewhere. */
    public static boolean shouldShowDepartment(@NonNull Appointment appointment) {
        return AppointmentDisplayHelper.hasVisitLocation(appointment);
    }
}
