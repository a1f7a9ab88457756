package epic.mychart.android.library.location.models;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

import java.util.Date;

/**
 * What the arrival check-in screens need about the visit being checked in for: its CSN and time,
 * the patient, how the arrival was noticed, and the monitored appointment when monitoring found it.
 */
public class CheckInData implements Parcelable {

    /** A snooze lasts two minutes, so it is offered only while the arrival window outlasts it. */
    private static final long SNOOZE_MILLIS = 120000L;

    private final String csn;
    private final Date appointmentTime;
    private final int patientIndex;
    private final MonitoredForArrivalAppointment monitoredAppointment;
    private final boolean bluetoothArrival;
    private final boolean locationArrival;

    public CheckInData(String csn, Date appointmentTime, int patientIndex, MonitoredForArrivalAppointment monitoredAppointment,
                       boolean bluetoothArrival, boolean locationArrival) {
        this.csn = csn;
        this.appointmentTime = appointmentTime;
        this.patientIndex = patientIndex;
        this.monitoredAppointment = monitoredAppointment;
        this.bluetoothArrival = bluetoothArrival;
        this.locationArrival = locationArrival;
    }

    protected CheckInData(Parcel in) {
        csn = in.readString();
        long time = in.readLong();
        appointmentTime = time == Long.MIN_VALUE ? null : new Date(time);
        patientIndex = in.readInt();
        String monitored = in.readString();
        monitoredAppointment = monitored == null ? null : new MonitoredForArrivalAppointment(monitored);
        bluetoothArrival = in.readByte() != 0;
        locationArrival = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeLong(appointmentTime == null ? Long.MIN_VALUE : appointmentTime.getTime());
        dest.writeInt(patientIndex);
        dest.writeString(monitoredAppointment == null ? null : monitoredAppointment.serialize());
        dest.writeByte((byte) (bluetoothArrival ? 1 : 0));
        dest.writeByte((byte) (locationArrival ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckInData> CREATOR = new Creator<CheckInData>() {
        @Override
        public CheckInData createFromParcel(Parcel in) {
            return new CheckInData(in);
        }

        @Override
        public CheckInData[] newArray(int size) {
            return new CheckInData[size];
        }
    };

    public String getCsn() {
        return csn;
    }

    public Date getAppointmentTime() {
        return appointmentTime;
    }

    /** The patient of the visit, looked up in the session by index; null once the session has ended. */
    public PatientAccess getPatient() {
        return Session.getPatientAccess(patientIndex);
    }

    public MonitoredForArrivalAppointment getMonitoredAppointment() {
        return monitoredAppointment;
    }

    public boolean isBluetoothArrival() {
        return bluetoothArrival;
    }

    public boolean isLocationArrival() {
        return locationArrival;
    }

    public WPAPIAppointmentSelfArrivalMechanism getSelfArrivalMechanism() {
        return bluetoothArrival ? WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS : WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED;
    }

    /** Snoozing re-prompts a monitored appointment later, so it needs one whose window lasts past the snooze. */
    public boolean isSnoozeAllowed() {
        return monitoredAppointment != null && monitoredAppointment.getEndTime() > System.currentTimeMillis() + SNOOZE_MILLIS;
    }
}
