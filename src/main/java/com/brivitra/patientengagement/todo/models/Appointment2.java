package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

/**
 * Class to hold information about an appointment.
 */
public class Appointment2 implements Matchable, Parcelable {

    @SerializedName("CSN")
    private String csn;
    @SerializedName("VisitType")
    private TaskLabel visitType = new TaskLabel();
    @SerializedName("Providers")
    private final ArrayList<ProviderInfo2> providers = new ArrayList<>(1);
    @SerializedName("orgInfo")
    private OrganizationInfo2 orgInfo = new OrganizationInfo2();
    @SerializedName("PrimaryDepartment")
    private Department2 primaryDepartment = new Department2();
    private TimeZone timeZone;
    /**
     * Starts from the device's local offset and can be replaced through setTimeZoneProvider;
     * getTimeZone uses it only as a fallback.
     */
    private TimeZoneItem timeZoneProvider = TodoUtils.getLocalUtcOffset();

    /**
     * Gson can set this to null when the server sends null, and the count, status and CSN methods
     * then throw on it.
     */
    @SerializedName("ComponentAppointments")
    private ArrayList<Appointment2> componentAppointments;

    @SerializedName("SurgeryTimeOfDay")
    private String surgeryTimeOfDay;

    @SerializedName("IsSurgery")
    private boolean surgery;

    @SerializedName("IsTelemedicine")
    private boolean telemedicine;

    @SerializedName("IsTimeTBD")
    private boolean timeTbd;

    @SerializedName("IsOnDemand")
    private boolean onDemand;

    @SerializedName("AreAdditionalStepsRequired")
    private boolean additionalStepsRequired;

    @SerializedName("ShowOnlyArrivalTime")
    private boolean showOnlyArrivalTime;

    @SerializedName("DateTime")
    private Date dateTime;

    /**
     * Filled lazily from arrivalDateTimeText by getArrivalDate, or directly from a Parcel or the
     * setter; it is not mapped from JSON.
     */
    private Date arrivalDate;

    @SerializedName("ArrivalDateTime")
    private String arrivalDateTimeText;

    /**
     * Raw AppointmentStatus code; getStatus turns it into the enum, so unrecognised codes become
     * UNKNOWN.
     */
    @SerializedName("ECheckInStatus")
    private int eCheckInStatus;

    @SerializedName("BarcodeKey")
    private String barcodeKey;

    @SerializedName("EVisit")
    private EVisit eVisit;

    @SerializedName("PrimaryProvider")
    private ProviderInfo2 primaryProvider;

    /**
     * Instantiates the Appointment2
     */
    public Appointment2() {
        visitType = new TaskLabel();
        primaryDepartment = new Department2();
        componentAppointments = new ArrayList<>();
    }

    public enum AppointmentStatus {
        UNKNOWN(-1),
        NOT_OFFERED(1),
        NOT_YET_AVAILABLE(2),
        NOT_STARTED(3),
        IN_PROGRESS(4),
        COMPLETED(5),
        NOT_NEEDED(6);

        private int _val;

        AppointmentStatus(int val){
            _val = val;
        }

        public int getValue() {
            return _val;
        }

