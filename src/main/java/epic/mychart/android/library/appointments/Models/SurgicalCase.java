/*
 * Holds one surgical case, filled from XML by parseXml or restored from a Parcel. Its procedures
 * and pre-op questionnaires are parsed by passing each list element to
 * XmlParserUtil.readObjectList along with the class to build, while the text fields are read
 * straight from element text. The parcel constructor and writeToParcel move the five strings and
 * then the two lists in one fixed order, and both must keep that order.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.Questionnaire;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A surgical case of a hospital visit: its procedures, instructions and pre-op questionnaires.
 */
public class SurgicalCase implements IParcelable {
    /**
     * The text fields stay null when their elements are absent.
     */
    private String csn;
    private String name;
    private String description;
    private String patientInstructions;
    private String generalInstructions;
    /**
     * Final lists created empty, so getProcedures and getPreopQuestionnaires never return null;
     * they return the lists themselves, so changes a caller makes to them show up here.
     */
    private final ArrayList<SurgicalProcedure> procedures = new ArrayList<>();
    private final ArrayList<Questionnaire> preopQuestionnaires = new ArrayList<>();

    public SurgicalCase() {
    }

    /**
     * Reads in the same order writeToParcel writes; the lists are filled in place using each
     * element type's CREATOR.
     */
    protected SurgicalCase(Parcel in) {
        csn = in.readString();
        name = in.readString();
        description = in.readString();
        patientInstructions = in.readString();
        generalInstructions = in.readString();
        in.readTypedList(procedures, SurgicalProcedure.CREATOR);
        in.readTypedList(preopQuestionnaires, Questionnaire.CREATOR);
    }

    /** The visit whose pre-op questionnaires these are. */
    public String getCsn() {
        return csn;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPatientInstructions() {
        return patientInstructions;
    }

    public String getGeneralInstructions() {
        return generalInstructions;
    }

    public List<SurgicalProcedure> getProcedures() {
        return procedures;
    }

    public List<Questionnaire> getPreopQuestionnaires() {
        return preopQuestionnaires;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lower-cased before matching, so letter case in the XML does not
                // matter; tags that are not recognized fall through to default.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "csn":
                        csn = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "description":
                        description = parser.nextText();
                        break;
                    case "patientinstructions":
                        patientInstructions = parser.nextText();
                        break;
                    case "generalinstructions":
                        generalInstructions = parser.nextText();
                        break;
                    case "procedures":
                        // Cleared before filling, so a repeated procedures element replaces the
                        // list rather than appending to it.
                        procedures.clear();
                        // Each Procedure child becomes a SurgicalProcedure, with Procedures passed
                        // as the enclosing end tag.
                        procedures.addAll(XmlParserUtil.readObjectList(parser, "Procedure", "Procedures", SurgicalProcedure.class).getList());
                        break;
                    case "preopquestionnaires":
                        preopQuestionnaires.clear();
                        // Questionnaire children of PreopQuestionnaires are built the same way,
                        // into the cleared list.
                        preopQuestionnaires.addAll(XmlParserUtil.readObjectList(parser, "Questionnaire", "PreopQuestionnaires", Questionnaire.class).getList());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(patientInstructions);
        dest.writeString(generalInstructions);
        // writeTypedList here pairs with readTypedList and the element CREATORs in the parcel
        // constructor.
        dest.writeTypedList(procedures);
        dest.writeTypedList(preopQuestionnaires);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurgicalCase> CREATOR = new Creator<SurgicalCase>() {
        @Override
        public SurgicalCase createFromParcel(Parcel in) {
            return new SurgicalCase(in);
        }

        @Override
        public SurgicalCase[] newArray(int size) {
            return new SurgicalCase[size];
        }
    };
}
