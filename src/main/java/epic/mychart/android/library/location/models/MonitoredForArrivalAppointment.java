package epic.mychart.android.library.location.models;

import android.location.Location;

import com.brivitra.patientengagement.core.utilities.EncryptionUtil;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.Date;

/**
 * An appointment as arrival monitoring keeps it: what the alarms, the geofence or beacon region and
 * the check-in prompt need, stored and handed on as JSON (serialize, and the String constructor).
 * One appointment is monitored per organization, so the storage key is the organization prefix.
 */
public class MonitoredForArrivalAppointment {

    /** Radius of the arrival geofence around the department, in metres. */
    private static final float ARRIVAL_RADIUS_METERS = 150f;
    /** Only appointments whose arrival window starts within a week are monitored. */
    private static final long MONITORING_RANGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** Where an appointment stands in monitoring, by the current time against its arrival window. */
    public enum MonitoringPhase {
        /** The window has not begun: an alarm wakes monitoring at its start. */
        ALARM_MANAGER,
        /** The window is open: the arrival service watches for the patient. */
        ARRIVAL_WINDOW,
        /** The window has ended, or the appointment has no window. */
        ENDED
    }

    /** The department's position that the geofence is drawn around. */
    public static class ArrivalLocation {
        private String identifier;
        private double latitude;
        private double longitude;

        public String getIdentifier() {
            return identifier;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    private String csn;
    private String orgID;
    private int patientIndex;
    private Date appointmentStartTime;
    private Date arrivalWindowStartTime;
    private Date arrivalWindowEndTime;
    private ArrivalLocation location;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String beaconUuid;
    private String beaconMajor;
    private String beaconMinor;
    private WPAPIAppointmentSelfArrivalMechanism selfArrivalMechanism = WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED;
    private boolean snoozed;

    /**
     * Reads an appointment written by {@link #serialize()}. Text that is not such JSON gives an
     * appointment with no CSN.
     */
    public MonitoredForArrivalAppointment(String serialized) {
        MonitoredForArrivalAppointment read = null;
        try {
            read = GsonUtil.getGson().fromJson(serialized, MonitoredForArrivalAppointment.class);
        } catch (RuntimeException ignored) {
        }
        if (read != null) {
            csn = read.csn;
            orgID = read.orgID;
            patientIndex = read.patientIndex;
            appointmentStartTime = read.appointmentStartTime;
            arrivalWindowStartTime = read.arrivalWindowStartTime;
            arrivalWindowEndTime = read.arrivalWindowEndTime;
            location = read.location;
            addressLine1 = read.addressLine1;
            addressLine2 = read.addressLine2;
            addressLine3 = read.addressLine3;
            beaconUuid = read.beaconUuid;
            beaconMajor = read.beaconMajor;
            beaconMinor = read.beaconMinor;
            if (read.selfArrivalMechanism != null) {
                selfArrivalMechanism = read.selfArrivalMechanism;
            }
            snoozed = read.snoozed;
        }
    }

    /**
     * Takes what monitoring needs from an appointment of the patient at the given index, for the
     * current organization.
     */
    public MonitoredForArrivalAppointment(Appointment appointment, int patientIndex) {
        this.csn = appointment.getCsn();
        this.orgID = AppointmentArrivalMonitoringManager.getOrganizationPrefix();
        this.patientIndex = patientIndex;
        this.appointmentStartTime = appointment.getAdjustedDateTime();
        this.arrivalWindowStartTime = appointment.getArrivalWindowStartDateTime();
        this.arrivalWindowEndTime = appointment.getArrivalWindowEndDateTime();
        if (LocationUtil.hasValidCoordinates(appointment)) {
            LatLng latLng = appointment.getDepartmentLatLng();
            location = new ArrivalLocation();
            location.identifier = getStorageKey();
            location.latitude = latLng.latitude;
            location.longitude = latLng.longitude;
        }
    }

    /** The appointment for the patient currently selected. */
    public static MonitoredForArrivalAppointment fromAppointment(Appointment appointment) {
        return new MonitoredForArrivalAppointment(appointment, Session.getLocalUserIndex());
    }

    public String serialize() {
        return GsonUtil.getGson().toJson(this);
    }

    /** The key the appointment is stored and fenced under: the organization prefix, scrambled. */
    public String getStorageKey() {
        return EncryptionUtil.encrypt(orgID, EncryptionUtil.WP_SCRAMBLE_KEY);
    }

    public String getGeofenceId() {
        return getStorageKey();
    }

    public MonitoringPhase getMonitoringPhase() {
        if (arrivalWindowStartTime == null || arrivalWindowEndTime == null) {
            return MonitoringPhase.ENDED;
        }
        long now = System.currentTimeMillis();
        if (now < arrivalWindowStartTime.getTime()) {
            return MonitoringPhase.ALARM_MANAGER;
        }
        return now < arrivalWindowEndTime.getTime() ? MonitoringPhase.ARRIVAL_WINDOW : MonitoringPhase.ENDED;
    }

    /** True while the arrival window is open and monitoring is turned on. */
    public boolean isMonitoringActive() {
        return LocationUtil.isArrivalFlagSet() && getMonitoringPhase() == MonitoringPhase.ARRIVAL_WINDOW;
    }

    public boolean isEligibleForArrival() {
        return getMonitoringPhase() == MonitoringPhase.ARRIVAL_WINDOW;
    }

    public boolean isInMonitoringRange() {
        return arrivalWindowStartTime != null && arrivalWindowStartTime.getTime() - System.currentTimeMillis() <= MONITORING_RANGE_MILLIS;
    }

    /** A prompt may be turned down for good only for an appointment that monitoring found. */
    public boolean isDontAskAllowed() {
        return !TextHelper.isNullOrEmpty(csn);
    }

    /** Whether the given fix lies within the arrival geofence. */
    public boolean intersects(Location fix) {
        if (fix == null || location == null) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), location.latitude, location.longitude, distance);
        return distance[0] <= ARRIVAL_RADIUS_METERS;
    }

