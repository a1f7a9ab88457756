/*
 * Models one patient visit, including panel visits whose child visits are full Appointments
 * themselves. parseXml fills it from a server XML element, lowercasing each tag name and storing
 * the value, and passes tags it does not list to parseOtherTag. writeToParcel and the Parcel
 * constructor carry it between Android components and must write and read the same fields in the
 * same order. The getters derive titles, names, time zones and e-check-in status, often by
 * recursing into the child visits. Some getters store what they derive back into fields (provider,
 * department, resolved zone, organization list), so results can depend on earlier calls.
 */
package epic.mychart.android.library.appointments.Models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivitra.patientengagement.core.utilities.ListUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.models.EVisit;
import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.messages.HistoryQuestionnaire;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.sharedmodel.Questionnaire;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The numeric codes in the enums below are the same integers that parseXml reads from server text
 * and that writeToParcel writes to the Parcel.
 */
@SuppressWarnings("MagicNumber")
public class Appointment implements IParcelable {
    /**
     * Child visits of a panel visit. The list is final, and parseXml and the Parcel constructor
     * fill it in place. Several getters treat a non-empty list as marking a panel visit and take
     * their result from the children instead of this object's own fields.
     */
    private final List<Appointment> componentAppointments = new ArrayList<>(0);
    private String appointmentName;

    /**
     * Why a video visit cannot be joined, keyed by the integer from the cannotjoinreason element.
     * UNDEFINED (-1) is the fallback for any code not listed, and it is also the field's starting
     * value.
     */
    public enum TelemedicineCannotJoinReason {
        NONE(0),
        OUTSIDE_WINDOW(1),
        ECHECK_IN_INCOMPLETE(2),
        CONFERENCE_FULL(3),
        HAS_DENY_JOINING_VISIT_SECURITY_POINT(4),
        RULE_PREVENTING_JOINING_VIDEO_VISIT(5),
        UNDEFINED(-1);

        private int value;

        TelemedicineCannotJoinReason(int value) {
            this.value = value;
        }

