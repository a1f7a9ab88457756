package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.AutoWaitListAppointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.DateViewModel;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Date;
import java.util.TimeZone;

/**
 * A lightweight view model implementation for displaying a basic summary of an offered
 * wait list appointment.
 */
public class WaitListOfferItemViewModel {
    private AutoWaitListAppointment appointment;

    private DisplayText title;
    private DateViewModel dateValue;
    private DisplayText providerText;
    private DisplayText departmentText;
    private DisplayText addressText;
    private DisplayText subtitleText;

    /**
     * Constructs the view model for an Appointments offer, or an existing appointment
     * that was offered an earlier opening.
     * @param appointment the offered appointment
     * @param isScheduled whether this is an existing appointment where we're offering an earlier time,
     *                    or a new one being offered
     */
    public WaitListOfferItemViewModel(AutoWaitListAppointment appointment, boolean isScheduled) {
        this.appointment = appointment;
        int titleRes = isScheduled ? R.string.wp_wait_list_offer_scheduled_appointment_title : R.string.wp_wait_list_offer_new_appointment_title;
        title = new DisplayText.LocalizedString(titleRes);

        // A null date leaves dateValue null, and the date cell is then empty.
        Date timeToUse = appointment.getDateTime();
        // Use the department's time zone if we don't have an appt specific one.
        TimeZone timeZone = appointment.getTimeZone();
        if (timeZone == null)
        {
            timeZone = appointment.getDeptTimeZone();
        }
        if (timeToUse != null) {
            dateValue = new DateViewModel(timeToUse, timeZone);
        }

        // The subtitle is wrapped even when getSubtitle() returns null. Provider, department and
        // address stay null when their source objects are missing.
        subtitleText = new DisplayText.LiteralText(appointment.getSubtitle());
        Provider provider = appointment.getProvider();
        if (provider != null) {
            providerText = new DisplayText.LiteralText(provider.getName());

            Department department = provider.getDepartment();
            if (department != null) {
                departmentText = new DisplayText.LiteralText(department.getDisplayName());
                addressText = new DisplayText.LiteralText(department.getAddress());
            }
        }
    }

    public DateViewModel getDate() {
        return dateValue;
    }

    public String getDepartmentText(Context context) {
        return departmentText == null ? null : departmentText.getText(context);
    }

    public String getTitleText(Context context) { return title == null ? null : title.getText(context); }

    public String getProviderText(Context context) {
        return providerText == null ? null : providerText.getText(context);
    }

    /**
     * With no appointment time zone, the time is formatted in the department zone with no zone
     * label.
     */
    public String getTimeText(Context context) {
        Date timeToUse = appointment.getDateTime();
        if (timeToUse == null) {
            return null;
        }

        TimeZone deptTimeZone = appointment.getDeptTimeZone();
        TimeZone apptTimeZone = appointment.getTimeZone();
        if (apptTimeZone == null) {
            return DateUtil.formatDate(context, timeToUse, DateUtil.DateFormatType.TIME, deptTimeZone);
        }
        String apptTime = DateUtil.formatDate(context, timeToUse, DateUtil.DateFormatType.TIME, apptTimeZone);
        TimeZone defaultTimeZone = TimeZone.getDefault();

        // If the device is in the department's time zone, show the time alone
        if (defaultTimeZone.equals(deptTimeZone))
        {
            return apptTime;
        }
        else {
            // Display the appointment time zone.
            String timeZoneName = AppointmentService.getTimeZoneDisplayName(apptTimeZone, timeToUse);
            // Example: a device outside the department zone gets a time followed by the
            // appointment zone's display name for that date.
            return context.getString(R.string.wp_futureappointmenttime_timetimezone, apptTime, timeZoneName);
        }
    }

    public String getSubtitleText(Context context) {
        return subtitleText == null ? null : subtitleText.getText(context);
    }

    public String getAddressText(Context context) {
        return addressText == null ? null : addressText.getText(context);
    }
}