    /** The geofence around the department, open until the arrival window ends; null without coordinates. */
    public Geofence getGeofence() {
        if (location == null) {
            return null;
        }
        long duration = Math.max(getEndTime() - System.currentTimeMillis(), 1);
        return new Geofence.Builder()
                .setRequestId(getGeofenceId())
                .setCircularRegion(location.latitude, location.longitude, ARRIVAL_RADIUS_METERS)
                .setExpirationDuration(duration)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(60000)
                .build();
    }

    public String getCsn() {
        return csn;
    }

    public String getOrgID() {
        return orgID;
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    public PatientAccess getPatient() {
        return Session.getPatientAccess(patientIndex);
    }

    public Date getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public Date getDisplayTime() {
        return appointmentStartTime;
    }

    /** The start time in milliseconds, 0 when unknown. */
    public long getAppointmentTime() {
        return appointmentStartTime == null ? 0 : appointmentStartTime.getTime();
    }

    public Date getArrivalWindowStartTime() {
        return arrivalWindowStartTime;
    }

    public Date getArrivalWindowEndTime() {
        return arrivalWindowEndTime;
    }

    /** When the alarm wakes monitoring: the start of the arrival window. */
    public long getAlarmTime() {
        return arrivalWindowStartTime == null ? 0 : arrivalWindowStartTime.getTime();
    }

    /** When monitoring ends: the end of the arrival window, 0 when unknown. */
    public long getEndTime() {
        return arrivalWindowEndTime == null ? 0 : arrivalWindowEndTime.getTime();
    }

    public ArrivalLocation getLocation() {
        return location;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getBeaconUuid() {
        return beaconUuid;
    }

    public String getBeaconMajor() {
        return beaconMajor;
    }

    public String getBeaconMinor() {
        return beaconMinor;
    }

    public WPAPIAppointmentSelfArrivalMechanism getSelfArrivalMechanism() {
        return selfArrivalMechanism;
    }

    public void setSnoozed(boolean snoozed) {
        this.snoozed = snoozed;
    }

    /** Tag of the notifications about this appointment, so a later one replaces an earlier one. */
    public String getNotificationTag() {
        return "AppointmentArrival_" + csn;
    }
}
