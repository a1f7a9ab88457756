/*
 * Publishes the header fields of an appointment detail screen through observables: the display
 * type as the title, a date line, a virtual-visit flag and the primary organization. The date line
 * is a ComputedText, so its string is built only when a Context asks for it. It chooses between no
 * date, an expected-date phrase, a plain date, or a full date with optional time-of-day and
 * time-zone wording. bind can run again for another appointment and overwrites every observable it
 * owns each time.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;
import android.text.format.DateFormat;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.Date;
import java.util.TimeZone;

public class AppointmentDetailsViewModel implements SectionViewModel {
    // region - SectionViewModel
    // The head section is always shown
    public static boolean isVisible(AppointmentDetailArgs appt) {
        return true;
    }

    /**
     * This section takes no listener, so the argument is ignored.
     */
    @Override
    public void setListener(Object delegate) {}

    // region Public-Set State
    public final PEChangeObservable<DisplayText> titleText = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> dateText = new PEChangeObservable<>(null);

    public final PEChangeObservable<DisplayText> organizationText = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> isVirtualVisit = new PEChangeObservable<>(false);

    public final PEChangeObservable<OrganizationInfo> organization = new PEChangeObservable<>(null);

    // region bind
    @Override
    public void bind(AppointmentDetailArgs appt) {
        final Appointment appointment = appt.appointment;
        this.titleText.setValue(appointment.getDisplayType());

        this.dateText.setValue(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                // show nothing for onDemand/eVisit appointments
                if (appointment.isOnDemand() || appointment.isEVisit()) {
                    return null;
                }

                // A missing adjusted date returns null, so the view gets no date text at all.
                final Date appointmentDate = appointment.getAdjustedDateTime();
                if (appointmentDate == null) {
                    return null;
                }

                // adjust the timezone for the appointment location
                final TimeZone timeZone = appointment.getTimeZone();

                // new ED visit, show the expected date
                if (appointment.isUpcomingEd() && !appointment.isInProgress()) {
                    String edExpectedText = DateUtil.formatDate(context, appointmentDate,
                            DateUtil.DateFormatType.DAY_IN_WEEK_AND_FULL_MONTH, timeZone);
                    return context.getString(R.string.wp_ed_visit_expected_date, edExpectedText);
                }

                // already checked-in, return date
                if (appointment.isUpcomingEd() && appointment.isInProgress()) {
                    return DateUtil.formatDate(context, appointmentDate, DateUtil.DateFormatType.DAY_IN_WEEK_AND_FULL_MONTH, timeZone);
                }

                // then show date and time normally
                boolean showFuzzyTextLabel = !appointment.isTimeTbdShown() && appointment.isAdmissionVisit();
                // Full date and time is used only for an admission visit whose TBD time is not
                // shown and that has no surgery time of day; every other case, such as an ordinary
                // clinic visit, uses FULL.
                DateUtil.DateFormatType formatType = (showFuzzyTextLabel && !appointment.hasSurgeryTimeOfDay()
                        ? DateUtil.DateFormatType.FULL_DATE_AND_TIME : DateUtil.DateFormatType.FULL);
                String dateTimeText = DateUtil.formatDate(context, appointmentDate, formatType, timeZone);

                // add the appointment's time of day to the text
                final String timeOfDay = appointment.getSurgeryTimeOfDay().toLowerCase();
                // The time of day is matched by substring after lowercasing, so "AM" and "am" both
                // pick the AM wording. "am" is tested first, and a value with neither leaves the
                // text unchanged. The 12-hour or 24-hour variant follows the device setting.
                if (DateFormat.is24HourFormat(context)) {
                    if (timeOfDay.contains("am")) {
                        dateTimeText = context.getString(R.string.wp_appointment_date_label_fuzzy_24Hour_AM, dateTimeText);
                    } else if (timeOfDay.contains("pm")) {
                        dateTimeText = context.getString(R.string.wp_appointment_date_label_fuzzy_24Hour_PM, dateTimeText);
                    }
                } else {
                    if (timeOfDay.contains("am")) {
                        dateTimeText = context.getString(R.string.wp_appointment_date_label_fuzzy_12Hour_AM, dateTimeText);
                    } else if (timeOfDay.contains("pm")) {
                        dateTimeText = context.getString(R.string.wp_appointment_date_label_fuzzy_12Hour_PM, dateTimeText);
                    }
                }

                if (showFuzzyTextLabel) {
                    // show the time zone when it differs from the device's
                    final TimeZone apptTimeZone = appointment.getTimeZone();
                    final TimeZone defaultZone = TimeZone.getDefault();
                    if (!defaultZone.equals(apptTimeZone)) {
                        String abbreviatedTime = AppointmentService.getTimeZoneDisplayName(apptTimeZone, appointmentDate);
                        // An empty display name from the service leaves the text without a zone
                        // suffix.
                        if (!TextHelper.isNullOrEmpty(abbreviatedTime)) {
                            dateTimeText = context.getString(R.string.wp_futureappointmenttime_timetimezone, dateTimeText, abbreviatedTime);
                        }
                    }
                }

                return dateTimeText;
            }
        }));

        // Show the virtual visit label if it applies.
        this.isVirtualVisit.setValue(appointment.hasActiveOrganization());

        final OrganizationInfo organizationInfo = appointment.getPrimaryOrganizationInfo();
        // The text and the info are set or cleared together, so rebinding an appointment that has
        // no organization does not leave the previous one showing.
        if (organizationInfo != null) {
            this.organizationText.setValue(new DisplayText.LiteralText(organizationInfo.getOrganizationName()));
            this.organization.setValue(organizationInfo);
        } else {
            this.organizationText.setValue(null);
            this.organization.setValue(null);
        }

    }
    // endregion

    // endregion Public-Set State
}
