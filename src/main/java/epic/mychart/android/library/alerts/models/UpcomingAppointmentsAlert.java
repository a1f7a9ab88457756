/*
 * Builds an upcoming-appointment alert from a DummyAlert, capturing a formatted date, provider
 * name, appointment id and an arrival flag at construction. getLaunchIntent opens one
 * appointment's details when there is exactly one and details are enabled for the patient,
 * otherwise the appointments list when that list type is supported. getDisplayString walks a
 * decision tree over the arrival flag, the date, the count, patient name display, the provider
 * name and whether the date is today to pick one of several messages.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertFormattedDate;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPFormattedDate;
import epic.mychart.android.library.api.alerts.IWPUpcomingAppointmentsAlert;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Represents an upcoming appointment alert.  Note that unlike other alerts, these can contain
 * additional information.
 */
public class UpcomingAppointmentsAlert extends BaseAlert implements IWPUpcomingAppointmentsAlert {
    /**
     * A null value sends getDisplayString to the count-only _2010 messages.
     */
    private AlertFormattedDate appointmentDate;
    private String providerName;
    /**
     * Read from the KEY value and passed to createIntentForCsn for the details screen.
     */
    private String appointmentId;
    private boolean userInitiatedArrivalAllowed;

    /**
     * Constructs a UpcomingAppointmentsAlert
     *
     * @param context The application context
     * @param sourceAlert The base dummy alert for this alert
     */
    public UpcomingAppointmentsAlert(Context context, DummyAlert sourceAlert) {
        super(sourceAlert);
        appointmentDate = AlertFormattedDate.fromAlert(context, sourceAlert);
        providerName = sourceAlert.getAlertInfo().getProviderName();
        appointmentId = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.KEY);
        // Any non-empty value other than "false" counts as arrival being allowed.
        userInitiatedArrivalAllowed = sourceAlert.getAlertInfo().isSet(AlertInfo.AlertInfoKey.IS_USER_INITIATED_ARRIVAL_ALLOWED);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        Intent launchIntent = null;

        // Only a count of exactly one may open details for appointmentId; the patient index
        // decides whether details are enabled.
        if (getCount() == 1 && FutureAppointmentFragment.isDetailsEnabled(getPatientIndex())) {
            launchIntent = FutureAppointmentFragment.createIntentForCsn(context, getAppointmentId(), false, null, null, null);
        }

        // Falls back to the list when no details intent was made (count other than 1, details
        // disabled, or a null result from createIntentForCsn) and the list type is supported;
        // otherwise returns launchIntent, which may be null. For example, count 3 with a supported
        // list gives the list intent and with an unsupported list gives null.
        return launchIntent == null && AppointmentsFragment.isSupportedListType(getPatientIndex()) ? AppointmentsFragment.createIntent(context) : launchIntent;
    }

    @Override
    public Bitmap getIcon() {
        return BaseFeatureType.APPOINTMENTS_LIST.getBitmap();
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_appointments;
    }

    @Override
    public boolean isNavigable() {
        return false;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {

        // When user-initiated arrival is allowed and a date is known, show the arrival message instead of the appointment summary
        if (isUserInitiatedArrivalAllowed() && getAppointmentDate() != null){
            // This message takes precedence over every count-based form and shows only the
            // formatted time.
            return context.getString(R.string.wp_appointment_arrival_is_user_initiated_arrival_allowed_alert,
                    getAppointmentDate().getFormattedTime());
        }

        int count = getCount();

        // A count of -1 or a missing date skips the detailed forms; the _2010 messages below need
        // neither a date nor a provider.
        if (getAppointmentDate() != null && count != -1) {
            if (ViewTextUtil.shouldShowPatientName(getPatient())) {
                // A null or whitespace-only provider name selects the _no_provider variants.
                if (!StringUtils.isNullOrWhiteSpace(getProviderName())) {
                    // Today's forms omit the date; other days pass getFormattedDate.
                    if (getAppointmentDate().isToday()) {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_pt_today, count, getPatient().getNickname(), getProviderName());
                    } else {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_pt, count, getPatient().getNickname(), getAppointmentDate().getFormattedDate(), getProviderName());
                    }
                } else {
                    if (getAppointmentDate().isToday()) {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_pt_today_no_provider, count, getPatient().getNickname());
                    } else {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_pt_no_provider, count, getPatient().getNickname(), getAppointmentDate().getFormattedDate());
                    }
                }
            } else {
                if (!StringUtils.isNullOrWhiteSpace(getProviderName())) {
                    if (getAppointmentDate().isToday()) {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_today, count, getProviderName());
                    } else {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment, count, getAppointmentDate().getFormattedDate(), getProviderName());
                    }
                } else {
                    if (getAppointmentDate().isToday()) {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_today_no_provider, count);
                    } else {
                        return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_no_provider, count, getAppointmentDate().getFormattedDate());
                    }
                }
            }
        } else {
            // The patient nickname is added only when shouldShowPatientName holds, as in the
            // branches above.
            if (ViewTextUtil.shouldShowPatientName(getPatient())) {
                return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_pt_2010, count, getPatient().getNickname());
            } else {
                return context.getResources().getQuantityString(R.plurals.wp_alert_upcomingappointment_2010, count);
            }
        }
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public IWPFormattedDate getAppointmentDate() {
        return appointmentDate;
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public String getProviderName() {
        return providerName;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public String getAppointmentId() {
        return appointmentId;
    }

    @Override
    public boolean isUserInitiatedArrivalAllowed() {
        return userInitiatedArrivalAllowed;
    }
}
