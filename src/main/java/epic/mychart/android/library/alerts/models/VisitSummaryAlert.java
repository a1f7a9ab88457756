/*
 * Builds a visit-summary alert from a DummyAlert, reading an appointment key, visit type,
 * formatted visit date and provider name at construction. getLaunchIntent opens the after-visit
 * summary for a single appointment whose key is known, and otherwise the appointments list if that
 * list type is supported. getDisplayString uses messages naming the provider and date for one
 * summary and count-based messages for several, adding the patient nickname when
 * shouldShowPatientName says to.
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
import epic.mychart.android.library.api.alerts.IWPVisitSummaryAlert;
import epic.mychart.android.library.appointments.AppointmentAfterVisitSummaryActivity;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Represents a new visit summary alert.
 */
public class VisitSummaryAlert extends BaseAlert implements IWPVisitSummaryAlert {
    private String providerName;
    /**
     * Exposed through getVisitDAT and used as the appointment identifier for the after-visit
     * summary intent.
     */
    private String appointmentKey;
    private String visitType;
    private AlertFormattedDate visitDate;

    /**
     * Constructs a VisitSummaryAlert
     *
     * @param context The application context
     * @param sourceAlert The base dummy alert for this alert
     */
    public VisitSummaryAlert(Context context, DummyAlert sourceAlert) {
        super(sourceAlert);
        this.appointmentKey = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.KEY);
        this.visitType = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.VISIT_TYPE);
        this.visitDate = AlertFormattedDate.fromAlert(context, sourceAlert, true);
        this.providerName = sourceAlert.getAlertInfo().getProviderName();
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        Intent launchIntent = null;

        // Needs both a count of one and a non-empty key; for example, count 2 with a key skips
        // straight to the list fallback.
        if (getCount() == 1 && !TextHelper.isNullOrEmpty(getVisitDAT())) {
            // The key is passed along with this alert's patient index.
            launchIntent = AppointmentAfterVisitSummaryActivity.createIntentForAppointment(context, getVisitDAT(), getPatientIndex());
        }

        // Returns the list intent only when no summary intent was made and the list type is
        // supported for this patient index, else launchIntent, which may be null.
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
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        int count = getCount();

        if (count == 1) {
            // A single summary with no date produces empty text rather than a partial message.
            if (getVisitDate() == null) {
                return "";
            }

            if (ViewTextUtil.shouldShowPatientName(getPatient())) {
                // Null or whitespace-only provider names select the _no_provider strings.
                if (StringUtils.isNullOrWhiteSpace(getProviderName())) {
                    // The date is passed as the IWPFormattedDate object itself, not through
                    // getFormattedDate() as in UpcomingAppointmentsAlert.
                    return context.getString(R.string.wp_alert_visitsummary_pt_no_provider, getPatient().getNickname(), getVisitDate());
                } else {
                    return context.getString(R.string.wp_alert_visitsummary_pt, getPatient().getNickname(), getProviderName(), getVisitDate());
                }
            } else {
                if (StringUtils.isNullOrWhiteSpace(getProviderName())) {
                    return context.getString(R.string.wp_alert_visitsummary_no_provider, getVisitDate());
                } else {
                    return context.getString(R.string.wp_alert_visitsummary, getProviderName(), getVisitDate());
                }
            }
        } else {
            // Any count other than 1, including 0 or a negative value, reaches these plain
            // strings; the count is passed as text, so no plural form is chosen.
            if (ViewTextUtil.shouldShowPatientName(getPatient())) {
                return context.getString(R.string.wp_alert_visitsummary_pt_multiple, getPatient().getNickname(), String.valueOf(getCount()));
            } else {
                return context.getString(R.string.wp_alert_visitsummary_multiple, String.valueOf(getCount()));
            }
        }
    }

    /**
     * @return The name of the provider for the visit summary
     */
    @Override
    public String getProviderName() {
        return providerName;
    }

    /**
     * @return The appointment key for the visit summary
     */
    @Override
    public String getVisitDAT() {
        return appointmentKey;
    }

    /**
     * @return The date for the visit summary
     */
    @Override
    public IWPFormattedDate getVisitDate() {
        return visitDate;
    }

    /**
     * @return The type of the visit for the visit summary
     */
    @Override
    public String getVisitType() {
        return visitType;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