        /**
         * Parses the text as a decimal integer and maps it through the int overload. Text that is
         * not a number, including null (Integer.valueOf throws NumberFormatException for it),
         * gives UNDEFINED, as does a number with no constant. For example, "3" gives
         * CONFERENCE_FULL, while "9" and "x" both give UNDEFINED.
         */
        public static TelemedicineCannotJoinReason getEnum(String value) {
            try {
                final int id = Integer.valueOf(value);
                return getEnum(id);
            } catch (final NumberFormatException ex) {
                return UNDEFINED;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants. An unmatched id such as 9 returns UNDEFINED, and -1
         * gives the same result because that is UNDEFINED's own code.
         */
        public static TelemedicineCannotJoinReason getEnum(int id) {
            for (final TelemedicineCannotJoinReason state : TelemedicineCannotJoinReason.values()) {
                if (state.getValue() == id) {
                    return state;
                }
            }
            return UNDEFINED;
        }
    }

    /**
     * Visit kind from the visitcategory element. It drives isAdmissionVisit, isSurgeryVisit,
     * isUpcomingEd and the switch in getDisplayType.
     */
    public enum VisitCategory {
        Unknown(0),
        UpcomingAppointment(1),
        UpcomingSurgery(2),
        PastAppointment(3),
        PastAdmission(4),
        PastED(5),
        PastSurgery(6),
        UpcomingAdmission(7),
        UpcomingLD(8),
        UpcomingED(9);

        private int _value;

        VisitCategory(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by code, and unmatched codes
         * fall back to Unknown. For example, 4 gives PastAdmission and 42 gives Unknown.
         */
        public static VisitCategory valueOf(int i) {
            for (VisitCategory test : VisitCategory.values()) {
                if (test._value == i)
                    return test;
            }
            return Unknown;
        }
    }

    /**
     * How the visit is held, set from the telehealthmode element and written to the Parcel as its
     * code.
     */
    public enum VisitMode {
        Unknown(0),
        InPerson(1),
        Video(2),
        Telephone(3),
        ClinicToClinicVideo(4),
        EVisit(5),
        PatientNotPresent(6);

        private int _value;

        VisitMode(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * An unmatched code returns null here, not Unknown as the other lookups in this class do,
         * so visitMode can become null after parseXml. writeToParcel writes 0 for a null mode, and
         * 0 reads back as Unknown.
         */
        public static VisitMode valueOf(int i) {
            for (VisitMode test : VisitMode.values()) {
                if (test._value == i) {
                    return test;
                }
            }
            return null;
        }
    }

    /**
     * Form of the visit summary document, set from the avstype element and parceled as its code.
     */
    public enum AvsType {
        Unknown(0),
        Native(1),
        MobileOptimized(2),
        SinglePDF(3),
        MultiplePDFs(4);

        private int _value;

        AvsType(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Unmatched codes fall back to Unknown, so the value read back from a Parcel is never
         * null.
         */
        public static AvsType valueOf(int i) {
            for (AvsType test : AvsType.values()) {
                if (test._value == i)
                    return test;
            }
            return Unknown;
        }
    }

    /**
     * No constant uses code 0, because Unknown is -1, so a stored 0 maps to Unknown on lookup.
     * getECheckInStatus combines these values across the children of a panel visit.
     */
    public enum ECheckInStatus {
        Unknown(-1),
        NotOffered(1),
        NotYetAvailable(2),
        NotStarted(3),
        InProgress(4),
        Completed(5),
        NotNeeded(6);

        private int value;

        ECheckInStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns Unknown for any code not listed. This covers bad server values as well as the -1
         * that is written for Unknown itself.
         */
        public static ECheckInStatus valueOf(int i) {
            for (final ECheckInStatus state : ECheckInStatus.values()) {
                if (state.getValue() == i) {
                    return state;
                }
            }
            return Unknown;
        }
    }

    /**
     * Whether the patient has signed in or checked in. isArrived treats every value other than
     * DEFAULT as arrived.
     */
    public enum ArrivalStatus {
        DEFAULT(0),
        SIGNEDIN(1),
        CHECKEDIN(2);

        private int _value;

        ArrivalStatus(int value) { _value = value; }

        public int getValue() {
            return _value;
        }

        /**
         * Unmatched codes map to DEFAULT, so an unknown status reads as not arrived.
         */
        public static ArrivalStatus valueOf(int i) {
            for (ArrivalStatus status : ArrivalStatus.values()) {
                if (status.getValue() == i) {
                    return status;
                }
            }

            return ArrivalStatus.DEFAULT;
        }
    }

    /**
     * The constructor does not keep its argument, so these constants carry no code. The Parcel
     * stores the constant's name instead, and getEnum maps the server text.
     */
    public enum AppointmentConfirmStatus {
        Unconfirmed(0),
        Confirmed(1),
        CannotBeConfirmed(2);

        AppointmentConfirmStatus(int value) {
        }

        /**
         * Maps server text to a status. Null, empty, "0" and "3" all give Unconfirmed, "1" gives
         * Confirmed and "2" gives CannotBeConfirmed. Any other text gives null, and parseXml then
         * stores that null as confirmStatus.
         */
        public static AppointmentConfirmStatus getEnum(String value) {
            if (TextHelper.isNullOrEmpty(value) || value.equals("0")) {
                return Unconfirmed;
            } else if (value.equals("1")) {
                return Confirmed;
            } else if (value.equals("2")) {
                return CannotBeConfirmed;
            } else if (value.equals("3")) {
                return Unconfirmed;
            } else {
                return null;
            }
        }
    }

    /**
     * Only parseXml sets this. Like primaryProcedureName, procedureCount, resolvedTimeZone,
     * videoVisitInvitedGuests, customFeatures, additionalActions, arrivalStatus and surgicalCases,
     * it is not written to the Parcel, so a copy rebuilt from a Parcel holds its initial value.
     */
    private boolean canInviteVideoVisitGuests;
    /**
     * Procedure name used as the title when exactly one procedure is scheduled. It comes from the
     * primaryprocedurename element, but getSurgicalProcedureCount can overwrite it when it counts
     * procedures from the surgical cases.
     */
    private String primaryProcedureName;
    /**
     * Count sent by the server. When it is above zero, getSurgicalProcedureCount returns it
     * directly and does not count the cases.
     */
    private int procedureCount;
    /**
     * Every provider for the visit. getProvider falls back to the first entry when the provider
     * field is null and the panel-appointments feature is off.
     */
    private final ArrayList<Provider> providers = new ArrayList<>(1);
    /**
     * Cache filled on the first resolveTimeZone call and never cleared. Later changes to
     * deptTimeZone, location or department do not alter it once it is set.
     */
    private TimeZone resolvedTimeZone;
    private final ArrayList<HistoryQuestionnaire> historyQuestionnaires = new ArrayList<>(0);
    private final ArrayList<Questionnaire> questionnaires = new ArrayList<>(0);
    private final ArrayList<ECheckInStep> eCheckInSteps = new ArrayList<>(0);
    private final ArrayList<String> videoVisitInvitedGuests = new ArrayList<>();
    private TelemedicineCannotJoinReason cannotJoinReason = TelemedicineCannotJoinReason.UNDEFINED;
    /**
     * Starts as Unknown, but becomes null when telehealthmode holds a code that VisitMode does not
     * list.
     */
    private VisitMode visitMode = VisitMode.Unknown;
    private ECheckInStatus eCheckInStatus = ECheckInStatus.Unknown;
    /**
     * Image bytes from the barcode element. The field is null until parsed, and after a Parcel
     * round trip it is an empty array rather than null.
     */
    private byte[] barcode = null;
    private ArrivalStatus arrivalStatus = ArrivalStatus.DEFAULT;
    /**
     * setFeatureDetails keeps this list in step with customFeatures. The Parcel constructor
     * refills only this list.
     */
    private List<FeatureDetails> featureDetails = new ArrayList<>();
    /**
     * Holds one CustomFeature per FeatureDetails entry, in the same order. setFeatureDetails
     * rebuilds it.
     */
    private List<CustomFeature> customFeatures = new ArrayList<>();
    /**
     * Action names from the additionalactions element. getAllAdditionalActions merges them with
     * the actions of the child visits.
     */
    private final ArrayList<String> additionalActions = new ArrayList<>();
    /**
     * Organization from the orginfo element. hasActiveOrganization and the this-side of equals
     * read this field, while isExternal reads the first entry of organizationInfoList, which
     * getOrganizationInfoList seeds from this field only when the list is empty.
     */
    private OrganizationInfo organizationInfo = new OrganizationInfo();
    private List<OrganizationInfo> organizationInfoList = new ArrayList<>();
    private VisitCategory visitCategory = VisitCategory.Unknown;
    /**
     * The location element parses into this object in place. Its time zone is the first source
     * resolveTimeZone tries.
     */
    private AppointmentLocation location = new AppointmentLocation();
    /**
     * The cases element replaces this field wholesale with the parser's list. getSurgicalCases
     * turns a null back into an empty list.
     */
    private List<SurgicalCase> surgicalCases = new ArrayList<>();
    private boolean hasMoAvs = false;
    private AvsType avsType = AvsType.Unknown;
    /**
     * Visit type. It is final, so both constructors must assign it. parseVisitType fills it, and
     * getDisplayType falls back to its name.
     */
    private final Category category;
    /**
     * Starts at -1 from the no-arg constructor until a vendorid element is parsed. It becomes 0
     * when that element's text is not a number.
     */
    private int vendorId;
    /**
     * dat and csn are the identifiers equals compares: csn first when both sides have one,
     * otherwise dat.
     */
    private String dat;
    private String csn;
    private String specialtyName;
    private Provider provider;
    private Department department;
    /**
     * May be null. getEnum returns null for unknown text, and the Parcel constructor restores null
     * from the empty name written for a null status.
     */
    private AppointmentConfirmStatus confirmStatus;
    private String patientInstruction;
    private String htmlPatientInstructions;
    /**
     * Free text that getAdjustedDateTime searches for "am" or "pm". When it is not blank, it also
     * suppresses the TBD display in isTimeTbdShown.
     */
    private String surgeryTimeOfDay;
    private boolean isTimeNull;
    private boolean isCancelRequestAllowed;
    private boolean isCanDirectCancelAllowed;
    private boolean isCancelRequestSent;
    /**
     * isSurgeryVisit consults this flag only while visitCategory is Unknown.
     */
    private boolean isSurgery;
    private boolean isClinicalInformationAvailable;
    private boolean isTelemedicine;
    private boolean canJoinVideoVisit;
    private boolean isTimeTbd;
    private boolean canAddToWaitList;
    private boolean hasPdfSnapshot;
    private boolean canDisplayDuration;
    private boolean isOnWaitList;
    private boolean isAdditionalStepsRequired;
    private boolean canReschedule;
    private boolean awaitingCheckIn;
    private boolean hasPvg;
    private boolean isInHomeVisit;
    private boolean isOnDemand;
    private boolean isNotViewed;
    private boolean isCanceled;
    private boolean isNoShow;
    private boolean isLeftWithoutSeen;
    private boolean isDxrAppointment;
    private boolean isClinicalNoteAvailable;
    private boolean isEVisit;
    private boolean showOnlyArrivalTime;
    private boolean isUserInitiatedArrivalAllowed;
    private boolean hasNotificationBeenSent;
    private boolean isHovPreadmission;
    private boolean shouldHideVisitTime;
    private boolean isInfinite;
    private boolean isInProgress;
    private Date dateTime;
    private Date dischargeDate;
    private Copay copay;
    /**
     * Time zone ID text. resolveTimeZone and getDeptTimeZoneObject both prefer it over the
     * department's own zone, although resolveTimeZone tries the location's zone first.
     */
    private String deptTimeZone;
    private WaitListEntry waitListEntry;
    private Date arrivalDateTime;
    private Date arrivalWindowStartDateTime;
    private Date arrivalWindowEndDateTime;
    private Date queueJoinTime;
    /**
     * Set to 0 when the duration text is not a number.
     */
    private int durationMinutes;
    private String earlyArrivalReason;
    private String barcodeKey;
    private String fdiId;
    private String waitingRoomFdiId;
    private String hardwareTestFdiId;
    private int earlyStartDuration;
    private String referenceId;
    private EVisit evisit;
    private String patientNextStepInstructions;
    private int selfArrivalMechanism;
    private JustScheduledDetails justScheduledDetails;
    private int numberOfAvailableAppointments;
    private String ticketId;

    /**
     * Rebuilds an Appointment through the Parcel constructor. That constructor also passes CREATOR
     * to readTypedList, so child visits at any depth are read the same way.
     */
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel parcel) {
            return new Appointment(parcel);
        }

        @Override
        public Appointment[] newArray(int i) {
            return new Appointment[i];
        }
    };

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching read shifts every later value. Null
     * dates are written as -1 and a null barcode as length 0 plus an empty array, so the reader
     * never meets a null for those.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each child visit is written by this same method, so a panel visit carries its whole tree
        // of children.
        dest.writeTypedList(componentAppointments);
        dest.writeString(this.dat);
        dest.writeString(this.csn);
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.specialtyName);
        dest.writeParcelable(this.provider, flags);
        dest.writeParcelable(this.department, flags);
        dest.writeTypedList(this.historyQuestionnaires);
        dest.writeTypedList(this.questionnaires);
        dest.writeTypedList(this.eCheckInSteps);
        // Stored by constant name, not by code. Null becomes the empty string, which
        // AppointmentConfirmStatus.valueOf rejects on read, so the reader turns it back into null.
        dest.writeString(this.confirmStatus == null ? "" : this.confirmStatus.name());
        dest.writeString(this.patientInstruction);
        dest.writeString(this.htmlPatientInstructions);
        dest.writeString(this.surgeryTimeOfDay);
        // The flags are packed into one array. Its length and slot order must match the reader's
        // 35-slot array, because Parcel.readBooleanArray needs the written length to equal the
        // length of the array it fills.
        boolean[] options = new boolean[35];
        options[0] = this.isTimeNull;
        options[1] = this.isCancelRequestAllowed;
        options[2] = this.isCanDirectCancelAllowed;
        options[3] = this.isCancelRequestSent;
        options[4] = this.isSurgery;
        options[5] = false; // unused slot, kept so the other positions stay the same
        options[6] = this.isClinicalInformationAvailable;
        options[7] = this.isTelemedicine;
        options[8] = this.canJoinVideoVisit;
        options[9] = this.isTimeTbd;
        options[10] = this.canAddToWaitList;
        options[11] = this.hasPdfSnapshot;
        options[12] = this.canDisplayDuration;
        options[13] = this.isOnWaitList;
        options[14] = this.isAdditionalStepsRequired;
        options[15] = this.canReschedule;
        options[16] = this.awaitingCheckIn;
        options[17] = this.hasPvg;
        options[18] = this.isInHomeVisit;
        options[19] = this.isOnDemand;
        options[20] = this.isNotViewed;
        options[21] = this.isCanceled;
        options[22] = this.isNoShow;
        options[23] = this.isLeftWithoutSeen;
        options[24] = this.hasMoAvs;
        options[25] = this.isDxrAppointment;
        options[26] = this.isClinicalNoteAvailable;
        options[27] = this.isEVisit;
        options[28] = this.showOnlyArrivalTime;
        options[29] = this.isUserInitiatedArrivalAllowed;
        options[30] = this.hasNotificationBeenSent;
        options[31] = this.isHovPreadmission;
        options[32] = this.shouldHideVisitTime;
        options[33] = this.isInfinite;
        options[34] = this.isInProgress;
        dest.writeBooleanArray(options);
        // -1 marks a missing date. The reader builds a Date only for positive values.
        dest.writeLong(this.dateTime == null ? -1 : this.dateTime.getTime());
        dest.writeLong(this.dischargeDate == null ? -1 : this.dischargeDate.getTime());
        dest.writeParcelable(this.copay, flags);
        dest.writeString(this.deptTimeZone);
        dest.writeTypedList(this.providers);
        dest.writeParcelable(this.waitListEntry, flags);
        // Written as the status code, so Unknown writes -1 and the reader maps that back to
        // Unknown.
        dest.writeInt(this.eCheckInStatus.getValue());
        dest.writeLong(this.arrivalDateTime == null ? -1 : this.arrivalDateTime.getTime());
        dest.writeLong(this.arrivalWindowStartDateTime == null ? -1 : this.arrivalWindowStartDateTime.getTime());
        dest.writeLong(this.arrivalWindowEndDateTime == null ? -1 : this.arrivalWindowEndDateTime.getTime());
        dest.writeLong(this.queueJoinTime == null ? -1 : this.queueJoinTime.getTime());
        // The length goes first so the reader can size its array before calling readByteArray,
        // which needs a matching length.
        dest.writeInt(this.barcode == null ? 0 : this.barcode.length);
        dest.writeByteArray(this.barcode == null ? new byte[0] : this.barcode);
        dest.writeInt(this.durationMinutes);
        dest.writeString(this.earlyArrivalReason);
        dest.writeString(this.barcodeKey);
        dest.writeInt(this.cannotJoinReason.getValue());
        dest.writeInt(this.vendorId);
        dest.writeString(this.fdiId);
        dest.writeString(this.waitingRoomFdiId);
        dest.writeString(this.hardwareTestFdiId);
        dest.writeInt(this.earlyStartDuration);
        dest.writeParcelable(this.organizationInfo, flags);
        dest.writeTypedList(this.organizationInfoList);
        dest.writeString(this.referenceId);
        // A null visit mode is written as 0, which reads back as Unknown.
        dest.writeInt(visitMode == null ? 0 : visitMode.getValue());
        dest.writeInt(visitCategory.getValue());
        dest.writeParcelable(location, flags);
        dest.writeInt(this.avsType.getValue());
        dest.writeParcelable(this.evisit, flags);
        dest.writeString(this.patientNextStepInstructions);
        dest.writeTypedList(this.featureDetails);
        dest.writeInt(this.selfArrivalMechanism);
        dest.writeParcelable(this.justScheduledDetails, flags);
        dest.writeInt(this.numberOfAvailableAppointments);
        // The last writes here pair with the last reads in the Parcel constructor. A new field
        // must be added at the same position in both methods.
        dest.writeString(this.appointmentName);
        dest.writeString(this.ticketId);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // region Constructors

    public Appointment() {
        // category is final and getDisplayType reads its name, so it starts as an empty Category.
        // vendorId starts at -1 until a vendorid element is parsed.
        category = new Category();
        vendorId = -1;
    }

    public Appointment(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes. List fields are final, so readTypedList
        // fills them instead of replacing them.
        parcel.readTypedList(this.componentAppointments, CREATOR);
        this.dat = parcel.readString();
        this.csn = parcel.readString();
        this.category = parcel.readParcelable(Category.class.getClassLoader());
        this.specialtyName = parcel.readString();
        this.provider = parcel.readParcelable(Provider.class.getClassLoader());
        this.department = parcel.readParcelable(Department.class.getClassLoader());
        parcel.readTypedList(this.historyQuestionnaires, HistoryQuestionnaire.CREATOR);
        parcel.readTypedList(this.questionnaires, Questionnaire.CREATOR);
        parcel.readTypedList(this.eCheckInSteps, ECheckInStep.CREATOR);
        // valueOf(String) throws IllegalArgumentException for the empty string written for a null
        // status. The catch restores null in that case.
        try {
            this.confirmStatus = AppointmentConfirmStatus.valueOf(parcel.readString());
        } catch (IllegalArgumentException e) {
            this.confirmStatus = null;
        }

        this.patientInstruction = parcel.readString();
        this.htmlPatientInstructions = parcel.readString();
        this.surgeryTimeOfDay = parcel.readString();
        // Uses the same 35-slot layout as writeToParcel, and slot 5 is read but not assigned.
        boolean[] options = new boolean[35];
        parcel.readBooleanArray(options);
        this.isTimeNull = options[0];
        this.isCancelRequestAllowed = options[1];
        this.isCanDirectCancelAllowed = options[2];
        this.isCancelRequestSent = options[3];
        this.isSurgery = options[4];
        // options[5] is an unused slot
        this.isClinicalInformationAvailable = options[6];
        this.isTelemedicine = options[7];
        this.canJoinVideoVisit = options[8];
        this.isTimeTbd = options[9];
        this.canAddToWaitList = options[10];
        this.hasPdfSnapshot = options[11];
        this.canDisplayDuration = options[12];
        this.isOnWaitList = options[13];
        this.isAdditionalStepsRequired = options[14];
        this.canReschedule = options[15];
        this.awaitingCheckIn = options[16];
        this.hasPvg = options[17];
        this.isInHomeVisit = options[18];
        this.isOnDemand = options[19];
        this.isNotViewed = options[20];
        this.isCanceled = options[21];
        this.isNoShow = options[22];
        this.isLeftWithoutSeen = options[23];
        this.hasMoAvs = options[24];
        this.isDxrAppointment = options[25];
        this.isClinicalNoteAvailable = options[26];
        this.isEVisit = options[27];
        this.showOnlyArrivalTime = options[28];
        this.isUserInitiatedArrivalAllowed = options[29];
        this.hasNotificationBeenSent = options[30];
        this.isHovPreadmission = options[31];
        this.shouldHideVisitTime = options[32];
        this.isInfinite = options[33];
        this.isInProgress = options[34];
        // Only positive millisecond values become Dates, so the -1 written for a null date leaves
        // the field null.
        long millis = parcel.readLong();
        if (millis > 0) {
            this.dateTime = new Date(millis);
        }
        millis = parcel.readLong();
        if (millis > 0) {
            this.dischargeDate = new Date(millis);
        }
        this.copay = parcel.readParcelable(Copay.class.getClassLoader());
        this.deptTimeZone = parcel.readString();
        parcel.readTypedList(this.providers, Provider.CREATOR);
        this.waitListEntry = parcel.readParcelable(WaitListEntry.class.getClassLoader());
        this.eCheckInStatus = ECheckInStatus.valueOf(parcel.readInt());
        millis = parcel.readLong();
        if (millis > 0) {
            this.arrivalDateTime = new Date(millis);
        }
        millis = parcel.readLong();
        if (millis > 0) { this.arrivalWindowStartDateTime = new Date(millis); }
        millis = parcel.readLong();
        if (millis > 0) { this.arrivalWindowEndDateTime = new Date(millis); }
        millis = parcel.readLong();
        if (millis > 0) { this.queueJoinTime = new Date(millis); }
        // Allocates exactly the written length before reading the bytes. A length of 0 leaves an
        // empty, non-null array.
        int barcodeLength = parcel.readInt();
        this.barcode = new byte[barcodeLength];
        parcel.readByteArray(this.barcode);
        this.durationMinutes = parcel.readInt();
        this.earlyArrivalReason = parcel.readString();
        this.barcodeKey = parcel.readString();
        // Codes that no constant matches become UNDEFINED.
        this.cannotJoinReason = TelemedicineCannotJoinReason.getEnum(parcel.readInt());
        this.vendorId = parcel.readInt();
        this.fdiId = parcel.readString();
        this.waitingRoomFdiId = parcel.readString();
        this.hardwareTestFdiId = parcel.readString();
        this.earlyStartDuration = parcel.readInt();
        this.organizationInfo = parcel.readParcelable(OrganizationInfo.class.getClassLoader());
        parcel.readTypedList(this.organizationInfoList, OrganizationInfo.CREATOR);
        this.referenceId = parcel.readString();
        // Code 0 gives Unknown, and codes with no constant give null, as VisitMode.valueOf does
        // elsewhere.
        int vm = parcel.readInt();
        this.visitMode = VisitMode.valueOf(vm);
        this.visitCategory = VisitCategory.valueOf(parcel.readInt());
        this.location = parcel.readParcelable(AppointmentLocation.class.getClassLoader());
        this.avsType = AvsType.valueOf(parcel.readInt());
        this.evisit = parcel.readParcelable(EVisit.class.getClassLoader());
        this.patientNextStepInstructions = parcel.readString();
        // Only featureDetails is restored here. customFeatures stays empty unless
        // setFeatureDetails is called again.
        parcel.readTypedList(this.featureDetails, FeatureDetails.CREATOR);
        this.selfArrivalMechanism = parcel.readInt();
        this.justScheduledDetails = parcel.readParcelable(JustScheduledDetails.class.getClassLoader());
        this.numberOfAvailableAppointments = parcel.readInt();
        this.appointmentName = parcel.readString();
        this.ticketId = parcel.readString();
    }

    // endregion


    // region Has/Contains/Is

    public boolean hasComponentAppointments() {
        // A non-empty list marks a panel visit. getDepartmentOrProviderName,
        // getAllAdditionalActions and getECheckInStatus switch to the children when this is true.
        return componentAppointments.size() > 0;
    }

    public boolean hasMultipleComponentAppointments() {
        // True only for two or more children.
        return getComponentAppointments().size() > 1;
    }

    public boolean hasDepartmentOrProviderName() {
        // Goes through getDepartmentOrProviderName, so it recurses into the children and may
        // trigger the caching fallbacks in getProvider and getDepartment.
        return !StringUtils.isNullOrWhiteSpace(getDepartmentOrProviderName());
    }

    public boolean hasPvg() {
        return hasPvg;
    }

    public boolean hasActiveOrganization() {
        // Reads the organizationInfo field directly, not the first list entry that isExternal
        // uses. canCancel and canDirectCancel use this to skip their patient attribute check.
        return organizationInfo != null && organizationInfo.isExternal();
    }

    public boolean hasFdiId() {
        // An ID that is only whitespace counts as absent, and getFdiId then returns the empty
        // string.
        return !StringUtils.isNullOrWhiteSpace(fdiId);
    }

    public boolean hasWaitingRoomFdiId() {
        return !StringUtils.isNullOrWhiteSpace(waitingRoomFdiId);
    }

    public boolean hasHardwareTestFdiId() {
        return !StringUtils.isNullOrWhiteSpace(hardwareTestFdiId);
    }

    public boolean hasSurgeryTimeOfDay() {
        // A blank time of day counts as absent, and getAdjustedDateTime then returns dateTime
        // unchanged.
        return !StringUtils.isNullOrWhiteSpace(surgeryTimeOfDay);
    }

    public boolean isEVisit() {
        return isEVisit;
    }

    /**
     * Returns whether the visit time should be hidden.
     **/
    public boolean shouldHideVisitTime() {
        return shouldHideVisitTime;
    }

    public boolean hasNotificationBeenSent() {
        return hasNotificationBeenSent;
    }

    public boolean isHovPreadmission() {
        return isHovPreadmission;
    }

    public boolean isDxrAppointment() {
        return isDxrAppointment;
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    public boolean isOnDemand() {
        return isOnDemand;
    }

    /**
     * Telemedicine and in-home visits are shown in the device's time zone.
     */
    public boolean isVirtualVisit() {
        // getTimeZone returns the device default for these visits without consulting
        // resolveTimeZone.
        return isTelemedicine() || isInHomeVisit;
    }

    public boolean isAdmissionVisit() {
        // Upcoming labor and delivery counts as an admission. The past ED, surgery and appointment
        // categories do not.
        return visitCategory == VisitCategory.UpcomingAdmission || visitCategory == VisitCategory.UpcomingLD
                || visitCategory == VisitCategory.PastAdmission;
    }

    public boolean isUserInitiatedArrivalAllowed() { return isUserInitiatedArrivalAllowed; }

    public boolean isTelemedicine() {
        return isTelemedicine;
    }

    public boolean isNoShow() {
        return isNoShow;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isNotViewed() {
        return isNotViewed;
    }

    public boolean isClinicalInformationAvailableFlag() {
        return isClinicalInformationAvailable;
    }

    public boolean isClinicalNoteAvailable() {
        return isClinicalNoteAvailable;
    }

    public boolean isLeftWithoutSeen() {
        return isLeftWithoutSeen;
    }

    public boolean isSurgeryVisit() {
        // The isSurgery flag decides only when no category was sent. With a category, only
        // UpcomingSurgery counts, so PastSurgery gives false.
        if (visitCategory == VisitCategory.Unknown) {
            return isSurgery;
        }

        return visitCategory == VisitCategory.UpcomingSurgery;
    }

    public boolean isUpcomingEd() {
        return visitCategory == VisitCategory.UpcomingED;
    }

    /**
     * Returns whether the time should be shown as TBD or not
     */
    public boolean isTimeTbdShown() {
        // A non-empty surgery time of day overrides the TBD flag. For example, isTimeTbd true with
        // surgeryTimeOfDay "AM" gives false.
        return isTimeTbd && (surgeryTimeOfDay == null || surgeryTimeOfDay.isEmpty());
    }

    public boolean isDepartmentOpen() {
        // A missing department counts as open, and the same holds for visible and enabled below.
        // getDepartment may first fill the department from the provider.
        return getDepartment() == null || getDepartment().isOpen();
    }

    public boolean isDepartmentVisible() {
        return getDepartment() == null || getDepartment().isVisible();
    }

    public boolean isDepartmentEnabled() {
        return getDepartment() == null || getDepartment().isEnabled();
    }

    /** Whether the visit belongs to an outside organization. */
    public boolean isExternal() {
        // Reads the first entry of getOrganizationInfoList, which may first add organizationInfo
        // to that list.
        return getPrimaryOrganizationInfo().isExternal();
    }

    /** Whether the server offers further actions for the visit. */
    public boolean hasCustomAction() {
        return !additionalActions.isEmpty();
    }

    /** The department's phone number, which the patient calls to cancel, or null. */
    public String getContactPhone() {
        // Reads the department field directly rather than calling getDepartment, so the provider
        // fallback does not apply.
        return department == null ? null : department.getPhoneNumber();
    }

    public boolean hasContactPhone() {
        return !StringUtils.isNullOrWhiteSpace(getContactPhone());
    }

    /** Marks the visit viewed when the list opens it as viewed. */
    public void applyUpdate(boolean viewed) {
        // Only ever clears the not-viewed flag. Passing false leaves the flag as it was.
        if (viewed) {
            setNotViewed(false);
        }
    }

    /** Whether some part of this panel visit has a copay. */
    public boolean hasCompositeCopays() {
        // Checks only the direct children. It does not check this visit's own copay or any deeper
        // level.
        for (Appointment component : componentAppointments) {
            if (component.getCopay() != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether the patient has signed in or checked in for the visit. */
    public boolean isArrived() {
        return arrivalStatus != ArrivalStatus.DEFAULT;
    }

    /** Whether the visit is given as an arrival window with both ends known. */
    public boolean isTimeRange() {
        return arrivalWindowStartDateTime != null && arrivalWindowEndDateTime != null;
    }

    public boolean isArrivalWindowVisible() {
        // Needs the arrival-time-only flag and a known arrival time. It is false whenever the time
        // is TBD or marked null, whatever the other values are.
        return showOnlyArrivalTime && arrivalDateTime != null && !isTimeTbd && !isTimeNull;
    }

    public boolean isCanAddToWaitList() {
        return canAddToWaitList;
    }

    public boolean isOnWaitList() {
        return isOnWaitList;
    }
    //endregion

    // region Getters

    public OrganizationInfo getPrimaryOrganizationInfo() {
        // getOrganizationInfoList runs first and seeds an empty list from organizationInfo, so the
        // list holds at least one entry by the time size is checked.
        return getOrganizationInfoList().size() > 0 ? organizationInfoList.get(0) : new OrganizationInfo();
    }

    public List<CustomFeature> getCustomFeatures() {
        return customFeatures;
    }

    public List<SurgicalCase> getSurgicalCases() {
        // The cases element may store a null list, so it is replaced by an empty one here and the
        // result is never null.
        if (surgicalCases == null) {
            surgicalCases = new ArrayList<>();
        }
        return surgicalCases;
    }

    public String getSurgicalCaseDescription() {
        // Only upcoming admissions that have surgical cases use case descriptions. Blank
        // descriptions are dropped and the rest are joined by newlines, so cases that all lack
        // descriptions give the empty string, not patientInstruction. Every other visit returns
        // patientInstruction.
        if (visitCategory == VisitCategory.UpcomingAdmission) {
            if (surgicalCases != null && surgicalCases.size() > 0) {
                List<String> surgicalCaseDescriptions = new ArrayList<>();
                for (SurgicalCase surgicalCase : surgicalCases) {
                    String description = surgicalCase.getDescription();
                    if (!TextHelper.isNullOrEmpty(description)) {
                        surgicalCaseDescriptions.add(description);
                    }
                }
                return TextUtils.join("\n", surgicalCaseDescriptions);
            }
        }

        return patientInstruction;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getPatientNextStepInstructions() {
        return patientNextStepInstructions;
    }

    public List<FeatureDetails> getFeatureDetails() {
        return featureDetails;
    }

    public int getSelfArrivalMechanism() {
        return selfArrivalMechanism;
    }

    /**
     * @return A <code>DisplayText</code> object that indicates the appointment status, such as cancelled or no show. Returns null if there is no status.
     */
    public DisplayText getAppointmentStatus() {
        // Checked in this order, so a visit flagged as both no-show and canceled shows as no-show.
        if (isNoShow()) {
            return new DisplayText.LocalizedString(R.string.wp_appointment_status_noshow);
        } else if (isCanceled()) {
            return new DisplayText.LocalizedString(R.string.wp_appointment_status_canceled);
        } else if (isLeftWithoutSeen()) {
            return new DisplayText.LocalizedString(R.string.wp_appointment_status_leftwithoutseen);
        }

        return null;
    }

    public AvsType getAvsType() { return this.avsType; }

    public EVisit getEVisit() {
        return evisit;
    }

    public TelemedicineCannotJoinReason getCannotJoinReason() {
        return cannotJoinReason;
    }

    public int getNumberOfAvailableAppointments() {
        return numberOfAvailableAppointments;
    }

    public DisplayText getHospitalVisitType() {
        return new DisplayText.LocalizedString(R.string.wp_appointment_type_hospital_visit);
    }

    public DisplayText getDisplayType() {
        // Picks the title by category. Admissions use the procedure count and labor and delivery
        // uses a fixed string. Every other category uses the visit type name, an e-visit reason,
        // or titles built from the child visits.
        switch (getVisitCategory()) {
            case PastAdmission:
                return getHospitalVisitType();
            case UpcomingAdmission:
                // Counting can also set primaryProcedureName, which the single-procedure branch
                // reads, so the count must be taken before that branch.
                final int count = getSurgicalProcedureCount();
                if (count == 0) {
                    return new DisplayText.LocalizedString(R.string.wp_appointment_type_hospital_visit);
                } else if (count == 1) {
                    // With one procedure, its name is used when known, and the generic hospital
                    // visit text otherwise.
                    return StringUtils.isNullOrWhiteSpace(primaryProcedureName)
                            ? new DisplayText.LocalizedString(R.string.wp_appointment_type_hospital_visit)
                            : new DisplayText.LiteralText(primaryProcedureName);
                } else {
                    return new DisplayText.LocalizedString(R.string.wp_appointment_type_upcoming_procedures);
                }
            case UpcomingLD:
                return new DisplayText.LocalizedString(R.string.wp_appointment_type_upcoming_delivery);
            default:
                // Reached for every category not handled above, including Unknown and the past and
                // upcoming appointment, surgery and ED kinds.
                if (StringUtils.isNullOrWhiteSpace(category.getName())) {
                    // If category name doesn't exist, revert to component appointments if possible.
                    final int componentAppsCount = getComponentAppointments().size();
                    if (hasComponentAppointments() && componentAppsCount > 0) {
                        if (componentAppsCount == 1) {
                            // Handle a single component appointment recursively.
                            return getComponentAppointments().get(0).getDisplayType();
                        }

                        // we have multiple components so display
                        //  visit type 1 & visit type n
                        return new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                            @Override
                            public String getString(Context context) {
                                // Titles are resolved each time the text is requested, but the
                                // child count was fixed when this object was built. Two children
                                // give "first & second", and four give the first title plus "3"
                                // for the rest.
                                String firstString = getComponentAppointments().get(0).getTitle(context);
                                if (componentAppsCount == 2) {
                                    String secondString = getComponentAppointments().get(1).getTitle(context);
                                    return context.getString(R.string.wp_appointment_panel_visit_title_two_component_appointments, firstString, secondString);
                                }

                                return context.getString(R.string.wp_appointment_panel_visit_title_more_than_two_component_appointments, firstString, Integer.toString(componentAppsCount - 1));
                            }
                        });
                    }

                    // If there are no component appointments, resort to the default string.
                    return new DisplayText.LocalizedString(R.string.wp_appointment_visit_default_name);
                }

                // Reached only when the category has a name. getEVisit must be non-null here, and
                // parseXml sets isEVisit and evisit together.
                if (isEVisit()) {
                    // The reason is read once here, while the title string is looked up from
                    // CustomStrings each time the text is resolved.
                    final String reason = getEVisit().getReasonForVisit();
                    return new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
                        @Override
                        public String getString(Context context) {
                            String appointmentTitle = CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE);

                            return context.getString(R.string.wp_evisit_visit_type_display, appointmentTitle, reason);
                        }
                    });
                }

                // Falling back to using category name.
                return new DisplayText.LiteralText(category.getName());
        }
    }

    public String getTitle(Context context) {
        // Resolves getDisplayType against a Context. For a panel visit this recurses through the
        // children's titles.
        return getDisplayType().getText(context);
    }

    /**
     * Use this instead of Provider.getName() for displaying the name of
     * the provider.
     *
     * @return The name of the department or provider, or null if there is none.
     */
    public String getDepartmentOrProviderName() {
        // For a panel visit only the children are searched, in list order, and the first one with
        // a name wins, through nested panels too. This visit's own department and provider are
        // ignored, and null comes back when no child has a name.
        if (hasComponentAppointments()) {
            for (Appointment appt : getComponentAppointments()) {
                if (appt.hasDepartmentOrProviderName()) {
                    return appt.getDepartmentOrProviderName();
                }
            }

            return null;
        }

        // getDepartment and getProvider may fill their fields from the provider list here when the
        // panel-appointments feature is off.
        Department department = getDepartment();
        Provider prov = getProvider();

        // The department name wins over the provider name, and blank names are skipped.
        if (department != null && !StringUtils.isNullOrWhiteSpace(department.getName())) {
            return department.getName();
        } else if (prov != null && !StringUtils.isNullOrWhiteSpace(prov.getName())) {
            return prov.getName();
        }

        return null;
    }

    public String getCsn() {
        return csn;
    }

    /**
     * Get the date for the appointment. See {@link Appointment#getAdjustedDateTime()} to get the date
     * adjusted for the time of day of a surgery appointment.
     */
    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date datetime) {
        this.dateTime = datetime;
    }

    /**
     * Gets date time adjusted for the time of day of a surgery appointment
     * AM: 00:00
     * PM: 12:00
     * Calendar.set() uses the time zone set in getInstance()
     *
     * @return The adjusted Date
     */
    public Date getAdjustedDateTime() {
        // Matching ignores case and only the hour changes. For example, dateTime 09:30 with "PM"
        // gives 12:30 on the same day in getTimeZone(), while "am" gives 00:30. Text with neither
        // gives dateTime unchanged, and dateTime must be set whenever a time of day is present.
        if (this.hasSurgeryTimeOfDay()) {
            Calendar calendar = Calendar.getInstance(getTimeZone());
            calendar.setTime(dateTime);
            String normalizedTimeOfDay = surgeryTimeOfDay.toLowerCase();
            if (normalizedTimeOfDay.contains("am")) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                return calendar.getTime();
            } else if (normalizedTimeOfDay.contains("pm")) {
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                return calendar.getTime();
            }
        }
        return dateTime;
    }

