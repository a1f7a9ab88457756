/*
 * Shared base for the concrete alert kinds: the constructor copies patient index, type, count and
 * priority from a parsed DummyAlert, and subclasses supply the launch intent, text, icon and
 * flags. getType maps the internal alert type onto the patient-engagement alert type. isSuppressed
 * combines the subclass's isFeatureEnabled hook with the count to decide whether the alert is
 * hidden.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.alerts.IPEAlert;

import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.api.alerts.IWPAlert;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

/**
 * The base class for all alerts
 *
 */
public abstract class BaseAlert implements IWPAlert, IPEAlert {
    /**
     * Index into the session's patient list; getPatient resolves it through
     * Session.getPatientAccess on every call instead of holding the patient.
     */
    int patientIndex;
    AlertType alertType;
    int count;
    int priority;

    /**
     * With a null dummy, all fields keep their defaults: index 0, count 0, priority 0 and a null
     * type.
     */
    public BaseAlert(final DummyAlert dummy) {
        if (dummy != null) {
            patientIndex = dummy.getPatientIndex();
            alertType = dummy.getAlertType();
            count = dummy.getCount();
            priority = dummy.getPriority();
        }
    }

    public AlertType getAlertType() {
        return alertType;
    }

    @Override
    public PatientAccess getPatient() {
        return Session.getPatientAccess(patientIndex);
    }

    public int getPatientIndex() { return patientIndex; }

    @Override
    public int getCount() { return count; }

    @Override
    public PEAlertType getType() {
        PEAlertType peAlertType;

        // Only task, health reminder and lab types have specific equivalents; NEW_LABS and
        // NEW_OUTPATIENT_LAB both map to the outpatient lab type, and every other type becomes
        // unknown.
        switch (this.getAlertType()) {
            case TODO_TASKS:
                peAlertType = PEAlertType.ALERT_TYPE_TASK;
                break;
            case TODO_CHANGE_TASKS:
                peAlertType = PEAlertType.ALERT_TYPE_TASK_CHANGES;
                break;
            case HEALTH_REMINDERS:
                peAlertType = PEAlertType.ALERT_TYPE_HEALTH_REMINDER;
                break;
            case NEW_LABS:
            case NEW_OUTPATIENT_LAB:
                peAlertType = PEAlertType.ALERT_TYPE_NEW_OUTPATIENT_LAB;
                break;
            case NEW_INPATIENT_LAB:
                peAlertType = PEAlertType.ALERT_TYPE_NEW_INPATIENT_LAB;
                break;
            default:
                peAlertType = PEAlertType.ALERT_TYPE_UNKNOWN;
        }

        return peAlertType;
    }

    /**
     * Controls whether or not the alert will be displayed when loaded from the SAXS service
     *
     * @return true if the alert should be suppressed; false otherwise.
     */
    public boolean isSuppressed() {
        // Hidden when the subclass reports its feature enabled or when the count is zero; for
        // example, count 0 suppresses the alert even if the feature check is false.
        return isFeatureEnabled() || getCount() == 0;
    }

    /*
     *                  Implemented in Derived Classes
     * ────────────────────────────────────────────────────────────────────────────────────────────────────────────────── */

    public abstract Intent getLaunchIntent(Context context);
    public abstract String getDisplayString(Context context);
    public abstract Bitmap getIcon();
    public abstract int getIconResId();
    public abstract boolean isNavigable();
    public abstract boolean isAccountRelated();
    /**
     * Subclass hook read by isSuppressed; returning true hides the alert.
     */
    protected abstract boolean isFeatureEnabled();
}
