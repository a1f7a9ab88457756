/*
 * Extends Appointment with the after visit summary of a finished visit. parseOtherTag matches
 * lower-case tag names and fills the lists, vitals, admission details and flags held here. The
 * parcel constructor reads, and writeToParcel writes, the superclass fields first and then these
 * in one fixed order. getSections turns what was parsed into the ordered list of summary sections
 * to show.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.medications.Medication;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A visit that has taken place, with what its after visit summary holds: PDFs, vitals, reasons
 * for the visit, diagnoses, medications and follow-up instructions.
 */
public class PastAppointment extends Appointment {

    /** The summary sections, in the order they are shown. */
    public enum SectionType {
        Vitals,
        ReasonForVisit,
        Diagnosis,
        Medications,
        FollowUp,
        PatientInstructions
    }

    /**
     * The four lists are final and created empty, so their getters never return null; parsing and
     * unparceling fill them in place.
     */
    private final ArrayList<AvsPdf> avsPdfs = new ArrayList<>();
    private final ArrayList<String> reasonsForVisit = new ArrayList<>();
    private final ArrayList<String> diagnoses = new ArrayList<>();
    private final ArrayList<Medication> medications = new ArrayList<>();
    private Vitals vitals;
    private String followUpInstructions;
    private String admissionDepartmentName;
    private Date admissionDate;
    private boolean isAdmission;
    private boolean isRestricted;
    /**
     * Defaults to true, so a visit whose XML lacks the ispastappointmentaccessible element is
     * treated as accessible.
     */
    private boolean isPastApptAccessible = true;
    private boolean isAvsWebAccessible;

    public PastAppointment() {
        super();
    }

    /**
     * Must read in exactly the order writeToParcel writes: superclass fields, the four lists,
     * vitals, the two strings, the admission time, then the flag array.
     */
    public PastAppointment(Parcel parcel) {
        super(parcel);
        // readTypedList fills the existing final lists rather than assigning new ones.
        parcel.readTypedList(avsPdfs, AvsPdf.CREATOR);
        parcel.readStringList(reasonsForVisit);
        parcel.readStringList(diagnoses);
        parcel.readTypedList(medications, Medication.CREATOR);
        vitals = parcel.readParcelable(Vitals.class.getClassLoader());
        followUpInstructions = parcel.readString();
        admissionDepartmentName = parcel.readString();
        long admissionMillis = parcel.readLong();
        // A stored -1 means no admission date; any value that is not positive comes back as null.
        admissionDate = admissionMillis > 0 ? new Date(admissionMillis) : null;
        // The array length must match the four flags that were written, from isAdmission at index
        // 0 to isAvsWebAccessible at index 3.
        boolean[] options = new boolean[4];
        parcel.readBooleanArray(options);
        isAdmission = options[0];
        isRestricted = options[1];
        isPastApptAccessible = options[2];
        isAvsWebAccessible = options[3];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first, so that super(parcel) in the parcel constructor
        // reads them back before the fields below.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(avsPdfs);
        dest.writeStringList(reasonsForVisit);
        dest.writeStringList(diagnoses);
        dest.writeTypedList(medications);
        dest.writeParcelable(vitals, flags);
        dest.writeString(followUpInstructions);
        dest.writeString(admissionDepartmentName);
        dest.writeLong(admissionDate == null ? -1 : admissionDate.getTime());
        // The flags are packed into one array in the same order the parcel constructor unpacks
        // them.
        dest.writeBooleanArray(new boolean[]{isAdmission, isRestricted, isPastApptAccessible, isAvsWebAccessible});
    }

    public static final Creator<PastAppointment> CREATOR = new Creator<PastAppointment>() {
        @Override
        public PastAppointment createFromParcel(Parcel parcel) {
            return new PastAppointment(parcel);
        }

        @Override
        public PastAppointment[] newArray(int size) {
            return new PastAppointment[size];
        }
    };