    /**
     * Returns the department of the appointment, falling back to the provider's department
     * when panel appointments are not available. Can be null.
     */
    public Department getDepartment() {
        // The fallback result is stored in the department field. Later calls return it directly
        // even if the Session feature check would now answer differently.
        if (department == null && !Session.hasFeature2019(AuthenticateResponse.Available2019Features.PANEL_APPOINTMENTS)) {
            final Provider provider = getProvider();
            department = provider == null ? null : provider.getDepartment();
        }
        return department;
    }

    /**
     * Returns the provider of the appointment, falling back to the first listed provider
     * when panel appointments are not available. Can be null.
     */
    public Provider getProvider() {
        // Caches like getDepartment: the first providers entry is stored into the provider field.
        // After a providers element, parseXml leaves at least one entry in the list, possibly a
        // blank Provider(true).
        if (provider == null && !Session.hasFeature2019(AuthenticateResponse.Available2019Features.PANEL_APPOINTMENTS) && providers.size() > 0) {
            provider = providers.get(0);
        }
        return provider;
    }

    public ArrivalStatus getArrivalStatus() {
        return arrivalStatus;
    }

    public void setOrganizationInfo(OrganizationInfo organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    public List<HistoryQuestionnaire> getHistoryQuestionnaires() {
        return historyQuestionnaires;
    }

    public List<Questionnaire> getQuestionnaires() {
        return questionnaires;
    }

    public List<ECheckInStep> getECheckInSteps() {
        return eCheckInSteps;
    }

    /**
     * Both provider and department must resolve, or the visit takes the fixed sort value 100. For
     * example, a visit with a department but no provider gets 100.
     */
    public int getSortOrder() {
        final int sortOrder;
        if (getProvider() != null && getDepartment() != null) {
            sortOrder = getDepartment().getSortOrder();
        } else {
            sortOrder = 100;
        }

        return sortOrder;
    }

    public LatLng getDepartmentLatLng() {
        // Returns coordinates 0, 0 when either the provider or the department is missing.
        if (getProvider() != null && getDepartment() != null) {
            return getDepartment().getLatLng();
        }
        return new LatLng(0.0, 0.0);
    }

    public AppointmentConfirmStatus getConfirmStatus() {
        return confirmStatus;
    }

    public String getDat() {
        return dat;
    }

    public String getEarlyArrivalReason() {
        return earlyArrivalReason;
    }

    public int getEarlyStartDuration() { return earlyStartDuration; }

    public TimeZone getTimeZone() {
        // Virtual visits always use the device zone. Other visits use the zone cached by
        // resolveTimeZone.
        if (isVirtualVisit()) {
            return TimeZone.getDefault();
        }

        final TimeZone timeZone = resolveTimeZone();

        return timeZone != null ? timeZone : TimeZone.getDefault();
    }

    public String getHardwareTestFdiId() {
        // A blank ID becomes the empty string, so callers always get a non-null value.
        // getWaitingRoomFdiId and getFdiId do the same.
        return hasHardwareTestFdiId() ? hardwareTestFdiId : "";
    }

    public String getHtmlPatientInstructions() {
        return htmlPatientInstructions;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getPatientInstruction() {
        return patientInstruction;
    }

    public WaitListEntry getWaitListEntry() {
        return waitListEntry;
    }

    public AppointmentLocation getLocation() {
        return location;
    }

    public Copay getCopay() {
        return copay;
    }

    public VisitMode getVisitMode() {
        return visitMode;
    }

    public boolean canCancel() {
        // Needs either an external organization or the APPTCANCEL patient attribute in Session.
        // Only then does the server's cancel flag decide. For example, the flag true with neither
        // of the two gives false.
        if (!hasActiveOrganization() && !Session.hasCurrentPatientAttribute("APPTCANCEL")) {
            return false;
        }
        return isCancelRequestAllowed;
    }

    public boolean isCancelRequestSent() {
        return isCancelRequestSent;
    }

    public Date getDischargeDate() {
        return dischargeDate;
    }

    public TimeZone getDeptTimeZoneObject() {
        // Unlike resolveTimeZone, this is not cached and ignores the location's zone. It reads the
        // department field directly, without the provider fallback.
        if (TextHelper.isNullOrEmpty(this.deptTimeZone)) {
            if (department == null) {
                return TimeZone.getDefault();
            } else {
                return department.getTimeZone();
            }
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so unrecognized text
        // yields GMT rather than the device default.
        return TimeZone.getTimeZone(this.deptTimeZone);
    }

    /**
     * Matches on identifiers. Differing organization IDs rule out equality first, then csn decides
     * when both sides have one, then dat when both have one. For example, one visit with csn "A"
     * and dat "D" and another with no csn and dat "D" are equal through dat.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Appointment)) {
            return false;
        }

        Appointment other = (Appointment) o;

        String otherCsn = other.getCsn();
        String otherDat = other.getDat();
        // Calling getPrimaryOrganizationInfo may add the other appointment's organizationInfo to
        // its own list.
        String otherOrganizationId = other.getPrimaryOrganizationInfo() != null ? other.getPrimaryOrganizationInfo().getOrganizationId() :
                null;

        // Rejects only when both IDs are non-blank and differ, so a blank ID on either side leaves
        // the decision to csn and dat. This side reads its organizationInfo field, while the other
        // side reads its primary list entry.
        if (this.organizationInfo != null && this.organizationInfo.getOrganizationId() != null
                && !StringUtils.isNullOrWhiteSpace(this.organizationInfo.getOrganizationId())
                && !StringUtils.isNullOrWhiteSpace(otherOrganizationId)
                && !this.organizationInfo.getOrganizationId().equals(otherOrganizationId)) {
            return false;
        }

        if (otherCsn != null && this.csn != null) {
            return otherCsn.equals(this.csn);
        } else if (otherDat != null && this.dat != null) {
            return otherDat.equals(this.dat);
        }

        // With no usable csn or dat pair, two appointments are equal only when neither has a dat.
        // A null dat on one side and a set dat on the other gives false.
        return (otherDat == null && this.dat == null);
    }

    /**
     * Constant, because equals may match on csn or on dat, so no single field gives all equal
     * appointments the same hash.
     */
    @Override
    public int hashCode() {
        return 31;
    }

    public String getWaitingRoomFdiId() {
        return hasWaitingRoomFdiId() ? waitingRoomFdiId : "";
    }

    public String getFdiId() {
        return hasFdiId() ? fdiId : "";
    }

    public int getVendorId() {
        return vendorId;
    }

    public VisitCategory getVisitCategory() {
        return visitCategory;
    }

    public JustScheduledDetails getJustScheduledDetails() {
        return justScheduledDetails;
    }

    public boolean isAdditionalStepsRequired() {
        return isAdditionalStepsRequired;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDurationMinutes() {
        return durationMinutes;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public Date getArrivalWindowStartDateTime() { return arrivalWindowStartDateTime; }

    public Date getArrivalWindowEndDateTime() { return arrivalWindowEndDateTime; }

    public Date getQueueJoinTime() {
        return queueJoinTime;
    }

    public List<String> getAllAdditionalActions() {
        // For a panel visit, builds a new list from this visit's actions plus every child's,
        // recursively, and removes duplicates by string equality. A visit with no children returns
        // the additionalActions field itself, so changing that result changes this appointment.
        if (this.hasComponentAppointments()) {
            List<String> superActions = new ArrayList<>(additionalActions);
            for (Appointment subAppt : this.getComponentAppointments()) {
                superActions.addAll(subAppt.getAllAdditionalActions());
            }

            return ListUtil.removeDuplicates(superActions, new ListUtil.IDuplicateDetector<String>() {
                @Override
                public boolean isDuplicate(String left, String right) {
                    return left.equals(right);
                }
            });
        } else {
            return additionalActions;
        }
    }

    /**
     * Returns the time of day of the surgery. Can be null.
     */
    public String getSurgeryTimeOfDay() {
        return surgeryTimeOfDay;
    }

    /**
     * A positive server count wins. Otherwise the procedures of every surgical case are summed,
     * and cases with a null procedure list add nothing.
     */
    public int getSurgicalProcedureCount() {
        if (procedureCount > 0) {
            return procedureCount;
        } else if (!getSurgicalCases().isEmpty()) {
            int count = 0;
            for (SurgicalCase surgicalCase : surgicalCases) {
                List<SurgicalProcedure> procedures = surgicalCase.getProcedures();
                if (procedures != null) {
                    count += procedures.size();
                    // Records the name only when the running total is exactly 1. For example,
                    // cases [[P1],[P2,P3]] set P1 and return 3, while [[P1,P2]] sets no name and
                    // return 2.
                    if (count == 1 && !procedures.isEmpty()) {
                        primaryProcedureName = procedures.get(0).getName();
                    }
                }
            }

            return count;
        }

        return 0;
    }

    public List<Appointment> getComponentAppointments() {
        return componentAppointments;
    }

    /**
     * Tries the location's zone, then deptTimeZone, then the department's zone (through
     * getDepartment, so the provider fallback applies), then the device default. The first one
     * found is cached, so the result is never null.
     */
    public TimeZone resolveTimeZone() {
        if (resolvedTimeZone == null) {
            if (!TextHelper.isNullOrEmpty(location.getTimeZone())) {
                resolvedTimeZone = TimeZone.getTimeZone(location.getTimeZone());
            } else if (!TextHelper.isNullOrEmpty(deptTimeZone)) {
                resolvedTimeZone = TimeZone.getTimeZone(deptTimeZone);
            } else if (getDepartment() != null && getDepartment().getTimeZone() != null) {
                resolvedTimeZone = getDepartment().getTimeZone();
            } else {
                resolvedTimeZone = TimeZone.getDefault();
            }
        }

        return resolvedTimeZone;
    }

    /**
     * Returns whether the duration can be displayed.
     */
    public Boolean getCanDisplayDuration() {
        return canDisplayDuration;
    }

    public boolean canReschedule() {
        return canReschedule;
    }

    /**
     * barcode must be non-null. After a Parcel round trip it may be an empty array, which
     * BitmapFactory cannot decode, so the result is then null. The bytes decode to 16-bit RGB_565
     * without density scaling.
     */
    public Bitmap getBarcodeBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = false;
        options.inScaled = false;
        return BitmapFactory.decodeByteArray(barcode, 0, barcode.length, options);
    }

    public String getBarcodeKey() {
        return this.barcodeKey;
    }

    public boolean hasMoAvs() {
        return hasMoAvs;
    }

    public boolean canDirectCancel() {
        // Same rule as canCancel, but with the APPTDIRCANCEL attribute and then the direct-cancel
        // flag.
        if (!hasActiveOrganization() && !Session.hasCurrentPatientAttribute("APPTDIRCANCEL")) {
            return false;
        }
        return isCanDirectCancelAllowed;
    }

    public boolean canJoinVideoVisit() {
        return canJoinVideoVisit;
    }

    public ECheckInStatus getECheckInStatus() {
        // A panel visit combines the statuses of its e-check-in-eligible children, recursively. A
        // visit without children returns its own stored status.
        if (this.hasComponentAppointments()) {

            final List<Appointment> upcomingEligibleAppointments = ListUtil.filter(getComponentAppointments(),
                    new ListUtil.IConditionalPredicate<Appointment>() {
                        @Override
                        public boolean apply(Appointment appointment) {
                            return AppointmentDisplayHelper.isECheckinEligible(appointment);
                        }
                    });

            // No eligible children gives Unknown, and a null filter result is handled the same
            // way.
            if (upcomingEligibleAppointments == null || upcomingEligibleAppointments.size() == 0) {
                return ECheckInStatus.Unknown;
            }

            boolean isCompleted = true;
            boolean hasInProgress = false;
            boolean hasNotStarted = false;

            for (Appointment subAppt : upcomingEligibleAppointments) {

                // Completed leaves isCompleted true. NotStarted and InProgress are remembered, and
                // any other status only rules out Completed.
                switch (subAppt.getECheckInStatus()) {
                    default:
                        isCompleted = false;
                        break;
                    case NotStarted:
                        hasNotStarted = true;
                        isCompleted = false;
                        break;
                    case InProgress:
                        hasInProgress = true;
                        isCompleted = false;
                        break;
                    case Completed:
                        break;
                }
            }
            // The order is Completed (every eligible child done), then InProgress, then
            // NotStarted, else Unknown. For example, Completed, NotStarted and InProgress give
            // InProgress, while Completed plus NotNeeded gives Unknown.
            if (isCompleted) {
                return ECheckInStatus.Completed;
            } else if (hasInProgress) {
                return ECheckInStatus.InProgress;
            } else if (hasNotStarted) {
                return ECheckInStatus.NotStarted;
            } else {
                return ECheckInStatus.Unknown;
            }
        }
        return eCheckInStatus;
    }

    public List<OrganizationInfo> getOrganizationInfoList() {
        // Seeds an empty list with organizationInfo, first creating an empty OrganizationInfo if
        // that field is null, so the list is never empty after this call. The field's own list is
        // returned.
        if (organizationInfoList.size() == 0) {
            if (this.organizationInfo == null) {
                organizationInfo = new OrganizationInfo();
            }

            organizationInfoList.add(this.organizationInfo);
        }

        return organizationInfoList;
    }

    public boolean canInviteVideoVisitGuests() {
        return canInviteVideoVisitGuests;
    }

    void parseVisitType(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Under one service namespace the visit type is a structured element parsed into category.
        // Under any other namespace the element text becomes the category name.
        if (parser.getNamespace().equalsIgnoreCase(XmlParserUtil.getNamespaceUri(CustomAsyncTask.Namespace.MyChart_2014_Service))) {
            category.parseXml(parser, "VisitType");
        } else {
            category.setName(parser.nextText());
        }
    }

    public ArrayList<String> getVideoVisitInvitedGuests() {
        return videoVisitInvitedGuests;
    }

    public boolean isTimeNull() {
        return isTimeNull;
    }

    //endregion

    //region Setters

    public void setDat(String dat) {
        this.dat = dat;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setHasPdfSnapshot(boolean hasPdfSnapshot) {
        this.hasPdfSnapshot = hasPdfSnapshot;
    }

    public void setWaitListEntry(WaitListEntry waitListEntry) {
        this.waitListEntry = waitListEntry;
    }

    public void setPatientNextStepInstructions(String patientNextStepInstructions) {
        this.patientNextStepInstructions = patientNextStepInstructions;
    }

    public void setSelfArrivalMechanism(int selfArrivalMechanism) {
        this.selfArrivalMechanism = selfArrivalMechanism;
    }

    public void setHasMoAvs(boolean hasMoAvs) {
        this.hasMoAvs = hasMoAvs;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setAvsType(AvsType avsType) {
        this.avsType = avsType;
    }

    public void setCancelRequestAllowed(boolean cancelRequestAllowed) {
        this.isCancelRequestAllowed = cancelRequestAllowed;
    }

    public void setCancelRequestSent(boolean cancelRequestSent) {
        this.isCancelRequestSent = cancelRequestSent;
    }

    public void setCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }

    public void setUserInitiatedArrivalAllowed(boolean canUserInitiatedArrivalAllowed) {
        this.isUserInitiatedArrivalAllowed = canUserInitiatedArrivalAllowed;
    }

    public void setConfirmStatus(AppointmentConfirmStatus confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setDeptTimeZone(String deptTimeZone) {
        this.deptTimeZone = deptTimeZone;
    }

    public void setDischargeDate(Date dischargeDate) {
        this.dischargeDate = dischargeDate;
    }

    public void setNoShow(boolean noShow) {
        this.isNoShow = noShow;
    }

    public void setOnWaitList(boolean onWaitList) {
        isOnWaitList = onWaitList;
    }

    public void setClinicalInformationAvailable(boolean clinicalInformationAvailable) {
        this.isClinicalInformationAvailable = clinicalInformationAvailable;
    }

    public void setClinicalNoteAvailable(boolean clinicalNoteAvailable) {
        this.isClinicalNoteAvailable = clinicalNoteAvailable;
    }

    public void setLeftWithoutSeen(boolean leftWithoutSeen) {
        this.isLeftWithoutSeen = leftWithoutSeen;
    }

    public void setShowOnlyArrivalTime(boolean showTime) {
        this.showOnlyArrivalTime = showTime;
    }

    public void setHasNotificationBeenSent(boolean hasNotificationBeenSent) {
        this.hasNotificationBeenSent = hasNotificationBeenSent;
    }

    public void setPatientInstruction(String patientInstruction) {
        this.patientInstruction = patientInstruction;
    }

    public void setNotViewed(boolean notViewed) {
        this.isNotViewed = notViewed;
    }

    public void setDirectCancelAllowed(boolean directCancelAllowed) {
        this.isCanDirectCancelAllowed = directCancelAllowed;
    }

    public void setOrganizationInfoList(List<OrganizationInfo> organizationInfoList) {
        // Copies into the existing final list instead of keeping the argument. The argument must
        // not be this object's own list, because clear runs first and would empty it.
        this.organizationInfoList.clear();
        this.organizationInfoList.addAll(organizationInfoList);
    }

    public void setAwaitingCheckIn(boolean awaitingCheckIn) {
        this.awaitingCheckIn = awaitingCheckIn;
    }

    public void setVisitCategory(VisitCategory visitCategory) {
        this.visitCategory = visitCategory;
    }

    public void setSurgeryTimeOfDay(String surgeryTimeOfDay) {
        this.surgeryTimeOfDay = surgeryTimeOfDay;
    }

    public void setSurgery(boolean isSurgery) {
        this.isSurgery = isSurgery;
    }

    public void setTimeNull(boolean isTimeNull) {
        this.isTimeNull = isTimeNull;
    }

    public void setFeatureDetails(List<FeatureDetails> featureDetails) {
        // Replaces both lists together, turning each detail into a CustomFeature marked as
        // contextual. As with setOrganizationInfoList, passing getFeatureDetails() itself would
        // clear the details before copying.
        this.featureDetails.clear();
        this.featureDetails.addAll(featureDetails);

        this.customFeatures.clear();
        // Iterates the copy just stored, so customFeatures ends with one entry per detail, in the
        // same order.
        for (FeatureDetails featureDetail : getFeatureDetails()) {
            CustomFeature feature = CustomFeature.createFromDetails(featureDetail, true);
            feature.setFeatureType(CustomFeature.WPFeatureType.CONTEXTUAL_FDI);
            customFeatures.add(feature);
        }
    }

    public void setJustScheduledDetails(JustScheduledDetails justScheduledDetails) {
        this.justScheduledDetails = justScheduledDetails;
    }

    public void setVisitMode(VisitMode visitMode) {
        this.visitMode = visitMode;
    }

    private void setHtmlPatientInstructions(String htmlPatientInstructions) {
        this.htmlPatientInstructions = htmlPatientInstructions;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    // endregion

    @Override
    public void parseXml(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Reads events until the end of elementName. Tag names are lowercased first, so matching
        // ignores case. A tag that appears twice overwrites the earlier value, and tags not listed
        // here go to parseOtherTag.
        for (int eventType = parser.next(); XmlParserUtil.isInsideElement(parser, eventType, elementName); eventType = parser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));

                switch (tag) {
                    case "queuejointimeiso":
                        // Parsed as ISO 8601 text. The discharge date and the arrival times below
                        // use the same parser.
                        queueJoinTime = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "vendorid":
                        try {
                            // Non-numeric text sets 0, replacing the -1 that the no-arg
                            // constructor set.
                            vendorId = Integer.valueOf(parser.nextText());
                        } catch (NumberFormatException e) {
                            vendorId = 0;
                        }
                        break;
                    // Both element names fill durationMinutes, and the later element wins.
                    case "duration":
                    case "durationminutes":
                        try {
                            durationMinutes = Integer.valueOf(parser.nextText());
                        } catch (NumberFormatException e) {
                            durationMinutes = 0;
                        }
                        break;
                    case "videovisitinvitedguests":
                        // Lists are cleared before they are read, so a repeated element replaces
                        // the previous entries instead of appending.
                        videoVisitInvitedGuests.clear();
                        XmlParserUtil.readStringList(parser, eventType, videoVisitInvitedGuests, "VideoVisitInvitedGuests");
                        break;
                    case "isclinicalinformationavailable":
                        setClinicalInformationAvailable(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasnotificationbeensent":
                        setHasNotificationBeenSent(Boolean.valueOf(parser.nextText()));
                        break;
                    case "appointmentname":
                        appointmentName = parser.nextText();
                        break;
                    case "telehealthmode":
                        // Expects integer text, with no fallback for other text. An unlisted code
                        // stores null through VisitMode.valueOf.
                        setVisitMode(VisitMode.valueOf(Integer.parseInt(parser.nextText())));
                        break;
                    case "questionnaires":
                        questionnaires.clear();
                        questionnaires.addAll(XmlParserUtil.readObjectList(parser, "Questionnaire", "Questionnaires", Questionnaire.class).getList());
                        break;
                    case "hardwaretestfdiid":
                        hardwareTestFdiId = parser.nextText();
                        break;
                    case "evisit":
                        // A nil element leaves isEVisit and evisit as they were.
                        if (!XmlParserUtil.isNil(parser)) {
                            isEVisit = true;
                            evisit = EVisitParser.parse(parser, "evisit");
                        }
                        break;
                    case "componentappointments":
                        // Fills the same list as detailedcomponentappointments below, so the later
                        // of the two elements wins. Each child is parsed by this same method.
                        componentAppointments.clear();
                        componentAppointments.addAll(XmlParserUtil.readObjectList(parser, "Appointment", "ComponentAppointments", Appointment.class).getList());
                        break;
                    case "isinprogress":
                        isInProgress = Boolean.valueOf(parser.nextText());
                        break;
                    case "haspvg":
                        hasPvg = Boolean.valueOf(parser.nextText());
                        break;
                    case "orginfo":
                        // Parsed into the existing organizationInfo object in place.
                        // organizationInfoList is not touched, so a list already seeded from this
                        // field still refers to the same object.
                        organizationInfo.parseXml(parser, "orgInfo");
                        setOrganizationInfo(organizationInfo);
                        break;
                    case "isonwaitlist":
                        isOnWaitList = Boolean.valueOf(parser.nextText());
                        break;
                    case "candisplayduration":
                        canDisplayDuration = Boolean.valueOf(parser.nextText());
                        break;
                    case "surgerytimeofday":
                        setSurgeryTimeOfDay(parser.nextText());
                        break;
                    case "provider": {
                        // A single provider element replaces the providers list with just that
                        // provider and also sets the provider field. A later primaryprovider or
                        // providers element can overwrite either of them.
                        Provider provider = new Provider(true);
                        provider.parseXml(parser, "provider");
                        setProvider(provider);
                        providers.clear();
                        providers.add(provider);
                        break;
                    }
                    case "iscanceled":
                        setCanceled(Boolean.valueOf(parser.nextText()));
                        break;
                    case "earlystartduration":
                        try {
                            earlyStartDuration = Integer.valueOf(parser.nextText());
                        } catch (NumberFormatException e) {
                            earlyStartDuration = 0;
                        }
                        break;
                    case "patientinstruction":
                        setPatientInstruction(XmlParserUtil.cleanText(parser.nextText(), false));
                        break;
                    case "echeckinstatus":
                        try {
                            // Non-numeric text and unlisted codes both give Unknown.
                            eCheckInStatus = ECheckInStatus.valueOf(Integer.parseInt(parser.nextText()));
                        } catch (NumberFormatException e) {
                            eCheckInStatus = ECheckInStatus.Unknown;
                        }
                        break;
                    case "waitingroomfdiid":
                        waitingRoomFdiId = parser.nextText();
                        break;
                    case "numberofavailableappointments":
                        // Expects integer text. Unlike vendorid, no fallback value is set for
                        // other text.
                        numberOfAvailableAppointments = Integer.valueOf(parser.nextText());
                        break;
                    case "isinhomevisit":
                        isInHomeVisit = Boolean.valueOf(parser.nextText());
                        break;
                    case "isinfinite":
                        isInfinite = Boolean.valueOf(parser.nextText());
                        break;
                    case "ishovpreadmission":
                        isHovPreadmission = Boolean.valueOf(parser.nextText());
                        break;
                    case "canceldirectallowed":
                        setDirectCancelAllowed(Boolean.valueOf(parser.nextText()));
                        break;
                    case "avstype":
                        setAvsType(AvsType.valueOf(Integer.parseInt(parser.nextText())));
                        break;
                    case "patientnextstepinstructions":
                        setPatientNextStepInstructions(parser.nextText());
                        break;
                    case "providers":
                        // An empty result gets one blank Provider(true), so getProvider's fallback
                        // always finds an entry after this element.
                        providers.clear();
                        providers.addAll(XmlParserUtil.readObjectList(parser, "provider", "providers", Provider.class).getList());
                        if (providers.size() == 0) {
                            providers.add(new Provider(true));
                        }
                        break;
                    case "detailedcomponentappointments":
                        componentAppointments.clear();
                        // Item elements here are named DetailedAppointment but still parse as
                        // Appointment, into the same list as componentappointments.
                        componentAppointments.addAll(XmlParserUtil.readObjectList(parser, "DetailedAppointment", "DetailedComponentAppointments", Appointment.class).getList());
                        break;
                    case "additionalactions":
                        additionalActions.clear();
                        XmlParserUtil.readStringList(parser, eventType, additionalActions, "AdditionalActions");
                        break;
                    case "canaddtowaitlist":
                        canAddToWaitList = Boolean.valueOf(parser.nextText());
                        break;
                    case "barcode":
                        // ViewTextUtil decodes the text into the raw image bytes that
                        // getBarcodeBitmap later hands to BitmapFactory.
                        barcode = ViewTextUtil.decodeBytes(parser.nextText());
                        break;
                    case "procedurecount":
                        // Expects integer text. A positive value makes getSurgicalProcedureCount
                        // skip counting the cases.
                        procedureCount = Integer.valueOf(parser.nextText());
                        break;
                    case "dischargedateiso":
                        setDischargeDate(DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601));
                        break;
                    case "primaryprocedurename":
                        primaryProcedureName = parser.nextText();
                        break;
                    case "canjoinvideovisit":
                        canJoinVideoVisit = Boolean.valueOf(parser.nextText());
                        break;
                    case "referenceid":
                        setReferenceId(parser.nextText());
                        break;
                    case "isdxrappointment":
                        isDxrAppointment = Boolean.valueOf(parser.nextText());
                        break;
                    case "csn":
                        setCsn(parser.nextText());
                        break;
                    case "dat":
                        setDat(parser.nextText());
                        break;
                    case "date":
                        // date and datetime both set dateTime, each with a different parser, and
                        // the later element wins.
                        setDateTime(DateUtil.parseServerDate(parser.nextText()));
                        break;
                    case "cases":
                        // Assigns the parsed list directly, replacing the field rather than
                        // filling it.
                        surgicalCases = XmlParserUtil.readObjectList(parser, "SurgicalCase", "Cases", SurgicalCase.class).getList();
                        break;
                    case "copay":
                        // A nil copay keeps the previous value, which is null unless an earlier
                        // element set one.
                        if (!XmlParserUtil.isNil(parser)) {
                            Copay copay = new Copay();
                            copay.parseXml(parser, "copay");
                            this.copay = copay;
                        }
                        break;
                    case "fdiid":
                        fdiId = parser.nextText();
                        break;
                    case "cancelrequestallowed":
                        setCancelRequestAllowed(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasmoavs":
                        setHasMoAvs(Boolean.valueOf(parser.nextText()));
                        break;
                    case "orginfolist":
                        // Goes through setOrganizationInfoList, which copies into the existing
                        // list.
                        setOrganizationInfoList(XmlParserUtil.readObjectList(parser, "OrganizationInfo", "orgInfoList", OrganizationInfo.class).getList());
                        break;
                    case "issurgery":
                        setSurgery(Boolean.valueOf(parser.nextText()));
                        break;
                    case "primaryprovider": {
                        // Sets only the provider field and leaves the providers list as it is,
                        // unlike the provider element.
                        Provider provider = new Provider(true);
                        provider.parseXml(parser, "PrimaryProvider");
                        setProvider(provider);
                        break;
                    }
                    case "isuserinitiatedarrivalallowed":
                        setUserInitiatedArrivalAllowed(Boolean.valueOf(parser.nextText()));
                        break;
                    case "leftwithoutseen":
                        setLeftWithoutSeen(Boolean.valueOf(parser.nextText()));
                        break;
                    case "arrivalwindowstartdatetime":
                        arrivalWindowStartDateTime = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "arrivalstatus":
                        try {
                            // Non-numeric text and unlisted codes both give DEFAULT.
                            arrivalStatus = ArrivalStatus.valueOf(Integer.parseInt(parser.nextText()));
                        } catch (NumberFormatException e) {
                            arrivalStatus = ArrivalStatus.DEFAULT;
                        }
                        break;
                    case "arrivalwindowenddatetime":
                        arrivalWindowEndDateTime = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "isnoshow":
                        setNoShow(Boolean.valueOf(parser.nextText()));
                        break;
                    case "arrivaladditionalactions":
                        // Goes through setFeatureDetails so that customFeatures is rebuilt from
                        // the new details.
                        setFeatureDetails(XmlParserUtil.readObjectList(parser, "CustomFeature", "ArrivalAdditionalActions", FeatureDetails.class).getList());
                        break;
                    case "primarydepartment": {
                        // Sets the department field directly, which stops getDepartment from
                        // falling back to the provider's department.
                        Department department = new Department();
                        department.parseXml(parser, "PrimaryDepartment");
                        this.department = department;
                        break;
                    }
                    case "historyquestionnaires":
                        historyQuestionnaires.clear();
                        historyQuestionnaires.addAll(XmlParserUtil.readObjectList(parser, "HistoryQuestionnaire", "HistoryQuestionnaires", HistoryQuestionnaire.class).getList());
                        break;
                    case "echeckinsteps":
                        eCheckInSteps.clear();
                        eCheckInSteps.addAll(XmlParserUtil.readObjectList(parser, "ECheckInStep", "ECheckInSteps", ECheckInStep.class).getList());
                        break;
                    case "arrivaldatetime":
                        arrivalDateTime = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "istimetbd":
                        isTimeTbd = Boolean.valueOf(parser.nextText());
                        break;
                    case "barcodekey":
                        barcodeKey = parser.nextText();
                        break;
                    case "cannotjoinreason":
                        // Expects integer text, and unlisted codes give UNDEFINED.
                        cannotJoinReason = TelemedicineCannotJoinReason.getEnum(Integer.parseInt(parser.nextText()));
                        break;
                    case "showonlyarrivaltime":
                        setShowOnlyArrivalTime(Boolean.valueOf(parser.nextText()));
                        break;
                    case "cancelrequestsent":
                        setCancelRequestSent(Boolean.valueOf(parser.nextText()));
                        break;
                    case "canreschedule":
                        canReschedule = Boolean.valueOf(parser.nextText());
                        break;
                    case "isondemand":
                        isOnDemand = Boolean.valueOf(parser.nextText());
                        break;
                    case "waitlistentry":
                        if (!XmlParserUtil.isNil(parser)) {
                            WaitListEntry entry = new WaitListEntry();
                            entry.parseXml(parser, "WaitListEntry");
                            setWaitListEntry(entry);
                        }
                        break;
                    case "confirmstatus":
                        // Text other than empty, "0", "1", "2" or "3" stores null.
                        setConfirmStatus(AppointmentConfirmStatus.getEnum(parser.nextText()));
                        break;
                    case "haspdfsnapshot":
                        setHasPdfSnapshot(Boolean.valueOf(parser.nextText()));
                        break;
                    case "caninvitevideovisitguests":
                        canInviteVideoVisitGuests = Boolean.valueOf(parser.nextText());
                        break;
                    case "istimenull":
                        setTimeNull(Boolean.valueOf(parser.nextText()));
                        break;
                    case "depttimezone":
                        // Does not reset resolvedTimeZone, so it affects resolveTimeZone only if
                        // that method has not run yet.
                        setDeptTimeZone(parser.nextText());
                        break;
                    case "earlyarrivalreason":
                        earlyArrivalReason = XmlParserUtil.cleanText(parser.nextText(), true);
                        break;
                    case "isnotviewed":
                        setNotViewed(Boolean.valueOf(parser.nextText()));
                        break;
                    case "istelemedicine":
                        isTelemedicine = Boolean.valueOf(parser.nextText());
                        break;
                    case "visitcategory":
                        // Expects integer text, and unlisted codes give Unknown.
                        setVisitCategory(VisitCategory.valueOf(Integer.parseInt(parser.nextText())));
                        break;
                    case "areadditionalstepsrequired":
                        isAdditionalStepsRequired = Boolean.valueOf(parser.nextText());
                        break;
                    case "datetime":
                        setDateTime(DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601));
                        break;
                    case "isclinicalnoteavailable":
                        setClinicalNoteAvailable(Boolean.valueOf(parser.nextText()));
                        break;
                    case "visittype":
                        // The element's namespace decides whether it is read as a structured
                        // element or as plain text.
                        parseVisitType(parser);
                        break;
                    case "location":
                        // Parsed into the existing location object in place, so its time zone
                        // feeds resolveTimeZone.
                        location.parseXml(parser, "location");
                        break;
                    case "ticketid":
                        ticketId = parser.nextText();
                        break;
                    case "selfarrivalmechanism":
                        setSelfArrivalMechanism(Integer.parseInt(parser.nextText()));
                        break;
                    case "htmlpatientinstructions":
                        setHtmlPatientInstructions(parser.nextText());
                        break;
                    case "shouldhidevisittime":
                        shouldHideVisitTime = Boolean.valueOf(parser.nextText());
                        break;
                    default:
                        // The base hook reads nothing, so the loop goes on with the events inside
                        // that element.
                        parseOtherTag(parser, tag);
                        break;
                }
            }
        }
    }

    /**
     * Called for each tag that parseXml does not know; subclasses such as PastAppointment read
     * their own elements here.
     */
    protected void parseOtherTag(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
    }

}
