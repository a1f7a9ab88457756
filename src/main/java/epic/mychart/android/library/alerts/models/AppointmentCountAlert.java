/*
 * Models a count of appointments that can be joined, reading the appointment id and the
 * video-visit flag from the loaded alert's options and choosing which appointments screen to open.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * An alert for a count of appointments that can be joined from the device, such as video visits:
 * one appointment opens its details, more open the appointment list.
 */
public class AppointmentCountAlert extends BaseAlert {
    private final String appointmentId;
    private final boolean videoVisit;

    public AppointmentCountAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
        // The KEY option holds the appointment id; it is null when the alert carries none.
        appointmentId = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.KEY);
        // Any non-empty value other than "false" counts as a video visit, so "true" and "1" both
        // set it.
        videoVisit = sourceAlert.getAlertInfo().isSet(AlertInfo.AlertInfoKey.IS_VIDEO_VISIT);
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public boolean isVideoVisit() {
        return videoVisit;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        // All three checks must hold to open the details: a count of 1 with an id, for a patient
        // with details enabled, opens that appointment, while a count of 2, a missing id or
        // details turned off opens the list.
        if (getCount() == 1 && !TextHelper.isNullOrEmpty(appointmentId) && FutureAppointmentFragment.isDetailsEnabled(getPatientIndex())) {
            return FutureAppointmentFragment.createIntentForCsn(context, appointmentId, false, null, null, null);
        }
        return AppointmentsFragment.createIntent(context);
    }

    @Override
    public String getDisplayString(Context context) {
        int count = getCount();
        // The count is passed twice: once to pick the plural form and once as the format argument.
        return context.getResources().getQuantityString(R.plurals.wp_alert_appointment_count, count, count);
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_appointments;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