        /**
         * Unmatched codes, including 0, map to UNKNOWN.
         */
        public static AppointmentStatus valueOf(int value) {
            for (AppointmentStatus v : values()) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Returns the statuses of the component appointments that are active
     * (COMPLETED, IN_PROGRESS, NOT_STARTED, NOT_YET_AVAILABLE).
     *
     * @return The active statuses.
     */
    private ArrayList<AppointmentStatus> getActiveStatuses() {
        // NOT_OFFERED, NOT_NEEDED and UNKNOWN children are left out, so they do not affect the
        // combined status.
        ArrayList<AppointmentStatus> activeStatuses = new ArrayList<AppointmentStatus>();
        for (Appointment2 app : componentAppointments) {
            switch (app.getStatus()) {
                case IN_PROGRESS:
                case NOT_STARTED:
                case NOT_YET_AVAILABLE:
                case COMPLETED:
                    activeStatuses.add(app.getStatus());
                    break;
                default:
                    break;
            }
        }
        return activeStatuses;
    }

    /**
     * Gets the sorted appointments.
     *
     * @return Sorted list of Appointment2 objects.
     */
    private ArrayList<Appointment2> getSortedAppointments() {
        //Copy the appointment list
        ArrayList<Appointment2> sortedAppointments = new ArrayList<>(componentAppointments);

        //Sort the copy based on datetime
        Collections.sort(sortedAppointments, new Comparator<Appointment2>() {
            @Override
            public int compare(Appointment2 appt1, Appointment2 appt2) {
                // Throws if any child has no dateTime, because compareTo is called on a null Date.
                return appt1.getDateTime().compareTo(appt2.getDateTime());
            }
        });

        return sortedAppointments;

    }

    /**
     * Returns the arrival date, parsing it from the server text on first use.
     *
     * @return The arrival date.
     */
    public Date getArrivalDate() {
        // The text is parsed only once; if the API is not registered, the date stays null and the
        // next call tries again.
        if (arrivalDate == null && !StringUtils.isNullOrWhiteSpace(arrivalDateTimeText)) {
            IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (componentAPI != null) {
                setArrivalDate(componentAPI.getDateFromServerDateFormat(arrivalDateTimeText));
            }
        }
        return arrivalDate;
    }

    /**
     * Returns all the component appointments in the parent appointment.
     *
     * @return componentAppointments ArrayList containing Appointment2 objects.
     */
    public ArrayList<Appointment2> getComponentAppointments() {
        return componentAppointments;
    }

    /**
     * Returns the count of component appointments in the parent appointment.
     *
     * @return integer
     */
    public int getComponentAppointmentCount() {
        return componentAppointments.size();
    }

    /**
     * Returns the appointment contents.
     *
     * @return Always 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the CSN as a string.
     *
     * @return csn as a string
     */
    public String getCsn() {
        return csn;
    }

    /**
     * Returns the CSN of the earliest component appointment that is in progress or not started.
     * If no component appointment is present, it returns the parent appointment's CSN.
     * If none is in progress or not started, it returns null.
     *
     * @return string
     */
    public String getCurrentCsn() {

        // Without children, the appointment's own CSN is returned whatever its status.
        if (getComponentAppointmentCount() == 0) {
            return getCsn();
        }

        // The earliest child by dateTime that is in progress or not started wins, so children that
        // are already done are skipped.
        ArrayList<Appointment2> appointments = getSortedAppointments();
        for (Appointment2 appointment : appointments) {
            switch (appointment.getStatus()) {
                case IN_PROGRESS:
                case NOT_STARTED:
                    return appointment.getCsn();
            }
        }
        return null;
    }


    /**
     * Returns the date and time of the appointment.
     *
     * @return dateTime as a Date
     */
    public Date getDateTime() {
        return dateTime;
    }

    /**
     * Returns the check-in status, combined from the component appointments when there are any.
     *
     * @return The status.
     */
    public AppointmentStatus getStatus() {

        // A standalone appointment uses its own check-in code; a parent ignores it and combines
        // its children's statuses.
        if (getComponentAppointmentCount() == 0) {
            return AppointmentStatus.valueOf(eCheckInStatus);
        }

        ArrayList<AppointmentStatus> statuses = getActiveStatuses();
        // When no child is active, for example when all are NOT_NEEDED, the parent shows as
        // NOT_YET_AVAILABLE.
        if (statuses.size() == 0) {
            return AppointmentStatus.NOT_YET_AVAILABLE;
        }

        // COMPLETED only if every active child is completed; otherwise IN_PROGRESS takes priority
        // over NOT_STARTED. For example, the statuses {COMPLETED, NOT_STARTED, IN_PROGRESS} give
        // IN_PROGRESS.
        boolean completed = true;
        boolean inProgress = false;
        boolean notStarted = false;
        for (AppointmentStatus status : statuses) {
            switch (status) {
                case COMPLETED:
                    break;
                case IN_PROGRESS:
                    inProgress = true;
                    completed = false;
                    break;
                case NOT_STARTED:
                case NOT_YET_AVAILABLE:
                    notStarted = true;
                    completed = false;
                    break;
                default:
                    // Any other status means the appointment is not completed.
                    completed = false;
                    break;
            }
        }
        if (completed) {
            return AppointmentStatus.COMPLETED;
        } else if (inProgress) {
            return AppointmentStatus.IN_PROGRESS;
        } else if (notStarted) {
            return AppointmentStatus.NOT_STARTED;
        }

        return AppointmentStatus.UNKNOWN;
    }

    /**
     * Returns the eVisit.
     *
     * @return eVisit from the EVisit class.
     */
    public EVisit getEVisit() {
        return eVisit;
    }

    /**
     * Returns the time zone of the primary department, else of the primary provider,
     * else of the time zone provider, else the device default.
     *
     * @return TimeZone
     */
    public TimeZone getTimeZone() {
        TimeZone timeZoneId;
        // The result is cached on first call, so a later setTimeZoneProvider has no effect once a
        // zone has been chosen.
        if (timeZone == null) {
            if (!StringUtils.isNullOrWhiteSpace(primaryDepartment.getTimeZoneId())) {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, rather than
                // falling through to the next source.
                timeZoneId = TimeZone.getTimeZone(primaryDepartment.getTimeZoneId());
            } else if (getPrimaryProvider() != null && getPrimaryProvider().getDepartment() != null && !StringUtils.isNullOrWhiteSpace(getPrimaryProvider().getDepartment().getTimeZone())) {
                timeZoneId = TimeZone.getTimeZone(getPrimaryProvider().getDepartment().getTimeZone());
            } else {
                timeZoneId = timeZoneProvider.getTimeZone() != null ? timeZoneProvider.getTimeZone() :
                        TimeZone.getDefault();
            }
            timeZone = timeZoneId;
        }
        return timeZone;
    }

    /**
     * Returns the name of department as a string.
     *
     * @return String of department name.
     */
    public String getDepartmentName() {
        if (primaryDepartment != null && primaryDepartment.getName() != null) {
            return primaryDepartment.getName();
        }
        return "";
    }

    /**
     * Returns information about the organization.
     *
     * @return OrganizationInfo object.
     */
    public OrganizationInfo2 getOrgInfo() {
        return orgInfo;
    }

    /**
     * Returns primary provider info.
     *
     * @return ProviderInfo object if it exists, otherwise null.
     */
    public ProviderInfo2 getPrimaryProvider() {
        return primaryProvider;
    }

    /**
     * Returns provider info.
     *
     * @return ProviderInfo2
     */
    public ProviderInfo2 getProvider() {
        ProviderInfo2 info = null;
        // Falls back to the first child's provider, which itself may come from that child's
        // children.
        if (providers != null && providers.size() > 0) {
            info = providers.get(0);
        } else if (getComponentAppointmentCount() > 0 &&
                componentAppointments.get(0) != null && componentAppointments.get(0).getProvider() != null) {
            info = componentAppointments.get(0).getProvider();
        }
        return info;
    }

    /**
     * Returns the time zone of the time zone provider.
     *
     * @return the provider's time zone
     */
    public TimeZone getProviderTimeZone() {
        return timeZoneProvider.getTimeZone();
    }

    /**
     * Returns the Visit type for this appointment.
     *
     * @return The current visit type.
     */
    public String getVisitTypeName() {
        if (visitType != null && visitType.getName() != null) {
            return visitType.getName();
        } else {
            // Replaces a missing visit type with a fresh label, and returns whatever name that
            // default label holds.
            visitType = new TaskLabel();
            return visitType.getName();
        }
    }

    /**
     * Determine whether this appointment exposes an eVisit.
     *
     * @return Whether this appointment exposes an eVisit.
     */
    public boolean hasEVisit() {
        return eVisit != null;
    }

    /**
     * Determine whether this is on demand appointment.
     *
     * @return Whether this is on demand appointment.
     */
    public boolean isOnDemand() {
        return onDemand;
    }

    /**
     * Determine whether this appointment show only the arrival time.
     *
     * @return Whether this appointment show only the arrival time.
     */
    public boolean isArrivalTimeShown() {
        // True only when the flag is set and the arrival text has been parsed, so a call to it may
        // trigger the lazy parse.
        return showOnlyArrivalTime && getArrivalDate() != null;
    }

    /**
     * Determine whether this appointment is a surgical appointment.
     *
     * @return Whether this appointment is a surgical appointment.
     */
    public boolean isSurgery() {
        return surgery;
    }

    /**
     * Determine whether this appointment is a telemedicine appointment.
     *
     * @return Whether this appointment is a telemedicine appointment.
     */
    public boolean isTelemedicine() {
        return telemedicine;
    }

    /**
     * Determine whether this appointment has its time TBD.
     *
     * @return Whether this appointment has its time TBD.
     */
    public boolean isTimeTbd() {
        return timeTbd;
    }

    /**
     * Writes the appointment fields into the destination Parcel.
     *
     * @param dest The destination Parcel.
     * @param flags Bitwise flags.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        // The Parcel constructor reads these fields in the same order, so a round trip only works
        // if the two stay in step.
        dest.writeParcelable(visitType, flags);
        dest.writeString(surgeryTimeOfDay);

        // Six flags are written here, and the constructor allocates six slots to read them.
        boolean[] booleanArray = new boolean[]{surgery, telemedicine, timeTbd, onDemand,
                additionalStepsRequired, showOnlyArrivalTime};
        dest.writeBooleanArray(booleanArray);

        long[] longArray = new long[2];
        // -1 marks a null date; the reader treats any value at or below 0 as absent, so dates at
        // or before the epoch are lost.
        longArray[0] = dateTime == null ? -1 : dateTime.getTime();
        // Calling getArrivalDate here parses the arrival text first, so the parsed date travels in
        // the Parcel.
        longArray[1] = getArrivalDate() != null ? getArrivalDate().getTime() : -1;
        dest.writeLongArray(longArray);

        dest.writeString(arrivalDateTimeText);
        dest.writeInt(eCheckInStatus);
        dest.writeString(barcodeKey);
        dest.writeParcelable(eVisit, flags);
        dest.writeParcelable(primaryProvider, flags);
        dest.writeParcelable(primaryDepartment, flags);
        dest.writeTypedList(componentAppointments);
    }

    /**
     * The creator for the appointment.
     */
    public static final Parcelable.Creator<Appointment2> CREATOR = new Parcelable.Creator<Appointment2>() {
        public Appointment2 createFromParcel(Parcel in) {
            return new Appointment2(in);
        }

        public Appointment2[] newArray(int size) {
            return new Appointment2[size];
        }
    };

    /**
     * Instantiates an instance of the appointment by reading the Parcel data.
     *
     * @param in The Parcel to read the data from.
     */
    public Appointment2(Parcel in) {
        csn = in.readString();
        visitType = in.readParcelable(TaskLabel.class.getClassLoader());

        surgeryTimeOfDay = in.readString();

        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        surgery = flags[0];
        telemedicine = flags[1];
        timeTbd = flags[2];
        onDemand = flags[3];
        additionalStepsRequired = flags[4];
        showOnlyArrivalTime = flags[5];

        long[] dates = new long[2];
        in.readLongArray(dates);
        // A value of 0 or below leaves the date null, matching the -1 sentinel used when writing.
        if (dates[0] > 0) {
            dateTime = new Date(dates[0]);
        }
        if (dates[1] > 0) {
            arrivalDate = new Date(dates[1]);
        }

        arrivalDateTimeText = in.readString();
        eCheckInStatus = in.readInt();
        barcodeKey = in.readString();
        eVisit = in.readParcelable(EVisit.class.getClassLoader());
        // The fields read from here on must come in the same order from writeToParcel.
        primaryProvider = in.readParcelable(ProviderInfo2.class.getClassLoader());
        Department2 department = in.readParcelable(Department2.class.getClassLoader());
        if (department != null) {
            primaryDepartment = department;
        }
        componentAppointments = new ArrayList<>();
        in.readTypedList(componentAppointments, Appointment2.CREATOR);
    }

    public void setTimeZoneProvider(TimeZoneItem timeZoneProvider) {
        this.timeZoneProvider = timeZoneProvider;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @Override
    public boolean matches(Matchable other) {
        // Never matches anything, including itself.
        return false;
    }
}