    @Override
    protected void parseOtherTag(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        switch (tag) {
            case "avspdfs":
                // Clearing first means a repeated element replaces the earlier list instead of
                // adding to it.
                avsPdfs.clear();
                avsPdfs.addAll(XmlParserUtil.readObjectList(parser, "AvsPdf", "AvsPdfs", AvsPdf.class).getList());
                break;
            case "vitals":
                // Each vitals element builds a new object, so the last one parsed wins.
                vitals = new Vitals();
                vitals.parseXml(parser, "Vitals");
                break;
            case "reasonsforvisit":
                reasonsForVisit.clear();
                // Strings are read into the cleared list itself, with ReasonsForVisit passed as
                // the end tag.
                XmlParserUtil.readStringList(parser, XmlPullParser.START_TAG, reasonsForVisit, "ReasonsForVisit");
                break;
            case "diagnoses":
                diagnoses.clear();
                XmlParserUtil.readStringList(parser, XmlPullParser.START_TAG, diagnoses, "Diagnoses");
                break;
            case "medications":
                medications.clear();
                medications.addAll(XmlParserUtil.readObjectList(parser, "Medication", "Medications", Medication.class).getList());
                break;
            case "followupinstructions":
                followUpInstructions = parser.nextText();
                break;
            case "admissiondepartmentname":
                admissionDepartmentName = parser.nextText();
                break;
            case "admissiondateiso":
                admissionDate = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                break;
            case "isadmission":
                isAdmission = Boolean.valueOf(parser.nextText());
                break;
            case "isrestricted":
                isRestricted = Boolean.valueOf(parser.nextText());
                break;
            case "ispastappointmentaccessible":
                isPastApptAccessible = Boolean.valueOf(parser.nextText());
                break;
            case "isavswebaccessible":
                isAvsWebAccessible = Boolean.valueOf(parser.nextText());
                break;
            default:
                break;
        }
    }

    public List<AvsPdf> getAvsPdfs() {
        return avsPdfs;
    }

    public Vitals getVitals() {
        return vitals;
    }

    public List<String> getReasonsForVisit() {
        return reasonsForVisit;
    }

    public List<String> getDiagnoses() {
        return diagnoses;
    }

    public List<Medication> getMedications() {
        return medications;
    }

    public String getFollowUpInstructions() {
        return followUpInstructions;
    }

    public String getAdmissionDepartmentName() {
        return admissionDepartmentName;
    }

    public Date getAdmissionDate() {
        return admissionDate;
    }

    /** An admission is flagged by the server or filed in the past admission category. */
    public boolean isAdmission() {
        // For example, a visit in VisitCategory.PastAdmission counts as an admission even when the
        // isadmission element said false.
        return isAdmission || getVisitCategory() == VisitCategory.PastAdmission;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public boolean isPastApptAccessible() {
        return isPastApptAccessible;
    }

    public boolean isAvsWebAccessible() {
        return isAvsWebAccessible;
    }

    public List<OrganizationInfo> getOrganizations() {
        return getOrganizationInfoList();
    }

    public DisplayText getVisitType() {
        return getDisplayType();
    }

    public DisplayText getAdmissionVisitType() {
        return getHospitalVisitType();
    }

    /**
     * Vitals come first when the visit has them; the other sections always show, an empty one
     * with its "no data" row, and patient instructions only when there are some.
     */
    public List<SectionType> getSections() {
        List<SectionType> sections = new ArrayList<>();
        // Example: a visit with vitals and a blank surgical case description gives Vitals,
        // ReasonForVisit, Diagnosis, Medications and FollowUp; with no vitals and a description of
        // "Fast after midnight", it gives the middle four followed by PatientInstructions.
        if (vitals != null) {
            sections.add(SectionType.Vitals);
        }
        sections.add(SectionType.ReasonForVisit);
        sections.add(SectionType.Diagnosis);
        sections.add(SectionType.Medications);
        sections.add(SectionType.FollowUp);
        String instructions = getSurgicalCaseDescription();
        // Text made only of whitespace counts as none, because it is trimmed before the empty
        // check.
        if (instructions != null && !instructions.trim().isEmpty()) {
            sections.add(SectionType.PatientInstructions);
        }
        return sections;
    }
}
